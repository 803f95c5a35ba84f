package com.ixvevex.app.view.login

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.login.InputInformationVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Edits one profile text (InputType value under "type", the current text under "data"); the result
 * code is the type and the result's "data" the saved text.
 */
class InputInformationActivity : AppCoreVModelActivity<InputInformationVModel>() {
    override fun createViewModel(): InputInformationVModel {
        return InputInformationVModel(intent.getIntExtra("type", -1), intent.getStringExtra("data").orEmpty())
    }

    override fun onViewAttached(viewModel: InputInformationVModel) {
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, type: Int, content: String): Intent {
            val intent = Intent(context, InputInformationActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("data", content)
            return intent
        }
    }
}
