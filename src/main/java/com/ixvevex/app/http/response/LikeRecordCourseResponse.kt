package com.ixvevex.app.http.response

/**
 * The like state after a like toggle (course, post or wiki).
 */
data class LikeRecordCourseResponse(
    val isLike: Boolean? = null
)
