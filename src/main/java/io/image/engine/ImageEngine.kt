package io.image.engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.ImageRequestBuilder

/**
 * An image loading library behind ImageLoader: shows the image a request describes in a view or
 * hands it to a callback.
 */
interface ImageEngine {
    fun displayCircleImage(target: ImageView?, param: ImageRequestBuilder)
    fun displayRoundImage(target: ImageView?, param: ImageRequestBuilder)
    fun displaySquareImage(context: Context, param: ImageRequestBuilder, callback: (Drawable) -> Unit)
    fun displaySquareImage(target: ImageView?, param: ImageRequestBuilder)
    fun displayVideoFrame(target: ImageView?, param: ImageRequestBuilder)

    /**
     * Loads the image on the calling thread; null when there is none.
     */
    fun downloadImage(context: Context?, param: ImageRequestBuilder): Bitmap?

    /**
     * Which corners a rounded image rounds.
     */
    enum class CornerType {
        ALL, TOP, TOP_LEFT, TOP_RIGHT, BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, RIGHT
    }
}
