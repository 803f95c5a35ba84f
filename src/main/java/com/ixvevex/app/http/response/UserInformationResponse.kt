package com.ixvevex.app.http.response

/**
 * The user's profile, as stored in UserInfoTable; login and bind answers add the token.
 */
data class UserInformationResponse(
    val id: Long? = null,
    val token: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val phone: String? = null,
    val birthdayString: String? = null,
    val anchor: Boolean? = null,
    val identity: List<String>? = null,
    val name: String? = null,
    val gender: Int? = null,
    val description: String? = null,
    val plantField: String? = null,
    val province: String? = null,
    val city: String? = null,
    val area: String? = null,
    val town: String? = null,
    val address: String? = null,
    val professionDesc: String? = null,
    val isExpert: Boolean? = null,
    val isVipFarmer: Boolean? = null,
    val createdAt: Long? = null
)
