package com.ixvevex.app.http.request

/**
 * The SMS check before an identity audit is submitted.
 */
data class CheckAuthRequest(
    val code: String?,
    val phone: String?
)
