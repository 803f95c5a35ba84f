package lazyload

/**
 * A page that loads its data lazily, through its [lazyHelper].
 */
interface LazyHandler {
    val lazyHelper: LazyHelper
}
