package com.zentezo.zalnera.trend.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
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

/**
 * The home screen's trend square tab as a release start hands it out (the router registers
 * TrendAppLike; the tab asks trendModuleService for its page): the recommended square asks the
 * server for its trends (op 12417) and lists each with its text and its author; a tap on a card
 * opens that trend's detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TrendSquareTabTest {

    @Test
    fun squareTabListsTheServersTrendsWithTextAndAuthor() {
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answerOp(12417, ZalneRaBusiness.ResponsePPFollowUserTrendList.newBuilder().setRcode(0).setIsLastPage(true)
            .addTrendList(ZalneRaBusiness.structPPTrendInfo.newBuilder().setTrendId(9001).setType(8).setState(2)
                .setContent("Sunny walk by the river").setTimestamp(System.currentTimeMillis())
                .setAuthor(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(77).setName("Ann")))
            .build().toByteArray())

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ModuleServiceUtil.TrendService.trendModuleService.getTrendSquareWrapFragment()!!
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        val list = idleUntil {
            host.findViewById<RecyclerView>(R.id.rvTrendSquare)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        val request = ZalneRaBusiness.RequestPPFollowUserTrendList.parseFrom(server.opRequest(12417, 1000)!!.body)
        assertEquals(1, request.freshType)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // under the square's header (topics, programs), the trend's card
        val row = list.findViewById<View>(R.id.trendTextItemView)
        assertNotNull(textView(row, "Sunny walk by the river"))
        assertNotNull(textView(row, "Ann"))

        // a tap on the card opens the trend's detail
        (row as ViewGroup).getChildAt(0).performClick()
        val detail = shadowOf(host).nextStartedActivity
        assertEquals(TrendInfoActivity::class.java.name, detail.component!!.className)
        assertEquals(9001L, detail.getLongExtra(TrendInfoActivity.keyTrendId, 0L))
    }

    private fun textView(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.visibility == View.VISIBLE) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun <T> idleUntil(found: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(50)
        }
        return found() ?: throw AssertionError("nothing came within 20 s")
    }

    @After
    fun reset() {
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
