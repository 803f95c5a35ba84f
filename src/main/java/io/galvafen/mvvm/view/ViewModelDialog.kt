package io.galvafen.mvvm.view

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.ViewHost
import io.galvafen.mvvm.BR
import io.galvafen.mvvm.viewmodel.ViewModel

/**
 * Dialog that shows one view model. The view model is made on first use of [viewModel] (so it
 * can be set up before show), attached when the dialog is created, resumed while shown and
 * destroyed when the dialog leaves the window.
 */
abstract class ViewModelDialog<B : ViewDataBinding, VM : ViewModel<*>>(
    context: Context,
    themeResId: Int = 0,
) : AppCompatDialog(context, themeResId) {

    val viewModel: VM by lazy { createViewModel() }

    abstract fun createViewModel(): VM

    /**
     * Called once the view model is attached to the dialog's content.
     */
    abstract fun onViewAttached(viewModel: VM)

    /**
     * Window width in pixels or a LayoutParams constant.
     */
    open fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Window height in pixels or a LayoutParams constant.
     */
    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<B>(layoutInflater, viewModel.layoutId, null, false)
        setContentView(binding.root)
        binding.setVariable(BR.data, viewModel)
        viewModel.attach(ViewHost(binding, hostDialog = this))
        onViewAttached(viewModel)
        binding.executePendingBindings()
        window?.setLayout(getWidth(), getHeight())
    }

    override fun onStart() {
        super.onStart()
        viewModel.onResume()
    }

    override fun onStop() {
        viewModel.onPause()
        super.onStop()
    }

    override fun onDetachedFromWindow() {
        viewModel.onDestroy()
        super.onDetachedFromWindow()
    }
}
