package app.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * View side of a ViewModel shown as a row of a RecyclerView or a page of a ViewPager2.
 */
interface BindingViewIF<B : ViewDataBinding> : BindingHolder<B> {
    val viewHolder: RecyclerView.ViewHolder
    val adapter: RecyclerView.Adapter<*>
}
