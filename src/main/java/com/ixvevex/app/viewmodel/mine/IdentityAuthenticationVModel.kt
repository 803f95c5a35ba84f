/*
 * Drives an identity-verification form built as a recycler list, in this order: description,
 * review prompt, identity selector, front and back ID card photos, ID number and name inputs, and
 * a submit button. After the view attaches it fetches the user's current identities and then the
 * latest audit record. The audit status picks one of three renderers, which fill, lock or grey the
 * items; with no record, only the prompt is removed. Item callbacks write edits into the shared
 * request object and the identity list. Photos are compressed and uploaded before their URLs are
 * stored, and submit validates the request before opening the code screen.
 */
package com.ixvevex.app.viewmodel.mine

import android.app.Activity.RESULT_OK
import android.graphics.Typeface
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.ixvevex.app.dev.R
import com.ixvevex.app.enum_.AuthenticationStatus
import com.ixvevex.app.enum_.IdentityType
import com.ixvevex.app.http.request.AuthAuditRequest
import com.ixvevex.app.http.response.AuthAuditResponse
import com.ixvevex.app.view.mine.IdentityAuthenticationCodeActivity
import com.ixvevex.app.view.mine.dialog.DialogAuthentication
import com.ixvevex.app.viewmodel.mine.item.ItemBlackTitleHeader
import com.ixvevex.app.viewmodel.mine.item.ItemIdCardVModel
import com.ixvevex.app.viewmodel.mine.item.ItemIdentityAuthenticationTitleVModel
import com.ixvevex.app.viewmodel.mine.item.ItemIdentityInputVModel
import com.ixvevex.app.viewmodel.mine.item.ItemIndentityDescriptionVModel
import com.ixvevex.app.viewmodel.mine.item.ItemMineRadiusVModel
import com.ixvevex.app.viewmodel.mine.item.ItemSelectAuthenticationVModel
import id.zelory.compressor.Compressor
import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HFSRecyclerVModel
import io.galvafen.core.viewmodel.common.widget.TextViewModel
import io.galvafen.mvvm.viewmodel.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.helper.MediaUploader
import app.helper.UserInfoHelper
import app.dialog.EditAvatarDialog
import app.log.LoggerFacade
import app.loading.LoadingManager
import app.permission.requestCamera
import app.permission.requestStorage
import app.helper.ToastUtil
import app.error.ErrorConsumers
import app.http.rx.ObservableTransformers
import app.http.transformer.RequestTransformers
import chooser.ImageChooser
import app.http.impl.AccountServiceImpl
import validator.IdCardValidator
import app.ui.ViewIF
import app.binding.ViewModelBinder

/**
 * 身份认证
 */
class IdentityAuthenticationVModel : HFSRecyclerVModel<ViewIF<FrameHeaderContentFooterBinding>>() {

    /**
     * Built on first use. Its two callbacks are the album and camera flows below, and both end in
     * disposePhoto. Reading it in onDestroy creates it even if it was never shown.
     */
    private val avatarDialog by lazy {
        EditAvatarDialog(context, ::photoAlbum, ::takePhoto)
    }

    /**
     * Success dialog that loadData shows only when the passed identities reach MAX_IDENTITY. It is
     * set non-cancelable, and its action closes the activity.
     */
    private val dialog by lazy {
        DialogAuthentication(
            context,
            getString(R.string.str_mine_authentication_success),
            { viewIF.activity.finish() }).apply { setCancelable(false) }
    }


    /**
     * Registers the page loading view so that showLoadingView in onViewAttached has something to
     * display.
     */
    init {
        // 设置页面状态
        addLoadingViewCreator(PageLoadingVModel<ViewModel<*>>(this))
    }

    /**
     * 提示vm
     */
    private val promptVModel = createPromptViewVModel()

    /**
     * 数据
     */
    private val data: AuthAuditRequest = AuthAuditRequest()

    /**初始索引*/
    private var position = -1

    /**
     * 初始化UI
     */
    private fun initUi() {
        // Refresh and load-more are all off because the form is one fixed page; its data arrives
        // only through onViewAttached.
        recyclerVModel.marginBottomRes(R.dimen.dp_20)
        smartRefresh.setEnableLoadMore(false)
        smartRefresh.setEnableAutoLoadMore(false)
        smartRefresh.setEnableRefresh(false)
        // Item order matters: underReview removes the last item on the assumption that it is the
        // submit button, and nowVModel treats a card's reported value as an index into this list.
        adapter.add(createItemIndentityDescriptionVModel())//身份说明
        adapter.add(promptVModel) //顶部审核提示
        adapter.add(
            createTitleVModel(
                R.string.str_mine_select_identity,
                getString(R.string.str_mine_more_select)
            )
        )
        adapter.add(createAuthenVModel()) //身份选择
        adapter.add(createTitleVModel(R.string.str_mine_front_photo_of_id_card, marginTop = R.dimen.dp_4))
        // The reported index is kept in position so that disposePhoto can find this card after the
        // asynchronous pick and upload.
        adapter.add(createIdCardVModel(true) {
            position = it
            avatarDialog.show()
        })
        adapter.add(createTitleVModel(R.string.str_mine_reverse_photo_of_id_card))
        adapter.add(createIdCardVModel(false) {
            position = it
            avatarDialog.show()
        })
        adapter.add(createTitleVModel(R.string.str_mine_id_number))
        // Typing writes straight into the shared request; nothing is checked until submit.
        adapter.add(createInputVModel(R.string.str_mine_id_number_prompt) {
            data.idCardNumber = it
        })
        adapter.add(createTitleVModel(R.string.str_mine_name))
        adapter.add(createInputVModel(R.string.str_mine_name_prompt) {
            data.realName = it
        })
        adapter.add(createSubmitVModel())//提交审核
    }

    /**
     * Renders a rejected audit. It refills the request from the response and shows the reject
     * reason in the prompt, or an empty reason when there is none. It greys out the identities the
     * user already holds, then re-selects the rejected ones without greying them. Cards and inputs
     * are then filled and locked according to the editable flag.
     */
    private fun noPass(response: AuthAuditResponse, defaultIdentity: List<String>) {
        data.idCardNumber = response.idCardNumber
        data.idCardPhotoBack = response.idCardPhotoBack
        data.idCardPhotoFront = response.idCardPhotoFront
        data.realName = response.realName
        // data.identity starts as the rejected identities; any later tap in the selector replaces
        // it with listIndentity.
        data.identity = response.notPassIdentity

        promptVModel.text(getString(R.string.str_mine_no_pass, response.rejectReason ?: ""))
        adapter.forEach {
            if (it is ItemSelectAuthenticationVModel) {
                disposePassPutAsh(defaultIdentity, it)
                // Each return leaves only the anonymous function, so it acts like continue: one
                // branch per type, and NONE or an unknown type selects nothing.
                response.notPassIdentity?.forEach(fun(type) {
                    if (type == IdentityType.SUPPLIER.type) {
                        it.actionSupplier()
                        return
                    }
                    if (type == IdentityType.FARME.type) {
                        it.actionFarme()
                        return
                    }
                    if (type == IdentityType.PURCHASER.type) {
                        it.actionPurchaser()
                        return
                    }
                    if (type == IdentityType.ORDINARY.type) {
                        it.actionOrdinary()
                        return
                    }
                    if (type == IdentityType.EXPERTS.type) {
                        it.actionExperts()
                        return
                    }
                    if (type == IdentityType.NONE.type) {
                        return
                    }
                })
                // Only an explicit false locks these two; a null editable leaves them as they
                // were.
                if (response.editable == false) {
                    // 农户、专家不可编辑
                    it.changeEditableFarme(false)
                    it.changeEditableExperts(false)
                }
            }
        }
        adapter.forEach {
            if (it is ItemIdCardVModel) {
                // Cards count as editable when the flag is null, while the inputs below receive
                // false in that case.
                it.changeEditable(response.editable ?: true)
                it.changeUrl(
                    if (it.isFront) {
                        response.idCardPhotoFront ?: ""
                    } else {
                        response.idCardPhotoBack ?: ""
                    }
                )
            }
        }
        adapter.forEach {
            if (it is ItemIdentityInputVModel) {
                it.changeType(response.editable ?: false)
                it.changeContent(
                    when (it.hint) {
                        getString(R.string.str_mine_id_number_prompt) -> {
                            response.idCardNumber
                        }
                        getString(R.string.str_mine_name_prompt) -> {
                            response.realName
                        }
                        else -> {
                            return@forEach
                        }
                    }
                )
            }
        }
    }

    /**
     *审核通过
     */
    private fun disposePass(response: AuthAuditResponse) {
        // Fills the items as noPass does, but from passIdentity, and every passed identity is both
        // selected and greyed.
        data.idCardNumber = response.idCardNumber
        data.idCardPhotoBack = response.idCardPhotoBack
        data.idCardPhotoFront = response.idCardPhotoFront
        data.realName = response.realName
        data.identity = response.passIdentity

        adapter.forEach {
            if (it is ItemSelectAuthenticationVModel) {
                // A null passIdentity becomes an empty list, so nothing is selected.
                val passIdentity = response.passIdentity ?: listOf()
                disposePassPutAsh(passIdentity, it)
                if (response.editable == false) {
                    // 农户、专家不可编辑
                    it.changeEditableFarme(false)
                    it.changeEditableExperts(false)
                }
            }
        }
        adapter.forEach {
            if (it is ItemIdCardVModel) {
                it.changeEditable(response.editable ?: true)
                it.changeUrl(
                    if (it.isFront) {
                        response.idCardPhotoFront ?: ""
                    } else {
                        response.idCardPhotoBack ?: ""
                    }
                )
            }
        }
        adapter.forEach {
            if (it is ItemIdentityInputVModel) {
                it.changeType(response.editable ?: false)
                it.changeContent(
                    when (it.hint) {
                        getString(R.string.str_mine_id_number_prompt) -> {
                            response.idCardNumber
                        }
                        getString(R.string.str_mine_name_prompt) -> {
                            response.realName
                        }
                        else -> {
                            return@forEach
                        }
                    }
                )
            }
        }
        // An approved record needs no prompt, so the prompt is removed with a notify.
        adapter.remove(promptVModel, notify = true)
    }

    /**
     * Selects and greys each given identity type. FARME and ORDINARY lock each other, matching the
     * selector, which never holds both: a list holding the FARME type selects and greys FARME and
     * makes ORDINARY non-editable.
     */
    private fun disposePassPutAsh(
        passIdentity: List<String>,
        it: ItemSelectAuthenticationVModel
    ) {
        // As in noPass, each return acts as continue for the next type.
        passIdentity.forEach(fun(type) {
            if (type == IdentityType.SUPPLIER.type) {
                it.actionSupplier()
                it.putAshSupplier()
                return
            }
            if (type == IdentityType.FARME.type) {
                it.actionFarme()
                it.putAshFarme()
                it.changeEditableOrdinary(false)
                return
            }
            if (type == IdentityType.PURCHASER.type) {
                it.actionPurchaser()
                it.putAshPurchaser()
                return
            }
            if (type == IdentityType.ORDINARY.type) {
                it.actionOrdinary()
                it.putAshOrdinary()
                it.changeEditableFarme(false)
                return
            }
            if (type == IdentityType.EXPERTS.type) {
                it.actionExperts()
                it.putAshExperts()
                return
            }
            if (type == IdentityType.NONE.type) {
                return
            }
        })
    }

    /**
     * 审核中
     */
    private fun underReview(response: AuthAuditResponse) {
        // Renders a pending audit. Every identity in response.identity is selected, then all five
        // are greyed so that no selection can change while the review runs.
        adapter.forEach {
            if (it is ItemSelectAuthenticationVModel) {
                val filter = response.identity ?: listOf()
                filter.forEach(fun(type) {
                    if (type == IdentityType.SUPPLIER.type) {
                        it.actionSupplier()
                        return
                    }
                    if (type == IdentityType.FARME.type) {
                        it.actionFarme()
                        return
                    }
                    if (type == IdentityType.PURCHASER.type) {
                        it.actionPurchaser()
                        return
                    }
                    if (type == IdentityType.ORDINARY.type) {
                        it.actionOrdinary()
                        return
                    }
                    if (type == IdentityType.EXPERTS.type) {
                        it.actionExperts()
                        return
                    }
                    if (type == IdentityType.NONE.type) {
                        return
                    }
                })

                // Greying covers all five types, whichever of them were selected above.
                it.putAshPurchaser()
                it.putAshFarme()
                it.putAshSupplier()
                it.putAshExperts()
                it.putAshOrdinary()
                if (response.editable == false) {
                    // 农户、专家不可编辑
                    it.changeEditableFarme(false)
                    it.changeEditableExperts(false)
                }
            }
        }
        adapter.forEach {
            if (it is ItemIdCardVModel) {
                it.changeEditable(response.editable ?: true)
                it.changeUrl(
                    if (it.isFront) {
                        response.idCardPhotoFront ?: ""
                    } else {
                        response.idCardPhotoBack ?: ""
                    }
                )
            }
        }
        adapter.forEach {
            if (it is ItemIdentityInputVModel) {
                // Here a null editable passes true, unlike in noPass and disposePass.
                it.changeType(response.editable ?: true)
                it.changeContent(
                    when (it.hint) {
                        getString(R.string.str_mine_id_number_prompt) -> {
                            response.idCardNumber
                        }
                        getString(R.string.str_mine_name_prompt) -> {
                            response.realName
                        }
                        else -> {
                            return@forEach
                        }
                    }
                )
            }
        }
        // Relies on the submit button being the last item from initUi. It is swapped for a plain
        // text view with the un-submit background, which has no click handler set, so a pending
        // review cannot be submitted again.
        adapter.remove(adapter.last())
        adapter.add(createTextViewVModel(), notify = true)
        adapter.notifyDataChangedByDiffUtil()
    }

    /**
     * 展示初始状态
     */
    private fun disposeFirst() {
        // Used when there is no audit record or the request fails: only the under-review prompt is
        // removed, and the empty form stays editable.
        adapter.remove(promptVModel)
        adapter.notifyDataChangedByDiffUtil()
    }

    /**
     * 更换图片
     */
    private fun disposePhoto(it: File) {
        // The loading view is dismissed in doFinally when the upload stream ends.
        LoadingManager.showLoadingById(context, R.string.str_loading)
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Compression runs on the IO dispatcher, and the compressed file, not the picked one,
            // is uploaded.
            val compress = Compressor.compress(context, it)
            MediaUploader.uploadMedia(compress)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { url ->
                    LoggerFacade.d("服务器图片链接:----" + url)
                    // The card is looked up when the URL arrives, from whatever position holds at
                    // that moment. If that item is missing or is not an ID card item, the URL is
                    // not stored.
                    val nowVModel = nowVModel
                    if (nowVModel != null && nowVModel is ItemIdCardVModel) {
                        nowVModel.changeUrl(url)
                        if (nowVModel.isFront) {
                            data.idCardPhotoFront = url
                        } else {
                            data.idCardPhotoBack = url
                        }
                    }
                    // Reset so that a later upload cannot reuse a stale index.
                    position = -1
                }
                .doFinally { LoadingManager.dismissLoading() }
                .subscribe(
                    Functions.emptyConsumer(),
                    ErrorConsumers.create("--uploadImg--")
                )
                .addTo(lifecycleComposite)
        }

    }

    /**
     * Returns the adapter item at position, or null when position is negative (-1 after a reset)
     * or past the end. With 10 items, position 5 gives item 5 and position 10 gives null.
     */
    private val nowVModel: ViewModel<*>?
        get() = if (position < adapter.size) {
            if (position >= 0) {
                adapter[position]
            } else {
                null
            }
        } else {
            null
        }

    /**
     * 加载数据
     */
    private fun loadData(defaultIdentity: List<String>) {
        // Fetches the latest audit record and dispatches on its status: pending, rejected or
        // approved. Any other status leaves the form as initUi built it.
        AccountServiceImpl.get()
            .getAuthAudit()
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // A failed request shows the empty initial form.
                disposeFirst()
            }
            .doOnNext {
                // A response without a record is handled the same way as a failure.
                if (it.data == null) {
                    disposeFirst()
                    return@doOnNext
                }
                val data = it.data
                val status = data.status
                // 审核中
                if (status == AuthenticationStatus.NO.status) {
                    underReview(data)
                }
                // 审核不通过
                else if (status == AuthenticationStatus.REASON.status) {
                    noPass(data, defaultIdentity)
                }
                // 审核通过
                else if (status == AuthenticationStatus.PASS.status) {
                    disposePass(data)
                    val passIdentity = data.passIdentity ?: listOf()
                    // With four passed identities, 4 >= 4 shows the closing dialog; with three,
                    // the approved form stays open so more identities can be added.
                    if (passIdentity.size >= MAX_IDENTITY) {
                        //认证通过弹窗
                        dialog.show()
                        return@doOnNext
                    }
                }
            }
            .doFinally {
                // Runs after success or error to switch between the empty view and the content.
                toggleEmptyView()
            }
            .subscribe(
                Functions.emptyConsumer(), ErrorConsumers.create("---getAuthAudit---")
            )
            .addTo(lifecycleComposite)
    }

    /**
     * 提交审核
     */
    private fun createSubmitVModel(): ItemMineRadiusVModel {
        // Checks run in order, and the first failure shows a toast and stops: the identity list is
        // non-empty, the front and back photo URLs are set, the ID number is set and accepted by
        // IdCardValidator, and the name is set. For photos, number and name, only null fails.
        return ItemMineRadiusVModel(getString(R.string.str_submit)) {
            val identity = data.identity
            // 身份不能为空
            if (identity.isNullOrEmpty()) {
                ToastUtil.show(R.string.str_mine_select_identity_prompt)
                return@ItemMineRadiusVModel
            }
            // 正面照片不能为空
            if (data.idCardPhotoFront == null) {
                ToastUtil.show(R.string.str_mine_front_photo_of_id_card_prompt)
                return@ItemMineRadiusVModel
            }
            // 反面照片不能为空
            if (data.idCardPhotoBack == null) {
                ToastUtil.show(R.string.str_mine_reverse_photo_of_id_card_prompt)
                return@ItemMineRadiusVModel
            }
            // 身份证号不能为空
            val idCardNumber = data.idCardNumber
            if (idCardNumber == null) {
                ToastUtil.show(R.string.str_mine_id_number_prompt)
                return@ItemMineRadiusVModel
            }
            // 身份证号 不合法
            if (IdCardValidator.isValidIdCard(idCardNumber).not()) {
                ToastUtil.show(R.string.str_mine_identity_id_prompt)
                return@ItemMineRadiusVModel
            }
            // 真实姓名不能为空
            if (data.realName == null) {
                ToastUtil.show(R.string.str_mine_name_prompt)
                return@ItemMineRadiusVModel
            }

            // Passes the whole request to the code screen. The form closes only when that screen
            // returns RESULT_OK; otherwise it stays open for another try.
            viewIF.resultLauncher.launch(
                IdentityAuthenticationCodeActivity.newIntent(
                    context,
                    data
                )
            ) {
                if (it.resultCode == RESULT_OK) {
                    viewIF.activity.finish()
                }
            }
        }.apply {
            changeGravity(Gravity.CENTER)
            changeArrow(false)
            changeMarginTop(getDimensionPixelOffset(R.dimen.dp_14))
            changeBackground(getDrawable(R.drawable.bg_login))
            changeTextSize(getDimensionPixelOffset(R.dimen.font_16))
            changeTextStyle(Typeface.BOLD)
            changeTextColor(getColor(R.color.color_ffffff))
            changeHorizontal(getDimensionPixelOffset(R.dimen.dp_30))
        }
    }

    /**
     * 身份选择
     */
    private fun createAuthenVModel(): ItemSelectAuthenticationVModel {
        // Toggles a type in listIndentity, with FARME and ORDINARY excluding each other. Starting
        // from [ORDINARY], tapping FARME removes ORDINARY and adds FARME, giving [FARME]; tapping
        // FARME again removes it, giving [].
        return ItemSelectAuthenticationVModel { type ->
            if (listIndentity.indexOf(type) == -1) {
                if (type == IdentityType.FARME.type) {
                    listIndentity.remove(IdentityType.ORDINARY.type)
                } else if (type == IdentityType.ORDINARY.type) {
                    listIndentity.remove(IdentityType.FARME.type)
                }
                listIndentity.add(type)
            } else {
                listIndentity.remove(type)
            }
            // Assigned after every toggle so the request follows the latest selection, including
            // an empty one, which submit rejects.
            data.identity = listIndentity
        }
    }

    /**
     * 身份说明
     */
    private fun createItemIndentityDescriptionVModel(): ItemIndentityDescriptionVModel {
        return ItemIndentityDescriptionVModel()
    }

    /**
     * 输入框
     */
    private fun createInputVModel(
        @StringRes hint: Int,
        callback: (String) -> Unit
    ): ItemIdentityInputVModel = ItemIdentityInputVModel(getString(hint), callback)

    /**
     * 卡片
     */
    private fun createIdCardVModel(isFront: Boolean, callback: (pos: Int) -> Unit) = ItemIdCardVModel(
        isFront, callback
    )


    /**
     * 标题
     */
    private fun createTitleVModel(
        @StringRes hint: Int,
        rightTxt: String? = "",
        @DimenRes marginTop: Int = R.dimen.dp_14
    ): ItemIdentityAuthenticationTitleVModel {
        // A null right text becomes empty, and the margin resource is turned into pixels here.
        return ItemIdentityAuthenticationTitleVModel(
            getString(hint), rightTxt ?: "", getDimensionPixelOffset(marginTop)
        )
    }

    /**
     * 创建提示vm
     */
    private fun createPromptViewVModel() = TextViewModel().apply {
        // Built during construction, so this item exists before initUi. Its default text is the
        // under-review message; noPass replaces it, and disposeFirst and disposePass remove the
        // item.
        width(ViewGroup.LayoutParams.MATCH_PARENT)
        height(ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity(Gravity.LEFT)
        text(getString(R.string.str_mine_under_review))
        textSizeRes(R.dimen.font_12)
        textColor(getColor(R.color.color_fa4609))
        marginRes(R.dimen.dp_16, R.dimen.dp_14, R.dimen.dp_0, R.dimen.dp_0)
    }

    /**
     * 返回 按钮
     */
    private fun createHeaderVModel(): ItemBlackTitleHeader {
        val title = getString(R.string.str_mine_identity_authentication)
        return ItemBlackTitleHeader(title) {
            viewIF.activity.finish()
        }
    }

    //未提交时按钮
    private fun createTextViewVModel() = TextViewModel().apply {
        // Replaces the submit button in underReview; only its appearance is set.
        gravity(Gravity.CENTER)
        text(getString(R.string.str_submit))
        height(ViewGroup.LayoutParams.WRAP_CONTENT)
        width(ViewGroup.LayoutParams.MATCH_PARENT)
        paddingRes(R.dimen.dp_14, R.dimen.dp_12, R.dimen.dp_0, R.dimen.dp_12)
        textSizeRes(R.dimen.font_16)
        textColor(getColor(R.color.color_ffffff))
        fontTypeface(Typeface.BOLD)
        marginRes(R.dimen.dp_30, R.dimen.dp_14, R.dimen.dp_30, R.dimen.dp_0)
        // The background is applied only if the drawable resolves.
        getDrawable(R.drawable.bg_un_submit)?.let { backgroundDrawable(it) }
    }


    /**
     * Identities currently selected in the selector. It is seeded from the user detail in
     * onViewAttached, changed by createAuthenVModel, and read only after initUi, once construction
     * has finished.
     */
    private val listIndentity = arrayListOf<String>()

    /**
     * Dismisses both dialogs when the view model is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        UserInfoHelper.dismissDialog(avatarDialog)
        UserInfoHelper.dismissDialog(dialog)
    }

    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        // Binds the back-button header into the header container supplied by the frame.
        ViewModelBinder.bind(header(), this, createHeaderVModel())
    }

    override fun onViewAttached(view: View) {
        // Order: loading view, fixed items, user detail, then the audit request, so the renderers
        // always find the items they update.
        showLoadingView()
        initUi()
        // A failed user-detail request shows the empty initial form and skips the audit request.
        UserInfoHelper.fetchUserDetail().doOnError {
            disposeFirst()
            toggleEmptyView()
        }
            .doOnNext {
                // Cleared first so that a repeated emission does not duplicate identities.
                listIndentity.clear()
                it.identity?.forEach {
                    listIndentity.add(it)
                }
                // The user's identities are passed on as defaultIdentity, which only noPass uses,
                // to grey the identities already held.
                loadData(it.identity ?: emptyList())
            }
            .subscribe(
                Functions.emptyConsumer(), ErrorConsumers.create("---getUserDetail---")
            )
            .addTo(lifecycleComposite)
    }

    /**
     * 拍照
     */
    fun takePhoto() {
        // Runs only after camera permission is granted. The photo is saved to the app's external
        // pictures directory, or to an empty path when that directory is unavailable.
        viewIF.activity.requestCamera {
            if (it.isOk.not()) return@requestCamera
            ImageChooser.instance.takePhotoTo(context, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(::disposePhoto)
                .subscribe(Functions.emptyConsumer(), Functions.ERROR_CONSUMER)
                .addTo(lifecycleComposite)
        }
    }

    /**
     * 相册
     */
    fun photoAlbum() {
        // Same as takePhoto, but picks from the album after storage permission is granted; the
        // chosen file goes through disposePhoto.
        viewIF.activity.requestStorage {
            if (it.isOk.not()) return@requestStorage
            ImageChooser.instance.chooseFromAlbum(context)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(::disposePhoto)
                .subscribe(Functions.emptyConsumer(), Functions.ERROR_CONSUMER)
                .addTo(lifecycleComposite)
        }
    }

    companion object {
        /**
         * Count of passed identities at which loadData shows the closing success dialog.
         */
        private const val MAX_IDENTITY = 4
    }
}
