/*
 * All four tests open LiveTradeRankActivity for live 31 and radio 47 through open(), stub ops 376
 * and 159 on the loopback server, and find the two fragments among the activity's fragments by
 * type. Rows are counted through rows(), so the loading footer never counts. idleUntil pumps the
 * main looper until its lambda returns a value, so each wait names the exact row count that marks
 * a finished load. reset clears the server and both TradeRankCache lists after each test.
 */
package com.dorvinia.cylavik.livebusiness.litchi

import android.view.View
import android.view.ViewGroup
import android.widget.HeaderViewListAdapter
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.litchi.cache.TradeRankCache
import com.dorvinia.cylavik.livebusiness.litchi.fragments.LiveContributeRankFragment
import com.dorvinia.cylavik.livebusiness.litchi.fragments.LiveIncomeRankFragment
import com.dorvinia.cylavik.protocol.LZLivePtlbuf
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf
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
 * The live's trade rank: its income page asks for the live's trade records (op 376) and its
 * contribution page for the radio's top fans (op 159), each listing what the server answers. An
 * income page that is not the last asks for the next from where it ended and adds it below. A
 * page whose request is dropped shows the network error; a tap on it asks again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveTradeRankActivityTest {

    @Test
    fun bothPagesListWhatTheServerAnswersForTheLiveAndItsRadio() {
        val server = LoopbackHttpServer.app()
        // isLastPage 1 means no further page is asked for; the two records give the income list
        // two rows.
        server.answerOp(376, LZLivePtlbuf.ResponseLiveTradeRecords.newBuilder().setRcode(0).setIsLastPage(1)
            .addRecords(LZModelsPtlbuf.tradeRecord.newBuilder().setContent("rose").setAmount(5).setTime(1_700_000_000L))
            .addRecords(LZModelsPtlbuf.tradeRecord.newBuilder().setContent("car").setAmount(300).setTime(1_700_000_100L))
            .build().toByteArray())
        // One rank gives the contribution list one row.
        server.answerOp(159, LZSocialSendMsgPtlbuf.ResponsePropFansOfferRanks.newBuilder().setRcode(0)
            .addRanks(LZModelsPtlbuf.userPropRank.newBuilder().setUserName("Mia").setPropCount(250))
            .build().toByteArray())

        val page = open()
        // firstOrNull and the nullable list() let the wait pass through the time before the
        // fragment and its view exist; takeIf holds the wait until exactly two rows are shown.
        val income = idleUntil { listOf<LiveIncomeRankFragment>(page).firstOrNull()?.list()?.takeIf { it.rows().count == 2 } }
        val contribute = idleUntil { listOf<LiveContributeRankFragment>(page).firstOrNull()?.list()?.takeIf { it.rows().count == 1 } }

        // opRequest waits up to 1000 ms for the recorded request. Its body carries the ids from
        // the intent: live 31 for op 376 and radio 47 for op 159.
        assertEquals(31L, LZLivePtlbuf.RequestLiveTradeRecords.parseFrom(server.opRequest(376, 1000)!!.body).liveId)
        assertEquals(47L, LZSocialSendMsgPtlbuf.RequestPropFansOfferRanks.parseFrom(server.opRequest(159, 1000)!!.body).radioId)
        assertEquals(View.VISIBLE, (income.parent as View).visibility)
        // A null convertView makes the adapter build a fresh row.
        val row = contribute.rows().getView(0, null, contribute)
        assertEquals("Mia", row.findViewById<TextView>(R.id.live_contribute_user_name).text.toString())
        // Ranks are shown counting from 1.
        assertEquals("1", row.findViewById<TextView>(R.id.live_contribute_index).text.toString())
    }

    @Test
    fun aDroppedRequestShowsTheNetworkErrorAndATapAsksAgain() {
        // No answer is stubbed for op 376 before the page opens, so the first request goes
        // unanswered and the error view is expected.
        val server = LoopbackHttpServer.app()
        val page = open()
        val fragment = listOf<LiveIncomeRankFragment>(page).first()
        val error = fragment.requireView().findViewById<View>(R.id.net_error_view)
        idleUntil { error.takeIf { it.visibility == View.VISIBLE } }

        // The answer is installed only after the error shows, so only the retry gets it.
        server.answerOp(376, LZLivePtlbuf.ResponseLiveTradeRecords.newBuilder().setRcode(0).setIsLastPage(1)
            .addRecords(LZModelsPtlbuf.tradeRecord.newBuilder().setContent("rose").setAmount(5))
            .build().toByteArray())
        error.performClick()
        idleUntil { fragment.list()?.takeIf { it.rows().count == 1 } }
        // Once the retried page has loaded, the error view is hidden again.
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun aPageThatIsNotTheLastAsksForTheNextOneFromWhereItEnded() {
        val server = LoopbackHttpServer.app()
        // answerOpOnce serves only the first request: it is not the last page and it ends at "p1".
        // Later requests get the answerOp reply, which is the last page, so exactly two requests
        // are made.
        server.answerOpOnce(376, LZLivePtlbuf.ResponseLiveTradeRecords.newBuilder().setRcode(0).setIsLastPage(0).setPerformanceId("p1")
            .addRecords(LZModelsPtlbuf.tradeRecord.newBuilder().setContent("rose").setAmount(5))
            .build().toByteArray())
        server.answerOp(376, LZLivePtlbuf.ResponseLiveTradeRecords.newBuilder().setRcode(0).setIsLastPage(1)
            .addRecords(LZModelsPtlbuf.tradeRecord.newBuilder().setContent("car").setAmount(300))
            .build().toByteArray())
        val page = open()
        // The first request carries no performance id, since no page has ended before it;
        // opRequest waits up to 5000 ms for it.
        assertEquals("", LZLivePtlbuf.RequestLiveTradeRecords.parseFrom(server.opRequest(376, 5000)!!.body).performanceId)

        val fragment = listOf<LiveIncomeRankFragment>(page).first()
        // Two rows means the second page was added below the first.
        idleUntil { fragment.list()?.takeIf { it.rows().count == 2 } }
        val asked = server.requests().filter { it.path == "/op/376" }
        assertEquals(2, asked.size)
        // The second request resumes from "p1", the id the first page ended with.
        assertEquals("p1", LZLivePtlbuf.RequestLiveTradeRecords.parseFrom(asked[1].body).performanceId)
    }

    @Test
    fun anIncomeRowSizesTheLevelBadgeOfItsUser() {
        val server = LoopbackHttpServer.app()
        // One level with aspect 2 drives the badge size checked below.
        server.answerOp(376, LZLivePtlbuf.ResponseLiveTradeRecords.newBuilder().setRcode(0).setIsLastPage(1)
            .addRecords(LZModelsPtlbuf.tradeRecord.newBuilder().setContent("rose").setAmount(5)
                .setUserLevels(LZModelsPtlbuf.userLevels.newBuilder()
                    .addLevels(LZModelsPtlbuf.userLevel.newBuilder().setLevel(3).setCover("https://img.example/level3.png").setAspect(2f))))
            .build().toByteArray())
        val page = open()
        val income = idleUntil { listOf<LiveIncomeRankFragment>(page).firstOrNull()?.list()?.takeIf { it.rows().count == 1 } }
        val row = income.rows().getView(0, null, income)
        // The badge is the first child of the row's level layout.
        val badge = row.findViewById<ViewGroup>(R.id.live_income_level_layout).getChildAt(0)
        // 16dp high, and 16dp over the level's aspect wide
        assertEquals(ViewUtils.dpToPx(8f), badge.layoutParams.width)
        assertEquals(ViewUtils.dpToPx(16f), badge.layoutParams.height)
    }

    /**
     * The two ids are read back from the requests as live 31 and radio 47.
     */
    private fun open(): LiveTradeRankActivity {
        val intent = LiveTradeRankActivity.intentFor(RuntimeEnvironment.getApplication(), 31L, 47L)
        return Robolectric.buildActivity(LiveTradeRankActivity::class.java, intent).setup().get()
    }

    /**
     * Inside this class, this listOf shadows the standard one; the reified type filters the
     * activity's fragments down to one fragment class.
     */
    private inline fun <reified T : Fragment> listOf(page: LiveTradeRankActivity): List<T> =
        page.supportFragmentManager.fragments.filterIsInstance<T>()

    /**
     * Returns null until the fragment's view exists; the waits rely on that null to keep idling.
     */
    private fun Fragment.list(): ListView? = view?.findViewById(R.id.list_view)

    /** The page's own rows, the list's loading footer left out. */
    private fun ListView.rows(): ListAdapter = (adapter as HeaderViewListAdapter).wrappedAdapter

    @After
    fun reset() {
        LoopbackHttpServer.app().reset()
        // Emptying both caches keeps rows from one test from meeting another test's row count.
        TradeRankCache.clearIncomeRecords()
        TradeRankCache.clearContributeRanks()
    }
}
