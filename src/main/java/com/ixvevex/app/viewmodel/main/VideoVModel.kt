/*
 * Plays one video url in a bound layout through a Tencent VOD player. The player is built and
 * started on the first attach. Its listener events then drive the observable loading, playing,
 * progress and time-text fields the layout shows. Click handlers pause, resume, seek and switch
 * between inline and fullscreen margins. Fullscreen orientation comes from the frame size reported
 * in network status. Lifecycle callbacks pause, resume and finally stop the player and release the
 * view.
 */
package com.ixvevex.app.viewmodel.main

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.adapters.SeekBarBindingAdapter
import app.ui.BindingHolder
import com.ixvevex.app.databinding.ViewVideoBinding
import com.ixvevex.app.dev.R
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import io.galvafen.mvvm.viewmodel.ViewModel
import item.ItemModel
import java.util.Formatter
import java.util.Locale

/**
 * 视频播放 ViewModel
 */
class VideoVModel(
    private val url: String
) : ViewModel<BindingHolder<ViewVideoBinding>>(), ItemModel<VideoVModel> {

    override fun getLayoutId(): Int = R.layout.view_video

    override fun onViewAttached(view: View) {
        initVideo()
    }

    /**
     * Set in initVideo; the click and seek handlers use it directly, so the view must have been
     * attached before they run.
     */
    private lateinit var vodPlayer: TXVodPlayer
    /**
     * Last frame size from onNetStatus; it stays 0 until reported, and until then fullscreen does
     * nothing.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    var backCallback: (() -> Unit)? = null
    /**
     * Receives true when width exceeds height.
     */
    var enterFullscreenAction: ((isHorizontal: Boolean) -> Unit)? = null

    val marginHorizontal = ObservableInt(getDimensionPixelOffset(R.dimen.dp_16))
    val marginBottom = ObservableInt(getDimensionPixelOffset(R.dimen.dp_10))
    val isPlaying = ObservableBoolean(false)
    val isLoading = ObservableBoolean(true)
    val isFullscreen = ObservableBoolean(false)
    /**
     * These show a string resource until the first progress event replaces them with formatTime
     * output.
     */
    val current = ObservableField(getString(R.string.str_init_video_duration))
    val total = ObservableField(getString(R.string.str_init_video_duration))
    val progress = ObservableInt(0)
    val duration = ObservableInt(0)
    var backVisible = ObservableBoolean(false)

    // 视频布局对象
    private val videoView: TXCloudVideoView
        get() = viewIF.binding.videoView

    // 初始化视频对象
    private fun initVideo() {
        // Stops a repeated attach from building a second player and starting the url again.
        if (::vodPlayer.isInitialized) {
            return
        }
        vodPlayer = TXVodPlayer(context).apply {
            setPlayerView(videoView)
            setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
            setVodListener(object : ITXVodPlayListener {
                // Maps player events onto the observable flags; any other event leaves them
                // unchanged.
                override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
                    when (event) {
                        TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                            isLoading.set(false)
                            // Qualified because, inside the player's apply block, isPlaying would
                            // resolve to the player's own isPlaying.
                            this@VideoVModel.isPlaying.set(true)
                        }
                        TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> updateProgress(param)
                        TXLiveConstants.PLAY_EVT_PLAY_END -> this@VideoVModel.isPlaying.set(false)
                        TXLiveConstants.PLAY_EVT_PLAY_LOADING -> isLoading.set(true)
                        TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> isLoading.set(false)
                        TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> {
                            isLoading.set(false)
                            this@VideoVModel.isPlaying.set(true)
                        }
                    }
                }

                override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle?) {
                    bundle?.let {
                        // The casts need both keys to hold Int values in every status bundle.
                        videoWidth = bundle["VIDEO_WIDTH"] as Int
                        videoHeight = bundle["VIDEO_HEIGHT"] as Int
                    }
                }

            })
            setAutoPlay(true)
        }
        vodPlayer.startVodPlay(url)
    }

    private fun updateProgress(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        // The same int feeds the seek bar and the text, so the seek bar progress later passed to
        // seek() uses this unit.
        val currentTime = bundle.getInt("EVT_PLAY_PROGRESS")
        progress.set(currentTime)
        current.set(formatTime(currentTime))
        val totalTime = bundle.getInt("EVT_PLAY_DURATION")
        duration.set(totalTime)
        total.set(formatTime(totalTime))
    }

    /**
     * Example: 3725 gives hour 1, minute 2, second 5, so "01:02:05"; 125 gives hour 0 and so the
     * short form "02:05".
     */
    private fun formatTime(seconds: Int): String {
        val hour = seconds / 3600
        val minute = seconds % 3600 / 60
        val second = seconds % 60
        val stringBuilder = StringBuilder()
        // A new builder on each call keeps earlier output out of the result.
        val formatter = Formatter(stringBuilder, Locale.getDefault())
        return if (hour > 0) {
            formatter.format("%02d:%02d:%02d", hour, minute, second).toString()
        } else {
            formatter.format("%02d:%02d", minute, second).toString()
        }
    }

    // 单击播放按钮
    fun onPlayButtonClick(view: View) {
        // Uses the player's own state, not the isPlaying field. Resuming also sets isLoading until
        // a begin or loading-end event clears it.
        if (vodPlayer.isPlaying) {
            isPlaying.set(false)
            vodPlayer.pause()
        } else {
            isPlaying.set(true)
            isLoading.set(true)
            vodPlayer.resume()
        }
    }

    // 单击进入全屏按钮
    fun onFullscreenButtonClick(view: View) {
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }
        // Example: 1920x1080 gives true, 720x1280 gives false.
        val isHorizontal = videoWidth > videoHeight
        enterFullscreenAction?.invoke(isHorizontal)
        isFullscreen.set(true)
        vodPlayer.setPlayerView(videoView)
        marginHorizontal.set(getDimensionPixelOffset(R.dimen.dp_20))
        marginBottom.set(getDimensionPixelOffset(R.dimen.dp_21))
        backVisible.set(true)
    }

    // 停止拖动
    fun onStopTrackingTouch(): SeekBarBindingAdapter.OnStopTrackingTouch {
        return SeekBarBindingAdapter.OnStopTrackingTouch { seekBar ->
            vodPlayer.seek(seekBar.progress)
            // Resumes after a seek, so dragging also restarts a paused video.
            if (!vodPlayer.isPlaying) {
                vodPlayer.resume()
            }
        }
    }

    // 退出全屏
    fun exitFullscreen() {
        isFullscreen.set(false)
        vodPlayer.setPlayerView(videoView)
        // Posted, so the inline margins are applied on a later pass of the view's message queue
        // than the isFullscreen change.
        videoView.post {
            marginHorizontal.set(getDimensionPixelOffset(R.dimen.dp_16))
            marginBottom.set(getDimensionPixelOffset(R.dimen.dp_10))
        }
        backVisible.set(false)
    }

    // 返回
    fun actionBack() {
        backCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
        if (::vodPlayer.isInitialized) {
            vodPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only what was playing or still starting, not a video the user paused.
        if (::vodPlayer.isInitialized && (isPlaying.get() || isLoading.get())) {
            vodPlayer.resume()
        }
    }

    override fun onDestroy() {
        // Stops the player before the view it renders into is destroyed.
        if (::vodPlayer.isInitialized) {
            vodPlayer.stopPlay(true)
        }
        videoView.onDestroy()
        super.onDestroy()
    }

    override fun getItem() = this

    override fun itemEquals(t: VideoVModel): Boolean {
        // == calls equals, which VideoVModel does not declare, so the result follows the inherited
        // equals.
        return this == t
    }
}
