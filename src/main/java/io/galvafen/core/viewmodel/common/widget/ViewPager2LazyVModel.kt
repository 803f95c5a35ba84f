package io.galvafen.core.viewmodel.common.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.BindingHolder
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.mvvm.adapter.ViewModelAdapter
import lazyload.LazyHandler

/**
 * A ViewPager2VModel whose pages load lazily: a page that is a [LazyHandler] hears when it is
 * shown, and loads once it is both shown and bound.
 */
class ViewPager2LazyVModel<V : BindingHolder<WidgetViewPagerBinding>>(adapter: ViewModelAdapter) :
    ViewPager2VModel<V>(adapter) {

    init {
        addPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = show(position)
        })
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        show(viewPager.currentItem)
    }

    private fun show(position: Int) {
        (adapter.getOrNull(position) as? LazyHandler)?.lazyHelper?.onShown()
    }
}
