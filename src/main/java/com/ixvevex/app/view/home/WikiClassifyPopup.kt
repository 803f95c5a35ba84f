package com.ixvevex.app.view.home

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil

import com.ixvevex.app.databinding.WindowWikiClassifyBinding
import com.ixvevex.app.http.response.WikiTypeResponse
import com.ixvevex.app.viewmodel.home.WindowWikiClassifyVModel

import app.ui.ViewHost
import io.galvafen.mvvm.BR

/**
 * Popup under the wiki search row that lists the wiki types; [selectAction] gets the one picked.
 * It fills the rest of the screen, and a tap outside the list closes it.
 */
class WikiClassifyPopup(
    context: Context,
    data: List<WikiTypeResponse>,
    selectAction: (WikiTypeResponse) -> Unit,
) : PopupWindow(context) {

    init {
        val viewModel = WindowWikiClassifyVModel(data, selectAction)
        val binding = DataBindingUtil.inflate<WindowWikiClassifyBinding>(
            LayoutInflater.from(context), viewModel.layoutId, null, false
        )
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable())
        binding.setVariable(BR.data, viewModel)
        viewModel.attach(ViewHost(binding, hostWindow = this))
        binding.executePendingBindings()
    }
}
