/*
 * Reports two live-player events through RDSAgent: leaving a paused state, and a user leaving a
 * seat. Both events carry the current liveId and call channel read from the player and engine
 * singletons. Only the pause event also carries a derived player mode, and neither reporter passes
 * an exception on to its caller.
 */
package com.zentezo.zalnera.live.component.roomPk.utils

import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.utils.ZalneRaStateUtils
import com.dorvinia.cylavik.rds.RDSAgent

object LiveStatusPauseRdsUtils {
    private const val EVENT_LIVE_PLAYER_LEAVING_PAUSE = "EVENT_LIVE_PLAYER_LEAVING_PAUSE"
    private const val EVENT_LIVE_PLAYER_SEAT_LEAVING = "EVENT_LIVE_PLAYER_SEAT_LEAVING"

    /**
     * The checks run in priority order, so the mini-room state wins even when the player is also
     * active; for example, mini state plus active player gives 3, active alone gives 1, ready but
     * not active gives 2, and none of these gives 0.
     */
    private fun getPlayerMode(): Int {
        return when {
            ZalneRaStateUtils.isLiveRoomMiniState() -> 3
            LiveEngineManager.isLivePlayerActive() -> 1
            LiveEngineManager.isMyLiveReady() -> 2
            else -> 0
        }
    }

    /**
     * 上报播放器离开暂停事件
     */
    fun reportLeavingPause(status: Int) {
        // Any exception from reading the IDs, computing the mode or posting the event is caught
        // and dropped, so reporting never interrupts the caller's flow.
        try {
            RDSAgent.postEvent(
                EVENT_LIVE_PLAYER_LEAVING_PAUSE,
                mapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "joinChannelId" to LiveEngineManager.getLiveCallChannel().toString(),
                    "status" to status,
                    "mode" to getPlayerMode()
                )
            )
        } catch (e: Exception) {

        }
    }

    /**
     * 上报播放器麦位离开事件
     */
    fun  reportSeatLeaving(userStatus: Int,position:Int) {
        try {
            // Unlike the pause event, this payload has no "mode" entry; the caller supplies both
            // the user status and the seat position.
            RDSAgent.postEvent(
                EVENT_LIVE_PLAYER_SEAT_LEAVING,
                mapOf(
                    "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                    "joinChannelId" to LiveEngineManager.getLiveCallChannel().toString(),
                    "userStatus" to userStatus,
                    "position" to position,
                )
            )
        } catch (e: Exception) {

        }
    }
}
