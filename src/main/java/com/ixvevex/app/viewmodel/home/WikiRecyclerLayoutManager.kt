package com.ixvevex.app.viewmodel.home

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical layout of the home wiki card's rows. The card sits in the scrolling home feed, so the
 * list does not scroll by itself.
 */
class WikiRecyclerLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
