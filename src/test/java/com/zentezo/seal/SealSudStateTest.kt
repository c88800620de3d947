/*
 * Feeds SUD state callbacks into a SealSudNotificationManager that is built on a minimal
 * SealContext. The context's SealInfo has channel "sud", and its notificationDelegate is the
 * recording Room. Player flags become Seal player statuses that reach the Room and are kept in
 * SealInfo as the player's own status and a per-user map. Game states become Seal game statuses in
 * the same way. Each callback's reply to the game goes through a Handle, which records it, so the
 * tests check both what the Room hears and what the game is told.
 */
package com.zentezo.seal

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.seal.config.SealWebConfig
import com.zentezo.seal.manager.SealInfo
import com.zentezo.seal.model.InitFailureItem
import com.zentezo.seal.model.SealGameParams
import com.zentezo.seal.model.SealInnerParams
import com.zentezo.seal.network.SealITHeaderProvider
import com.zentezo.seal.protocol.SealNotificationProtocol
import com.zentezo.seal.provider.SealLiveRoomInfoDataSource
import com.zentezo.seal.sud.notification.SealSudNotificationManager
import fm.ocean.seal.protocol.bean.InitSDKConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.renlefen.gip.core.ISudFSMStateHandle

/**
 * The SUD channel's reading of the game's state callbacks: player flags (in, ready, playing) become
 * Seal player statuses for the room, game states become Seal game statuses, and each callback is
 * answered to the game.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SealSudStateTest {

    /**
     * Records the player and game statuses reported to the room. Its audio answers (pushing its
     * own audio is granted, pulling others' audio is refused) set the replies checked in the
     * second test.
     */
    private class Room : SealNotificationProtocol {
        val playerStates = mutableListOf<Pair<String?, String?>>()
        val gameStates = mutableListOf<String?>()
        override fun invokeServerTarget(eventName: String, channel: String, env: Int, appId: String, gameId: String, dataJson: String, completion: (ITResponse<String>) -> Unit) {}
        override fun onClickEvent(clickEventName: String, result: Map<String, Any?>) {}
        override fun onGameCallBack(methodName: String?, channel: String?, results: Map<String, Any?>?) {}
        override fun onGamePullAllOtherRTC(pull: Boolean) = false
        override fun onGamePullOtherRTC(uid: String?, pull: Boolean) = false
        override fun onGamePushSelfRTC(push: Boolean) = true
        override fun onGameSettled(channel: String, dataJson: String?) {}
        override fun onGameStateChange(gameStatus: String?, dataJson: String?) { gameStates.add(gameStatus) }
        override fun onPlayerStateChange(userId: String?, playerStatus: String?, dataJson: String?) { playerStates.add(userId to playerStatus) }
    }

    /**
     * Records each reply to the game, with failures prefixed "failure:" so the two kinds can be
     * told apart.
     */
    private class Handle : ISudFSMStateHandle {
        val replies = mutableListOf<String>()
        override fun success(dataJson: String) { replies.add(dataJson) }
        override fun failure(dataJson: String) { replies.add("failure:$dataJson") }
    }

    /**
     * The same Room serves as the game params' notificationDelegate, so status notifications reach
     * its lists.
     */
    private val room = Room()
    /**
     * SealInfo is where the manager keeps playerStatus, allPlayerStatusMap, gameStatus and the
     * round id that the tests read back.
     */
    private val info = SealInfo().apply {
        gameParams = SealInnerParams(SealGameParams().apply { channel = "sud"; gameId = "3"; notificationDelegate = room })
    }

    /**
     * Apart from sealInfo, the context's members return empty or null values or do nothing. userId
     * "1001" matches the first player in the tests.
     */
    private val context = object : SealContext {
        override val sealInfo: SealInfo = info
        override val appId: String = "seal-app"
        override val sdkVersion: String = "1.9.5"
        override val userId: String = "1001"
        override val sealLiveRoomInfoDataSource: SealLiveRoomInfoDataSource? = null
        override val sealITHeaderProvider: SealITHeaderProvider? = null
        override val sealWebConfig: SealWebConfig? = null
        override val sdkConfigList: ArrayList<InitSDKConfig> = arrayListOf()
        override fun checkAllInitSuccess(channel: String) {}
        override val callbackMap: MutableMap<String, (info: String) -> Unit> = mutableMapOf()
        override val handleLoadGameSuccess: (View?, Any?) -> Unit = { _, _ -> }
        override val handleLoadGameError: (Int, Exception) -> Unit = { _, _ -> }
        override val handleInitSDKFail: (Int, InitFailureItem, Exception) -> Unit = { _, _, _ -> }
        override var methodId: Int = 100
        override fun loadChannelGame(activity: Activity, gameParams: SealInnerParams, container: ViewGroup) {}
    }

    @Test
    fun playerFlagsBecomeSealPlayerStatuses() {
        // Each test builds a fresh manager, but both use the room and info fields of their own
        // test instance.
        val game = SealSudNotificationManager(context)
        val handle = Handle()

        // Two users join and then 1001 turns ready. Each flag that is true maps to one status,
        // reported in call order.
        game.onPlayerStateChange(handle, "1001", "mg_common_player_in", """{"isIn":true}""")
        game.onPlayerStateChange(handle, "2002", "mg_common_player_in", """{"isIn":true}""")
        game.onPlayerStateChange(handle, "1001", "mg_common_player_ready", """{"isReady":true}""")
        assertEquals(
            listOf<Pair<String?, String?>>(
                "1001" to "SEAL_PLAYER_STATUS_JOINED",
                "2002" to "SEAL_PLAYER_STATUS_JOINED",
                "1001" to "SEAL_PLAYER_STATUS_READY",
            ),
            room.playerStates,
        )
        // The own status is READY, from the last callback, which was for 1001, the context's user.
        assertEquals("SEAL_PLAYER_STATUS_READY", info.playerStatus)
        // The map holds the latest status for each user, so 1001's JOINED was replaced by READY.
        assertEquals(mapOf("1001" to "SEAL_PLAYER_STATUS_READY", "2002" to "SEAL_PLAYER_STATUS_JOINED"), info.allPlayerStatusMap)
        // every player callback is answered to the game
        assertEquals(3, handle.replies.count { it.contains("\"ret_code\": 0") })

        // a ready player who starts playing plays, in the round the game names
        room.playerStates.clear()
        // Along with PLAYING, the game's gameRoundId "r1" is stored on the game params.
        game.onPlayerStateChange(handle, "1001", "mg_common_player_playing", """{"isPlaying":true,"gameRoundId":"r1"}""")
        assertEquals(listOf<Pair<String?, String?>>("1001" to "SEAL_PLAYER_STATUS_PLAYING"), room.playerStates)
        assertEquals("r1", info.gameParams?.gameRoundId)

        // leaving drops the player out of the map
        room.playerStates.clear()
        // isIn false reports IDLE, and 2002 is then dropped from the map.
        game.onPlayerStateChange(handle, "2002", "mg_common_player_in", """{"isIn":false}""")
        assertEquals(listOf<Pair<String?, String?>>("2002" to "SEAL_PLAYER_STATUS_IDLE"), room.playerStates)
        assertEquals(setOf("1001"), info.allPlayerStatusMap.keys)
    }

    @Test
    fun gameStatesBecomeSealGameStatusesAndRtcRequestsAreAnswered() {
        val game = SealSudNotificationManager(context)
        val handle = Handle()

        // gameState 1 maps to LOADING and 2 to PLAYING.
        game.onGameStateChange(handle, "mg_common_game_state", """{"gameState":1}""")
        game.onGameStateChange(handle, "mg_common_game_state", """{"gameState":2}""")
        assertEquals(listOf<String?>("SEAL_GAME_STATUS_LOADING", "SEAL_GAME_STATUS_PLAYING"), room.gameStates)
        // info.gameStatus keeps the latest reported status.
        assertEquals("SEAL_GAME_STATUS_PLAYING", info.gameStatus)
        // loading is not reported again while the game plays
        game.onGameStateChange(handle, "mg_common_game_state", """{"gameState":1}""")
        // The repeated state 1 added nothing, so the count stays at 2.
        assertEquals(2, room.gameStates.size)

        // the room grants the microphone and refuses the speakers: the game gets each answer
        handle.replies.clear()
        // The microphone request is granted with code 0, and the headphone request is refused with
        // code -1.
        game.onGameStateChange(handle, "mg_common_self_microphone", """{"isOn":true}""")
        game.onGameStateChange(handle, "mg_common_self_headphone", """{"isOn":true}""")
        assertEquals(listOf("""{"code":0,"message":"success"}""", """{"code":-1,"message":"fail"}"""), handle.replies)
    }
}
