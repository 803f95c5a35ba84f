package com.ixvevex.app.http.response

/**
 * A wiki (knowledge) article with its tags.
 */
data class WikiResponse(
    val id: Long? = null,
    val title: String = "",
    val cover: String? = null,
    val tagList: List<Tag>? = null,
    val isLike: Boolean? = null
) {
    data class Tag(
        val name: String = ""
    )
}
