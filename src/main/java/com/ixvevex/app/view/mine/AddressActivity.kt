package com.ixvevex.app.view.mine

import android.content.Context
import android.content.Intent

import com.ixvevex.app.entity.AddressDataEntity
import com.ixvevex.app.viewmodel.mine.AddressVModel

import io.galvafen.core.view.common.AppCoreVModelActivity

import kotlin.jvm.JvmStatic

/**
 * Edits the address under the "data" extra; the saved one comes back under "data" with the
 * result code InputType.ADDRESS.
 */
class AddressActivity : AppCoreVModelActivity<AddressVModel>() {
    override fun createViewModel(): AddressVModel {
        @Suppress("DEPRECATION")
        return AddressVModel(intent.getParcelableExtra("data") ?: AddressDataEntity())
    }

    override fun onViewAttached(viewModel: AddressVModel) {
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, address: AddressDataEntity): Intent {
            return Intent(context, AddressActivity::class.java).putExtra("data", address)
        }
    }
}
