/*
 * Represents one course type as a selectable row. Its selected flag starts from the response's
 * isSelect value. Taps are forwarded to a callback that the owner assigns.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import androidx.databinding.ObservableBoolean
import com.ixvevex.app.databinding.ItemInterestedCategoryBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CourseTypeResponse
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemInterestedCategoryVModel(
    val type: CourseTypeResponse
) : ViewModel<BindingViewIF<ItemInterestedCategoryBinding>>(),
    ItemModel<CourseTypeResponse>{

    override fun getLayoutId(): Int = R.layout.item_interested_category

    /**
     * Seeded once from type.isSelect; changing it later does not write back to the response.
     */
    val isSelected = ObservableBoolean(type.isSelect)

    fun onSelect(view: View) {
        // Does nothing until selectAction is set, so the owner decides what a selection does.
        selectAction?.invoke()
    }

    var selectAction: (()->Unit)? = null

    override fun getItem(): CourseTypeResponse {
        return type
    }

    override fun itemEquals(t: CourseTypeResponse): Boolean {
        // Content equality uses name, cover and id.
        return t.name == type.name && t.cover == type.cover && t.id == type.id
    }

    override fun onViewAttached(view: View) {
    }
}
