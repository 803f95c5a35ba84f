/*
 * Feeds a list of page view models to a ViewPager2 adapter that uses each page's layout id as its
 * view type. When looping, the adapter reports Int.MAX_VALUE items and maps every position back
 * with position % pages.size, and attachment starts the pager near the middle. Auto-play is one
 * Runnable posted on the pager: schedule replaces any pending copy, turn advances a page and
 * reschedules, and pause or destroy removes it.
 */
package io.galvafen.core.viewmodel.common.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.BindingHolder
import app.ui.ViewHost
import banner.BannerChangeListener
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.core.viewmodel.common.widget.WidgetVModel
import io.galvafen.mvvm.BR
import io.galvafen.mvvm.viewmodel.ViewModel
import io.support.recyclerview.adapter.holder.ItemViewHolder

/**
 * A banner: a ViewPager2 of page view models that can wrap around ([loop]) and turn by itself
 * every [AUTO_PLAY_DELAY] ms while resumed ([autoPlay]). Pages follow [parent]'s lifecycle.
 */
class BannerViewModel(private val parent: ViewModel<*>) :
    WidgetVModel<BindingHolder<WidgetViewPagerBinding>>() {
    private val pages = mutableListOf<ViewModel<*>>()
    private var loop = false
    private var autoPlay = false
    private var listener: BannerChangeListener? = null
    private val next = Runnable { turn() }

    /**
     * With one page looping stays off, so the adapter reports just 1 item.
     */
    private val looping: Boolean
        get() = loop && pages.size > 1

    private val adapter = object : RecyclerView.Adapter<ItemViewHolder<ViewDataBinding>>() {
        override fun getItemCount(): Int = if (looping) Int.MAX_VALUE else pages.size

        override fun getItemViewType(position: Int): Int = pages[position % pages.size].layoutId

        override fun onCreateViewHolder(group: ViewGroup, viewType: Int) =
            ItemViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(group.context), viewType, group, false))

        override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
            val page = pages[position % pages.size]
            holder.binding.setVariable(BR.data, page)
            // The same page model can serve many positions, and each bind re-attaches it to the
            // holder being bound. executePendingBindings applies its values now rather than a
            // frame later.
            page.attach(ViewHost(holder.binding, holder = holder, hostAdapter = this))
            page.followLifecycle(parent)
            holder.binding.executePendingBindings()
        }
    }

    override fun getLayoutId(): Int = R.layout.widget_view_pager

    fun loop(loop: Boolean) = apply { this.loop = loop }
    fun autoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }
    fun setBannerChangeListener(listener: BannerChangeListener) = apply { this.listener = listener }

    fun addAll(items: List<ViewModel<*>>) {
        pages.addAll(items)
        // Looping depends on pages.size, so going from one page to two switches the count to
        // Int.MAX_VALUE; the centering from onViewAttached is not redone here.
        adapter.notifyDataSetChanged()
    }

    override fun onViewAttached(view: View) {
        val viewPager = viewIF.binding.viewPager
        viewPager.adapter = adapter
        if (looping) {
            val middle = Int.MAX_VALUE / 2
            // With 4 pages, middle is 1073741823 and 1073741823 % 4 = 3, so the pager starts at
            // 1073741820, which maps to page 0.
            viewPager.setCurrentItem(middle - middle % pages.size, false)
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The listener gets a page index, not an adapter position; the empty check
                // prevents a modulo by zero.
                if (pages.isNotEmpty()) listener?.onPageSelected(position % pages.size)
            }
        })
        schedule()
    }

    override fun onResume() {
        super.onResume()
        schedule()
    }

    override fun onPause() {
        super.onPause()
        if (isAttach) viewIF.binding.viewPager.removeCallbacks(next)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isAttach) viewIF.binding.viewPager.removeCallbacks(next)
    }

    private fun schedule() {
        // There is nothing to turn with fewer than two pages or without an attached pager to post
        // on.
        if (!autoPlay || !isAttach || pages.size < 2) return
        val viewPager = viewIF.binding.viewPager
        // Removing first keeps at most one pending turn, however often schedule runs.
        viewPager.removeCallbacks(next)
        viewPager.postDelayed(next, AUTO_PLAY_DELAY)
    }

    private fun turn() {
        val viewPager = viewIF.binding.viewPager
        val target = viewPager.currentItem + 1
        // Without looping, a step past the last page wraps to 0. With looping the count is
        // Int.MAX_VALUE, so target practically never reaches it.
        viewPager.setCurrentItem(if (target < adapter.itemCount) target else 0, true)
        schedule()
    }

    companion object {
        const val AUTO_PLAY_DELAY = 3000L
    }
}
