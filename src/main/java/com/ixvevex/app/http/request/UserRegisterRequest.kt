package com.ixvevex.app.http.request

/**
 * Registration with an SMS code; password is AesCipher hex.
 */
data class UserRegisterRequest(
    val password: String,
    val phone: String?,
    val code: String?
)
