/*
 * Collects the options for one image load through chained setters and exposes them through getters
 * for an image engine to read. Each source setter stores its value and records its kind in
 * resourceType, so the last source set wins. getResource returns only that last source, while
 * values from earlier setters stay in their fields. Placeholder and error images start from the
 * shared ImageConfig and fall back to a transparent drawable when null.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.imageloader.ImageConfig
import com.ixvevex.app.dev.R
import io.image.engine.ImageEngine
import io.image.enums.ImageResourceType
import io.image.enums.ImageShapeType
import java.io.File

public class ImageRequestBuilder(private var context: Context, private var shapeType: ImageShapeType) {
    private var url = ""
    private var uri: Uri? = null
    private var filePath = ""
    private var file: File? = null
    /**
     * Returned by getResource only when resourceType is DRAWABLE_RES.
     */
    private var drawableRes = R.mipmap.ic_launcher
    private var bitmap: Bitmap? = null
    private var drawable: Drawable? = null
    private var placeholder: Drawable? = ImageConfig.instance.placeholder
    private var errorDrawable: Drawable? = ImageConfig.instance.errorDrawable
    /**
     * Width and height stay -1 unless their setters are called. No check limits the values given.
     */
    private var width = -1
    private var height = -1
    /**
     * No setter changes this, so isAnimated returns true for every builder.
     */
    private var animated = true

    private var cornerRadius: Float = 0f
    /**
     * Stays null until setCorners is called, so getCornerType can return null.
     */
    private var cornerType: ImageEngine.CornerType? = null

    /**
     * While this is NO_SET_DATA, getResource returns null.
     */
    private var resourceType = ImageResourceType.NO_SET_DATA

    public fun setWidth(width: Int): ImageRequestBuilder {
        this.width = width
        return this
    }

    public fun setHeight(height: Int): ImageRequestBuilder {
        this.height = height
        return this
    }

    /**
     * 设置加载的URL地址
     */
    public fun setUrl(url: String): ImageRequestBuilder {
        this.url = url
        resourceType = ImageResourceType.URL
        return this
    }

    /**
     * 设置加载的URI
     */
    public fun setUri(uri: Uri?): ImageRequestBuilder {
        this.uri = uri
        resourceType = ImageResourceType.URI
        return this
    }

    /**
     *
     * 设置加载位图
     */
    public fun setBitmap(bitmap: Bitmap?): ImageRequestBuilder {
        this.bitmap = bitmap
        resourceType = ImageResourceType.BITMAP
        return this
    }

    /**
     *
     * 加载图标
     */
    public fun setDrawable(drawable: Drawable?): ImageRequestBuilder {
        this.drawable = drawable
        resourceType = ImageResourceType.DRAWABLE
        return this
    }

    /**
     *
     * 资源
     */
    public fun setDrawableRes(@DrawableRes drawableRes: Int?): ImageRequestBuilder {
        // A null argument is stored as 0, yet resourceType still switches to DRAWABLE_RES.
        this.drawableRes = drawableRes ?: 0
        resourceType = ImageResourceType.DRAWABLE_RES
        return this
    }

    /**
     * 加载占位图
     */
    public fun setPlaceholder(placeholder: Drawable?): ImageRequestBuilder {
        // A null argument keeps the current value, such as the ImageConfig default, rather than
        // clearing it.
        if (placeholder != null) this.placeholder = placeholder
        return this
    }

    /**
     * 加载错误图标
     */
    public fun setErrorDrawable(errorDrawable: Drawable?): ImageRequestBuilder {
        if (errorDrawable != null) this.errorDrawable = errorDrawable
        return this
    }

    /**
     * 设置文件内容
     */
    public fun setFile(file: File?): ImageRequestBuilder {
        this.file = file
        resourceType = ImageResourceType.FILE
        return this
    }

    /**
     * 设置文件路径
     */
    public fun setFilePath(filePath: String): ImageRequestBuilder {
        this.filePath = filePath
        resourceType = ImageResourceType.FILE_PATH
        return this
    }

    /**
     * 设置圆角配置
     */
    public fun setCorners(type: ImageEngine.CornerType?, radius: Float?): ImageRequestBuilder {
        // A null type means ALL and a null radius means 0f, so setCorners(null, 8f) gives ALL with
        // 8f.
        this.cornerType = type ?: ImageEngine.CornerType.ALL
        this.cornerRadius = radius ?: 0f
        return this
    }

    public fun getCornerType(): ImageEngine.CornerType? {
        return cornerType
    }

    public fun isAnimated(): Boolean {
        return animated
    }

    /**
     * 获取加载的资源
     */
    public fun getResource(): Any? {
        // Picks the field that matches the last source setter. For example, setUrl then setFile
        // returns the file, not the URL.
        return when (resourceType) {
            ImageResourceType.URL -> url
            ImageResourceType.URI -> uri
            ImageResourceType.BITMAP -> bitmap
            ImageResourceType.DRAWABLE -> drawable
            ImageResourceType.DRAWABLE_RES -> drawableRes
            ImageResourceType.FILE -> file
            ImageResourceType.FILE_PATH -> filePath
            ImageResourceType.NO_SET_DATA -> null
        }
    }

    public fun getTransparentDrawable(): Drawable {
        // The !! throws if the resource lookup yields null.
        return ResourcesCompat.getDrawable(context.resources, R.drawable.transparent, null)!!
    }

    /**
     * 获取占位图
     */
    public fun getPlaceholder(): Drawable {
        // The fallback applies only when ImageConfig supplied no placeholder and setPlaceholder
        // was never given a non-null one.
        return placeholder ?: getTransparentDrawable()
    }

    public fun getHeight(): Int {
        return height
    }

    /**
     * 获取错误图标
     */
    public fun getErrorDrawable(): Drawable {
        return errorDrawable ?: getTransparentDrawable()
    }

    public fun getCornerRadius(): Float {
        return cornerRadius
    }

    public fun getResourceType(): ImageResourceType {
        return resourceType
    }

    public fun getShapeType(): ImageShapeType {
        return shapeType
    }

    public fun getUri(): Uri? {
        return uri
    }

    public fun getUrl(): String {
        return url
    }

    public fun getWidth(): Int {
        return width
    }

    public fun isDrawableSource(): Boolean {
        // URL and BITMAP sources fall in neither this group nor isFileSource.
        return resourceType == ImageResourceType.DRAWABLE || resourceType == ImageResourceType.DRAWABLE_RES
    }

    public fun isFileSource(): Boolean {
        return resourceType == ImageResourceType.URI || resourceType == ImageResourceType.FILE || resourceType == ImageResourceType.FILE_PATH
    }
}
