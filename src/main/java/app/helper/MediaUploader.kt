/*
 * Uploads one image or video in two requests. It first asks the server for upload parameters for
 * the media type and extension, then posts the returned form fields plus the file as multipart
 * data to the returned upload URL. Once the upload emits, the result is the access URL from the
 * first response. The prefix and extension helpers feed both requests.
 */
package app.helper

import com.ixvevex.app.http.response.UploadParameterResponse

import app.http.impl.UploadApiServiceImpl
import app.http.transformer.RequestTransformers

import io.reactivex.rxjava3.core.Observable

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object MediaUploader {
    fun createFilePart(file: File?, isVideo: Boolean = false): MultipartBody.Part {
        val requestBody = file!!
            .asRequestBody((getMediaTypePrefix(isVideo) + getFileExtension(isVideo).drop(1)).toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("file", file.name, requestBody)
    }

    fun getMediaTypePrefix(isVideo: Boolean): String = when {
        isVideo -> "video/"
        else -> "image/"
    }

    fun getFileExtension(isVideo: Boolean): String = when {
        isVideo -> ".mp4"
        else -> ".jpeg"
    }

    fun createTextBody(s: String): RequestBody =
        s.toRequestBody("text/plain".toMediaTypeOrNull())


    fun uploadMedia(
        file: File?,
        isVideo: Boolean = false
    ): Observable<String> {
        // This is set inside flatMap and read by the final map, which carries the access URL past
        // the upload call.
        var address: String? = null

        return UploadApiServiceImpl.get()
            .getUpload(
                getMediaTypePrefix(isVideo),
                getFileExtension(isVideo)
            )
            .compose(RequestTransformers.requestTransformer())
            .flatMap { response: UploadParameterResponse ->
                // 准备表单请求体
                val formBody = response.form.mapValues { createTextBody(it.value) }
                    .toMutableMap()
                    .apply { remove("file") }

                // 设置访问地址
                address = response.accessUrl

                // 执行上传请求
                UploadApiServiceImpl.get().upload(
                    response.uploadUrl,
                    formBody,
                    createFilePart(file, isVideo)
                )
            }
            .map { address.orEmpty() }
    }
}
