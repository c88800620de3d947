/*
 * Exercises three Dolphin pieces without a server. The first is DolphinPushMessageCenter's
 * subscribe, dispatch and unsubscribe. The second is DolphinSceneStatusModel.fromIDL on
 * SceneStatusData beans. The third is DolphinEngine's public calls on an engine that is not
 * configured. Pushes are dispatched straight into the message center, and delivery is checked on
 * the next line with no waiting. The engine test needs the engine unconfigured in this process,
 * which DolphinRoundControllerTest's teardown restores by clearing the configured flag.
 */
package com.zentezo.bizarch.dolphin

import android.app.Application
import com.zentezo.bizarch.dolphin.api.enums.DolphinSceneType
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceProtocol
import com.zentezo.bizarch.dolphin.api.model.DolphinPushBridgeModel
import com.zentezo.bizarch.dolphin.api.push.DolphinPushMessageCenter
import com.zentezo.bizarch.dolphin.api.push.DolphinPushProvider
import com.zentezo.bizarch.dolphin.core.DolphinEngine
import com.zentezo.bizarch.dolphin.core.model.DolphinSceneStatusModel
import fm.lizhi.ocean.dolphin.protocol.bean.SceneStatus
import fm.lizhi.ocean.dolphin.protocol.response.SceneStatusData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Dolphin's scene jobs: push messages reach the listener of their topic and scene, the server's
 * scene status list decides the room's current scene, and the engine refuses work before it is
 * configured.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DolphinSceneTest {

    /**
     * Only sceneID varies. bizID is always room-1 and traceID is always push-trace.
     */
    private fun push(sceneID: String?) = DolphinPushBridgeModel(
        pushType = 1,
        dataVersion = 7L,
        traceID = "push-trace",
        bizID = "room-1",
        sceneID = sceneID,
        maxDelayRequestTime = null
    )

    @Test
    fun pushGoesToTheListenerOfItsTopicAndScene() {
        val received = mutableListOf<DolphinPushBridgeModel>()
        // The provider only supplies a trace id for the subscription.
        val provider = object : DolphinPushProvider {
            override val traceID: String? = "scene-instance-1"
        }
        // subscribe returns a token, which is the only handle passed to unsubscribe below.
        val token = DolphinPushMessageCenter.subscribe(
            topic = "live_1001",
            bizType = "scene_status_change",
            pushProvider = provider,
            listener = { received += it }
        )

        val matching = push("scene_status_change")
        DolphinPushMessageCenter.dispatch(matching, "live_1001")
        // another room's topic, another scene, a push without scene, a push without topic
        DolphinPushMessageCenter.dispatch(push("scene_status_change"), "live_2002")
        DolphinPushMessageCenter.dispatch(push("round_sing"), "live_1001")
        DolphinPushMessageCenter.dispatch(push(null), "live_1001")
        DolphinPushMessageCenter.dispatch(push("scene_status_change"), null)
        // Only the push whose topic is live_1001 and whose sceneID equals the subscribed bizType
        // is delivered.
        assertEquals(listOf(matching), received)

        DolphinPushMessageCenter.unsubscribe(token)
        DolphinPushMessageCenter.dispatch(push("scene_status_change"), "live_1001")
        assertEquals(1, received.size)
    }

    @Test
    fun currentSceneIsTheFirstSceneStillInForce() {
        // Of the three entries, only lower-case round_sing with status prepare yields ROUND.
        // OTHER_GAME is passed over despite being ACTIVE, and ROUND_SING is passed over because it
        // is ENDED.
        val status = DolphinSceneStatusModel.fromIDL(
            SceneStatusData(
                "room-1",
                listOf(
                    SceneStatus("OTHER_GAME", "ACTIVE"),
                    SceneStatus("ROUND_SING", "ENDED"),
                    SceneStatus("round_sing", "prepare")
                )
            )
        )
        assertEquals("room-1", status.bizID)
        assertEquals(DolphinSceneType.ROUND, status.getCurrentSceneType())

        val ended = DolphinSceneStatusModel.fromIDL(
            SceneStatusData("room-1", listOf(SceneStatus("ROUND_SING", "ENDED"), SceneStatus(null, null)))
        )
        // An ended entry and an entry whose type and status are both null give UNKNOWN rather than
        // failing.
        assertEquals(DolphinSceneType.UNKNOWN, ended.getCurrentSceneType())
    }

    @Test
    fun engineRefusesWorkBeforeItIsConfigured() {
        // While unconfigured, register returns an empty string and getSceneInstance returns null.
        // getCurrentSceneType still calls its callback before returning, with UNKNOWN.
        assertEquals("", DolphinEngine.register(DolphinSceneType.ROUND, "room-1"))
        assertNull(DolphinEngine.getSceneInstance<DolphinSceneInstanceProtocol>("any", DolphinSceneType.ROUND))
        var sceneType: DolphinSceneType? = null
        DolphinEngine.getCurrentSceneType("room-1") { sceneType = it }
        assertEquals(DolphinSceneType.UNKNOWN, sceneType)
    }
}
