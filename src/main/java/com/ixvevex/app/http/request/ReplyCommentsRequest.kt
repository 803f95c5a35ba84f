package com.ixvevex.app.http.request

/**
 * A reply, from the "my comments" list, to the comment id.
 */
data class ReplyCommentsRequest(
    val content: String,
    val id: Long?
)
