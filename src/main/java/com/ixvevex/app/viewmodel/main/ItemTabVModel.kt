/*
 * Backs one tab item. It holds the tab title and an observable text size, typeface style, padding
 * and id for the layout to bind, and changeSize sets size and weight together.
 */
package com.ixvevex.app.viewmodel.main

import android.graphics.Typeface
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.ui.BindingHolder
import com.ixvevex.app.databinding.ItemTabBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel

/**
 * 选项卡 ViewModel
 */
class ItemTabVModel(
    val title: String,
    var isHome: Boolean = true
) : ViewModel<BindingHolder<ItemTabBinding>>() {

    override fun getLayoutId(): Int = R.layout.item_tab

    override fun onViewAttached(view: View) = Unit

    /**
     * Starts from the font_14 dimension, so a tab has a size before changeSize is ever called.
     */
    val size = ObservableField<Int?>(getDimensionPixelSize(R.dimen.font_14))
    /**
     * Holds a Typeface style constant that only changeSize sets; its default of 0 equals
     * Typeface.NORMAL.
     */
    val typeface = ObservableInt()
    val paddingLeft = ObservableInt(0)
    val paddingRight = ObservableInt(0)
    val id = ObservableField<String>()

    // isNormal: true uses the normal typeface, false the bold one
    fun changeSize(
        textSize: Int? = getDimensionPixelSize(R.dimen.font_14),
        isNormal: Boolean
    ) {
        // Updates are dropped while isAttach() is false; nothing is kept to apply later.
        if (!isAttach()) {
            return
        }
        size.set(textSize)
        typeface.set(if (isNormal) Typeface.NORMAL else Typeface.BOLD)
    }

}
