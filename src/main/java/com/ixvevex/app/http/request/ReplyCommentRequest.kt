package com.ixvevex.app.http.request

/**
 * A reply to the comment commentId under a post.
 */
data class ReplyCommentRequest(
    val content: String,
    val commentId: Int
)
