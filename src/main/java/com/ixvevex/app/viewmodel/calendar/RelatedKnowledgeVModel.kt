/*
 * Shows a fixed list of wiki entries inside a page and offers a "more" action that opens the full
 * related-knowledge screen for the given tags. On attach, it builds a nested vertical list whose
 * layout manager cannot scroll, so the outer page handles scrolling. It then binds that list into
 * the included layout and fills it with one item per entry. As an ItemModel, it can itself be an
 * item in another list.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import com.ixvevex.app.databinding.ViewRelatedKnowledgeBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.WikiResponse
import com.ixvevex.app.view.calendar.RelatedKnowledgeActivity
import com.ixvevex.app.viewmodel.home.ItemHomeWikiVModel
import app.ui.BindingHolder
import app.ui.BindingViewIF
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import layoutmanager.LayoutManagerFactory

class RelatedKnowledgeVModel(
    private val data: List<WikiResponse>,
    private val tags: ArrayList<String>,
) : ViewModel<BindingViewIF<ViewRelatedKnowledgeBinding>>(), ItemModel<RelatedKnowledgeVModel> {

    override fun getItem(): RelatedKnowledgeVModel = this

    override fun getLayoutId(): Int = R.layout.view_related_knowledge

    /**
     * Uses ==, which for this plain class compares identity, so two instances built from equal
     * data still count as different items.
     */
    override fun itemEquals(t: RelatedKnowledgeVModel): Boolean = this == t

    /**
     * Created lazily on first use in initContent, when a context is available; its top margin is
     * 10dp.
     */
    private val wikiVModel: RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> by lazy {
        RecyclerVModel.create(context, RecyclerView.VERTICAL).apply {
            marginTopRes(R.dimen.dp_10)
        }
    }

    override fun onViewAttached(view: View) {
        initContent()
    }

    private fun initContent() {
        wikiVModel.setLayoutManagerDelegate(object : LayoutManagerFactory {
            override fun create(): RecyclerView.LayoutManager {
                // 列表嵌套在页面中, 不单独滚动
                return object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean = false
                }
            }
        })
        // Binds the recycler into the included layout before its adapter is filled.
        ViewModelBinder.bind(viewIF.binding.includeRecycler, this, wikiVModel)
        wikiVModel.adapter.apply {
            // Clearing first keeps a repeated attach from duplicating the items.
            this.clear()
            this.addAll(data.map { ItemHomeWikiVModel(it) })
            this.notifyDataChangedByDiffUtil()
        }
    }

    /**
     * 点击更多
     */
    fun onMoreClick(view: View) {
        RelatedKnowledgeActivity.start(context, tags)
    }

}
