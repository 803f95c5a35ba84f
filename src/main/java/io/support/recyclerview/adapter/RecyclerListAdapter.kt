package io.support.recyclerview.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import item.AdapterItem

/**
 * Adapter list implementation.
 */
abstract class RecyclerListAdapter<T : AdapterItem, B : ViewDataBinding>(context: Context) : RecyclerViewAdapter<T, B>(context), MutableList<T> {

    /**
     * Each mutator here changes only this backing list and calls no notify method, so the
     * RecyclerView sees a change only after a notify call or a dispatched diff result.
     */
    private val delegate = mutableListOf<T>()

    /**
     * The row count always equals the list size, so it follows every add and remove at once.
     */
    override fun getItemCount(): Int {
        return size
    }

    override val size
        get() = delegate.size

    /**
     * Add item at a location in queue
     */
    override fun add(index: Int, element: T) {
        // An index outside 0..size throws IndexOutOfBoundsException, as with any MutableList.
        delegate.add(index, element)
    }

    /**
     * Add an item to the list tail.
     */
    override fun add(element: T): Boolean {
        return delegate.add(element)
    }

    /**
     * Add list of items to a location at the queue.
     */
    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        return delegate.addAll(index, elements)
    }

    /**
     * Add list of data to the list tail
     */
    override fun addAll(elements: Collection<T>): Boolean {
        return delegate.addAll(elements)
    }

    /**
     * Empty list of data
     */
    override fun clear() {
        delegate.clear()
    }

    /**
     * Check and return whether the item exists
     */
    override fun contains(element: T): Boolean {
        return delegate.contains(element)
    }

    /**
     * Check and return whether all of the given items exist
     */
    override fun containsAll(elements: Collection<T>): Boolean {
        return delegate.containsAll(elements)
    }

    /**
     * Get data at the location
     */
    override fun get(index: Int): T {
        return delegate[index]
    }

    /**
     * Get index location in queue
     */
    override fun indexOf(element: T): Int {
        return delegate.indexOf(element)
    }

    /**
     * Check queue is empty
     */
    override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    /**
     * Get an iterator over the queue
     */
    override fun iterator(): MutableIterator<T> {
        // Removing through this iterator changes the backing list directly, again without a notify
        // call.
        return delegate.iterator()
    }

    /**
     * Get the last index position of the item
     */
    override fun lastIndexOf(element: T): Int {
        return delegate.lastIndexOf(element)
    }

    /**
     * Get a list iterator
     */
    override fun listIterator(): MutableListIterator<T> {
        return delegate.listIterator()
    }

    /**
     * Get a list iterator starting at the index
     */
    override fun listIterator(index: Int): MutableListIterator<T> {
        return delegate.listIterator(index)
    }

    /**
     * Remove data at a queue position.
     */
    override fun removeAt(index: Int): T {
        return delegate.removeAt(index)
    }

    /**
     * Remove data in the queue.
     */
    override fun remove(element: T): Boolean {
        return delegate.remove(element)
    }

    /**
     * Remove all the given items from the queue.
     */
    override fun removeAll(elements: Collection<T>): Boolean {
        return delegate.removeAll(elements)
    }

    /**
     * Keep only the given items in the queue.
     */
    override fun retainAll(elements: Collection<T>): Boolean {
        return delegate.retainAll(elements)
    }

    /**
     * Set item value at queue location.
     */
    override fun set(index: Int, element: T): T {
        return delegate.set(index, element)
    }

    /**
     * Get sublist collection from fromIndex to toIndex.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        // The returned list is a view of the backing list: writes to it change the adapter's data,
        // and structural changes to the adapter's list make the view unusable.
        return delegate.subList(fromIndex, toIndex)
    }

    /**
     * This layout id is also the view type, so items that share a layout share recycled view
     * holders.
     */
    override fun getItemLayoutId(position: Int): Int {
        return get(position).layoutId
    }
}
