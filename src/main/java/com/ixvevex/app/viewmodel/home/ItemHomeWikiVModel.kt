/*
 * Presents one WikiResponse as a home row. Tag names are joined into a category label when the
 * model is built, and a side padding is exposed for the layout. A click opens the wiki details
 * screen with the id, title and cover.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.ixvevex.app.databinding.ItemHomeWikiBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.WikiResponse
import com.ixvevex.app.view.home.WikiDetailsActivity
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemHomeWikiVModel(val wiki: WikiResponse) :
    ViewModel<BindingViewIF<ItemHomeWikiBinding>>(),
    ItemModel<WikiResponse> {
    override fun getLayoutId(): Int {
        return R.layout.item_home_wiki
    }

    val paddingHorizontal = ObservableInt(
        getDimensionPixelOffset(R.dimen.dp_16))

    private fun formatCategory() = run {
        // Blank tag names are dropped and the rest are joined with "、", so tags "X", " ", "Y" give
        // "X、Y". A null tag list gives an empty string.
        wiki.tagList?.filter { it.name.isNotBlank() }
            ?.joinToString("、") { it.name }.orEmpty()
    }

    /**
     * Computed once during construction, so later tag changes are not picked up.
     */
    val category = ObservableField<String>(formatCategory())

    override fun getItem(): WikiResponse {
        return wiki
    }

    override fun itemEquals(t: WikiResponse): Boolean {
        // Compares cover, title and tag list; the id does not affect content equality.
        return t.cover == wiki.cover && t.title == wiki.title && t.tagList == wiki.tagList
    }

    fun onClick(view: View) {
        // A null cover is passed on as an empty string.
        WikiDetailsActivity.launch(context, wiki.id.toString(), wiki.title, wiki.cover.orEmpty())
    }

    override fun onViewAttached(view: View) {
    }

}
