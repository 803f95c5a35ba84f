/*
 * Adapts a RequestCallback to a PermissionResult lambda, reporting allAreGranted together with the
 * list that was requested; the granted and denied lists it receives are not passed on.
 */
package app.permission

import callback.RequestCallback
import io.galvafen.PermissionResult

class PermissionResultCallback(
    private val callback: (PermissionResult) -> Unit,
    private val permissions: List<String>
) :
    RequestCallback {
    override fun onResult(
        allAreGranted: Boolean,
        grantedPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>
    ) {
        callback.invoke(PermissionResult(allAreGranted, permissions))
    }
}
