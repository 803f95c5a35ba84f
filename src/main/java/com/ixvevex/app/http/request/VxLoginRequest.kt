package com.ixvevex.app.http.request

/**
 * WeChat login with the code the WeChat sign-in returned.
 */
data class VxLoginRequest(
    val code: String?
)
