/*
 * Shows one image from a URL, loading it when the view attaches. Images more than three times
 * taller than wide go to a subsampling view with capped zoom; all others go to a PhotoView, and
 * whichever view is not used is hidden. Clicks are passed to an optional callback, and the
 * lazy-load hook does nothing.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.graphics.drawable.BitmapDrawable
import android.view.View

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.chrisbanes.photoview.PhotoView
import com.ixvevex.app.databinding.PagePreviewPictureBinding
import com.ixvevex.app.dev.R

import app.image.ImageRequestBuilder
import image.ImageLoader

import io.galvafen.mvvm.viewmodel.ViewModel
import io.image.enums.ImageShapeType

import lazyload.LazyHandler
import lazyload.LazyHelper
import lazyload.LazyLoadListener

import app.ui.BindingHolder

class PagePreviewPictureVModel(private val url: String) :
    ViewModel<BindingHolder<PagePreviewPictureBinding>>(),
    LazyHandler, LazyLoadListener {
    override fun getLayoutId(): Int = R.layout.page_preview_picture
    override val lazyHelper: LazyHelper by lazy { LazyHelper(this) }

    //图片动效
    private val photoView: PhotoView by lazy {
        // Lazy so the binding is read only after the view exists, which is inside the load
        // callback.
        viewIF.binding.photoView
    }

    //长图动效
    private val longView: SubsamplingScaleImageView by lazy {
        viewIF.binding.ivLong
    }

    /**
     * When this is null, actionClick does nothing.
     */
    var backCallback: (() -> Unit)? = null

    override fun onViewAttached(view: View) {
        loadImage()
    }


    /**
     * 加载图片
     */
    private fun loadImage() {
        val builder = ImageRequestBuilder(context, ImageShapeType.SQUARE).setUrl(url)
        ImageLoader.displayImage(context, builder) { drawable ->
                if (drawable.intrinsicHeight > drawable.intrinsicWidth * 3) {
                    longView.run {
                        setVisibility(View.VISIBLE)
                        setMaxScale(PREVIEW_MAX_SCALE)
                        setDoubleTapZoomDuration(PREVIEW_SCALE_DURATION)
                        setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
                        setImage(ImageSource.bitmap((drawable as BitmapDrawable).bitmap))
                    }
                    photoView.setVisibility(View.GONE)
                } else {
                    longView.setVisibility(View.GONE)
                    photoView.run {
                        setVisibility(View.VISIBLE)
                        setImageDrawable(drawable)
                    }
                }
            }
    }

    /**
     * 点击了
     */
    fun actionClick() {
        backCallback?.invoke()
    }

    override fun lazyLoadData() {
    }

    companion object {
        /**
         * Zoom is capped at 5x, and the double-tap zoom animation lasts 300 milliseconds.
         */
        private const val PREVIEW_MAX_SCALE = 5f
        private const val PREVIEW_SCALE_DURATION = 300
    }
}
