package tablayout

/**
 * Hears the tab the user chose.
 */
interface OnChooseTabListener {
    fun onChooseTab(position: Int)
}
