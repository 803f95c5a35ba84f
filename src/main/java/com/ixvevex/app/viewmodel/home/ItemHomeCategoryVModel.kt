/*
 * Represents one course category in a list; a click posts the category id to RxBus under the
 * event_show_course tag.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import app.ui.BindingViewIF
import com.ixvevex.app.databinding.ItemHomeCategoryBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CourseTypeResponse
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.rxbus.RxBus
import item.ItemModel

/**
 * 分类 item VModel
 */
class ItemHomeCategoryVModel(val category: CourseTypeResponse): ViewModel<BindingViewIF<ItemHomeCategoryBinding>>(), ItemModel<CourseTypeResponse> {
    private val layoutId = R.layout.item_home_category

    fun onClick(view: View) {
        RxBus.get().post("event_show_course", category.id)
    }

    override fun getItem(): CourseTypeResponse {
        return category
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun itemEquals(t: CourseTypeResponse): Boolean {
        // Only cover and name are compared, so two categories with the same cover and name but
        // different ids count as the same item.
        return t.cover == category.cover && t.name == category.name
    }

    override fun onViewAttached(view: View) {

    }
}
