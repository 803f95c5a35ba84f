package com.ixvevex.app.http.response

/**
 * Where to post a file (uploadUrl, with the form fields) and the URL it is read from after.
 */
data class UploadParameterResponse(
    val uploadUrl: String = "",
    val accessUrl: String = "",
    val form: Map<String, String> = emptyMap()
)
