/*
 * List row for a dialog that wraps one CircleDetailResponse. getItem and itemEquals let the list
 * match rows by that response. actionItem forwards a tap to actionItemCallback and does nothing if
 * no callback is set.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.view.View
import com.ixvevex.app.databinding.ItemDialogKnowledgeCircleBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CircleDetailResponse
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import app.ui.BindingViewIF

class ItemDialogKnowledgeCircleVModel(val circle: CircleDetailResponse) :
    ViewModel<BindingViewIF<ItemDialogKnowledgeCircleBinding>>(), ItemModel<CircleDetailResponse> {

    private val layoutId = R.layout.item_dialog_knowledge_circle

    /**
     * Takes no arguments, so the owner must capture the circle itself when assigning the callback.
     */
    var actionItemCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onViewAttached(view: View) {
    }

    override fun getItem(): CircleDetailResponse {
        return circle
    }

    override fun itemEquals(t: CircleDetailResponse): Boolean {
        return circle == t
    }

    fun actionItem() {
        actionItemCallback?.invoke()
    }
}
