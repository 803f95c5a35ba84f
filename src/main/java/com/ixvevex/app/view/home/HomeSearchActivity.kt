package com.ixvevex.app.view.home

import android.content.Context
import android.content.Intent

import com.ixvevex.app.enum_.SearchType
import com.ixvevex.app.viewmodel.home.ActivitySearchVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Searches courses, news, wiki and moments by keyword.
 */
class HomeSearchActivity : AppCoreVModelActivity<ActivitySearchVModel>() {
    override fun createViewModel(): ActivitySearchVModel {
        return ActivitySearchVModel(intent.getIntExtra("type", SearchType.HOME.type))
    }

    override fun onViewAttached(viewModel: ActivitySearchVModel) {
    }

    companion object {
        /**
         * [type] is a SearchType value: the tab the results open on.
         */
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, HomeSearchActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
