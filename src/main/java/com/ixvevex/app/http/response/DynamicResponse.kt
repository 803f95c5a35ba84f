package com.ixvevex.app.http.response

/**
 * A post; image holds comma-joined picture URLs (a video post's cover), video is empty for a
 * picture post.
 */
data class DynamicResponse(
    val id: Long = 0,
    val circleId: Int = 0,
    val circleName: String? = null,
    val userAvatar: String? = null,
    val nickname: String? = null,
    val content: String? = null,
    val isLike: Boolean? = null,
    val image: String = "",
    val video: String = ""
)
