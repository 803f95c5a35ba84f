package com.ixvevex.app.context.initializer

import android.app.Application
import app.config.AppConfigHolder
import app.config.ConfigHolder
import app.helper.ToastUtil
import app.log.LoggerFacade
import com.ixvevex.app.view.login.LogInActivity
import config.ConfigStore
import http.RetrofitHolder
import initializer.Initializer
import initializer.InitializerFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the app's HTTP client: Retrofit with Gson and RxJava3 over OkHttp, against the base URL
 * setting (system property app.base.url, default http://127.0.0.1:8080/). Each request carries the
 * stored login token (ConfigStore "sp_token") as the Authorization header. Request errors are
 * toasted and logged.
 */
class HttpApplicationInitializer private constructor() : Initializer {

    override fun initialize(application: Application) {
        ConfigStore.init(application)
        ConfigHolder.config.toast = { ToastUtil.show(it) }
        ConfigHolder.config.logger = { LoggerFacade.e(it) }
        AppConfigHolder.get().configAccess().goLogin = { AndroidSchedulers.mainThread().scheduleDirect { LogInActivity.start(application) } }
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = ConfigStore.get("sp_token").orEmpty()
                val request = chain.request()
                chain.proceed(if (token.isEmpty()) request else request.newBuilder().header("Authorization", token).build())
            }
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        RetrofitHolder.retrofit = Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    companion object : InitializerFactory<HttpApplicationInitializer> {
        const val BASE_URL_SETTING = "app.base.url"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

        fun baseUrl(): String = System.getProperty(BASE_URL_SETTING) ?: DEFAULT_BASE_URL

        /** Host of the fixed web-view pages (admin/webview/...): the base-URL setting. */
        fun webBase(): String = baseUrl()

        override fun createInitializer(parameter: Map<String, Any>) = HttpApplicationInitializer()
    }
}
