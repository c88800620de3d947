/*
 * Subscribes a DolphinRoundPushHandler built from "5001", "77" and a scene id, then feeds pushes
 * straight into DolphinPushMessageCenter.dispatch and collects what reaches the handler's
 * callback. The expected topic joins "77" and "5001" as DOLPHIN_LIVE_ROMA_TOPIC_77_5001.
 */
package com.zentezo.bizarch.dolphin

import android.app.Application
import com.zentezo.bizarch.dolphin.api.model.DolphinPushBridgeModel
import com.zentezo.bizarch.dolphin.api.push.DolphinPushMessageCenter
import com.zentezo.bizarch.dolphin.round.DolphinRoundPushHandler
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPushEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The round's push job: a round-sing status push on the room's topic reaches the round as an
 * event for its bizID; pushes of another room, or after unsubscribing, do not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DolphinRoundPushHandlerTest {

    /**
     * pushType 2, dataVersion 3, sceneID and maxDelayRequestTime 500 stay fixed. Only bizID varies
     * between pushes.
     */
    private fun push(bizID: String?) = DolphinPushBridgeModel(
        pushType = 2,
        dataVersion = 3L,
        traceID = null,
        bizID = bizID,
        sceneID = "round_sing_status_change",
        maxDelayRequestTime = 500
    )

    @Test
    fun roundPushOfTheRoomReachesTheRound() {
        val events = mutableListOf<DolphinRoundPushEvent>()
        val handler = DolphinRoundPushHandler("5001", "77", "scene-9") { events += it }
        handler.subscribe()

        val topic = "DOLPHIN_LIVE_ROMA_TOPIC_77_5001"
        DolphinPushMessageCenter.dispatch(push("5001"), topic)
        DolphinPushMessageCenter.dispatch(push("6002"), topic)
        DolphinPushMessageCenter.dispatch(push(null), topic)
        DolphinPushMessageCenter.dispatch(push("5001"), "DOLPHIN_LIVE_ROMA_TOPIC_77_6002")
        // Of the four pushes, only the first matches both the topic and the bizID. The other
        // bizID, the null bizID and the other room's topic are all dropped.
        assertEquals(listOf(DolphinRoundPushEvent("5001")), events)

        handler.unsubscribe()
        DolphinPushMessageCenter.dispatch(push("5001"), topic)
        assertEquals(1, events.size)
    }
}
