/*
 * Keeps header items in two lists, left and center, and mirrors them into llLeft and llCenter
 * through ViewModelBinder. An item appended before a view exists is only stored, and
 * onViewAttached later binds every stored item in insertion order. An item appended while attached
 * is stored and bound at once. The companion builds the usual back-plus-title header from these
 * pieces.
 */
package io.galvafen.core.viewmodel.common.component

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.ComponentHeaderTitleBinding
import io.galvafen.core.viewmodel.common.widget.TextViewModel
import io.galvafen.core.viewmodel.common.widget.WidgetVModel
import io.galvafen.mvvm.viewmodel.ViewModel

/**
 * A page header: items on the left and in the center, and a divider under them.
 */
class HeaderTitleVModel : WidgetVModel<BindingHolder<ComponentHeaderTitleBinding>>() {
    val dividerVisible = ObservableBoolean(true)
    private val leftItems = mutableListOf<ViewModel<*>>()
    private val centerItems = mutableListOf<ViewModel<*>>()

    init {
        observe(dividerVisible)
    }

    override fun getLayoutId(): Int = R.layout.component_header_title

    fun appendLeftItem(item: ViewModel<*>) {
        leftItems.add(item)
        // The item is stored even when bound now, so a later attachment can rebuild the row from
        // the list.
        if (isAttach) ViewModelBinder.bind(viewIF.binding.llLeft, this, item)
    }

    fun appendCenterItem(item: ViewModel<*>) {
        centerItems.add(item)
        if (isAttach) ViewModelBinder.bind(viewIF.binding.llCenter, this, item)
    }

    override fun onViewAttached(view: View) {
        // Clearing first keeps a second attachment from adding every item twice.
        viewIF.binding.llLeft.removeAllViews()
        viewIF.binding.llCenter.removeAllViews()
        leftItems.forEach { ViewModelBinder.bind(viewIF.binding.llLeft, this, it) }
        centerItems.forEach { ViewModelBinder.bind(viewIF.binding.llCenter, this, it) }
    }

    companion object {
        /**
         * A header with a back button that finishes [activity] and the title [titleRes].
         */
        fun create(activity: Activity, @StringRes titleRes: Int): HeaderTitleVModel =
            create(activity, activity.getString(titleRes))

        fun create(activity: Activity, title: String): HeaderTitleVModel = HeaderTitleVModel().apply {
            // Uses the AppCompat back-arrow drawable as the icon.
            appendLeftItem(backItem(activity, androidx.appcompat.R.drawable.abc_ic_ab_back_material))
            appendCenterItem(titleItem(title))
        }

        /**
         * A header button showing [iconRes] that finishes [activity].
         */
        fun backItem(activity: Activity, @DrawableRes iconRes: Int): TextViewModel = TextViewModel().apply {
            drawableLeft.set(getDrawable(iconRes))
            paddingHorizontalRes(R.dimen.mvvm_header_padding)
            gravity(Gravity.CENTER)
            // The click keeps a reference to activity and finishes that activity, whichever screen
            // hosts the header.
            click { activity.finish() }
        }

        /**
         * A header title.
         */
        fun titleItem(title: String): TextViewModel = TextViewModel().apply {
            text(title)
            gravity(Gravity.CENTER)
            // Keeps a long title on one line.
            singleLine.set(true)
            textSizeRes(R.dimen.mvvm_header_title_size)
            textColorRes(R.color.mvvm_header_title)
            fontTypeface(android.graphics.Typeface.BOLD)
        }
    }
}
