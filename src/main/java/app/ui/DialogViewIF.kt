package app.ui

import android.app.Dialog
import androidx.databinding.ViewDataBinding

/**
 * View side of a ViewModel shown in a dialog.
 */
interface DialogViewIF<B : ViewDataBinding> : BindingHolder<B> {
    val dialog: Dialog
}
