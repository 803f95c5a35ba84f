/*
 * Backs one titled tab item whose typeface style is an observable int starting at Typeface.NORMAL,
 * so setting it restyles the bound view; the item is itself.
 */
package com.ixvevex.app.viewmodel.calendar

import android.graphics.Typeface
import android.view.View
import androidx.databinding.ObservableInt
import com.ixvevex.app.databinding.ItemDateTimeTabBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import app.ui.BindingHolder

class ItemDateTimeTabVModel(
  val title: String
) : ViewModel<BindingHolder<ItemDateTimeTabBinding>>(), ItemModel<ItemDateTimeTabVModel> {
  override fun getLayoutId(): Int = R.layout.item_date_time_tab

  val typeface = ObservableInt(Typeface.NORMAL)

  override fun getItem(): ItemDateTimeTabVModel {
    return this
  }

  /**
   * The class is not a data class, so this equality is identity unless equals is overridden.
   */
  override fun itemEquals(t: ItemDateTimeTabVModel): Boolean {
    return this == t
  }

  override fun onViewAttached(view: View) {
  }
}
