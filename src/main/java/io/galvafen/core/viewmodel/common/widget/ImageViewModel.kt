/*
 * Shows an image through ImageLoader, with a request built from the context, shape, url and
 * corners. Settings are kept in fields and applied when the view attaches; only url reloads at
 * once when the view is already attached.
 */
package io.galvafen.core.viewmodel.common.widget

import android.view.View
import android.widget.ImageView
import app.image.ImageRequestBuilder
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import image.ImageLoader
import io.galvafen.core.databinding.WidgetImageViewBinding
import io.image.engine.ImageEngine
import io.image.enums.ImageShapeType

/**
 * An ImageView showing the image at [url], in [shapeType] (ROUND uses the corners set with
 * [radius]), with an optional click action.
 */
class ImageViewModel(private val shapeType: ImageShapeType) :
    WidgetVModel<BindingHolder<WidgetImageViewBinding>>() {
    private var url = ""
    private var scaleType = ImageView.ScaleType.FIT_CENTER
    private var cornerType: ImageEngine.CornerType? = null
    private var radius = 0f
    private var onClick: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.widget_image_view

    fun scaleType(scaleType: ImageView.ScaleType) {
        this.scaleType = scaleType
    }

    fun url(url: String?) {
        // null is stored as an empty string, which goes into the request unchanged.
        this.url = url ?: ""
        if (isAttach) load()
    }

    fun radius(cornerType: ImageEngine.CornerType, radius: Float) {
        // Stored only: an attached view keeps its old corners until url() or a new attach loads
        // again.
        this.cornerType = cornerType
        this.radius = radius
    }

    fun click(action: () -> Unit) {
        onClick = action
    }

    override fun onViewAttached(view: View) {
        val imageView = viewIF.binding.imageView
        imageView.scaleType = scaleType
        // With no action no listener is set, and an action given after attach is used only from
        // the next attach.
        onClick?.let { action -> imageView.setOnClickListener { action() } }
        load()
    }

    private fun load() {
        ImageLoader.load(
            viewIF.binding.imageView,
            ImageRequestBuilder(context, shapeType).setUrl(url).setCorners(cornerType, radius)
        )
    }
}
