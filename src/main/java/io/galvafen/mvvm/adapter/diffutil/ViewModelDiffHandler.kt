package io.galvafen.mvvm.adapter.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.galvafen.mvvm.viewmodel.ViewModel
import io.support.recyclerview.adapter.diffutil.DiffUtilCallback

/**
 * Computes the row changes between two lists of view models with [DiffUtilCallback]: rows that
 * are the same ItemModel and whose items are equal stay, every other row is removed or inserted.
 */
class ViewModelDiffHandler {
    fun diff(oldList: List<ViewModel<*>>, newList: List<ViewModel<*>>): DiffUtil.DiffResult =
        DiffUtil.calculateDiff(object : DiffUtilCallback<ViewModel<*>>(oldList, newList) {})
}
