/*
 * Shows a delayed prompt to join a seat in a live room, capped per user by a stored count and by
 * the time elapsed since a stored guide time. checkJoinGuide restarts one pending job in
 * viewModelScope. After the delay, that job checks login, seat and waiting-queue state, increments
 * the count and then calls back on Main.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.base.utils.LoginUserInfoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val MAX_GUIDE_COUNT = 3
private const val MAX_GUIDE_TIME = 86400000

class LiveJoinSeatGuideViewModel : BaseV2ViewModel() {

    /**
     * Holds the pending delayed check, which checkJoinGuide cancels and replaces on each call, so
     * an earlier call's callback is dropped.
     */
    private var joinGuideJob: Job? = null

    fun cancelJoinGuide() {
        MethodTracer.i(15649)
        joinGuideJob?.cancel()
        MethodTracer.o(15649)
    }

    private fun canShowGuid(liveId: Long, sessionUid: Long): Boolean {
        MethodTracer.i(15650)
        if (FunModeManager.getInstance()
                .isUserOnSeat(liveId, sessionUid) || FunModeManager.getInstance()
                .isSelfInWaitingQueue(liveId)
        ) {
            MethodTracer.o(15650)
            return false
        }
        // The stored count is checked before the time gap: with MAX_GUIDE_COUNT at 3, counts 0 to
        // 2 go on to the time check, and 3 or more return false.
        if (MAX_GUIDE_COUNT > LiveSharePreferencesUtil.getJoinGuideCount(sessionUid)) {
            val joinTime = LiveSharePreferencesUtil.getJoinGuideTime(sessionUid)
            if (LaunchTimer.getCurrentServerTime() - joinTime > MAX_GUIDE_TIME) {
                MethodTracer.o(15650)
                return true
            }
        }
        MethodTracer.o(15650)
        return false
    }

    fun checkJoinGuide(liveId: Long, block: (showGuideLiveId: Long) -> Unit) {
        MethodTracer.i(15648)
        cancelJoinGuide()
        joinGuideJob = viewModelScope.launch(Dispatchers.Default) {
            // Waits 30 seconds first, so cancelJoinGuide or a new checkJoinGuide call within that
            // window stops this check before any state is read.
            delay(30 * 1000)
            if (liveId <= 0L) return@launch
            val sessionUid = LoginUserInfoUtil.getUserId()
            if (sessionUid == 0L) return@launch
            if (!canShowGuid(liveId, sessionUid)) return@launch
            LiveSharePreferencesUtil.increaseJoinGuideCount(sessionUid)
            withContext(Dispatchers.Main) {
                block.invoke(liveId)
            }
        }
        MethodTracer.o(15648)
    }

}
