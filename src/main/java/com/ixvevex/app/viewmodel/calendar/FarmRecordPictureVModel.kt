/*
 * Shows a farm record's pictures in a horizontal list and, when editable, lets the user pick up to
 * five new images. When the view attaches, the list is filled either with the existing URLs from
 * recordImages, which open a preview on tap, or with a single add item. Picking appends upload
 * items and removing one may restore the add item, which is shown only while fewer than five
 * uploads are listed. Callers read the picked images back through getUploadVModels.
 */
package com.ixvevex.app.viewmodel.calendar

import android.net.Uri
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import com.ixvevex.app.databinding.ViewFarmRecordPictureBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.view.knowledge.PreviewPictureActivity
import io.galvafen.app.helper.activity.ActivityHelper
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.picker.core.entity.Media
import layoutmanager.LayoutManagerFactory
import mediapicker.MediaPicker
import text.TextBuilder
import app.ui.BindingHolder

class FarmRecordPictureVModel(val editable: Boolean) :
  ViewModel<BindingHolder<ViewFarmRecordPictureBinding>>() {
  override fun getLayoutId(): Int = R.layout.view_farm_record_picture

  companion object {
    private const val MAX_PICTURE_NUM = 5
  }

  private val imagesVModel by lazy {
    RecyclerVModel.create(context)
  }

  private val addVModel: ItemFarmRecordAddVModel by lazy {
    createAddVModel()
  }

  /**
   * Read only when the view attaches and by getTitle, so later changes do not rebuild the list.
   */
  val recordImages: ArrayList<String> = ArrayList()

  private fun createAddVModel(): ItemFarmRecordAddVModel =
    ItemFarmRecordAddVModel().apply {
      addAction = {
        pickPicture()
      }
    }

  private fun createPictureVModel(
    url: String,
    images: ArrayList<String>
  ): ItemFarmRecordPictureVModel = ItemFarmRecordPictureVModel(
    url
  ) {
    // Each preview gets the whole URL list plus the value the picture item passes to this
    // callback.
    PreviewPictureActivity.start(context, images, it)
  }

  private fun createUploadItemVModel(uri: Uri): ItemFarmRecordUploadVModel =
    ItemFarmRecordUploadVModel(uri).apply {
      removeAction = {
        removeImage(this)
      }
    }

  private fun initImages() {
    imagesVModel.apply {
      setLayoutManagerDelegate(object : LayoutManagerFactory {
        override fun create(): RecyclerView.LayoutManager {
          return object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {}
        }
      })
      ViewModelBinder.bind(
        this@FarmRecordPictureVModel.viewIF.binding.includeRecycler,
        this@FarmRecordPictureVModel,
        imagesVModel
      )
    }.adapter.run {
      // Existing pictures take precedence, so a record with images never shows the add item, even
      // when editable.
      if (recordImages.isNotEmpty()) {
        addAll(
          recordImages.map { createPictureVModel(it, recordImages) }
        )
      } else if (editable) {
        add(addVModel)
      }
      notifyDataChangedByDiffUtil()
    }
  }

  private fun pickPicture() {
    // The limit subtracts the add item from the adapter size: with the add item and two uploads,
    // size 3 gives 5 - (3 - 1) = 3 more picks.
    MediaPicker.pickImages(
      activity = ActivityHelper.top!!,
      // the add item takes one slot of the adapter
      maxCount = MAX_PICTURE_NUM - (imagesVModel.adapter.size - 1),
      showCamera = true,
      titleRes = R.string.str_picture
    ) { result ->
      if (result.isSucceeded) {
        val resultList = result.data?.getParcelableArrayListExtra<Media>(
          "extra_result_selection"
        )
        with(imagesVModel.adapter) {
          // Taking the add item out first lets the size check below count only uploads.
          remove(addVModel)
          resultList?.let { items ->
            addAll(
              items.map {
                createUploadItemVModel(it.contentUri)
              }
            )
          }

          // Picking three images into an empty list leaves size 3, so the add item goes back;
          // reaching five keeps it out.
          if (size >= MAX_PICTURE_NUM) {
            remove(addVModel)
          } else {
            add(addVModel)
          }
          notifyDataChangedByDiffUtil()
        }
      }
    }
  }

  private fun removeImage(model: ItemFarmRecordUploadVModel) {
    with(imagesVModel.adapter) {
      remove(model, false)
      // The contains check keeps a second add item from being inserted when one is already listed.
      if (!contains(addVModel) && size < MAX_PICTURE_NUM) {
        add(addVModel)
      }
      notifyDataChangedByDiffUtil()
    }
  }

  /**
   * Existing pictures give a plain title, an editable empty record appends a smaller hint in the
   * limit colour, and a read-only empty record uses the no-pictures text.
   */
  fun getTitle(): TextBuilder = if (recordImages.isNotEmpty()) {
    TextBuilder(getString(R.string.str_picture))
  } else if (editable) {
    TextBuilder(getString(R.string.str_picture)).append(" ").appendSpans(
      getString(R.string.str_picture_max),
      ForegroundColorSpan(getColor(R.color.color_calendar_record_limit_hint)),
      RelativeSizeSpan(0.8F)
    )
  } else {
    TextBuilder(getString(R.string.str_picture_none))
  }

  fun getUploadVModels(): List<ItemFarmRecordUploadVModel> {
    return imagesVModel.adapter.filterIsInstance<ItemFarmRecordUploadVModel>()
  }

  fun isEmpty(): Boolean {
    // True when the add item is the first entry, meaning no picture or upload sits before it.
    return imagesVModel.adapter.first() is ItemFarmRecordAddVModel
  }

  override fun onViewAttached(view: View) {
    // The list is built here because initImages reads the bound view's includeRecycler.
    initImages()
  }
}
