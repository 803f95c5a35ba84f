/*
 * Holds the avatar and name fields for a circle info row. Both start empty and are filled by
 * whoever creates the row, since the class itself never sets them.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.view.View
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ItemKnowledgeCircleInfoBinding
import com.ixvevex.app.dev.R
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemKnowledgeCircleInfoVModel: ViewModel<BindingViewIF<ItemKnowledgeCircleInfoBinding>>(), ItemModel<ItemKnowledgeCircleInfoVModel> {
    override fun getItem(): ItemKnowledgeCircleInfoVModel = this

    override fun getLayoutId(): Int = R.layout.item_knowledge_circle_info

    val avatar: ObservableField<String> = ObservableField()

    val name: ObservableField<String> = ObservableField()

    /**
     * The class does not override equals, so only the very same instance counts as equal.
     */
    override fun itemEquals(t: ItemKnowledgeCircleInfoVModel): Boolean {
        return this == t
    }

    override fun onViewAttached(view: View) {}

    /**
     * 圈子信息点击
     */
    fun actionItem() {

    }
}
