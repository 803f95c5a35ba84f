/*
 * Holds the bindable display state for one clickable row in a list. Each style field starts from a
 * resource value when the item is built, and the bound layout reads these observable fields. The
 * change methods write new values into them, so the view can update without rebuilding the item. A
 * click reaches action, which runs the callback passed in by whoever created the item.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.ixvevex.app.databinding.ItemMineRadiusBinding
import com.ixvevex.app.dev.R

import io.galvafen.mvvm.viewmodel.ViewModel

import item.ItemModel
import app.ui.BindingViewIF

class ItemMineRadiusVModel(val title: String, private val callback: () -> Unit) :
    ViewModel<BindingViewIF<ItemMineRadiusBinding>>(), ItemModel<ItemMineRadiusVModel> {

    // 右侧箭头显示
    val show = ObservableBoolean(true)

    val gravity = ObservableInt(Gravity.START)
    /**
     * The default top spacing is the dp_20 offset, until changeMarginTop replaces it.
     */
    val marginTop = ObservableInt(getDimensionPixelOffset(R.dimen.dp_20))

    //背景
    val background = ObservableField<Drawable>(getDrawable(R.drawable.bg_item_mine))

    // 字体大小
    val textSize = ObservableInt(getDimensionPixelOffset(R.dimen.font_14))

    //字体样式
    val textStyle = ObservableInt(Typeface.NORMAL)
    //字体颜色
    val textColor = ObservableInt(getColor(R.color.color_333333))

    // item 左边的边距
    val marginLeft = ObservableInt(getDimensionPixelOffset(R.dimen.dp_16))

    // item 右边的边距
    val marginRight = ObservableInt(getDimensionPixelOffset(R.dimen.dp_16))

    /**
     * 点击事件
     */
    fun action() {
        // The item does no work of its own on a click; the creator decides what happens.
        callback.invoke()
    }

    /**
     * 修改箭头显隐
     */
    fun changeArrow(show: Boolean) {
        this.show.set(show)
    }

    /**
     * 修改背景
     */
    fun changeBackground(drawable: Drawable?) {
        // A null drawable is accepted and stored, which clears the background.
        this.background.set(drawable)
    }

    fun changeGravity(gravity: Int) {
        this.gravity.set(gravity)
    }

    fun changeMarginTop(margin: Int) {
        // A negative value is ignored and the current margin is kept; for example
        // changeMarginTop(-5) leaves the dp_20 default in place.
        if (margin < 0) {
            return
        }
        marginTop.set(margin)
    }

    fun changeTextColor(color: Int) {
        this.textColor.set(color)
    }

    fun changeTextSize(size: Int) {
        this.textSize.set(size)
    }

    fun changeTextStyle(textStyle: Int) {
        this.textStyle.set(textStyle)
    }

    /**
     * One value sets both the left and the right inset, so the row stays symmetric; there is no
     * setter for just one side.
     */
    fun changeHorizontal(margin: Int) {
        marginLeft.set(margin)
        marginRight.set(margin)
    }

    override fun getItem(): ItemMineRadiusVModel = this

    override fun getLayoutId(): Int = R.layout.item_mine_radius

    override fun itemEquals(t: ItemMineRadiusVModel): Boolean = t == this

    override fun onViewAttached(view: View) {
    }
}
