/*
 * Drives the video player at the top of course details and measures how long the user has learned.
 * On attach it builds a TXVodPlayer bound to the item's binding, starts the first directory entry
 * and wires the seek bar. Progress events refresh the time labels and fold played time into
 * learnTime through startTime, which play, pause, changeUrl and onPause also update. Once learned
 * time reaches 30% of the duration, a logged-in user's record is posted once per lesson, and
 * onPause posts it again afterwards. player is lateinit, so anything touching it needs
 * onViewAttached to have run first.
 */
package com.ixvevex.app.viewmodel.classroom.item

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.helper.DateUtils
import com.ixvevex.app.databinding.ItemCourseDetailsHeaderBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.request.LearnRecordRequest
import com.ixvevex.app.http.response.CourseDetailResponse
import com.ixvevex.app.http.response.DirectoryResponse
import com.ixvevex.app.repository.LocalUser
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import serviceimpl.CourseServiceImpl
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import app.ui.BindingHolder

class ItemCourseDetailsHeaderVModel(
	data: CourseDetailResponse,
	private val callback: () -> Unit
) : ViewModel<BindingHolder<ItemCourseDetailsHeaderBinding>>() {
	/**
	 * Receives the new fullscreen state each time resetVideo runs.
	 */
	var fullScreenCallback: ((isFull: Boolean) -> Unit?)? = null

	val permissionText = ObservableField<String>()
	val current = ObservableField<String>()
	val total = ObservableField<String>()
	val isLoading = ObservableBoolean(false)
	/**
	 * True while the player is not fullscreen, so the fullscreen control is shown.
	 */
	val showFull = ObservableBoolean(true)
	val play = ObservableField<Drawable>()
	val videoHeight = ObservableInt()
	/**
	 * Comes from the first directory entry, or 0 when the list, the entry or its id is missing;
	 * changeUrl replaces it.
	 */
	private var directoryId = data.directoryList.getVideoData().id ?: 0L
	private var courseId = data.directoryList.getVideoData().courseId ?: 0L
	private val playUrl = ObservableField(data.directoryList.getVideoData().video)

	/**
	 * Last duration reported by a progress event, in milliseconds.
	 */
	private var totalTime = 0
	/**
	 * Start of the current playing span in milliseconds; calculateTime and onPlay reset it to now.
	 */
	private var startTime = 0L
	private var endTime = 0L
	/**
	 * Accumulated playing time in milliseconds for the current lesson.
	 */
	private var learnTime = 0L
	/**
	 * True once this lesson's record request has been sent, which stops submitLearnRecordIfDue
	 * from sending again.
	 */
	private var isLearnRecord = false

	private lateinit var player: TXVodPlayer
	/**
	 * Tracks whether playback should be running; progress events move the seek bar only while it
	 * is true.
	 */
	private var isPlay = false

	companion object {
		/**
		 * Converts milliseconds to seconds for the record duration and for seeking.
		 */
		private const val MS = 1000
		private const val MAX_BUFFER_SIZE = 10
		private const val LEARN_RECORD_PERCENTAGE = 0.3f
	}

	override fun getLayoutId(): Int = R.layout.item_course_details_header

	/**
	 * Adds the time since startTime to learnTime and opens a new span at now, so repeated calls
	 * never count the same span twice; for example, startTime 10000 and now 15000 add 5000 ms.
	 */
	private fun calculateTime() {
		endTime = System.currentTimeMillis()
		if (endTime - startTime > 0) {
			this.learnTime += endTime - startTime
		}
		endTime = 0
		startTime = System.currentTimeMillis()
	}

	/**
	 * 结束学习播放
	 */
	private fun pauseLearning() {
		player.pause()
		play.set(getDrawable(R.drawable.ic_video_pause))
		// Only a span being played is learning time; the player stays paused until a tap resumes it.
		if (isPlay) {
			calculateTime()
		}
		isPlay = false
		if (!LocalUser.getInstance().isLogin) {
			return
		}
		// A record goes out here only after the 30% threshold was reached, resending the duration
		// as it now stands.
		if (isLearnRecord) {
			CourseServiceImpl
				.get()
				.sumbitLearnRecord(learnRecordRequest)
				.compose(RequestTransformers.schedulerTransformer())
				.compose(ObservableTransformers.defaultTransformer())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--sumbitLearnRecord--"))
				.addTo(lifecycleComposite)
		}
	}


	/**
	 * 获取学习的时长
	 */
	private val learnRecordRequest: LearnRecordRequest
		get() {
			// Caps the reported seconds at the video length: totalTime 120000 with learnTime 45000
			// sends 45, and learnTime 130000 sends 120.
			val duration =
				if (this.totalTime < this.learnTime) this.totalTime / MS else (this.learnTime / MS).toInt()
			return LearnRecordRequest(courseId, directoryId, duration)
		}

	/**
	 * Falls back to an empty DirectoryResponse when the list is null or empty or its first entry
	 * is null.
	 */
	private fun List<DirectoryResponse?>?.getVideoData(): DirectoryResponse {
		if (this.isNullOrEmpty()) {
			return DirectoryResponse()
		}
		return this.first() ?: DirectoryResponse()
	}

	/**
	 * 初始化播放器配置：请求头、清晰度切换和缓存大小
	 */
	private fun createPlayConfig(): TXVodPlayConfig {
		val config = TXVodPlayConfig()
		val header = hashMapOf<String, String>()
		header["Referer"] = "\${Refer Content}"
		config.setHeaders(header)
		config.setSmoothSwitchBitrate(true) // 无缝切换清晰度
		config.setMaxBufferSize(MAX_BUFFER_SIZE) //配置最大缓存
		return config
	}

	private fun initVideoPlayer() {
		videoHeight.set(getDimensionPixelOffset(R.dimen.dp_212))
		current.set(getString(R.string.str_init_video_duration))
		total.set(getString(R.string.str_init_video_duration))

		// Needs viewIF.binding, so this runs only from onViewAttached.
		player = TXVodPlayer(context)
		player.setPlayerView(viewIF.binding.viewVideoPlayer)
		player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
		player.setConfig(createPlayConfig())
		player.enableHardwareDecode(true)
		player.setBitrateIndex(-1)
		player.setVodListener(object : ITXVodPlayListener {
			override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
				// 播放错误码：停止播放
				if (event == -2305 || event == -2301) {
					this@ItemCourseDetailsHeaderVModel.player.stopPlay(true)
				}
				when (event) {
					TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> isLoading.set(false)
					TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> isLoading.set(false)
					// 加载中
					TXLiveConstants.PLAY_EVT_PLAY_LOADING -> isLoading.set(true)
					// 播放结束
					TXLiveConstants.PLAY_EVT_PLAY_END -> {
						play.set(getDrawable(R.drawable.ic_video_pause))
						isPlay = false
					}
					// 播放进度
					TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
						// Progress values arrive in milliseconds, the same unit as the seek bar's
						// max and progress.
						val progress = param?.getInt("EVT_PLAY_PROGRESS_MS") ?: 0
						if (isPlay) {
							viewIF.binding.progress.progress = progress
							current.set(DateUtils.formatClockTime(progress, context))
						}
						val duration = param?.getInt("EVT_PLAY_DURATION_MS") ?: 0
						total.set(DateUtils.formatClockTime(duration, context))
						viewIF.binding.progress.max = duration
						totalTime = duration
						// Checked on every progress event, so the record is sent on the first
						// event after 30% is reached.
						submitLearnRecordIfDue(duration)
					}
				}
			}

			override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {

			}
		})
		player.setAutoPlay(true)
		player.startVodPlay(playUrl.get())
		viewIF.binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
			}

			override fun onStartTrackingTouch(seekBar: SeekBar?) {
			}

			override fun onStopTrackingTouch(seekbar: SeekBar?) {
				// Seek bar progress is in milliseconds and the player seeks in whole seconds:
				// 95500 becomes 95.
				val seek = (seekbar?.progress ?: 1) / MS
				player.seek(seek)
				current.set(seekbar?.progress?.let { DateUtils.formatClockTime(it, context) })
			}
		})
		// Starts the first timing span and reports the play start together with the autoplay
		// started above.
		onPlay()
		isPlay = true
	}


	/**
	 * 学习时长达到视频时长的百分之30时提交学习记录
	 */
	private fun submitLearnRecordIfDue(duration: Int) {
		if (!LocalUser.getInstance().isLogin) {
			return
		}
		if (isLearnRecord) {
			return
		}
		if (isPlay) {
			calculateTime()
		}
		// With a duration of 200000 ms, 60000 ms learned gives exactly 0.3, which passes the check
		// below.
		val percentage = this.learnTime.toFloat() / duration
		if (percentage < LEARN_RECORD_PERCENTAGE) {
			return
		}
		// Set before the request so later progress events do not post duplicates; a failed request
		// clears it, and the next progress event tries again.
		isLearnRecord = true
		CourseServiceImpl
			.get()
			.sumbitLearnRecord(learnRecordRequest)
			.compose(RequestTransformers.schedulerTransformer())
			.compose(ObservableTransformers.defaultTransformer())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnError { isLearnRecord = false }
			.doOnNext { isLearnRecord = true }
			.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--playTime--"))
			.addTo(lifecycleComposite)
	}


	/**
	 * 视频播放开始调用接口
	 */
	private fun onPlay() {
		play.set(getDrawable(R.drawable.ic_video_play))
		startTime = System.currentTimeMillis()
		submitCoursePlay()
	}

	/**
	 * 调用视频播放接口
	 */
	private fun submitCoursePlay() {
		CourseServiceImpl
			.get()
			.sumbitCoursePlay(courseId, directoryId)
			.compose(RequestTransformers.schedulerTransformer())
			.compose(ObservableTransformers.defaultTransformer())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--playTime--"))
			.addTo(lifecycleComposite)
	}

	private fun resetVideo(isFull: Boolean) {
		// Entering fullscreen hides the fullscreen control, and the height switches between
		// MATCH_PARENT and the fixed dp_212 height.
		showFull.set(!isFull)
		fullScreenCallback?.invoke(isFull)
		videoHeight.set(if (isFull) ViewGroup.LayoutParams.MATCH_PARENT else getDimensionPixelOffset(R.dimen.dp_212))
		player.setPlayerView(viewIF.binding.viewVideoPlayer)
	}

	/**
	 * 全屏时返回退出全屏，否则执行返回回调
	 */
	fun actionBack() {
		if (showFull.get()) {
			callback.invoke()
		} else {
			resetVideo(false)
		}
	}

	fun actionFull() {
		// While the control is shown the player is not fullscreen, so this enters fullscreen.
		resetVideo(showFull.get())
	}

	/**
	 * 视频播放和暂停
	 */
	fun actionPlay() {
		// Pausing folds the current span into learnTime, and resuming opens a new span through
		// onPlay.
		if (isPlay) {
			player.pause()
			play.set(getDrawable(R.drawable.ic_video_pause))
			calculateTime()
		} else {
			player.resume()
			onPlay()
		}
		isPlay = !isPlay
	}

	/**
	 * 视频切换地址
	 */
	fun changeUrl(url: String, courseId: Long, directoryId: Long) {
		// Returns only when the view is detached and the player was never created.
		if(isAttach().not() && !(::player.isInitialized)){
			return
		}
		startTime = System.currentTimeMillis()
		endTime = 0
		learnTime = 0
		// The new lesson's record is due at its own 30%.
		isLearnRecord = false
		this.courseId = courseId
		this.directoryId = directoryId
		playUrl.set(url)
		// The new lesson keeps the current play or pause state and reports its play start only if
		// it is playing.
		if (isPlay) {
			player.setAutoPlay(true)
			isLoading.set(true)
			submitCoursePlay()
		} else {
			player.setAutoPlay(false)
		}
		player.startVodPlay(playUrl.get())
	}


	/**
	 * 退出全屏
	 */
	fun exitVideo() {
		if (!isAttach()) {
			return
		}
		resetVideo(false)
	}

	override fun onViewAttached(view: View) {
		initVideoPlayer()
	}

	override fun onPause() {
		super.onPause()
		pauseLearning()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Also runs after onPause, which has already folded the final span and posted any due
		// record.
		player.stopPlay(true)
		viewIF.binding.viewVideoPlayer.onDestroy()
	}
}
