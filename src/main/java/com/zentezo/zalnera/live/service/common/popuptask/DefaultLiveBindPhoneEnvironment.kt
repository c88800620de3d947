/*
 * Implements LiveBindPhonePopupEnvironment on top of the topmost alive activity: one method checks
 * whether that activity is showing the given live room and has window focus, the other opens an
 * action string from that activity.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

internal object DefaultLiveBindPhoneEnvironment : LiveBindPhonePopupEnvironment {

    override fun isExpectedLiveRoomForeground(liveId: Long): Boolean {
        MethodTracer.i(12419)
        val activity = ActivityTaskManager.instance.findTopAliveActivity() ?: run {
            MethodTracer.o(12419)
            return false
        }

        // True only when the top activity maps to this liveId and holds window focus, so the right
        // room covered by a dialog still returns false.
        val isForeground =
            ModuleServiceUtil.LiveService.liveCommonModuleService.getLiveIdByActivity(
                activity
            ) == liveId && activity.hasWindowFocus()

        MethodTracer.o(12419)
        return isForeground
    }

    override fun dispatch(action: String) {
        MethodTracer.i(12420)
        // With no alive activity, the action is dropped silently.
        val activity = ActivityTaskManager.instance.findTopAliveActivity() ?: run {
            MethodTracer.o(12420)
            return
        }
        ActionJumpUtils.openActionWithParams(activity, action)
        MethodTracer.o(12420)
    }
}
