/*
 * Shows a detail screen inside a header/content/footer frame, with the given name as the header
 * title and a lazily built PlantMatterDetailVModel for the given id as the content. A page-loading
 * overlay appears when the view attaches. It appears again whenever a farm-record submit event
 * arrives on the RxBus while the view is attached, and that event also makes the content model
 * reload its task detail. The overlay is hidden only through the callback handed to the content
 * model.
 */
package com.ixvevex.app.viewmodel.calendar

import android.view.View
import android.view.ViewGroup

import com.ixvevex.app.databinding.ViewPlantMatterDetailBinding
import com.ixvevex.app.dev.R

import io.galvafen.core.databinding.FrameHeaderContentFooterBinding
import io.galvafen.core.viewmodel.common.component.HeaderTitleVModel
import io.galvafen.core.viewmodel.common.component.PageLoadingVModel
import io.galvafen.core.viewmodel.common.frame.HeaderContentFooterVModel
import io.galvafen.rxbus.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo

import app.error.ErrorConsumers

import app.ui.ViewIF

import app.binding.ViewModelBinder

class ActivityPlantMatterDetailVModel(
    private val id: String, private val name: String
) : HeaderContentFooterVModel<ViewIF<FrameHeaderContentFooterBinding>,
        PlantMatterDetailVModel,
        ViewPlantMatterDetailBinding>() {

    override val contentLayoutId: Int = R.layout.view_plant_matter_detail
    /**
     * The callback passed here is the only place in this class that hides the loading view.
     */
    override val contentViewModel: PlantMatterDetailVModel by lazy { PlantMatterDetailVModel(id) { hideLoadingView() } }

    init {
        // The loading creator is registered before the observer is subscribed, so showLoadingView
        // has an overlay to show by the time any event arrives.
        addLoadingViewCreator(PageLoadingVModel(this))
        initRecordSubmitObserver()
    }

    /**
     * Reloads the task detail whenever a farm record is submitted while attached
     */
    private fun initRecordSubmitObserver() {
        // The event payload is ignored. Switching to the main thread before the filter means
        // isAttach is read, and the view changed, on the main thread. Events received while
        // detached are dropped.
        RxBus.get()
            .toObservable("event_submit_farm_record", String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { isAttach }
            .doOnNext {
                showLoadingView()
                contentViewModel.loadTaskDetail()
            }
            .subscribe(Functions.emptyConsumer(), ErrorConsumers.create("--initRecordSubmitObserver--"))
            .addTo(lifecycleComposite)
    }

    /**
     * init header bar
     */
    override fun initHeader(header: () -> ViewGroup) {
        super.initHeader(header)
        ViewModelBinder.bind(header(), this, HeaderTitleVModel.create(viewIF.activity, name))
    }

    override fun onViewAttached(view: View) {
        // No data is requested here; the overlay stays until the content model invokes its
        // callback.
        showLoadingView()
    }
}
