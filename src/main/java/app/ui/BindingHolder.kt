package app.ui

import androidx.databinding.ViewDataBinding

/**
 * The view side every ViewModel is attached to: the data binding of its layout.
 */
interface BindingHolder<B : ViewDataBinding> {
    val binding: B
}
