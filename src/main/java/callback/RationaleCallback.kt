package callback

/**
 * Told, before the system dialog shows, which permissions the user refused before and should get
 * an explanation for.
 */
fun interface RationaleCallback {
    fun onRationale(permissions: List<String>)
}
