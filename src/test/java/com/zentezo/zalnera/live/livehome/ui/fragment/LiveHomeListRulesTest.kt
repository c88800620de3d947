package com.zentezo.zalnera.live.livehome.ui.fragment

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.LiveTabTest
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.livebusiness.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.component.ui.widget.PPEmptyView
import com.zalnera.itnet.ITNetConfManager
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.spider.buried.point.SpiderBuriedPointComponent
import com.zentezo.spider.buried.point.contract.SpiderBuriedPointIContract
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeRecycleView
import com.zentezo.zalnera.live.livehome.utils.ViewMultiStateWrap
import com.zentezo.zalnera.live.service.common.datastore.LivePPHomeTabStorage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.MainLooperWait
import standin.OnScreen
import java.time.Duration

/**
 * The live home's room list (PPHomeV3Fragment -> its tab's LiveHomeListFragmentV2 on
 * HomeLiveRoomViewModel) against the server stand-in: the next page's request carries the first
 * answer's paging state and its rooms append; an empty answer shows the list's empty view on the
 * screen; a dropped request ends the refresh with no rooms. The home's discover button scales in with
 * its exposure and shows at the tab row's end, and a tap asks the list for its match and scales the
 * button out before it hides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveHomeListRulesTest {

    private lateinit var server: LoopbackHttpServer
    private lateinit var home: PPHomeV3Fragment

    @Before
    fun setUp() {
        server = LoopbackHttpServer.app()
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(4321L)
        // the account database is opened once in the JVM and outlives each test's application: the
        // tabs that a test before stored are cleared, so the home starts with none, as on a first start
        LivePPHomeTabStorage.getInstance().clear()
        server.answerOp(12544, LiveTabTest.tabs("hot", "Hot"))
    }

    @After
    fun tearDown() {
        LoginUserInfoUtil.setUserId(0L)
        server.reset()
    }

    private fun open() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        home = PPHomeV3Fragment.newInstance() as PPHomeV3Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
    }

    /** The app's base screen (its view model factory hands the live home's shared repositories). */
    class Host : BaseActivity() {
        override fun initView() = Unit
        override fun initData() = Unit
    }

    private fun list(): RecyclerView? = home.childFragmentManager.fragments.firstNotNullOfOrNull {
        it.view?.findViewById<RecyclerView>(R.id.mRecyclerView)
    }

    @Suppress("UNCHECKED_CAST")
    private fun adapter() = list()?.adapter as? BaseQuickAdapter<Any, *>

    private fun rooms(): List<Long> = adapter()?.data.orEmpty().filterIsInstance<LiveMediaCard>().map { it.liveId }

    private fun sent(n: Int) = MainLooperWait.idleUntil {
        server.requests().filter { it.path == LiveTabTest.CARDS }.takeIf { it.size >= n }?.get(n - 1)
    }.let { JSONObject(it.text()).getJSONObject("request") }

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** The next-page requests (fresh type 2) sent so far. */
    private fun pages() = server.requests().filter { it.path == LiveTabTest.CARDS }
        .map { JSONObject(it.text()).getJSONObject("request") }.filter { it.getInt("freshType") == 2 }

    @Test
    fun theNextPageCarriesTheFirstAnswersStateAndItsRoomsAppend() {
        server.answer(LiveTabTest.CARDS, LiveTabTest.idlAnswer(LiveTabTest.rooms("p1", false, 61L, 62L)))
        open()
        assertEquals(1, sent(1).getInt("freshType"))
        // the list asks for the next page when its end shows; the pages asked for before this
        // answer changes get the first page again, and the last page ends the asking
        // a refresh asked again before the first answer came (the tab's check) is answered alike
        MainLooperWait.idleUntil { rooms().takeIf { it.containsAll(listOf(61L, 62L)) } }
        server.answer(LiveTabTest.CARDS, LiveTabTest.idlAnswer(LiveTabTest.rooms("p2", true, 63L)))
        // the next page is asked when the list's end is bound, in a layout pass: the waits step the
        // clock, so the frames come even where nothing else moves the paused clock
        val next = MainLooperWait.idleUntil { frame(); pages().firstOrNull() }
        assertEquals("p1", next.getString("performanceId"))
        assertEquals(5, next.getInt("timeStamp"))
        assertEquals(62L, next.getLong("lastLiveId"))
        assertEquals("[61,62]", next.getJSONArray("filterRooms").toString())
        MainLooperWait.idleUntil { frame(); rooms().takeIf { 63L in it } }
        repeat(20) { frame(); Thread.sleep(50) }
        // each next-page answer appends its rooms: the first page's until the answer changed, then the
        // last page's (two next pages in flight as it changed both get it); the last page ends the asking
        val shown = rooms()
        val last = shown.dropWhile { it != 63L }
        assertTrue(last.isNotEmpty() && last.all { it == 63L })
        val first = shown.dropLast(last.size)
        assertEquals(List(first.size / 2) { listOf(61L, 62L) }.flatten(), first)
        assertEquals(pages().size, first.size / 2 - 1 + last.size)
    }

    @Test
    fun anInstantJumpToTheTopRunsTheCallbackAndFreesTheList() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // the home's list widget, scrolled down a long list
        val list = LiveHomeRecycleView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 50
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply {
                        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200)
                    }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            }
        }
        activity.setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000))
        frame()
        list.scrollToPosition(20)
        frame()
        assertTrue(list.canScrollVertically(-1))
        // without the animation the list jumps: the callback runs and unlocks it, and touches reach it again
        var unlocked = 0
        list.scrollToTop(false) { unlocked++; it.unLocked() }
        frame()
        assertEquals(1, unlocked)
        val now = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        assertTrue(list.dispatchTouchEvent(down))
        down.recycle()
        assertTrue(!list.canScrollVertically(-1))
    }

    @Test
    fun anEmptyAnswerShowsTheEmptyView() {
        server.answer(LiveTabTest.CARDS, LiveTabTest.idlAnswer(LiveTabTest.rooms("p1", true)))
        open()
        sent(1)
        val empty = MainLooperWait.idleUntil { adapter()?.takeIf { it.emptyViewCount == 1 } }.emptyView as ViewGroup
        assertTrue(empty.getChildAt(0) is PPEmptyView)
        OnScreen.showing("the empty view") { empty.getChildAt(0) }
        assertTrue(rooms().isEmpty())
    }

    @Test
    fun aDroppedRequestEndsTheRefreshWithNoRooms() {
        open()
        val refresh = home.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        sent(1)
        MainLooperWait.idleUntil { refresh.state.takeIf { it == RefreshState.None } }
        assertNotNull(adapter())
        assertTrue(rooms().isEmpty())
        assertEquals(0, adapter()!!.emptyViewCount)
        assertEquals(View.VISIBLE, list()!!.visibility)
    }

    @Test
    fun theDiscoverButtonScalesInWithItsExposureAndOutBeforeItHides() {
        val events = mutableListOf<String>()
        SpiderBuriedPointComponent.get().contract = object : SpiderBuriedPointIContract {
            override fun init() = Unit
            override fun appInstall() = Unit
            override fun login(userId: String) = Unit
            override fun logout() = Unit
            override fun track(eventName: String, jsonObject: JSONObject, isRealTimeReport: Boolean) {
                jsonObject.optString("exclusive_id").takeIf { it.isNotEmpty() }?.let { events += it }
            }
        }
        // a recommend tab for user type 2 (the server's extra json): the home shows its discover button
        // once the tab's list enables it
        server.answerOp(12544, ZalneRaBusiness.ResponsePPHomeLiveTab.newBuilder().setRcode(0)
            .addTabs(ZalneRaBusiness.ppHomeLiveTab.newBuilder().setExId("hot").setTabName("Hot")
                .setExtraJson("{\"tabType\":1,\"userType\":2}").build())
            .build().toByteArray())
        try {
            open()
            val find = home.requireView().findViewById<View>(R.id.homeFind)
            MainLooperWait.idleUntil { frame(); home.childFragmentManager.fragments.takeIf { it.isNotEmpty() } }
            ViewMultiStateWrap.attach(find).updateState(8, true)
            MainLooperWait.idleUntil { frame(); find.takeIf { it.visibility == View.VISIBLE } }
            assertEquals(1, events.count { it == "EE2024082302" })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(1f, find.scaleX)
            // it shows at the tab row's end, next to the search button
            OnScreen.showing("the discover button") { find }
            OnScreen.showing("the search button") { home.requireView().findViewById<View>(R.id.homeSearch) }
            // a tap asks the list for its match and hides the button for good: it shrinks first and is
            // gone once the shrink ends
            find.performClick()
            assertEquals(View.VISIBLE, find.visibility)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(View.GONE, find.visibility)
            assertEquals(0f, find.scaleX)
        } finally {
            SpiderBuriedPointComponent.get().contract = null
            CommonDataStoreServiceProvider.setLiveHomeFindBtnHide(false)
        }
    }

    @Test
    fun aDiscoverTapBeforeTheTabsListIsMadeReachesTheHomesContract() {
        // the home binds the recommend tab's container to its contract when it makes the tab, before
        // the container makes its list (on the tab's first show): a tap then asks the home's contract
        val asked = mutableListOf<String>()
        val container = LiveHomeHotContainerFragment.newInstance("hot", "Hot", 0, 1, "tag_default_hot_fragment")
        val bound = container.bindFindContract(object : IFindContract {
            override fun setEnable(boolean: Boolean) { asked += "enable $boolean" }
            override fun showMatch() { asked += "match" }
        })
        assertNotNull(bound)
        bound!!.showMatch()
        assertEquals(listOf("match"), asked)
    }
}
