/*
 * Drives a profile-completion screen built as a vertical list of five input rows: nickname,
 * gender, birth date, identity and description. Tapping a row records its index in inputPosition
 * and opens a text-input activity, an options picker or a date wheel. The chosen value is written
 * back through itemPerfectInformationVModel, and every completion or close path resets the index
 * to -1. Identity options are fetched on first use and cached in professions. actionOpen checks
 * the rows, posts gender, birth date and identity id, then reloads and stores the user detail,
 * posts bus events and finishes the activity.
 */
package com.ixvevex.app.viewmodel.login

import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.BindingHolder
import app.ui.ViewIF
import app.binding.ViewModelBinder
import com.ixvevex.app.dev.R
import com.ixvevex.app.databinding.ActivityPerfectInformationBinding
import com.ixvevex.app.enum_.InputType
import com.ixvevex.app.http.request.UserInformationRequest
import com.ixvevex.app.http.response.UserProfessionsResponse
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.util.SecretKeyUtil
import com.ixvevex.app.view.login.InputInformationActivity
import com.ixvevex.app.viewmodel.login.item.ItemPerfectInformationVModel
import app.error.ErrorConsumers
import app.helper.DateUtils
import app.helper.UserInfoHelper
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import app.loading.LoadingManager
import usermapper.fillFromResponse
import com.bigkoo.pickerview.view.OptionsPickerView
import app.http.rx.ObservableTransformers
import app.http.impl.AccountServiceImpl
import app.helper.ToastUtil
import app.http.transformer.RequestTransformers
import wheel.WheelViewDialog

/**
 * 完善用户信息页面的ViewModel，用于管理用户信息输入、验证和提交等逻辑
 */
class PerfectInformationVModel(
    // 用户昵称，默认为空字符串
    private var nickname: String = "",
    // 用户头像，默认为空字符串
    private var avatar: String = ""
) : ViewModel<ViewIF<ActivityPerfectInformationBinding>>() {

    /**
     * 性别类型
     */
    private var gender = 0

    /**
     * 身份数据，包含用户的专业信息
     */
    private var identityData: UserProfessionsResponse? = null

    /**
     * 用于展示用户信息的RecyclerVModel
     */
    private val recyclerVModel: RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> by lazy {
        RecyclerVModel.create(context, RecyclerView.VERTICAL, 0)
    }
    /**
     * 适配器，用于管理RecyclerView中的数据
     */
    private val adapter: ViewModelAdapter by lazy {
        // Row indexes held in inputPosition and used by actionOpen refer to this adapter, whose
        // order is fixed by initRecyclerView.
        recyclerVModel.adapter
    }
    /**
     * 当前输入位置对应的信息项，未选择时为null
     */
    private val itemPerfectInformationVModel: ItemPerfectInformationVModel?
        get() {
            // Resolved on every read, so it follows the current inputPosition. The as? cast yields
            // null if the item at that index is not an ItemPerfectInformationVModel.
            return if (inputPosition < 0) null else adapter.get(inputPosition) as? ItemPerfectInformationVModel
        }
    /**
     * 输入项的位置，-1表示未选择
     */
    private var inputPosition = -1
    /**
     * 出生日期列表
     */
    private val brith: MutableList<String> = mutableListOf("")
    /**
     * 专业信息列表
     */
    private val professions = mutableListOf<UserProfessionsResponse>()
    /**
     * 性别选项
     */
    private val genderList: List<String> = listOf(getString(R.string.str_man), getString(R.string.str_women))
    /**
     * 对话框实例，用于选择出生日期
     */
    private val dialog by lazy { createDialogWheelView() }

    /**
     * 性别选择对话框
     */
    private val genderDialog: OptionsPickerView<String> by lazy {
        // The select listener only maps the chosen label to a gender type. The row text is written
        // later, in disposeSelectGender, which reads gender after the listener has run.
        createPicker(
            R.string.str_gender,
            genderList,
            { options1, options2, options3, v ->
                gender = UserInfoHelper.genderToType(genderList[options1])
            },
            getDimensionPixelOffset(R.dimen.dp_180),
            { disposeSelectGender() },
            { closeGenderDialog() }
        )
    }
    /**
     * 身份选择对话框
     */
    private val identityDialog: OptionsPickerView<String> by lazy {
        // Built with no options; getUserProfessions supplies them after the fetch. The listener
        // indexes professions by options1, so professions must stay in the same order as the
        // labels given to setPicker.
        createPicker(R.string.str_identity, null,
            { options1, options2, options3, v ->
                identityData = professions[options1]
            },
            0,
            { disposeSelectIdentity() },
            { closeIdentityDialog() }
        )
    }
    /**
     * 布局ID
     */
    override fun getLayoutId(): Int = R.layout.activity_perfect_information

    /**
     * 关闭性别选择对话框
     */
    internal fun closeGenderDialog() {
        // Clearing the index first means itemPerfectInformationVModel returns null until another
        // row is tapped.
        defaultInputPosition()
        UserInfoHelper.dismissPicker(genderDialog)
    }
    /**
     * 关闭身份选择对话框
     */
    internal fun closeIdentityDialog() {
        defaultInputPosition()
        UserInfoHelper.dismissPicker(identityDialog)
    }
    /**
     * 创建用户信息项的ViewModel
     * @param title 标题资源ID
     * @param desc 提示语资源ID
     * @param value 传给信息项的布尔参数
     * @return ItemPerfectInformationVModel实例
     */
    private fun createContentVModel(@StringRes title: Int, @StringRes desc: Int, value: Boolean = true) : ItemPerfectInformationVModel{
        // The row callback passes its label as key and the tapped position. Matching key against
        // the same string resources used for titles only works while each row's label equals
        // getString(title). For example, tapping the third row sets inputPosition to 2 and shows
        // the date wheel.
        return ItemPerfectInformationVModel(getString(title), getString(desc), value) { key, v, position ->
            inputPosition = position
            when (key) {
                getString(R.string.str_nickname) -> viewIF.resultLauncher.launch(
                    InputInformationActivity.createIntent(context, InputType.NAME.type, v)
                ) {
                    // Only a result whose code equals the NAME input type is applied; any other
                    // result code leaves the row untouched.
                    if (it.resultCode == InputType.NAME.type)
                        updateData(it.resultCode, it.data?.getStringExtra("data"))
                }
                getString(R.string.str_gender) -> {
                    genderDialog.show()
                }
                getString(R.string.str_date_of_birth) -> {
                    dialog.show()
                }
                getString(R.string.str_identity) -> {
                    // Cached options are reused. Otherwise the fetch loads them and shows the
                    // picker itself on success.
                    if (professions.isNotEmpty()) identityDialog.show()
                    else getUserProfessions()
                }
                getString(R.string.str_describe) -> viewIF.resultLauncher.launch(
                    InputInformationActivity.createIntent(context, InputType.DESCRIBE.type, v)
                ) {
                    if (it.resultCode == InputType.DESCRIBE.type)
                        updateData(it.resultCode, it.data?.getStringExtra("data"))
                }
            }
        }
    }

    /**
     * 创建日期选择对话框
     * @return WheelViewDialog实例
     */
    private fun createDialogWheelView() : WheelViewDialog = WheelViewDialog(context) {
        // Builds a year-month-day string from the wheel numbers, for example "1990-3-7", and
        // passes it to DateUtils.reformatDate. The result is kept in brith[0], which saveRequest
        // sends, and is also shown in the tapped row.
        val date = DateUtils.reformatDate("${it.getYearNum()}-${it.getMonthNum()}-${it.getDayNum()}")
        brith[0] = date
        itemPerfectInformationVModel?.changeContent(date)
        defaultInputPosition()
    }
    /**
     * 创建picker对话框
     * @param title 标题资源ID
     * @param list 数据列表
     * @param listener 选择监听器
     * @param textSize 像素尺寸
     * @param onSubmit 提交回调
     * @param onCancel 取消回调
     * @return PickerDialog实例
     */
    private fun createPicker(@StringRes title: Int, list: List<String>?,
                             listener: OnOptionsSelectListener,
                             textSize: Int,
                             onSubmit: () -> Unit, onCancel: () -> Unit) : OptionsPickerView<String> {
        return UserInfoHelper.buildOptionsPicker(context, title, list, listener, textSize, onSubmit, onCancel)
    }
    /**
     * 将输入项位置重置为-1
     */
    private fun defaultInputPosition() {
        inputPosition = -1
    }

    /**
     * 处理选择性别的逻辑
     */
    internal fun disposeSelectGender() {
        // returnData hands the current wheel selection to the select listener, which sets gender
        // before the row text is derived from it.
        genderDialog.returnData()
        itemPerfectInformationVModel?.changeContent(UserInfoHelper.genderToString(gender))
        closeGenderDialog()
    }
    /**
     * 处理选择身份的逻辑
     */
    internal fun disposeSelectIdentity() {
        identityDialog.returnData()
        // If no identity was chosen, or it has no desc, the row is set to empty text.
        itemPerfectInformationVModel?.changeContent(identityData?.desc ?: "")
        closeIdentityDialog()
    }
    /**
     * 获取专业信息的描述列表
     * @param list 专业信息列表
     * @return 描述列表
     */
    private fun getDescList(list: List<UserProfessionsResponse>): List<String> {
        // Keeps the order of list and turns a null desc into an empty string, so picker indexes
        // stay aligned with professions.
        val result = mutableListOf<String>()
        list.forEach {
            result.add(it.desc ?: "")
        }
        return result
    }
    /**
     * 获取用户专业信息
     */
    private fun getUserProfessions() {
        // The loading indicator appears on subscribe and is dismissed in doFinally on success and
        // on error. Each emission replaces the cached professions, loads the picker labels and
        // shows the picker. Errors go to the named error consumer, and the subscription is
        // disposed with lifecycleComposite.
        AccountServiceImpl.get()
            .userProfessions
            .compose(RequestTransformers.requestTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .compose<List<UserProfessionsResponse>>(
                RequestTransformers.schedulerTransformer()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { LoadingManager.showLoading(context, getString(R.string.str_loading)) }
            .doOnNext {
                professions.clear()
                professions.addAll(it)
                identityDialog.setPicker(getDescList(it))
                identityDialog.show()
            }
            .doFinally {
                LoadingManager.dismissLoading()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---getUserProfessions---"))
            .addTo(lifecycleComposite)
    }
    /**
     * 初始化RecyclerView，用于展示用户信息项
     */
    private fun initRecyclerView() {
        // The order of the adds below defines row positions 0 to 4. A non-empty nickname passed to
        // the constructor prefills the first row.
        ViewModelBinder.bind(viewIF.binding.includeRecycler, this, recyclerVModel)
        adapter.add(
            createContentVModel(R.string.str_nickname, R.string.str_input_nikename_prompt).apply {
                if (nickname.isNotEmpty()) changeContent(nickname)
            }
        )
        adapter.add(
            createContentVModel(R.string.str_gender, R.string.str_select_prompt)
        )
        adapter.add(
            createContentVModel(R.string.str_date_of_birth, R.string.str_select_prompt)
        )
        adapter.add(
            createContentVModel(R.string.str_identity, R.string.str_select_prompt)
        )
        adapter.add(
            createContentVModel(R.string.str_describe, R.string.str_input_prompt, false)
        )
        adapter.notifyDataChangedByDiffUtil()
    }
    /**
     * 构建用户信息请求
     * @return UserInformationRequest实例，用于提交给服务器
     */
    private fun saveRequest() : UserInformationRequest {
        // Only birth date, gender and identity id are filled in. The other constructor arguments
        // are passed as null.
        val request = UserInformationRequest(
            null, null,
            brith[0], null, null,
            gender, null,
            identityData?.id, null, null
        )
        return request
    }
    /**
     * 从服务器获取用户详情并保存到本地，完成后关闭页面
     */
    private fun updateData() {
        // Runs after a successful information change. Each emitted detail posts event_login, is
        // saved to LocalUser and is pushed to the IM user info. doFinally then posts
        // event_update_mine, dismisses the loading shown by actionOpen and finishes the activity,
        // whether or not the fetch succeeded.
        UserInfoHelper.fetchUserDetail().doOnNext {
            RxBus.get().post("event_login", "")
            LocalUser.get().saveUser(it.fillFromResponse())
            SecretKeyUtil.updateImUserInfo(it)
        }.doFinally {
            RxBus.get().post("event_update_mine", "")
            LoadingManager.dismissLoading()
            viewIF.activity.finish()
        }.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---updateData---"))
            .addTo(lifecycleComposite)
    }
    /**
     * 更新用户数据，用于在用户信息项的输入值更新时更新数据
     * @param code 输入类型
     * @param v 输入值
     */
    private fun updateData(code: Int, v: String?) {
        // A null or empty result leaves both the row and inputPosition unchanged. An unknown code
        // also returns before the reset.
        if (v.isNullOrEmpty()) return
        when (code) {
            InputType.NAME.type -> {
                itemPerfectInformationVModel?.changeContent(v)
            }
            InputType.DESCRIBE.type -> {
                itemPerfectInformationVModel?.changeContent(v)
            }
            else -> return
        }
        defaultInputPosition()
    }
    /**
     * 校验必填项并提交用户信息给服务器
     */
    fun actionOpen() {
        // Finds the first row that is shown but not yet filled. The index comes from
        // filterIsInstance but is applied to adapter[position]. These match only while every
        // adapter item is an ItemPerfectInformationVModel, as initRecyclerView sets up.
        val position=
                adapter.filterIsInstance<ItemPerfectInformationVModel>().indexOfFirst { !it.judgeIsInput() && it.show }
        if (position != -1) {
            // The label picks the toast text. For example, an empty gender row gives the
            // select-gender prompt, and any label not listed, such as description, gets the
            // generic input prompt.
            val msgRes = when ((adapter[position] as ItemPerfectInformationVModel).label) {
                getString(R.string.str_nickname) -> {
                        R.string.str_input_nikename_prompt
                    }
                getString(R.string.str_gender) -> {
                    R.string.str_select_gender_prompt
                }
                getString(R.string.str_date_of_birth) -> {
                    R.string.str_select_date_of_birth_prompt
                }
                getString(R.string.str_identity) -> {
                    R.string.str_select_describe_prompt
                }
                else -> R.string.str_input_prompt
            }
            ToastUtil.show(msgRes)
            return
        }
        // On success the loading indicator is shown and updateData finishes the flow. On error the
        // screen still posts event_update_mine and finishes, and the error is also passed to the
        // named error consumer.
        UserInfoHelper.changeUserInformation(saveRequest()).doOnNext {
            LoadingManager.showLoading(context, getString(R.string.str_opening))
            updateData()
        }.doOnError {
            RxBus.get().post("event_update_mine", "")
            viewIF.activity.finish()
        }.subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---changeUserInformation---"))
            .addTo(lifecycleComposite)
    }

    /**
     * 在销毁ViewModel时，关闭所有对话框
     */
    override fun onDestroy() {
        // Reading these lazy properties here also constructs any dialog that was never opened,
        // just so it can be dismissed.
        UserInfoHelper.dismissDialog(dialog)
        UserInfoHelper.dismissPicker(genderDialog)
        UserInfoHelper.dismissPicker(identityDialog)
        super.onDestroy()
    }
    /**
     * 在ViewModel被绑定到视图后，初始化RecyclerView
     */
    override fun onViewAttached(view: View) {
        // Rows are built only once the view is attached, because binding the list needs
        // viewIF.binding.
        initRecyclerView()
    }
}
