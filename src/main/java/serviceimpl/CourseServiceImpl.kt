package serviceimpl

import app.http.service.CourseService
import http.RetrofitHolder

/**
 * The classroom endpoints (CourseService) over the app's Retrofit client, with the course page
 * filtered by type ids (getCoursePage) or by a search keyword (getData).
 */
class CourseServiceImpl private constructor(api: CourseService) : CourseService by api {

    fun getCoursePage(classifyIds: List<String>, pageNumber: Int, pageSize: Int) =
        getCoursePage(classifyIds, pageNumber, pageSize, null)

    fun getData(keyword: String, page: Int, pageSize: Int) = getCoursePage(null, page, pageSize, keyword)

    companion object {
        fun get() = CourseServiceImpl(RetrofitHolder.retrofit.create(CourseService::class.java))
    }
}
