/*
 * Serves a one-trend list for op 12417, adds the trend square fragment from the router's trend
 * service to a plain FragmentActivity, clicks the cover of the list's laid-out video row and waits
 * for the fragment tagged TrendDraggedVideoDialog to have a view. The trend is built with protobuf
 * builders and served as bytes; its author and content are the texts the viewer must show. reset()
 * idles the main looper, clears the server's answers and signs the user out after the test.
 */
package com.zentezo.zalnera.trend.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.ui.activity.laidOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.MainLooperWait.idleUntil

/**
 * The video viewer as the square's video card opens it (immersion switch off): a tap on the card's
 * cover shows TrendDraggedVideoDialog with the trend's author and text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TrendDraggedVideoDialogTest {

    /**
     * One server for the test class; answers set in a test last until reset() clears them.
     */
    private val server = LoopbackHttpServer.app()

    @Test
    fun aVideoCardsCoverOpensTheViewerWithAuthorAndText() {
        // Signed in as user 1234 before the square loads its list; reset() sets the id back to 0.
        LoginUserInfoUtil.setUserId(1234L)
        server.answerOp(12417, ZalneRaBusiness.ResponsePPFollowUserTrendList.newBuilder().setRcode(0).setIsLastPage(true)
            .addTrendList(ZalneRaBusiness.structPPTrendInfo.newBuilder().setTrendId(9001).setType(5).setState(2)
                .setContent("Waves at dusk").setTimestamp(System.currentTimeMillis())
                .setTrendVideo(ZalneRaBusiness.structPPTrendCommonMedia.newBuilder().setUrl("/v.mp4").setThumbnail("/t.png").setDuration(9))
                .setAuthor(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(77).setName("Ann")))
            .build().toByteArray())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so the lookup for rvTrendSquare can begin straight
        // after.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ModuleServiceUtil.TrendService.trendModuleService.getTrendSquareWrapFragment()!!).commitNow()
        // The lookup yields null while rvTrendSquare is absent; idleUntil gives back a non-null
        // cover, which is why it is clicked without a null check.
        val cover = idleUntil { host.findViewById<RecyclerView>(R.id.rvTrendSquare)?.let { laidOut(it).findViewById<View>(R.id.ivVideo) } }
        cover.performClick()

        // Finds the viewer by its fragment tag and waits until it has a view holding tv_name and
        // tv_content.
        val viewer = idleUntil { host.supportFragmentManager.findFragmentByTag("TrendDraggedVideoDialog")?.view }
        assertEquals("Ann", viewer.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Waves at dusk", viewer.findViewById<TextView>(R.id.tv_content).text.toString())
        host.finish()
    }

    @After
    fun reset() {
        // Runs main-looper tasks left from the test before the server's answers are cleared and
        // the user id returns to 0.
        shadowOf(Looper.getMainLooper()).idle()
        server.reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
