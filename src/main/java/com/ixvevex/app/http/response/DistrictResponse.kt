package com.ixvevex.app.http.response

/**
 * A province, city or district; children are the next level down.
 */
data class DistrictResponse(
    val id: String? = null,
    val fullname: String? = null,
    val children: List<DistrictResponse?>? = null
)
