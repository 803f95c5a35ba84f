/*
 * Represents one ID-card photo slot, front or back per isFront. A tap reports the slot's adapter
 * position to the owner's callback unless changeEditable(false) has switched editing off. Setting
 * a url through changeUrl also turns showPhoto on, and nothing here turns it back off.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ItemIdCardBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemIdCardVModel(@get:JvmName("getIsFront") val isFront : Boolean, private val callback : (Int)->Unit): ViewModel<BindingViewIF<ItemIdCardBinding>>(),
    ItemModel<ItemIdCardVModel> {

    val url = ObservableField<String>()
    val showPhoto = ObservableBoolean(false)
    private val editable = ObservableBoolean(true)

    fun action(){
        if (!editable.get()){
            return
        }
        // The position comes from the bound view holder, so action relies on the item being
        // attached to a view.
        callback.invoke(viewIF.viewHolder.absoluteAdapterPosition)
    }

    fun changeUrl(value :String){
        url.set(value)
        showPhoto.set(true)
    }

    fun changeEditable(value : Boolean){
        editable.set(value)
    }

    override fun getLayoutId(): Int = R.layout.item_id_card

    override fun onViewAttached(view: View) {
    }

    override fun getItem(): ItemIdCardVModel {
        return this
    }

    override fun itemEquals(t: ItemIdCardVModel): Boolean {
        return t== this
    }
}
