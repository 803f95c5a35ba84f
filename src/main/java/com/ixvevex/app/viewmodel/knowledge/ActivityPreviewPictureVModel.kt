/*
 * Shows a full-screen pager of pictures, one page per string in data, opening at index. When the
 * view attaches, initViewPage fills an adapter with one PagePreviewPictureVModel per string. It
 * wraps that adapter in a ViewPager2LazyVModel and binds it into the layout's includeViewpager. A
 * page-change callback keeps nowIndex and the previewIndex label in step with the selected page.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.viewpager2.widget.ViewPager2
import app.binding.ViewModelBinder
import com.ixvevex.app.databinding.ActivityPriviewPictureBinding
import com.ixvevex.app.dev.R
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.core.viewmodel.common.widget.ViewPager2LazyVModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.mvvm.adapter.diffutil.ViewModelDiffHandler
import io.galvafen.mvvm.viewmodel.ViewModel
import statusbar.StatusBarUtils
import app.ui.BindingHolder
import app.ui.ViewIF

class ActivityPreviewPictureVModel(private val data: List<String>, private val index: Int) :
    ViewModel<ViewIF<ActivityPriviewPictureBinding>>() {

    /**
     * Zero-based position of the shown page; starts at index and is overwritten on every page
     * selection.
     */
    val nowIndex=ObservableInt(index)

    /**
     * lateinit: assigned only inside initViewPage, so reading it before onViewAttached throws.
     */
    private lateinit var viewPageVModel: ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>

    private lateinit var adapter: ViewModelAdapter

    private val layoutId = R.layout.activity_priview_picture

    /**
     * One-based "current/total" label; for example, position 2 of 5 pictures reads "3/5".
     */
    val previewIndex=ObservableField<String>()

    /**
     * Returns the status bar height in pixels, for use as a top margin value.
     */
    fun getMarginTop(): Int {
        return StatusBarUtils.getStatusBarHeight()
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onViewAttached(view: View) {
        initViewPage()
    }

    /**
     * 初始化 图片预览ViewPage
     */
    private fun initViewPage() {
        // Set before the pager exists so the label is correct even before any page-change event;
        // index 0 of 4 gives "1/4".
        previewIndex.set("${index+1}/${data.size}")
        adapter = ViewModelAdapter(
            context = context,
            lifecycleOwner = this,
            diffUtilHandler = ViewModelDiffHandler()
        )
        data.forEach {
            val vModel: PagePreviewPictureVModel =
                PagePreviewPictureVModel(it)
            // Back from any page finishes the whole hosting activity, not just that page.
            vModel.backCallback = {
                viewIF.activity.finish()
            }
            adapter.add(vModel)
        }
        viewPageVModel = ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>(adapter).apply {
            height.set(FrameLayout.LayoutParams.MATCH_PARENT)

            addPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    nowIndex.set(position)
                    previewIndex.set("${position+1}/${data.size}")
                }
            })
            defaultPosition(index)
        }
        // Only after this bind do the adapter's pages reach the included ViewPager layout, with
        // this model as their parent.
        ViewModelBinder.bind(viewIF.binding.includeViewpager, this, viewPageVModel)
    }
}
