/*
 * Shows the detail page for one item as a web view under a header with an empty title. The content
 * is a WebViewModel that loads a URL built from webBase() and the id given to the constructor. The
 * header is bound in initHeader, and nothing extra happens when the view is attached.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import android.view.ViewGroup
import app.binding.ViewModelBinder
import com.ixvevex.app.context.initializer.HttpApplicationInitializer.Companion.webBase
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.ComponentWebviewBinding
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.component.WebViewModel
import io.galvafen.core.viewmodel.common.frame.HeaderContentFooterVModel
import app.ui.ViewIF

class ActivityNewDetailVModel(private val id: String) :
    HeaderContentFooterVModel<ViewIF<FrameHeaderContentFooterBinding>, WebViewModel, ComponentWebviewBinding>() {
    override val contentLayoutId: Int get() = R.layout.component_webview
    /**
     * Lazy, so detailUrl is only read the first time the content model is requested.
     */
    override val contentViewModel: WebViewModel by lazy {
        val vModel = WebViewModel(detailUrl, WebViewModel.ContentType.TYPE_URL)
        vModel.height.set(0)
        vModel
    }
    /**
     * Rebuilt on every read from webBase() and id, with id appended as given. For example, id "42"
     * gives the base followed by "admin/webview/information.html?id=42".
     */
    private val detailUrl: String
        get() = "${webBase()}admin/webview/information.html?id=${id}"

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        // An empty title is passed, so the header shows no text.
        val vModel = HeaderTitleVModel.create(viewIF.activity, "")
        ViewModelBinder.bind(header(), this, vModel)
    }

    override fun onViewAttached(view: View) {

    }

}
