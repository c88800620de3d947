package com.zalnera.minigame.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.zalnera.base.utils.LoginUserInfoUtil
import com.misalia.LogUploader
import com.misalia.gamelibrary.view.webview.CFGWebView
import com.zentezo.seal.utils.ITClientUtils
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.minigame.R
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel
import com.zalnera.minigame.ui.dialog.MiniGameListDialog
import com.zalnera.minigame.ui.widget.MiniGameButton
import com.zalnera.minigame.ui.widget.MiniGameContainerView
import com.zalnera.voicecall.ui.fragment.VoiceCallMiniGameFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.android.controller.ActivityController
import standin.LoopbackHttpServer

/**
 * The game screen as the mini-game list opens it: a tap on a game in the list prepares it, the
 * screen of the list's source takes the prepared game and loads it through the Seal SDK, whose sud
 * channel runs it on the engine's stand-in, its luk channel in the game library's web view (the Seal
 * and game library servers answer from the server stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MiniGameFragmentTest {

    private val service = "/com.dordalio.protocol.interact.service"
    private val seal = "/fm.ocean.seal.protocol.service"
    private lateinit var controller: ActivityController<FragmentActivity>

    @Test
    fun aTappedGameOpensInTheScreenOfItsSourceAndLoads() {
        val server = LoopbackHttpServer.app()
        server.answer("$seal.GameService/getGameDetail",
            """{"code":0,"data":{"gameId":"12","channelGameId":"1468180338417074177","channel":"sud","renderType":"native","config":"{}","needReady":true}}""")
        val (screen, option) = tapGame(server, "sud")

        // the SDK inits the sud channel, gets the game's detail and token, and the game runs in the
        // screen's game container
        val container = option.rootView.findViewById<MiniGameContainerView>(R.id.container)
        idleUntil { container.getChildAt(0)?.takeIf { screenViewModel(screen).isGameLoaded } }
        val token = JSONObject(server.request("$seal.GameConfigService/getGameTokenV2", 1000)!!.text()).getJSONObject("request")
        assertEquals("12", token.getString("gameId"))
        assertEquals("sud", token.getString("channel"))
    }

    @Test
    fun aLukGameLoadsThroughTheGameLibraryIntoItsWebView() {
        val server = LoopbackHttpServer.app()
        server.answer("$seal.GameService/getGameDetail",
            """{"code":0,"data":{"gameId":"12","channelGameId":"12","channel":"luk","renderType":"web","config":"{}","gameUrl":"${server.url()}/games/12/index.html"}}""")
        // the game library's servers: the user's token, then (its SDK config unanswered) the game list
        System.setProperty(LogUploader.SERVER_SETTING, server.url())
        server.answer("/sdk/get_token", """{"code":200,"msg":"","data":{"token":"luk-token-1","left_time":3600}}""")
        server.answer("/sdk/get_game_list", """{"code":200,"msg":"","data":[{"g_id":12,"g_zip_url":""}]}""")
        val (_, option) = tapGame(server, "luk")

        // the library logs the user in with the channel's game code and the game's page goes into
        // the screen's game container in the library's web view
        val container = option.rootView.findViewById<MiniGameContainerView>(R.id.container)
        val web = idleUntil { findWebView(container)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        val login = JSONObject(server.request("/sdk/get_token", 1000)!!.text())
        assertEquals(3021, login.getInt("c_id"))
        assertEquals("game-code-1", login.getString("code"))
        assertNotNull(server.request("/sdk/get_game_list", 1000))
        assertEquals("${server.url()}/games/12/index.html", shadowOf(web).lastLoadedUrl?.substringBefore('?'))
    }

    /** From the list to the screen of source 1 with the tapped game's layer up; the Seal servers answer from the stand-in. */
    private fun tapGame(server: LoopbackHttpServer, channel: String): Pair<VoiceCallMiniGameFragment, MiniGameButton> {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        server.answer("$service.InteractPlayWayService/interactPlayWayList", """{"code":0,"data":{"playWayList":[
            {"playWayId":12,"name":"Ludo","describe":"four players","sudGame":true,"channel":"$channel","maxJoinCount":4}]}}""")
        server.answer("$service.RoomGameService/prepareSmallGame",
            """{"code":0,"data":{"gameInfo":{"gameId":12,"liveId":500,"channel":"$channel","gameConfig":"{}","maxPlayCount":4}}}""")
        server.answer("$service.RoomGameService/getSealToken", """{"code":0,"data":{"sealToken":"seal-token-1","sealAppId":"seal-app"}}""")
        // the Seal servers: the SDK's channel config (it inits once a JVM, both channels), the game's
        // detail (given by the test) and its channel token
        System.setProperty(ITClientUtils.SERVER_SETTING, server.url())
        server.answer("$seal.GameConfigService/getInitSDKConfigV2", """{"code":0,"data":{"initSDKConfigs":[
            {"channel":"sud","channelAppId":"sud-app","channelAppKey":"sud-key","appChannel":"pp"},
            {"channel":"luk","channelAppId":"3021","channelAppKey":"luk-key","appChannel":"pp"}]}}""")
        server.answer("$seal.GameConfigService/getGameTokenV2", """{"code":0,"data":{"channelToken":{"token":"game-code-1","expireDate":0}}}""")

        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = controller.get()
        val screen = VoiceCallMiniGameFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        MiniGameListDialog.show(host.supportFragmentManager, 1, 500L, 0, 77L)
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.supportFragmentManager.findFragmentByTag("MiniGameListDialog")!!.requireView()
            .findViewById<RecyclerView>(R.id.rvGameList)
        idleUntil { list.adapter?.itemCount?.takeIf { it == 1 } }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // the screen of source 1 (the call's) took the prepared game: its game layer is up, its
        // buttons belong to that game
        val option = idleUntil {
            screen.view?.findViewById<MiniGameButton>(R.id.game_option_btn)?.takeIf { it.gameId == 12L }
        }
        assertNotNull(option.rootView.findViewById<MiniGameContainerView>(R.id.container))
        val prepare = JSONObject(server.request("$service.RoomGameService/prepareSmallGame", 1000)!!.text())
        assertEquals(1, prepare.getJSONObject("request").getInt("source"))
        return screen to option
    }

    private fun findWebView(view: View): CFGWebView? = when (view) {
        is CFGWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    private fun screenViewModel(screen: VoiceCallMiniGameFragment) =
        ViewModelProvider(screen).get(MiniGameViewModel::class.java)

    private fun <T> idleUntil(found: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(50)
        }
        return found() ?: throw AssertionError("nothing came within 20 s")
    }

    @After
    fun reset() {
        // the screen gives the game scene back (MiniGameMutexHelper) as it goes
        if (this::controller.isInitialized) controller.destroy()
        System.clearProperty(ITClientUtils.SERVER_SETTING)
        System.clearProperty(LogUploader.SERVER_SETTING)
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
