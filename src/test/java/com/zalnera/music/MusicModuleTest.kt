/*
 * Reaches the music module through the router and checks its sing tab and detail page against a
 * local server. The server answers the works list as JSON and the trend lookup (op 12368) as
 * protobuf bytes. The tab lists the user's works, and a tapped row starts MusicDetailActivity with
 * the work as a serializable extra. The test then builds that activity from the recorded intent.
 * The trend's counts differ from the list's counts, so the detail page's final counts show that it
 * filled itself from the trend reply.
 */
package com.zalnera.music

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.music.databinding.MusicFragmentMusicDetailBinding
import com.zalnera.music.router.MusicModuleServiceImpl
import com.zalnera.music.ui.activity.MusicDetailActivity
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The music module as the app reaches it: the router registers MusicAppLike for module "music"
 * and hands out the real service (NavBarActivity stops its player, the user page shows its sing
 * tab). The sing tab lists the user's works that the server answers; a tap on a row opens the
 * detail page on that work, which fills itself from the work's trend (op 12368).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MusicModuleTest {

    /**
     * Path of the works list request; it is also used to read back the targetUserId the tab sent.
     */
    private val worksPath = "/com.dordalio.protocol.account.service.AccountService/getUserMusicWorkList"

    @Test
    fun singTabListsTheServersWorksAndARowOpensItsDetailPage() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        // One work, 501, whose relatedTrendId 9001 is the trend the detail page must request.
        server.answer(worksPath, """{"code":0,"data":{"performanceId":"p1","isLastPage":true,"workList":[
            {"workId":501,"userId":77,"workName":"River","songPath":"file:///river.mp3","duration":185,
             "username":"Ann","relatedTrendId":9001,"likeCount":3,"commentCount":1}]}}""")
        // Left as a builder; setMusicWorkInfo takes it as is.
        val work = ZalneRaBusiness.structUserMusicWork.newBuilder().setWorkId(501).setUserId(77).setWorkName("River")
            .setUserName("Ann").setDuration(185)
        // Counts 12 and 4 differ from the list's 3 and 1, so a page still showing 3 or 1 would
        // fail the later assertions.
        server.answerOp(12368, ZalneRaBusiness.ResponsePPUserTrendInfo.newBuilder().setRcode(0)
            .setTrendInfo(ZalneRaBusiness.structPPTrendInfo.newBuilder().setTrendId(9001).setState(2)
                .setLikeCount(12).setCommentCount(4).setMusicWorkInfo(work)
                .setAuthor(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(77).setName("Ann")))
            .build().toByteArray())

        val module = ModuleServiceUtil.MusicService.musicModuleService
        // Fails if the router hands out anything but the module's own implementation.
        assertTrue(module is MusicModuleServiceImpl)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = module.getSingFragment(77L, false)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        // The row appears only after the list reply is bound, hence the wait.
        val row = idleUntil { findById(tab.requireView(), R.id.viewBg) }
        assertEquals(77L, JSONObject(server.request(worksPath, 1000)!!.text()).getJSONObject("request").getLong("targetUserId"))
        row.performClick()
        // Idling lets the click's activity start be recorded on the host.
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric records started intents instead of launching them, so the detail activity is
        // built from this intent below.
        val opened: Intent = shadowOf(host).nextStartedActivity
        assertEquals(MusicDetailActivity::class.java.name, opened.component?.className)
        assertEquals(501L, (opened.getSerializableExtra("key_music") as MusicBean).workId)

        val detail = Robolectric.buildActivity(MusicDetailActivity::class.java, opened).setup().get()
        // The detail layout is the first child of the content view.
        val views = MusicFragmentMusicDetailBinding.bind(detail.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The name is asserted without waiting: it is already set on setup, before the trend
        // reply.
        assertEquals("River", views.tvMusicName.text.toString())
        // The comment count reaches 4 only after the op 12368 reply has been applied.
        idleUntil { views.tvCommentCount.text.toString().takeIf { it == "4" } }
        // The trend request went out as protobuf bytes; parsing them shows it asked for trend
        // 9001.
        val trendRequest = ZalneRaBusiness.RequestPPUserTrendInfo.parseFrom(server.opRequest(12368, 1000)!!.body)
        assertEquals(9001L, trendRequest.trendId)
        assertEquals("12", views.tvLikeCount.text.toString())
        // the page shows the work's name, its play button and its counts on the bottom bar
        OnScreen.showing("the work's name") { views.tvMusicName }
        OnScreen.showing("the play button") { views.tvPlayState }
        OnScreen.showing("the comment count") { views.tvCommentCount }
    }

    /**
     * Depth-first search that returns the first view with the id, the root included, or null.
     */
    private fun findById(root: View, id: Int): View? {
        if (root.id == id) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) findById(root.getChildAt(i), id)?.let { return it }
        }
        return null
    }

    @After
    fun reset() {
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
