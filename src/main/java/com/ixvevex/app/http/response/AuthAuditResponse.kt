package com.ixvevex.app.http.response

/**
 * The user's identity audit; status is an AuthenticationStatus status.
 */
data class AuthAuditResponse(
    val status: Int? = null,
    val identity: List<String>? = null,
    val passIdentity: List<String>? = null,
    val notPassIdentity: List<String>? = null,
    val realName: String? = null,
    val idCardNumber: String? = null,
    val idCardPhotoFront: String? = null,
    val idCardPhotoBack: String? = null,
    val rejectReason: String? = null,
    val editable: Boolean? = null
)
