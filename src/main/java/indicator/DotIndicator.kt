package indicator

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * [count] round dots, drawn in [selectedColor] for the current page and [unselectedColor] for the
 * others. The dot size is set in pixels with [setWidthPx] and [setHeightPx].
 */
class DotIndicator(
    override val count: Int,
    private val unselectedColor: Int,
    private val selectedColor: Int,
) : Indicator {
    private var widthPx = 0
    private var heightPx = 0
    private var selected = 0
    private val dots = HashMap<Int, View>()

    fun setWidthPx(px: Int) {
        widthPx = px
    }

    fun setHeightPx(px: Int) {
        heightPx = px
    }

    override fun createHolderView(parent: ViewGroup, position: Int): View = View(parent.context).also {
        it.layoutParams = RecyclerView.LayoutParams(widthPx, heightPx)
        dots[position] = it
        paint(position)
    }

    override fun select(position: Int) {
        val previous = selected
        selected = position
        paint(previous)
        paint(position)
    }

    private fun paint(position: Int) {
        dots[position]?.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(if (position == selected) selectedColor else unselectedColor)
        }
    }
}
