/*
 * Checks the square tab's followed page. The test queues one trend on op 12417, attaches the
 * square wrap fragment to a plain host, turns its ViewPager2 to page 1, and waits for
 * FollowedTrendListFragment among the tab's child fragments. It then waits for the page's list to
 * hold items, finds the row that shows the trend's text, and checks the author in that same row.
 * Last, it reads the page's refresh request from the server's record and checks its freshType.
 */
package com.zentezo.zalnera.trend.ui.fragment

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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.OnScreen
import standin.MainLooperWait.idleUntil

/**
 * The square tab's second page, the followed users' trends (FollowedTrendListFragment): shown, it
 * refreshes from the server (op 12417, fresh type 1, no request type) and lists each trend with its
 * text and author.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FollowedTrendListFragmentTest {

    private val server = LoopbackHttpServer.app()

    @Test
    fun theFollowedPageListsTheServersTrendsWithTextAndAuthor() {
        LoginUserInfoUtil.setUserId(1234L)
        // Queued before the tab is attached, so the followed page's refresh finds it.
        server.answerOp(12417, ZalneRaBusiness.ResponsePPFollowUserTrendList.newBuilder().setRcode(0).setIsLastPage(true)
            .addTrendList(ZalneRaBusiness.structPPTrendInfo.newBuilder().setTrendId(9001).setType(8).setState(2)
                .setContent("Sunny walk by the river").setTimestamp(System.currentTimeMillis())
                .setAuthor(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(77).setName("Ann")))
            .build().toByteArray())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ModuleServiceUtil.TrendService.trendModuleService.getTrendSquareWrapFragment()!!
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Passing false moves straight to page 1, with no scroll animation left to run.
        host.findViewById<ViewPager2>(R.id.homeTrendViewPager).setCurrentItem(1, false)

        // The pager's pages are child fragments of the tab, not of the host.
        val followed = idleUntil { tab.childFragmentManager.fragments.filterIsInstance<FollowedTrendListFragment>().firstOrNull() }
        val list = idleUntil {
            followed.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // the trend's row shows on the page as the screen lays it out
        val row = OnScreen.showing("the trend's row") {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { textView(it, "Sunny walk by the river") != null }
        }
        assertNotNull(textView(row, "Ann"))
        // The square's other page can also send op 12417. Keeping the last request without a
        // request type leaves the followed page's refresh, whose freshType must be 1.
        val asked = server.requests().filter { it.path == "/op/12417" }
            .map { ZalneRaBusiness.RequestPPFollowUserTrendList.parseFrom(it.body) }.last { !it.hasRequestType() }
        assertEquals(1, asked.freshType)
        // The host is finished inside the test; reset then idles once, so the work the finish
        // posts runs before the server is reset.
        host.finish()
    }

    private fun textView(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.visibility == View.VISIBLE) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @After
    fun reset() {
        shadowOf(Looper.getMainLooper()).idle()
        server.reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
