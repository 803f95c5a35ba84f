package com.ixvevex.app.http.request

/**
 * Asks for an SMS code; type is a PhoneCode type.
 */
data class PhoneCodeRequest(
    val phone: String?,
    val type: Int
)
