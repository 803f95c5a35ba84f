/*
 * Keeps the signed-in user as one process-wide instance. Construction calls refresh, which loads
 * the stored UserInfoTable, publishes it to the observable field and the data subject, and
 * restores the token from ConfigStore. saveUser and logout write to the table and publish again,
 * so subscribers see each change. The getters read data and fall back to the observable when data
 * is unset.
 */
package com.ixvevex.app.repository

import android.annotation.SuppressLint
import androidx.databinding.ObservableField
import base.OabRepositoryImpl
import com.ixvevex.app.database.table.UserInfoTable
import com.ixvevex.app.util.SecretKeyUtil
import io.galvafen.app.helper.activity.ActivityHelper
import kotlin.LazyThreadSafetyMode
import app.helper.PushHelper
import config.ConfigStore

class LocalUser private constructor() : OabRepositoryImpl<UserInfoTable>() {
    override lateinit var data: UserInfoTable
    override val userObservable = ObservableField<UserInfoTable>()

    fun getUserId(): String {
        return if (this::data.isInitialized) {
            data.userId.toString()
        } else {
            userObservable.get()?.userId?.toString() ?: ""
        }
    }

    fun getNickname(): String {
        return if (this::data.isInitialized) {
            data.nickname ?: ""
        } else {
            userObservable.get()?.nickname ?: ""
        }
    }

    fun getAvatarUrl(): String {
        return if (this::data.isInitialized) {
            data.avatar ?: ""
        } else {
            userObservable.get()?.avatar ?: ""
        }
    }

    /**
     * Unlike getUserId, which falls back to an empty string, this returns -1 when neither source
     * holds a user.
     */
    fun getUserKey(): Long {
        return if (this::data.isInitialized) {
            data.userId
        } else {
            userObservable.get()?.userId ?: -1
        }
    }


    init {
        refresh()
    }

    @SuppressLint("CheckResult")
    override fun refresh() {
        data = getStoredUser()
        userObservable.set(data)
        dataSubject().onNext(data)
        // A missing stored token becomes an empty string, the same value logout writes.
        setToken(ConfigStore.get("sp_token")?:"")
    }

    override fun logout() {
        try {
            UserInfoTable.clear()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        ConfigStore.put("sp_token","")
        setToken("")
        // Observers see null first, then the empty UserInfoTable that saveUser publishes two lines
        // down.
        userObservable.set(null)
        data = UserInfoTable()
        saveUser(data)
        SecretKeyUtil.logoutIm()
        ActivityHelper.top?.applicationContext?.let { PushHelper.stopPush(it) }
    }

    /**
     * sync load user
     */
    override fun getStoredUser(): UserInfoTable {
        return UserInfoTable.load()
    }


    fun setToken(token: String) {
        tokenField().set(token)
    }

    override fun saveUser(data: UserInfoTable) {
        UserInfoTable.save(data)
        userObservable.set(data)
        this.data = data;
        dataSubject().onNext(data)
    }

    companion object {
        @JvmStatic
        fun getInstance() = get()
        fun get(): LocalUser = lazyInstance.value

        /**
         * SYNCHRONIZED makes concurrent first calls to get build only one LocalUser.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocalUser() }
    }
}
