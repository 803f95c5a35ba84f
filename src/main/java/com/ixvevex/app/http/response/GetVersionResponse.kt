package com.ixvevex.app.http.response

/**
 * The newest published app version, digits and dots (e.g. "1.0.2").
 */
data class GetVersionResponse(
    val no: String? = null
)
