/*
 * Drives TrendImmersiveListActivity under Robolectric with a paused main looper.
 * LoopbackHttpServer answers the screen's protobuf requests by op number, and each test checks
 * both what the screen shows and what it sent. Every test sets a signed-in user, queues its
 * answers before the screen that asks for them starts, and builds the host and list activities
 * through ActivityController. It records each controller so reset can tear them down newest first.
 * The trend and page builders give each trend a picture and a voice, and laidOut is exported so
 * the other trend tests can force a layout pass.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.disk.TrendMmkvUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import standin.LoopbackHttpServer
import standin.MainLooperWait.idleUntil
import standin.OnScreen
import java.time.Duration

/**
 * The immersive list as a square card opens it: with the server's immersion switch on, a tap on a
 * voice-and-picture card's picture opens TrendImmersiveListActivity (TrendPageHelper.openTrend).
 * The list asks for the trend (op 12368), shows it first (its author, text, like and comment bar on the
 * screen), then pages in more trends (op 12417,
 * request type 4) without the one already shown; the like button sends op 12372. Another user's
 * deleted trend (state 3) closes the page with its toast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TrendImmersiveListActivityTest {

    private val server = LoopbackHttpServer.app()
    /**
     * Holds every controller built in a test, host first, so reset can pause, stop and destroy
     * them in reverse.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()

    @Test
    fun aPictureCardOpensTheListOfTheServersTrendsAndItsLikeIsSent() {
        LoginUserInfoUtil.setUserId(1234L)
        // The square's own page answer has the immersion switch on, which the picture tap below
        // needs in order to open the immersive list.
        server.answerOp(12417, page(true, trend(9001, "Sunny walk by the river", "Ann")))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { controllers.add(it) }.get()
        // commitNow attaches the square fragment synchronously, so its views exist before the
        // looper is idled.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ModuleServiceUtil.TrendService.trendModuleService.getTrendSquareWrapFragment()!!).commitNow()
        // A RecyclerView binds no rows until it is measured and laid out, so each poll lays the
        // square out at 1080 x 1920 and waits for a row with a picture.
        val square = idleUntil {
            host.findViewById<RecyclerView>(R.id.rvTrendSquare)?.takeIf { laidOut(it).findViewById<View>(R.id.iv_pic) != null }
        }
        square.findViewById<View>(R.id.iv_pic).performClick()
        // The host's shadow records started intents instead of launching them; open then builds
        // the list activity from the recorded intent.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TrendImmersiveListActivity::class.java.name, intent.component!!.className)

        // Both answers are queued before the list is built. The second page repeats trend 9001
        // next to 9002.
        server.answerOp(12368, ZalneRaBusiness.ResponsePPUserTrendInfo.newBuilder().setRcode(0)
            .setTrendInfo(trend(9001, "Sunny walk by the river", "Ann")).build().toByteArray())
        server.answerOp(12417, page(false, trend(9001, "Sunny walk by the river", "Ann"), trend(9002, "Rain on the lake", "Bob")))
        val list = open(intent)
        val pager = list.findViewById<ViewPager2>(R.id.viewPager)
        // Exactly 2 items shows that the repeated trend was not listed twice: 1 trend shown first,
        // plus 2 paged, minus the 1 duplicate, gives 2.
        idleUntil { pager.adapter!!.itemCount.takeIf { it == 2 } }
        // last() picks the list's own request, because the square also sent op 12417 before the
        // tap and that request is on the record too.
        val asked = server.requests().filter { it.path == "/op/12417" }.last()
        assertEquals(4, ZalneRaBusiness.RequestPPFollowUserTrendList.parseFrom(asked.body).requestType)
        assertEquals(9001L, ZalneRaBusiness.RequestPPUserTrendInfo.parseFrom(server.opRequest(12368, 1000)!!.body).trendId)
        // idleFor(20 ms) advances the paused clock as well as running tasks, so delayed posts can
        // run. The pager's child 0 is its inner RecyclerView, and that view's child 0 is the first
        // page.
        val page = idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            (pager.getChildAt(0) as RecyclerView).getChildAt(0)?.takeIf { textView(it, "Sunny walk by the river") != null }
        }
        // the page's author and text over its bottom, the like in the end column, the comment bar, as the window lays them out
        OnScreen.showing("the trend's text") { textView(page, "Sunny walk by the river") }
        OnScreen.showing("its author") { textView(page, "Ann") }
        OnScreen.showing("its like button") { page.findViewById<View>(R.id.ivLikeIcon) }
        OnScreen.showing("the comment bar") { page.findViewById<View>(R.id.clFakeEditTextLayout) }

        // The like answer is queued before the tap, so the request the click sends finds it.
        server.answerOp(12372, ZalneRaBusiness.ResponseLikeOperation.newBuilder().setRcode(0).build().toByteArray())
        page.findViewById<View>(R.id.ivLikeIcon).performClick()
        // opRequest with a short wait is polled under idleUntil, which keeps the looper running
        // until the like request is recorded.
        val like = ZalneRaBusiness.RequestLikeOperation.parseFrom(idleUntil { server.opRequest(12372, 50) }.body)
        assertEquals(9001L, like.trendId)
        assertEquals(1, like.operation)
    }

    @Test
    fun anotherUsersDeletedTrendClosesTheListWithItsToast() {
        LoginUserInfoUtil.setUserId(1234L)
        // The trend comes back with state 3 and an author of 9001 - 8900 = 101, not the signed-in
        // 1234, which is the case in which the list closes.
        server.answerOp(12368, ZalneRaBusiness.ResponsePPUserTrendInfo.newBuilder().setRcode(0)
            .setTrendInfo(trend(9001, "Sunny walk by the river", "Ann").setState(3)).build().toByteArray())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { controllers.add(it) }.get()
        // start only fires the intent from the host; open builds the activity from that recorded
        // intent.
        TrendImmersiveListActivity.start(host, 9001L, 0)
        val list = open(shadowOf(host).nextStartedActivity)
        // Waits until the list marks itself finishing; the extra idle then runs the remaining
        // posted work before the toast is read.
        idleUntil { list.isFinishing.takeIf { it } }
        shadowOf(Looper.getMainLooper()).idle()
        // The toast carries its own view, so its text is read from that view's tvContent.
        assertEquals(list.getString(R.string.social_trendinfo_had_delected), ShadowToast.getLatestToast().view!!
            .findViewById<TextView>(com.zentezo.zalnera.standard.toast.R.id.tvContent).text.toString())
    }

    /**
     * Builds and sets up the activity from an intent and registers its controller for teardown.
     */
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(TrendImmersiveListActivity::class.java, intent).setup().also { controllers.add(it) }.get()

    /**
     * Returns a builder, not a message, so a caller can change a field (as with setState(3))
     * before building. The author id is id - 8900, giving 101 for 9001 and 102 for 9002.
     */
    private fun trend(id: Long, text: String, author: String) = ZalneRaBusiness.structPPTrendInfo.newBuilder()
        .setTrendId(id).setType(4).setState(2).setContent(text).setTimestamp(System.currentTimeMillis())
        .addTrendImages(LZModelsPtlbuf.detailImage.newBuilder().setUrl("/p$id.png").setAspect(1f))
        .setTrendAudio(ZalneRaBusiness.structPPTrendCommonMedia.newBuilder().setUrl("/v$id.aac").setDuration(6))
        .setAuthor(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(id - 8900).setName(author))

    /**
     * Serialises one answer page that is always marked as the last page; immersive sets the switch
     * the square's card reads.
     */
    private fun page(immersive: Boolean, vararg trends: ZalneRaBusiness.structPPTrendInfo.Builder) =
        ZalneRaBusiness.ResponsePPFollowUserTrendList.newBuilder().setRcode(0).setIsLastPage(true)
            .setImmersionTrendSwitch(immersive).addAllTrendList(trends.map { it.build() }).build().toByteArray()

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. Only
     * that view's own visibility is checked, not its parents'.
     */
    private fun textView(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.visibility == View.VISIBLE) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @After
    fun reset() {
        // runCatching keeps a failing teardown step on one controller from skipping the rest or
        // failing the test.
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Runs the work the destroys posted before the shared state below is reset.
        shadowOf(Looper.getMainLooper()).idle()
        // Puts the stored slide-guide flag back to false for the next test.
        TrendMmkvUtils.setShowImmersiveListSlideGuide(false)
        server.reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}

/** Measures and lays out a view (a list, a page) at 1080 x 1920, so its rows are bound; the trend tests share it. */
internal fun <T : View> laidOut(view: T): T {
    // EXACTLY specs fix the size whatever the view's layout params are, so even a view not
    // attached to a window gets a full 1080 x 1920 pass.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
    return view
}
