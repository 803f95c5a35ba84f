/*
 * Turns one collection record into a list item. When the item is built, the record type decides
 * its cover, its title and an optional video URL. The first time a view is attached, the item
 * loads a video frame into the binding's image view and shows the play badge to match. A click
 * opens the detail screen that matches the record type.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.image.ImageRequestBuilder
import com.ixvevex.app.databinding.ItemMyCollectionBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.DetailType
import com.ixvevex.app.http.response.MyCollectionResponse
import com.ixvevex.app.view.classroom.CourseDetailsActivity
import com.ixvevex.app.view.home.NewDetailActivity
import com.ixvevex.app.view.home.WikiDetailsActivity
import com.ixvevex.app.view.knowledge.PostDetailActivity

import io.galvafen.mvvm.viewmodel.ViewModel
import io.image.engine.ImageEngine
import io.image.enums.ImageShapeType

import item.ItemModel
import image.ImageLoader
import app.ui.BindingViewIF

class ItemMyCollectionVModel(private val data: MyCollectionResponse) :
    ViewModel<BindingViewIF<ItemMyCollectionBinding>>(),
    ItemModel<ItemMyCollectionVModel> {
    /**
     * The cover and title are worked out once, in the field initializers, from the record passed
     * in.
     */
    val url = getCover(data)
    val title = getTitle(data)

    // false 默认隐藏播放按钮
    val showPlay = ObservableBoolean(false)
    private val videoUrl = ObservableField<String>(getVideoCover())

    // 是否是第一次执行
    private var isFirst = true

    /**
     * 获取封面
     */
    private fun getCover(response: MyCollectionResponse): String {
        // A known type reads only its own field. Any other type tries the course, knowledge and
        // dynamic covers in that order and takes the first non-null value. For example, if
        // courseCover is null and knowledgeCover is "a.jpg,b.jpg", the result is "a.jpg".
        return when (response.type) {
            DetailType.COURES.type -> {
                getFirstImg(response.courseCover) ?: ""
            }
            DetailType.WIKI.type -> {
                getFirstImg(response.knowledgeCover) ?: ""
            }
            DetailType.DYNAMIC.type -> {
                getFirstImg(response.dynamicImage) ?: ""
            }
            else -> {
                getFirstImg(response.courseCover) ?: getFirstImg(response.knowledgeCover)
                ?: getFirstImg(
                    response.dynamicImage
                ) ?: ""
            }
        }
    }

    /**
     * 判断是否是多张图片，解析出首张图片
     */
    private fun getFirstImg(imgUrls: String?): String? {
        // Returns the text before the first comma. With "x,y,z" the result is "x"; a string with
        // no comma, or null, is returned as it is.
        if (imgUrls != null && imgUrls.indexOf(",") != -1) {
            return imgUrls.substring(0, imgUrls.indexOf(","))
        } else {
            return imgUrls
        }
    }

    /**
     * 获取标题
     */
    private fun getTitle(response: MyCollectionResponse): String {
        // The fallback order matches getCover. A dynamic record uses its content as the title.
        return when (response.type) {
            DetailType.COURES.type -> {
                response.courseTitle ?: ""
            }
            DetailType.WIKI.type -> {
                response.knowledgeTitle ?: ""
            }
            DetailType.DYNAMIC.type -> {
                response.dynamicContent ?: ""
            }
            else -> {
                response.courseTitle
                    ?: response.knowledgeTitle
                    ?: response.dynamicContent
                    ?: ""
            }
        }
    }

    /**
     * 获取视频的封面
     */
    private fun getVideoCover(): String {
        // 判断封面是否存在
        if (getCover(data).length > 0) {
            // 获取视频的地址
            if ((data.dynamicVideo ?: "").length > 0) {
                // 解析出视频地址
                return getFirstImg(data.dynamicVideo) ?: ""
            }
        }
        // A video URL is produced only when both the cover and dynamicVideo are non-empty; the URL
        // is the first entry of dynamicVideo.
        return ""
    }

    /**
     * 加载视频封面
     */
    private fun loadVideoCover() {
        // This reads viewIF.binding, so it needs an attached view; that is why onViewAttached
        // calls it. With an empty URL no frame is loaded and the play badge stays hidden.
        if ((videoUrl.get() ?: "").length > 0) {
            // 加载第一帧
            ImageLoader
                .displayVideoFrame(
                    viewIF.binding.ivVideo,
                    ImageRequestBuilder(context, ImageShapeType.ROUND)
                        .setUrl(videoUrl.get() ?: "")
                        .setCorners(
                            ImageEngine.CornerType.ALL,
                            getDimensionPixelOffset(R.dimen.dp_4).toFloat()
                        )
                        .setErrorDrawable(getDrawable(R.drawable.shape_image_placeholder))
                        .setPlaceholder(getDrawable(R.drawable.shape_image_placeholder))
                )
            showPlay.set(true)
        } else {
            showPlay.set(false)
        }
    }

    /**
     * 点击事件
     */
    fun action() {
        // The record type picks the target screen. The New type is only handled here, since
        // getCover and getTitle send it to their fallback branch. A type that matches none of
        // these does nothing on a click.
        if (data.type == DetailType.COURES.type) {
            CourseDetailsActivity.start(context, data.typeId.toString())
        } else if (data.type == DetailType.WIKI.type) {
            WikiDetailsActivity.launch(
                context,
                data.typeId.toString(),
                data.knowledgeTitle ?: "",
                getFirstImg(data.knowledgeCover) ?: ""
            )
        } else if (data.type == DetailType.New.type) {
            NewDetailActivity.launch(context, data.typeId.toString())
        } else if (data.type == DetailType.DYNAMIC.type) {
            // A null typeId opens the post with id 0.
            PostDetailActivity.launch(context, data.typeId?.toInt() ?: 0)
        }
    }

    override fun getItem(): ItemMyCollectionVModel = this

    override fun getLayoutId(): Int = R.layout.item_my_collection

    override fun itemEquals(t: ItemMyCollectionVModel): Boolean = t == this

    override fun onViewAttached(view: View) {
        // The flag means the frame loads only on the first attach; later attaches of the same
        // instance skip it.
        if (isFirst) {
            loadVideoCover()
            isFirst = false
        }
    }

}
