package app.ui

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * The one implementation of the view interfaces. Hosts fill in what they have; a child takes the
 * activity, launcher, dialog and window of its parent. Reading a part the host lacks throws.
 */
class ViewHost<B : ViewDataBinding>(
    override val binding: B,
    private val launcher: ResultLauncher? = null,
    private val hostDialog: Dialog? = null,
    private val hostWindow: PopupWindow? = null,
    private val holder: RecyclerView.ViewHolder? = null,
    private val hostAdapter: RecyclerView.Adapter<*>? = null,
) : ViewIF<B>, BindingViewIF<B>, ItemViewIF<B>, DialogViewIF<B>, WindowBindingHolder<B> {

    override val activity: AppCompatActivity
        get() = findActivity(binding.root.context)
            ?: throw IllegalStateException("the view is not shown in an AppCompatActivity")

    override val resultLauncher: ResultLauncher
        get() = launcher ?: throw IllegalStateException("the host gives no result launcher")

    override val dialog: Dialog
        get() = hostDialog ?: throw IllegalStateException("the view is not shown in a dialog")

    override val window: PopupWindow
        get() = hostWindow ?: throw IllegalStateException("the view is not shown in a popup window")

    override val viewHolder: RecyclerView.ViewHolder
        get() = holder ?: throw IllegalStateException("the view is not a list row")

    override val adapter: RecyclerView.Adapter<*>
        get() = hostAdapter ?: throw IllegalStateException("the view is not a list row")

    /**
     * A host for [childBinding] that keeps this host's activity, launcher, dialog and window.
     */
    fun <C : ViewDataBinding> child(
        childBinding: C,
        viewHolder: RecyclerView.ViewHolder? = null,
        adapter: RecyclerView.Adapter<*>? = null,
    ): ViewHost<C> = ViewHost(childBinding, launcher, hostDialog, hostWindow, viewHolder, adapter)

    private fun findActivity(context: Context): AppCompatActivity? = when (context) {
        is AppCompatActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
