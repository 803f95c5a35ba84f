package com.ixvevex.app.view.main

import com.ixvevex.app.viewmodel.main.ActivityMainVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

/**
 * The launcher: the five main tabs (home, classroom, knowledge circle, plant calendar, mine).
 */
class MainActivity : AppCoreVModelActivity<ActivityMainVModel>() {
    override fun createViewModel(): ActivityMainVModel {
        return ActivityMainVModel()
    }

    override fun onViewAttached(viewModel: ActivityMainVModel) {
    }
}
