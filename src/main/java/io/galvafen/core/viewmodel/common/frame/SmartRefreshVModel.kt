/*
 * Places a content view model inside a SmartRefreshLayout. On attach the content is bound with
 * this model as parent and set as the layout's refresh content, and smartRefresh exposes the
 * layout for listeners and finish calls.
 */
package io.galvafen.core.viewmodel.common.frame

import android.view.View
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.galvafen.core.databinding.WidgetSmartRefreshLayoutBinding
import io.galvafen.core.viewmodel.common.widget.WidgetVModel
import io.galvafen.mvvm.viewmodel.ViewModel

/**
 * A SmartRefreshLayout (pull to refresh, load more) around the view of [contentVModel].
 */
class SmartRefreshVModel<V : BindingHolder<WidgetSmartRefreshLayoutBinding>>(
    private val contentVModel: ViewModel<*>,
) : WidgetVModel<V>() {

    /**
     * Reads the binding, so it works only while attached.
     */
    val smartRefresh: SmartRefreshLayout
        get() = viewIF.binding.smartRefresh

    override fun getLayoutId(): Int = R.layout.widget_smart_refresh_layout

    override fun onViewAttached(view: View) {
        smartRefresh.setRefreshContent(ViewModelBinder.bindView(view.context, this, contentVModel))
    }
}
