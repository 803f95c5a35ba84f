package callback

/**
 * Receives the answer to a PermissionHelper request.
 */
interface RequestCallback {
    fun onResult(
        allAreGranted: Boolean,
        grantedPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>
    )
}
