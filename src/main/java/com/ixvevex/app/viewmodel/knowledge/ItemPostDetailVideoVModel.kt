/*
 * Backs the list item on the post detail screen that plays a post's video, shows its text and
 * circle name, and offers like, share and topic actions. A VideoVModel is built lazily and bound
 * into the flyPlayer container when the view attaches. Its fullscreen and back callbacks lead to
 * enterFullscreen and exitFullscreen here. Those switch the host activity's fullscreen mode,
 * resize the container, and hide or restore the parent screen's header and footer. Share and topic
 * taps go to callbacks that the owner sets, while likes go through DynamicServiceImpl and update
 * isLike from the reply.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.databinding.ObservableField
import app.binding.ViewModelBinder
import com.ixvevex.app.databinding.ItemPostDatailVideoBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.DynamicResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.login.LogInActivity
import com.ixvevex.app.viewmodel.main.VideoVModel
import app.error.ErrorConsumers
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import item.ItemModel
import service.DynamicServiceImpl
import app.http.transformer.RequestTransformers
import app.http.rx.ObservableTransformers
import app.helper.FullScreenHelper
import util.ScreenUtil
import app.ui.BindingHolder

class ItemPostDetailVideoVModel(
    private val postDetailVModel: ActivityPostDetailVModel,
    val dynamic: DynamicResponse)
    : ViewModel<BindingHolder<ItemPostDatailVideoBinding>>(), ItemModel<DynamicResponse> {

    override fun getLayoutId(): Int = R.layout.item_post_datail_video

    val videoTitle = ObservableField<String>(dynamic.content)

    val topic = ObservableField<String>(dynamic.circleName)

    val isLike = ObservableField<Boolean?>(dynamic.isLike)

    /**
     * Set true in enterFullscreen and false in exitFullscreen; this class never reads it.
     */
    var fullscreen = false

    var shareCallback: (() -> Unit)? = null

    var topicCallback: (() -> Unit)? = null

    /**
     * First accessed in onViewAttached, so both callbacks are in place before the player is bound.
     */
    private val videoVModel by lazy {
        VideoVModel(dynamic.video).apply {
            this.enterFullscreenAction = {
                this@ItemPostDetailVideoVModel.enterFullscreen(it)
            }
            backCallback = {
                this@ItemPostDetailVideoVModel.exitFullscreen()
            }
        }
    }


    override fun onViewAttached(view: View) {
        ViewModelBinder.bind(viewIF.binding.flyPlayer, this, videoVModel)
    }

    private fun enterFullscreen(isFull: Boolean) {
        fullscreen = true
        FullScreenHelper.enter(postDetailVModel.viewIF.activity, isFull)
        // When isFull is true the container fills its parent; otherwise it takes the screen height
        // reported by ScreenUtil.
        viewIF.binding.flyPlayer.layoutParams.height =
            if (isFull) MATCH_PARENT else ScreenUtil.getScreenHeight()
        setScreenWidgetVisible(View.GONE)

    }

    /**
     * Takes a View visibility constant and applies it to the parent's header VModel and footer
     * layout, so the player is shown without them.
     */
    private fun setScreenWidgetVisible(state: Int) {
        postDetailVModel.headerVModel.visible(state)
        postDetailVModel.footerVModel.viewIF.binding.llyFooter.visibility = state
    }


    fun actionLike() {
        // A user who is not logged in is sent to login, and no request is made.
        if (!LocalUser.get().isLogin) {
            LogInActivity.start(context)
            return
        }
        DynamicServiceImpl.get()
            .submitLike(dynamic.id)
            .compose(RequestTransformers.schedulerTransformer())
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A null isLike in the reply counts as not liked, so this field is never set to
                // null here.
                val isLike = it.isLike ?: false
                this.isLike.set(isLike)
            }
            .subscribe(Functions.emptyConsumer(),
                ErrorConsumers.create("--submitLike--"))
            .addTo(lifecycleComposite)
    }

    fun actionShare() {
        shareCallback?.invoke()
    }

    fun actionTopic() {
        topicCallback?.invoke()
    }

    fun exitFullscreen() {
        fullscreen = false
        FullScreenHelper.exit(postDetailVModel.viewIF.activity)
        // Resets the container height that enterFullscreen changed.
        viewIF.binding.flyPlayer.layoutParams.height = 0
        videoVModel.exitFullscreen()
        setScreenWidgetVisible(View.VISIBLE)

    }

    override fun getItem(): DynamicResponse = dynamic

    /**
     * Matches items by DynamicResponse equality.
     */
    override fun itemEquals(t: DynamicResponse): Boolean = dynamic == t

}
