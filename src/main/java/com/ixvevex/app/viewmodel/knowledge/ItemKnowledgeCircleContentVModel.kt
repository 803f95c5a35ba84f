/*
 * Shows one post as a list row: author, text, circle topic, like state, and either one cover image
 * or a nested three-column grid of thumbnails. When the row's view attaches, initViews first sets
 * up the nested grid, title truncation and the enabled state, and then initData splits the post's
 * image string and picks the display. isEnableItem and isPostDetail are only read at that point,
 * so they must be set before attach. Click handlers open the detail, preview, circle or login
 * screens. The like request writes its result back into isLike on the main thread, and the share
 * dialog is built once and then reused.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvevex.app.databinding.ItemKnowledgeCircleContentBinding
import com.ixvevex.app.context.initializer.HttpApplicationInitializer.Companion.webBase
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.ShareType
import com.ixvevex.app.http.response.DynamicResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.knowledge.KnowledgeCircleActivity
import com.ixvevex.app.view.knowledge.PostDetailActivity
import com.ixvevex.app.view.knowledge.PreviewPictureActivity
import com.ixvevex.app.view.login.LogInActivity
import service.DynamicServiceImpl
import item.ItemModel
import entity.ShareEntity
import layoutmanager.LayoutManagerFactory
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import com.ixvevex.app.view.dialog.ShareDialogHelper
import app.http.transformer.RequestTransformers
import app.http.rx.ObservableTransformers
import app.error.ErrorConsumers
import util.ScreenUtil
import app.ui.BindingHolder
import app.ui.BindingViewIF
import app.binding.ViewModelBinder

class ItemKnowledgeCircleContentVModel(
    val dynamic: DynamicResponse
) : ViewModel<BindingViewIF<ItemKnowledgeCircleContentBinding>>(), ItemModel<DynamicResponse> {
    override fun getItem(): DynamicResponse = dynamic

    override fun getLayoutId(): Int = R.layout.item_knowledge_circle_content

    /**
     * Created on first use. The right margin is a quarter of the screen width minus dp_15; for
     * example, with a 1080 px screen and dp_15 at 45 px, that is 270 - 45 = 225 px.
     */
    private val contentVModel: RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> by lazy {
        RecyclerVModel.gridLayout(context, 3, RecyclerView.VERTICAL).apply {
            marginRight(ScreenUtil.getScreenWidth() / 4 - getDimensionPixelSize(R.dimen.dp_15))
            marginLeftRes(R.dimen.dp_16)
            marginTopRes(R.dimen.dp_2)
        }
    }

    /**
     * 帖子作者头像
     */
    val avatar: ObservableField<String> = ObservableField(dynamic.userAvatar)

    /**
     * 帖子作者名字
     */
    val name: ObservableField<String> = ObservableField(dynamic.nickname)

    /**
     * 帖子标题
     */
    val title: ObservableField<String> = ObservableField(dynamic.content)

    /**
     * 帖子话题
     */
    val topic: ObservableField<String> = ObservableField("#${dynamic.circleName}")

    /**
     * 是否有爱
     */
    val isLike: ObservableField<Boolean> = ObservableField(dynamic.isLike ?: false)

    /**
     * 仅单张图或封面图显示对象
     */
    val singleCover: ObservableField<String> = ObservableField()

    /**
     * 评论是否显示
     */
    val commentVisible: ObservableBoolean = ObservableBoolean(true)

    /**
     * 视频标识是否显示
     */
    val videoSignVisible: ObservableBoolean = ObservableBoolean(false)

    /**
     * 帖子图片列表
     */
    var images: List<String> = emptyList()

    /**
     * 条目是否可点击
     */
    var isEnableItem = ObservableBoolean(true)

    /**
     * 是否在[PostDetailActivity]中显示
     */
    var isPostDetail = ObservableBoolean(false)


    private lateinit var shareDialog: ShareDialogHelper

    /**
     * Rebuilt on every read from webBase() plus the post id as the query.
     */
    private val shareUrl: String
        get() = "${webBase()}admin/webview/dynamic_share.html?id=${dynamic.id}"

    /**
     * Rows match by post id alone, so the diff treats a post with the same id as the same row even
     * if its content changed.
     */
    override fun itemEquals(t: DynamicResponse): Boolean {
        return t.id == item.id
    }

    override fun onViewAttached(view: View) {
        initViews()
        initData()
    }

    private fun initViews() {
        // This only ever disables the root; a row that starts enabled is left as it is.
        if (!isEnableItem.get()) {
            viewIF.binding.clyRoot.isEnabled = false
        }
        // The column count of 3 matches the gridLayout(context, 3, ...) above.
        contentVModel.setLayoutManagerDelegate(object : LayoutManagerFactory {
            override fun create(): RecyclerView.LayoutManager {
                val context: Context = this@ItemKnowledgeCircleContentVModel.context
                // 图片列表不单独滚动
                return object : GridLayoutManager(context, 3) {
                    override fun canScrollVertically(): Boolean = false
                }
            }
        })
        // Outside the detail screen the title is cut to 6 lines with an ellipsis; in the detail
        // screen it shows in full.
        if (!isPostDetail.get()) {
            viewIF.binding.tvTitle.ellipsize = TextUtils.TruncateAt.END
            viewIF.binding.tvTitle.maxLines = 6
        }
        // Runs after the layout manager delegate is set, so the nested grid binds with the
        // non-scrolling manager.
        ViewModelBinder.bind(viewIF.binding.includeRecycler, this, contentVModel)
    }

    private fun initData() {
        // Blank pieces are dropped, so "a", separator, separator, "b" gives [a, b], and an empty
        // string gives an empty list.
        images = dynamic.image.split(getString(R.string.str_post_image_interval)).filter { it.isNotBlank() }
        contentVModel.adapter.apply {
            // Clearing first stops thumbnails piling up if the view attaches again.
            clear()
            // A video takes priority and uses the raw, unsplit image string as its cover. Two or
            // more images fill the grid, one image becomes the single cover, and zero leaves both
            // empty.
            if (dynamic.video.isNotEmpty()) {
                showSingleCover(true, dynamic.image)
            } else if (images.size > 1) {
                addAll(images.map { url -> createMultiImageVModel(url) })
            } else if (images.isNotEmpty()) {
                showSingleCover(false, images[0])
            }
            notifyDataChangedByDiffUtil()
        }
    }

    private fun showSingleCover(isVideo: Boolean, image: String) {
        // The video mark shows only for a video with a non-blank cover.
        videoSignVisible.set(isVideo && image.isNotBlank())
        singleCover.set(image)
    }

    /**
     * Each thumbnail is a square of dp_86 by dp_86. Tapping one opens the preview on the full
     * images list, starting at the tapped position.
     */
    private fun createMultiImageVModel(url: String) = ItemKnowledgeCircleImageVModel(
        img = url,
        widthRes = R.dimen.dp_86,
        heightRes = R.dimen.dp_86
    ).apply {
        actionImgCallback = { position ->
            PreviewPictureActivity.start(this@ItemKnowledgeCircleContentVModel.context, images as ArrayList<String>, position)
        }
    }

    /**
     * <h3 style="color: green">取首张图</h3>
     */
    private fun getFirstImg(image: String?): String? {
        // Takes the text before the first comma, so "a,b" gives "a", a string with no comma comes
        // back whole, and null gives null.
        return if (image?.indexOf(",") == -1) image else image?.substring(0, image.indexOf(","))
    }

    private fun showShareDialog() {
        // Built once per view model from the first image and the post content, then reused. The
        // isShowing check stops a second show while the dialog is open.
        if (!::shareDialog.isInitialized) {
            val shareEntity: ShareEntity = ShareEntity(dynamic.id, ShareType.POST.type, getFirstImg(dynamic.image), shareUrl, dynamic.content)
            shareDialog = ShareDialogHelper.create(context, shareEntity, lifecycleOwner)
        }
        if (!shareDialog.isShowing) {
            shareDialog.show()
        }
    }

    fun actionItem() {
        PostDetailActivity.launch(context, dynamic.id.toInt())
    }

    fun actionImg() {
        // A video cover leads to the post detail screen. An image cover opens the preview with
        // just that one image, using an empty string when the cover is null.
        if (videoSignVisible.get()) {
            PostDetailActivity.launch(context, dynamic.id.toInt())
        } else {
            PreviewPictureActivity.start(context, arrayListOf(singleCover.get() ?: ""), 0)
        }
    }

    fun actionTopic() {
        KnowledgeCircleActivity.launch(context, dynamic.circleId)
    }

    fun actionLike() {
        // Logged-out users go to the login screen and no request is sent.
        if (!LocalUser.getInstance().isLogin) {
            LogInActivity.start(context)
            return
        }
        DynamicServiceImpl.get()
            .submitLike(dynamic.id)
            .compose(RequestTransformers.requestTransformer())
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { isLike.set(it.isLike ?: false) }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--submitLike--"))
            .addTo(lifecycleComposite)
    }

    fun actionShare() {
        showShareDialog()
    }
}
