/*
 * Uses each position's layout resource id as its view type, so onCreateViewHolder can inflate that
 * layout directly with DataBindingUtil and wrap the binding in an ItemViewHolder. Subclasses
 * supply the layout ids and the binding of data to holders.
 */
package io.support.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.support.recyclerview.adapter.holder.ItemViewHolder

abstract class RecyclerViewAdapter<T, B : ViewDataBinding>(val context: Context) : RecyclerView.Adapter<ItemViewHolder<B>>() {

    private val inflater = LayoutInflater.from(context)

    @LayoutRes
    abstract fun getItemLayoutId(position: Int): Int

    override fun getItemViewType(position: Int): Int {
        return getItemLayoutId(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<B> {
        // The view is not attached here because RecyclerView attaches item views itself.
        val binding = DataBindingUtil.inflate<B>(inflater, viewType, parent, false)
        return ItemViewHolder(binding)
    }
}
