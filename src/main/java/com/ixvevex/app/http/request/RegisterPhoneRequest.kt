package com.ixvevex.app.http.request

/**
 * The device's push registration id.
 */
data class RegisterPhoneRequest(
    val registrationId: String
)
