package com.ixvevex.app.http.response

/**
 * Search results of every kind.
 */
data class SearchAllResponse(
    val courses: List<CourseResponse>? = null,
    val informations: List<InformationResponse>? = null,
    val wikis: List<WikiResponse>? = null,
    val dynamics: List<DynamicResponse>? = null
)
