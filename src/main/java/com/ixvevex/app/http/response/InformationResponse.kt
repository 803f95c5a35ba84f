package com.ixvevex.app.http.response

/**
 * A news item.
 */
data class InformationResponse(
    val id: Long? = null,
    val title: String? = null,
    val image: String? = null,
    val typeName: String? = null,
    val createdAt: Long? = null
)
