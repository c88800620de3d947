/*
 * Opens the fun-call list screen for the task's live room and asks for a seat automatically. It is
 * ready as soon as its live id matches the current player's live id. The entrance is reported and
 * refPath is set to "join_now" before the screen starts. A quick seat apply is posted only when
 * the user is neither on the mic nor in the waiting queue.
 */
package com.zentezo.zalnera.live.service.common.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.event.LiveQuickApplySeatEvent
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.common.utils.LiveUtils
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

class LiveAutoApplyMicTask(liveId: Long) : BaseLivePopupTask(liveId) {

    /**
     * Unlike the base condition, this check does not require a live studio activity to be alive.
     */
    override fun isConditionMet(): Boolean {
        MethodTracer.i(12424)
        val isJoinLive = null != getLiveId() && getLiveId() == LivePlayerHelper.getInstance().liveId
        MethodTracer.o(12424)
        return isJoinLive
    }

    override fun showPopup() {
        MethodTracer.i(12423)
        val liveId = getLiveId() ?: 0L
        // With no top alive activity, the report and the list screen are skipped, but the
        // quick-apply check below still runs.
        ActivityTaskManager.instance.findTopAliveActivity()?.let {
            LiveCobubEventUtils.reportEntertainmentEntrance(
                it, liveId,
                "join_now"
            )
            CobubApplyPathUtil.getInstance().refPath = "join_now"
            LiveUtils.startLiveIntent(it, LiveFunCallListActivity.intentFor(it, liveId))
        }
        val isSelfInWatingList =
            FunModeManager.getInstance().isSelfInWaitingQueue(liveId)
        val isOnMic = FunModeManager.getInstance().isUserOnMic(liveId)
        // If the user is already seated or queued, no second apply is posted.
        if (!isOnMic && !isSelfInWatingList) {
            LiveQuickApplySeatEvent.post()
        }
        MethodTracer.o(12423)
    }
}
