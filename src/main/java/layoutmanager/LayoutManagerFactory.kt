package layoutmanager

import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the layout manager of a RecyclerVModel's list.
 */
interface LayoutManagerFactory {
    fun create(): RecyclerView.LayoutManager
}
