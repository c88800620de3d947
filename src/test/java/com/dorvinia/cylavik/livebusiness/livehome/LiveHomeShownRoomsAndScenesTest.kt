/*
 * Tests, under Robolectric with a bare Application, three live-home pieces: the per-tab room id
 * lists kept by LiveHomeCardHolder and LiveHomeCardManager, the buried-point events
 * LiveHomeExposeHelper sends, and how SimpleSceneCallback treats a scene whose response has no
 * data. Every test builds its cards through card, which sets only a live's id, title, heat and
 * mode. The two report tests go through firstReport, which swaps in a recording contract, runs the
 * action, pumps the main looper until one event arrives, and then clears the contract. Shared
 * state is restored in finally blocks so later tests start without a contract or nav header.
 */
package com.dorvinia.cylavik.livebusiness.livehome

import android.app.Application
import android.os.Looper
import com.dordalio.protocol.home.model.structLiveCard
import com.dordalio.protocol.home.model.structLiveMediaCard
import com.dorvinia.cylavik.common.base.SceneFailError
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderModel
import com.dorvinia.cylavik.commonbusiness.base.models.network.sences.BaseLiveScene
import com.dorvinia.cylavik.commonbusiness.base.models.network.sences.IBaseLiveResponse
import com.dorvinia.cylavik.livebusiness.livehome.cobub.LiveHomeExposeHelper
import com.dorvinia.cylavik.livebusiness.livehome.models.LiveHomeCardHolder
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.dorvinia.cylavik.network.basecore.ITReqRespBase
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.spider.buried.point.SpiderBuriedPointComponent
import com.zentezo.spider.buried.point.contract.SpiderBuriedPointIContract
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.manager.LiveHomeCardManager
import com.zentezo.zalnera.live.service.common.contract.SimpleSceneCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pay.cylavik.dorvinia.com.core.request.ITReqRespAsOrderStatus

/**
 * The live home keeps the rooms it has shown for the next loads' filters, reports its card clicks
 * with the badge as a pinyin tag and its item clicks with the selected tab, and a live scene's
 * callback fails a scene that brought no answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveHomeShownRoomsAndScenesTest {

    /**
     * Builds a card whose live has the given id, the title "Live <id>", heat 1 and mode 1, with
     * every other live and card field null.
     */
    private fun card(liveId: Long) = LiveMediaCard(
        structLiveMediaCard(
            type = 0,
            live = structLiveCard(
                liveId = liveId, liveCover = null, liveTitle = "Live $liveId", label = null, labelColor = null,
                heat = 1, pkOrNot = null, njUser = null, onSeatUser = null, isOnSeat = null, icon = null,
                allStarMarkInfo = null, liveModeId = 1, singer = null, effectType = null, footnote = null,
                dynCoverUrl = null, playWayInfo = null, liveIntroduction = null, liveFeatureInfo = null,
                specialSeatUser = null, liveCornerMark = null, smallGameInfo = null, roomFrame = null,
                singers = null, roundSingPk = null
            ),
            badgeText = null, reportData = null, adNew = null, recAnchor = null, officialActivityCards = null,
            userMark = null, livePreviewContainers = null
        ),
        1
    )

    @Test
    fun shownRoomsBecomeTheNextLoadsFilters() {
        // Six cards with lives 1 to 6, then a default LiveMediaCard; the load-more assertion below
        // shows that card adds no id, so seven cards give six ids.
        val page = (1L..6L).map { card(it) } + LiveMediaCard()
        val holder = LiveHomeCardHolder.getInstance()
        // The same seven-card page goes to both the refresh and the load-more list of the "hot"
        // tab, so the two assertions differ only in how many ids each keeps.
        holder.updateRefreshRooms("hot", page)
        holder.updateLoadMoreRooms("hot", page)
        // a refresh filters the top four rooms; loading more filters every room with a live
        assertEquals(listOf(1L, 2L, 3L, 4L), holder.getRefreshRoomIds("hot"))
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L, 6L), holder.getLoadMoreRoomIds("hot"))
        // A tab that was never updated answers an empty list rather than null.
        assertTrue(holder.getRefreshRoomIds("new").isEmpty())

        val manager = LiveHomeCardManager.getInstance()
        // take(2) keeps rooms 1 and 2; the next call passes rooms 5 and 6 plus the empty card, and
        // only 5 and 6 remain afterwards.
        manager.cacheRoomIds("party", page.take(2))
        manager.cacheRoomIds("party", page.drop(4))
        // each page replaces the rooms kept for its tab
        assertEquals(listOf(5L, 6L), manager.getLoadMoreRoomIds("party"))
    }

    /** Runs [report] with the buried-point client capturing its events, and answers the first. */
    private fun firstReport(report: () -> Unit): Pair<String, JSONObject> {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        // A blocking queue lets the wait loop below poll for an event with a short timeout.
        val reports = java.util.concurrent.LinkedBlockingQueue<Pair<String, JSONObject>>()
        // Only track records anything; the other contract calls do nothing.
        SpiderBuriedPointComponent.get().contract = object : SpiderBuriedPointIContract {
            override fun init() {}
            override fun appInstall() {}
            override fun login(userId: String) {}
            override fun logout() {}
            override fun track(eventName: String, jsonObject: JSONObject, isRealTimeReport: Boolean) {
                reports.add(eventName to jsonObject)
            }
        }
        try {
            report()
            var first: Pair<String, JSONObject>? = null
            val deadline = System.currentTimeMillis() + 10_000
            // Each pass runs the main looper's pending work, then waits up to 20 ms for an event;
            // the loop ends at the first event or after 10 seconds.
            while (first == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                first = reports.poll(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            }
            // With no event before the deadline, first is still null and the test fails here.
            return first!!
        } finally {
            // Clearing the contract keeps later tests from reporting into this test's queue.
            SpiderBuriedPointComponent.get().contract = null
        }
    }

    @Test
    fun cardClickReportCarriesTheBadgeAsPinyin() {
        val report = firstReport {
            // The assertions tie 3 to position, 42 to liveId and the badge "热门" to the tag
            // "remen"; the empty last argument is the click area that stays out of the event.
            LiveHomeExposeHelper.reportEvent("EVENT_LIVE_HOME_CARD_CLICK", 3, "recommend", 0, 42L, "{}", "热门", 2, "")
        }
        assertEquals("EVENT_LIVE_HOME_CARD_CLICK", report.first)
        assertEquals("remen", report.second.getString("tag"))
        assertEquals(42L, report.second.getLong("liveId"))
        assertEquals(3, report.second.getInt("position"))
        // an empty click area is left out
        assertFalse(report.second.has("clickArea"))
    }

    @Test
    fun itemClickReportCarriesTheSelectedTab() {
        try {
            // the live home sets the selected tab's header, and a card's click names that tab
            val report = firstReport {
                LiveHomeExposeHelper.getInstance().setNavHeader(NavHeaderModel("Party", "7"))
                LiveHomeExposeHelper.getInstance().reportItemClick(2, card(42L), "others", 1)
            }
            assertEquals("EVENT_FINDER_LIVE_CLICK", report.first)
            assertEquals("Party", report.second.getString("tab"))
        } finally {
            // Resetting the header to null leaves no selected tab for other tests.
            LiveHomeExposeHelper.getInstance().setNavHeader(null)
        }
    }

    private class NoAnswerReqResp : ITReqRespAsOrderStatus(), IBaseLiveResponse<String> {
        /**
         * Always null, so the scene finishes with no response data.
         */
        override fun getResponseData(): String? = null
    }

    private class NoAnswerScene : BaseLiveScene<NoAnswerReqResp>() {
        override fun createReqResp(): ITReqRespBase<*> = NoAnswerReqResp()
    }

    @Test
    fun liveSceneWithoutAnAnswerFailsWithItsCodes() {
        val callback = object : SimpleSceneCallback<ITNetSceneBase<*>, String>() {
            override fun onSuccess(e: ObservableEmitter<String>, request: ITNetSceneBase<*>) {
                e.onNext("answer")
            }
        }
        val scene = NoAnswerScene()
        // the network reported success, but the scene brought no answer
        assertFalse(callback.isSceneSuccess(0, 0, "", scene))
        // onFail runs inside create, so the error reaches the TestObserver's emitter and onSuccess
        // is never called.
        val observer = Observable.create<String> { e -> callback.onFail(e, 0, 0, "no answer", scene) }.test()
        // The error must be a SceneFailError holding this exact scene instance and the message
        // passed to onFail.
        observer.assertError { it is SceneFailError && it.scene === scene && it.message == "no answer" }
    }
}
