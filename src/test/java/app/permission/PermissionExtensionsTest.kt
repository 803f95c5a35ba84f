/*
 * Drives the permission request extensions on real Robolectric activities. An already granted
 * permission reports success at once. Ungranted ones go through onRequestPermissionsResult with
 * answers fed in by hand. Each callback gets a PermissionResult holding the overall outcome and
 * the group's permission list, and the separate denied callback receives only the refused entries.
 */
package app.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import io.galvafen.PermissionResult
import io.galvafen.PermissionsGather
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionExtensionsTest {

    @Test
    fun grantedAnswersAtOnceOtherwiseTheUsersAnswerIsReported() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<PermissionResult>()
        // Granting beforehand through the shadow application is what lets the result arrive before
        // the next line, with no request to answer.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.requestAudioRecord { results += it }
        assertEquals(PermissionResult(true, PermissionsGather.AUDIO_RECORD.value), results.single())

        // one of the two location permissions refused: not ok, the refused one goes to the denied callback
        var denied: List<String>? = null
        val location = PermissionsGather.LOCATION.value
        activity.requestLocation(deniedCallback = { denied = it }) { results += it }
        // The shadow keeps the last request, so its code and permissions can be answered as the
        // system would.
        var request = shadowOf(activity).lastRequestedPermission
        assertEquals(location, request.requestedPermissions.toList())
        // The result array lines up with requestedPermissions, so the second location permission
        // is the refused one.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        )
        assertEquals(PermissionResult(false, location), results.last())
        assertEquals(listOf(location[1]), denied)

        // Activity takes one request at a time, and the one above never ended in the framework: a new activity
        val second = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        second.requestCamera { results += it }
        request = shadowOf(second).lastRequestedPermission
        second.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(PermissionResult(true, PermissionsGather.CAMERA.value), results.last())
        // There is one result for each request: the audio grant, the partial location refusal and
        // the camera grant.
        assertEquals(3, results.size)
    }
}
