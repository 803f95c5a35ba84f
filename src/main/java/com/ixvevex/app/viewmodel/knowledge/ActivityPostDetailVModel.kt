/*
 * Loads one post by id and shows it as a detail page with paged comments below it. On attach or
 * refresh the post request runs first, then the comment pages load. A post without video becomes a
 * list row; a post with video is bound into the header instead. Each comment is a parent row, its
 * first reply and, when there are more replies, a row that expands them in place. The shared
 * fixedItemCount holds how many non-comment rows lead the list. New comments and replies go
 * through one reused dialog, where a negative position means a comment on the post itself.
 */
package com.ixvevex.app.viewmodel.knowledge

import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.KeyboardUtils
import com.ixvevex.app.context.initializer.HttpApplicationInitializer.Companion.webBase
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.ShareType
import com.ixvevex.app.http.request.CommentRequest
import com.ixvevex.app.http.request.ReplyCommentRequest
import com.ixvevex.app.http.response.CommentsResponse
import com.ixvevex.app.http.response.DynamicResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.knowledge.KnowledgeCircleActivity
import com.ixvevex.app.view.login.LogInActivity
import com.ixvevex.app.viewmodel.dialog.DialogSendCommentVModel
import com.ixvevex.app.viewmodel.main.PageEmptyVModel

import service.DynamicServiceImpl
import app.http.transformer.RequestTransformers
import app.http.rx.ObservableTransformers
import app.error.ErrorConsumers
import app.helper.ToastUtil
import com.ixvevex.app.view.dialog.SendCommentDialog
import com.ixvevex.app.view.dialog.ShareDialogHelper
import entity.ShareEntity
import text.TextBuilder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ui.ViewIF
import app.binding.ViewModelBinder

import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.core.viewmodel.common.widget.TextViewModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class ActivityPostDetailVModel(private val id: Int) :
	HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>(),
	IPagingHandler {


	/**
	 * Gives loadCommentData the next page number and page size; onRefresh resets it so comments
	 * start again from the first page.
	 */
	override val pageHelper: PagingHelper by lazy {
		PagingHelper()
	}

	/*动态详情数据*/
	private var shareData: DynamicResponse? = null
	/** 固定ItemCount**/
	private var fixedItemCount: Int = 2
	/*视频动态和内容模板*/
	private var videoVModel: ItemPostDetailVideoVModel? = null
	/*弹出评论*/
	private var sendCommentDialog: SendCommentDialog? = null
	/*弹出转发*/
	private var shareDetailDialog: ShareDialogHelper? = null


	/**
	 * Registers the loading view and the empty view shown by the base frame; the empty view's
	 * margins are read from dimension resources.
	 */
	init {
		addLoadingViewCreator(PageLoadingVModel(this))
		addEmptyViewCreator(PageEmptyVModel(this,
			R.drawable.ic_info_empty,
			R.string.str_no_dynamic)
			.apply {
				marginTop = getDimensionPixelOffset(R.dimen.dp_208)
				hintMargin = getDimensionPixelOffset(R.dimen.dp_4)
			})
	}

	/**
	 * 评论内容
	 * 1:空布局
	 */
	private fun createCommentEmptyVModel(): ItemCommentEmptyVModel {
		return ItemCommentEmptyVModel()
	}

	/**
	 * Builds a row for a parent comment when reply is null, or for a reply under comment
	 * otherwise; the row model wraps whichever of the two is shown.
	 */
	fun createCommentItemVModel(
		comment: CommentsResponse,
		reply: CommentsResponse? = null,
	): ItemCommentVModel {
		val isFirst = reply == null
		val item = ItemCommentVModel(reply ?: comment).apply {
			this.isFirst = isFirst
			dividerVisible.set((reply ?: comment).dividerVisible)
		}
		//如果是第一条评论（两条一组）
		//直接数据源显示内容
		if (isFirst) {
			item.content.set(TextBuilder()
				.append(comment.content))
		} else {
			//评论当前条或回复为本人时
			if (comment.id == reply?.replyId || reply?.userId == reply?.receiverId) {
				item.content.set(TextBuilder()
					.append(reply?.content))
			} else {
				item.content.set(TextBuilder()
					.append(getString(R.string.str_reply))
					.appendSpans(getString(R.string.str_comment_reply, reply?.receiverName ?: ""),
						ForegroundColorSpan(getColor(R.color.color_post_detail_comment_time)))
					.append(reply?.content))
				item.replyContentVisible.set(true)
			}
			// Reply rows are indented so they read as children of the parent row above them.
			item.marginLeft.set(getDimensionPixelOffset(R.dimen.dp_44))
		}

		// The value the row passes is used as the adapter position, so replyComment can find this
		// row's parent comment.
		item.replyCallback = {
			KeyboardUtils.showSoftInput()
			showSendCommentDialog(it)
		}

		return item
	}

	//文字内容
	private fun createContentText(title: String): TextViewModel {
		return TextViewModel().apply {
			gravity(Gravity.LEFT)
			text(title)
			height(ViewGroup.LayoutParams.WRAP_CONTENT)
			width(ViewGroup.LayoutParams.WRAP_CONTENT)
			marginTopRes(R.dimen.dp_14)
			marginLeftRes(R.dimen.dp_16)
			textSizeRes(R.dimen.font_15)
			textColor(getColor(R.color.color_knowledge_circle_title))
		}
	}

	/**
	 * FooterVModel 数据绑定
	 */
	val footerVModel: ItemPostDetailFooterVModel by lazy {
		createFooterItemVModel()
	}

	/**
	 * The footer passes -1, which sendComment routes to replyDynamic to comment on the post rather
	 * than a comment.
	 */
	private fun createFooterItemVModel(): ItemPostDetailFooterVModel {
		return ItemPostDetailFooterVModel().apply {
			actionCommentCallback = {
				showSendCommentDialog(-1)
			}
		}
	}

	/**
	 * HeadVModel 数据绑定
	 */
	val headerVModel: HeaderTitleVModel by lazy {
		createHeaderVModel()
	}

	private fun createHeaderVModel(): HeaderTitleVModel {
		return HeaderTitleVModel.create(viewIF.activity, R.string.str_detail)
	}

	/**
	 * 图文
	 * 1:评论数量隐藏
	 * 2:标题按钮无效
	 * 3:用户头编辑按钮隐藏
	 */
	private fun createImgTextItemVModel(response: DynamicResponse): ItemKnowledgeCircleContentVModel {
		// Reuses the list item of the circle feed, but for the detail page it hides the comment
		// count and turns off item clicks.
		return ItemKnowledgeCircleContentVModel(response).apply {
			isPostDetail.set(true)
			commentVisible.set(false)
			isEnableItem.set(false)
		}
	}

	/*********************  * 视频  **********************/
	/**
	 * 视频
	 */
	private fun createItemVideoVModel(response: DynamicResponse): ItemPostDetailVideoVModel {
		// The topic tap opens the circle page for the post's circleId, and the share tap opens the
		// share dialog.
		return ItemPostDetailVideoVModel(this, response).apply {
			//点击头标签
			topicCallback = {
				//跳转标签
				KnowledgeCircleActivity.launch(this@ActivityPostDetailVModel.context, response.circleId)
			}
			shareCallback = {
				showShareDialog()
			}
		}
	}
	/*********************  * 评论  **********************/
	/**
	 * 更多评论
	 * 跟随父评论VModel 位置
	 */
	private fun createShowMoreComments(response: CommentsResponse): ItemCommentMoreVModel {
		// loadCommentViews has already shown replyList[0], so tapping more removes this row at pos
		// and inserts replies 1 until size in its place. With 4 replies, one row is removed and 3
		// are inserted at pos, pos+1 and pos+2; only the last gets a divider to close the group.
		return ItemCommentMoreVModel(response).apply {
			showMoreCallback = { pos ->
				showMoreVisible.set(false)
				this@ActivityPostDetailVModel.adapter.apply {
					removeAt(pos)
					notifyItemRemoved(pos)
					val end = response.replyList.size
					var index = pos
					for (i in 1 until end) {
						createCommentItemVModel(response, response.replyList[i]).let { item ->
							add(index, item)
							if (i == end - 1) {
								item.dividerVisible.set(true)
							}
							index += 1
						}
					}
					notifyItemRangeInserted(pos, response.replyList.size - 1)
				}
			}
		}
	}

	/*********************  * 分享  **********************/
	private fun getFirstImg(img: String?): String? {
		// Takes the text before the first comma as the share image: "a,b" gives "a", text without
		// a comma is returned whole, and null stays null.
		return img?.run {
			if (img.indexOf(",") == -1) {
				this
			} else {
				img.substring(0, img.indexOf(","))
			}
		}
	}

	/*********************  * 网页  **********************/
	private fun getShareUrl(): String {
		// Appends shareData's id to the web base; it is only called from showShareDialog after
		// shareData has been checked.
		return "${webBase()}admin/webview/dynamic_share.html?id=${shareData?.id}"
	}

	/*********************  * 动态详情  **********************/
	private fun initPostDetailData() {
		// doFinally runs on both success and error, so the loading state is always resolved even
		// if the detail request fails.
		DynamicServiceImpl.get().getDynamicDetail(id)
			.subscribeOn(Schedulers.io())
			.compose(RequestTransformers.requestTransformer())
			.compose(RequestTransformers.schedulerTransformer())
			.compose(ObservableTransformers.defaultTransformer())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext {
				initPostDetailViews(it)
			}
			.doFinally { toggleEmptyView() }
			.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadCircleRecommendData--"))
			.addTo(lifecycleComposite)
	}

	private fun initPostDetailViews(response: DynamicResponse) {
		/*设置动态数据*/
		shareData = response
		// With no video, the post is a list row and fixedItemCount stays 2 (post row plus comment
		// heading). With video, the post is bound into the header group and only the heading is a
		// list row, so the count drops to 1. The childCount check skips binding a second time on
		// refresh.
		if (response.video.isEmpty()) {
			adapter.add(createImgTextItemVModel(response))
		} else if (headerViewGroup.childCount < 2) {
			fixedItemCount = 1
			videoVModel = createItemVideoVModel(response)
			ViewModelBinder.bind(headerViewGroup, this, videoVModel!!)
		}

		//添加评论子模型
		adapter.add(createContentText(getString(R.string.str_comment)))

		//加载评论
		loadCommentData()

	}

	/**
	 * Each comment of the page is expanded into rows by loadCommentViews.
	 */
	private fun loadCommentData() {
		DynamicServiceImpl.get()
			.getCommentPage(id,
				pageHelper.nextPage(),
				pageHelper.pageSize())
			.subscribeOn(Schedulers.io())
			.compose(RequestTransformers.requestTransformer())
			.compose(RequestTransformers.schedulerTransformer())
			.compose(RequestTransformers.lifecycleTransformer(this))
			.compose(ObservableTransformers.defaultTransformer())
			.observeOn(AndroidSchedulers.mainThread())
			.flatMapIterable { dto -> dto.content }
			.map {
				loadCommentViews(it)
			}
			.doFinally {
				//增加空布局
				if (adapter.size <= fixedItemCount) {
					adapter.add(createCommentEmptyVModel())
				}
				adapter.notifyDataChangedByDiffUtil()
				toggleEmpty()
			}
			.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadCommentData--"))
			.addTo(lifecycleComposite)
	}

	/**
	 * A parent shows a divider only when it has no replies, so every group ends with exactly one
	 * divider: on the parent, the single reply, or the more row.
	 */
	private fun loadCommentViews(response: CommentsResponse) {
		adapter.run {
			ArrayList<ViewModel<*>>().apply {
				//设置是否可隐藏底部线
				response.dividerVisible = response.replyList.isEmpty()
				val item = createCommentItemVModel(response)
				add(item)
				if (!response.replyList.isEmpty()) {
					val reply = createCommentItemVModel(response, response.replyList.first())
					add(reply)
					//如果多余两个
					if (response.replyList.size > 1) {
						val more = createShowMoreComments(response)
						add(more)
					} else {
						reply.dividerVisible.set(true)
					}
				}
				adapter.addAll(this)
			}
		}
	}

	/**
	 * The request names the comment of the row at position, which may itself be a reply row.
	 */
	private fun replyComment(position: Int, content: String) {
		//获取评论父item
		val parent = adapter[position] as ItemCommentVModel
		DynamicServiceImpl.get()
			.replyComment(ReplyCommentRequest(content, (parent.comment.id ?: -1L).toInt()))
			.subscribeOn(Schedulers.io())
			.compose(RequestTransformers.requestTransformer())
			.compose(RequestTransformers.schedulerTransformer())
			.compose(ObservableTransformers.defaultTransformer())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext {
				// Walks back from the tapped row to the nearest parent row (isFirst) and inserts
				// the new reply directly below it. The return leaves the walk after the first
				// parent, so only one row is added.
				for (i in position downTo 0) {
					//获取评论item
					(adapter[i] as? ItemCommentVModel)?.run {
						if (isFirst) {
							//插入回复
							adapter.add(i + 1, createCommentItemVModel(comment, it))
							adapter.notifyItemInserted(i + 1)
							//清空输入框内容
							sendCommentDialog!!.binding
								.also {
									it.etCommentContent.text?.clear()
								}
							//显示评论成功
							ToastUtil.show(R.string.str_comment_success)
							//跳出循环
							return@doOnNext
						}
					}
				}

			}
			.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---replyComment---"))
			.addTo(lifecycleComposite)
	}

	/**
	 * 发布评论
	 */
	private fun replyDynamic(content: String) {
		// On success, a trailing empty placeholder is removed first. The new comment is then
		// inserted at fixedItemCount, right after the comment heading, so it appears at the top of
		// the comments.
		DynamicServiceImpl.get()
			.commentDynamic(CommentRequest(content = content, dynamic = id.toLong()))
			.subscribeOn(Schedulers.io())
			.compose(RequestTransformers.requestTransformer())
			.compose(RequestTransformers.schedulerTransformer())
			.compose(ObservableTransformers.defaultTransformer())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { response ->
				adapter.apply {
					//获取最后一条评论空布局
					val lastItem = this[size - 1]
					if (lastItem is ItemCommentEmptyVModel) {
						remove(lastItem, true)
					}
					//添加评论
					add(fixedItemCount, createCommentItemVModel(response))
					notifyItemInserted(fixedItemCount)
					//显示内容栏
					showContentView()
					//清空输入框内容
					sendCommentDialog!!.binding
						.also {
							it.etCommentContent.text?.clear()
						}
					//显示评论成功
					ToastUtil.show(R.string.str_comment_success)
				}
			}
			.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---replyDynamic---"))
			.addTo(lifecycleComposite)
	}

	/**
	 * @param position 评论位置
	 */
	private fun sendComment(position: Int, content: String) {
		//判断是否为跟圈
		if (position < 0) {
			replyDynamic(content)
		} else {
			replyComment(position, content)
		}
	}

	/**
	 * 显示输入框
	 */
	private fun showSendCommentDialog(position: Int) {
		// The dialog is created once and reused; on send it opens login when no user is signed in
		// instead of sending.
		if (sendCommentDialog == null) {
			sendCommentDialog =
				SendCommentDialog.create(context) { position, content -> // 回复评论
					if (!LocalUser.getInstance().isLogin) {
						LogInActivity.start(context)
					} else {
						sendComment(position, content)
					}
				}
		}
		//获取输入框vModel，通过点击位置获取评论内容
		val sendCommentVModel = sendCommentDialog!!.viewModel as DialogSendCommentVModel
		// Set again on every call so the reused dialog reports the latest target row when the user
		// sends.
		sendCommentVModel.setCommentPosition(position)
		val sendCommentDialog = sendCommentDialog!!
		if (!sendCommentDialog.isShowing) {
			sendCommentDialog.show()
		}
		sendCommentDialog.setOnDismissListener {
			sendCommentVModel.hideKeyBoard()
		}
	}

	private fun showShareDialog() {
		// The share entity is built only when the dialog is first created, from the shareData
		// present at that moment.
		shareData ?: return
		if (shareDetailDialog == null) {
			val shareEntity =
				ShareEntity(shareData?.id?.toLong(),
					ShareType.POST.type,
					getFirstImg(shareData?.image),
					getShareUrl(),
					shareData?.content)
			shareDetailDialog = ShareDialogHelper.create(context, shareEntity, lifecycleOwner)
		}
		val sharePostDialog = shareDetailDialog!!
		if (!sharePostDialog.isShowing) {
			sharePostDialog.show()
		}
	}

	/**
	 * 数据刷新绑定
	 */
	override fun onRefresh(refreshLayout: RefreshLayout) {
		// Clears all rows and resets paging, then reloads the detail, which in turn reloads the
		// first comment page.
		super.onRefresh(refreshLayout)
		/*清空数据*/
		adapter.clear()
		adapter.notifyDataChangedByDiffUtil()
		/*页码重置*/
		pageHelper.pageReset()
		/*设置动态详情信息数据*/
		initPostDetailData()
	}

	/**
	 * Loads only the next comment page; the post rows are not rebuilt.
	 */
	override fun onLoadMore(refreshLayout: RefreshLayout) {
		super.onLoadMore(refreshLayout)
		loadCommentData()
	}

	/**
	 * view绑定
	 */
	override fun onViewAttached(view: View) {
		// Shows the loading view first; toggleEmpty hides it once the first comment page has
		// finished.
		showLoadingView()
		//初始化知识圈动态详情布局
		initPostDetailData()
	}

	/**
	 * Chooses between the empty and content views only while attached; more than fixedItemCount
	 * items means something beyond the fixed rows is present. Refresh is finished in either case
	 * so the refresh indicator stops.
	 */
	private fun toggleEmpty() {
		if (isAttach) {
			if (adapter.itemCount <= fixedItemCount) {
				showEmptyView()
			} else {
				showContentView()
			}
			hideLoadingView()
		}
		smartRefresh.finishRefresh()
	}

	override fun initFooter(footer: () -> ViewGroup) {
		super.initFooter(footer)
		// Binds the comment-input footer model into the frame's footer group.
		ViewModelBinder.bind(footer(), this, footerVModel)
	}


	override fun initHeader(header: () -> ViewGroup) {
		super.initHeader(header)
		// Binds the title header model into the frame's header group.
		ViewModelBinder.bind(header(), this, headerVModel)
	}

	/**
	 * Back first leaves fullscreen video when it is active; otherwise it closes the activity.
	 */
	fun onBackClick() {
		if (videoVModel?.fullscreen == true) {
			videoVModel!!.exitFullscreen()
		} else {
			viewIF.activity.finish()
		}
	}
}
