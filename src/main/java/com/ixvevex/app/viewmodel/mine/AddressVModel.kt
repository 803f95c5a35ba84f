/*
 * Lets the user edit an address made of a region picked in a dialog plus a free-text town line,
 * saves it to the server and returns it to the calling activity. Edits go into saveData, a request
 * seeded from addressData in init. addressData itself is only overwritten after
 * changeUserInformation emits; it is then put in the result intent under "data" and the activity
 * finishes.
 */
package com.ixvevex.app.viewmodel.mine

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.ixvevex.app.databinding.ActivityAddressBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.entity.AddressDataEntity
import com.ixvevex.app.enum_.InputType
import com.ixvevex.app.http.request.UserInformationRequest
import app.dialog.AddressDialog
import app.ui.ViewIF
import app.helper.UserInfoHelper
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import app.error.ErrorConsumers
import app.helper.ToastUtil

class AddressVModel(private val addressData: AddressDataEntity) :
    ViewModel<ViewIF<ActivityAddressBinding>>() {

    /**
     * Region label shown to the user; it holds the prompt text while no region is chosen, and
     * judgeInputAddress relies on that.
     */
    val content = ObservableField<String>()
    val color = ObservableInt()
    val inputContent = ObservableField<String>()
    private val saveData = UserInformationRequest()

    /**
     * Built on first use; its callback stores the picked names in saveData and joins them into the
     * label, so province A, city B and area C give ABC.
     */
    private val dialog by lazy {
        AddressDialog(context, addressData) { provinceName, cityName, areaName ->
            saveData.province = provinceName
            saveData.city = cityName
            saveData.area = areaName

            changeContent("$provinceName$cityName$areaName")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_address

    override fun onViewAttached(view: View) {
        init()
    }

    private fun init() {
        content.set(getString(R.string.str_address_prompt))
        color.set(getColor(R.color.color_999999))
        // Only a stored province switches the label from the prompt to the saved region.
        if (!addressData.province.isNullOrEmpty()) {
            changeContent("${addressData.province}${addressData.city}${addressData.area}")
        }
        if (!addressData.town.isNullOrEmpty()) {
            inputContent.set(addressData.town)
        }

        saveData.area = addressData.area
        saveData.town = addressData.town
        saveData.province = addressData.province
        saveData.city = addressData.city

    }

    /**
     * Saving is allowed when a town line is typed or a region has replaced the prompt; with
     * neither, actionSave shows a toast and sends nothing.
     */
    private fun judgeInputAddress() =
        !inputContent.get().isNullOrEmpty() || content.get() != getString(R.string.str_address_prompt)

    fun actionBack() {
        viewIF.activity.finish()
    }

    fun actionSave() {
        if (!judgeInputAddress()) {
            ToastUtil.show(R.string.str_mine_input_address_prompt)
            return
        }
        // A town field that was cleared or never set is sent as an empty string.
        saveData.town = inputContent.get() ?: ""

        UserInfoHelper.changeUserInformation(saveData)
            .doOnNext {
                addressData.province = saveData.province
                addressData.city = saveData.city
                addressData.area = saveData.area
                addressData.town = saveData.town
                // The InputType.ADDRESS type is used as the result code, and the updated
                // addressData travels in the intent.
                viewIF.activity.setResult(InputType.ADDRESS.type, createIntent())
                viewIF.activity.finish()
            }
            .subscribe(
                Functions.emptyConsumer(),
                ErrorConsumers.create("---changeUserInformation---")
            )
            .addTo(lifecycleComposite)
    }

    fun actionSelect() {
        dialog.show()
    }

    private fun createIntent() = Intent().apply {
        putExtra("data", addressData)
    }

    internal fun changeContent(s: String) {
        // An empty region resets the label to the prompt text in grey 999999; any other text uses
        // the darker 666666.
        if (s.isEmpty()) {
            content.set(getString(R.string.str_address_prompt))
            color.set(getColor(R.color.color_999999))
        } else {
            content.set(s)
            color.set(getColor(R.color.color_666666))
        }
    }

    override fun onDestroy() {
        UserInfoHelper.dismissDialog(dialog)
        super.onDestroy()
    }
}
