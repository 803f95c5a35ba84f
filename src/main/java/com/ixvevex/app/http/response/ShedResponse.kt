package com.ixvevex.app.http.response

/**
 * One of the user's greenhouses.
 */
data class ShedResponse(
    val id: Int = 0,
    val name: String = ""
)
