/*
 * Supplies a custom empty-state view. As a StateViewCreator it builds that view on request by
 * binding its own layout under the given parent ViewModel. It also carries options the layout can
 * use: gravity, top margin, hint colour, size and spacing. The icon and hint come from resource
 * ids passed in, and the icon defaults to 0.
 */
package com.ixvevex.app.viewmodel.main

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.ObservableFloat
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.databinding.ViewEmptyBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import stateview.StateViewCreator

/**
 * 自定义页面缺省状态 ViewModel
 */
class PageEmptyVModel(
    private val parent: ViewModel<*>,
    @DrawableRes val iconRes: Int = 0,
    @StringRes val hintRes: Int
) : ViewModel<BindingHolder<ViewEmptyBinding>>(), StateViewCreator {

    override fun getLayoutId(): Int = R.layout.view_empty

    // ========= 重写缺省状态视图 =========

    override fun createStateView(context: Context): View? {
        // Binds this model to its layout with the parent model, and returns the bound root view as
        // the state view.
        val rootBinder = ViewModelBinder.bindView(context, parent, this)
        return rootBinder.rootView
    }

    override fun onViewAttached(view: View) = Unit

    /**
     * The qualified super call runs StateViewCreator's implementation, not ViewModel's.
     */
    override fun onStateViewVisibleChanged(visible: Boolean) {
        super<StateViewCreator>.onStateViewVisibleChanged(visible)
    }

    // ========= 布局选项 =========

    var gravity: Int = Gravity.CENTER_HORIZONTAL

    /**
     * Read once at construction from dp_130. As a plain var it is not observable, so a change
     * after binding is not pushed to the view.
     */
    @Dimension
    var marginTop: Int = getDimensionPixelOffset(R.dimen.dp_130)

    @ColorRes
    var hintColor: Int = R.color.color_empty_hint

    /**
     * Unlike the other options this one is observable, so setting a new size reaches a bound view.
     */
    val hintSize = ObservableFloat(getDimension(R.dimen.font_12))

    @Dimension
    var hintMargin: Int = getDimensionPixelOffset(R.dimen.dp_4)

}
