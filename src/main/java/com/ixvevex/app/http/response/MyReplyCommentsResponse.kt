package com.ixvevex.app.http.response

/**
 * A comment the user wrote or received.
 */
data class MyReplyCommentsResponse(
    val id: Long? = null,
    val userId: Long? = null,
    val username: String? = null,
    val receiverId: Long? = null,
    val receiverName: String? = null,
    val content: String? = null,
    val createdAt: Long? = null
)
