/*
 * Runs a real VoiceCallActivity against a LoopbackHttpServer, which answers the game list and
 * prepare-game endpoints with canned JSON. The test checks both the page's views and the request
 * bodies the server recorded. The order is fixed: network config and user id come first, and the
 * canned answers are registered before any request can go out. The call info (mystery match type,
 * call id 88, status 2) is loaded before the activity is set up. Requests are awaited with
 * server.request and a timeout, and UI results with idleUntil, because the network answers arrive
 * apart from the paused main looper.
 */
package com.zalnera.voicecall.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.minigame.ui.widget.MiniGameButton
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.match.constant.VoiceMatchType
import com.zentezo.zalnera.ZalneRaBusiness
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.MainLooperWait.idleUntil

/**
 * A call's first game, against the server stand-in: the connected match call's heartbeat says it
 * is a game call, so the page shows its game entry; the entry opens the call's game list (source 1,
 * the call id), a tapped game is prepared and the page's game container comes up with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VoiceCallFirstGameTest {

    private val listPath = "/com.dordalio.protocol.interact.service.InteractPlayWayService/interactPlayWayList"
    private val preparePath = "/com.dordalio.protocol.interact.service.RoomGameService/prepareSmallGame"
    /**
     * Kept in a field so that reset can tear the activity down even when an assertion fails
     * midway.
     */
    private var page: ActivityController<VoiceCallActivity>? = null

    @Test
    fun theGameEntryOfAGameCallStartsTheCallsFirstGame() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answer(listPath, """{"code":0,"data":{"playWayList":[
            {"playWayId":21,"name":"Draw","sudGame":true,"channel":"sud","gameConfig":"{}","maxJoinCount":2}]}}""")
        server.answer(preparePath, """{"code":0,"data":{"gameInfo":{"gameId":21,"gameRoomId":88,"channel":"sud","gameConfig":"{}","maxPlayCount":2}}}""")
        VoiceCallManager.callBizType = VoiceMatchType.MATCH_TYPE_MYSTERY
        VoiceCallManager.onFetchCallInfoSuccess(ZalneRaBusiness.ResponsePPOperateVoiceCall.newBuilder()
            .setCallId(88L).setCallStatus(2).build())
        val call = Robolectric.buildActivity(VoiceCallActivity::class.java,
            Intent().putExtra(VoiceCallActivity.KEY_CALL_BIZ_TYPE, VoiceMatchType.MATCH_TYPE_MYSTERY)).setup()
        page = call
        val entry = call.get().findViewById<View>(R.id.ivCardMiniGameStart)
        // Before a heartbeat marks the call as a game call, the entry stays hidden.
        assertEquals(View.GONE, entry.visibility)

        // The heartbeat carries only the game-call flag.
        VoiceCallManager.onHeartBeatResponse(ZalneRaBusiness.ResponsePPVoiceCallHeartBeat.newBuilder().setGameCall(true).build())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = call.get().supportFragmentManager.findFragmentByTag("VoiceCallMiniGameListDialog")!!
            .requireView().findViewById<RecyclerView>(com.zalnera.minigame.R.id.rvGameList)
        // takeIf maps any count other than 1 to null, so the wait ends only once the single canned
        // game has been bound.
        idleUntil { list.adapter?.itemCount?.takeIf { it == 1 } }
        // The list request is read back within 1000 ms. If no request arrives in time, the null
        // makes the !! throw.
        assertEquals(1, JSONObject(server.request(listPath, 1000)!!.text()).getJSONObject("request").getInt("source"))

        // A RecyclerView creates no child views until it is measured and laid out, so a 1080x1920
        // layout is forced before asking for the holder at position 0.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The prepare call gets a longer 5000 ms wait. Its body's sourceBizId must equal call id
        // 88, loaded above.
        val prepare = JSONObject(server.request(preparePath, 5000)!!.text()).getJSONObject("request")
        assertEquals(88L, prepare.getLong("sourceBizId"))
        val screen = idleUntil { call.get().findViewById<View>(com.zalnera.voicecall.R.id.fgMiniGame) }
        assertEquals(View.VISIBLE, (screen.parent as View).visibility)
        val option = idleUntil {
            call.get().supportFragmentManager.findFragmentById(R.id.fgMiniGame)?.view
                ?.findViewById<MiniGameButton>(com.zalnera.minigame.R.id.game_option_btn)
        }
        // The button in the hosted fragment carries gameId 21, which matches playWayId 21 in the
        // list answer and gameId 21 in the prepare answer.
        assertEquals(21L, option.gameId)
    }

    @After
    fun reset() {
        // If the test failed before setup, page is null and the chain skips the teardown.
        page?.pause()?.stop()?.destroy()
        VoiceCallManager.clearCallData()
        LoopbackHttpServer.app().reset()
        // Overwrites the 1234 set in the test so that later tests do not see it.
        LoginUserInfoUtil.setUserId(0L)
    }
}
