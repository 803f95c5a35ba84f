package com.ixvevex.app.http.response

/**
 * A knowledge circle; userList holds its experts.
 */
data class CircleDetailResponse(
    val id: Int? = null,
    val avatar: String? = null,
    val name: String? = null,
    val info: String? = null,
    val background: String? = null,
    val userList: MutableList<UserInformationResponse>? = null,
    val dynamicNumber: Int = 0,
    val likeNumber: Int = 0
)
