/*
 * Presents one InformationResponse as a home news row. The creation time is formatted once at
 * construction, and a side padding is exposed for the layout. A click opens the news detail screen
 * with the item's id as a string.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.helper.DateUtils
import com.ixvevex.app.databinding.ItemHomeNewBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.InformationResponse
import com.ixvevex.app.view.home.NewDetailActivity
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import app.ui.BindingViewIF

class ItemHomeNewVModel(val new: InformationResponse) :
    ViewModel<BindingViewIF<ItemHomeNewBinding>>(),
    ItemModel<InformationResponse> {
    override fun getLayoutId(): Int {
        return R.layout.item_home_new
    }

    /**
     * Formatted once from createdAt when the model is built, so later changes to the response do
     * not show here.
     */
    val date = ObservableField<String>(
        DateUtils.formatDate(new.createdAt)
    )

    /**
     * Resolved from dp_16 in pixels at construction and kept observable, so the owner can change
     * the row's side padding later.
     */
    val paddingHorizontal = ObservableInt(
        getDimensionPixelOffset(R.dimen.dp_16)
    )

    override fun getItem(): InformationResponse {
        return new
    }

    override fun itemEquals(t: InformationResponse): Boolean {
        // Diffing compares image, title, type name and creation time; the id is not part of the
        // check.
        return t.image == new.image && t.title == new.title && t.typeName == new.typeName && t.createdAt == new.createdAt
    }

    fun onClick(view: View) {
        NewDetailActivity.launch(context, new.id.toString())
    }

    override fun onViewAttached(view: View) {
    }

}
