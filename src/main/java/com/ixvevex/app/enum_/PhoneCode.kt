package com.ixvevex.app.enum_

/**
 * What an SMS code is asked for (PhoneCodeRequest.type).
 */
enum class PhoneCode(val type: Int) {
    REGISTERED(1),
    VX(2),
    FORGET_PASSWORD(3),
    RESET_PASSWORD(4),
    IDENTITY(5)
}
