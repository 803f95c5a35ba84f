/*
 * Home-page block that lists the user's chosen interest categories in a horizontal row. It reads
 * them from the "interest_category_selected" JSON cache that the category dialog writes. On
 * attach, initView installs a horizontal LinearLayoutManager, binds the row into the layout and
 * adds the item decoration, and then initData loads any cached list through
 * updateInterestingCategory. Owners can also call updateInterestingCategory with a fresh list,
 * which replaces the row contents with the types sorted by ascending weight. Tapping the change
 * control only invokes selectInterestedAction and leaves any dialog to the owner.
 */
package com.ixvevex.app.viewmodel.home

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.ixvevex.app.databinding.ViewHomeCategoryBinding
import com.ixvevex.app.dev.R
import com.ixvevex.app.http.response.CourseTypeResponse
import com.ixvevex.app.itemDecoration.HomeCategoryItemDecoration
import json.JsonHelper
import item.ItemModel
import layoutmanager.LayoutManagerFactory
import io.galvafen.core.databinding.WidgetRecyclerViewBinding
import io.galvafen.core.viewmodel.common.widget.RecyclerVModel
import io.galvafen.mvvm.viewmodel.ViewModel
import config.ConfigStore
import app.ui.BindingHolder
import app.binding.ViewModelBinder

/**
 * 课程分类
 */
class HomeCategoryVModel : ViewModel<BindingHolder<ViewHomeCategoryBinding>>(), ItemModel<HomeCategoryVModel> {


    /**
     * If this is null, tapping the change control does nothing.
     */
    var selectInterestedAction: (() -> Unit)? = null


    private val categoryVModel: RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> by lazy {
        createCategoryVModel()
    }

    /**
     * create
     */
    private fun createCategoryVModel(): RecyclerVModel<WidgetRecyclerViewBinding, BindingHolder<WidgetRecyclerViewBinding>> {
        return RecyclerVModel.create(context, LinearLayout.HORIZONTAL).apply {
            width(0)
            marginLeftRes(R.dimen.dp_14)
            marginTopRes(R.dimen.dp_14)
            marginRightRes(R.dimen.dp_7)
        }
    }

    //初始化数据
    private fun initData() {
        val cacheKey = ConfigStore.get("interest_category_selected")
        // Only a non-blank cache is parsed; a missing or blank one leaves the row empty until
        // updateInterestingCategory is called.
        if (cacheKey.isNullOrBlank().not()) {
            val list = JsonHelper.fromJson<List<CourseTypeResponse>>(cacheKey, object : TypeToken<List<CourseTypeResponse>>() {}.type)
            updateInterestingCategory(list!!)
        }
    }

    /**
     * init View
     */
    private fun initView() {
        categoryVModel.setLayoutManagerDelegate(object : LayoutManagerFactory {
            override fun create(): RecyclerView.LayoutManager {
                return LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
            }
        })
        ViewModelBinder.bind(viewIF.binding.includeRecycler, this, categoryVModel)
        // recyclerView is read only after the bind call above has attached the recycler to the
        // layout.
        categoryVModel.recyclerView.addItemDecoration(HomeCategoryItemDecoration())
    }

    override fun getLayoutId(): Int = R.layout.view_home_category

    override fun getItem(): HomeCategoryVModel = this

    override fun itemEquals(t: HomeCategoryVModel): Boolean {
        return t == this
    }

    override fun onViewAttached(view: View) {
        initView()
        initData()
    }

    /**
     * 修改兴趣分类
     */
    fun selectInterestingCategory(view: View) {
        selectInterestedAction?.invoke()
    }

    /**
     * 加载已选的兴趣分类
     */
    fun updateInterestingCategory(types: List<CourseTypeResponse>) {
        // Clearing first makes each call a replacement rather than an append, so a repeated call
        // with the same list does not duplicate items.
        categoryVModel.adapter.clear()
        //按权重从小到大排序
        val sortedData = types.sortedWith(WeightComparator())

        categoryVModel.adapter.addAll(sortedData.map { ItemHomeCategoryVModel(it) }.toList())
        categoryVModel.adapter.notifyDataChangedByDiffUtil()
    }


    private class WeightComparator : Comparator<CourseTypeResponse> {
        override fun compare(o1: CourseTypeResponse, o2: CourseTypeResponse): Int {
            // compareValues orders nulls before any value, and sortedWith is stable, so weights 3,
            // 1, 3 come out as 1, 3, 3 with the two 3s keeping their input order.
            return compareValues(o1.weight, o2.weight)
        }
    }
}
