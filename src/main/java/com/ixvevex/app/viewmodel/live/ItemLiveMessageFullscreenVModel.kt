/*
 * Message row for the fullscreen layout whose list identity is its own hash code rather than its
 * message text.
 */
package com.ixvevex.app.viewmodel.live

import android.view.View
import androidx.annotation.LayoutRes
import app.ui.BindingViewIF
import com.ixvevex.app.databinding.ItemLiveMessageFullscreenBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel

class ItemLiveMessageFullscreenVModel(val message: String) :
    ViewModel<BindingViewIF<ItemLiveMessageFullscreenBinding>>(), ItemModel<Int> {
    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.item_live_message_fullscreen
    }

    override fun getItem(): Int {
        // Two rows holding the same text can still differ as items, because the key comes from
        // hashCode and not from message.
        return this.hashCode()
    }

    /**
     * Matches only when t equals this row's hash code.
     */
    override fun itemEquals(t: Int): Boolean {
        return getItem() == t
    }

    override fun onViewAttached(view: View) {
    }
}
