/*
 * Builds the bottom operation view in a bare FragmentActivity, taps its switch button and follows
 * the game list dialog it opens. The test class itself is registered on the default EventBus to
 * capture MiniGameSwitchGameEvent posts. Only the list endpoint gets a canned answer, and the
 * prepare endpoint is then polled briefly to show that the tap sent nothing there. Registration
 * must happen before the tap. It is undone in reset because the default bus outlives the test
 * instance.
 */
package com.zalnera.voicecall.ui.widgets

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.minigame.R
import com.zalnera.minigame.event.MiniGameSwitchGameEvent
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.ui.dialog.VoiceCallMiniGameListDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.MainLooperWait.idleUntil

/**
 * Switching the game in a call: the call's bottom bar opens the call's game list in switch mode
 * (operate type 1, the call id as the business id); a tapped game is handed on as a switch event
 * and no game is prepared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VoiceCallMiniGameBottomOperationViewTest {

    private val listPath = "/com.dordalio.protocol.interact.service.InteractPlayWayService/interactPlayWayList"
    private val preparePath = "/com.dordalio.protocol.interact.service.RoomGameService/prepareSmallGame"
    /**
     * Filled by onSwitch, which EventBus calls on the posting thread (its default thread mode). It
     * is read after the main looper has been idled.
     */
    private val switched = mutableListOf<MiniGameSwitchGameEvent>()

    @Subscribe
    fun onSwitch(event: MiniGameSwitchGameEvent) {
        switched.add(event)
    }

    @Test
    fun switchGameListsTheCallsGamesAndHandsOnTheTappedOne() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        EventBus.getDefault().register(this)
        LoopbackHttpServer.app().answer(listPath, """{"code":0,"data":{"playWayList":[
            {"playWayId":21,"name":"Draw","sudGame":true,"channel":"sud","gameConfig":"{}","maxJoinCount":2}]}}""")

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The view is never attached to the activity's window. The click still runs its listener,
        // because performClick calls the listener directly.
        val bar = VoiceCallMiniGameBottomOperationView(host)
        bar.findViewById<android.view.View>(com.zalnera.voicecall.R.id.ivSwitchGame).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("VoiceCallMiniGameListDialog") as VoiceCallMiniGameListDialog
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvGameList)
        // Waits until exactly one item is bound, as in the first-game test.
        idleUntil { list.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals(1, JSONObject(LoopbackHttpServer.app().request(listPath, 1000)!!.text()).getJSONObject("request").getInt("source"))

        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one event is expected, so a second post from the same tap would fail here.
        assertEquals(1, switched.size)
        assertEquals(21L, switched[0].gameInfo.gameId)
        // No call info is loaded in this test, so this compares against whatever callId the
        // manager holds at this point.
        assertEquals(VoiceCallManager.callId, switched[0].gameInfo.gameRoomId)
        // A 200 ms wait that returns null shows that no prepare request reached the server.
        assertNull(LoopbackHttpServer.app().request(preparePath, 200))
    }

    @After
    fun reset() {
        EventBus.getDefault().unregister(this)
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
