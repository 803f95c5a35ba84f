package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.mine.EditAvatarVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Crops the image under the "data" extra (a file URI from Android R on, a path before) in place;
 * finishes with RESULT_OK and the file path under "data".
 */
class EditAvatarActivity : AppCoreVModelActivity<EditAvatarVModel>() {
    override fun createViewModel(): EditAvatarVModel {
        return EditAvatarVModel(intent.getStringExtra("data").orEmpty())
    }

    override fun onViewAttached(viewModel: EditAvatarVModel) {
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, image: String): Intent {
            return Intent(context, EditAvatarActivity::class.java).putExtra("data", image)
        }
    }
}
