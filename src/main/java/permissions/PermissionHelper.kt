/*
 * Collects the permissions, an optional rationale callback and an optional denied callback through
 * chained setters. request then asks only for the permissions not yet granted. The rationale
 * callback is told before launch, without pausing the request. The answer is merged with the
 * current grant state, so every configured permission is reported as either granted or refused.
 * Set permissions before calling request.
 */
package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callback.DeniedCallback
import callback.RationaleCallback
import callback.RequestCallback
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permission requests through the activity's result registry:
 * `from(activity).permissions(list).onRationale(..).onDenied(..).request(callback)`.
 */
class PermissionHelper private constructor(private val activity: FragmentActivity) {
    private var permissions: List<String> = emptyList()
    private var rationale: RationaleCallback? = null
    private var denied: DeniedCallback? = null

    fun permissions(permissions: List<String>) = apply { this.permissions = permissions }

    fun onRationale(callback: RationaleCallback?) = apply { rationale = callback }

    fun onDenied(callback: DeniedCallback?) = apply { denied = callback }

    /** Asks for the permissions not yet granted and then reports all of them to [callback]. */
    fun request(callback: RequestCallback) {
        val missing = permissions.filterNot { isGranted(activity, it) }
        // Only missing permissions for which the system suggests an explanation reach the
        // rationale callback.
        val explain = missing.filter { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        if (explain.isNotEmpty()) {
            rationale?.onRationale(explain)
        }
        // A fresh key on each call keeps concurrent requests from replacing one another's registry
        // entry.
        val key = "permission_helper_${nextKey.incrementAndGet()}"
        val contract = ActivityResultContracts.RequestMultiplePermissions()
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(key, contract) { result ->
            launcher.unregister()
            // Permissions that were not asked for are absent from the result map, so their state
            // is checked again. With [CAMERA, MIC], where CAMERA was already granted and MIC was
            // refused, granted is [CAMERA] and refused is [MIC].
            val granted = permissions.filterTo(mutableListOf()) { result[it] ?: isGranted(activity, it) }
            val refused = permissions.filterNotTo(mutableListOf()) { it in granted }
            if (refused.isNotEmpty()) {
                denied?.onDenied(refused)
            }
            // The first argument is true only when nothing was refused.
            callback.onResult(refused.isEmpty(), granted, refused)
        }
        // missing may be empty. In that case every permission falls back to isGranted in the
        // handler.
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        /**
         * The counter is shared by all instances, so keys stay unique within the process.
         */
        private val nextKey = AtomicInteger()

        @JvmStatic
        fun from(activity: FragmentActivity) = PermissionHelper(activity)

        @JvmStatic
        fun isGranted(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }
}
