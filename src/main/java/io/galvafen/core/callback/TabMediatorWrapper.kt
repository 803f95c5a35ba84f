package io.galvafen.core.callback

import androidx.viewpager2.widget.ViewPager2

/**
 * Page-change callback that passes each selected page on to a TabLayoutVModel's tab mediator, so
 * the tab follows the pager; subclasses may add their own handling and call super.
 */
open class TabMediatorWrapper(private val tabMediator: ViewPager2.OnPageChangeCallback) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        tabMediator.onPageSelected(position)
    }
}
