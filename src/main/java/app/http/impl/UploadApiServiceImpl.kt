package app.http.impl

import app.http.service.UploadApi
import http.RetrofitHolder

/**
 * The upload endpoints (UploadApi) over the app's Retrofit client.
 */
class UploadApiServiceImpl private constructor(api: UploadApi) : UploadApi by api {
    companion object {
        fun get() = UploadApiServiceImpl(RetrofitHolder.retrofit.create(UploadApi::class.java))
    }
}
