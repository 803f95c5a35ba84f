/*
 * Runs the main screen: a bottom tab bar of five tabs paired with a horizontal pager of five
 * pages. Choosing a tab sets the pager's current item, and a page-change callback feeds pager
 * changes back into the tab mediator. Tab models are made at construction, but the tab bar and
 * pager are built only in onViewAttached. Bus events and the local user stream are subscribed in
 * init and filtered by isInitialized checks until those lateinit fields exist. Attaching also
 * refreshes the user or fetches a secret key, and every resume runs push setup.
 */
package com.ixvevex.app.viewmodel.main

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewpager2.widget.ViewPager2
import app.binding.ViewModelBinder
import com.ixvevex.app.database.table.UserInfoTable
import com.ixvevex.app.databinding.ActivityMainBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.request.RegisterPhoneRequest
import com.ixvevex.app.repository.LocalUser
import com.ixvevex.app.util.LocateUtil
import com.ixvevex.app.util.SecretKeyUtil
import com.ixvevex.app.view.login.PerfectInformationActivity
import com.ixvevex.app.viewmodel.calendar.PagePlantCalendarVModel
import com.ixvevex.app.viewmodel.classroom.PageClassroomVModel
import com.ixvevex.app.viewmodel.home.PageHomeVModel
import com.ixvevex.app.viewmodel.knowledge.PageKnowledgeCircleVModel
import com.ixvevex.app.viewmodel.mine.PageMineVModel
import app.error.ErrorConsumers
import app.helper.PushHelper
import app.helper.UserInfoHelper
import io.galvafen.core.callback.TabMediatorWrapper
import io.galvafen.core.databinding.WidgetViewPagerBinding
import io.galvafen.core.viewmodel.common.component.TabLayoutVModel
import io.galvafen.core.viewmodel.common.widget.ViewPager2LazyVModel
import io.galvafen.mvvm.adapter.ViewModelAdapter
import io.galvafen.mvvm.adapter.diffutil.ViewModelDiffHandler
import io.galvafen.mvvm.viewmodel.ViewModel
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import app.http.transformer.RequestTransformers
import app.http.impl.AccountServiceImpl
import tablayout.OnChooseTabListener
import app.http.rx.ObservableTransformers
import usermapper.fillFromResponse
import app.ui.BindingHolder
import app.ui.ViewIF

class ActivityMainVModel : ViewModel<ViewIF<ActivityMainBinding>>() {

    companion object {
        /**
         * Passed as the retry argument to both SecretKeyUtil calls in updateUserData.
         */
        private const val RETRY_TIME = 3L
    }

    private val layoutId = R.layout.activity_main

    /**
     * Tab order must match the adapter's page order in initContent, because a tab's position is
     * used directly as the pager index.
     */
    private val tabVModels = arrayListOf<ViewModel<*>>()

    private lateinit var tabLayoutVModel: TabLayoutVModel

    private lateinit var viewPagerVModel: ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>

    private lateinit var adapter: ViewModelAdapter

    /**
     * Kept as a field so initCalendar can show or hide this tab, the fourth one, from the user's
     * identity.
     */
    private lateinit var calendarVModel: ItemMainTabVModel

    private lateinit var classroomVModel: PageClassroomVModel

    /**
     * True until push has been started for a logged-in user; after that it is false, or null once
     * a registration id was read, and either value makes later logged-in resumes only resume push.
     */
    private var initJPush: Boolean? = true

    init {
        // createTabVModels assigns calendarVModel, so it must run before initUserInfoObserver,
        // whose filter checks that field.
        tabVModels.addAll(createTabVModels())
        initUserInfoObserver()

        initShowRecommendCourseObserver()
        initShowCourseTypeObserver()
    }

    private fun createTabVModel(@StringRes title: Int, @DrawableRes icon: Int): ItemMainTabVModel {
        return ItemMainTabVModel(getString(title), getDrawable(icon)!!)
    }

    private fun createTabVModels(): List<ViewModel<*>> {
        calendarVModel = createTabVModel(R.string.str_plant_calendar, R.drawable.selector_calendar_tab)

        return listOf(
            createTabVModel(R.string.str_home, R.drawable.selector_home_tab),
            createTabVModel(R.string.str_online_classroom, R.drawable.selector_classroom_tab),
            createTabVModel(R.string.str_knowledge_circle, R.drawable.selector_knowledge_tab),
            calendarVModel,
            createTabVModel(R.string.str_mine, R.drawable.selector_mine_tab)
        )
    }

    private fun initCalendar(userInfoTable: UserInfoTable) {
        // A user whose identity contains the farmer type sees the calendar tab; for others only
        // the tab view is hidden, and the calendar page stays in the adapter at index 3.
        val containsFarmerType = UserInfoHelper.containsFarmerType(userInfoTable.identity)
        if (containsFarmerType) {
            calendarVModel.show()
        } else {
            calendarVModel.hide()
        }
    }

    private fun initContent() {
        // Page order is home 0, classroom 1, knowledge circle 2, calendar 3, mine 4; the bus
        // observers set index 1 for classroom and updateUserData expects the mine page last.
        classroomVModel = PageClassroomVModel()
        adapter = ViewModelAdapter(context, this, ViewModelDiffHandler()).apply {
            add(PageHomeVModel())
            add(classroomVModel)
            add(PageKnowledgeCircleVModel())
            add(PagePlantCalendarVModel())
            add(PageMineVModel())
        }
        viewPagerVModel = ViewPager2LazyVModel<BindingHolder<WidgetViewPagerBinding>>(adapter).apply {
            height(0)
            orientation(ViewPager2.ORIENTATION_HORIZONTAL)
            supportScroll(false)
        }
        // Reads tabLayoutVModel, so initNavigation must have run first.
        val tabMediatorWrapper =
            TabMediatorWrapper(tabLayoutVModel.tabMediator)

        viewIF.binding.includeViewpager.apply {
            ViewModelBinder.bind(this, this@ActivityMainVModel, viewPagerVModel)
            // Posted so the callback is added only after the bound ViewPager2 has handled the
            // current binding pass.
            viewPagerVModel.viewPager.post {
                viewPagerVModel.addPageChangeCallback(tabMediatorWrapper)
            }
        }
    }

    private fun initJPush() {
        // Nothing runs before attach, because the steps below use viewIF and context.
        if (isAttach.not()) {
            return
        }
        // Logged-out users get push disabled only while initJPush is still true; after a start it
        // is left as it is.
        if (LocalUser.get().isLogin.not()) {
            if (initJPush == true) PushHelper.disablePush(context)
            return
        }

        // Here the login check is always true, so any value other than true means setup already
        // ran once and only resuming is needed.
        if (LocalUser.get().isLogin && initJPush != true) {
            PushHelper.resumePush(context)
            return
        }

        if (initJPush == true) {
            PushHelper.disableDebugMode()
            PushHelper.startPushService(viewIF.activity, context)
            initJPush = false
        }

        PushHelper.initPush(context)
        PushHelper.resumePush(context)

        // An empty id leaves initJPush false, so later resumes take the resume-only branch above.
        val registrationId = PushHelper.getRegistrationId(context)
        if (registrationId.isEmpty()) return
        initJPush = null

        // Sends the registration id to the account service; success is ignored and errors go to
        // the tagged ErrorConsumers handler.
        AccountServiceImpl.get().userRegisterPhone(RegisterPhoneRequest(registrationId))
            .compose(RequestTransformers.schedulerTransformer())
            .compose(ObservableTransformers.defaultTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---userRegisterPhone---"))
            .addTo(lifecycleComposite)
    }

    private fun initNavigation() {
        tabLayoutVModel = TabLayoutVModel.Builder()
            .tabs(tabVModels)
            .backgroundColor(getColor(R.color.color_home_navigation_bar))
            .height(getDimensionPixelOffset(R.dimen.dp_49))
            .scrollable(false)
            .showIndicator(true)
            .chooseTabListener(object : OnChooseTabListener {
                override fun onChooseTab(position: Int) {
                    // Tab choices made before initContent builds the pager are dropped.
                    if (::viewPagerVModel.isInitialized.not()) return
                    viewPagerVModel.currentItem = position
                }
            })
            .build()
        viewIF.binding.includeTab.apply {
            ViewModelBinder.bind(this, this@ActivityMainVModel, tabLayoutVModel)
        }
    }

    private fun initShowCourseTypeObserver() {
        // The String payload goes to showCourse; unlike the recommend-course observer this chain
        // has no observeOn.
        RxBus.get().toObservable("event_show_course", String::class.java)
            .filter { ::viewPagerVModel.isInitialized && ::classroomVModel.isInitialized }
            .doOnNext {
                viewPagerVModel.currentItem = 1
                classroomVModel.showCourse(it)
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--initShowCourseTypeObserver--"))
            .addTo(lifecycleComposite)
    }

    private fun initShowRecommendCourseObserver() {
        // The payload of this event is not used.
        RxBus.get().toObservable("event_show_recommend_course", String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { ::viewPagerVModel.isInitialized && ::classroomVModel.isInitialized }
            .doOnNext {
                viewPagerVModel.currentItem = 1
                classroomVModel.showRecommendCourse()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--initShowRecommendCourseObserver--"))
            .addTo(lifecycleComposite)
    }

    private fun initUserInfoObserver() {
        // calendarVModel is assigned before this subscription in init, so the filter passes after
        // normal construction.
        LocalUser.get().dataSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                ::calendarVModel.isInitialized
            }
            .doOnNext {
                initCalendar(it)
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--initUserInfoObserver--"))
            .addTo(lifecycleComposite)
    }

    private fun updateUserData() {
        // A logged-out user only gets a secret key fetch; no user detail is requested.
        if (LocalUser.get().isLogin.not()) {
            SecretKeyUtil.fetchSecretKey(lifecycleComposite, RETRY_TIME)
            return
        }

        UserInfoHelper.fetchUserDetail()
            .doOnNext { user ->
                if (user.birthdayString.isNullOrEmpty()) {
                    PerfectInformationActivity.start(context, user.nickname ?: "", user.avatar ?: "")
                }
                // The mine page is the adapter's last entry, and a null anchor flag becomes false.
                if (adapter.last() is PageMineVModel) {
                    (adapter.last() as PageMineVModel).isAnchor = user.anchor ?: false
                }
                // Logs into IM with the user id; the lambda given to loginIm passes this user to
                // updateImUserInfo.
                SecretKeyUtil.loginIm(context, user.id.toString(), lifecycleComposite, true, RETRY_TIME, {
                    SecretKeyUtil.updateImUserInfo(user)
                })
                LocalUser.get().saveUser(user.fillFromResponse())
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("---updateUserData---"))
            .addTo(lifecycleComposite)
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onViewAttached(view: View) {
        // Order matters: initContent reads tabLayoutVModel from initNavigation, and updateUserData
        // reads the adapter that initContent builds.
        initNavigation()
        initContent()
        updateUserData()
        // Applies the calendar tab's visibility from the stored user at once, without waiting for
        // the user stream to emit.
        initCalendar(LocalUser.get().data)
    }

    override fun onResume() {
        super.onResume()
        // Runs push setup on every resume; the state in initJPush decides which branch runs.
        initJPush()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location client along with the screen.
        LocateUtil.destroyClient()
    }
}
