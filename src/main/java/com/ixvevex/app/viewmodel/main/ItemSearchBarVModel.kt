/*
 * Backs a search bar item: it exposes an observable background colour, horizontal margins and a
 * voice flag for the layout to bind, and passes a search click on to the optional callback given
 * at construction.
 */
package com.ixvevex.app.viewmodel.main

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.ui.BindingHolder
import com.ixvevex.app.databinding.ItemSearchBarBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel

/**
 * 搜索栏 ViewModel
 */
class ItemSearchBarVModel(
    private val clickAction: (() -> Unit)?
) : ViewModel<BindingHolder<ItemSearchBarBinding>>() {

    override fun getLayoutId(): Int = R.layout.item_search_bar

    override fun onViewAttached(view: View) = Unit

    /**
     * Holds a colour resource id, not a resolved colour value.
     */
    val backgroundColor = ObservableInt(R.color.color_f7f7f8)
    val marginLeft = ObservableInt(0)
    val marginRight = ObservableInt(0)
    val isVoice = ObservableField<Boolean>(false)

    fun onSearchClick() {
        // With a null clickAction the click does nothing.
        clickAction?.invoke()
    }
}
