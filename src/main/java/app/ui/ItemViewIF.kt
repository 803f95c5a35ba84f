package app.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * View side of a list row that only needs its view holder.
 */
interface ItemViewIF<B : ViewDataBinding> : BindingHolder<B> {
    val viewHolder: RecyclerView.ViewHolder
}
