/*
 * Backs the tile that starts adding pictures, sized and spaced by dimension resources held in
 * observable ints, whose click runs whatever addAction its owner supplies.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import androidx.databinding.ObservableInt
import com.ixvevex.app.databinding.ItemFarmRecordAddBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import app.ui.BindingViewIF

class ItemFarmRecordAddVModel :
  ViewModel<BindingViewIF<ItemFarmRecordAddBinding>>(),
  ItemModel<Int> {
  override fun getLayoutId(): Int = R.layout.item_farm_record_add

  var width = ObservableInt(getDimensionPixelSize(R.dimen.dp_65))

  var height = ObservableInt(getDimensionPixelSize(R.dimen.dp_65))

  var marginTop = ObservableInt(getDimensionPixelSize(R.dimen.dp_10))

  var marginLeft = ObservableInt(getDimensionPixelSize(R.dimen.dp_0))

  var marginRight = ObservableInt(getDimensionPixelSize(R.dimen.dp_13))

  /**
   * While null, a click does nothing; FarmRecordPictureVModel sets it to open the media picker.
   */
  var addAction: (() -> Unit)? = null

  fun onAddClick(view: View) {
    addAction?.invoke()
  }

  /**
   * The list identity is the hash code, which without a hashCode override is the identity hash, so
   * itemEquals normally matches only the same tile.
   */
  override fun getItem(): Int {
    return hashCode()
  }

  override fun itemEquals(t: Int): Boolean {
    return item == t
  }

  override fun onViewAttached(view: View) {
  }

}
