package com.ixvevex.app.http.request

/**
 * Phone login; password is AesCipher hex.
 */
data class LogInRequest(
    val phone: String?,
    val password: String
)
