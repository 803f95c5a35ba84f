package com.ixvevex.app.enum_

/**
 * Which tab the search page opens on.
 */
enum class SearchType(val type: Int) {
    HOME(0),
    COURSE(1),
    DYNAMIC(2)
}
