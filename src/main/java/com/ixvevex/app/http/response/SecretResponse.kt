package com.ixvevex.app.http.response

/**
 * Tencent cloud credentials for speech recognition.
 */
data class SecretResponse(
    val appId: String = "",
    val secretId: String = "",
    val secretKey: String = ""
)
