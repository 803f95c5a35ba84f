/*
 * Holds the state of one titled text-input row of a farm record. The current text and the keyboard
 * input type are observables that the bound item_farm_record_input layout reads and writes;
 * attaching a view does nothing extra.
 */
package com.ixvevex.app.viewmodel.calendar

import android.text.InputType
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.ixvevex.app.databinding.ItemFarmRecordInputBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

/**
 * 农事记录 - 输入
 */
class ItemFarmRecordInputVModel(
        val title: String
) : ViewModel<BindingHolder<ItemFarmRecordInputBinding>>() {
    override fun getLayoutId(): Int = R.layout.item_farm_record_input
    /**
     * Starts empty but may be set to null, so callers must handle a null text.
     */
    val value: ObservableField<String?> = ObservableField("")

    val inputType: ObservableInt = ObservableInt(InputType.TYPE_CLASS_TEXT)

    override fun onViewAttached(view: View) {

    }
}
