/*
 * Home-page live item that shows one LiveResponse and a countdown text in counter until the live
 * starts. Every onResume recomputes the state: an ended live shows nothing, a running one shows
 * the "living" text, and otherwise the seconds until startAt drive a countdown from
 * UserInfoHelper.startCountDown whose ticks are formatted into counter. onPause and onDestroy
 * dispose the timer, so it runs only while the item is visible. Tapping the item or "more" opens
 * the live detail or the live list when logged in, and otherwise opens the login screen.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import androidx.databinding.ObservableField
import com.ixvevex.app.databinding.ViewHomeLiveBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.LiveResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.live.LiveCourseActivity
import com.ixvevex.app.view.live.LiveCourseDetailActivity
import com.ixvevex.app.view.login.LogInActivity
import app.helper.UserInfoHelper
import item.ItemModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import app.ui.BindingHolder

/**
 * 首页直播
 */
class HomeLiveVModel(val live: LiveResponse) : ViewModel<BindingHolder<ViewHomeLiveBinding>>(), ItemModel<HomeLiveVModel> {


    private var timerDisposable: Disposable? = null
    val counter = ObservableField<String>("")

    /**
     * 格式化
     */
    private fun formatDistanceTime(millis: Long): String {
        // Example: millis = 93784000 gives distance 93784 s, which is 1 day, 2 hours, 3 minutes
        // and 4 seconds.
        val distance = millis / 1000
        val days = distance / (60 * 60 * 24)
        val hours = distance / 60 / 60 % 24
        val minutes = distance / 60 % 60
        val seconds = distance % 60
        // The arguments go in the order days, hours, minutes, seconds as Long values, so the
        // resource needs four integer placeholders in that order.
        return java.lang.String.format(getString(R.string.str_live_begin_distance_value), days, hours, minutes, seconds)
    }

    /**
     * 初始化倒计时显示
     */
    private fun initCounter() {
        if (live.isLiveEnd()) {
            counter.set("")
            return
        }
        if (live.isLiving()) {
            counter.set(getString(R.string.str_living))
            return
        }
        // startAt is in seconds and is scaled to milliseconds to compare with the clock; for
        // example, a start 600 s away gives about 600000 ms.
        val distance = live.startAt.times(1000) - System.currentTimeMillis()
        distance.takeIf { it > 0 }?.also {
            startCounter(it)
        } ?: run {
            if(live.isLiveNotBegin()){
                counter.set("")
            }else{
                counter.set(getString(R.string.str_living))
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.view_home_live

    /**
     * Left empty because the counter is started from onResume, not on attach.
     */
    override fun onViewAttached(view: View) {

    }

    override fun getItem(): HomeLiveVModel = this


    override fun itemEquals(t: HomeLiveVModel): Boolean = this == t

    override fun onDestroy() {
        timerDisposable?.dispose()
        super.onDestroy()
    }

    private fun onCountDown(value: Long) {
        // The countdown reports whole seconds remaining, which are converted back to milliseconds
        // for formatting.
        updateCounter(value * 1000)
    }

    private fun onCountDownComplete() {
        counter.set("")
    }

    private fun startCounter(time: Long) {
        // Disposing first keeps two timers from running at once when onResume fires again.
        timerDisposable?.dispose()
        // Whole seconds are passed, so a remainder is dropped, for example 90500 ms becomes 90 s,
        // and addTo ties the timer to lifecycleComposite.
        timerDisposable = UserInfoHelper.startCountDown((time / 1000).toInt(), this::onCountDown, this::onCountDownComplete)
            .addTo(lifecycleComposite)
    }

    /**
     * 更新倒计时
     */
    private fun updateCounter(millis: Long) {
        counter.set(getString(R.string.str_live_begin_distance, formatDistanceTime(millis)))
    }

    fun onLiveClick(view: View) {
        if (LocalUser.get().isLogin)
            LiveCourseDetailActivity.start(context, live.id.toString())
        else {
            LogInActivity.start(context)
        }
    }

    fun onMoreClick(view: View) {
        if (LocalUser.get().isLogin) {
            LiveCourseActivity.start(context)
        } else {
            LogInActivity.start(context)
        }
    }

    override fun onPause() {
        super.onPause()
        // After a pause, onResume recomputes the remaining time from the current clock, so the
        // countdown picks up at the right value instead of resuming stale.
        timerDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        initCounter()
    }
}
