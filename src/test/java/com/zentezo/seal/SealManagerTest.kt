package com.zentezo.seal

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.Policy
import com.zentezo.itnet.lthrift.service.ITHost
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.seal.callback.ISealCallback
import com.zentezo.seal.config.SealEnvType
import com.zentezo.seal.manager.SealCallManager
import com.zentezo.seal.model.InitFailureItem
import com.zentezo.seal.model.SealGameParams
import com.zentezo.seal.network.SealITHeaderProvider
import com.zentezo.seal.protocol.SealNotificationProtocol
import com.zentezo.seal.soofun.sdk.SoofunGameSDK
import com.zentezo.seal.soofun.sdk.SoofunGameView
import com.zentezo.seal.soofun.sdk.bean.GamePlayingStateInfo
import com.zentezo.seal.soofun.sdk.bean.GamePlayingStateList
import com.zentezo.seal.soofun.sdk.bean.GameSeatInfo
import com.zentezo.seal.soofun.sdk.bean.GameSeatList
import fm.ocean.seal.protocol.response.ResponseGetGameDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LoopbackHttpServer

/**
 * The Seal game SDK as the app drives it: SealManager.init (token, server urls, SDK config,
 * channel init) and SealManager.loadGame (game token, the channel's game view), then the Soofun
 * channel's seat and state rules as the game reports them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SealManagerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private class Provider(private val env: SealEnvType, private val token: () -> String) : SealITHeaderProvider() {
        override fun fetchToken(handle: (String) -> Unit) = handle(token())
        override fun getEnvType() = env
        override fun getExtraHeaders(): Map<String, String> = emptyMap()
        override fun getPlatformType() = 0
        override fun getChannel() = "Android"
        override fun getDeviceId() = "device-1"
        override fun getLang() = "zh-CN"
        override fun getSessionKey() = "session-1"
        override fun getStage() = 0
        override fun getUid() = 1001L
    }

    private class InitResult : ISealCallback.InitSDKListener {
        var success: String? = null
        var failCode: Int? = null
        var failItem: InitFailureItem? = null
        override fun onSuccess(response: String) { success = response }
        override fun onFail(code: Int, initFailureItem: InitFailureItem?) { failCode = code; failItem = initFailureItem }
    }

    private class LoadResult : ISealCallback.LoadGameListener {
        var failCode: Int? = null
        var failMsg: String? = null
        override fun onSuccess(sealCallManager: SealCallManager?) {}
        override fun onFail(code: Int, errMsg: String) { failCode = code; failMsg = errMsg }
    }

    /** Keeps what the game tells the room. */
    private class Room : SealNotificationProtocol {
        val playerStates = mutableListOf<Pair<String?, String?>>()
        val gameStates = mutableListOf<String?>()
        val serverEvents = mutableListOf<List<Any>>()
        override fun invokeServerTarget(eventName: String, channel: String, env: Int, appId: String, gameId: String, dataJson: String, completion: (ITResponse<String>) -> Unit) {
            serverEvents.add(listOf(eventName, channel, env, appId, gameId, dataJson))
        }
        override fun onClickEvent(clickEventName: String, result: Map<String, Any?>) {}
        override fun onGameCallBack(methodName: String?, channel: String?, results: Map<String, Any?>?) {}
        override fun onGamePullAllOtherRTC(pull: Boolean) = false
        override fun onGamePullOtherRTC(uid: String?, pull: Boolean) = false
        override fun onGamePushSelfRTC(push: Boolean) = false
        override fun onGameSettled(channel: String, dataJson: String?) {}
        override fun onGameStateChange(gameStatus: String?, dataJson: String?) { gameStates.add(gameStatus) }
        override fun onPlayerStateChange(userId: String?, playerStatus: String?, dataJson: String?) { playerStates.add(userId to playerStatus) }
    }

    @Before
    fun setUp() {
        ApplicationContext.init(app)
    }

    @After
    fun tearDown() {
        SealManager.destroyGame()
    }

    @Test
    fun initWithoutASealTokenFailsAfterPointingTheClientAtTheEnvironmentsServers() {
        val result = InitResult()
        SealManager.init(app, "seal-app", Provider(SealEnvType.PRETEST) { "" }, result)

        assertEquals(100006, result.failCode)
        assertEquals("初始化sealToken为空", result.failItem?.errorMsg)
        // the pre-release environment uses the China region's primary servers
        assertEquals(listOf("https://proxy-cn-pre.region-ap.example:4005"), ITHost.getHttpsUrls("YOUR_APP_ID", emptyList()))
    }

    @Test
    fun aGameOfAChannelThatDidNotInitIsNotLoaded() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = LoadResult()
        val params = SealGameParams().apply { channel = "luk"; gameId = "9" }
        SealManager.loadGame(activity, params, FrameLayout(activity), result)

        assertEquals(110003, result.failCode)
        assertEquals("luk 渠道未初始化成功", result.failMsg)
        assertEquals(null, SealManager.getSealInfo2())
    }

    @Test
    fun initFetchesTheSdkConfigAndLoadGameTheGameTokenThroughTheSealServer() {
        LoopbackHttpServer().use { server ->
            // one answer serves both calls: the SDK config and the game token
            server.setReply(
                """{"code":0,"msg":"ok","data":{"initSDKConfigs":[{"channel":"soofun","channelAppId":"11",""" +
                    """"channelAppKey":"key","appChannel":"ch"}],"channelToken":{"token":"game-token","expireDate":0}}}""",
            )
            val result = InitResult()
            SealManager.init(app, "seal-app", Provider(SealEnvType.PRODUCT) {
                // the test's Seal server is the loopback one
                ITClient.setURls("YOUR_APP_ID", listOf(server.url()), Policy.LOCAL_FIRST)
                "seal-token"
            }, result)
            waitFor { result.success != null || result.failCode != null }
            assertEquals("seal-token", result.success)
            val configRequest = server.take(1000)
            assertNotNull(configRequest)
            assertTrue(configRequest!!.path, configRequest.path.contains("getInitSDKConfigV2"))
            assertTrue(String(configRequest.body).contains("seal-app"))

            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val container = FrameLayout(activity)
            val room = Room()
            val params = SealGameParams().apply {
                channel = "soofun"
                gameId = "7"
                groupId = "room-5"
                notificationDelegate = room
                gameDetail = ResponseGetGameDetail("7", "8006", "soofun", "web", "{}", "http://127.0.0.1:1/game", true)
            }
            SealManager.loadGame(activity, params, container, LoadResult())
            waitFor { SealManager.getSealInfo2()?.gameToken != null }
            assertEquals("game-token", SealManager.getSealInfo2()?.gameToken)
            val tokenRequest = server.take(1000)
            assertTrue(tokenRequest!!.path, tokenRequest.path.contains("getGameTokenV2"))
            assertTrue(container.getChildAt(0) is SoofunGameView)
            assertEquals("8006", SealManager.getSealInfo2()?.gameParams?.channelGameId)

            // the room starts the game on the app's server: the Soofun payload is the room alone
            SealManager.getSealInfo2()!!.callManager.startServerGame("ext")
            assertEquals(listOf(listOf<Any>("game_start", "soofun", 0, "seal-app", "8006", """{"room_id":"room-5"}""")), room.serverEvents)

            // the game reports its seats: seated players join, ready ones are ready
            val game = SoofunGameSDK.getDelegate()!!
            game.onGameSeatChanged(GameSeatList().apply {
                seats = listOf(seat("1001", 1), seat("2002", 0))
            })
            assertEquals(listOf<Pair<String?, String?>>("1001" to "SEAL_PLAYER_STATUS_READY", "2002" to "SEAL_PLAYER_STATUS_JOINED"),
                room.playerStates.sortedBy { it.first })
            assertEquals("SEAL_PLAYER_STATUS_READY", SealManager.getSealInfo2()?.playerStatus)

            // once the game runs, a ready player the game lists as playing (state 0) plays
            room.playerStates.clear()
            game.onGamePlayingStateChange(GamePlayingStateList().apply {
                users = listOf(GamePlayingStateInfo().apply { userId = "1001"; state = 0 })
            })
            game.onGameStarted("{}")
            assertEquals("SEAL_GAME_STATUS_PLAYING", room.gameStates.last())
            assertEquals(listOf<Pair<String?, String?>>("1001" to "SEAL_PLAYER_STATUS_PLAYING"), room.playerStates)

            // a player who leaves his seat is idle again and drops out of the player map
            room.playerStates.clear()
            game.onGameSeatChanged(GameSeatList().apply { seats = listOf(seat("1001", 1)) })
            assertEquals(listOf<Pair<String?, String?>>("2002" to "SEAL_PLAYER_STATUS_IDLE"), room.playerStates)
            assertEquals(setOf("1001"), SealManager.getSealInfo2()?.allPlayerStatusMap?.keys)
        }
    }

    private fun seat(uid: String, prepare: Int) = GameSeatInfo().apply { userId = uid; prepareStatus = prepare }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
