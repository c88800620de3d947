/*
 * Fast market-attribution path: it opens the attributed room directly instead of showing a dialog.
 * showPopup uses the injected bean if there is one. Otherwise it asks
 * LiveHomeMarketAttributionManager.viewModel for the result asynchronously and jumps only when the
 * status is 3 and the activity is still alive. handleAttribution stores the local flag, reports
 * completion, opens the action, records the entry source and then advances PopupTaskManager. The
 * no-activity and non-3 paths also call executeQueue so the queue is not left waiting on this
 * task.
 */
package com.zentezo.zalnera.live.livehome.popuptask

import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.manager.LiveHomeMarketAttributionManager
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil
import com.zalnera.base.dialogmanager.BasePopupTask
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.base.ext.isDestroy
import com.zalnera.base.ext.isNull
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.bean.CommonMarketAttributionOptBean
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * 市场渠道归因直接进房任务
 */
class LiveHomeMarketAttributionFastTask(
    private val attributeData: CommonMarketAttributionOptBean? = null
) : BasePopupTask() {
    private val pageName = "home"
    /**
     * Runs its steps in order: local flag, completion report with 1 and the room NjId, jump,
     * source update, queue advance. The stored flag therefore exists before navigation starts.
     */
    private fun handleAttribution(attribution: CommonMarketAttributionOptBean, it: FragmentActivity) {
        MethodTracer.i(10185)
        LiveHomeLogServiceProvider.get().liveHomeMarketAttribution.ir(
            "showPopup", "归因进房 type=${attribution.attributionType}"
        )

        // 本地记录已归因进房
        CommonDataStoreServiceProvider.setMarketAttribution(true)
        // 上报已看见
        LiveHomeMarketAttributionManager.viewModel.reportOptComplete(
            1,
            attribution.roomNjId
        )
        // A null action becomes an empty string, so the jump is still attempted with no target.
        ActionJumpUtils.openActionWithParams(
            it,
            attribution.action ?: "",
            null
        )

        // 记录下进房来源
        LiveHomeExposureUtil.updateSourceDefault(
            "", "channel_quick_auto"
        )
        // No dialog stays open here, so the queue moves on right after the jump is triggered.
        PopupTaskManager.executeQueue()
        MethodTracer.o(10185)
    }

    override fun showPopup() {
        MethodTracer.i(10184)
        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        // With no live activity there is nothing to jump from, so the task ends at once.
        if (activity == null) {
            PopupTaskManager.executeQueue()
        } else if (activity is FragmentActivity) {
            // The result is fetched from the view model only when no bean was passed to the
            // constructor.
            if (attributeData.isNull()) {
                // 获取归因状态，状态为 3 时立即跳转
                LiveHomeMarketAttributionManager.viewModel.getAttributionResult {
                    MethodTracer.i(10182)
                    // A null result maps to status -1, so it is skipped like any status other than
                    // 3. A destroyed activity is skipped because the jump needs it as context.
                    if (activity.isDestroy() || (it?.status ?: -1) != 3) {
                        PopupTaskManager.executeQueue()
                    } else {
                        // 立即跳转
                        it?.let {
                            handleAttribution(it, activity)
                        } ?: kotlin.run {
                            PopupTaskManager.executeQueue()
                        }
                    }
                    MethodTracer.o(10182)
                }
            } else {
                // attributeData is known to be non-null in this branch, so the let block runs.
                attributeData?.let {
                    // 立即跳转
                    handleAttribution(it, activity)
                }
            }
        }

        MethodTracer.o(10184)
    }

    override fun isConditionMet(): Boolean {
        MethodTracer.i(10186)
        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        val window = ModuleServiceUtil.HostService.hostModuleService
        // Same focused nav-bar check as the guide task, but it also refuses while the live room is
        // in mini state.
        val isHome = window.getNavBarActivityClass() == activity?.javaClass && activity != null
                && activity.hasWindowFocus() && !ZalneRaStateUtils.isLiveRoomMiniState()
        MethodTracer.o(10186)
        return isHome
    }

    override fun getPageName(): String {
        return pageName
    }
}
