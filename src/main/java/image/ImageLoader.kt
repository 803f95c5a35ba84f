package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.ImageRequestBuilder
import io.image.engine.ImageEngine
import io.image.enums.ImageShapeType

/**
 * Front of image loading: requests go to the engine given to [initialize] at start.
 */
object ImageLoader {
    /**
     * What [initialize] sets up: the engine that loads images.
     */
    class Config(val imageEngine: ImageEngine)

    private var config: Config? = null

    private val engine: ImageEngine
        get() = config?.imageEngine ?: throw IllegalStateException("ImageLoader.initialize has not run")

    @JvmStatic
    fun initialize(config: Config) {
        this.config = config
    }

    /**
     * Shows the image at [url] in [view], with [placeholder] while it loads and [error] if it
     * fails.
     */
    @JvmStatic
    fun load(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
        engine.displaySquareImage(
            view,
            ImageRequestBuilder(view.context, ImageShapeType.SQUARE)
                .setUrl(url ?: "")
                .setPlaceholder(placeholder)
                .setErrorDrawable(error)
        )
    }

    /**
     * Shows the image [builder] describes in [view], with rounded corners for ROUND.
     */
    fun load(view: ImageView, builder: ImageRequestBuilder) {
        when (builder.getShapeType()) {
            ImageShapeType.ROUND -> engine.displayRoundImage(view, builder)
            ImageShapeType.SQUARE -> engine.displaySquareImage(view, builder)
        }
    }

    /**
     * Shows the first frame of the video [builder] points at in [view].
     */
    fun displayVideoFrame(view: ImageView, builder: ImageRequestBuilder) {
        engine.displayVideoFrame(view, builder)
    }

    /**
     * Loads the image [builder] describes and hands it to [callback].
     */
    fun displayImage(context: Context, builder: ImageRequestBuilder, callback: (Drawable) -> Unit) {
        engine.displaySquareImage(context, builder, callback)
    }

    /**
     * Loads the image [builder] describes on the calling thread; null when there is none.
     */
    fun downloadImage(context: Context, builder: ImageRequestBuilder): Bitmap? = engine.downloadImage(context, builder)
}
