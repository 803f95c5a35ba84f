/*
 * Builds the picker's intent rather than starting it, so the caller can launch it for a result;
 * newIntent stores the type id under "type" and the already picked materials as Parcelables under
 * "data", and createViewModel reads both back.
 */
package com.ixvevex.app.view.calendar

import android.content.Context
import android.content.Intent

import com.ixvevex.app.http.response.MaterialResponse
import com.ixvevex.app.viewmodel.calendar.ActivitySelectFarmResourceVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

/**
 * Picks the materials of one type; the result's "data" extra holds the picked ones.
 */
class SelectFarmResourceActivity : AppCoreVModelActivity<ActivitySelectFarmResourceVModel>() {
    override fun createViewModel(): ActivitySelectFarmResourceVModel {
        return ActivitySelectFarmResourceVModel(
            intent.getStringExtra("type").orEmpty(),
            intent.getParcelableArrayListExtra("data") ?: ArrayList()
        )
    }

    override fun onViewAttached(viewModel: ActivitySelectFarmResourceVModel) {
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, typeId: String, selected: ArrayList<MaterialResponse>): Intent {
            val intent = Intent(context, SelectFarmResourceActivity::class.java)
            intent.putExtra("type", typeId)
            // The Parcelable list extra here is what getParcelableArrayListExtra reads in
            // createViewModel.
            intent.putParcelableArrayListExtra("data", selected)
            return intent
        }
    }
}
