package com.ixvevex.app.http.request

/**
 * Changes the logged-in user's password (AesCipher hex) with an SMS code.
 */
data class UpdatePasswordRequest(
    val phone: String?,
    val password: String,
    val code: String?
)
