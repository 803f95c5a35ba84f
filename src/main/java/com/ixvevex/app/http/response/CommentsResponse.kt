package com.ixvevex.app.http.response

/**
 * A comment on a post with its replies; replyId is the comment a reply answers.
 */
data class CommentsResponse(
    val id: Long? = null,
    val content: String? = null,
    val userId: Long? = null,
    val userAvatar: String? = null,
    val username: String? = null,
    val createdAt: Long? = null,
    val replyId: Long? = null,
    val receiverId: Long? = null,
    val receiverName: String? = null,
    val replyList: List<CommentsResponse> = emptyList()
) {
    var dividerVisible: Boolean = false
}
