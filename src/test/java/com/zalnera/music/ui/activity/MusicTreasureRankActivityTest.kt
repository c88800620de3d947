/*
 * Drives the treasure rank screen against a local HTTP server. openRank scripts the server's
 * answer for the rank path, signs a user in, starts the screen through the music module service
 * from a bare host activity, and binds the layout of the screen that opened. Each test then idles
 * the paused main looper until the list or the empty view reacts, and checks what the client sent.
 * reset clears the server's answers and signs the user out, so the next test starts with neither.
 */
package com.zalnera.music.ui.activity

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioRoomTest.findText
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.music.databinding.MusicActivityTreasureRankBinding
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
import standin.OnScreen
import standin.MainLooperWait.idleUntil

/**
 * The treasure rank (music service `startMusicTreasureRankActivity`, on the page on top): its first
 * page comes from IDL `getSingerMusicRank` with an empty paging id and lists the answered works; a
 * refused answer leaves the list empty and shows the empty view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MusicTreasureRankActivityTest {

    private val rankPath = "/com.dordalio.protocol.content.service.UserContentService/getSingerMusicRank"

    /**
     * The answer is registered before the screen is built, because setup already runs the screen's
     * first request. The started intent is read from the host's shadow, so this works only while
     * the service starts the screen from the activity on top.
     */
    private fun openRank(answer: String): MusicActivityTreasureRankBinding {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        LoopbackHttpServer.app().answer(rankPath, answer)
        val top = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ModuleServiceUtil.MusicService.musicModuleService.startMusicTreasureRankActivity()
        val opened = shadowOf(top).nextStartedActivity
        val rank = Robolectric.buildActivity(MusicTreasureRankActivity::class.java, opened).setup().get()
        // The content frame's first child is the root that the screen inflated, so binding it
        // gives typed access to the list and to the empty layout.
        return MusicActivityTreasureRankBinding.bind(rank.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun rankOpensFromTheMusicServiceAndListsTheServersWorks() {
        // The answer holds one ranked work, "Harbour", with code 0, which the list is expected to
        // show as a row.
        val views = openRank("""{"code":0,"data":{"performanceId":"p2","isLastPage":true,"musicList":[
            {"rank":1,"hotScore":"980","musicInfo":{"workId":601,"userId":77,"workName":"Harbour","username":"Ann","duration":200}}]}}""")
        idleUntil { findText(views.rvTreasureRank, "Harbour") }
        // The recorded body holds the call's arguments under its "request" object, so the paging
        // id is read from there.
        val request = JSONObject(LoopbackHttpServer.app().request(rankPath, 1000)!!.text()).getJSONObject("request")
        assertEquals("", request.optString("performanceId"))
        // Once a row is listed, the empty view stays hidden.
        assertEquals(View.GONE, views.llEmptyLayout.visibility)
        OnScreen.showing("the answered work's row") { findText(views.rvTreasureRank, "Harbour") }
    }

    @Test
    fun aRefusedRankShowsTheEmptyView() {
        // A nonzero code with no data at all is the refused answer.
        val views = openRank("""{"code":1,"msg":"no"}""")
        idleUntil { views.llEmptyLayout.takeIf { it.visibility == View.VISIBLE } }
        OnScreen.showing("the empty view") { views.llEmptyLayout }
        // The `!!` fails the test if no rank request was recorded, so the empty view must follow a
        // call that was sent and refused.
        LoopbackHttpServer.app().request(rankPath, 1000)!!
    }

    @After
    fun reset() {
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
