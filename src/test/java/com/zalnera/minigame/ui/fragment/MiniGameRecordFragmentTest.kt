/*
 * Opens another user's game record page through the mini-game module service and checks it against
 * canned server answers. One test expects a game row, the other expects the empty hint. The page
 * asks for the user's record switches first, then for that user's games. The tests wait on the
 * total record list view until the server's data is drawn, then read back the requests the page
 * sent. reset clears the server's answers and the user id.
 */
package com.zalnera.minigame.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.minigame.R
import com.zalnera.minigame.ui.widget.MiniGameRecordPageView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.MainLooperWait.idleUntil

/**
 * Another user's game record page against the server: it asks for the user's record switches and,
 * the total record being public, lists the games the server gives for the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MiniGameRecordFragmentTest {

    /**
     * Ends in a slash so that each method name can be appended directly.
     */
    private val service = "/com.dordalio.protocol.interact.service.RoomGameService/"

    @Test
    fun anotherUsersPublicTotalRecordListsTheServersGames() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        // With these switch values, the page goes on to request and show the total record.
        server.answer(service + "getSmallGameBattleSwitch", """{"code":0,"data":{"battleSwitch":true,"recordSwitch":false}}""")
        server.answer(service + "getSmallGameBattle", """{"code":0,"data":{"battles":[
            {"name":"Ludo","battleCount":9,"winCount":4,"winRate":"44%"}],"totalCount":1,"lastPage":true}}""")

        // The fragment comes from the module service for user 9; !! fails the test if the service
        // returns none.
        val fragment = ModuleServiceUtil.MiniGameService.miniGameModuleService.getMiniGameRecordFragment(9L)!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val total = (fragment.requireView() as MiniGameRecordPageView).totalRecordListView
        // Measure and layout are repeated on every poll, because the rows only exist after the
        // reply arrives and a later layout pass creates them.
        idleUntil {
            total.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            total.layout(0, 0, 1080, 1920)
            total.findViewById<TextView>(R.id.tvGameName)?.takeIf { it.text.toString() == "Ludo" }
        }
        // The user id given to getMiniGameRecordFragment, 9, is sent as targetUserId in both
        // requests.
        assertEquals(9L, JSONObject(server.request(service + "getSmallGameBattleSwitch", 1000)!!.text()).getJSONObject("request").getLong("targetUserId"))
        val records = JSONObject(server.request(service + "getSmallGameBattle", 1000)!!.text()).getJSONObject("request")
        // The record request's type field must be 1.
        assertEquals(1, records.getInt("type"))
        assertEquals(9L, records.getLong("targetUserId"))
    }

    @Test
    fun anotherUsersPublicTotalRecordWithNoGamesShowsTheEmptyHint() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answer(service + "getSmallGameBattleSwitch", """{"code":0,"data":{"battleSwitch":true,"recordSwitch":false}}""")
        // An empty battles list with lastPage true is a successful first page with nothing in it.
        server.answer(service + "getSmallGameBattle", """{"code":0,"data":{"battles":[],"totalCount":0,"lastPage":true}}""")

        val fragment = ModuleServiceUtil.MiniGameService.miniGameModuleService.getMiniGameRecordFragment(9L)!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val total = (fragment.requireView() as MiniGameRecordPageView).totalRecordListView
        val tip = activity.getString(R.string.minigame_record_total_empty_tip)
        // a successful first page with no games shows the empty hint
        idleUntil { total.shownText(tip) }
    }

    /**
     * Searches depth-first for a visible TextView with exactly this text. Any view that is not
     * VISIBLE cuts off its whole subtree, so a hint inside a hidden parent doesn't count.
     */
    private fun View.shownText(text: String): View? = when {
        visibility != View.VISIBLE -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shownText(text) }
        else -> null
    }

    @After
    fun reset() {
        // Leaves no answers or user id behind for the next test.
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
