package com.ixvevex.app.http.response

/**
 * A home banner; type is a BannerRedirect type and path the course, news or wiki id or the URL.
 */
data class BannerResponse(
    val name: String = "",
    val image: String? = null,
    val type: Int = 0,
    val path: String = ""
)
