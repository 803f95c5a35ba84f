package app.widget

import android.app.Dialog
import android.content.Context

/**
 * The app's plain dialog type (UserInfoHelper closes it if showing).
 */
open class CustomDialog(context: Context) : Dialog(context)
