/*
 * Gathers helpers for a profile screen: requests that read and change user information, an options
 * picker with its own title, confirm and cancel buttons, conversions between gender text and type
 * codes, and a countdown in seconds. The network methods run on the scheduler from
 * schedulerTransformer and deliver results on the Android main thread, so subscribers may touch
 * views. The dismiss helpers act only on a dialog or picker that is showing and ignore null.
 */
package app.helper

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.Gender
import com.ixvevex.app.enum_.IdentityType
import com.ixvevex.app.http.request.UserInformationRequest
import com.ixvevex.app.http.response.UserInformationResponse

import app.http.impl.AccountServiceImpl
import app.http.transformer.RequestTransformers
import app.error.ErrorConsumers
import resource.ResourceHelper

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import io.galvafen.http.gg.response.HttpResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions

import java.util.concurrent.TimeUnit

object UserInfoHelper {

    /**
     * Unlike fetchUserDetail, this composes handleResponse and emits the HttpResponse<Any> itself.
     */
    fun changeUserInformation(data: UserInformationRequest): Observable<HttpResponse<Any>> {
        return AccountServiceImpl.get()
            .changeUserInformation(data)
            .compose(RequestTransformers.handleResponse())
            .compose(RequestTransformers.schedulerTransformer())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun dismissDialog(dialog: Dialog?) {
        if (dialog?.isShowing == true) {
            dialog.dismiss()
        }
    }

    fun dismissPicker(picker: OptionsPickerView<String>?) {
        if (picker?.isShowing == true) {
            picker.dismiss()
        }
    }

    fun buildOptionsPicker(
        context: Context,
        @StringRes title: Int,
        list: List<String>?,
        listener: OnOptionsSelectListener,
        height: Int,
        onSure: (() -> Unit)?,
        onCancel: (() -> Unit)?
    ): OptionsPickerView<String> {
        // The custom layout replaces the picker's default header, and setupPickerView receives its
        // view to set the title and buttons.
        val selectView = OptionsPickerBuilder(context, listener)
            .setCyclic(false, false, false)
            .setLayoutRes(R.layout.view_pickerview_options) { view: View ->
                setupPickerView(height, context, title, onSure, onCancel, view)
            }
            .setLineSpacingMultiplier(2.3f)
            .setDividerColor(context.getColor(R.color.color_calendar_picker_divider))
            .setTextColorCenter(context.getColor(R.color.color_calendar_picker_selected))
            .setTextColorOut(context.getColor(R.color.color_calendar_picker_normal))
            .build<String>()

        // When the list is null or empty, setPicker is skipped and the picker has no options until
        // the caller sets them.
        if (!list.isNullOrEmpty()) {
            selectView.setPicker(list)
        }
        return selectView
    }

    private fun setupPickerView(
        height: Int,
        context: Context,
        @StringRes title: Int,
        onSure: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        view: View
    ) {
        // A height of 0 keeps the layout's own height. Any other value becomes the options area's
        // height in pixels, with its content centred.
        if (height != 0) {
            val layout = view.findViewById<LinearLayout>(R.id.optionspicker)
            val layoutParams = layout.layoutParams
            layoutParams.height = height
            layout.layoutParams = layoutParams
            layout.gravity = Gravity.CENTER
        }

        view.findViewById<TextView>(R.id.tvTitle).text = context.getString(title)

        view.findViewById<Button>(R.id.btnSubmit).apply {
            text = context.getString(R.string.str_sure)
            // These listeners only run the callbacks and do not dismiss the picker, so a caller
            // that needs it closed can call dismissPicker from onSure or onCancel.
            setOnClickListener { onSureClick(onSure, it) }
        }

        view.findViewById<Button>(R.id.btnCancel).apply {
            text = context.getString(R.string.str_cancel)
            setOnClickListener { onCancelClick(onCancel, it) }
        }
    }

    private fun onSureClick(onSure: (() -> Unit)?, view: View) {
        onSure?.invoke()
    }

    private fun onCancelClick(onCancel: (() -> Unit)?, view: View) {
        onCancel?.invoke()
    }

    /**
     * The input is compared with the current localized strings and must equal them exactly. Any
     * other text maps to Gender.NONE.type.
     */
    fun genderToType(gender: String): Int {
        return when (gender) {
            ResourceHelper.getString(R.string.str_man) -> Gender.MAN.type
            ResourceHelper.getString(R.string.str_women) -> Gender.WOMEN.type
            else -> Gender.NONE.type
        }
    }

    /**
     * This reverses genderToType, except that NONE and unknown codes give an empty string.
     */
    fun genderToString(index: Int): String {
        return when (index) {
            Gender.MAN.type -> ResourceHelper.getString(R.string.str_man)
            Gender.WOMEN.type -> ResourceHelper.getString(R.string.str_women)
            else -> ""
        }
    }

    fun fetchUserDetail(): Observable<UserInformationResponse> {
        return AccountServiceImpl.get()
            .getUserDetail()
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null list is treated as empty and gives false.
     */
    fun containsFarmerType(list: List<String>?): Boolean {
        val safeList = list ?: emptyList()
        return safeList.contains(IdentityType.FARME.type)
    }

    /**
     * intervalRange emits 0 up to time, the first value at once and the rest a second apart, which
     * makes time + 1 values. With time 3, countdown gets 3, 2, 1, 0 over three seconds, and then
     * complete runs. Disposing the returned Disposable stops it early and skips complete, and
     * errors go to the logging consumer.
     */
    fun startCountDown(time: Int, countdown: (Long) -> Unit, complete: () -> Unit): Disposable {
        return Observable.intervalRange(
            0,
            time + 1L,
            0,
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateCountdown(countdown, time, it) }
            .doOnComplete { notifyComplete(complete) }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--startCountDown--"))
    }

    private fun updateCountdown(countdown: (Long) -> Unit, total: Int, it: Long) {
        countdown(total - it)
    }

    private fun notifyComplete(complete: () -> Unit) {
        complete()
    }
}
