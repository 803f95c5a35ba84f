/*
 * Footer for a wiki detail view that holds an observable liked flag and passes collect and share
 * clicks to callbacks set by its owner.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import androidx.databinding.ObservableBoolean
import com.ixvevex.app.databinding.ViewWikiDetailFooterBinding
import com.ixvevex.app.dev.R
import app.ui.BindingHolder
import io.galvafen.mvvm.viewmodel.ViewModel

class WikiDetailFooterVModel : ViewModel<BindingHolder<ViewWikiDetailFooterBinding>>() {
    private val layoutId = R.layout.view_wiki_detail_footer
    val isLiked = ObservableBoolean(false)
    var collectAction: (() -> Unit)? = null
    var shareAction: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onViewAttached(view: View) {

    }


    /**
     * Does nothing while collectAction is null; the same applies to shareAction below.
     */
    fun onCollectClick(view: View) {
        collectAction?.invoke()
    }
    fun onShareClick(view: View) {
        shareAction?.invoke()
    }

}
