package io.galvafen.core.viewmodel.common.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.mvvm.adapter.ViewModelAdapter

/**
 * A ViewPager2 whose pages are the view models of [adapter]. Settings made before attach are
 * applied at attach; page-change callbacks are registered on every pager this model is shown in.
 * The pages it holds at attach are all kept attached, so a page handed data before it shows has
 * it (pages that load lazily still wait until they are shown).
 */
open class ViewPager2VModel<V : BindingHolder<WidgetViewPagerBinding>>(
    protected val adapter: ViewModelAdapter,
) : WidgetVModel<V>() {
    private var orientation = ViewPager2.ORIENTATION_HORIZONTAL
    private var userInputEnabled = true
    private var position = 0
    private val callbacks = mutableListOf<ViewPager2.OnPageChangeCallback>()

    val viewPager: ViewPager2
        get() = viewIF.binding.viewPager

    var currentItem: Int
        get() = if (isAttach) viewPager.currentItem else position
        set(value) = setCurrentItem(value)

    override fun getLayoutId(): Int = R.layout.widget_view_pager

    fun orientation(orientation: Int) {
        this.orientation = orientation
    }

    fun supportScroll(support: Boolean) {
        userInputEnabled = support
        if (isAttach) viewPager.isUserInputEnabled = support
    }

    /**
     * The page shown when the pager is attached.
     */
    fun defaultPosition(position: Int) {
        this.position = position
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean = false) {
        position = item
        if (isAttach) viewPager.setCurrentItem(item, smoothScroll)
    }

    fun addPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        callbacks.add(callback)
        if (isAttach) viewPager.registerOnPageChangeCallback(callback)
    }

    override fun onViewAttached(view: View) {
        viewPager.orientation = orientation
        viewPager.isUserInputEnabled = userInputEnabled
        if (adapter.size > 1) viewPager.offscreenPageLimit = adapter.size - 1
        viewPager.adapter = adapter
        viewPager.setCurrentItem(position, false)
        callbacks.forEach { viewPager.registerOnPageChangeCallback(it) }
    }
}
