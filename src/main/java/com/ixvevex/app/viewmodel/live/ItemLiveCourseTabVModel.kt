/*
 * Tab item that carries a fixed title and an observable selected flag for its layout; attaching a
 * view does nothing.
 */
package com.ixvevex.app.viewmodel.live

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ObservableBoolean
import app.ui.BindingHolder
import com.ixvevex.app.databinding.ItemLiveCourseTabBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel

class ItemLiveCourseTabVModel(val title: String) :
    ViewModel<BindingHolder<ItemLiveCourseTabBinding>>() {
    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.item_live_course_tab
    }

    override fun onViewAttached(view: View) {
    }

    /**
     * Starts unselected; as an ObservableBoolean it lets the bound layout follow later changes.
     */
    val isSelected: ObservableBoolean  = ObservableBoolean(false)

}
