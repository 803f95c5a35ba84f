package com.ixvevex.app.http.response

/**
 * A news category.
 */
data class InformationTypeResponse(
    val id: Int = 0,
    val name: String = ""
)
