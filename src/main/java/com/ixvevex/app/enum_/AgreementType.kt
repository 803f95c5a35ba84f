package com.ixvevex.app.enum_

/**
 * Which agreement the agreement page shows.
 */
enum class AgreementType(val type: Int) {
    USER_AGREEMENT(1),
    PRIVACY_AGREEMENT(2)
}
