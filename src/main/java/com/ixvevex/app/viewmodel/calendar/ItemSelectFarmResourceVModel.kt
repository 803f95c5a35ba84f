/*
 * Row view model for choosing a material. onSelect flips isSelected and then hands this row to
 * selectAction, so the owner can collect or drop it. quantity is bound to a text input, and the
 * listener from onNumChanged copies each edit into resource.quantity, so the MaterialResponse
 * itself carries the entered amount.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.adapters.TextViewBindingAdapter
import com.ixvevex.app.databinding.ItemSelectFarmResourceBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.MaterialResponse
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

/**
 * @描述: 农事饮肥料model
 */
class ItemSelectFarmResourceVModel(val resource: MaterialResponse) :
    ViewModel<BindingViewIF<ItemSelectFarmResourceBinding>>(),
    ItemModel<MaterialResponse> {
    //数量
    val quantity = ObservableField("")

    //是否选中
    val isSelected = ObservableBoolean(false)

    //选中
    var selectAction: ((ItemSelectFarmResourceVModel) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.item_select_farm_resource
    }

    override fun getItem(): MaterialResponse {
        return resource
    }

    override fun itemEquals(t: MaterialResponse): Boolean {
        // Rows match only when both id and name agree, so two materials with the same id but
        // different names count as different items.
        return resource.id == t.id && resource.name == t.name
    }

    override fun onViewAttached(view: View) {
    }

    fun onNumChanged() = TextViewBindingAdapter.AfterTextChanged {
        // A null field value is stored as an empty string.
        resource.quantity = quantity.get() ?: ""
    }


    fun onSelect(view: View) {
        // The toggle comes before the callback, so the listener reads the new selection state.
        isSelected.set(!isSelected.get())
        selectAction?.invoke(this)
    }


}
