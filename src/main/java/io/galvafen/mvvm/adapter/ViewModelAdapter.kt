package io.galvafen.mvvm.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewHost
import io.galvafen.mvvm.BR
import io.galvafen.mvvm.adapter.diffutil.ViewModelDiffHandler
import io.galvafen.mvvm.viewmodel.ViewModel
import io.support.recyclerview.adapter.RecyclerListAdapter
import io.support.recyclerview.adapter.holder.ItemViewHolder
import lazyload.LazyHandler

/**
 * A list of view models shown as the rows of a RecyclerView or the pages of a ViewPager2. Each
 * row is attached when bound (with its view holder and this adapter) and follows the lifecycle of
 * [lifecycleOwner]. List changes reach the view through a notify call or
 * [notifyDataChangedByDiffUtil].
 */
class ViewModelAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val diffUtilHandler: ViewModelDiffHandler,
) : RecyclerListAdapter<ViewModel<*>, ViewDataBinding>(context) {

    /**
     * The rows as the attached views last saw them: synced on each notify and on each layout pass
     * (a layout shows rows added without a notify too).
     */
    private var shown: List<ViewModel<*>> = emptyList()

    private val recyclerViews = mutableListOf<RecyclerView>()

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = sync()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = sync()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = sync()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = sync()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = sync()
        })
    }

    private fun sync() {
        shown = toList()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViews.add(recyclerView)
        sync()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViews.remove(recyclerView)
    }

    override fun getItemCount(): Int {
        if (recyclerViews.any { it.isComputingLayout }) {
            sync()
        }
        return super.getItemCount()
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        val item = get(position)
        val binding = holder.binding
        binding.setVariable(BR.data, item)
        val parent = (lifecycleOwner as? ViewModel<*>)?.takeIf { it.isAttach }?.viewIF as? ViewHost<*>
        item.attach(parent?.child(binding, holder, this) ?: ViewHost(binding, holder = holder, hostAdapter = this))
        item.followLifecycle(lifecycleOwner)
        binding.executePendingBindings()
        (item as? LazyHandler)?.lazyHelper?.onAttached()
    }

    /**
     * Brings the attached views up to the list with the smallest set of row changes.
     */
    fun notifyDataChangedByDiffUtil() {
        val current = toList()
        diffUtilHandler.diff(shown, current).dispatchUpdatesTo(this)
        shown = current
    }

    /**
     * Adds [element] at the end and, when [notify] is true, shows the change.
     */
    fun add(element: ViewModel<*>, notify: Boolean): Boolean {
        val added = add(element)
        if (notify) {
            notifyDataChangedByDiffUtil()
        }
        return added
    }

    /**
     * Removes [element] and, when [notify] is true, shows the change.
     */
    fun remove(element: ViewModel<*>, notify: Boolean): Boolean {
        val removed = remove(element)
        if (notify) {
            notifyDataChangedByDiffUtil()
        }
        return removed
    }
}
