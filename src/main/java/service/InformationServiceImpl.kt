package service

import app.http.service.InformationApi
import http.RetrofitHolder

/**
 * The news endpoints (InformationApi) over the app's Retrofit client; the news page takes an
 * optional title keyword and type (typeId).
 */
class InformationServiceImpl private constructor(api: InformationApi) : InformationApi by api {

    fun getInformationPageWithDefaults(page: Int, size: Int, title: String? = null, typeId: Int? = null) =
        getInformationPage(page, size, title, typeId)

    companion object {
        fun get() = InformationServiceImpl(RetrofitHolder.retrofit.create(InformationApi::class.java))
    }
}
