package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

/**
 * View side of a ViewModel shown in an activity: the binding, the activity and its result launcher.
 */
interface ViewIF<B : ViewDataBinding> : BindingHolder<B> {
    val activity: AppCompatActivity
    val resultLauncher: ResultLauncher
}
