package app.helper

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts from anywhere: init(context) once at start (ScreenInitializer), then show a text or
 * a string resource.
 */
object ToastUtil {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun show(text: CharSequence) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    fun show(@StringRes textId: Int) {
        show(context.getText(textId))
    }
}
