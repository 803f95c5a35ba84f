/*
 * Hosts a WebView that loads content at attach with JavaScript and DOM storage turned on. A
 * WebViewClient keeps isLoad in step with page loading and calls the stored callback after each
 * finished page. reload and onDestroy touch the WebView only while a view is attached.
 */
package io.galvafen.core.viewmodel.common.component

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.ComponentWebviewBinding
import io.galvafen.core.viewmodel.common.widget.WidgetVModel

/**
 * A WebView showing [content]. [isLoad] is true while a page loads; the callback set with
 * [setCallback] runs each time a page has finished.
 */
class WebViewModel(private val content: String, private val type: ContentType) :
    WidgetVModel<BindingHolder<ComponentWebviewBinding>>() {

    enum class ContentType {
        /** [content] is the address of the page. */
        TYPE_URL,
    }

    /**
     * Set by onPageStarted and cleared by onPageFinished; it stays false before attach.
     */
    var isLoad = false
    private var callback: (() -> Unit)? = null

    /**
     * Reads the binding, so it can be used only while attached.
     */
    private val webView: WebView
        get() = viewIF.binding.webView

    override fun getLayoutId(): Int = R.layout.component_webview

    fun setCallback(callback: () -> Unit) {
        // Replaces any earlier callback; one set after a page has finished first runs when the
        // next page finishes.
        this.callback = callback
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewAttached(view: View) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                isLoad = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                isLoad = false
                callback?.invoke()
            }
        }
        // Each ContentType needs its own branch here to choose how content is loaded.
        when (type) {
            ContentType.TYPE_URL -> webView.loadUrl(content)
        }
    }

    fun reload() {
        if (isAttach) webView.reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the base class's own cleanup, and only when a view is
        // bound.
        if (isAttach) webView.destroy()
    }
}
