/*
 * Header of the mine screen, showing avatar, name, edit and message indicators that follow the
 * local user's login state. The constructor subscribes to the user's data stream on the main
 * thread and rewrites every field on each emission, with disposal tied to lifecycleComposite. The
 * first view attach also fills the fields once from the current LocalUser. Taps go to login or the
 * profile depending on login state, and to messages only while showMessage is true.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ItemMineHeaderBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.login.LogInActivity
import com.ixvevex.app.view.mine.MessageActivity
import com.ixvevex.app.view.mine.MyInformationActivity
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import app.error.ErrorConsumers
import app.ui.BindingViewIF

class ItemMineHeader : ViewModel<BindingViewIF<ItemMineHeaderBinding>>(),
    ItemModel<ItemMineHeader> {
    val showEdit = ObservableBoolean(false)
    val showAvatar = ObservableBoolean(false)
    /**
     * Read once at construction; later changes arrive only through the data stream.
     */
    val showMessage = ObservableBoolean(LocalUser.get().isLogin)
    val url = ObservableField<String?>()
    val name = ObservableField<String?>()
    /**
     * Guards initUi so that reattaching a recycled view does not reset fields the stream may have
     * updated since.
     */
    private var isFirst = true
    override fun onViewAttached(view: View) {
        if (isFirst){
            initUi()
            isFirst = false
        }
    }

    private fun initUi() {
        if (LocalUser.get().isLogin){
            url.set(LocalUser.get().getAvatarUrl())
            // The avatar is shown only for a non-null, non-empty url.
            showAvatar.set(!url.get().isNullOrEmpty())
            showEdit.set(true)
            name.set(LocalUser.get().getNickname())
        }else{
            showAvatar.set(false)
            showEdit.set(false)
            name.set(getString(com.ixvevex.app.dev.R.string.str_mine_login))
        }
    }


    /**
     * Runs at construction, before any view is attached, so stream emissions can arrive before
     * initUi runs.
     */
    init {
        initUserInfoObserver()
    }


    private fun initUserInfoObserver() {
        LocalUser.get().dataSubject().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Login state comes from LocalUser rather than the emitted item, which supplies
                // only the avatar and nickname.
                if (LocalUser.get().isLogin) {
                    url.set(it.avatar)
                    showAvatar.set(!url.get().isNullOrEmpty())
                    showEdit.set(true)
                    name.set(it.nickname)
                    showMessage.set(true)
                } else {
                    showAvatar.set(false)
                    showEdit.set(false)
                    name.set(getString(com.ixvevex.app.dev.R.string.str_mine_login))
                    showMessage.set(false)
                }
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--initUserInfoObserver--"))
            .addTo(lifecycleComposite)
    }

    fun actionLogin(){
        if (!LocalUser.get().isLogin){
            LogInActivity.start(context)
        }else{
            MyInformationActivity.start(context)
        }
    }

    fun actionMessage(){
        // Ignores taps while logged out, since showMessage is false then.
        if (!showMessage.get())return
        MessageActivity.start(context)
    }

    override fun getLayoutId(): Int = R.layout.item_mine_header

    override fun getItem(): ItemMineHeader {
        return this
    }

    override fun itemEquals(t: ItemMineHeader): Boolean {
        return t == this
    }


}
