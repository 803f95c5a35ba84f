/*
 * Wraps a Material TabLayout configured by a Builder. The builder's tab list and settings are read
 * at attach, where the layout is cleared, styled and refilled with one custom tab view per view
 * model, each bound through ViewModelBinder. addTab and removeTab keep the builder's list and the
 * live tabs in step. A shared selecting flag marks selections made by code, both from the pager
 * callback and while tabs are added, so the tab-selected listener reports only the user's own
 * choices to the OnChooseTabListener.
 */
package io.galvafen.core.viewmodel.common.component

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.google.android.material.tabs.TabLayout
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.WidgetTabLayoutBinding
import io.galvafen.core.viewmodel.common.widget.WidgetVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import tablayout.OnChooseTabListener

/**
 * A TabLayout whose tabs show the view models of [model]'s tab list. A tab the user chooses goes
 * to the builder's [OnChooseTabListener]; [tabMediator] selects a tab from a pager without calling
 * it back.
 */
class TabLayoutVModel private constructor(val model: Builder) :
    WidgetVModel<BindingHolder<WidgetTabLayoutBinding>>() {

    /**
     * True only between setting it just before a selectTab or addTab made by code and clearing it
     * just after, so onTabSelected stays quiet for those.
     */
    private var selecting = false

    /**
     * Give it to a pager (through TabMediatorWrapper) so the selected tab follows the page.
     */
    val tabMediator: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Before attach there is no tab layout and the page position is not kept, so right
            // after attach the first tab is the selected one.
            if (!isAttach) return
            val tabLayout = viewIF.binding.tabLayout
            // A page with no matching tab, such as a position at or past tabCount, is ignored.
            val tab = tabLayout.getTabAt(position) ?: return
            selecting = true
            tabLayout.selectTab(tab)
            selecting = false
        }
    }

    init {
        // The builder's height, 0 unless set, becomes the widget height.
        height(model.height)
    }

    override fun getLayoutId(): Int = R.layout.widget_tab_layout

    fun addTab(tab: ViewModel<*>) {
        model.tabViews.add(tab)
        // Before attach only the list changes; onViewAttached adds the tab view later from that
        // list.
        if (isAttach) addTabView(viewIF.binding.tabLayout, tab)
    }

    fun removeTab(position: Int) {
        // removeAt throws IndexOutOfBoundsException for a position outside the list, before the
        // tab layout is touched.
        model.tabViews.removeAt(position)
        if (isAttach) viewIF.binding.tabLayout.removeTabAt(position)
    }

    override fun onViewAttached(view: View) {
        val tabLayout = viewIF.binding.tabLayout
        // Clearing listeners and tabs first lets a second attach rebuild from the builder without
        // doubled tabs or a second listener.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()
        tabLayout.tabMode = if (model.scrollable) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        tabLayout.tabGravity = if (model.fillWidth) TabLayout.GRAVITY_FILL else TabLayout.GRAVITY_CENTER
        model.backgroundColor?.let { tabLayout.background = ColorDrawable(it) }
        if (model.showIndicator) {
            tabLayout.setSelectedTabIndicator(
                IndicatorDrawable(model.indicatorColor, model.indicatorWidth, model.indicatorHeight,
                    model.indicatorRadius, model.indicatorMargin)
            )
        } else {
            tabLayout.setSelectedTabIndicator(null)
        }
        // Tabs are added in list order, and only the first one added to the empty layout becomes
        // selected.
        model.tabViews.forEach { addTabView(tabLayout, it) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only user choices reach the listener: tapping tab 2 calls onChooseTab(2), while
                // a pager moving to page 2 selects tab 2 without a call.
                if (!selecting) model.listener?.onChooseTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun addTabView(tabLayout: TabLayout, tabVModel: ViewModel<*>) {
        // The custom view is the tab's view model bound with this model as parent; the tab gets
        // the builder's least width and side padding.
        val tab = tabLayout.newTab().setCustomView(ViewModelBinder.bindView(tabLayout.context, this, tabVModel))
        tab.view.minimumWidth = model.itemWidth
        tab.view.setPadding(model.padding, 0, model.padding, 0)
        // The flag stays set across both addTab and the first-tab selectTab, so neither of them
        // calls onChooseTab.
        selecting = true
        tabLayout.addTab(tab, false)
        // Only a tab added to an empty layout is selected, so adding a third tab leaves the
        // current selection alone.
        if (tabLayout.tabCount == 1) tabLayout.selectTab(tab)
        selecting = false
    }

    /**
     * Settings of a TabLayoutVModel; sizes in pixels, colors as color ints.
     */
    class Builder {
        /**
         * The built model holds this same list and changes it in addTab and removeTab; tabs()
         * appends to it rather than replacing it.
         */
        val tabViews = mutableListOf<ViewModel<*>>()
        internal var height = 0
        internal var scrollable = false
        internal var fillWidth = true
        internal var showIndicator = true
        /**
         * 0 is a fully transparent color int, so the bar cannot be seen unless indicatorColor is
         * called.
         */
        internal var indicatorColor = 0
        internal var indicatorWidth = 0
        internal var indicatorHeight = 0f
        internal var indicatorRadius = 0f
        internal var indicatorMargin = 0
        internal var itemWidth = 0
        internal var padding = 0
        /**
         * null leaves the layout's own background.
         */
        internal var backgroundColor: Int? = null
        internal var listener: OnChooseTabListener? = null

        fun tabs(tabs: List<ViewModel<*>>) = apply { tabViews.addAll(tabs) }
        fun height(px: Int) = apply { height = px }
        fun scrollable(scrollable: Boolean) = apply { this.scrollable = scrollable }

        /**
         * false centers the tabs instead of spreading them over the width.
         */
        fun fillWidth(fill: Boolean) = apply { fillWidth = fill }
        fun showIndicator(show: Boolean) = apply { showIndicator = show }
        fun indicatorColor(color: Int) = apply { indicatorColor = color }

        /**
         * 0 makes the indicator as wide as its tab.
         */
        fun indicatorWidth(px: Int) = apply { indicatorWidth = px }
        fun indicatorHeight(px: Number) = apply { indicatorHeight = px.toFloat() }
        fun indicatorRadius(px: Number) = apply { indicatorRadius = px.toFloat() }

        /**
         * Space between the indicator and the bottom edge.
         */
        fun indicatorMargin(px: Int) = apply { indicatorMargin = px }

        /**
         * Least width of each tab.
         */
        fun itemWidth(px: Int) = apply { itemWidth = px }

        /**
         * Left and right padding of each tab.
         */
        fun padding(px: Int) = apply { padding = px }
        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        fun chooseTabListener(listener: OnChooseTabListener) = apply { this.listener = listener }
        /**
         * The model keeps this builder itself, so builder calls made later still change what the
         * next attach applies.
         */
        fun build() = TabLayoutVModel(this)
    }

    /**
     * Rounded bar centered in the bounds TabLayout gives the indicator.
     */
    private class IndicatorDrawable(
        color: Int,
        private val barWidth: Int,
        private val barHeight: Float,
        private val radius: Float,
        private val bottomMargin: Int,
    ) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        /**
         * Reused by every draw, so drawing allocates no rectangle.
         */
        private val rect = RectF()

        /**
         * Bar height plus margin, truncated: a 3.5 px bar with a 4 px margin gives 7.
         */
        override fun getIntrinsicHeight(): Int = (barHeight + bottomMargin).toInt()

        override fun draw(canvas: Canvas) {
            val b = bounds
            // A width of 0 or below falls back to the full width of the bounds.
            val width = if (barWidth > 0) barWidth.toFloat() else b.width().toFloat()
            // The bar is centered in the bounds: bounds from 100 to 300 with a width of 40 give
            // left 180 and right 220.
            val left = b.exactCenterX() - width / 2
            // The bar's bottom sits bottomMargin above the bounds' bottom, and the bar reaches
            // barHeight upward from there.
            val bottom = b.bottom - bottomMargin.toFloat()
            rect.set(left, bottom - barHeight, left + width, bottom)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

        override fun setAlpha(alpha: Int) {
            // Alpha and the color filter are applied to the single paint that draw uses.
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * Reported as translucent because the rounded, antialiased edges leave partly transparent
         * pixels.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
