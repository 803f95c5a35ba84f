/*
 * Backs a message input footer whose text sits in the observable content field. actionSend
 * forwards non-empty text to the callback and then clears the field, ready for the next message.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ItemConsultFooterBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

class ItemConsultFooterVModel(
    private val callback: (String) -> Unit
) : ViewModel<BindingHolder<ItemConsultFooterBinding>>(), ItemModel<ItemConsultFooterVModel> {

    val content = ObservableField<String>()

    fun actionSend() {
        // Only null and empty are rejected, so whitespace-only text is still sent.
        if (content.get().isNullOrEmpty()) {
            return
        }
        callback(content.get() ?: "")
        // Clearing happens after the callback, so the callback receives the text before it is
        // reset.
        content.set("")
    }

    override fun getLayoutId(): Int =  R.layout.item_consult_footer

    override fun itemEquals(t: ItemConsultFooterVModel) = t == this

    override fun getItem() = this

    override fun onViewAttached(view: View) {

    }

}
