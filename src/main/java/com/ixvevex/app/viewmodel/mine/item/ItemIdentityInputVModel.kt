/*
 * Backs a single text field in the identity form. While type is 1, text changes go to the owner's
 * callback as strings; while it is 0, they are dropped. changeContent pushes a value into the
 * field, and changeType switches between the two modes.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.text.Editable
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.ixvevex.app.databinding.ItemIdentityInputBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemIdentityInputVModel (val hint : String,private val callback : (String) -> Unit): ViewModel<BindingViewIF<ItemIdentityInputBinding>>(),
    ItemModel<ItemIdentityInputVModel> {

    val content = ObservableField<String>()
    /**
     * Starts at 1, so input is reported until changeType(false) is called.
     */
    val type = ObservableInt(1)

    fun afterTextChanged(s : Editable){
        // Mode 0 suppresses the callback: after changeType(false), any text change produces no
        // call until changeType(true).
        if (type.get()==0){
            return
        }
        callback.invoke(s.toString())
    }

    fun changeContent(value : String?){
        content.set(value)
    }

    fun changeType(value : Boolean){
        type.set(if (value) 1 else 0)
    }

    override fun getLayoutId(): Int = R.layout.item_identity_input

    override fun onViewAttached(view: View) {
    }

    override fun getItem(): ItemIdentityInputVModel {
        return this
    }

    override fun itemEquals(t: ItemIdentityInputVModel): Boolean {
        return t==this
    }
}
