package com.ixvevex.app.http.request

/**
 * Sets a new password (AesCipher hex) with an SMS code.
 */
data class ForgetPasswordRequest(
    val phone: String?,
    val password: String,
    val code: String?
)
