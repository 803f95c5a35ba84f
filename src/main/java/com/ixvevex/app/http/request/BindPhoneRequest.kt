package com.ixvevex.app.http.request

/**
 * Binds a phone to a WeChat login; both passwords are AesCipher hex.
 */
data class BindPhoneRequest(
    val code: String?,
    val againPassword: String,
    val password: String,
    val phone: String
)
