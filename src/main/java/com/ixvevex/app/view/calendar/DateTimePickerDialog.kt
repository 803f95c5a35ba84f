/*
 * Shows a date-and-time picker as a full-width sheet pinned to the bottom of the screen; the view
 * model is built around the callback, so it decides when the picked Calendar is handed over.
 */
package com.ixvevex.app.view.calendar

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

import com.ixvevex.app.databinding.DialogDateTimePickerBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.viewmodel.calendar.DialogDateTimePickerVModel

import io.galvafen.mvvm.view.ViewModelDialog

import java.util.Calendar

/**
 * Bottom dialog that picks a date and a time; [callback] gets them on confirm.
 */
class DateTimePickerDialog(
    context: Context,
    private val callback: (Calendar) -> Unit,
) : ViewModelDialog<DialogDateTimePickerBinding, DialogDateTimePickerVModel>(context, R.style.Dialog_Bottom) {

    /**
     * MATCH_PARENT lets the bottom sheet span the whole screen width.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createViewModel(): DialogDateTimePickerVModel = DialogDateTimePickerVModel(callback)

    override fun onViewAttached(viewModel: DialogDateTimePickerVModel) {
        // Gravity is set once the view is attached; a null window leaves it unset.
        window?.setGravity(Gravity.BOTTOM)
    }
}
