/*
 * Drives the trend square tab through its hot-topic header against the loopback server. Setup
 * registers two answers: the topics path gets two topics and op 12417 gets one trend. It then
 * attaches the tab that the trend module service hands out to a bare activity. Each test waits on
 * the paused main looper until the header's first topic cell shows "#Rivers", then taps the cell
 * or the topics entrance. It finds the opened sheet by its fragment tag in a recursive walk of the
 * fragment tree and checks the requests the server recorded.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.zalnera.itnet.ITNetConfManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.ui.activity.laidOut
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.OnScreen
import standin.MainLooperWait.idleUntil

/**
 * The trend square's header of hot topics (IDL TrendService/listTrendTopicDetail, source 1): the
 * topic cell shows the answered topic and opens its trends (op 12417, request type 2 with the
 * topic's id); the topics entrance opens the topic list (source 2).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TrendTopicSheetsTest {

    /**
     * The tests match recorded requests with startsWith on this path, so any request whose path
     * begins with it counts as a topic request.
     */
    private val topics = "/com.dordalio.protocol.social.service.TrendService/listTrendTopicDetail"
    private lateinit var server: LoopbackHttpServer
    private lateinit var host: FragmentActivity

    @Before
    fun openSquare() {
        // Set before the tab is built and put back to 0 in reset, so each test starts with the
        // same user id.
        LoginUserInfoUtil.setUserId(1234L)
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        server = LoopbackHttpServer.app()
        // Both answers are registered before the tab exists, so its first requests already find
        // them. The topic answer holds 31 "Rivers" with a description, 32 "Hills" without one, and
        // isLastPage false.
        server.answer(topics, """{"code":0,"data":{"trendTopics":[{"topicId":31,"topicName":"Rivers",
            "topicDesc":"Walks by water"},{"topicId":32,"topicName":"Hills"}],"isLastPage":false}}""")
        // One trend, 9002 by Bo, answers every op 12417 request, both the square's and the topic
        // sheet's.
        server.answerOp(12417, ZalneRaBusiness.ResponsePPFollowUserTrendList.newBuilder().setRcode(0).setIsLastPage(true)
            .addTrendList(ZalneRaBusiness.structPPTrendInfo.newBuilder().setTrendId(9002).setType(8).setState(2)
                .setContent("Mist on the river").setTimestamp(System.currentTimeMillis())
                .setAuthor(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(78).setName("Bo")))
            .build().toByteArray())
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ModuleServiceUtil.TrendService.trendModuleService.getTrendSquareWrapFragment()!!
        // commitNow adds the tab synchronously, but its content still arrives through looper work,
        // which is why each test waits with idleUntil.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
    }

    @Test
    fun headerShowsTheTopicAndItsTapListsTheTopicsTrends() {
        // Waits until the first topic cell is laid out and shows "#Rivers", the first topic's name
        // with a "#" prefix.
        val cell = idleUntil { topicCell()?.takeIf { shown(it, "#Rivers") } }
        // the header asks with source 1 (a late page of an earlier test's topic list may come first)
        assertEquals(true, server.requests().filter { it.path.startsWith(topics) }
            .any { JSONObject(it.text()).getJSONObject("request").getInt("source") == 1 })

        // The tap must open a fragment tagged TopicTrendListFragment, which opened returns only
        // once it has a view.
        cell.performClick()
        val sheet = idleUntil { opened("TopicTrendListFragment") }
        // Waiting for at least one item means the sheet's trend request has been answered.
        val list = idleUntil {
            sheet.view?.findViewById<RecyclerView>(R.id.rvTopicTrend)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // Of all op 12417 requests, the first with requestType 2 is taken; requests with another
        // type are skipped, and first throws if none matches.
        val asked = server.requests().filter { it.path.startsWith("/op/12417") }
            .map { ZalneRaBusiness.RequestPPFollowUserTrendList.parseFrom(it.body) }.first { it.requestType == 2 }
        // 31 is the id of the first answered topic, the one the tapped cell showed.
        assertEquals(31L, asked.topicId)
        // the topic's head and its trend, as the sheet lays them out
        OnScreen.showing("the topic's trend") { row(list, "Mist on the river") }
        // The sheet's title reads "# Rivers", with a space, unlike the header cell's "#Rivers".
        OnScreen.showing("the topic's title") { textView(sheet.requireView(), "# Rivers") }
    }

    @Test
    fun entranceOpensTheTopicList() {
        // The entrance is looked up from the root view of the topic cell, and only after the cell
        // shows "#Rivers", so the header is bound by then.
        val entrance = idleUntil { topicCell()?.takeIf { shown(it, "#Rivers") } }
            .rootView.findViewById<View>(R.id.llTopicsEntrance)
        entrance.performClick()
        val sheet = idleUntil { opened("TrendHotTopicListFragment") }
        val list = idleUntil {
            // At least 2 items means both answered topics are in the list.
            sheet.view?.findViewById<RecyclerView>(R.id.rvHotTopic)?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }
        // The last topic request is the list sheet's own and must ask with source 2; the header's
        // earlier one used source 1.
        assertEquals(2, JSONObject(server.requests().last { it.path.startsWith(topics) }.text())
            .getJSONObject("request").getInt("source"))
        OnScreen.showing("the first topic") { row(list, "# Rivers") }
        OnScreen.showing("the second topic") { row(list, "# Hills") }
    }

    /**
     * Returns null until the square fragment, its view and its list exist. findViewById only
     * searches the list's current children, so the lookup follows the call to laidOut.
     */
    private fun topicCell(): View? = squareFragment()?.view?.findViewById<RecyclerView>(R.id.rvTrendSquare)?.let {
        laidOut(it)
        it.findViewById(R.id.topicItem1)
    }

    /**
     * Searching the whole tree finds the square fragment even when it sits in a child manager of
     * the tab.
     */
    private fun squareFragment(): Fragment? = fragments(host.supportFragmentManager).firstOrNull { it is TrendRecommendSquareFragment }

    /**
     * Matches by tag and only once the fragment has a view, so a sheet still being created is not
     * returned yet.
     */
    private fun opened(tag: String): Fragment? = fragments(host.supportFragmentManager).firstOrNull { it.tag == tag && it.view != null }

    /**
     * Depth-first: each fragment comes before all fragments of its child manager, recursively.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { textView(it, text) != null }

    /**
     * Unlike shown, this ignores visibility and returns the first match in depth-first order, or
     * null.
     */
    private fun textView(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * A view that is not visible rules out its whole subtree, so a match under a hidden parent
     * gives false.
     */
    private fun shown(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is TextView && view.text.toString() == text) return true
        return view is android.view.ViewGroup && (0 until view.childCount).any { shown(view.getChildAt(it), text) }
    }

    @After
    fun reset() {
        // The server instance from app() and the user id outlive each test, so both are reset
        // here.
        LoopbackHttpServer.app().reset()
        LoginUserInfoUtil.setUserId(0L)
    }
}
