package stateview

/**
 * Switches between a page's content and its state views.
 */
interface StateViewInterface {
    fun showNetWorkErrorView()
    fun showEmptyView()
    fun showErrorView()
    fun showLoadingView()
    fun hideLoadingView()
    fun hideStateLayout()
    fun showContentView()
    fun showStateLayout()
    fun showStateView(stateViewKey: String)
    fun hideStateView(stateViewKey: String)
}
