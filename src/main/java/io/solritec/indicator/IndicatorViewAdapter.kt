/*
 * Adapts an Indicator to a RecyclerView. The indicator supplies the item count, and each position
 * is passed to createHolderView as its view type, so the indicator chooses every item's view by
 * position.
 */
package io.solritec.indicator

import indicator.Indicator

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * 指示器RecyclerView适配器
 */
class IndicatorViewAdapter(private val indicator: Indicator)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = indicator.count

    /**
     * Because the view type is the position, RecyclerView never reuses a holder built for one
     * position at a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = indicator.createHolderView(parent, viewType)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // the indicator builds each view completely in createHolderView
    }

}
