package com.ixvevex.app.http.request

/**
 * The course types the user picked as interests.
 */
data class InterestedCourseTypeRequest(
    val courseTypeIds: List<String>
)
