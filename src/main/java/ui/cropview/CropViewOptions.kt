/*
 * Holds the display and zoom settings for a crop view, with setters that normalize non-positive
 * ratio and scale values. fromAttributes builds an instance from XML and sends each value it reads
 * through the same setters, so XML and code get the same normalization.
 */
package ui.cropview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

class CropViewOptions {

    var viewportRatio = 0f
        /**
         * Set viewport aspect ratio
         * Values not greater than 0 become 0
         */
        set(value) {
            // For example, a ratio of -1.5 is stored as 0.
            field = if (value <= 0f) 0f else value
        }
    var maxScale = defaultMaxScale
        /**
         * Set maximum scale (zoom)
         * Values not greater than 0 fall back to the default
         */
        set(value) {
            // For example, 0 or -2 becomes 10, the defaultMaxScale.
            field = if (value <= 0f) defaultMaxScale else value
        }
    var minScale = 0f
        /**
         * Set minimum scale (zoom)
         * Values not greater than 0 fall back to the default
         */
        set(value) {
            // defaultMinScale is 0, so in effect any non-positive value is stored as 0.
            field = if (value <= 0f) defaultMinScale else value
        }
    var viewportPadding: Int = 0
    /**
     * 0xC8000000 does not fit in Int, so the literal is a Long, and toInt keeps its low 32 bits as
     * the packed color.
     */
    var overlayColor = 0xC8000000.toInt()
    var cornerRadius: Int = 0
    var strokeColor: Int = Color.TRANSPARENT
    var strokeWidth: Float = 2f
    var strokeInterval: Float = 20f
    var shape: Int = defaultShape

    companion object {
        private val defaultShape = 0

        const val defaultMaxScale = 10f
        const val defaultMinScale = 0f

        /**
         * Create options object from XML attributes
         *
         * @param attrs   XML Attributes of CropView
         * @return CropViewOptions with initial values from attributes set
         */
        fun fromAttributes(context: Context, attrs: AttributeSet?): CropViewOptions {
            val options = CropViewOptions()

            // Without attributes the defaults are returned and no TypedArray is obtained.
            attrs ?: return options
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CropView)

            options.viewportRatio = typedArray.getFloat(
                R.styleable.CropView_cropviewViewportRatio,
                0.0f
            )
            // An XML value of 0 goes through the setter and becomes defaultMaxScale.
            options.maxScale = typedArray.getFloat(
                R.styleable.CropView_cropviewMaxScale,
                defaultMaxScale
            )
            options.minScale = typedArray.getFloat(
                R.styleable.CropView_cropviewMinScale,
                defaultMinScale
            )
            options.overlayColor = typedArray.getColor(
                R.styleable.CropView_cropviewViewportOverlayColor,
                0xC8000000.toInt()
            )
            // getDimensionPixelSize rounds and makes any non-zero size at least one pixel, while
            // getDimensionPixelOffset, used for the corner radius, truncates.
            options.viewportPadding = typedArray.getDimensionPixelSize(
                R.styleable.CropView_cropviewViewportOverlayPadding,
                0
            )
            options.cornerRadius = typedArray.getDimensionPixelOffset(
                R.styleable.CropView_cropviewViewportCornerRadius,
                0
            )

            options.strokeColor = typedArray.getColor(
                R.styleable.CropView_cropviewStrokeColor,
                Color.TRANSPARENT
            )
            // getDimension returns unrounded pixels, and the 2f and 20f defaults are used as
            // pixels without conversion.
            options.strokeWidth =
                typedArray.getDimension(R.styleable.CropView_cropviewStrokeWidth, 2f)
            options.strokeInterval =
                typedArray.getDimension(R.styleable.CropView_cropviewStrokeInterval, 20f)
            options.shape = typedArray.getInt(
                R.styleable.CropView_cropviewShape,
                defaultShape
            )
            // Recycle only after every read, since the TypedArray must not be used afterwards.
            typedArray.recycle()

            return options
        }
    }
}
