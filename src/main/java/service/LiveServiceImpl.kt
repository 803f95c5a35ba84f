package service

import app.http.service.LiveApi
import http.RetrofitHolder

/**
 * The live endpoints (LiveApi) over the app's Retrofit client.
 */
class LiveServiceImpl private constructor(api: LiveApi) : LiveApi by api {
    companion object {
        fun get() = LiveServiceImpl(RetrofitHolder.retrofit.create(LiveApi::class.java))
    }
}
