/*
 * Backs a share sheet that sends the given ShareEntity to WeChat, either to the timeline through
 * actionFriends or to a chat through actionWeChat. Both paths load a bitmap off the main thread
 * and build a WeChatShareEntity from it. They pass that entity to WeChatShareApi on the top
 * activity, then route emitted results to handleShareResult and errors to handleShareError. A
 * share that starts sets closeOnResume, so onResume dismisses the sheet if the user comes back
 * before the share flow ends. A success reported for a logged-in user is recorded on the server
 * through shareRecord.
 */
package com.ixvevex.app.viewmodel.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.ixvevex.app.databinding.DialogShareBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.repository.LocalUser
import app.error.ErrorConsumers
import app.ui.DialogViewIF
import entity.ShareEntity
import app.image.ImageRequestBuilder
import io.galvafen.app.helper.activity.ActivityHelper
import image.ImageLoader
import io.galvafen.factory.GGFactory
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.sample.sdk.exception.OpenServiceException
import io.image.enums.ImageShapeType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loading.LoadingManager
import app.log.LoggerFacade
import app.http.rx.ObservableTransformers
import service.HomeServiceImpl
import app.helper.ToastUtil
import app.http.transformer.RequestTransformers
import wechat.WeChatShareApi
import wechat.WeChatShareEntity

/**
 * 分享dialog
 */
class DialogShareVModel(
    private val shareEntity: ShareEntity
) : ViewModel<DialogViewIF<DialogShareBinding>>() {

    override fun getLayoutId(): Int = R.layout.dialog_share

    /**
     * 是否销毁
     */
    private var closeOnResume = false


    override fun onViewAttached(view: View) {
    }

    override fun onResume() {
        super.onResume()
        // Set by either share action, so returning to the app mid-share closes the sheet even if
        // the share chain has not yet finished.
        if (closeOnResume) {
            actionCloseDialog()
        }
    }

    /**
     * 关闭
     */
    fun actionCloseDialog() {
        // Cleared before dismissing, so a later onResume does not try to dismiss the same dialog
        // again.
        closeOnResume = false
        viewIF.dialog.dismiss()
    }

    /**
     * 微信朋友圈
     */
    fun actionFriends() {
        closeOnResume = true
        // The coroutine runs on Main in GlobalScope with its own SupervisorJob, so it is not
        // cancelled with this view model; only the Rx subscription below is added to
        // lifecycleComposite.
        GlobalScope.launch(
            Dispatchers.Main + SupervisorJob()) {
            LoadingManager.showLoading(context, getString(R.string.str_loading))
            // runCatching turns any exception thrown by getBitmap on the IO dispatcher into the
            // getOrElse branch instead of crashing the coroutine.
            val bitmap = runCatching {
                withContext(Dispatchers.IO) {
                    getBitmap()
                }
            }.getOrElse {
                // A failed bitmap step ends as a failed share does: error shown, dialog and
                // loading closed.
                handleShareError(it)
                actionCloseDialog()
                LoadingManager.dismissLoading()
                return@launch
            }
            // The WeChatShareApi instance comes from GGFactory and is handed the top activity,
            // which is cast to FragmentActivity.
            val shareService = GGFactory.get(WeChatShareApi::class.java)

            (ActivityHelper.top as FragmentActivity)
                .let { activity ->
                    shareService.share(activity, getWeChatTimelineEntity(bitmap))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { handleShareResult(it.code, it.message) }
                        .doOnError { handleShareError(it) }
                        .doFinally {
                            // doFinally runs on completion, error or disposal, so the sheet and
                            // the loading indicator close whichever way the share ends.
                            actionCloseDialog()
                            LoadingManager.dismissLoading()
                        }
                        .subscribe(Functions.emptyConsumer())
                        .addTo(lifecycleComposite)
                }
        }
    }

    /**
     * 微信分享
     */
    fun actionWeChat() {
        closeOnResume = true
        // Loading is dismissed once the bitmap is ready, before the share call; doFinally dismisses
        // it too, for a bitmap step that fails.
        LoadingManager.showLoading(context, getString(R.string.str_loading))
        // The emitted value is only a trigger; map ignores it so that getBitmap runs on the io
        // scheduler.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                getBitmap()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { bitmap ->
                LoadingManager.dismissLoading()
                // flatMap replaces the bitmap with the share Observable, whose items carry the
                // code and message read in doOnNext.
                val shareService = GGFactory.get(WeChatShareApi::class.java)
                (ActivityHelper.top as FragmentActivity).let { activity ->
                    shareService.share(activity, getWeChatSessionEntity(bitmap))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handleShareResult(it.code, it.message) }
            .doOnError { handleShareError(it) }
            .doFinally {
                actionCloseDialog()
                LoadingManager.dismissLoading()
            }
            .subscribe(Functions.emptyConsumer())
            .addTo(lifecycleComposite)
    }

    private fun handleShareResult(shareResult: Int, message: String?) {
        // Code 0 records the share, but only for a logged-in user. Code 2 does nothing. Any other
        // code shows its message when one is given; for example, code 1 with message "x" shows a
        // toast "x", and code 1 with a null message shows nothing.
        when (shareResult) {
            0 -> {
                if (LocalUser.getInstance().isLogin) {
                    shareRecord()
                }
            }
            2 -> return
            else -> {
                if (message != null) {
                    ToastUtil.show(message)
                }
            }
        }
    }

    private fun handleShareError(e: Throwable) {
        // When the package named by WHATS_APP_ID is not installed, only the not-installed string
        // is shown, and the SDK error detail is neither logged nor shown.
        if (!AppUtils.isAppInstalled(WHATS_APP_ID)) {
            ToastUtil.show(R.string.str_no_install_wechat)
            return
        }
        handleOpenSdkError(e)
    }

    /**
     * 应用SDK异常
     */
    private fun handleOpenSdkError(throwable: Throwable) {
        // Only OpenServiceException carries channel, errorCode and errorMsg, so only it is logged.
        // Every throwable then gets a toast of its message, or an empty text when the message is
        // null.
        if (throwable is OpenServiceException) {
            LoggerFacade.e("OpenSdk channel=${throwable.channel} errorCode=${throwable.errorCode} errorMsg=${throwable.errorMsg}")
        }
        ToastUtil.show(throwable.message ?: "")
    }

    /**
     * 分享记录
     */
    private fun shareRecord() {
        // Not tied to the sheet's lifecycle: the sheet closes right after the result, which would
        // cancel the record before it is sent.
        HomeServiceImpl.get()
            .shareRecord(shareEntity.type ?: 0, shareEntity.id ?: 0L)
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---shareRecord---"))
    }

    /**
     * 获取微信分享
     */
    private fun getWeChatTimelineEntity(bitmap: Bitmap): WeChatShareEntity {
        // Uses the timeline scene. A null title, content or link becomes an empty string before it
        // reaches the factory.
        return WeChatShareEntity.factory.create(
            SendMessageToWX.Req.WXSceneTimeline,
            shareEntity.title ?: "",
            bitmap,
            shareEntity.content ?: "",
            shareEntity.link ?: "",
        )

    }


    /**
     * 获取微信分享
     */
    private fun getWeChatSessionEntity(bitmap: Bitmap): WeChatShareEntity {
        // Takes the same fields as getWeChatTimelineEntity and differs only in the session scene
        // constant.
        return WeChatShareEntity.factory
            .create(
                SendMessageToWX.Req.WXSceneSession,
                shareEntity.title ?: "",
                bitmap,
                shareEntity.content ?: "",
                shareEntity.link ?: "",
            )
    }

    private fun getBitmap(): Bitmap {
        // Falls back to the launcher icon when imageUrl is null or empty, or when downloadImage
        // returns null. Both callers run this on an IO thread.
        return if (shareEntity.imageUrl.isNullOrEmpty()) {
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)
        } else {
            ImageLoader.downloadImage(
                context, ImageRequestBuilder(context, ImageShapeType.SQUARE)
                    .setUrl(shareEntity.imageUrl ?: "")
                    .setErrorDrawable(getDrawable(R.drawable.ic_launcher))
                    .setPlaceholder(getDrawable(R.drawable.ic_launcher))
            )
                ?: BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)
        }
    }

    companion object {
        /**
         * Package name checked in handleShareError to decide between the not-installed toast and
         * the SDK error toast.
         */
        private const val WHATS_APP_ID = "com.whatsapp"
    }


}
