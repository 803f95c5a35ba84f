/*
 * Shows one material used in a farm record and supplies it as a list item for comparison.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import com.ixvevex.app.databinding.ItemFarmResourceBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CalendarRecordMaterialResponse
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

/**
 * 所用农资item vmodel
 */
class ItemFarmResourceVModel(
        val resource: CalendarRecordMaterialResponse
) : ViewModel<BindingViewIF<ItemFarmResourceBinding>>(), ItemModel<CalendarRecordMaterialResponse> {
    override fun getLayoutId(): Int = R.layout.item_farm_resource

    override fun onViewAttached(view: View) {

    }

    override fun getItem(): CalendarRecordMaterialResponse = resource

    /**
     * Two entries match only when both dosage and materialId are equal. All other fields of the
     * response are ignored by this check.
     */
    override fun itemEquals(t: CalendarRecordMaterialResponse): Boolean {
        return resource.dosage == t.dosage
                && resource.materialId == t.materialId

    }
}
