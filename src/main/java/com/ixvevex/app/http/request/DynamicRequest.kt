package com.ixvevex.app.http.request

/**
 * A new post in a circle; image holds the comma-joined picture URLs (or a video's cover URL).
 */
data class DynamicRequest(
    val circleId: Int,
    val content: String
) {
    var image: String? = null
    var video: String? = null
    var videoName: String? = null
}
