package com.ixvevex.app.viewmodel.main

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableBoolean
import com.ixvevex.app.databinding.ItemMainTabBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import view.BindingHolder

/**
 * Tab entry: title and icon are fixed when it is created.
 */
class ItemMainTabVModel(val title: String, val icon: Drawable) :
    ViewModel<BindingHolder<ItemMainTabBinding>>() {

    private val layoutId = R.layout.item_main_tab

    /**
     * Starts false; being observable lets the bound layout update when selection changes.
     */
    val isSelected = ObservableBoolean()

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onViewAttached(view: View) {
    }

}
