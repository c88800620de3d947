/*
 * Decides whether and how to queue a market-attribution popup on the live home page.
 * getAttributionResult skips the query when the data store already reports attribution. Otherwise
 * it asks the shared view model and passes any non-null result to dispatchAttribution.
 * dispatchAttribution turns type 1 into an immediate task and type 2 into a delayed one, and skips
 * creation while PopupTaskManager already holds a task of that class. The view model is built on
 * first access and then shared by every caller of this object.
 */
package com.zentezo.zalnera.live.livehome.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeMarketAttributionViewModel
import com.zentezo.zalnera.live.livehome.popuptask.LiveHomeMarketAttributionFastTask
import com.zentezo.zalnera.live.livehome.popuptask.LiveHomeMarketAttributionSlowTask
import com.zalnera.base.dialogmanager.BasePopupTask
import com.zalnera.base.dialogmanager.HomePopupPriority
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.common.bean.CommonMarketAttributionOptBean
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.common.manager.PageAppManager

object LiveHomeMarketAttributionManager {

    val viewModel: LiveHomeMarketAttributionViewModel
        get() {
            MethodTracer.i(9654)
            val viewModel = mViewModel
            MethodTracer.o(9654)
            return viewModel
        }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create a single view
     * model.
     */
    private val viewModelLazy = lazy {
        MethodTracer.i(9648)
        val viewModel = LiveHomeMarketAttributionViewModel()
        MethodTracer.o(9648)
        viewModel
    }

    private val mViewModel: LiveHomeMarketAttributionViewModel
        get() {
            MethodTracer.i(9650)
            val observeDataViewModel = viewModelLazy.value
            MethodTracer.o(9650)
            return observeDataViewModel
        }

    fun getAttributionResult() {
        MethodTracer.i(9651)
        LiveHomeLogServiceProvider.get().liveHomeMarketAttribution.i("开始查询归因数据 hasAttribution=${CommonDataStoreServiceProvider.hasMarketAttribution()}")
        // Once attribution is recorded, no further query is made, and the callback below never
        // runs.
        if (CommonDataStoreServiceProvider.hasMarketAttribution()) {
            MethodTracer.o(9651)
            return
        }
        viewModel.getAttributionResult { dataResult ->
            MethodTracer.i(9646)
            if (dataResult != null) {
                LiveHomeLogServiceProvider.get().liveHomeMarketAttribution.d("查询到归因数据")
                // A null attributionType becomes 0, which dispatchAttribution ignores. For
                // example, a result with no type produces no popup.
                dispatchAttribution(dataResult.attributionType ?: 0, attributeData = dataResult)
            }
            MethodTracer.o(9646)
        }
        MethodTracer.o(9651)
    }

    /**
     * @param type 1 立即弹出归因弹窗
     * 2 延迟弹出归因弹窗
     * 其他值不处理
     * @param fromPush 仅用于日志
     */
    fun dispatchAttribution(type: Int, fromPush: Boolean = false, attributeData: CommonMarketAttributionOptBean? = null) {
        MethodTracer.i(9652)
        LiveHomeLogServiceProvider.get().liveHomeMarketAttribution.i("归因处理 fromPush=$fromPush, type=$type")
        val popupTask: BasePopupTask?
        if (type == 1) {
            // Prevents stacking a second fast popup while one of that class is still held by the
            // manager.
            popupTask = if (!PopupTaskManager.hasTaskOfClass(LiveHomeMarketAttributionFastTask::class.java)) {
                LiveHomeMarketAttributionFastTask(attributeData).apply {
                    highPriority(HomePopupPriority.getPushTriggerDialogPriority())
                    // The check-in bar signal is posted only when a new fast task is actually
                    // created, not when a duplicate is skipped.
                    PageAppManager.get().checkinBar.postValue(true)
                }
            } else {
                null
            }
        } else if (type == 2) {
            popupTask = if (!PopupTaskManager.hasTaskOfClass(LiveHomeMarketAttributionSlowTask::class.java)) {
                LiveHomeMarketAttributionSlowTask(attributeData).apply {
                    // 配置值以秒为单位
                    delayTime(CommonDataStoreServiceProvider.acDataConfig.getAttrPopupWaitTime().toLong() * 1000)
                    highPriority(HomePopupPriority.getMarketAttributionDialogPriority())
                }
            } else {
                null
            }
        } else {
            popupTask = null
        }
        // A null task, from an unknown type or a duplicate, skips registration entirely. Otherwise
        // both kinds get the same dismissal settings before being queued.
        popupTask?.apply {
            canceledOnTouchOutside(true)
            fromClearAll(false)
            PopupTaskManager.addPopupTask(this)
        }
        MethodTracer.o(9652)
    }

}
