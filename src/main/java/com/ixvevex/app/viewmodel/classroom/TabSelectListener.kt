/*
 * Forwards a chosen tab index to the pager as a smooth scroll, relying on tab and page indices
 * matching.
 */
package com.ixvevex.app.viewmodel.classroom

import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.core.viewmodel.common.widget.ViewPager2LazyVModel

import tablayout.OnChooseTabListener

import app.ui.BindingViewIF

internal class TabSelectListener(private val model: ViewPager2LazyVModel<BindingViewIF<WidgetViewPagerBinding>>) :
    OnChooseTabListener {

    override fun onChooseTab(position: Int) {
        model.setCurrentItem(position, true)
    }
}
