/*
 * Drives the mini-game list dialog in a Robolectric activity against a local HTTP server that
 * answers the list and prepare calls with canned JSON. It then checks the requests the dialog sent
 * and the start event it posted. The test registers itself on the default EventBus, so onStart
 * collects each MiniGameStartEvent into started. The answers, the net config and the user id must
 * all be in place before show, because the dialog asks for its list as it opens. reset undoes the
 * bus registration, the server's answers and the user id.
 */
package com.zalnera.minigame.ui.dialog

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.minigame.R
import com.zalnera.minigame.event.MiniGameStartEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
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
import standin.LoopbackHttpServer
import standin.MainLooperWait.idleUntil

/**
 * The mini-game list as a room opens it: the dialog asks the server for the room's play ways,
 * lists them, and a tap on a Sud game prepares it and posts the start event with the game that
 * the server prepared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MiniGameListDialogTest {

    /**
     * Request path for the room's play-way list; the same string is used both to register the
     * answer and to read back what the dialog sent.
     */
    private val listPath = "/com.dordalio.protocol.interact.service.InteractPlayWayService/interactPlayWayList"
    private val preparePath = "/com.dordalio.protocol.interact.service.RoomGameService/prepareSmallGame"
    /**
     * Collects every start event delivered to onStart while this instance is registered; the test
     * reads only the first.
     */
    private val started = mutableListOf<MiniGameStartEvent>()

    @Subscribe
    fun onStart(event: MiniGameStartEvent) {
        started.add(event)
    }

    @Test
    fun listsTheServersGamesAndATapPreparesTheGame() {
        // The net config has to exist before the dialog makes its first request.
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        // User 1234 is what the prepare request must carry as optUserId.
        LoginUserInfoUtil.setUserId(1234L)
        EventBus.getDefault().register(this)
        val server = LoopbackHttpServer.app()
        server.answer(listPath, """{"code":0,"data":{"playWayList":[
            {"playWayId":11,"name":"Draw","describe":"guess the drawing","sudGame":true,"channel":"sud","maxJoinCount":6},
            {"playWayId":12,"name":"Ludo","describe":"four players","sudGame":true,"channel":"sud","maxJoinCount":4,"joinUserDesc":"2-4"}]}}""")
        // The answered gameId 12 equals the tapped row's playWayId. The last assertion therefore
        // ties the posted event to this prepare reply.
        server.answer(preparePath, """{"code":0,"data":{"gameInfo":{"gameId":12,"liveId":500,"channel":"sud","gameConfig":"{}","maxPlayCount":4}}}""")

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The assertions on the list request show that 2 goes out as source and 77 as
        // anchorUserId.
        MiniGameListDialog.show(host.supportFragmentManager, 2, 500L, 0, 77L)
        // In PAUSED looper mode the show transaction only commits when the main looper is idled,
        // so the fragment and its view exist only after this call.
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.supportFragmentManager.findFragmentByTag("MiniGameListDialog")!!.requireView()
            .findViewById<RecyclerView>(R.id.rvGameList)
        // takeIf yields null until both rows are bound, so idleUntil keeps idling until the list
        // reply has been applied.
        idleUntil { list.adapter?.itemCount?.takeIf { it == 2 } }
        // The recorded body wraps the fields the dialog sent in a "request" object.
        val request = JSONObject(server.request(listPath, 1000)!!.text()).getJSONObject("request")
        assertEquals(2, request.getInt("source"))
        assertEquals(77L, request.getLong("anchorUserId"))

        // RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Ludo", second.findViewById<TextView>(R.id.tvGameName).text.toString())
        // Tapping the second row (Ludo, playWayId 12) triggers the prepare call.
        second.performClick()
        idleUntil { started.firstOrNull() }
        val prepare = JSONObject(server.request(preparePath, 1000)!!.text()).getJSONObject("request")
        assertEquals(12L, prepare.getLong("gameId"))
        assertEquals(1234L, prepare.getLong("optUserId"))
        assertEquals(12L, started[0].gameInfo.gameId)
    }

    @After
    fun reset() {
        // Without unregistering, later tests would still deliver events to this finished instance.
        EventBus.getDefault().unregister(this)
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
