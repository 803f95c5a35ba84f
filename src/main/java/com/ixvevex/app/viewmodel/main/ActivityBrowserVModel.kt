/*
 * A browser screen view model: a header frame with an empty title above a web view that loads url.
 * The parent frame class does the layout and calls these overrides to fill in the header, the
 * content layout and the content view model.
 */
package com.ixvevex.app.viewmodel.main

import android.view.View
import android.view.ViewGroup
import app.binding.ViewModelBinder
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.ComponentWebviewBinding
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.component.WebViewModel
import io.galvafen.core.viewmodel.common.frame.HeaderContentFooterVModel
import app.ui.ViewIF

class ActivityBrowserVModel(private val url: String) : HeaderContentFooterVModel<ViewIF<FrameHeaderContentFooterBinding>, WebViewModel, ComponentWebviewBinding>() {

    /**
     * The parent setup runs first, then a title bar with an empty title is bound into the
     * container that header() returns.
     */
    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        // 在头部容器中绑定空标题栏
        ViewModelBinder.bind(
            header(),
            this,
            HeaderTitleVModel.create(
                viewIF.activity,
                ""
            )
        )
    }

    override val contentLayoutId: Int = R.layout.component_webview

    /**
     * The lazy delegate creates the web view model once, on first access, and treats url as a URL
     * to load.
     */
    override val contentViewModel: WebViewModel by lazy {
        WebViewModel(url, WebViewModel.ContentType.TYPE_URL)
    }

    override fun onViewAttached(view: View) {

    }
}
