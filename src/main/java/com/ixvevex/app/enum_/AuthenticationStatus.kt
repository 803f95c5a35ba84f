package com.ixvevex.app.enum_

/**
 * State of an identity audit (AuthAuditResponse.status): NO under review, PASS passed, REASON rejected.
 */
enum class AuthenticationStatus(val status: Int) {
    NO(0),
    PASS(1),
    REASON(2)
}
