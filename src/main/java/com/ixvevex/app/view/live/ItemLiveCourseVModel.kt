/*
 * List item model for one live course: it formats a title and start date from the LiveResponse
 * into observable fields and identifies itself by the course id. On click it opens the course
 * detail for a logged-in user and the login screen otherwise.
 */
package com.ixvevex.app.view.live

import android.view.View

import androidx.databinding.ObservableField

import com.ixvevex.app.databinding.ItemLiveCourseBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.LiveResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.login.LogInActivity

import app.helper.DateUtils

import io.galvafen.mvvm.viewmodel.ViewModel

import item.ItemModel

import app.ui.BindingViewIF

class ItemLiveCourseVModel(private val live: LiveResponse) : ViewModel<BindingViewIF<ItemLiveCourseBinding>>(),
    ItemModel<LiveResponse> {
    private val layoutId: Int = R.layout.item_live_course
    /**
     * Computed once at construction, so a later change in whether the live has ended does not
     * update it.
     */
    val title = ObservableField<String>(formatTitle())
    val date = ObservableField<String>(DateUtils.formatDate(live.startAt))
    override fun onViewAttached(view: View) {
    }

    private fun formatTitle():String{
        return if (live.isLiveEnd()){
            getString(R.string.str_playback_prefix,live.title)
        } else{
            getString(R.string.str_live_prefix,live.title)
        }
    }

    override fun getItem(): LiveResponse {
        return live
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    fun getLive(): LiveResponse {
        return live
    }

    /**
     * Items match by id alone, so a response with the same id but changed fields counts as the
     * same item.
     */
    override fun itemEquals(t: LiveResponse): Boolean {
        return live.id == t.id
    }

    fun onClick(view: View){
        if (LocalUser.get().isLogin){
            // The detail screen takes the id as a string.
            LiveCourseDetailActivity.start(context, live.id.toString())
        }else{
            LogInActivity.start(context)
        }
    }
}
