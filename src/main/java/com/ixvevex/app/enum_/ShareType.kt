package com.ixvevex.app.enum_

/**
 * Kind of a shared thing (shareRecord type, ShareEntity.type).
 */
enum class ShareType(val type: Int) {
    COURSE(1),
    KNOWLEDGE(2),
    POST(3)
}
