package com.ixvevex.app.http.response

/**
 * A teacher with the courses taught.
 */
data class TeacherResponse(
    val id: Long? = null,
    val avatar: String? = null,
    val name: String? = null,
    val desc: String? = null,
    val courseNum: Int? = null,
    val courseList: List<Course>? = null
)
