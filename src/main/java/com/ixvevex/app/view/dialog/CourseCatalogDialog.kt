package com.ixvevex.app.view.dialog

import android.content.Context
import android.view.ViewGroup
import com.ixvevex.app.databinding.DialogCourseCatalogBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.DirectoryResponse
import com.ixvevex.app.viewmodel.dialog.DialogCourseCatalogVModel
import io.galvafen.mvvm.view.ViewModelDialog

/**
 * The course catalog as a bottom sheet over the dimmed screen; [callback] gets the video url and position of the
 * lesson picked.
 */
class CourseCatalogDialog(
    context: Context,
    private val data: List<DirectoryResponse>,
    private val callback: (String, Int) -> Unit,
) : ViewModelDialog<DialogCourseCatalogBinding, DialogCourseCatalogVModel>(context, R.style.Dialog_Bottom) {

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createViewModel(): DialogCourseCatalogVModel = DialogCourseCatalogVModel(data, callback)

    override fun onViewAttached(viewModel: DialogCourseCatalogVModel) {
        window?.setBackgroundDrawable(null)
    }
}
