/*
 * Checks and requests runtime permission groups from an activity. Each request function takes one
 * PermissionsGather list. When every permission in it is already granted, the function answers at
 * once. Otherwise it hands the list to the PermissionHelper builder and wraps the result lambda in
 * PermissionResultCallback. In both paths the lambda receives the full requested list, not only
 * the granted part.
 */
package app.permission

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import callback.DeniedCallback
import callback.RationaleCallback
import io.galvafen.PermissionResult
import io.galvafen.PermissionsGather
import permissions.PermissionHelper

/**
 * Runs the same check as hasAllPermissions on the gather's value list.
 */
fun Activity.hasPermissions(permissions: PermissionsGather): Boolean {
    return hasAllPermissions(permissions.value)
}

fun Activity.hasAllPermissions(permissions: List<String>): Boolean {
    // Checks every permission with no early exit; an empty list yields true.
    var granted = true
    for (permission in permissions) {
        val status = PermissionHelper.isGranted(this, permission)
        if (!status) {
            granted = false
        }
    }
    return granted
}


/**
 * The rationale and denied callbacks default to null, so callers can pass just the result lambda,
 * usually as a trailing lambda.
 */
fun Activity.requestStorage(
    rationale: RationaleCallback? = null,
    deniedCallback: DeniedCallback? = null,
    resultCallback: (PermissionResult) -> Unit
) {
    val permissions = PermissionsGather.STORAGE.value
    // On this path the lambda is called synchronously on the caller's thread, and PermissionHelper
    // is never reached.
    if (this.hasAllPermissions(permissions)) {
        resultCallback.invoke(PermissionResult(true, permissions))
    } else {
        // The cast throws ClassCastException unless the activity is a FragmentActivity, so these
        // functions need one. The rationale and denied callbacks are passed through as given,
        // including null.
        PermissionHelper.from(this as FragmentActivity)
            .permissions(permissions)
            .onRationale(rationale)
            .onDenied(deniedCallback)
            .request(
                PermissionResultCallback(
                    resultCallback,
                    permissions
                )
            )
    }
}

fun Activity.requestCamera(
    rationale: RationaleCallback? = null,
    deniedCallback: DeniedCallback? = null,
    resultCallback: (PermissionResult) -> Unit
) {
    // Same flow as requestStorage, with the CAMERA list.
    val permissions = PermissionsGather.CAMERA.value
    if (this.hasAllPermissions(permissions)) {
        resultCallback.invoke(PermissionResult(true, permissions))
    } else {
        PermissionHelper.from(this as FragmentActivity)
            .permissions(permissions)
            .onRationale(rationale)
            .onDenied(deniedCallback)
            .request(PermissionResultCallback(resultCallback, permissions))
    }
}

fun Activity.requestLocation(
    rationale: RationaleCallback? = null,
    deniedCallback: DeniedCallback? = null,
    resultCallback: (PermissionResult) -> Unit
) {
    // Same flow, with the LOCATION list.
    val permissions = PermissionsGather.LOCATION.value
    if (this.hasAllPermissions(permissions)) {
        resultCallback.invoke(PermissionResult(true, permissions))
    } else {
        PermissionHelper.from(this as FragmentActivity)
            .permissions(permissions)
            .onRationale(rationale)
            .onDenied(deniedCallback)
            .request(
                PermissionResultCallback(
                    resultCallback,
                    permissions
                )
            )
    }
}


fun Activity.requestVideoRecord(
    rationale: RationaleCallback? = null,
    deniedCallback: DeniedCallback? = null,
    resultCallback: (PermissionResult) -> Unit
) {
    // Same flow, with the VIDEO_RECORD list.
    val permissions = PermissionsGather.VIDEO_RECORD.value
    if (this.hasAllPermissions(permissions)) {
        resultCallback.invoke(PermissionResult(true, permissions))
    } else {
        PermissionHelper.from(this as FragmentActivity)
            .permissions(permissions)
            .onRationale(rationale)
            .onDenied(deniedCallback)
            .request(
                PermissionResultCallback(
                    resultCallback,
                    permissions
                )
            )
    }
}

fun Activity.requestAudioRecord(
    rationale: RationaleCallback? = null,
    deniedCallback: DeniedCallback? = null,
    resultCallback: (PermissionResult) -> Unit
) {
    // Same flow, with the AUDIO_RECORD list.
    val permissions = PermissionsGather.AUDIO_RECORD.value
    if (this.hasAllPermissions(permissions)) {
        resultCallback.invoke(PermissionResult(true, permissions))
    } else {
        PermissionHelper.from(this as FragmentActivity)
            .permissions(permissions)
            .onRationale(rationale)
            .onDenied(deniedCallback)
            .request(
                PermissionResultCallback(
                    resultCallback,
                    permissions
                )
            )
    }
}
