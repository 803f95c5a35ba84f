/*
 * Keeps two pieces of state: a viewport rectangle centred in the view and a matrix that maps
 * bitmap pixels to view pixels. fit() resets both whenever the bitmap or the view size changes.
 * Drags and pinches add translations or scales to the matrix, and keepCovered() then shifts it
 * back onto the viewport. onDraw paints the bitmap through the matrix and dims the four bands
 * around the viewport. A crop inverts the matrix to find the bitmap pixels under the viewport and
 * writes them out.
 */
package ui.cropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import java.io.File
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

/**
 * Shows a bitmap under a fixed viewport (ratio, padding, overlay colour and zoom limits from
 * [CropViewOptions]); the bitmap is dragged and pinch-zoomed but always covers the viewport, and
 * `extensions().crop()` writes what lies inside the viewport to a file.
 */
class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val options = CropViewOptions.fromAttributes(context, attrs)
    private val imageMatrix = Matrix()
    private val viewport = RectF()
    private val overlayPaint = Paint().apply { color = options.overlayColor }
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var bitmap: Bitmap? = null
    /**
     * Scale at which the bitmap just covers the viewport; pinch zoom never goes below it and never
     * above it times options.maxScale.
     */
    private var baseScale = 1f
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = currentScale()
            // The factor is clamped so the resulting scale stays within baseScale to
            // baseScale·maxScale; e.g. baseScale 0.5, maxScale 4 and current scale 1.0 allow
            // factors from 0.5 to 2.
            val factor = detector.scaleFactor.coerceIn(baseScale / scale, baseScale * options.maxScale / scale)
            imageMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            keepCovered()
            return true
        }
    })

    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        fit()
    }

    fun extensions() = Extensions()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    /**
     * Places the viewport in the middle and scales the bitmap to just cover it.
     */
    private fun fit() {
        val image = bitmap
        if (image == null || width == 0 || height == 0) {
            invalidate()
            return
        }
        val padding = options.viewportPadding.toFloat()
        // A ratio of zero or less means "use the bitmap's own ratio". With a 1080×1920 view,
        // padding 40 and ratio 1, the viewport is min(1000, 1840) = 1000 px square.
        val ratio = if (options.viewportRatio > 0f) options.viewportRatio else image.width.toFloat() / image.height
        val viewportWidth = minOf(width - 2 * padding, (height - 2 * padding) * ratio)
        val viewportHeight = viewportWidth / ratio
        viewport.set((width - viewportWidth) / 2, (height - viewportHeight) / 2, (width + viewportWidth) / 2, (height + viewportHeight) / 2)
        // The larger of the two scales makes the bitmap cover the viewport on both axes; a
        // 2000×1000 bitmap in a 1000 px viewport gets max(0.5, 1.0) = 1.0, so its width overflows.
        baseScale = maxOf(viewportWidth / image.width, viewportHeight / image.height)
        imageMatrix.setScale(baseScale, baseScale)
        imageMatrix.postTranslate(viewport.centerX() - image.width * baseScale / 2, viewport.centerY() - image.height * baseScale / 2)
        invalidate()
    }

    /**
     * Reading only MSCALE_X is enough because the matrix only ever gets equal x/y scales and
     * translations.
     */
    private fun currentScale(): Float = FloatArray(9).also { imageMatrix.getValues(it) }[Matrix.MSCALE_X]

    /**
     * Moves the bitmap back so that no part of the viewport is left uncovered.
     */
    private fun keepCovered() {
        val image = bitmap ?: return
        val rect = RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()).also { imageMatrix.mapRect(it) }
        // If the bitmap's left edge has moved inside the viewport, it is pulled left. Otherwise,
        // if its right edge falls short, it is pushed right by the gap. Example: the viewport
        // spans 40–1040 and the bitmap spans 60–2060, so dx = −20.
        val dx = if (rect.left > viewport.left) viewport.left - rect.left else maxOf(0f, viewport.right - rect.right)
        val dy = if (rect.top > viewport.top) viewport.top - rect.top else maxOf(0f, viewport.bottom - rect.bottom)
        imageMatrix.postTranslate(dx, dy)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val image = bitmap ?: return
        canvas.drawBitmap(image, imageMatrix, bitmapPaint)
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, w, viewport.top, overlayPaint)
        canvas.drawRect(0f, viewport.bottom, w, h, overlayPaint)
        canvas.drawRect(0f, viewport.top, viewport.left, viewport.bottom, overlayPaint)
        canvas.drawRect(viewport.right, viewport.top, w, viewport.bottom, overlayPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Dragging is ignored while a pinch is in progress. lastX/lastY are updated on every
        // event, including the press, so the first move's delta starts from the touch-down point.
        if (event.actionMasked == MotionEvent.ACTION_MOVE && event.pointerCount == 1 && !scaleDetector.isInProgress) {
            imageMatrix.postTranslate(event.x - lastX, event.y - lastY)
            keepCovered()
        }
        lastX = event.x
        lastY = event.y
        return true
    }

    /**
     * The part of the bitmap inside the viewport, or null without a bitmap.
     */
    private fun cropBitmap(): Bitmap? {
        val image = bitmap ?: return null
        val inverse = Matrix().also { imageMatrix.invert(it) }
        val area = RectF(viewport).also { inverse.mapRect(it) }
        // The clamps keep the rectangle inside the bitmap and at least 1 px wide and high, as
        // Bitmap.createBitmap requires.
        val left = area.left.toInt().coerceIn(0, image.width - 1)
        val top = area.top.toInt().coerceIn(0, image.height - 1)
        val right = area.right.toInt().coerceIn(left + 1, image.width)
        val bottom = area.bottom.toInt().coerceIn(top + 1, image.height)
        return Bitmap.createBitmap(image, left, top, right - left, bottom - top)
    }

    inner class Extensions {
        fun crop() = CropRequest()
    }

    /**
     * Writes the cropped bitmap in [format] at [quality] (0 to 100).
     */
    inner class CropRequest {
        private var quality = 100
        private var format = Bitmap.CompressFormat.JPEG

        fun quality(quality: Int) = apply { this.quality = quality }

        fun format(format: Bitmap.CompressFormat) = apply { this.format = format }

        /**
         * Writes at once on the calling thread; the returned future is already done.
         */
        fun into(file: File): Future<Unit> = FutureTask {
            // An exception here is caught by FutureTask and rethrown from get() as an
            // ExecutionException, not from into().
            val cropped = cropBitmap() ?: throw IllegalStateException("no image to crop")
            file.outputStream().use { cropped.compress(format, quality, it) }
            Unit
        }.also { it.run() }
    }
}
