/*
 * Shows one of two agreement pages as a web page inside the activity's flyContent container. When
 * the view attaches, the constructor's type picks a title and a page name. A WebViewModel is then
 * built for the page URL and bound into that container. On destroy, the container is cleared
 * before this view model and then the nested web view model are torn down.
 */
package com.ixvevex.app.viewmodel.login

import android.view.View
import androidx.databinding.ObservableField
import app.binding.ViewModelBinder
import app.ui.ViewIF
import com.ixvevex.app.context.initializer.HttpApplicationInitializer.Companion.webBase
import com.ixvevex.app.databinding.ActivityAgreementBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.AgreementType
import io.galvafen.core.viewmodel.common.component.WebViewModel
import io.galvafen.mvvm.viewmodel.ViewModel

/**
 * des:协议ViewModel
 **/
class AgreementVModel(private val type: Int) :
    ViewModel<ViewIF<ActivityAgreementBinding>>() {
    override fun getLayoutId(): Int = R.layout.activity_agreement
    val title = ObservableField<String>()
    private var webViewVModel: WebViewModel? = null

    companion object {
        private const val USER_AGREEMENT = "user_agreement"
        private const val PRIVACY_AGREEMENT = "privacy_agreement"
    }

    /**
     * 获取Url地址
     */
    private fun getUrl(url: String) =
        "${webBase()}admin/webview/${url}.html"

    /**
     * 初始化
     */
    private fun init() {
        // A type matching neither AgreementType value sets no title and creates no web view model,
        // so the content area stays empty.
        when (type) {
            AgreementType.USER_AGREEMENT.type -> {
                title.set(getString(R.string.str_user_agreement))
                initWebViewModel(USER_AGREEMENT)
            }
            AgreementType.PRIVACY_AGREEMENT.type -> {
                title.set(getString(R.string.str_privacy_agreement))
                initWebViewModel(PRIVACY_AGREEMENT)
            }
        }
    }

    /**
     * 初始化WebView
     */
    private fun initWebViewModel(url: String) {
        // For the user agreement, the URL is webBase() followed by
        // "admin/webview/user_agreement.html".
        webViewVModel = WebViewModel(getUrl(url), WebViewModel.ContentType.TYPE_URL)
        ViewModelBinder.bind(viewIF.binding.flyContent, this, webViewVModel!!)
    }

    /**
     * 返回事件
     */
    fun actionBack() {
        viewIF.activity.finish()
    }

    override fun onDestroy() {
        viewIF.binding.flyContent.removeAllViews()
        super.onDestroy()
        // The safe call covers an unmatched type, where webViewVModel was never created.
        webViewVModel?.onDestroy()
    }

    override fun onViewAttached(view: View) {
        init()
    }
}
