package com.ixvevex.app.enum_

/**
 * The user's gender (UserInformationRequest.gender).
 */
enum class Gender(val type: Int) {
    MAN(1),
    WOMEN(2),
    NONE(0)
}
