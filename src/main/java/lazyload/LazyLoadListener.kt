package lazyload

/**
 * Receives the one lazy load of a page.
 */
interface LazyLoadListener {
    fun lazyLoadData()
}
