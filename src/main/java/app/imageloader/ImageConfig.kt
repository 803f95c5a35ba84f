package app.imageloader

import android.graphics.drawable.Drawable

/**
 * App-wide defaults of image requests: the drawables shown while loading and on failure (none
 * unless set; requests then show a transparent drawable).
 */
class ImageConfig private constructor() {
    var placeholder: Drawable? = null
    var errorDrawable: Drawable? = null

    companion object {
        val instance = ImageConfig()
    }
}
