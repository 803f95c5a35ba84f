/*
 * Item view model for the course details header that exposes the title, a formatted duration and
 * the like state as observable fields for data binding. The forward action builds a share dialog
 * on first use and reuses it afterwards. The like action sends a request only for a logged-in
 * user, then writes the returned like state into isLike on the main thread. The duration is
 * formatted once, on the first view attach, because the formatting uses the view model's context.
 */
package com.ixvevex.app.viewmodel.classroom.item

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.helper.DateUtils
import com.ixvevex.app.databinding.ItemCourseDetailsTitleBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.ShareType
import com.ixvevex.app.http.response.CourseDetailResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.login.LogInActivity
import entity.ShareEntity
import serviceimpl.CourseServiceImpl
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import app.error.ErrorConsumers
import com.ixvevex.app.view.dialog.ShareDialogHelper
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import app.ui.BindingViewIF
import com.ixvevex.app.context.initializer.HttpApplicationInitializer.Companion.webBase

class ItemCourseDetailsTitleVModel(private val data: CourseDetailResponse) : ViewModel<BindingViewIF<ItemCourseDetailsTitleBinding>>(),
  ItemModel<ItemCourseDetailsTitleVModel> {

  val title = ObservableField(data.title)
  val duration = ObservableField<String>()
  val localDesc = ObservableField<String>()

  /**
   * Starts from the response's value, false when it is null; after that it changes only through
   * actionLike.
   */
  val isLike = ObservableBoolean(data.isLike ?: false)

  private lateinit var shareDetailDialog: ShareDialogHelper
  /**
   * Makes onViewAttached format the duration only on the first attach; later attaches leave the
   * field as it is.
   */
  private var isFirst = true

  private fun getShareUrl(): String {
    return "${webBase()}admin/webview/course_share.html?id=${data.id}"
  }

  private fun shareWechat() {
    // The share entity is built from data only when the dialog is first created; later calls reuse
    // the same dialog and entity.
    if (!this::shareDetailDialog.isInitialized) {
      val entity = ShareEntity(
        id = data.id,
        type = ShareType.COURSE.type,
        cover = data.cover,
        url = getShareUrl(),
        title = data.title,
      )
      shareDetailDialog = ShareDialogHelper.create(context = context, data = entity, lifecycleOwner = lifecycleOwner)
    }

    // Prevents a second show call while the dialog is already on screen, such as after repeated
    // taps.
    if (!shareDetailDialog.isShowing) {
      shareDetailDialog.show()
    }
  }

  fun actionForward() {
    shareWechat()
  }

  fun actionLike() {
    // A user who is not logged in is sent to the login screen and no request is made.
    if (!LocalUser.get().isLogin) {
      LogInActivity.start(context)
      return
    }
    // A null course id is sent as 0. The emitted response sets isLike (false when absent), errors
    // go to the tagged error consumer, and the subscription is added to lifecycleComposite.
    CourseServiceImpl.get().sumbitLike(data.id ?: 0L)
      .compose(RequestTransformers.requestTransformer())
      .compose(RequestTransformers.schedulerTransformer())
      .compose(ObservableTransformers.defaultTransformer())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { response ->
        isLike.set(response.isLike ?: false)
      }
      .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--sumbitLike--"))
      .addTo(lifecycleComposite)
  }

  override fun getItem(): ItemCourseDetailsTitleVModel = this
  override fun getLayoutId() = R.layout.item_course_details_title
  override fun itemEquals(t: ItemCourseDetailsTitleVModel): Boolean = this == t

  override fun onViewAttached(view: View) {
    if (isFirst) {
      // A null duration leaves the field null rather than formatting it.
      duration.set(data.duration?.let { DateUtils.formatCourseTime(it, context) })
      isFirst = false
    }
  }
}
