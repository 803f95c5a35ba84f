package com.ixvevex.app.enum_

/**
 * A user identity, as held in the identity lists.
 */
enum class IdentityType(val type: String) {
    SUPPLIER("supplier"),
    FARME("farmer"),
    PURCHASER("purchaser"),
    ORDINARY("ordinary"),
    EXPERTS("experts"),
    NONE("")
}
