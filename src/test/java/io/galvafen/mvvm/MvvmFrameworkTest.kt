/*
 * Exercises the MVVM framework with small view models that all inflate
 * frame_header_content_footer. The nested classes add only what each test needs: item identity for
 * diffing, a lazy-load counter, or state views shown as plain text. Tests bind view models into a
 * FrameLayout that is set as the content of an AppCompatActivity, using ViewModelBinder.bind. They
 * idle the main looper wherever a change is posted and only then inspect views, adapter events or
 * counters.
 */
package io.galvafen.mvvm

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.dev.R
import io.galvafen.core.context.AppCoreContext
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.core.view.common.AppCoreVModelActivity
import io.galvafen.core.viewmodel.common.frame.StateViewModel
import io.galvafen.core.viewmodel.common.widget.TextViewModel
import io.galvafen.core.viewmodel.common.widget.ViewPager2LazyVModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.mvvm.adapter.diffutil.ViewModelDiffHandler
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import lazyload.LazyHandler
import lazyload.LazyHelper
import lazyload.LazyLoadListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stateview.StateViewCreator
import stateview.StateViewHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = AppCoreContext::class)
class MvvmFrameworkTest {

    /** A view model on the frame layout, whose binding takes any view model as data. */
    open class FrameVModel : ViewModel<BindingHolder<FrameHeaderContentFooterBinding>>() {
        override fun getLayoutId() = R.layout.frame_header_content_footer
        override fun onViewAttached(view: View) = Unit
    }

    /**
     * getItem and itemEquals give the diff its identity, so two Rows with the same value count as
     * the same item.
     */
    class Row(private val value: String) : FrameVModel(), ItemModel<String> {
        override fun getItem() = value
        override fun itemEquals(t: String) = t == value
    }

    /**
     * lazyHelper is created with this page as its listener. lazyLoadData only counts calls, so
     * tests can check how often a load ran.
     */
    class Page : FrameVModel(), LazyHandler, LazyLoadListener {
        var loads = 0
        override val lazyHelper = LazyHelper(this)
        override fun lazyLoadData() {
            loads++
        }
    }

    /**
     * getStateLayout hands the bound layout's flState to the StateViewHelper. The loading view is
     * shown as soon as the view attaches.
     */
    class StatePage : StateViewModel<BindingHolder<FrameHeaderContentFooterBinding>>(StateViewHelper()) {
        override fun getLayoutId() = R.layout.frame_header_content_footer
        override fun getStateLayout(): ViewGroup = viewIF.binding.flState
        override fun onViewAttached(view: View) = showLoadingView()
    }

    class StateActivity : AppCoreVModelActivity<StatePage>() {
        /**
         * The creators are registered while the view model is created, before attachment triggers
         * showLoadingView.
         */
        override fun createViewModel() = StatePage().apply {
            addLoadingViewCreator(TextCreator("loading"))
            addEmptyViewCreator(TextCreator("empty"))
        }

        override fun onViewAttached(viewModel: StatePage) = Unit
    }

    class TextCreator(private val text: String) : StateViewCreator {
        override fun createStateView(context: Context): View = TextView(context).apply { text = this@TextCreator.text }
    }

    /**
     * The container becomes the activity's content, so views bound into it sit in a live window.
     */
    private fun container(): Pair<AppCompatActivity, FrameLayout> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        return activity to container
    }

    @Test
    fun `adapter diffs item models and shows only the changed rows`() {
        val events = mutableListOf<String>()
        val owner = FrameVModel()
        val adapter = ViewModelAdapter(container().first, owner, ViewModelDiffHandler())
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "+$positionStart,$itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "-$positionStart,$itemCount" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "~$positionStart,$itemCount" }
        })
        val a = Row("a")
        val b = Row("b")
        adapter.addAll(listOf(a, b))
        // The diff of the empty list against [a, b] reports one insertion, +0,2.
        adapter.notifyDataChangedByDiffUtil()
        // add without notify only changes the list. The diff run by remove(notify = true) compares
        // [a, b] with [c, b] and reports a's removal at 0, then c's insertion at 0.
        adapter.add(0, Row("c"))
        adapter.remove(a, notify = true)
        // b is the same item with the same content, so only a's removal and c's insertion show
        assertEquals(listOf("+0,2", "-0,1", "+0,1"), events)
        // The view type is the item's layout id.
        assertEquals(R.layout.frame_header_content_footer, adapter.getItemViewType(0))
    }

    @Test
    fun `lazy pages load once, when first shown and bound`() {
        val (activity, container) = container()
        val parent = FrameVModel()
        ViewModelBinder.bind(container, parent, FrameVModel())
        val first = Page()
        val second = Page()
        val adapter = ViewModelAdapter(activity, parent, ViewModelDiffHandler()).apply { addAll(listOf(first, second)) }
        val pager = ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>(adapter)
        ViewModelBinder.bind(container, parent, pager)
        // After the first idle, only the page shown first has loaded.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to 0, first.loads to second.loads)
        pager.setCurrentItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        // Going back to page 0 and forward to 1 must not reload either page, so the counts stay at
        // 1 and 1.
        pager.setCurrentItem(0)
        pager.setCurrentItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to 1, first.loads to second.loads)
        assertEquals(true, second.lazyHelper.canLoad())
    }

    @Test
    fun `state view model switches its state views over the content`() {
        val activity = Robolectric.buildActivity(StateActivity::class.java).setup().get()
        val state = activity.viewModel.viewIF.binding.flState
        // Only visible children of flState are counted, so state views that were created earlier
        // and are now hidden are ignored.
        fun shown() = (0 until state.childCount).map { state.getChildAt(it) }
            .filter { it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }
        assertEquals(View.VISIBLE to listOf("loading"), state.visibility to shown())
        activity.viewModel.showEmptyView()
        assertEquals(View.VISIBLE to listOf("empty"), state.visibility to shown())
        activity.viewModel.showContentView()
        // showContentView hides the whole state container instead of swapping a child.
        assertEquals(View.GONE, state.visibility)
        activity.viewModel.showLoadingView()
        // Returning to loading after content must again show only the loading view.
        assertEquals(View.VISIBLE to listOf("loading"), state.visibility to shown())
    }

    @Test
    fun `text widget shows its view model's text and follows changes`() {
        val (_, container) = container()
        val vModel = TextViewModel().apply {
            text("first")
            // 0xFF112233 is a Long literal beyond the Int range, so toInt is needed to get the
            // color int.
            textColor(0xFF112233.toInt())
        }
        ViewModelBinder.bind(container, FrameVModel(), vModel)
        // The TextViewModel's view is the container's first child.
        val view = container.getChildAt(0) as TextView
        assertEquals("first" to 0xFF112233.toInt(), view.text.toString() to view.currentTextColor)
        vModel.text("second")
        // The looper is idled before the check, so any posted update has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("second", view.text.toString())
    }
}
