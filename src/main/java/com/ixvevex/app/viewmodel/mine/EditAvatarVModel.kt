/*
 * Shows the chosen image in a crop view, upright according to its EXIF orientation, and on confirm
 * writes the crop as a JPEG to the same file it was read from, then returns that path as the
 * result. The image string must be a URI on Android R and above and a file path below R, because
 * both decoding and the file field depend on it. Cropping runs off the main thread, and the
 * activity is finished back on the UI thread.
 */
package com.ixvevex.app.viewmodel.mine

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.view.View

import androidx.annotation.LayoutRes
import androidx.exifinterface.media.ExifInterface

import com.ixvevex.app.databinding.ActivityCutImagesBinding
import com.ixvevex.app.dev.R

import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.utils.doAsync
import io.galvafen.utils.uiThread

import java.io.File
import java.io.IOException

import app.ui.ViewIF

/**
 * @describe 头像剪切
 */
class EditAvatarVModel(private val image: String) : ViewModel<ViewIF<ActivityCutImagesBinding>>() {

    /**
     * Rotation angles in degrees for the EXIF cases, and the JPEG quality used on save.
     */
    companion object {
        private const val NINETY = 90f
        private const val ONE_HUNDRED = 100
        private const val ONE_HUNDRED_AND_EIGHTY = 180f
        private const val TWO_HUNDRED_AND_SEVENTY = 270f
    }

    /**
     * On R and above image is parsed as a URI and only its path part is used, otherwise it is
     * taken as a file path; EXIF is read from this file.
     */
    private val file = File(getFilePath())

    override fun getLayoutId(): Int = R.layout.activity_cut_images

    @Suppress("DEPRECATION")
    private fun getBitmap(): Bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val source = ImageDecoder.createSource(getContext().contentResolver, Uri.parse(image))
        ImageDecoder.decodeBitmap(source) { imageDecoder, _, _ ->
            imageDecoder.isMutableRequired = true
        }
    } else {
        BitmapFactory.decodeFile(image)
    }

    private fun getFilePath() : String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Uri.parse(image).path ?: ""
        } else {
            image
        }
    }

    override fun onViewAttached(view: View) {
        initData()
    }

    /**
     * Decodes the image and corrects its orientation before handing it to the crop view.
     */
    private fun initData() = with(viewIF.binding) {
        val bitmap = getBitmap()
        cropView.setImageBitmap(rotateImage(bitmap, file))
    }

    /**
     * postRotate turns clockwise and createBitmap applies it with filtering, so a 4000x3000 bitmap
     * rotated by 90 comes back as 3000x4000.
     */
    private fun rotateImage(img: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
    }

    private fun rotateImage(img: Bitmap, file: File): Bitmap {
        var bitmap = img;
        val degree: Int
        try {
            val exifInterface = ExifInterface(file)
            degree = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags are handled; ORIENTATION_NORMAL and the flipped or
            // transposed orientations leave the bitmap as decoded.
            when(degree) {
                ExifInterface.ORIENTATION_ROTATE_90 -> bitmap = rotateImage(bitmap, NINETY)
                ExifInterface.ORIENTATION_ROTATE_180 -> bitmap = rotateImage(bitmap, ONE_HUNDRED_AND_EIGHTY)
                ExifInterface.ORIENTATION_ROTATE_270 -> bitmap = rotateImage(bitmap, TWO_HUNDRED_AND_SEVENTY)
            }
        } catch (e: IOException) {
            // If the EXIF data can't be read, the unrotated bitmap is returned.
            e.printStackTrace()
        }
        return bitmap;
    }

    fun actionCancel() {
        viewIF.activity.finish()
    }

    fun actionDetermine() {
        doAsync {
            // The whole crop-and-save chain, ending in get(), runs inside doAsync, and the
            // uiThread block below runs only after it returns.
            viewIF.binding.cropView.extensions()
                .crop()
                .quality(ONE_HUNDRED)
                .format(Bitmap.CompressFormat.JPEG)
                .into(file)
                .get()
            uiThread {
                // The caller reads the saved image path from the data extra of this activity's own
                // intent.
                viewIF.activity.intent.putExtra("data", file.absolutePath)
                viewIF.activity.setResult(Activity.RESULT_OK, viewIF.activity.intent)
                viewIF.activity.finish()
            }
        }
    }
}
