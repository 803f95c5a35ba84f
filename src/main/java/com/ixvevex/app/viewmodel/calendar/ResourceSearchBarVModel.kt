/*
 * Watches a search field and reports queries through an optional callback. Pressing the keyboard's
 * search or done key sends the current keyword. When the text becomes empty, an empty query is
 * sent at once, without a key press, so the caller can reset its results.
 */
package com.ixvevex.app.viewmodel.calendar

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ViewResourseSearchbarBinding
import com.ixvevex.app.dev.R
import app.ui.BindingHolder
import io.galvafen.mvvm.viewmodel.ViewModel

/**
 * 资源检索栏视图模型
 */
class ResourceSearchBarVModel : ViewModel<BindingHolder<ViewResourseSearchbarBinding>>() {

    override fun getLayoutId(): Int = R.layout.view_resourse_searchbar

    val keyword = ObservableField("")

    /**
     * While this is null, both search and clear events are silently dropped.
     */
    var searchAction: ((String) -> Unit)? = null

    override fun onViewAttached(view: View) {
        initListener()
    }

    private fun initListener() {
        // Returning true consumes the action; any other key falls through to the default handling.
        viewIF.binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                // Sends the value held by keyword, not the EditText text, and sends "" if the
                // value is null.
                searchAction?.invoke(keyword.get() ?: "")
                true
            } else {
                false
            }
        }
        viewIF.binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // 文本清空
                if (s?.isEmpty() == true) {
                    searchAction?.invoke("")
                }
            }
        })
    }
}
