/*
 * Drives the knowledge-base screen: a paged list of wiki entries filtered by keyword and by a type
 * picked from a dropdown popup, plus hold-to-talk voice input that fills the keyword. On attach it
 * checks speech credentials, binds the views, prefetches the types silently and loads the first
 * page. Every reload goes through loadData, which reads the shared page helper, keyword and
 * selectedType. Search, refresh and type selection reset the pager first; load-more does not.
 */
package com.ixvevex.app.viewmodel.home

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewModelBinder
import app.ui.BindingHolder
import com.ixvevex.app.databinding.ActivityWikiBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.SecretResponse
import com.ixvevex.app.http.response.WikiResponse
import com.ixvevex.app.http.response.WikiTypeResponse
import com.ixvevex.app.util.SecretKeyUtil
import com.ixvevex.app.viewmodel.main.PageEmptyVModel
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizer
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizerListener
import config.ConfigStore
import app.error.ErrorConsumers
import app.helper.ToastUtil
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import app.loading.LoadingManager
import app.permission.requestAudioRecord
import app.ui.ViewIF
import com.ixvevex.app.view.home.WikiClassifyPopup
import io.galvafen.core.databinding.WidgetSmartRefreshLayoutBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.frame.SmartRefreshVModel
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.http.gg.response.paging.IPagingHandler
import io.galvafen.http.gg.response.paging.PagingHelper
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import json.JsonHelper
import app.log.LoggerFacade
import service.WikiServiceImpl
import voice.VoiceResultResponse

/**
 * 知识库
 *
 */
class ActivityWikiVModel : ViewModel<ViewIF<ActivityWikiBinding>>(), IPagingHandler,
    QCloudOneSentenceRecognizerListener {

    companion object {
        const val ENABLE = 1
        const val DISABLE = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_wiki
    /**
     * Shared pager: search, pull-to-refresh and type selection call pageReset before loadData,
     * while load-more only advances it, so the first-page check in loadData decides between
     * replacing and appending.
     */
    override val pageHelper: PagingHelper by lazy { PagingHelper() }

    val title = ObservableField<String>()
    /**
     * Search text read on every loadData call; a voice result is written here and clearKeyword
     * empties it.
     */
    val keyword = ObservableField<String>()
    val keywordClearVisible = ObservableBoolean(false)
    /**
     * Starts true so the loading state shows until the first loadData request finishes, with
     * success or error.
     */
    val isLoading = ObservableBoolean(true)
    val isResultEmpty = ObservableBoolean(false)

    private val contentVModel by lazy { createRecyclerVModel() }
    private val refreshVModel by lazy { SmartRefreshVModel<BindingHolder<WidgetSmartRefreshLayoutBinding>>(contentVModel).apply { height(0) } }
    /**
     * Popup built from the last type list fetch; actionWikiClassify reuses it so later opens need
     * no request.
     */
    private var wikiClassifyWindow: WikiClassifyPopup? = null

    private var voiceRecognize: QCloudOneSentenceRecognizer? = null
    /**
     * Type last picked in the popup, null until then, and passed to every reload so refresh,
     * load-more and search keep the filter.
     */
    private var selectedType: WikiTypeResponse? = null

    override fun onViewAttached(view: View) {
        initVoiceRecognize()
        initTitle()
        initViews()
        // Fetches the type list without showing the popup, so a later tap on the selector can open
        // the cached popup at once.
        getKnowledgeType(false)
        loadData()
    }

    private fun createRecyclerVModel() =
            RecyclerVModel.create(context, RecyclerView.VERTICAL)
                    .apply { marginVerticalRes(R.dimen.dp_7) }

    private fun createEmptyVModel() =
            PageEmptyVModel(this, R.drawable.ic_search_result_empty, R.string.str_search_result_empty)

    private fun createItemVModel(response: WikiResponse) = ItemWikiVModel(response)

    private fun initTitle() = ViewModelBinder.bind(viewIF.binding.flyHeader, this,
            HeaderTitleVModel.create(viewIF.activity, R.string.str_wiki).apply { dividerVisible.set(false) }
    )

    /**
     * Only ensures credentials exist: a key fetch starts when the stored secret is missing or
     * lacks any of app id, secret id or key. The recognizer itself is built later in
     * startVoiceRecord.
     */
    private fun initVoiceRecognize() {
        val secretStr = ConfigStore.get("tencent_secret")
        if (secretStr.isNullOrBlank()) {
            SecretKeyUtil.fetchSecretKey(lifecycleComposite, 3L)
        } else {
            val response = JsonHelper.fromJson(secretStr, SecretResponse::class.java)
            if (!(response.appId.isNotBlank() && response.secretId.isNotBlank() && response.secretKey.isNotBlank())) {
                SecretKeyUtil.fetchSecretKey(lifecycleComposite, 3L)
            }
        }
    }


    private fun initViews() {
        ViewModelBinder.bind(viewIF.binding.includeContent, this, refreshVModel)
        ViewModelBinder.bind(viewIF.binding.flyEmpty, this, createEmptyVModel())

        viewIF.binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                keywordClearVisible.set(!(editable == null || editable.isEmpty()))
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        // Search and Done IME actions both run the search and consume the event; other actions
        // fall through to default handling.
        viewIF.binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                //处理事件
                searchWiki()
                true
            } else {
                false
            }
        }
        viewIF.binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Emptying the box reruns the search, so the unfiltered list returns without an
                // IME action; non-empty edits wait for Search or Done.
                if (s?.isEmpty() == true) {
                    searchWiki()
                }
            }
        })
        // Returning true consumes ACTION_DOWN, which is needed for ACTION_UP or ACTION_CANCEL of
        // the same gesture to reach this listener and stop recording.
        viewIF.binding.ivVoiceRecord.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {//按下语音录制按钮时
                    startVoiceRecord()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {//松开手势时执行录制完成
                    // Stopping the recorder ends capture; the recognized text arrives later in
                    // recognizeResult.
                    voiceRecognize?.stopRecognizeWithRecorder()
                }
            }
            true
        }

        title.set(getString(R.string.str_all))

        refreshVModel.smartRefresh.apply {
            // Refresh restarts from the first page; load-more keeps the pager position. Both keep
            // the current type filter.
            setOnRefreshListener { pageHelper.pageReset();loadData(selectedType) }
            setOnLoadMoreListener { loadData(selectedType) }
        }
    }

    /**
     * The callback relies on wikiClassifyWindow already holding this popup, which getKnowledgeType
     * assigns right after building it. Picking a type dismisses it, which turns the arrow back. It
     * then resets paging and stores the type.
     */
    private fun createWikiClassifyWindow(data: List<WikiTypeResponse>): WikiClassifyPopup = WikiClassifyPopup(context, data) {
        wikiClassifyWindow!!.dismiss()
        pageHelper.pageReset()
        selectedType = it
        title.set(it.name)
        loadData(it)
    }.apply {
        setOnDismissListener { turnArrow(false) }
    }

    /**
     * showWindow is false for the silent prefetch on attach and true when the selector is tapped
     * with no cached popup. Only then does it show a loading dialog, drop the popup below the
     * divider and turn the arrow. Each success replaces the cached popup.
     */
    private fun getKnowledgeType(showWindow: Boolean) {
        if (showWindow) LoadingManager.showLoadingById(context, R.string.str_loading)
        WikiServiceImpl.get().getKnowledgeTypeList()
                .subscribeOn(Schedulers.io())
                .compose(RequestTransformers.requestTransformer())
                .compose(RequestTransformers.schedulerTransformer())
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    wikiClassifyWindow = createWikiClassifyWindow(it)
                    if (showWindow) {
                        wikiClassifyWindow!!.showAsDropDown(viewIF.binding.viewLine)
                        turnArrow(true)
                    }
                }
                .doFinally { if (showWindow) LoadingManager.dismissLoading() }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--getKnowledgeType--"))
                .addTo(lifecycleComposite)
    }

    /**
     * Requests the helper's next page with the current keyword and type. A type with id -1 is sent
     * as null, so no type filter applies: id 7 filters by 7, -1 lists all. Items are mapped to
     * item view models and gathered into one list.
     */
    private fun loadData(wikiTypeResponse: WikiTypeResponse? = null) {
        WikiServiceImpl.get().getKnowledgePageWithDefaults(
                pageHelper.nextPage(), pageHelper.pageSize(), keyword.get(),
                wikiTypeResponse?.let { if (it.id == -1) null else it.id }
        )
                .subscribeOn(Schedulers.io())
                .compose(RequestTransformers.requestTransformer())
                .compose(RequestTransformers.schedulerTransformer())
                .compose(RequestTransformers.lifecycleTransformer(this))
                .compose(ObservableTransformers.defaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.content }
                .flatMapIterable { it }
                .map { createItemVModel(it) }
                .toList()
                .doOnSuccess {
                    contentVModel.adapter.run {
                        // On the first page the old items are dropped, so a new search or refresh
                        // replaces the list. Load-more stays enabled only while the helper reports
                        // more pages.
                        if (pageHelper.isFirstPage()) clear()
                        addAll(it)
                        notifyDataChangedByDiffUtil()
                    }
                    refreshVModel.smartRefresh.setEnableLoadMore(!pageHelper.isLastPage())
                }
                .doFinally {
                    // Runs after success or error, so the empty state reflects what the adapter
                    // holds then. Both refresh and load-more spinners are stopped in either case.
                    isLoading.set(false)
                    isResultEmpty.set(contentVModel.adapter.isEmpty())
                    refreshVModel.smartRefresh.finishRefresh()
                    refreshVModel.smartRefresh.finishLoadMore()
                }
                .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--loadData--"))
                .addTo(lifecycleComposite)
    }

    /**
     * Without a stored secret it shows an error, retries the credential fetch and returns.
     * Otherwise the recognizer is built once from the stored credentials and reused on later
     * presses. Recording starts only after the audio permission is granted.
     */
    private fun startVoiceRecord() {
        val secretStr = ConfigStore.get("tencent_secret")
        if (secretStr.isNullOrBlank()) {
            ToastUtil.show(R.string.str_voice_recognize_init_error)
            initVoiceRecognize()
            return
        }
        val response = JsonHelper.fromJson(ConfigStore.get("tencent_secret"), SecretResponse::class.java)
        if (voiceRecognize == null) {
            voiceRecognize = createVoiceRecognize(response.appId, response.secretId, response.secretKey)
        }
        viewIF.activity.requestAudioRecord {
            if (it.isOk) {
                voiceRecognize!!.setDefaultParams(0, 0, 1, 0, null, null)
                voiceRecognize!!.recognizeWithRecorder()
            } else {
                ToastUtil.show(R.string.str_voice_recognize_permission)
            }
        }
    }

    private fun createVoiceRecognize(appid: String, secretId: String, secretKey: String): QCloudOneSentenceRecognizer {
        return QCloudOneSentenceRecognizer(
                viewIF.activity,
                appid,
                secretId,
                secretKey
        ).also {
            it.setCallback(this)
        }
    }

    override fun didStartRecord() {
    }

    override fun didStopRecord() {
    }

    /**
     * Opening turns the arrow to 180 degrees and closing turns it on to 360. TurnArrowListener
     * then resets it to 0, so the next open again rotates 0 to 180 over 200 ms.
     */
    private fun turnArrow(enable: Boolean) {
        val angle = if (enable) 180f else 360f
        viewIF.binding.ivArrow.animate()
                .rotation(angle)
                .setListener(TurnArrowListener(enable, this))
                .setDuration(200)
                .start()
    }

    /**
     * Reuses the cached popup when a type list was already fetched; otherwise fetches it and shows
     * the popup once it arrives.
     */
    fun actionWikiClassify() {
        if (wikiClassifyWindow != null) {
            wikiClassifyWindow!!.showAsDropDown(viewIF.binding.viewLine)
            turnArrow(true)
        } else {
            getKnowledgeType(true)
        }
    }

    fun clearKeyword() {
        keyword.set("")
    }

    /**
     * 搜索知识库
     */
    fun searchWiki() {
        pageHelper.pageReset()
        loadData(selectedType)
    }

    override fun recognizeResult(
        recognizer: QCloudOneSentenceRecognizer?,
        resultJson: String?,
        e: Exception?
    ) {
        // Errors are logged, and a blank result body returns with no toast. Recognized text fills
        // keyword and returns; an error or empty recognized text ends at the empty-result toast.
        if (e != null) {
            LoggerFacade.e("voice recognize error: ${e.message}")
        } else {
            if (resultJson.isNullOrBlank()) {
                return
            }
            val response = JsonHelper.fromJson(resultJson, VoiceResultResponse::class.java)
            if (!response.data.result.isNullOrBlank()) {
                keyword.set(response.data.result)
                return
            }
        }
        ToastUtil.show(R.string.str_voice_recognize_empty)
    }

    override fun onDestroy() {
        // Stops any running capture and unbinds the recognizer's audio service before the base
        // teardown.
        voiceRecognize?.stopRecognizeWithRecorder()
        voiceRecognize?.unBindAudioAudioService()
        super.onDestroy()
    }
}
