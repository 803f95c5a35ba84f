/*
 * Shows an instructor introduction in an embedded web view whose address comes from the web base
 * and the id. The web view model is created when the view attaches, and refresh reloads it.
 */
package com.ixvevex.app.viewmodel.classroom

import android.view.View
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.context.initializer.HttpApplicationInitializer.Companion.webBase
import com.ixvevex.app.databinding.PageIntroduceBinding
import com.ixvevex.app.dev.R
import io.galvafen.core.viewmodel.common.component.WebViewModel
import io.galvafen.mvvm.viewmodel.ViewModel

/**
 * @ClassName：PageIntroduceVModel
 */
class PageIntroduceVModel( private val id: Long  ) : ViewModel<BindingHolder<PageIntroduceBinding>>() {
    override fun getLayoutId(): Int = R.layout.page_introduce

    private lateinit var webViewModel: WebViewModel

    private fun getIntroduceUrl() : String{
        // The id goes into the query string, so id 42 ends the address with "?id=42".
        return "${webBase()}admin/webview/about_instructor.html?id=$id"
    }

    override fun onViewAttached(view: View) {
        initUi()
    }

    fun refresh(){
        // Reloads only while attached and after onViewAttached has created webViewModel; otherwise
        // it returns quietly.
        if (!isAttach()) return
        if (::webViewModel.isInitialized) {
            webViewModel.reload()
        }
    }

    private fun initUi(){
        webViewModel = WebViewModel(getIntroduceUrl() , WebViewModel.ContentType.TYPE_URL)
        ViewModelBinder.bind(viewIF.binding.includeWebview, this, webViewModel)
    }
}
