package com.zalnera.minigame.gamecallback

import android.app.Application
import com.zalnera.minigame.bean.MiniGameInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.ConcurrentHashMap

/**
 * The mini game's callback bridge: a game callback (method name, state, JSON payload) is queued,
 * read by the first parser that takes it, and comes out as an event; seats are kept in the game
 * context the view model shares.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiniGameCallbackBridgeTest {

    private val seats = ConcurrentHashMap<String, Any>()
    private val context = MiniGameContext(MiniGameInfo(1739914495960793090L, 7L, "sud", "{}", 4), 1, seats)
    private val bridge = MiniGameCallbackBridge { context }

    @Test
    fun playerJoiningGameTakesSeatAndIsReported() = runBlocking {
        bridge.enqueue(
            "onPlayerStateChange", "sud",
            mapOf("state" to "mg_common_player_in", "userId" to "42", "dataJson" to """{"isIn":true,"seatIndex":2}""")
        )
        val event = withTimeout(5000) { bridge.callbackEventFlow.first() }
        assertEquals(MiniGameCallbackEvent.PlayerInChanged("42", true), event)
        assertEquals(2, seats["42"])
        bridge.close()
    }

    @Test
    fun gameRuleSetsMaxPlayersOfTheModeAndBadPayloadYieldsNothing() = runBlocking {
        // the microphone state is parsed in the bridge's loop, so events keep their queue order;
        // a payload that is not JSON gives no event at all
        bridge.enqueue("onGameStateChange", "sud", mapOf("state" to "mg_common_self_microphone", "dataJson" to "not json"))
        bridge.enqueue("onGameStateChange", "sud", mapOf("state" to "mg_common_self_microphone", "dataJson" to "{}"))
        bridge.enqueue("onGameStateChange", "sud", mapOf("state" to "mg_common_game_rule", "dataJson" to """{"gameMode":{"mode_ex":2}}"""))
        val events = withTimeout(5000) { bridge.callbackEventFlow.take(2).toList() }
        assertEquals(MiniGameCallbackEvent.WerewolfDayNightChanged(3), events[0])
        assertEquals(MiniGameCallbackEvent.GameMaxPlayerChanged(4), events[1])
        assertEquals(4, context.gameInfo.gameMaxPlayNum)
        assertFalse(events[0].timestamp == 0L)
        bridge.close()
    }

    @Test
    fun giveUpButtonOutsideTheViewIsDropped() = runBlocking {
        // x - width/2 < 0: no position event; the done button inside the view comes through
        bridge.enqueue("onGameStateChange", "sud", mapOf("state" to "mg_common_giveup_btn_position",
            "dataJson" to """{"position":{"x":10,"y":50,"width":40,"height":20}}"""))
        bridge.enqueue("onGameStateChange", "sud", mapOf("state" to "mg_common_done_btn_position",
            "dataJson" to """{"position":{"x":100,"y":50,"width":40,"height":20}}"""))
        val event = withTimeout(5000) { bridge.callbackEventFlow.first() }
        event as MiniGameCallbackEvent.WerewolfMicButtonPositionChanged
        assertEquals(WerewolfMicButtonPositionType.DONE, event.type)
        assertEquals(80, event.position.left)
        assertEquals(120, event.position.right)
        bridge.close()
    }
}
