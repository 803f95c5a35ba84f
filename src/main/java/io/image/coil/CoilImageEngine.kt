/*
 * Loads images through one lazily built Coil ImageLoader, either into an ImageView or into a
 * callback, with optional circle or rounded-corner transforms, and can also fetch a Bitmap
 * synchronously. Each display method passes through displayIntoView or loadWithCallback, which
 * fill the shared request settings and then run a per-method block. From there, enqueueIntoView or
 * enqueueRequest builds the request and hands it to the loader. The only state is the Builder
 * flags and the loader, which is created on first use from those flags. After that first use,
 * changing the flags has no effect on it.
 */
package io.image.coil

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.executeBlocking
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.ComponentRegistry
import coroutines.CoroutineDispatchers
import coil.decode.VideoFrameDecoder
import io.image.engine.ImageEngine
import io.image.engine.ImageEngine.CornerType.*
import coil.target.Target
import app.image.ImageRequestBuilder
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

/**
 * An image loader implementation based on Coil.
 *
 * To create custom image loader implementation with your image loader, go to [ImageEngine]
 */
class CoilImageEngine private constructor(
    builder: Builder,
) : ImageEngine {

    /**
     * The [builder] parameter provides access to the configured [Builder] instance, allowing further usage of its methods.
     */
    val builder: Builder = builder

    /**
     * Built on first access and shared by every request, so the decoder set is fixed by the
     * Builder flags as they stand at that moment.
     */
    private val loader: ImageLoader by lazy { buildImageLoader(builder) }

    /**
     * Registers only the decoders whose flags are on. Formats with no registered decoder are left
     * to Coil's built-in decoders.
     */
    private fun buildImageLoader(builder: Builder): ImageLoader {
        val imageLoader = ImageLoader.Builder(builder.context)
        val componentRegistryBuilder = ComponentRegistry.Builder()
        if (builder.svgEnabled) {
            componentRegistryBuilder.add(SvgDecoder.Factory(false))
        }
        if (builder.decoderEnabled) {
            componentRegistryBuilder.add(VideoFrameDecoder.Factory())
        }
        if (builder.gifEnabled) {
            componentRegistryBuilder.add(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ImageDecoderDecoder.Factory(false)
                } else {
                    GifDecoder.Factory(false)
                }
            )
        }

        return imageLoader.components(componentRegistryBuilder.build())
            .build()
    }

    /**
     * Sends the decoded drawable to callback instead of to a view. Start and error are ignored, so
     * the caller only hears back when the load succeeds. block changes the builder in place; its
     * return value is not used.
     */
    private fun enqueueRequest(
        context: Context,
        callback: (Drawable) -> Unit,
        imageLoader: ImageLoader,
        include: Boolean,
        block: (ImageRequest.Builder) -> ImageRequest.Builder
    ) {
        ImageRequest.Builder(context)
            .target(
                object : Target {
                    override fun onStart(placeholder: Drawable?) = Unit
                    override fun onError(error: Drawable?) = Unit
                    override fun onSuccess(result: Drawable) {
                        callback(result)
                    }
                }
            ).run {
                block(this)
                imageLoader.enqueue(this.build())
            }
    }

    /**
     * Holds the options that buildImageLoader reads. gifEnabled and svgEnabled have no setter
     * method and are set through their public vars.
     */
    class Builder(val context: Application) {

        var decoderEnabled: Boolean = false
        var gifEnabled: Boolean = false
        var svgEnabled: Boolean = false

        fun setDecoderEnabled(decoderEnabled: Boolean): Builder {
            this.decoderEnabled = decoderEnabled
            return this
        }

        fun build(): CoilImageEngine {
            return CoilImageEngine(this)
        }
    }

    /**
     * Crops the result to a circle. The block runs after the shared settings, so its
     * transformation and dispatcher are added to them.
     */
    override fun displayCircleImage(target: ImageView?, param: ImageRequestBuilder) {
        displayIntoView(target, param, block = {
            transformations(CircleCropTransformation())
            dispatcher(CoroutineDispatchers.dispatcher())
        })
    }

    /**
     * A null target, or one that is INVISIBLE or GONE, gets no request at all, so the view keeps
     * whatever it showed before.
     */
    override fun displayRoundImage(target: ImageView?, param: ImageRequestBuilder) {
        // Only loads into a visible view
        target?.takeIf { it.visibility == View.VISIBLE }
            ?.let {
                displayIntoView(target, param, block = {
                    transformations(param.createCornerTransform())
                    dispatcher(CoroutineDispatchers.dispatcher())
                })
            }
    }

    /**
     * Delivers the drawable through callback instead of setting it on a view. Only a successful
     * load calls it.
     */
    override fun displaySquareImage(context: Context, param: ImageRequestBuilder, callback: (Drawable) -> Unit) {
        loadWithCallback(context, callback, param, block = {
            dispatcher(CoroutineDispatchers.dispatcher())
        })
    }

    override fun displaySquareImage(target: ImageView?, param: ImageRequestBuilder) {
        displayIntoView(target, param, block = {
            dispatcher(CoroutineDispatchers.dispatcher())
        })
    }

    /**
     * include = true is passed on, but the request itself gets the same settings as
     * displaySquareImage.
     */
    override fun displayVideoFrame(target: ImageView?, param: ImageRequestBuilder) {
        displayIntoView(target, param, include = true, block = {
            dispatcher(CoroutineDispatchers.dispatcher())
        })
    }

    /**
     * Blocks the calling thread until Coil finishes, so it must not run on the main thread. It
     * returns null when the URL is null or empty, when context is null, or when the result has no
     * drawable.
     */
    @Throws(InterruptedException::class)
    override fun downloadImage(context: Context?, param: ImageRequestBuilder): Bitmap? =
        if (param.getUrl().isNullOrEmpty()) {
            null
        } else {
            var bitmap: Bitmap? = null
            if (context != null) {
                val loader = ImageRequest.Builder(context)
                    .allowHardware(false)
                    .data(param.getResource())
                    .run {
                        memoryCachePolicy(CachePolicy.ENABLED)
                        diskCachePolicy(CachePolicy.ENABLED)
                        networkCachePolicy(CachePolicy.ENABLED)
                        build()
                    }.let { resolveLoader(param).executeBlocking(it) }
                val drawable = loader.drawable
                if (drawable != null) {
                    drawable.run {
                        val width = intrinsicWidth
                        val height = intrinsicHeight
                        // The drawable is drawn at its intrinsic size. For example, a 300x200
                        // result gives a 300x200 ARGB_8888 bitmap that fills the whole area.
                        setBounds(0, 0, width, height)
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        draw(Canvas(bitmap!!))
                    }
                }
            }
            bitmap
        }

    /**
     * Sets the data, placeholder, error drawable, crossfade and all three cache policies. The
     * caller's block runs last, so any setting it repeats overrides the one here.
     */
    private fun loadWithCallback(
        context: Context,
        callback: (Drawable) -> Unit,
        request: ImageRequestBuilder,
        include: Boolean = false,
        block: ImageRequest.Builder.() -> ImageRequest.Builder
    ) =
        enqueueRequest(context, callback, resolveLoader(request), include) {
            it.data(request.getResource())
                .placeholder(request.getPlaceholder())
                .error(request.getErrorDrawable())
                .memoryCachePolicy(CachePolicy.ENABLED)
                .crossfade(request.isAnimated())
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .run {
                    // A size is forced only when both sides are positive. For example, 200x0
                    // leaves the size unset, and Coil then works the size out itself.
                    if (request.getWidth() > 0 && request.getHeight() > 0) size(request.getWidth(), request.getHeight())
                }
            block(it)
        }

    /**
     * Does nothing when target or its context is null. Otherwise the ImageView becomes the
     * request's target, so Coil sets the image on it.
     */
    private fun enqueueIntoView(
        target: ImageView?,
        imageLoader: ImageLoader,
        include: Boolean,
        block: ImageRequest.Builder.() -> ImageRequest.Builder
    ) {
        target?.let {
            target.context?.run {
                ImageRequest.Builder(this)
                    .target(target)
                    .run {
                        block(this)
                        imageLoader.enqueue(build())
                    }
            }
        }
    }

    /**
     * Sets up a view request the same way loadWithCallback sets up a callback request, then runs
     * block with the builder as receiver.
     */
    private fun displayIntoView(
        target: ImageView?,
        request: ImageRequestBuilder,
        include: Boolean = false,
        block: ImageRequest.Builder.() -> ImageRequest.Builder
    ) =
        enqueueIntoView(target, resolveLoader(request), include) {
            data(request.getResource())
                .placeholder(request.getPlaceholder())
                .error(request.getErrorDrawable())
                .memoryCachePolicy(CachePolicy.ENABLED)
                .crossfade(request.isAnimated())
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .also {
                    if (request.getWidth() > 0 && request.getHeight() > 0) it.size(request.getWidth(), request.getHeight())
                }
            block(this)
        }

    /**
     * Ignores the request and always returns the single shared loader.
     */
    private fun resolveLoader(request: ImageRequestBuilder): ImageLoader {
        return loader
    }

    /**
     * Maps the corner type to four radii in the order top-left, top-right, bottom-left,
     * bottom-right. For example, LEFT with radius 12f gives (12, 0, 12, 0). Any type not listed
     * gets all zeros, which means no rounding.
     */
    private fun ImageRequestBuilder.createCornerTransform(): RoundedCornersTransformation {
        val topLeft: Float
        val topRight: Float
        val bottomLeft: Float
        val bottomRight: Float
        when (getCornerType()) {
            ALL -> {
                topLeft = getCornerRadius()
                topRight = getCornerRadius()
                bottomLeft = getCornerRadius()
                bottomRight = getCornerRadius()
            }
            TOP -> {
                topLeft = getCornerRadius()
                topRight = getCornerRadius()
                bottomLeft = 0f
                bottomRight = 0f
            }
            TOP_LEFT -> {
                topLeft = getCornerRadius()
                topRight = 0f
                bottomLeft = 0f
                bottomRight = 0f
            }
            TOP_RIGHT -> {
                topLeft = 0f
                topRight = getCornerRadius()
                bottomLeft = 0f
                bottomRight = 0f
            }
            BOTTOM -> {
                topLeft = 0f
                topRight = 0f
                bottomLeft = getCornerRadius()
                bottomRight = getCornerRadius()
            }
            BOTTOM_LEFT -> {
                topLeft = 0f
                topRight = 0f
                bottomLeft = getCornerRadius()
                bottomRight = 0f
            }
            BOTTOM_RIGHT -> {
                topLeft = 0f
                topRight = 0f
                bottomLeft = 0f
                bottomRight = getCornerRadius()
            }
            LEFT -> {
                topLeft = getCornerRadius()
                topRight = 0f
                bottomLeft = getCornerRadius()
                bottomRight = 0f
            }
            RIGHT -> {
                topLeft = 0f
                topRight = getCornerRadius()
                bottomLeft = 0f
                bottomRight = getCornerRadius()
            }
            else -> {
                topLeft = 0f
                topRight = 0f
                bottomLeft = 0f
                bottomRight = 0f
            }
        }
        return RoundedCornersTransformation(
            topLeft,
            topRight,
            bottomLeft,
            bottomRight
        )
    }
}
