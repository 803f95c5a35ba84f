package com.ixvevex.app.http.response

/**
 * A wiki category; id -1 is the client's "All".
 */
data class WikiTypeResponse(
    val code: String = "",
    val id: Int = 0,
    val name: String = "",
    val sort: Int = 0
)
