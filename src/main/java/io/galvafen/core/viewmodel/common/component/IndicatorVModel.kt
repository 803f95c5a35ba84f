/*
 * Builds a RecyclerView strip of page marks. The chained setters store the Indicator, the gap and
 * the orientation, and onViewAttached applies them in one pass: a LinearLayoutManager, a spacing
 * decoration and an IndicatorViewAdapter over the indicator. Settings changed after attach are not
 * applied until the next attach, while selectedIndicator passes straight to the indicator.
 */
package io.galvafen.core.viewmodel.common.component

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import indicator.Indicator
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.widget.WidgetVModel
import io.solritec.indicator.IndicatorViewAdapter

/**
 * A row (or column) of page marks made by an [Indicator], with [indicatorSpace] pixels between
 * them.
 */
class IndicatorVModel : WidgetVModel<BindingHolder<WidgetRecyclerViewBinding>>() {
    private var indicator: Indicator? = null
    private var space = 0
    /**
     * A RecyclerView orientation constant; it also decides whether the gap goes on each mark's
     * left or top edge.
     */
    private var orientation = RecyclerView.HORIZONTAL

    /**
     * The indicator's view once attached.
     */
    val rootView: View?
        get() = if (isAttach) viewIF.binding.root else null

    init {
        width(ViewGroup.LayoutParams.WRAP_CONTENT)
        height(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getLayoutId(): Int = R.layout.widget_recycler_view

    fun indicator(indicator: Indicator) = apply { this.indicator = indicator }
    fun indicatorSpace(px: Int) = apply { space = px }
    fun orientation(orientation: Int) = apply { this.orientation = orientation }

    fun selectedIndicator(position: Int) {
        // Does nothing while no indicator has been set.
        indicator?.select(position)
    }

    override fun onViewAttached(view: View) {
        val recyclerView = viewIF.binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(view.context, orientation, false)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Position 0 and views with no adapter position (NO_POSITION, -1) get no offset,
                // so with a 8 px gap and three marks only the second and third marks get 8 px
                // before them.
                if (parent.getChildAdapterPosition(view) <= 0) return
                if (orientation == RecyclerView.HORIZONTAL) outRect.left = space else outRect.top = space
            }
        })
        // With no indicator set, the list is left without an adapter.
        indicator?.let { recyclerView.adapter = IndicatorViewAdapter(it) }
    }
}
