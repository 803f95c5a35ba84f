/*
 * Edits one user profile field, either the nickname or the description, chosen by type and
 * prefilled with inputContent. On attach, initUi sets the title, label, hint and maximum length,
 * and for a description also a fixed height. actionSave rejects blank content with a type-specific
 * toast. Otherwise it sends an update through UserInfoHelper.changeUserInformation with only the
 * matching field filled. It then hands the text back through setResult, using type as the result
 * code, and finishes the activity.
 */
package com.ixvevex.app.viewmodel.login

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.helper.UserInfoHelper
import app.error.ErrorConsumers
import app.helper.ToastUtil
import app.ui.ViewIF
import com.ixvevex.app.databinding.ActivityInputInformationBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.InputType
import com.ixvevex.app.http.request.UserInformationRequest
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

/**
 * des:用户信息输入ViewModel
 **/
class InputInformationVModel(private val type: Int, inputContent: String) : ViewModel<ViewIF<ActivityInputInformationBinding>>() {
    override fun getLayoutId(): Int = R.layout.activity_input_information
    val title = ObservableField<String>()
    val label = ObservableField<String>()
    val hint = ObservableField<String>()
    val height = ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT)
    val content = ObservableField(inputContent)
    /**
     * Stays at Int.MAX_VALUE until initUi sets 16 for a name or 200 for a description. An
     * unrecognised type keeps the unlimited value.
     */
    var length = ObservableInt(Int.MAX_VALUE)

    companion object {
        private const val MAX_NAME_LENGTH = 16
        private const val MAX_DESCRIBE_LENGTH = 200
    }

    /**
     * 返回参数
     */
    private fun createIntent(): Intent {
        return Intent().apply {
            // The caller reads the saved text under the "data" key, and null content becomes an
            // empty string.
            putExtra("data", content.get().orEmpty())
        }
    }

    /**
     * 用户信息修改
     */
    private fun getUserInformationRequest() =
       when {
            // Each request fills a single field. An unrecognised type builds the request with
            // neither name nor remark given.
            type == InputType.NAME.type-> {
                UserInformationRequest(name = content.get().orEmpty())
            }
            type == InputType.DESCRIBE.type -> {
                UserInformationRequest(remark = content.get().orEmpty())
            }
            else -> UserInformationRequest()
        }

    /**
     * 初始化界面数据
     */
    private fun initUi() {
        // An unrecognised type leaves title, label and hint empty and height at WRAP_CONTENT.
        when {
            type == InputType.NAME.type-> {
                title.set(getString(R.string.str_input_nike_name))
                label.set(getString(R.string.str_nickname))
                hint.set(getString(R.string.str_input_name_prompt))
                length.set(MAX_NAME_LENGTH)
            }
            type == InputType.DESCRIBE.type -> {
                title.set(getString(R.string.str_describe))
                label.set(getString(R.string.str_describe))
                hint.set(getString(R.string.str_input_please))
                height.set(getDimensionPixelOffset(R.dimen.dp_200))
                length.set(MAX_DESCRIBE_LENGTH)
            }
        }
    }

    /**
     * 点击返回
     */
    fun actionBack() {
        viewIF.activity.finish()
    }

    /**
     * 点击保存输入信息
     */
    fun actionSave() {
        // Whitespace-only input counts as empty: "   " trims to "" and is rejected. For an
        // unrecognised type the method returns without any toast. Non-blank content is sent
        // untrimmed.
        if (content.get().orEmpty().trim().isEmpty()) {
            when {
                type == InputType.NAME.type-> {
                    ToastUtil.show(R.string.str_input_name_prompt)
                }
                type == InputType.DESCRIBE.type-> {
                    ToastUtil.show(R.string.str_input_desc_prompt)
                }
            }
            return
        }
        UserInfoHelper
            .changeUserInformation(getUserInformationRequest())
            .doOnNext {
                // The result code passed back is the input type itself, not a standard result
                // constant.
                viewIF.activity.setResult(type, createIntent())
                viewIF.activity.finish()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---actionSave---"))
            .addTo(lifecycleComposite)
    }

    override fun onViewAttached(view: View) {
        initUi()
    }
}
