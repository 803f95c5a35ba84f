package service

import app.http.service.WeatherApi
import http.RetrofitHolder

/**
 * The weather endpoint (WeatherApi) over the app's Retrofit client.
 */
class WeatherServiceProvider private constructor(api: WeatherApi) : WeatherApi by api {
    companion object {
        fun get() = WeatherServiceProvider(RetrofitHolder.retrofit.create(WeatherApi::class.java))
    }
}
