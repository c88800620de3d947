/*
 * Slow market-attribution path: it shows LiveHomeMarketAttributionDialogFragment with the room
 * action, name, image and NjId. As in the fast task, the data comes from the injected bean or,
 * when there is none, from an asynchronous view-model lookup that proceeds only for status 3 on an
 * alive activity. The shown fragment is kept in dialogFragment, and isShowing reads its
 * visibility. Skip paths call PopupTaskManager.executeQueue, but after a dialog is shown this
 * class does not advance the queue itself.
 */
package com.zentezo.zalnera.live.livehome.popuptask

import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.manager.LiveHomeMarketAttributionManager
import com.zentezo.zalnera.live.livehome.ui.dialog.LiveHomeMarketAttributionDialogFragment
import com.zalnera.base.dialogmanager.BasePopupTask
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.base.ext.isDestroy
import com.zalnera.base.ext.isNull
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.common.bean.CommonMarketAttributionOptBean
import com.zalnera.common.manager.PageNavIndexManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * 市场渠道归因弹框任务
 */
class LiveHomeMarketAttributionSlowTask(
    private val attributeData: CommonMarketAttributionOptBean? = null
) : BasePopupTask() {
    /**
     * Null until a dialog is created, so isShowing reports false before then.
     */
    private var dialogFragment: LiveHomeMarketAttributionDialogFragment? = null
    private val pageName = "home"

    override fun showPopup() {
        MethodTracer.i(10190)
        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        if (activity == null) {
            PopupTaskManager.executeQueue()
        } else if (activity is FragmentActivity) {
            if (attributeData.isNull()) {
                // 获取归因状态，状态为 3 时立即弹框
                LiveHomeMarketAttributionManager.viewModel.getAttributionResult {
                    MethodTracer.i(10188)
                    // A null result gives status -1 and is skipped. A destroyed activity is
                    // skipped because its fragment manager cannot host the dialog.
                    if (activity.isDestroy() || (it?.status ?: -1) != 3) {
                        PopupTaskManager.executeQueue()
                    } else {
                        // 立即弹框
                        it?.let {
                            LiveHomeMarketAttributionDialogFragment.newInstance(
                                it.action, it.roomName, it.roomImage, it.roomNjId
                            ).apply {
                                // The fragment is stored inside apply, before show is called, so
                                // isShowing can track it once it becomes visible.
                                this@LiveHomeMarketAttributionSlowTask.dialogFragment = this
                            }.show(activity.supportFragmentManager, "market_channel_opt_dialog")
                        } ?: kotlin.run {
                            PopupTaskManager.executeQueue()
                        }
                    }
                    MethodTracer.o(10188)
                }
            } else {
                // attributeData is non-null in this branch, and the safe calls only satisfy its
                // nullable type.
                dialogFragment = LiveHomeMarketAttributionDialogFragment.newInstance(
                    attributeData?.action, attributeData?.roomName,
                    attributeData?.roomImage, attributeData?.roomNjId
                )
                dialogFragment?.show(activity.supportFragmentManager, "market_channel_opt_dialog")
            }
        }
        MethodTracer.o(10190)
    }

    override fun isShowing(): Boolean {
        MethodTracer.i(10191)
        // True only while the fragment is visible and not being removed, so a dialog that is being
        // dismissed already counts as closed.
        val isVisible = (dialogFragment?.isVisible == true) && dialogFragment?.isRemoving != true
        MethodTracer.o(10191)
        return isVisible
    }

    override fun isConditionMet(): Boolean {
        MethodTracer.i(10192)
        val activity = ActivityTaskManager.instance.findTopAliveActivity()
        val window = ModuleServiceUtil.HostService.hostModuleService
        // Stricter than the fast task: it also yields when PageNavIndexManager asks to intercept
        // popups, and while the live room is in mini state.
        val isHome = window.getNavBarActivityClass() == activity?.javaClass && activity != null
                && activity.hasWindowFocus()
                && !PageNavIndexManager.get().isInterceptPopup()
                && !ZalneRaStateUtils.isLiveRoomMiniState()
        MethodTracer.o(10192)
        return isHome
    }

    override fun getPageName(): String {
        return pageName
    }
}
