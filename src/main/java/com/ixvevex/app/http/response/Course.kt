package com.ixvevex.app.http.response

/**
 * A course in a teacher's course list.
 */
data class Course(
    val id: Long? = null,
    val title: String? = null,
    val cover: String? = null
)
