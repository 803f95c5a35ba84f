package com.ixvevex.app.http.response

/**
 * A course the user learned; runtime is the seconds learned.
 */
data class CourseLearnRecordResponse(
    val courseId: Long? = null,
    val title: String? = null,
    val cover: String? = null,
    val runtime: Int? = null
)
