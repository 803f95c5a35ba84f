package io.galvafen.core.view.common

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.ResultLauncher
import app.ui.ViewHost
import io.galvafen.mvvm.BR
import io.galvafen.mvvm.viewmodel.ViewModel
import statusbar.StatusBarUtils

/**
 * Activity that shows one view model: sets the view model's layout as content through data
 * binding, attaches the view model and forwards resume, pause and destroy to it.
 */
abstract class AppCoreVModelActivity<VM : ViewModel<*>> : AppCompatActivity() {

    lateinit var viewModel: VM
        private set

    private var pendingResult: ((ActivityResult) -> Unit)? = null
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val callback = pendingResult
        pendingResult = null
        callback?.invoke(it)
    }
    private val resultLauncher = ResultLauncher { intent: Intent, callback ->
        pendingResult = callback
        launcher.launch(intent)
    }

    abstract fun createViewModel(): VM

    /**
     * Called once the view model is attached to the content view.
     */
    abstract fun onViewAttached(viewModel: VM)

    /**
     * Styles the status bar before the content is set.
     */
    open fun settingAppBar() {
        StatusBarUtils.applyLight(window)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingAppBar()
        viewModel = createViewModel()
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, viewModel.layoutId)
        binding.setVariable(BR.data, viewModel)
        viewModel.attach(ViewHost(binding, resultLauncher))
        onViewAttached(viewModel)
        binding.executePendingBindings()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }
}
