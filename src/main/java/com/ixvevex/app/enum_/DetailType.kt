package com.ixvevex.app.enum_

/**
 * Kind of a liked or browsed thing (the type of collection and history rows).
 */
enum class DetailType(val type: Int) {
    COURES(1),
    WIKI(2),
    DYNAMIC(3),
    New(4)
}
