/*
 * A bind-phone popup task for one live room, set to priority level 6, not forced, cancelable and
 * not exclusive. It counts as ready only while the room with sourceLiveId is in the foreground.
 * The room is checked again right before the action string is dispatched.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.dialogmanager.BasePopupTask

class LiveBindPhonePopupTask(
    private val action: String,
    private val sourceLiveId: Long,
) : BasePopupTask() {

    /**
     * The environment is always DefaultLiveBindPhoneEnvironment, so the room checks and the
     * dispatch go through it.
     */
    private val environment: LiveBindPhonePopupEnvironment = DefaultLiveBindPhoneEnvironment

    init {
        priority = LivePopupPriority.priorityLevel6
        isForceShow = false
        isCancelable = true
        isExclusive = false
    }

    override fun isConditionMet(): Boolean {
        MethodTracer.i(12425)
        val isExpectedLiveRoomForeground =
            environment.isExpectedLiveRoomForeground(sourceLiveId)
        MethodTracer.o(12425)
        return isExpectedLiveRoomForeground
    }

    override fun getPageName(): String {
        return "live"
    }

    override fun showPopup() {
        MethodTracer.i(12426)
        // If the foreground room changes between the ready check and showing, this second check
        // stops the action from being dispatched.
        if (environment.isExpectedLiveRoomForeground(sourceLiveId)) {
            environment.dispatch(action)
        }
        MethodTracer.o(12426)
    }
}
