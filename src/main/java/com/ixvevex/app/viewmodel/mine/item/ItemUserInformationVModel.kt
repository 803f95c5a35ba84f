/*
 * Backs a titled row whose displayed value is held in name. The constructor's initialValue is
 * written on the first attach, and later values come from changeContent. A tap passes the row's
 * current adapter position to callback.
 */
package com.ixvevex.app.viewmodel.mine.item

import item.ItemModel
import android.view.View
import androidx.databinding.ObservableField
import app.ui.BindingViewIF
import com.ixvevex.app.databinding.ItemUserInformationBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel

class ItemUserInformationVModel(val title: String, private val initialValue: String, var showLine: Boolean = true, private val callback: (position: Int) -> Unit) :
    ViewModel<BindingViewIF<ItemUserInformationBinding>>(), ItemModel<ItemUserInformationVModel> {

    val name = ObservableField<String>()
    /**
     * The initial value is applied only on the first attach. Later attaches keep any value set through
     * changeContent.
     */
    private var isFirst = true

    override fun getLayoutId(): Int {
        return R.layout.item_user_information
    }

    override fun onViewAttached(view: View) {
        if (isFirst) {
            changeContent(initialValue)
            isFirst = false
        }
    }

    fun action() {
        // The position is read at tap time, so it follows any reordering of the list.
        callback.invoke(viewIF.viewHolder.absoluteAdapterPosition)
    }

    fun changeContent(value: String?) {
        // Only null is replaced by the input prompt string; an empty string is shown as it is.
        name.set(value ?: getString(R.string.str_input_prompt))
    }

    override fun getItem(): ItemUserInformationVModel {
        return this
    }

    override fun itemEquals(t: ItemUserInformationVModel): Boolean {
        return t == this
    }

}
