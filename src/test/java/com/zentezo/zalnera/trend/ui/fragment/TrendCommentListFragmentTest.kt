/*
 * Opens TrendImmersiveListActivity for one trend with a picture and a comment count of 1. Op 12368
 * answers with the trend, op 12417 with an empty last page, and op 12369 with one comment by Bob.
 * Each test taps the page's tvCommentCount to bring up TrendCommentListFragment. The first test
 * checks that the sheet lists the comment and its author and that it asked for trend 9001. The
 * second test taps the comment and expects the editor's hint to name Bob, then drags the list and
 * expects the plain hint back. Each test finishes the immersive activity itself.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.disk.TrendMmkvUtils
import com.zentezo.zalnera.trend.ui.activity.TrendImmersiveListActivity
import com.zentezo.zalnera.trend.ui.activity.laidOut
import com.zentezo.zalnera.trend.ui.view.TrendEmojiMsgEditor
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
 * The comment sheet (TrendCommentListFragment) as the immersive list's comment button opens it
 * (trendModuleService.startTrendCommentListPageFromMusic): it asks for the trend's comments
 * (op 12369) and lists them with their authors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TrendCommentListFragmentTest {

    private val server = LoopbackHttpServer.app()

    @Test
    fun theImmersiveListsCommentButtonOpensTheTrendsComments() {
        LoginUserInfoUtil.setUserId(1234L)
        server.answerOp(12368, ZalneRaBusiness.ResponsePPUserTrendInfo.newBuilder().setRcode(0)
            .setTrendInfo(ZalneRaBusiness.structPPTrendInfo.newBuilder().setTrendId(9001).setType(4).setState(2)
                .setContent("Sunny walk by the river").setCommentCount(1).setTimestamp(System.currentTimeMillis())
                .addTrendImages(LZModelsPtlbuf.detailImage.newBuilder().setUrl("/p.png").setAspect(1f))
                .setAuthor(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(77).setName("Ann")))
            .build().toByteArray())
        // The empty page adds nothing, which the wait for exactly 1 item relies on.
        server.answerOp(12417, ZalneRaBusiness.ResponsePPFollowUserTrendList.newBuilder().setRcode(0).setIsLastPage(true).build().toByteArray())
        server.answerOp(12369, ZalneRaBusiness.ResponsePPUserTrendComments.newBuilder().setRcode(0).setIsLastPage(true)
            .addComments(ZalneRaBusiness.structPPTrendComment.newBuilder().setId(501).setContent("Lovely light")
                .setCreateTime(System.currentTimeMillis()).setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(88).setName("Bob")))
            .build().toByteArray())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TrendImmersiveListActivity.start(host, 9001L, 0)
        val immersive = Robolectric.buildActivity(TrendImmersiveListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pager = immersive.findViewById<ViewPager2>(R.id.viewPager)
        // Exactly 1 item: the trend from op 12368, with nothing added from the empty page.
        idleUntil { pager.adapter!!.itemCount.takeIf { it == 1 } }
        // The pager's child 0 is its inner RecyclerView; laying it out binds the first page, so
        // its comment count view exists to be clicked.
        laidOut(pager.getChildAt(0) as RecyclerView).getChildAt(0).findViewById<View>(R.id.tvCommentCount).performClick()

        // as? yields null until the sheet is added under its tag, so the poll keeps going.
        val sheet = idleUntil { immersive.supportFragmentManager.findFragmentByTag("TrendCommentListFragment") as? TrendCommentListFragment }
        val comments = idleUntil {
            // The sheet's list is laid out on each poll, because its rows are bound only by a
            // layout pass.
            sheet.view?.findViewById<RecyclerView>(R.id.rvCommentList)?.takeIf { textView(laidOut(it), "Lovely light") != null }
        }
        // The !! fails the test if the author is not shown; the result is not used otherwise.
        textView(comments, "Bob")!!
        assertEquals(9001L, ZalneRaBusiness.RequestPPUserTrendComments.parseFrom(server.opRequest(12369, 1000)!!.body).trendId)
        immersive.finish()
    }

    @Test
    fun aTappedCommentIsRepliedToAndADragDropsTheReply() {
        LoginUserInfoUtil.setUserId(1234L)
        server.answerOp(12368, ZalneRaBusiness.ResponsePPUserTrendInfo.newBuilder().setRcode(0)
            .setTrendInfo(ZalneRaBusiness.structPPTrendInfo.newBuilder().setTrendId(9002).setType(4).setState(2)
                .setContent("Rain at dusk").setCommentCount(1).setTimestamp(System.currentTimeMillis())
                .addTrendImages(LZModelsPtlbuf.detailImage.newBuilder().setUrl("/p.png").setAspect(1f))
                .setAuthor(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(77).setName("Ann")))
            .build().toByteArray())
        server.answerOp(12417, ZalneRaBusiness.ResponsePPFollowUserTrendList.newBuilder().setRcode(0).setIsLastPage(true).build().toByteArray())
        server.answerOp(12369, ZalneRaBusiness.ResponsePPUserTrendComments.newBuilder().setRcode(0).setIsLastPage(true)
            .addComments(ZalneRaBusiness.structPPTrendComment.newBuilder().setId(502).setContent("Lovely light")
                .setCreateTime(System.currentTimeMillis()).setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(88).setName("Bob")))
            .build().toByteArray())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TrendImmersiveListActivity.start(host, 9002L, 0)
        val immersive = Robolectric.buildActivity(TrendImmersiveListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pager = immersive.findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { pager.adapter!!.itemCount.takeIf { it == 1 } }
        laidOut(pager.getChildAt(0) as RecyclerView).getChildAt(0).findViewById<View>(R.id.tvCommentCount).performClick()
        val sheet = idleUntil { immersive.supportFragmentManager.findFragmentByTag("TrendCommentListFragment") as? TrendCommentListFragment }
        val comments = idleUntil {
            sheet.view?.findViewById<RecyclerView>(R.id.rvCommentList)?.takeIf { textView(laidOut(it), "Lovely light") != null }
        }
        // The editor's text field, whose hint the tap and the drag below change.
        val editor = sheet.requireView().findViewById<TrendEmojiMsgEditor>(R.id.emojiMsgEditor).editText

        // Clicks the first row, the one comment, by Bob.
        comments.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Reply to Bob", editor.hint.toString())
        // Both events share the down time. The move comes 50 ms later and 100 px higher (y from
        // 200 to 100), and both are fed straight to the list's onTouchEvent.
        val down = SystemClock.uptimeMillis()
        comments.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50f, 200f, 0))
        comments.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 50f, 100f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // Once the reply is dropped, the plain hint returns.
        assertEquals("Write a comment", editor.hint.toString())
        immersive.finish()
    }

    /**
     * Returns the first visible TextView with exactly this text in a depth-first walk, or null if
     * there is none.
     */
    private fun textView(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.visibility == View.VISIBLE) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @After
    fun reset() {
        // Idles first, so work posted by the finished activity runs before the shared state is
        // cleared.
        shadowOf(Looper.getMainLooper()).idle()
        // Puts the stored slide-guide flag back to false for the next test.
        TrendMmkvUtils.setShowImmersiveListSlideGuide(false)
        server.reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
