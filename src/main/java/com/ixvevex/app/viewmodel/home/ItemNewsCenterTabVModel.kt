/*
 * Holds a news center tab title together with an observable text size and typeface. The owner
 * restyles the tab by setting these fields.
 */
package com.ixvevex.app.viewmodel.home

import android.graphics.Typeface
import android.view.View
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.ixvevex.app.databinding.ItemNewsCenterTabBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

class ItemNewsCenterTabVModel(
    val title: String
) : ViewModel<BindingHolder<ItemNewsCenterTabBinding>>(){
    override fun getLayoutId(): Int = R.layout.item_news_center_tab

    /**
     * Starts at the dp_15 dimension, converted to pixels when the model is created.
     */
    val textSize = ObservableFloat(getDimension(R.dimen.dp_15))
    val typeFace = ObservableInt(Typeface.NORMAL)

    override fun onViewAttached(view: View) {
    }
}
