/*
 * Shows a live course's introduction as a web page loaded from the given URL. On each attach, the
 * included webview in the layout is bound to a newly created WebViewModel of URL content type.
 */
package com.ixvevex.app.viewmodel.live

import android.view.View
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.databinding.PageLiveIntroduceBinding
import com.ixvevex.app.dev.R
import io.galvafen.core.viewmodel.common.component.WebViewModel
import io.galvafen.mvvm.viewmodel.ViewModel

class PageLiveIntroduceVModel(private val url: String) :
    ViewModel<BindingHolder<PageLiveIntroduceBinding>>() {

    private val layoutId: Int = R.layout.page_live_introduce

    override fun getLayoutId(): Int {
        return layoutId
    }

    private fun createWebVModel(): WebViewModel {
        return WebViewModel(this.url, WebViewModel.ContentType.TYPE_URL)
    }

    override fun onViewAttached(view: View) {
        // A new WebViewModel is built on every attach instead of reusing the earlier one.
        ViewModelBinder.bind(viewIF.binding.includeWebview, this, createWebVModel())
    }

}
