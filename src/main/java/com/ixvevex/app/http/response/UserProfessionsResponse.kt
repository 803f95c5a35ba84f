package com.ixvevex.app.http.response

/**
 * A profession the user can pick on PerfectInformation.
 */
data class UserProfessionsResponse(
    val id: String? = null,
    val desc: String? = null
)
