package io.galvafen.screen.pattern

/**
 * The screen side a design size refers to.
 */
enum class AdapterPattern {
    /** The short side, the width of a portrait screen. */
    DESIGN_WIDTH
}
