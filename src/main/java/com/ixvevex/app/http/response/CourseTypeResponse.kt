package com.ixvevex.app.http.response

/**
 * A course type; isSelect says whether the user picked it as an interest, select is the
 * client's choice in the interest dialog.
 */
data class CourseTypeResponse(
    val id: String = "",
    val name: String = "",
    val cover: String? = null,
    val weight: Int? = null,
    val isSelect: Boolean = false
) {
    var select: Boolean = false
}
