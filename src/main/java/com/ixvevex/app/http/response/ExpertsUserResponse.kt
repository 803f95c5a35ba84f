package com.ixvevex.app.http.response

/**
 * An expert the user can consult; id is also the IM user id.
 */
data class ExpertsUserResponse(
    val id: Long? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val description: String? = null
)
