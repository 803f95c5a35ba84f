package app.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.ViewHost
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.BR
import io.galvafen.mvvm.viewmodel.ViewModel

/**
 * Shows a child view model under a parent: inflates the child's layout through data binding, sets
 * it as the layout's `data`, attaches the child (it keeps the parent's activity, dialog and result
 * launcher) and makes it follow the parent's lifecycle.
 */
object ViewModelBinder {

    /**
     * Adds the child's view to [container] and returns its binding. [layoutId] defaults to the
     * child's own layout. Views bound into [container] by an earlier attach (a recycled row, a
     * re-attached parent) go first, so the slot shows only what its parent's current view bound.
     */
    fun bind(
        container: ViewGroup,
        parent: ViewModel<*>,
        child: ViewModel<*>,
        @LayoutRes layoutId: Int = child.layoutId,
    ): ViewDataBinding {
        val owner: Any = (if (parent.isAttach) parent.viewIF else null) ?: parent
        (container.childCount - 1 downTo 0).map { container.getChildAt(it) }
            .filter { it.getTag(R.id.view_model_binder_owner).let { bound -> bound != null && bound !== owner } }
            .forEach { container.removeView(it) }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(container.context), layoutId, container, true
        )
        binding.root.setTag(R.id.view_model_binder_owner, owner)
        attach(binding, parent, child)
        return binding
    }

    /**
     * Makes the child's view without a container, for the caller to place, and returns it.
     */
    fun bindView(context: Context, parent: ViewModel<*>, child: ViewModel<*>): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), child.layoutId, null, false
        )
        attach(binding, parent, child)
        return binding.root
    }

    private fun attach(binding: ViewDataBinding, parent: ViewModel<*>, child: ViewModel<*>) {
        binding.setVariable(BR.data, child)
        val parentView = if (parent.isAttach) parent.viewIF else null
        child.attach((parentView as? ViewHost<*>)?.child(binding) ?: ViewHost(binding))
        child.followLifecycle(parent)
        binding.executePendingBindings()
    }
}
