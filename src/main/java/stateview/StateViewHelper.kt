package stateview

import android.view.View
import android.view.ViewGroup

/**
 * Shows one state view at a time inside the bound state layout, which covers the content while a
 * state view shows and is gone otherwise. State views are made by their creators on first show;
 * a show asked for before a layout is bound takes effect when one is.
 */
open class StateViewHelper : StateViewInterface {
    private val creators = LinkedHashMap<String, StateViewCreator>()
    private val views = HashMap<String, View>()
    private var stateLayout: ViewGroup? = null
    private var current: String? = null

    fun addCreator(stateViewKey: String, creator: StateViewCreator) {
        creators[stateViewKey] = creator
        views.remove(stateViewKey)?.let { stateLayout?.removeView(it) }
    }

    fun addEmptyViewCreator(creator: StateViewCreator) = addCreator(EMPTY, creator)
    fun addErrorViewCreator(creator: StateViewCreator) = addCreator(ERROR, creator)
    fun addLoadingViewCreator(creator: StateViewCreator) = addCreator(LOADING, creator)
    fun addNetworkErrorViewCreator(creator: StateViewCreator) = addCreator(NETWORK_ERROR, creator)

    /**
     * Views made for an earlier layout are dropped; the state shown last is shown again here.
     */
    fun bindStateLayout(layout: ViewGroup) {
        stateLayout = layout
        views.clear()
        layout.removeAllViews()
        layout.visibility = View.GONE
        current?.let { showStateView(it) }
    }

    override fun showNetWorkErrorView() = showStateView(NETWORK_ERROR)
    override fun showEmptyView() = showStateView(EMPTY)
    override fun showErrorView() = showStateView(ERROR)
    override fun showLoadingView() = showStateView(LOADING)
    override fun hideLoadingView() = hideStateView(LOADING)

    override fun hideStateLayout() {
        stateLayout?.visibility = View.GONE
    }

    override fun showStateLayout() {
        stateLayout?.visibility = View.VISIBLE
    }

    override fun showContentView() {
        current?.let { hideStateView(it) }
    }

    override fun showStateView(stateViewKey: String) {
        current?.takeIf { it != stateViewKey }?.let { hideStateView(it) }
        current = stateViewKey
        val layout = stateLayout ?: return
        val view = views[stateViewKey] ?: creators[stateViewKey]?.createStateView(layout.context)?.also {
            views[stateViewKey] = it
            (it.parent as? ViewGroup)?.removeView(it)
            layout.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } ?: return
        view.visibility = View.VISIBLE
        layout.visibility = View.VISIBLE
        creators[stateViewKey]?.onStateViewVisibleChanged(true)
    }

    override fun hideStateView(stateViewKey: String) {
        if (current == stateViewKey) {
            current = null
        }
        val view = views[stateViewKey] ?: return
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
            creators[stateViewKey]?.onStateViewVisibleChanged(false)
        }
        if (current == null) {
            stateLayout?.visibility = View.GONE
        }
    }

    companion object {
        const val EMPTY = "empty"
        const val ERROR = "error"
        const val LOADING = "loading"
        const val NETWORK_ERROR = "network_error"
    }
}
