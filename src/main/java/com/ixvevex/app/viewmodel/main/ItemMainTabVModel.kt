/*
 * Holds one bottom-bar tab's title, icon and observable selected flag for the item_main_tab
 * layout. Show and hide change the visibility of the tab view that holds the bound layout.
 */
package com.ixvevex.app.viewmodel.main

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ObservableBoolean
import com.ixvevex.app.databinding.ItemMainTabBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

class ItemMainTabVModel(val title: String, val icon: Drawable) :
    ViewModel<BindingHolder<ItemMainTabBinding>>() {

    private val layoutId = R.layout.item_main_tab

    val isSelected = ObservableBoolean()

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onViewAttached(view: View) {
    }

    fun show() = setTabVisible(true)

    fun hide() = setTabVisible(false)

    /**
     * The bound view is the custom view of a TabLayout tab; its parent is the tab's view.
     */
    private fun setTabVisible(visible: Boolean) {
        // Has no effect before attach or when the parent is not a View; ActivityMainVModel applies
        // the calendar tab's visibility again in onViewAttached.
        if (isAttach) (viewIF.binding.root.parent as? View)?.isVisible = visible
    }

}
