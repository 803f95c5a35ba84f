package com.ixvevex.app.http.request

/**
 * A comment on the post whose id is dynamic.
 */
data class CommentRequest(
    val content: String,
    val dynamic: Long
)
