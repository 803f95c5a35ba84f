package serviceimpl

import app.http.service.UserApi
import http.RetrofitHolder

/**
 * The "mine" endpoints (UserApi) over the app's Retrofit client; the short forms ask without a
 * type filter and for the release (false) version.
 */
class MyInformationServiceImpl private constructor(api: UserApi) : UserApi by api {

    fun getVersion() = getVersion(false)

    fun getBrowsingHistory(page: Int, size: Int) = getBrowsingHistory(page, size, null)

    fun getCollection(page: Int, size: Int) = getCollection(page, size, null)

    companion object {
        fun get() = MyInformationServiceImpl(RetrofitHolder.retrofit.create(UserApi::class.java))
    }
}
