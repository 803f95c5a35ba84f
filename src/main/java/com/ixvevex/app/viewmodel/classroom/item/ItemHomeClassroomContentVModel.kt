/*
 * Item view model for a home classroom row that shows up to two course cards. The first card's
 * fields are set directly on its observable fields. The second card is filled by setSecondData,
 * which also turns on showSecond. Tapping a card opens course details with that card's id, or an
 * empty string when the id is unset. The second card ignores taps until showSecond is true.
 */
package com.ixvevex.app.viewmodel.classroom.item

import android.view.View
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ItemHomeClassroomContentBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CourseResponse
import com.ixvevex.app.view.classroom.CourseDetailsActivity
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemHomeClassroomContentVModel : ViewModel<BindingViewIF<ItemHomeClassroomContentBinding>>(), ItemModel<ItemHomeClassroomContentVModel> {

  /**
   * False until setSecondData runs; it gates both the second card's visibility and
   * actionSecondItem.
   */
  val showSecond = ObservableField(false)

  val id = ObservableField<String>()
  val secondId = ObservableField<String>()

  val coverUrl = ObservableField<String>()
  val title = ObservableField<String>()
  val desc = ObservableField<String>()

  val secondCoverUrl = ObservableField<String>()
  val secondTitle = ObservableField<String>()
  val secondDesc = ObservableField<String>()

  fun actionItem() {
    CourseDetailsActivity.start(context, id.get().orEmpty())
  }

  fun actionSecondItem() {
    // get() returns a nullable Boolean, so the check is written as != true to treat null the same
    // as hidden.
    if (showSecond.get() != true) return
    CourseDetailsActivity.start(context, secondId.get().orEmpty())
  }

  /**
   * Fills the second card from one course and makes it visible. The description is the first
   * teacher's name and desc joined by a space, empty with no teacher.
   */
  fun setSecondData(secondData: CourseResponse) {
    secondId.set(secondData.id.toString())
    secondTitle.set(secondData.title)
    // Example: a first teacher with name "Ann" and a null desc gives "Ann " with a trailing space;
    // a null or empty teacherList gives null.
    secondDesc.set(secondData.teacherList?.firstOrNull()?.let { it.name.orEmpty() + " " + it.desc.orEmpty() })
    secondCoverUrl.set(secondData.cover)

    // Set after the fields so that the card is shown only once it is filled.
    showSecond.set(true)
  }

  override fun getItem(): ItemHomeClassroomContentVModel = this
  override fun getLayoutId() = R.layout.item_home_classroom_content
  override fun itemEquals(t: ItemHomeClassroomContentVModel): Boolean = this == t
  /**
   * Nothing to do on attach; all state comes from the fields and setSecondData.
   */
  override fun onViewAttached(view: View) {

  }
}
