/*
 * Represents one wiki category row. Clicks pass this model to a callback set by the owner, and
 * selection is an observable flag. When the row's view is attached, the divider is shown on every
 * row except the last.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ObservableBoolean
import com.ixvevex.app.databinding.ItemWikiClassifyBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.WikiTypeResponse
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemWikiClassifyVModel(
    val type: WikiTypeResponse
) : ViewModel<BindingViewIF<ItemWikiClassifyBinding>>(){
    override fun getLayoutId(): Int = R.layout.item_wiki_classify

    /**
     * Receives this model so that one shared handler can tell which category was tapped.
     */
    var clickAction: ((ItemWikiClassifyVModel)->Unit)? = null

    fun actionItem(){
        clickAction?.invoke(this)
    }

    /**
     * Declared as a var, but the binding holds the instance it was given, so set its value instead
     * of replacing it.
     */
    var isSelected: ObservableBoolean = ObservableBoolean(false)


    override fun onViewAttached(view: View) {
        // The last item in the list hides its divider line; a reused row shows it again
        viewIF.binding.viewLine.isVisible = viewIF.viewHolder.absoluteAdapterPosition != viewIF.adapter.itemCount - 1
    }

}
