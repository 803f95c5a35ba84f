package callback

/**
 * Told which permissions the user refused, before the RequestCallback runs.
 */
fun interface DeniedCallback {
    fun onDenied(deniedPermissions: List<String>)
}
