package com.ixvevex.app.http.response

/**
 * A course in a list.
 */
data class CourseResponse(
    val id: Long? = null,
    val title: String = "",
    val cover: String = "",
    val teacherList: List<TeacherResponse>? = null
)
