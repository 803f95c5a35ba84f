package com.ixvevex.app.http.response

/**
 * status is true when the phone already has an account with a password.
 */
data class BindPhoneCheckResponse(
    val status: Boolean? = null
)
