package wheel

import android.content.Context
import android.view.ViewGroup
import com.ixvevex.app.databinding.DialogWheelViewBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.viewmodel.login.dialog.WheelViewDialogVModel
import io.galvafen.mvvm.view.ViewModelDialog

/**
 * The birthday picker: year, month and day wheels in a bottom sheet over a dimmed screen.
 * [onSubmit] gets the view model on confirm; its getYearNum/getMonthNum/getDayNum are the date.
 */
class WheelViewDialog(context: Context, private val onSubmit: (WheelViewDialogVModel) -> Unit) :
    ViewModelDialog<DialogWheelViewBinding, WheelViewDialogVModel>(context, R.style.Dialog_Bottom) {

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * The layout draws its own dim, so the window has no background.
     */
    override fun onViewAttached(viewModel: WheelViewDialogVModel) {
        window?.setBackgroundDrawable(null)
    }

    override fun createViewModel(): WheelViewDialogVModel = WheelViewDialogVModel(onSubmit)
}
