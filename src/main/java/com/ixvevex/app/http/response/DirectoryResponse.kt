package com.ixvevex.app.http.response

/**
 * A course chapter; video is its URL and runtime its length in seconds.
 */
data class DirectoryResponse(
    val id: Long? = null,
    val courseId: Long? = null,
    val title: String? = null,
    val content: String? = null,
    val runtime: Int? = null,
    val video: String? = null
)
