/*
 * Shows the detail screen for one wiki entry. When the view is attached it fetches the entry by
 * id. Whether the fetch succeeds or fails, it then binds three parts: the header title, the footer
 * and a web view that loads the detail page. On failure the title falls back to the constructor's
 * name and the liked flag is set to false. The fetched response is kept in data, so that sharing
 * can use its cover and title, with img and name as fallbacks. The footer's collect action posts a
 * like record or opens login, and its share action builds a dialog once and reuses it.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View

import com.ixvevex.app.context.initializer.HttpApplicationInitializer.Companion.webBase
import com.ixvevex.app.dev.R
import com.ixvevex.app.databinding.ActivityWikiDetailsBinding
import com.ixvevex.app.enum_.ShareType
import com.ixvevex.app.http.response.WikiResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.view.login.LogInActivity

import app.binding.ViewModelBinder
import app.error.ErrorConsumers
import com.ixvevex.app.view.dialog.ShareDialogHelper
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import app.ui.ViewIF
import entity.ShareEntity
import service.WikiServiceImpl

import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.component.WebViewModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 知识百科-详情
 */
class ActivityWikiDetailsVModel(private val id: String,
                                private val name: String,
                                private val img: String)
    : ViewModel<ViewIF<ActivityWikiDetailsBinding>>() {
    /**
     * Lazy, so the success path, the error path and putLikeRecord all work on one footer instance
     * and its isLiked flag.
     */
    private val footerVModel by lazy { createFooterVModel() }

    /**
     * Stays null until the detail fetch succeeds, so the share code falls back to img and name
     * before that.
     */
    private var data: WikiResponse? = null
    private lateinit var shareDialog: ShareDialogHelper

    private fun createFooterVModel(): WikiDetailFooterVModel {
        return WikiDetailFooterVModel().apply {
            // 未登录时跳转登录页
            collectAction = {
                if (LocalUser.get().isLogin) {
                    // The liked state is not toggled locally; putLikeRecord sets it from the
                    // server's reply.
                    putLikeRecord()
                } else {
                    LogInActivity.start(this@ActivityWikiDetailsVModel.context)
                }
            }
            shareAction = { showShareDialog() }

        }
    }

    private fun createWebVModel(): WebViewModel {
        return WebViewModel(getDetailUrl(), WebViewModel.ContentType.TYPE_URL)
                .apply { height.set(0) }
    }

    private fun getDetailData() {
        // retry(3) resubscribes after up to three failures, so there are at most four attempts
        // before doOnError runs.
        WikiServiceImpl.get().getKnowledgeDetail(id)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .compose(RequestTransformers.requestTransformer())
                .compose(RequestTransformers.schedulerTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    data = it
                    // A null title becomes an empty string here; only the error path uses the
                    // constructor's name.
                    initTitle(it?.title ?: "")
                    initFooter()
                    initViews()
                    footerVModel.isLiked.set(it.isLike == true)
                }
                .doOnError {
                    initTitle(name)
                    initFooter()
                    initViews()
                    footerVModel.isLiked.set(false)
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--getDetailData--"))
                .addTo(lifecycleComposite)
    }

    private fun getDetailUrl(): String {
        // For example, id "42" gives webBase() followed by
        // admin/webview/encyclopedia_details.html?id=42.
        return "${webBase()}admin/webview/encyclopedia_details.html?id=$id"
    }

    private fun getShareEntity(): ShareEntity {
        // id must parse as a Long here, or toLong throws when the share dialog is first built.
        return ShareEntity(
                id.toLong(),
                ShareType.KNOWLEDGE.type,
                data?.cover ?: img,
                getShareUrl(),
                data?.title ?: name)
    }

    private fun getShareUrl(): String {
        return "${webBase()}admin/webview/knowledge_share.html?id=$id"
    }

    private fun initFooter() {
        ViewModelBinder.bind(viewIF.binding.flyFooter, this, footerVModel)
    }

    private fun initTitle(title: String) {
        val model = HeaderTitleVModel.create(viewIF.activity, title)
        ViewModelBinder.bind(viewIF.binding.flyHeader, this, model)
    }

    private fun initViews() {
        ViewModelBinder.bind(viewIF.binding.includeWebview, this, createWebVModel())
    }

    private fun putLikeRecord() {
        WikiServiceImpl.get().putKnowledgeLikeRecord(id)
                .subscribeOn(Schedulers.io())
                .compose(RequestTransformers.requestTransformer())
                .compose(RequestTransformers.schedulerTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { footerVModel.isLiked.set(it.isLike == true) }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--putLikeRecord--"))
                .addTo(lifecycleComposite)
    }

    private fun showShareDialog() {
        // The entity is captured when the dialog is first created. If share is tapped before the
        // fetch completes, the dialog keeps the fallback cover and title from then on.
        if (!::shareDialog.isInitialized)
            shareDialog = ShareDialogHelper.create(context, getShareEntity(), lifecycleOwner)

        // Repeated taps while the dialog is open do not show it again.
        if (!shareDialog.isShowing)
            shareDialog.show()
    }

    override fun getLayoutId(): Int = R.layout.activity_wiki_details

    override fun onViewAttached(view: View) {
        // Each attach starts a new fetch, which binds the header, footer and web view again.
        getDetailData()
    }
}
