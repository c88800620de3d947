/*
 * Base web popup for the live room, tying a WebPopupTask to one liveId. isConditionMet requires
 * the player to still be on that room. dismiss and isShowing also look at the current activity, so
 * a page shown in the host's H5 dialog activity is closed with the popup and counts as showing.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.common.popuptask.WebPopupTask
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * 显示直播间WebView弹窗任务
 */
open class LiveWebPopupTask(
    private val liveId: Long?, action: String?, params: Map<String, Any>? = null
) : WebPopupTask(action, params) {

    override fun isConditionMet(): Boolean {
        MethodTracer.i(12500)
        val liveId = LivePlayerHelper.getInstance().liveId
        // A null liveId never passes, so such a task is never shown.
        val isValid = this.liveId != null && this.liveId == liveId
        MethodTracer.o(12500)
        return isValid
    }

    override fun dismiss() {
        MethodTracer.i(12501)
        super.dismiss()
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        // After the base dismiss, the current activity is finished only when it is the host's H5
        // dialog activity, which closes the page opened there.
        if (activity != null && activity.javaClass.name == ModuleServiceUtil.HostService.hostModuleService.getH5DialogWebViewActivityName()) {
            activity.finish()
        }
        MethodTracer.o(12501)
    }

    override fun getScene(): String {
        return "live"
    }

    override fun isShowing(): Boolean {
        MethodTracer.i(12502)
        if (super.isShowing()) {
            MethodTracer.o(12502)
            return true
        }
        val activity = ActivityTaskManager.instance.getCurrentActivity() ?: run {
            MethodTracer.o(12502)
            return false
        }
        // When the base reports nothing showing, the H5 dialog activity being current still counts
        // as showing.
        val isH5DialogForeground = activity.javaClass.name == ModuleServiceUtil.HostService.hostModuleService.getH5DialogWebViewActivityName()
        MethodTracer.o(12502)
        return isH5DialogForeground
    }
}
