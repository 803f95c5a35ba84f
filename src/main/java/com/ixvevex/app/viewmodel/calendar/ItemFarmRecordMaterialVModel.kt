/*
 * Drives one material row of a farm record. A yes/no radio group updates isUsed, and a nested
 * select row for the material type is bound into llySelection. Taps on the material or on the type
 * row go to selectMaterialAction and selectTypeAction, which the owner sets; the owner then pushes
 * the chosen type back through updateType. When isSelectable is false, the radio default and
 * listener are skipped, and the type row shows selectedType without a selection arrow.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import androidx.databinding.ObservableBoolean
import com.ixvevex.app.databinding.ItemFarmRecordMaterialBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder
import app.binding.ViewModelBinder

/**
 * vm - 农事记录-使用材料item
 */
class ItemFarmRecordMaterialVModel(
        val isSelectable: Boolean = true
) : ViewModel<BindingHolder<ItemFarmRecordMaterialBinding>>() {
    override fun getLayoutId(): Int = R.layout.item_farm_record_material
    /**
     * Built on first use, and selectedType is copied into it only then. For a non-selectable row,
     * set selectedType before the view first attaches; later changes to selectedType do not reach
     * the row.
     */
    private val typeVModel: ItemFarmRecordSelectVModel by lazy {
        ItemFarmRecordSelectVModel(
                title = getString(R.string.str_material_type),
                enableSelect = isSelectable
        ).apply {
            selectAction = {
                selectTypeAction?.invoke()
            }
            if (!isSelectable) {
                value.set(selectedType)
            }
        }
    }

    var selectedType: String? = null

    /**
     *  是否使用
     */
    val isUsed = ObservableBoolean(false)

    /**
     * 选择材料回调
     */
    var selectMaterialAction: (() -> Unit)? = null

    /**
     * 选择材料类型回调
     */
    var selectTypeAction: (() -> Unit)? = null

    fun onMaterialSelect(view: View) {
        selectMaterialAction?.invoke()
    }

    private fun initOptions() {
        if (isSelectable) {
            viewIF.binding.rbNo.isChecked = true
            viewIF.binding.rgUse.setOnCheckedChangeListener { _, checkedId ->
                isUsed.set(checkedId == R.id.rb_yes)
            }
        }
    }


    private fun initSelection() {
        // Clearing first keeps a repeated attach from stacking a second type row in the container.
        viewIF.binding.llySelection.removeAllViews()
        addContent(typeVModel)
    }

    fun updateType(type: String) {
        typeVModel.value.set(type)
    }


    override fun onViewAttached(view: View) {
        initOptions()
        initSelection()
    }

    private fun addContent(itemViewModel: ViewModel<*>) {
        ViewModelBinder.bind(viewIF.binding.llySelection, this, itemViewModel)
    }
}
