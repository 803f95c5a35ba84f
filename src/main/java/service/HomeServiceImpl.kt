package service

import app.http.service.HomeApi
import http.RetrofitHolder

/**
 * The home endpoints (HomeApi) over the app's Retrofit client.
 */
class HomeServiceImpl private constructor(api: HomeApi) : HomeApi by api {
    companion object {
        fun get() = HomeServiceImpl(RetrofitHolder.retrofit.create(HomeApi::class.java))
    }
}
