/*
 * Runs a screen for writing a post in a circle. It shows a header with a back button and a title,
 * a text field, and a three-column grid of picked media items followed by an add tile. The add
 * tile opens a dialog to pick up to nine images or one video. The selectVideo flag and the grid's
 * item count decide which picks are allowed and when the add tile comes back. actionRelease shows
 * the loading and then takes one path: plain text goes straight to submitReleaseDynamic, a video
 * goes through getVideoFirstFrame, getVideoFirstFrameSuccess and uploadVideos, and images go
 * through uploadImages; each path ends in submitReleaseDynamic or dismisses the loading.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.binding.ViewModelBinder
import com.blankj.utilcode.util.ImageUtils
import com.ixvevex.app.databinding.ActivityReleaseDynamicBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.request.DynamicRequest
import com.ixvevex.app.view.dialog.MediaDialog
import com.ixvevex.app.viewmodel.calendar.ItemFarmRecordAddVModel
import app.error.ErrorConsumers
import file.UriFileConverter
import id.zelory.compressor.Compressor
import io.galvafen.app.helper.activity.ActivityHelper
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.picker.core.entity.Media
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import app.loading.LoadingManager
import mediapicker.MediaPicker
import app.http.transformer.RequestTransformers
import service.DynamicServiceImpl
import app.helper.ToastUtil
import app.http.rx.ObservableTransformers
import app.ui.BindingHolder
import app.ui.ViewIF
import app.helper.MediaUploader
import video.VideoFrameHelper
import java.io.File

/**
 * circleId is passed unchanged into the DynamicRequest that actionRelease builds.
 */
class ActivityReleaseDynamicVModel(private val circleId: Int) :
    ViewModel<ViewIF<ActivityReleaseDynamicBinding>>() {

    override fun getLayoutId(): Int = R.layout.activity_release_dynamic


    companion object {
        /**
         * onImageAdd uses these caps to decide whether the add tile goes back into the grid: below
         * nine images, or below one video.
         */
        const val IMAGE_MAX_NUM = 9
        const val VIDEO_MAX_NUM = 1
        /**
         * This count includes the add tile, so pickPicture allows this value minus the grid size.
         * removeImage also compares the grid size against it before putting the tile back.
         */
        const val IMAGE_ALL_NUM = 10
    }

    private val headVModel: HeaderTitleVModel by lazy { createHeaderVModel() }
    private val contentVModel: RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> by lazy {
        createRecyclerVModel()
    }

    /**
     * The single add tile instance is removed and re-added as media comes and goes, so checks such
     * as contains(addVModel) find it by identity.
     */
    private val addVModel: ItemFarmRecordAddVModel by lazy { createAddVModel() }

    private fun createAddVModel() = ItemFarmRecordAddVModel()
        .apply {
            // The dialog receives pickPicture and pickVideo as its two choices.
            addAction = {
                MediaDialog.create(this@ActivityReleaseDynamicVModel.context, ::pickPicture, ::pickVideo).show()
            }
            width.set(this@ActivityReleaseDynamicVModel.getDimensionPixelSize(R.dimen.dp_91))
            height.set(this@ActivityReleaseDynamicVModel.getDimensionPixelSize(R.dimen.dp_91))
            marginTop.set(this@ActivityReleaseDynamicVModel.getDimensionPixelSize(R.dimen.dp_4))
            marginLeft.set(this@ActivityReleaseDynamicVModel.getDimensionPixelSize(R.dimen.dp_9))
            marginRight.set(this@ActivityReleaseDynamicVModel.getDimensionPixelSize(R.dimen.dp_9))
        }

    private fun createHeaderVModel() = HeaderTitleVModel()
        .apply {
            appendLeftItem(
                HeaderTitleVModel.backItem(
                    this@ActivityReleaseDynamicVModel.viewIF.activity,
                    R.drawable.ic_back
                )
            )
            appendCenterItem(
                HeaderTitleVModel.titleItem(getString(R.string.str_release_dynamic))
                    .apply {
                        textColorRes(R.color.color_header_title)
                    })
        }

    /**
     * The grid has three columns and scrolls vertically.
     */
    private fun createRecyclerVModel() = RecyclerVModel
        .gridLayout(context, 3, RecyclerView.VERTICAL)
        .apply {
            marginTopRes(R.dimen.dp_102)
            marginLeftRes(R.dimen.dp_7)
            marginRightRes(R.dimen.dp_44)
        }

    private fun createUploadItemVModel(uri: Uri, isVideo: Boolean = false) =
        ItemReleaseDynamicVModel(uri)
            .apply {
                this.isVideo.set(isVideo)
                // Inside apply, this is the new item, so each item's delete button removes that
                // same item.
                this.deleteCallback = {
                    removeImage(this)
                }
            }

    /**
     * The list is rebuilt from the adapter on every read, keeping only media items and skipping
     * the add tile. Upload methods copy it into a local so that their indexes and later URL reads
     * use one list.
     */
    private val uploadVModels: List<ItemReleaseDynamicVModel>
        get() = run {
            val result = mutableListOf<ItemReleaseDynamicVModel>()
            contentVModel.adapter.forEach {
                if (it is ItemReleaseDynamicVModel) {
                    result.add(it)
                }
            }
            result
        }


    /**
     * Saves the video's first frame as a file to upload as the cover image. If saving returns no
     * file, no upload starts: the loading is dismissed and the failure shown.
     */
    @SuppressLint("CheckResult")
    private fun getVideoFirstFrame(data: DynamicRequest) {
        val uploadVModels = uploadVModels
        // When a video is selected it is the only media item, so first() is that video.
        val duration = VideoFrameHelper.getDuration(context, uploadVModels.first().uri)
        val firstFrame = VideoFrameHelper.getFirstFrame(context, uploadVModels.first().uri)
        // save2Album returns null when the frame cannot be saved, which leads to the failure
        // branch.
        ImageUtils.save2Album(firstFrame, Bitmap.CompressFormat.JPEG)?.let {
            getVideoFirstFrameSuccess(duration,it,data)
        } ?: run {
            LoadingManager.dismissLoading()
            ToastUtil.show(R.string.str_send_fail)
        }
    }

    private fun getVideoFirstFrameSuccess(duration:Long,frameFile:File,data: DynamicRequest){
        // The uploaded frame's URL becomes data.image, the cover. uploadVideos starts from inside
        // doOnNext, so the post is sent only after both the cover and the video have uploaded.
        lifecycleScope.launch {
            MediaUploader.uploadMedia(frameFile)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { LoadingManager.dismissLoading() }
                .doOnNext {
                    data.image = it
                    uploadVideos(data)}
                .doOnError { LoadingManager.dismissLoading() }
                .subscribe(
                    Functions.emptyConsumer(),
                    ErrorConsumers.create("--uploadImages--")
                )
                .addTo(lifecycleComposite)
        }

    }
    /**
     * The header and the grid are bound first, then the grid receives its add tile.
     */
    override fun onViewAttached(view: View) {
        initTitle()
        initViews()
        initRv()
    }


    /**
     * The grid starts with only the add tile, size 1. actionRelease reads this as no media unless
     * selectVideo is set.
     */
    private fun initRv() {
        contentVModel.adapter.run {
            add(addVModel)
            notifyDataChangedByDiffUtil()
        }
    }


    private fun initTitle() {
        ViewModelBinder.bind(viewIF.binding.flyHeader, this, headVModel)
    }

    private fun initViews() {
        ViewModelBinder.bind(viewIF.binding.includeRecycler, this, contentVModel)
    }


    private fun onImageAdd(result: ArrayList<Media>?, isVideo: Boolean) {
        // A cancelled or empty pick leaves the grid unchanged.
        if (result.isNullOrEmpty()) return
        val adapter = contentVModel.adapter
        // The add tile is removed first so that new items land before it; it is appended again at
        // the end only if there is room.
        adapter.remove(addVModel)
        result
            .map { it.contentUri }
            .map {
                createUploadItemVModel(it, isVideo)
            }
            .also { adapter.addAll(it) }

        // Example: eight images give size 8, which is below 9, so the tile returns; nine do not. A
        // single video gives size 1, which is not below 1, so the tile stays out.
        val maxNum = if (!isVideo) IMAGE_MAX_NUM else VIDEO_MAX_NUM
        if (adapter.size < maxNum) {
            adapter.add(addVModel)
        }
        adapter.notifyDataChangedByDiffUtil()
    }


    /**
     * Set after a successful video pick and cleared by any removal; it blocks image picks and
     * selects the video path in actionRelease.
     */
    private var selectVideo = false

     fun pickPicture() {
        if (selectVideo) {
            ToastUtil.show(R.string.str_selected_media_hint)
            return
        }
        // Example: four images plus the add tile give size 5, so 10 - 5 = 5 more may be picked,
        // for nine at most.
        val maxImageNum = IMAGE_ALL_NUM - contentVModel.adapter.size
        MediaPicker.pickImages(
            viewIF.activity,
            maxImageNum,
            showCamera = true,
            titleRes = R.string.str_picture
        ) {
            // The picked media arrive in the result intent's extra. Unsuccessful results are
            // ignored.
            if (it.isSucceeded) {
                val result =
                    it.data
                        ?.getParcelableArrayListExtra<Media>("extra_result_selection")
                onImageAdd(result, false)
            }
        }
    }

     fun pickVideo() {
        // A size above 1 means media are already in the grid; the message depends on whether that
        // media is a video.
        if (contentVModel.adapter.size > 1 && selectVideo) {
            ToastUtil.show(R.string.str_selected_video_max_hint)
            return
        } else if (contentVModel.adapter.size > 1) {
            ToastUtil.show(R.string.str_selected_media_hint)
            return
        }
        // The picker is launched from ActivityHelper's top activity; if there is none, !! throws.
        ActivityHelper.top!!.let {
            MediaPicker.pickVideo(
                it,
                VIDEO_MAX_NUM,
                showCamera = false,
                titleRes = R.string.str_video
            ) {
                if (it.isSucceeded) {
                    val result =
                        it.data
                            ?.getParcelableArrayListExtra<Media>("extra_result_selection")
                    selectVideo = true
                    onImageAdd(result, true)
                }
            }
        }

    }

    // 删除图片
    private fun removeImage(item: ItemReleaseDynamicVModel) {
        val adapter = contentVModel.adapter
        // The item is removed without notifying, so the one diff notify at the end covers both the
        // removal and any re-added tile.
        adapter.remove(item, false)
        // The tile is missing after a video or after nine images. Re-adding it puts it back at the
        // end of the grid.
        if (!adapter.contains(addVModel) && adapter.size < IMAGE_ALL_NUM) {
            adapter.add(addVModel)
        }
        // Any removal clears the flag. When it was set, the removed item was the only media, the
        // video.
        if (selectVideo) {
            selectVideo = false
        }
        adapter.notifyDataChangedByDiffUtil()
    }



    @SuppressLint("CheckResult")
    private fun submitReleaseDynamic(data: DynamicRequest) {
        // On success the method shows a toast, sets RESULT_OK and finishes the activity. doFinally
        // dismisses the loading on both success and error, and errors go to ErrorConsumers.
        DynamicServiceImpl.get()
            .releaseDynamic(data)
            .compose(RequestTransformers.handleResponse())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                ToastUtil.show(R.string.str_release_success)
                viewIF.activity.setResult(Activity.RESULT_OK)
                viewIF.activity.finish()
            }
            .doFinally { LoadingManager.dismissLoading() }
            .subscribe(
                Functions.emptyConsumer(),
                ErrorConsumers.create("--submitReleaseDynamic--")
            )
            .addTo(lifecycleComposite)
    }

    /**
     * 多图上传
     * @param data [DynamicRequest]
     */
    @SuppressLint("CheckResult")
    private fun uploadImages(data: DynamicRequest) {
        // A coroutine is needed because Compressor.compress is a suspend function; every file is
        // compressed in grid order before any upload starts.
        lifecycleScope.launch {
            val uploadVModels = uploadVModels
            uploadVModels
                .mapTo(mutableListOf()) {
                    Compressor.compress(
                        context,
                        UriFileConverter.uri2File(it.uri)
                    )
                }
                .mapIndexed { index, file ->
                    MediaUploader.uploadMedia(file)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { LoadingManager.dismissLoading() }
                        .doOnNext { uploadVModels[index].uploadUrl = it }
                }
                .toList()
                .let {
                    val builder = StringBuilder()
                    // zip emits once, after every upload has emitted and stored its uploadUrl. An
                    // error from any upload ends the zip without submitting.
                    Observable.zip(it) {}
                        .doOnNext {
                            // URLs are joined in grid order, each followed by the separator string
                            // resource.
                            uploadVModels
                                .mapTo(mutableListOf()) { it.uploadUrl!! }
                                .forEach {
                                    builder.append(it)
                                        .append(getString(R.string.str_post_image_interval))
                                }
                            // deleteCharAt drops only the last character of the joined text,
                            // removing the trailing separator when it is one character long.
                            data.image = builder.deleteCharAt(builder.length - 1).toString()
                            submitReleaseDynamic(data)
                        }
                        .doOnError { LoadingManager.dismissLoading() }
                        .subscribe(
                            Functions.emptyConsumer(),
                            ErrorConsumers.create("--uploadImages--")
                        )
                        .addTo(lifecycleComposite)
                }
        }
    }

    /**
     * 视频上传
     * @param data [DynamicRequest]
     */
    @SuppressLint("CheckResult")
     fun uploadVideos(data: DynamicRequest) {
        lifecycleScope.launch {
            val uploadVModels = uploadVModels
            // The single video's file is resolved once and reused for the upload and for
            // videoName.
            val videoFile = UriFileConverter.uri2File(uploadVModels[0].uri)
            uploadVModels
                .map { videoVModel ->
                    MediaUploader.uploadMedia(videoFile, true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { LoadingManager.dismissLoading() }
                        .doOnNext { videoVModel.uploadUrl = it }
                }
                .toList()
                .let {
                    // The zip waits for the video upload to finish before filling the request.
                    // data.image already holds the cover URL set in getVideoFirstFrameSuccess.
                    Observable.zip(it) {}
                        .doOnNext {
                            data.video = uploadVModels.first().uploadUrl
                            data.videoName = videoFile.name
                            submitReleaseDynamic(data)
                        }
                        .doOnError { LoadingManager.dismissLoading() }
                        .subscribe(
                            Functions.emptyConsumer(),
                            ErrorConsumers.create("--uploadVideos--")
                        )
                        .addTo(lifecycleComposite)
                }
        }
    }

    fun actionRelease() {
        val content = viewIF.binding.etContent.text.toString()
        // Empty text stops the release before the loading is shown.
        if (content.isEmpty()) {
            ToastUtil.show(R.string.str_release_content_not_empty)
            return
        }
        // The loading is shown before branching, and each path later dismisses it.
        LoadingManager.showLoadingById(context, R.string.str_release_loading)
        val data = DynamicRequest(circleId, content)
        //提交
        if (content.isNotEmpty() && contentVModel.adapter.size == 1) {//只有添加按钮或一个视频
            // Size 1 means either the add tile alone or a single video; selectVideo tells which.
            if (selectVideo) {
                getVideoFirstFrame(data)//获取第一帧
            }else{
                submitReleaseDynamic(data)
            }
        } else {
            // Any larger grid holds images. For example, one image plus the add tile is size 2.
            uploadImages(data)
        }
    }
}
