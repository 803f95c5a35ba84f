package service

import app.http.service.ApiService
import http.RetrofitHolder

/**
 * The planting-calendar endpoints (ApiService) over the app's Retrofit client.
 */
class CalendarServiceImpl private constructor(api: ApiService) : ApiService by api {
    companion object {
        fun get() = CalendarServiceImpl(RetrofitHolder.retrofit.create(ApiService::class.java))
    }
}
