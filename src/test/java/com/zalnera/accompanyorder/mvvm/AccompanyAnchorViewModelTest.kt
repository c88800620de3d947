/*
 * Drives AccompanyAnchorViewModel against LoopbackHttpServer, which gives a canned answer on the
 * anchor-list path, and reads the view model's refresh, load-more and load-finish LiveData through
 * forever observers. Each test logs a user in, sets the answer and calls getAnchorList with skill
 * 5, a gender and a third argument. The tests pass 0 for a first load, 1 for the next page and 2
 * when the gender switches. Progress is polled on the paused main looper until enough requests or
 * a new observed value arrive. Request bodies are parsed as JSON to check the cursor and gender
 * that were sent.
 */
package com.zalnera.accompanyorder.mvvm

import android.os.Looper
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer

/** The player list's paging and its per-gender cache, which the home list's gender switch rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccompanyAnchorViewModelTest {

    /**
     * Only requests to this exact path count in awaitRequests and in the request tally, so other
     * calls the model makes don't shift the numbers.
     */
    private val path = "/com.dordalio.protocol.social.service.AccompanyOrderService/accompanyOrderAnchorList"

    /**
     * Clearing the user id and the server's answers and records keeps one test's traffic out of
     * the next.
     */
    @After
    fun leave() {
        LoginUserInfoUtil.setUserId(0L)
        LoopbackHttpServer.app().reset()
    }

    @Test
    fun pagingSendsTheAnsweredCursorAndAGenderSwitchBackServesItsCachedListUnasked() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answer(path, """{"code":0,"data":{"lastPage":false,"performanceId":"p2","anchorList":[
            {"type":1,"anchorCard":{"userInfo":{"userId":77,"name":"Mia"}}}]}}""")
        val model = AccompanyAnchorViewModel()
        var shown: List<ItemBean?>? = null
        model.getRefreshListLiveData().observeForever { shown = it }
        var finished: Boolean? = null
        model.getLoadFinishLiveData().observeForever { finished = it }
        var page: List<ItemBean?>? = null
        model.getLoadMoreListLiveData().observeForever { page = it }

        model.getAnchorList(5L, 1, 0)
        val first = awaitRequests(1).last()
        // The first load sends no cursor; optString turns an absent key into the same result as a
        // blank one, so either form passes.
        assertEquals("", JSONObject(first.text()).getJSONObject("request").optString("performanceId"))
        awaitValue { finished != null }
        // The exact list object is kept, so later checks can tell a fresh emission (!==) from a
        // served cache and compare items by identity.
        val femaleList = shown
        assertEquals(77L, (femaleList!!.single() as AccompanyAnchorCardInfo).userInfo.userId)

        // the next page asks with the cursor the last answer gave
        model.getAnchorList(5L, 1, 1)
        assertEquals("p2", JSONObject(awaitRequests(2).last().text()).getJSONObject("request").getString("performanceId"))
        awaitValue { page != null }

        // the other gender is asked for; switching back serves the first gender's two pages without asking
        model.getAnchorList(5L, 0, 2)
        assertEquals(0, JSONObject(awaitRequests(3).last().text()).getJSONObject("request").getInt("gender"))
        // A list object other than the saved one means the other gender's answer has been posted.
        awaitValue { shown !== femaleList }
        model.getAnchorList(5L, 1, 2)
        // The looper runs and a 300 ms pause lets any stray request land, so a count of three
        // below proves the switch back asked nothing new.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertEquals(3, server.requests().count { it.path == path })
        assertEquals(2, shown!!.size)
        // Both checks compare by identity: the served list is the first page's item followed by
        // the load-more item, so the cache holds both pages joined in order.
        assertSame(femaleList[0], shown!![0])
        assertSame(page!![0], shown!![1])
    }

    @Test
    fun aFailedLoadMoreKeepsTheShownListAndLeavesPagingOpen() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answer(path, """{"code":0,"data":{"lastPage":false,"performanceId":"p2","anchorList":[
            {"type":1,"anchorCard":{"userInfo":{"userId":77,"name":"Mia"}}}]}}""")
        val model = AccompanyAnchorViewModel()
        var shown: List<ItemBean?>? = null
        model.getRefreshListLiveData().observeForever { shown = it }
        var finished: Boolean? = null
        model.getLoadFinishLiveData().observeForever { finished = it }

        model.getAnchorList(5L, 1, 0)
        awaitValue { finished != null }
        val femaleList = shown

        // nothing answers the next page: the stand-in drops the connection
        server.reset()
        // Reset, so that the wait below ends only on the finish value from the failing load-more
        // and not on the earlier success.
        finished = null
        model.getAnchorList(5L, 1, 1)
        // This wait is 20 s instead of the default 10 s, which gives the dropped request longer to
        // report back.
        awaitValue(20_000) { finished != null }
        assertSame(femaleList, shown)
        // The failed page reports false, and the refresh list object was never replaced.
        assertEquals(false, finished)
    }

    @Test
    fun aLoadMoreAfterSwitchingBackToACachedGenderAsksWithItsOwnCursor() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answer(path, """{"code":0,"data":{"lastPage":false,"performanceId":"p2","anchorList":[
            {"type":1,"anchorCard":{"userInfo":{"userId":77,"name":"Mia"}}}]}}""")
        val model = AccompanyAnchorViewModel()
        var shown: List<ItemBean?>? = null
        model.getRefreshListLiveData().observeForever { shown = it }

        model.getAnchorList(5L, 1, 0)
        awaitValue { shown != null }
        val femaleList = shown

        // the other gender's first page is asked for, then the first gender's cached list is served again
        model.getAnchorList(5L, 0, 2)
        awaitValue { shown !== femaleList }
        model.getAnchorList(5L, 1, 2)
        // The cached list is delivered before the load-more below is issued.
        shadowOf(Looper.getMainLooper()).idle()

        // the first gender's next page goes on from the cursor its own answer gave
        model.getAnchorList(5L, 1, 1)
        // Three requests are expected: the first page, the other gender's page and this load-more.
        // The switch back adds none.
        assertEquals("p2", JSONObject(awaitRequests(3).last().text()).getJSONObject("request").optString("performanceId"))
    }

    /**
     * Polls every 50 ms for up to 10 s, idling the main looper each pass so posted callbacks run.
     * Once at least n requests to the list path exist it returns all of them, so callers can take
     * last() as the newest; otherwise it fails.
     */
    private fun awaitRequests(n: Int): List<LoopbackHttpServer.Request> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val got = LoopbackHttpServer.app().requests().filter { it.path == path }
            if (got.size >= n) return got
            Thread.sleep(50)
        }
        throw AssertionError("fewer than $n list requests")
    }

    /**
     * Idles the looper in 50 ms steps until done holds or the timeout passes. It then tests done
     * once more, so a value that arrives on the last step still passes; assertNotNull(null) is the
     * failing branch.
     */
    private fun awaitValue(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertNotNull(if (done()) true else null)
    }
}
