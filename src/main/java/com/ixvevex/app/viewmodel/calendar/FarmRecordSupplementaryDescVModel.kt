/*
 * Holds a farm record's supplementary description and an editable flag as observable fields that a
 * data-bound layout can read and write.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ViewFarmRecordSupplementaryDescBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

class FarmRecordSupplementaryDescVModel :
  ViewModel<BindingHolder<ViewFarmRecordSupplementaryDescBinding>>() {
  override fun getLayoutId(): Int = R.layout.view_farm_record_supplementary_desc

  val desc = ObservableField<String>("")
  val editable = ObservableBoolean(true)

  /**
   * Returns an empty string when the field holds null.
   */
  fun getInput(): String = desc.get().orEmpty()

  override fun onViewAttached(view: View) {
  }
}
