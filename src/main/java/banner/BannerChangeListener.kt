package banner

/**
 * Hears the banner page shown, as an index into the banner's pages.
 */
abstract class BannerChangeListener {
    open fun onPageSelected(position: Int) {
    }
}
