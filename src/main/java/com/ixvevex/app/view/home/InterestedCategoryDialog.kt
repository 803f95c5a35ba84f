package com.ixvevex.app.view.home

import android.content.Context

import com.ixvevex.app.databinding.DialogInterestedCategoryBinding
import com.ixvevex.app.http.response.CourseTypeResponse
import com.ixvevex.app.viewmodel.home.DialogInterestedCategoryVModel

import io.galvafen.mvvm.view.ViewModelDialog

/**
 * Lets the user pick the course categories they are interested in; [onConfirm] gets the picked
 * ones once confirmed.
 */
class InterestedCategoryDialog(
    context: Context,
    private val data: List<CourseTypeResponse>,
    private val onConfirm: (List<CourseTypeResponse>) -> Unit,
) : ViewModelDialog<DialogInterestedCategoryBinding, DialogInterestedCategoryVModel>(context) {

    override fun createViewModel(): DialogInterestedCategoryVModel {
        return DialogInterestedCategoryVModel(data, onConfirm)
    }

    override fun onViewAttached(viewModel: DialogInterestedCategoryVModel) {
    }

    /**
     * Brings the checks back to the saved selection before the dialog is shown again.
     */
    fun reset() {
        viewModel.refreshDataStatus()
    }

    /**
     * Whether the dialog may be left without confirming: not on the first visit, when nothing is
     * saved yet.
     */
    fun setSelectable(selectable: Boolean) {
        viewModel.cancelVisible.set(selectable)
        setCancelable(selectable)
    }
}
