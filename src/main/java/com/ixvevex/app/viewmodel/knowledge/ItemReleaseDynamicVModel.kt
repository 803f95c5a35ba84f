/*
 * Holds one picked media Uri in the release-dynamic list, with an observable video flag and a URL
 * field. It also has a delete callback that the owning list sets; actionDelete does nothing if
 * that callback is unset.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.net.Uri
import android.view.View
import androidx.databinding.ObservableBoolean
import com.ixvevex.app.databinding.ItemReleaseDynamicBinding
import com.ixvevex.app.dev.R
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import app.ui.BindingViewIF

class ItemReleaseDynamicVModel(
        val uri: Uri) : ViewModel<BindingViewIF<ItemReleaseDynamicBinding>>(), ItemModel<Uri> {

    override fun getLayoutId(): Int = R.layout.item_release_dynamic

    var isVideo = ObservableBoolean(false)

    var uploadUrl: String? = null

    var deleteCallback: (() -> Unit)? = null

    fun actionDelete() {
        deleteCallback?.invoke()
    }

    override fun onViewAttached(view: View) {

    }

    override fun getItem(): Uri = uri

    override fun itemEquals(t: Uri): Boolean = uri == t

}
