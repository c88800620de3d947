/*
 * Runs HomeLiveRoomViewModel's network calls against a loopback HTTP server and reads back both
 * the view model's LiveData values and the requests the server recorded. JSON answers are
 * registered by path and protobuf answers by operation number. Each test starts a call, then one
 * of the await helpers spins the paused main looper until the expected value is posted or 20
 * seconds pass. Refresh-finish events reach the test through an EventBus subscriber registered in
 * setUp and removed in tearDown. The logged-in user id and the server are reset after each test.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import android.os.Looper
import com.dorvinia.cylavik.StartShell
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.itnet.ITNetConfManager
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.livehome.bean.LiveMatchInfo
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab
import com.zentezo.zalnera.live.livehome.event.LiveHomeRefreshFinishEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration
import kotlin.jvm.internal.Ref
import standin.LoopbackHttpServer

/**
 * The live home's room list against the server stand-in: a refresh and the next page (the answer's
 * paging state and the rooms shown go into the next request), an empty answer, a failed answer;
 * the home's tabs that the answer shows stay when the stored ones are read after it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeLiveRoomViewModelTest {

    /**
     * The JSON path the room list is requested on: answer registers replies for it, and await
     * finds the sent request by it.
     */
    private val path = "/com.dordalio.protocol.home.service.HomePageService/recommendLiveCards"
    private lateinit var server: LoopbackHttpServer
    /**
     * The freshType of each refresh-finish event, in order of arrival; await stops as soon as this
     * list is not empty.
     */
    private val finished = mutableListOf<Int>()
    /**
     * A plain object with a Subscribe-annotated method is enough for EventBus to deliver
     * LiveHomeRefreshFinishEvent to it.
     */
    private val subscriber = object {
        @Subscribe
        fun onFinish(event: LiveHomeRefreshFinishEvent) {
            finished.add(event.freshType)
        }
    }

    @Before
    fun setUp() {
        server = LoopbackHttpServer.app()
        // what the start's BootInitITNetTask does once the privacy terms are agreed (the IDL header's app id)
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        // User 4321 is set for the length of each test, and tearDown sets 0 back.
        LoginUserInfoUtil.setUserId(4321L)
        EventBus.getDefault().register(subscriber)
    }

    @After
    fun tearDown() {
        // Unregistering stops this test's subscriber from collecting events sent by later tests.
        EventBus.getDefault().unregister(subscriber)
        LoginUserInfoUtil.setUserId(0L)
        server.reset()
    }

    private fun answer(performanceId: String, timeStamp: Int, lastPage: Boolean, vararg rooms: Long) {
        // Each room id becomes a card of type 0 titled Room plus the id, with heat 3; passing no
        // ids gives an empty card array.
        val cards = rooms.joinToString(",") { """{"type":0,"live":{"liveId":$it,"liveTitle":"Room $it","heat":3}}""" }
        // timeStamp and performanceId are what the next load-more request must echo, and lastPage
        // becomes the result's isLastPage.
        server.answer(path, """{"code":0,"data":{"rcode":0,"timeStamp":$timeStamp,"performanceId":"$performanceId",""" +
            """"isLastPage":$lastPage,"styleType":1,"zalneRaCards":[$cards]}}""")
    }

    /** Runs the main looper until the list posts a new result or the request has ended, then returns the request sent. */
    private fun await(vm: HomeLiveRoomViewModel, before: ListResult<LiveMediaCard>?): JSONObject {
        // The loop stops on whichever comes first: a new result object, a finish event, or the 20
        // second deadline. The sleep gives the network thread time to deliver between idles.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && vm.onLiveMediaCardListResult.value === before && finished.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle runs whatever the answer posted last.
        shadowOf(Looper.getMainLooper()).idle()
        // The last request on the list path is the one this call sent; the failure message lists
        // every path seen, to show where the call went instead.
        val request = server.requests().lastOrNull { it.path == path }
        assertNotNull("no list request reached the server: " + server.requests().map { it.path } + " finished " + finished, request)
        // The body is JSON with the call's fields under the request key.
        return JSONObject(request!!.text()).getJSONObject("request")
    }

    @Test
    fun aRefreshAndTheNextPageCarryThePagingStateAndTheRoomsShown() {
        val vm = HomeLiveRoomViewModel()
        answer("p1", 5, false, 11L, 12L)
        vm.onRefreshLiveCards("hot", 0)
        val first = await(vm, null)
        // freshType 1 marks a refresh both in the request and in the finish event below.
        assertEquals(1, first.getInt("freshType"))
        assertEquals("hot", first.getString("exId"))
        // A first refresh has shown no rooms, so filterRooms is either absent or empty.
        assertEquals(0, first.optJSONArray("filterRooms")?.length() ?: 0)
        val page1 = vm.onLiveMediaCardListResult.value!!
        assertTrue(page1.loaded)
        assertFalse(page1.isLastPage)
        assertEquals(listOf(11L, 12L), page1.data.map { it.live.id })
        assertEquals(listOf(1), finished)

        // Cleared so that await waits for this page's finish event and not the earlier one.
        finished.clear()
        // Reset before the next answer is registered, so the request found afterwards is this
        // page's.
        server.reset()
        answer("p2", 6, true, 13L)
        vm.onLoadMoreLiveCards("hot")
        // Passing page1 makes await wait for a result object other than the first page.
        val next = await(vm, page1)
        assertEquals(2, next.getInt("freshType"))
        // The load-more request echoes the first answer: performanceId p1, timeStamp 5, last shown
        // room 12, and filterRooms 11 and 12.
        assertEquals("p1", next.getString("performanceId"))
        assertEquals(5, next.getInt("timeStamp"))
        assertEquals(12L, next.getLong("lastLiveId"))
        assertEquals("[11,12]", next.getJSONArray("filterRooms").toString())
        val page2 = vm.onLiveMediaCardListResult.value!!
        // loaded is true for a refresh result and false for a later page.
        assertFalse(page2.loaded)
        assertTrue(page2.isLastPage)
        // page2 holds only the new room 13, not the whole list.
        assertEquals(listOf(13L), page2.data.map { it.live.id })

        // a refresh after that filters the first rooms it showed and starts a new page run
        finished.clear()
        server.reset()
        answer("p3", 7, false, 14L)
        vm.onRefreshLiveCards("hot", 0)
        val again = await(vm, page2)
        assertEquals(1, again.getInt("freshType"))
        // Room 13 from the second page is not among the filtered rooms.
        assertEquals("[11,12]", again.getJSONArray("filterRooms").toString())
    }

    @Test
    fun anEmptyAnswerIsALoadedLastPageWithoutRooms() {
        val vm = HomeLiveRoomViewModel()
        // With no room ids the card array is empty, and isLastPage is true.
        answer("p1", 5, true)
        vm.onRefreshLiveCards("empty", 0)
        await(vm, null)
        val result = vm.onLiveMediaCardListResult.value!!
        assertTrue(result.loaded)
        assertTrue(result.isLastPage)
        assertTrue(result.data.isEmpty())
    }

    @Test
    fun aFailedAnswerEndsTheRefreshAndKeepsTheList() {
        val vm = HomeLiveRoomViewModel()
        // Set by hand to show that a failed call leaves the paging state untouched.
        vm.performanceId = "kept"
        // nothing answers: the stand-in drops the connection
        vm.onRefreshLiveCards("down", 0)
        await(vm, null)
        // The failure still posts a finish event with freshType 1, but no list result.
        assertEquals(listOf(1), finished)
        assertNull(vm.onLiveMediaCardListResult.value)
        assertEquals("kept", vm.performanceId)

        // the server's own failure code takes the same way
        finished.clear()
        // A failure code in the envelope, with no data.
        server.answer(path, """{"code":1}""")
        vm.onLoadMoreLiveCards("down")
        // The value stays null, so this await ends on the finish event.
        await(vm, null)
        // A failed load more reports freshType 2.
        assertEquals(listOf(2), finished)
        assertNull(vm.onLiveMediaCardListResult.value)
    }

    /** A category match sends the category and posts the answer's room action; a failure code posts a failed match. */
    @Test
    fun aCategoryMatchPostsTheRoomOfTheAnswer() {
        // The match answer is protobuf, matched by operation number, and carries the room action
        // as a JSON string.
        server.answerOp(12658, ZalneRaBusiness.ResponsePPCateMatchOperate.newBuilder().setRcode(0)
            .setActionJson("{\"type\":1,\"id\":77}").build().toByteArray())
        val vm = HomeLiveRoomViewModel()
        // cate-9 must reach the request, and Sing must come back as the result's title, which the
        // answer itself does not carry.
        vm.onMatch("cate-9", "Sing")
        val info = awaitMatch(vm, null)
        // The body of the recorded request is the raw protobuf request, parsed here for its
        // cateId.
        assertEquals("cate-9", ZalneRaBusiness.RequestPPCateMatchOperate.parseFrom(server.opRequest(12658, 5000)!!.body).cateId)
        assertTrue(info.isSuccess)
        assertEquals("{\"type\":1,\"id\":77}", info.actionJson)
        assertEquals("Sing", info.title)

        server.reset()
        // A non-zero rcode with no action set.
        server.answerOp(12658, ZalneRaBusiness.ResponsePPCateMatchOperate.newBuilder().setRcode(3).build().toByteArray())
        vm.onMatch("cate-9", "Sing")
        // Passing the earlier result makes awaitMatch wait for a new object, so the failed match
        // must be posted and not skipped.
        val failed = awaitMatch(vm, info)
        assertFalse(failed.isSuccess)
        assertNull(failed.actionJson)
    }

    /** The category cards of a tab: a first load posts every card of the answer; a failure code posts an error. */
    @Test
    fun theCategoryCardsOfATabPostTheAnswersCards() {
        // Builds one category card with the given id, the title T plus that id, and an online
        // count.
        val card = { id: String, count: Int ->
            ZalneRaBusiness.structPPCateMatchCard.newBuilder().setCateId(id).setTitle("T$id").setOnLineCount(count).build()
        }
        server.answerOp(12657, ZalneRaBusiness.ResponsePPCateMatchCards.newBuilder().setRcode(0).setCardType(2)
            .addCateMatchCards(card("a", 3)).addCateMatchCards(card("b", 5)).build().toByteArray())
        val vm = HomeLiveRoomViewModel()
        // true asks for a first load, which posts on onMatchCardFirstResult; the false call below
        // is checked against onMatchCardUpdateNumResult.
        vm.requestPPCateMatchCards("tab-1", true)
        awaitValue { vm.onMatchCardFirstResult.value != null }
        assertEquals("tab-1", ZalneRaBusiness.RequestPPCateMatchCards.parseFrom(server.opRequest(12657, 5000)!!.body).exId)
        val info = vm.onMatchCardFirstResult.value!!
        // The cards keep the answer's order, a then b, with counts 3 and 5.
        assertEquals(listOf("a", "b"), info.datas!!.map { it.cateId })
        assertEquals(listOf(3, 5), info.datas!!.map { it.onLineCount })

        server.reset()
        server.answerOp(12657, ZalneRaBusiness.ResponsePPCateMatchCards.newBuilder().setRcode(1).build().toByteArray())
        vm.requestPPCateMatchCards("tab-1", false)
        // With rcode 1 the error LiveData turns true, and the update LiveData stays unset.
        awaitValue { vm.onMatchCardErrorResult.value == true }
        assertNull(vm.onMatchCardUpdateNumResult.value)
    }

    /** The anchor card's tap: the room the anchor is live in, or 0 (not live: the card opens a chat). */
    @Test
    fun theRecommendedAnchorsRoomIsPostedOrNoneWhenNotLive() {
        val meet = "/com.dordalio.protocol.home.service.HomePageService/meetRecAnchor"
        // The liveId in the JSON data is posted as a Long, so 88 comes back as 88L.
        server.answer(meet, """{"code":0,"data":{"liveId":88}}""")
        val vm = HomeLiveRoomViewModel()
        vm.meetRecAnchor(501L)
        awaitValue { vm.meetRecAnchorLiveData.value != null }
        assertEquals(88L, vm.meetRecAnchorLiveData.value)
        // The anchor id passed to meetRecAnchor goes out in the request's njId field.
        assertEquals(501L, JSONObject(server.requests().last { it.path == meet }.text()).getJSONObject("request").getLong("njId"))

        server.reset()
        // A data object without liveId posts 0, which the awaitValue condition checks directly.
        server.answer(meet, """{"code":0,"data":{}}""")
        vm.meetRecAnchor(502L)
        awaitValue { vm.meetRecAnchorLiveData.value == 0L }
    }

    /** A shown list is refreshed once it is due; the game tab's time-down posts when it is, and a stopped one never. */
    @Test
    fun aListIsDueAfterItsIntervalAndTheTimeDownPostsThen() {
        val vm = HomeLiveRoomViewModel()
        // The test expects isGameTab to accept this tab id.
        vm.tabId = "10018"
        assertTrue(vm.isGameTab())
        // Just refreshed, so the list is not due, and checkRefreshLiveCards returns false for the
        // same tab.
        vm.lastRefreshTime = System.currentTimeMillis()
        assertFalse(vm.needRefreshLiveCard())
        assertFalse(vm.checkRefreshLiveCards("10018", 0))

        // Worked numbers: this sets the last refresh 1 second short of REFRESH_INTERVAL_MS, so the
        // list becomes due about 1 second from now.
        vm.lastRefreshTime = System.currentTimeMillis() - HomeLiveRoomViewModel.REFRESH_INTERVAL_MS + 1_000
        vm.startTimeDown()
        // Stopped right after starting, so idling 2 seconds of looper time posts nothing.
        vm.stopTimeDown()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(vm.onTimeCompleteLiveData.value)
        // Started again, the time-down posts true within the next 2 seconds of looper time.
        vm.startTimeDown()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(true, vm.onTimeCompleteLiveData.value)
        // Moving the last refresh 2 more seconds back puts it past the interval, so the list is
        // now due.
        vm.lastRefreshTime -= 2_000
        assertTrue(vm.needRefreshLiveCard())
    }

    @Test
    fun storedTabsReadAfterTheAnswerLeaveTheAnswersTabsShown() {
        val vm = HomeLiveRoomViewModel()
        // The answer's tab carries tabType 1 in its extra JSON, while the stored tabs passed later
        // carry none.
        server.answerOp(12544, ZalneRaBusiness.ResponsePPHomeLiveTab.newBuilder().setRcode(0)
            .addTabs(ZalneRaBusiness.ppHomeLiveTab.newBuilder().setExId("hot").setTabName("Hot").setExtraJson("{\"tabType\":1}").build())
            .build().toByteArray())
        vm.requestLiveHomeTab()
        awaitValue { vm.onHomeLiveTabResult.value?.firstOrNull()?.tabType == 1 }
        // the request's read of the stored tabs (an older list) ends after the answer was shown
        UpdateViewFromCacheListener(Ref.ObjectRef(), vm).onSucceed(listOf(ppHomeLiveTab().apply { exId = "hot"; tabName = "Hot" }))
        // Runs whatever the late onSucceed with the older stored list, called by hand just above,
        // posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        // The single tab still has tabType 1, so the stored list did not replace the answer's
        // tabs.
        assertEquals(1, vm.onHomeLiveTabResult.value!!.single().tabType)
    }

    /**
     * Idles the main looper in 20 ms steps until done holds or 20 seconds pass, then fails if done
     * still does not hold.
     */
    private fun awaitValue(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && !done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun awaitMatch(vm: HomeLiveRoomViewModel, before: LiveMatchInfo?): LiveMatchInfo {
        val deadline = System.currentTimeMillis() + 20_000
        // Compared by reference, so any newly posted LiveMatchInfo ends the wait, even one equal
        // to the old value.
        while (System.currentTimeMillis() < deadline && vm.onLiveMatchResult.value === before) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Fails if the value is still the one passed in, which means nothing new was posted in
        // time.
        return vm.onLiveMatchResult.value!!.also { assertTrue(it !== before) }
    }
}
