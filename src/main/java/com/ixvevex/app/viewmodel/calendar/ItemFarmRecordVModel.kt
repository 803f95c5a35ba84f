/*
 * Shows one farm diary record in a list and fills a horizontal image strip from record.images. On
 * attach, the recycler model gets a factory that produces ItemFarmRecordImagesLayoutManager and is
 * bound into includeRecycler. Its adapter is then cleared and refilled with one rounded thumbnail
 * per URL before the diff update runs. Tapping a thumbnail opens a picture preview of all the
 * record's images at that image's position. Tapping the record opens its detail screen by id, and
 * list identity is the record id.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.ixvevex.app.databinding.ItemFarmRecordBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CalendarRecordResponse
import com.ixvevex.app.view.calendar.FarmRecordDetailActivity
import com.ixvevex.app.view.knowledge.PreviewPictureActivity
import item.ItemModel
import layoutmanager.LayoutManagerFactory
import io.galvafen.core.viewmodel.common.widget.ImageViewModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.image.engine.ImageEngine
import io.image.enums.ImageShapeType
import app.ui.BindingViewIF
import app.binding.ViewModelBinder

/**
 * 农事日记vm
 */
class ItemFarmRecordVModel(val record: CalendarRecordResponse) : ViewModel<BindingViewIF<ItemFarmRecordBinding>>(), ItemModel<CalendarRecordResponse> {
    override fun getLayoutId(): Int = R.layout.item_farm_record

    val dividerVisible = ObservableBoolean(true)

    /**
     * Created once per instance, so every attach reuses the same recycler model and its adapter.
     */
    private val imagesVModel by lazy {
        val vModel = RecyclerVModel.create(context, RecyclerView.HORIZONTAL)
        vModel.apply {
            width(ViewGroup.LayoutParams.WRAP_CONTENT)
            paddingHorizontalRes(R.dimen.dp_10)
            marginTopRes(R.dimen.dp_10)
        }
    }

    private fun createImageVModel(url: String): ImageViewModel {
        val imageVM = ImageViewModel(ImageShapeType.ROUND)
        imageVM.widthRes(R.dimen.dp_72)
        imageVM.heightRes(R.dimen.dp_54)
        imageVM.scaleType(ImageView.ScaleType.CENTER_CROP)
        imageVM.url(url)
        imageVM.radius(ImageEngine.CornerType.ALL, getDimension(R.dimen.dp_4))
        imageVM.marginRightRes(R.dimen.dp_4)
        imageVM.click {
            record.images?.let {
                // indexOf returns the first match, so with duplicate URLs such as [a, b, a],
                // tapping the third thumbnail still opens the preview at index 0.
                val index = it.indexOf(url)
                PreviewPictureActivity.start(context, ArrayList(it), index)
            }
        }
        return imageVM
    }

    private fun initImages() {
        imagesVModel.setLayoutManagerDelegate(object : LayoutManagerFactory {
            override fun create(): RecyclerView.LayoutManager {
                return ItemFarmRecordImagesLayoutManager(context)
            }
        })
        ViewModelBinder.bind(viewIF.binding.includeRecycler, this, imagesVModel)
        val rvAdapter = imagesVModel.adapter
        // Clearing before refilling keeps a repeated attach from doubling the thumbnails.
        rvAdapter.clear()
        // When images is null nothing is added, so the strip stays empty after the clear.
        record.images?.let {
            val images = mutableListOf<ImageViewModel>()
            it.forEach {
                images.add(createImageVModel(it))
            }
            rvAdapter.addAll(images)
        }
        rvAdapter.notifyDataChangedByDiffUtil()
    }

    fun onClick() {
        FarmRecordDetailActivity.start(context, record.id.toString())
    }

    override fun onViewAttached(view: View) {
        initImages()
    }

    override fun itemEquals(t: CalendarRecordResponse): Boolean = item.id == t.id

    override fun getItem(): CalendarRecordResponse = record
}
