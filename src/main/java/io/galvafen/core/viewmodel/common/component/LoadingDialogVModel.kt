/*
 * Holds a loading dialog's hint as an observable field that its layout binds, so updateHint
 * changes the shown text without touching views; attaching needs no setup.
 */
package io.galvafen.core.viewmodel.common.component

import android.view.View
import androidx.databinding.ObservableField
import app.ui.DialogViewIF
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.ComponentLoadingDialogBinding
import io.galvafen.mvvm.viewmodel.ViewModel

/**
 * Content of the loading dialog: a progress circle over a hint.
 */
class LoadingDialogVModel : ViewModel<DialogViewIF<ComponentLoadingDialogBinding>>() {
    val hint = ObservableField<String>()

    override fun getLayoutId(): Int = R.layout.component_loading_dialog

    override fun onViewAttached(view: View) = Unit

    fun updateHint(hint: String) = this.hint.set(hint)
}
