/*
 * Holds one conversation row's display state: a user id, avatar url, name and time. It can be
 * filled from a chat conversation or from a user profile plus a ready-made time string. Tapping it
 * opens the detail screen for that user. Both update paths set showAvatar from whether the avatar
 * url ended up non-empty, so the layout can pick between the image and a fallback.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ItemConsultBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.view.mine.ConsultDetailActivity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.helper.DateUtils
import app.ui.BindingViewIF

class    ItemConsultVModel :ViewModel<BindingViewIF<ItemConsultBinding>>(),
    ItemModel<ItemConsultVModel> {
    /**
     * Private; read through getId and passed to the detail screen, which gets an empty string when
     * it is unset.
     */
    private  val userId = ObservableField<String>()
    val img = ObservableField<String>()
    val name = ObservableField<String>()
    val time = ObservableField<String>()
    val showAvatar = ObservableBoolean()

    fun action(){
        ConsultDetailActivity.start(context,userId.get()?:"",name.get()?:"")
    }

    fun getId(): String {
        return userId.get()?:""
    }

    fun updateConsult(conversation: V2TIMConversation?) {
        userId.set(conversation?.userID?:"")
        img.set(conversation?.faceUrl?:"")
        name.set(conversation?.showName?:"")
        // A null conversation sets time to null; otherwise DateUtils formats the last message's
        // timestamp using the context.
        time.set(conversation?.let { DateUtils.formatFriendlyDate(it.lastMessage.timestamp, context) })
        showAvatar.set((img.get()?:"").isNotEmpty())
    }

    fun updateConsult(info: V2TIMUserFullInfo?, timeStr: String?) {
        userId.set(info?.userID?:"")
        img.set(info?.faceUrl?:"")
        name.set(info?.nickName?:"")
        time.set(timeStr)
        showAvatar.set((img.get()?:"").isNotEmpty())
    }

    override fun getLayoutId(): Int = R.layout.item_consult
    override fun onViewAttached(view: View) {
    }

    override fun getItem(): ItemConsultVModel {
        return this
    }

    override fun itemEquals(t: ItemConsultVModel): Boolean {
        return t==this
    }
}
