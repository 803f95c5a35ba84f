/*
 * Previews a list of pictures: start packs the string list and a starting index into the intent,
 * and createViewModel unpacks both. The app bar setup also applies StatusBarUtils to the window.
 */
package com.ixvevex.app.view.knowledge

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.knowledge.ActivityPreviewPictureVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import statusbar.StatusBarUtils

class PreviewPictureActivity : AppCoreVModelActivity<ActivityPreviewPictureVModel>() {
    override fun createViewModel(): ActivityPreviewPictureVModel {
        // A missing list becomes an empty list, so the view model never receives null.
        val data = intent.getStringArrayListExtra("data") ?: listOf()
        // A missing index defaults to 0, the first picture.
        val index = intent.getIntExtra("index", 0)
        return ActivityPreviewPictureVModel(data,index)
    }

    override fun settingAppBar() {
        super.settingAppBar()
        // Runs after the base setup, so its window changes are applied last.
        StatusBarUtils.applyTo(window);
    }

    override fun onViewAttached(viewModel: ActivityPreviewPictureVModel) {
    }

    companion object {
        @JvmStatic
        fun start(context: Context,data:ArrayList<String>,index:Int) {
            val intent = Intent(context, PreviewPictureActivity::class.java)
            intent.putStringArrayListExtra("data", data)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }
}
