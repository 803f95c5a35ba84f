/*
 * Screen view model that implements the state-view interface by forwarding every call to the
 * injected StateViewHelper, keeping no state of its own. Subclasses register view creators for
 * keyed, empty, error, loading and network-error states, and supply the container through
 * getStateLayout. On attach the container is bound to the helper, so the show and hide calls are
 * meant to follow attachment.
 */
package io.galvafen.core.viewmodel.common.frame

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import stateview.StateViewCreator
import stateview.StateViewHelper
import stateview.StateViewInterface
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

/**
 * net state viewModel
 *
 */
abstract class StateViewModel<V : BindingHolder<*>>(private val stateViewHelper: StateViewHelper) :
    ViewModel<V>(),
    StateViewInterface {
    /**
     * add stateView creator
     */
    open fun addCreator(stateViewKey: String, service: StateViewCreator) {
        stateViewHelper.addCreator(stateViewKey, service)
    }

    /**
     * Shortcuts for the built-in states; each forwards to the matching helper method.
     */
    open fun addEmptyViewCreator(service: StateViewCreator) { stateViewHelper.addEmptyViewCreator(service) }
    open fun addErrorViewCreator(service: StateViewCreator) { stateViewHelper.addErrorViewCreator(service) }
    open fun addLoadingViewCreator(service: StateViewCreator) { stateViewHelper.addLoadingViewCreator(service) }
    open fun addNetworkErrorViewCreator(service: StateViewCreator) { stateViewHelper.addNetworkErrorViewCreator(service) }

    /**
     * Binding runs after the base attach work, so getStateLayout must already return the container
     * by then; it repeats on every attach.
     */
    override fun onAttach() {
        super.onAttach()
        initStateLayout()
    }

    abstract fun getStateLayout(): ViewGroup

    open fun initStateLayout() {
        stateViewHelper.bindStateLayout(getStateLayout())
    }

    @LayoutRes
    abstract override fun getLayoutId(): Int
    
    override fun showNetWorkErrorView() {
        stateViewHelper.showNetWorkErrorView()
    }

    override fun showEmptyView() {
        stateViewHelper.showEmptyView()
    }

    override fun showErrorView() {
        stateViewHelper.showErrorView()
    }

    override fun showLoadingView() {
        stateViewHelper.showLoadingView()
    }

    override fun hideLoadingView() {
        stateViewHelper.hideLoadingView()
    }

    override fun hideStateLayout() {
        stateViewHelper.hideStateLayout()
    }

    override fun showContentView() {
        stateViewHelper.showContentView()
    }

    override fun showStateLayout() {
        stateViewHelper.showStateLayout()
    }

    /**
     * Keys here are the strings that addCreator registers with the helper.
     */
    override fun showStateView(stateViewKey: String) {
        stateViewHelper.showStateView(stateViewKey)
    }

    override fun hideStateView(stateViewKey: String) {
        stateViewHelper.hideStateView(stateViewKey)
    }
}
