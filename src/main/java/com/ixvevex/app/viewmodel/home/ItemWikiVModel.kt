/*
 * Presents one WikiResponse as a wiki list row. A category label is built from its tags at
 * construction, and actionItem opens the wiki details screen. Unlike the home wiki row, it reports
 * itself rather than the response as its list item.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ItemWikiBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.WikiResponse
import com.ixvevex.app.view.home.WikiDetailsActivity
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingHolder

class ItemWikiVModel(val wiki: WikiResponse) : ViewModel<BindingHolder<ItemWikiBinding>>(),
    ItemModel<ItemWikiVModel>{
    override fun getLayoutId(): Int {
        return R.layout.item_wiki
    }

    private fun formatCategory() = run {
        // Blank tag names are skipped and the rest are joined with "、". A null or all-blank tag
        // list yields an empty string.
        wiki.tagList?.filter { it.name.isNotBlank() }
            ?.joinToString("、") { it.name }.orEmpty()
    }

    val category = ObservableField<String>(formatCategory())

    fun actionItem(){
        WikiDetailsActivity.launch(context,wiki.id.toString(),wiki.title,wiki.cover.orEmpty())
    }

    /**
     * Returns the model itself, so list comparisons work on model instances rather than on the
     * response data.
     */
    override fun getItem(): ItemWikiVModel {
        return this
    }

    override fun itemEquals(t: ItemWikiVModel): Boolean {
        // Decides content equality with the model's own equals instead of comparing any wiki
        // fields.
        return t == this
    }
    override fun onViewAttached(view: View) {
    }

}
