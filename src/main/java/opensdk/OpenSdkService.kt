package opensdk

import android.app.Activity
import io.reactivex.rxjava3.core.Observable

/**
 * Signing in through an open platform (WeChat): emits the authorization the backend's vxLogin
 * takes.
 */
interface OpenSdkService {
    fun authorize(activity: Activity): Observable<Authorization>

    /** The platform's one-time sign-in code. */
    class Authorization(private val code: String?) {
        fun value(): String? = code
    }
}
