package service

import app.http.service.CommunityApi
import http.RetrofitHolder

/**
 * The community endpoints (CommunityApi) over the app's Retrofit client: posts filtered by circle
 * and keyword (title), the circle list and five recommended posts.
 */
class DynamicServiceImpl private constructor(api: CommunityApi) : CommunityApi by api {

    fun getDynamicPageWithDefaults(circleId: Int? = null, title: String? = null, page: Int, size: Int) =
        getDynamicPage(circleId, title, page, size)

    fun getCircleList(page: Int, pageSize: Int) = getKnowledgePage(null, page, pageSize)

    fun getRecommendDynamicPage() = getRecommendDynamicPage(null, null, 5)

    companion object {
        fun get() = DynamicServiceImpl(RetrofitHolder.retrofit.create(CommunityApi::class.java))
    }
}
