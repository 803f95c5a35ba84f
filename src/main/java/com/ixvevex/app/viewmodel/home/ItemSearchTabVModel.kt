/*
 * Holds a search tab title with an observable selection flag, typeface and text size. The owner
 * updates these to restyle the tab, and nothing in this class changes them.
 */
package com.ixvevex.app.viewmodel.home

import android.graphics.Typeface
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.ixvevex.app.databinding.ItemSearchTabBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

class ItemSearchTabVModel(
    val title: String
) : ViewModel<BindingHolder<ItemSearchTabBinding>>(){
    override fun getLayoutId(): Int = R.layout.item_search_tab

    /**
     * Each tab starts unselected, with a normal typeface and font_14 text size. None of these
     * fields updates the others, so the owner must set selection and styling together.
     */
    val isSelected: ObservableBoolean = ObservableBoolean(false)
    val typeface: ObservableInt = ObservableInt(Typeface.NORMAL)
    val textSize = ObservableFloat(getDimension(R.dimen.font_14))

    override fun onViewAttached(view: View) {
    }

}
