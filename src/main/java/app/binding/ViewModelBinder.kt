package app.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.ViewHost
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
     * child's own layout.
     */
    fun bind(
        container: ViewGroup,
        parent: ViewModel<*>,
        child: ViewModel<*>,
        @LayoutRes layoutId: Int = child.layoutId,
    ): ViewDataBinding {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(container.context), layoutId, container, true
        )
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
