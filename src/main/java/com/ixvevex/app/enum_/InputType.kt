package com.ixvevex.app.enum_

/**
 * Which profile field an input page edits (also its result code).
 */
enum class InputType(val type: Int) {
    NAME(1),
    DESCRIBE(2),
    ADDRESS(3)
}
