package screen

import io.galvafen.screen.pattern.AdapterPattern

/**
 * How ScreenAdapter scales the density.
 */
sealed class Strategy {
    /** The [pattern] side of the screen measures [designSize] dp, as in the design drafts. */
    class Design(val pattern: AdapterPattern, val designSize: Float) : Strategy()
}
