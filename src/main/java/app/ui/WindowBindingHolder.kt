package app.ui

import android.widget.PopupWindow
import androidx.databinding.ViewDataBinding

/**
 * View side of a ViewModel shown in a popup window.
 */
interface WindowBindingHolder<B : ViewDataBinding> : BindingHolder<B> {
    val window: PopupWindow
}
