/*
 * Message row whose item key is the message text itself.
 */
package com.ixvevex.app.viewmodel.live

import android.view.View
import androidx.annotation.LayoutRes
import app.ui.BindingViewIF
import com.ixvevex.app.databinding.ItemLiveMessageBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel

class ItemLiveMessageVModel(val message: String) :
    ViewModel<BindingViewIF<ItemLiveMessageBinding>>(), ItemModel<String> {
    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.item_live_message
    }

    override fun getItem(): String {
        return message
    }

    /**
     * Equality is by text alone, so two rows that carry identical messages count as the same item.
     */
    override fun itemEquals(t: String): Boolean {
        return message == t
    }

    override fun onViewAttached(view: View) {
    }
}
