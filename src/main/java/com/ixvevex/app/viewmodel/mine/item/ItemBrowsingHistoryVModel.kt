/*
 * Turns one browsing-history response into a list row and opens the matching detail screen on
 * click. The title and formatted time are computed once, when the item is built. Both the title
 * choice and the navigation branch on data.type, compared against the DetailType type values. A
 * type outside the four known ones still gets a title from the fallback chain, but a click on it
 * does nothing.
 */
package com.ixvevex.app.viewmodel.mine.item

import android.view.View
import app.helper.DateUtils
import com.ixvevex.app.databinding.ItemBrowsingHistoryBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.DetailType
import com.ixvevex.app.http.response.BrowsingHistoryResponse
import com.ixvevex.app.view.classroom.CourseDetailsActivity
import com.ixvevex.app.view.home.NewDetailActivity
import com.ixvevex.app.view.home.WikiDetailsActivity
import com.ixvevex.app.view.knowledge.PostDetailActivity
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

// 浏览历史
class ItemBrowsingHistoryVModel(
    private val data: BrowsingHistoryResponse
) : ViewModel<BindingViewIF<ItemBrowsingHistoryBinding>>(), ItemModel<ItemBrowsingHistoryVModel> {

    /**
     * This runs during construction. The data constructor property is already set at that point,
     * so getBrowsingTitle can read it.
     */
    val title = getBrowsingTitle()

    /**
     * Formats updatedAt once. Later changes to data are not reflected.
     */
    val time = DateUtils.formatDate(data.updatedAt)

    // 浏览内容标题
    private fun getBrowsingTitle() = when (data.type) {
        // Each known type reads its own title field and falls back to "" when that field is null.
        DetailType.COURES.type -> data.courseTitle ?: ""
        DetailType.WIKI.type -> data.knowledgeTitle ?: ""
        DetailType.DYNAMIC.type -> data.dynamicContent?: ""
        DetailType.New.type -> data.informationTitle ?: ""
        else -> data.courseTitle ?: (data.knowledgeTitle ?: (data.informationTitle ?: (data.dynamicContent?: "")))
    }

    // 点击事件
    fun action() {
        when (data.type) {
            DetailType.COURES.type -> { // 课程
                // typeId is nullable. Calling toString on null yields the text "null" here and in
                // the WIKI and New branches.
                CourseDetailsActivity.start(context, data.typeId.toString())
            }
            DetailType.WIKI.type -> { // 知识库
                WikiDetailsActivity.launch(context,
                    data.typeId.toString(), data.knowledgeTitle ?: "", data.knowledgeCover ?: ""
                )
            }
            DetailType.DYNAMIC.type -> { // 动态
                // A null id becomes 0. toInt keeps only the low 32 bits of the Long.
                PostDetailActivity.launch(context, (data.typeId ?: 0L).toInt())
            }
            DetailType.New.type ->{
                NewDetailActivity.launch(context,data.typeId.toString())
            }
        }
    }

    override fun getLayoutId(): Int =  R.layout.item_browsing_history

    override fun itemEquals(t: ItemBrowsingHistoryVModel) = t == this

    override fun getItem() = this

    override fun onViewAttached(view: View) {

    }
}
