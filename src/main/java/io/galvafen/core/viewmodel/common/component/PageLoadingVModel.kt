/*
 * Serves as a StateViewCreator for a page's loading state: when asked for a view, it binds itself
 * under parent through ViewModelBinder and returns that view, which needs no further setup on
 * attach.
 */
package io.galvafen.core.viewmodel.common.component

import android.content.Context
import android.view.View
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.ComponentPageLoadingBinding
import io.galvafen.mvvm.viewmodel.ViewModel
import stateview.StateViewCreator

/**
 * The loading state view of a page: a progress circle, shown under [parent].
 */
class PageLoadingVModel<P : ViewModel<*>>(private val parent: P) :
    ViewModel<BindingHolder<ComponentPageLoadingBinding>>(), StateViewCreator {

    override fun getLayoutId(): Int = R.layout.component_page_loading

    override fun createStateView(context: Context): View = ViewModelBinder.bindView(context, parent, this)

    override fun onViewAttached(view: View) = Unit
}
