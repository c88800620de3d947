/*
 * Checks that a loaded game's callbacks reach the game screen. Each callback is fed to
 * MiniGameSealNotificationProtocol with the screen's own view model, and the test then watches
 * that view model's live data and the screen's kick container. To reach a loaded game, it first
 * goes through the list dialog with the local server answering the interact and Seal calls. The
 * Seal client is pointed at that server through a system property. Callbacks have to follow the
 * order the screen depends on: a player must be in before that player's icon position can place a
 * kick mark, and that player leaving removes the mark. reset destroys the activity and clears the
 * property, the server's answers and the user id.
 */
package com.zalnera.minigame.ui.fragment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.seal.utils.ITClientUtils
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.minigame.R
import com.zalnera.minigame.mvvm.viewmodel.MiniGameSealNotificationProtocol
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel
import com.zalnera.minigame.ui.dialog.MiniGameListDialog
import com.zalnera.minigame.ui.widget.MiniGameKickContainer
import com.zalnera.voicecall.ui.fragment.VoiceCallMiniGameFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
 * A loaded game's callbacks reach the game screen through its view model: the game's own alert,
 * a seated player's avatar position (a kick mark on the screen) and that player leaving.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MiniGameCallbackEventsTest {

    /**
     * Path prefix for the interact services; each answer appends the service and method.
     */
    private val service = "/com.dordalio.protocol.interact.service"
    private val seal = "/fm.ocean.seal.protocol.service"
    /**
     * lateinit so that reset can skip destroy when the test failed before the activity was built.
     */
    private lateinit var controller: ActivityController<FragmentActivity>

    @Test
    fun gameCallbacksReachTheScreen() {
        val server = LoopbackHttpServer.app()
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        server.answer("$service.InteractPlayWayService/interactPlayWayList", """{"code":0,"data":{"playWayList":[
            {"playWayId":12,"name":"Ludo","describe":"four players","sudGame":true,"channel":"sud","maxJoinCount":4}]}}""")
        server.answer("$service.RoomGameService/prepareSmallGame",
            """{"code":0,"data":{"gameInfo":{"gameId":12,"liveId":500,"channel":"sud","gameConfig":"{}","maxPlayCount":4}}}""")
        server.answer("$service.RoomGameService/getSealToken", """{"code":0,"data":{"sealToken":"seal-token-1","sealAppId":"seal-app"}}""")
        // Sends the Seal client's requests to the local server; reset clears the property so later
        // tests don't reach this server.
        System.setProperty(ITClientUtils.SERVER_SETTING, server.url())
        server.answer("$seal.GameConfigService/getInitSDKConfigV2", """{"code":0,"data":{"initSDKConfigs":[
            {"channel":"sud","channelAppId":"sud-app","channelAppKey":"sud-key","appChannel":"pp"}]}}""")
        server.answer("$seal.GameConfigService/getGameTokenV2", """{"code":0,"data":{"channelToken":{"token":"game-code-1","expireDate":0}}}""")
        server.answer("$seal.GameService/getGameDetail",
            """{"code":0,"data":{"gameId":"12","channelGameId":"1468180338417074177","channel":"sud","renderType":"native","config":"{}","needReady":true}}""")

        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = controller.get()
        val screen = VoiceCallMiniGameFragment()
        // commitNow puts the screen's view in place before the dialog's tap hands it the prepared
        // game.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        MiniGameListDialog.show(host.supportFragmentManager, 1, 500L, 0, 77L)
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.supportFragmentManager.findFragmentByTag("MiniGameListDialog")!!.requireView()
            .findViewById<RecyclerView>(R.id.rvGameList)
        idleUntil { list.adapter?.itemCount?.takeIf { it == 1 } }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // This view model comes from the screen fragment's own store, not from the activity's.
        val viewModel = ViewModelProvider(screen).get(MiniGameViewModel::class.java)
        // isGameLoaded.takeIf { it } is null while the game is unloaded, which keeps the loop
        // polling.
        idleUntil { viewModel.isGameLoaded.takeIf { it } }

        // the game reports as the Seal SDK hands its callbacks on
        val game = MiniGameSealNotificationProtocol(viewModel)
        // The alert state with a "show" payload is expected to set the alert live data to true.
        game.onGameCallBack("onGameStateChange", "sud", mapOf("state" to "mg_common_alert", "dataJson" to """{"state":"show"}"""))
        idleUntil { viewModel.getGamAlertLiveData().value?.takeIf { it } }

        // Seats player 42 (seat 2) before the position callback, because the kick mark is placed
        // for a seated player.
        game.onGameCallBack("onPlayerStateChange", "sud",
            mapOf("state" to "mg_common_player_in", "userId" to "42", "dataJson" to """{"isIn":true,"seatIndex":2}"""))
        // Reports player 42's icon at x 100, y 50, width 40, height 20.
        game.onGameCallBack("onGameStateChange", "sud", mapOf("state" to "mg_common_game_player_icon_position",
            "dataJson" to """{"uid":"42","position":{"x":100,"y":50,"width":40,"height":20}}"""))
        val kicks = screen.requireView().findViewById<MiniGameKickContainer>(R.id.kick_container)
        idleUntil { kicks.findViewWithTag<android.view.View>("42") }
        // The view model turns x 100 into a left edge of 80, and this pins that conversion.
        assertEquals(80f, viewModel.getIconPositionLiveData().value!!.position!!.left)

        // leaving the game takes the player's kick mark away
        game.onGameCallBack("onPlayerStateChange", "sud",
            mapOf("state" to "mg_common_player_in", "userId" to "42", "dataJson" to """{"isIn":false}"""))
        // true.takeIf makes the wait succeed only once no view tagged "42" is left in the
        // container.
        idleUntil { true.takeIf { kicks.findViewWithTag<android.view.View>("42") == null } }
    }

    /**
     * Polls for up to 20 s and returns the first non-null result. Each pass idles the main looper,
     * because in PAUSED mode posted work runs only on idle, then sleeps 50 ms so network threads
     * can deliver. One last check runs after the deadline before it fails.
     */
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
        if (this::controller.isInitialized) controller.destroy()
        System.clearProperty(ITClientUtils.SERVER_SETTING)
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
