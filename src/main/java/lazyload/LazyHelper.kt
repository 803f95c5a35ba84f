package lazyload

/**
 * Calls [LazyLoadListener.lazyLoadData] once, the first time the page is both attached to its view
 * and shown. [canLoad] is true from then on.
 */
class LazyHelper(private val listener: LazyLoadListener) {
    private var attached = false
    private var shown = false
    private var loaded = false

    fun canLoad(): Boolean = loaded

    /**
     * Called by the adapter each time the page is bound to a view.
     */
    fun onAttached() {
        attached = true
        loadOnce()
    }

    /**
     * Called by the pager each time the page becomes the current one.
     */
    fun onShown() {
        shown = true
        loadOnce()
    }

    private fun loadOnce() {
        if (attached && shown && !loaded) {
            loaded = true
            listener.lazyLoadData()
        }
    }
}
