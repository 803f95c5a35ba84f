package com.ixvevex.app.view.home

import android.content.Context
import android.content.Intent

import com.ixvevex.app.viewmodel.home.ActivityWikiDetailsVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * One wiki article, with collect and share.
 */
class WikiDetailsActivity : AppCoreVModelActivity<ActivityWikiDetailsVModel>() {
    override fun createViewModel(): ActivityWikiDetailsVModel {
        return ActivityWikiDetailsVModel(
            intent.getStringExtra("id").orEmpty(),
            intent.getStringExtra("name").orEmpty(),
            intent.getStringExtra("img").orEmpty()
        )
    }

    override fun onViewAttached(viewModel: ActivityWikiDetailsVModel) {
    }

    companion object {
        /**
         * [name] and [img] (the cover) stand in for the title and share image until the article loads.
         */
        @JvmStatic
        fun launch(context: Context, id: String, name: String, img: String) {
            val intent = Intent(context, WikiDetailsActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            intent.putExtra("img", img)
            context.startActivity(intent)
        }
    }
}
