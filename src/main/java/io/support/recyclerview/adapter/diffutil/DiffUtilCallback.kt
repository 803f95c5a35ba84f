package io.support.recyclerview.adapter.diffutil

import androidx.recyclerview.widget.DiffUtil
import item.ItemModel

/**
 * DiffUtil implementation for list data updates.
 *
 */
abstract class DiffUtilCallback<T>(val oldData: List<T>, val newData: List<T>) : DiffUtil.Callback() {

    /**
     * Get to the data queue length before updating the data
     */
    override fun getOldListSize(): Int {
        return oldData.size
    }

    /**
     * Get the new data queue length
     */
    override fun getNewListSize(): Int {
        return newData.size
    }

    /**
     * Check whether the two items have the same contents.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil only asks this after areItemsTheSame returned true, which requires both
        // elements to be ItemModel, so these casts hold there.
        val oldItem = oldData[oldItemPosition] as ItemModel<Any>
        val newItem = newData[newItemPosition] as ItemModel<Any>
        return oldItem.itemEquals(newItem.item)
    }

    /**
     * Check if the two items are the same.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]
        // Elements that are not ItemModel are never the same item, so DiffUtil treats them as
        // removed and inserted rather than changed.
        return if ((oldItem is ItemModel<*> && newItem is ItemModel<*>) && (oldItem.equals(newItem))) {
            true
        } else false
    }
}
