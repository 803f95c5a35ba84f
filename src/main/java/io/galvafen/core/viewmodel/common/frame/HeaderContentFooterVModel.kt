package io.galvafen.core.viewmodel.common.frame

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.mvvm.viewmodel.ViewModel
import stateview.StateViewHelper

/**
 * A page frame: a header, the view of [contentViewModel] inflated from [contentLayoutId] (binding
 * CB), a footer, and state views over the content. Subclasses fill the header and footer in
 * [initHeader] and [initFooter].
 */
abstract class HeaderContentFooterVModel<V : BindingHolder<FrameHeaderContentFooterBinding>, C : ViewModel<*>, CB : ViewDataBinding> :
    StateViewModel<V>(StateViewHelper()) {

    @get:LayoutRes
    abstract val contentLayoutId: Int
    abstract val contentViewModel: C

    val headerViewGroup: ViewGroup
        get() = viewIF.binding.llHeader

    final override fun getLayoutId(): Int = R.layout.frame_header_content_footer

    final override fun getStateLayout(): ViewGroup = viewIF.binding.flState

    open fun initHeader(header: () -> ViewGroup) = Unit

    open fun initFooter(footer: () -> ViewGroup) = Unit

    override fun onAttach() {
        super.onAttach()
        val binding = viewIF.binding
        binding.llHeader.removeAllViews()
        binding.flBody.removeAllViews()
        binding.llFooter.removeAllViews()
        initHeader { binding.llHeader }
        ViewModelBinder.bind(binding.flBody, this, contentViewModel, contentLayoutId)
        initFooter { binding.llFooter }
    }
}
