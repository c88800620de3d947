/*
 * Drives the search screen end to end under Robolectric with a paused main looper. Before each
 * test the user is signed in as 1234 and the stored history is cleared. Each test opens
 * SearchHomeActivity through the search module's router service, types into etSearch and fires the
 * search editor action. The loopback server answers the content search path, and the distribute
 * path where a test needs a tab list, and records every request so a test can read what the screen
 * sent. Replies arrive on other threads, so tests alternate idle() with short real sleeps until
 * the comprehensive list fills. Every opened controller is kept in controllers and torn down in
 * leave(), which also resets the user, the history and the server.
 */
package com.zentezo.zalnera.search.ui.home.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zentezo.zalnera.search.router.SearchModuleServiceImp
import com.dorvinia.cylavik.commonbusiness.base.utils.SearchSharedPreferencesUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.ui.view.SearchRecentSearchView
import com.zentezo.zalnera.search.ui.view.SearchResultView
import com.zentezo.zalnera.search.ui.home.fragment.SearchMusicFragment
import com.zentezo.zalnera.search.ui.home.fragment.SearchTrendFragment
import com.zentezo.zalnera.search.ui.home.fragment.SearchUserFragment
import com.zentezo.zalnera.search.ui.home.fragment.SearchRoomFragment
import com.zentezo.zalnera.search.ui.home.fragment.SearchComprehensiveFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import standin.LoopbackHttpServer
import standin.OnScreen
import com.zalnera.itnet.ITNetConfManager
import com.zentezo.zalnera.search.ui.view.SearchUserItemView
import com.zentezo.zalnera.search.ui.view.SearchRoomItemView
import android.text.Spanned
import androidx.viewpager2.widget.ViewPager2
import android.text.style.ForegroundColorSpan
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

/** The search screen: a query opens the result tabs and joins the history; a blank query sends nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchHomeTest {

    /**
     * Path the result tabs' search request goes to; tests answer it on the loopback server and
     * either read the sent body back from it or check that nothing arrived.
     */
    private val searchPath = "/com.dordalio.protocol.content.service.ContentDistributeService/tabContentSearch"
    /**
     * Path of the tab list request; only the unknown-tab test answers it, and when it goes
     * unanswered, as in the first test, the pager still shows the five default tabs.
     */
    private val distributePath = "/com.dordalio.protocol.home.service.HomePageService/searchDistribute"
    /**
     * Each open() adds its controller here, so leave() can take every screen a test opened, two in
     * the first test, through pause, stop and destroy.
     */
    private val controllers = ArrayList<ActivityController<SearchHomeActivity>>()

    @Before
    fun signIn() {
        // A signed-in user id is set before any screen opens; leave() sets it back to 0.
        LoginUserInfoUtil.setUserId(1234L)
        // Clearing the stored history first means the history checks see only queries made in this
        // test.
        SearchSharedPreferencesUtils.putString("search_history", "")
    }

    @After
    fun leave() {
        // Lifecycle steps run in the order Android runs them; the user, history and server answers
        // are cleared afterwards so no test sees another's state.
        controllers.forEach { it.pause().stop().destroy() }
        LoginUserInfoUtil.setUserId(0L)
        SearchSharedPreferencesUtils.putString("search_history", "")
        LoopbackHttpServer.app().reset()
    }

    @Test
    fun queryOpensTheResultTabsListsTheAnsweredUsersAndRoomsAndJoinsTheHistory() {
        // the boot's itnet step (after the privacy agreement) gives IDL calls their app id
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        val server = LoopbackHttpServer.app()
        // One room card (liveId 7, title "Ann's room") and one user card (userId 99, "Ann Lee") on
        // a last page; userId 99 is what the tap check expects in the profile intent.
        server.answer(searchPath, """{"code":0,"msg":"ok","data":{"cursor":"c1","lastPage":true,
            "liveRoomCards":[{"liveId":7,"njId":8,"title":"Ann's room","introduction":"songs","heat":12,"liveState":1}],
            "userCards":[{"userInfo":{"userId":99,"name":"Ann Lee","gender":1,"genderConfig":1,"avatar":""},"liveId":0,"inLiveStatus":0}]}}""")
        val activity = open()
        search(activity, "ann")
        // the query is kept, and the result pager comes up with the default tabs, the first one shown
        assertEquals(listOf("ann"), SearchSharedPreferencesUtils.getHistoryList("search_history"))
        // find walks the whole window, so a null here means the result view was never added, not
        // merely hidden.
        val results = find(activity.window.decorView, SearchResultView::class.java)
        assertNotNull(results)
        assertEquals(View.VISIBLE, results!!.visibility)
        // The home section is hidden while results show; the blank-query test checks that it stays
        // visible.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shlSearchHome).visibility)
        // The fragment manager holds the pager's pages in tab order, so this class list pins both
        // which tabs exist and their order.
        val pages = activity.supportFragmentManager.fragments
        assertEquals(listOf(SearchComprehensiveFragment::class.java, SearchRoomFragment::class.java,
            SearchUserFragment::class.java, SearchTrendFragment::class.java, SearchMusicFragment::class.java),
            pages.map { it.javaClass })
        assertTrue(pages[0].isResumed)
        val request = server.request(searchPath, 5000)
        assertNotNull("the result tab sent no search", request)
        // The search body wraps its fields in a "request" object; tabId 1 belongs to the
        // comprehensive tab, the page shown first.
        val body = JSONObject(request!!.text()).getJSONObject("request")
        assertEquals(1, body.getInt("tabId"))
        assertEquals("ann", body.getString("searchContent"))

        // the comprehensive tab lists the answered room and user
        val list = activity.findViewById<RecyclerView>(R.id.rvSearchComprehensive)
        // The reply comes in off the main thread, so the loop alternates running due main-looper
        // tasks with real 50 ms sleeps until the adapter has rows or 10 s pass; on time-out it
        // ends without failing, and the row lookups below then find nothing.
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(50)
        }
        // the rows show on the page as the screen lays it out
        val user = OnScreen.showing("the answered user's row") { find(list, SearchUserItemView::class.java) }
        OnScreen.showing("the answered room's title") { find(list, TextView::class.java) { it.text.toString() == "Ann's room" } }
        // shownTexts collects every TextView under the row, so the name may sit in any child of
        // it.
        assertTrue(shownTexts(user).contains("Ann Lee"))

        // a tap on the user opens their page
        user.getChildAt(0).performClick()
        idle()
        // nextStartedActivity hands back the next intent the search screen started, here the
        // profile page.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UserProfileUserPlusHomeActivity::class.java.name, next.component?.className)
        assertEquals(99L, next.getLongExtra("user_id", 0L))

        // the next opening of the screen lists the query
        val again = open()
        val history = find(again.window.decorView, SearchRecentSearchView::class.java)
        assertNotNull(history)
        assertTrue(shownTexts(history!!).contains("ann"))
    }

    @Test
    fun aNameThatGrowsWhenUpperCasedIsListedWithTheQueryHighlightedInIt() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        val server = LoopbackHttpServer.app()
        // "ß" upper-cases to "SS", so the name's upper-case copy is one letter longer than the name
        server.answer(searchPath, """{"code":0,"msg":"ok","data":{"cursor":"c1","lastPage":true,
            "liveRoomCards":[{"liveId":7,"njId":8,"title":"Maß Lee","introduction":"songs","heat":12,"liveState":1}],
            "userCards":[{"userInfo":{"userId":99,"name":"Maß Lee","gender":1,"genderConfig":1,"avatar":""},"liveId":0,"inLiveStatus":0}]}}""")
        val activity = open()
        // The query is lower-case while the name reads "Lee", so the expected highlight is matched
        // without regard to case.
        search(activity, "lee")
        val list = activity.findViewById<RecyclerView>(R.id.rvSearchComprehensive)
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(50)
        }
        val user = OnScreen.showing("the answered user's row") { find(list, SearchUserItemView::class.java) }
        val room = OnScreen.showing("the answered room's row") { find(list, SearchRoomItemView::class.java) }
        // in both rows the name is shown whole and "Lee" (characters 4 to 7) is coloured
        for (row in listOf<View>(user, room)) {
            // Only a TextView whose whole text equals the name matches, so a shortened name would
            // not be found.
            val name = find(row, TextView::class.java) { it.text.toString() == "Maß Lee" }
            assertNotNull("the name is not shown in ${row.javaClass.simpleName}", name)
            val text = name!!.text as Spanned
            val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            // Exactly one coloured span is expected: with ß at index 2 and the space at 3, "Lee"
            // spans 4 up to 7, whereas indexes taken from the upper-cased copy "MASS LEE" would
            // give 5 to 8.
            assertEquals(1, spans.size)
            assertEquals(4, text.getSpanStart(spans[0]))
            assertEquals(7, text.getSpanEnd(spans[0]))
        }
    }

    @Test
    fun seeMoreOnASectionOpensItsOwnTabWhenTheTabListHoldsAnUnknownTab() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        val server = LoopbackHttpServer.app()
        // the tab list starts with a tab id this version doesn't know, which gets no page
        server.answer(distributePath, """{"code":0,"msg":"ok","data":{"rcode":0,"searchPageTabs":[
            {"tabId":9,"tabName":"Soon"},{"tabId":1,"tabName":"All"},{"tabId":2,"tabName":"Rooms"},{"tabId":3,"tabName":"Users"}]}}""")
        server.answer(searchPath, """{"code":0,"msg":"ok","data":{"cursor":"c1","lastPage":true,
            "liveRoomCards":[{"liveId":7,"njId":8,"title":"Ann's room","introduction":"songs","heat":12,"liveState":1}],
            "userCards":[{"userInfo":{"userId":99,"name":"Ann Lee","gender":1,"genderConfig":1,"avatar":""},"liveId":0,"inLiveStatus":0}]}}""")
        val activity = open()
        // The screen asks for the tab list as it opens; the extra idle runs pending main-looper
        // work, the tab list's handling included, before the query goes in.
        assertNotNull("the screen asked for no tab list", server.request(distributePath, 5000))
        idle()
        search(activity, "ann")
        val list = activity.findViewById<RecyclerView>(R.id.rvSearchComprehensive)
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(50)
        }
        // Item 0 is the first page that has a fragment; the unknown tab 9 takes no slot.
        val pager = find(activity.window.decorView, ViewPager2::class.java)!!
        assertEquals(0, pager.currentItem)
        // a tap on the rooms section's title opens the rooms tab, the second page
        var row: View = OnScreen.showing("the rooms section's title") { find(list, TextView::class.java) { it.text.toString() == "Rooms" } }
        // Climbs from the title TextView to the direct child of the RecyclerView, which is the row
        // itself, and clicks that.
        while (row.parent !== list) row = row.parent as View
        row.performClick()
        idle()
        // With tab 9 left out the pages are All 0, Rooms 1 and Users 2, so the rooms tab is item
        // 1; had tab 9 kept a page, rooms would be item 2.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun emptyQueryShowsTheHistoryAndSendsNothing() {
        val server = LoopbackHttpServer.app()
        val activity = open()
        // A query of only spaces counts as blank: no search request is recorded, the home section
        // stays visible, no result view exists anywhere in the window and the history stays empty.
        search(activity, "   ")
        idle()
        assertNull(server.request(searchPath, 500))
        assertTrue(activity.findViewById<View>(R.id.shlSearchHome).visibility == View.VISIBLE)
        assertNull(find(activity.window.decorView, SearchResultView::class.java))
        assertEquals(emptyList<String>(), SearchSharedPreferencesUtils.getHistoryList("search_history"))
    }

    /**
     * Starts from a plain host Activity so the module service's own start path builds the intent,
     * and checks that it targets SearchHomeActivity. setup() then runs create, start and resume
     * with that intent, and the controller is recorded for leave().
     */
    private fun open(): SearchHomeActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the router hands out the search module's own service, which opens the screen
        val service = ModuleServiceUtil.SearchService.searchModuleService
        assertTrue(service is SearchModuleServiceImp)
        service.toHomeSearchActivity(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SearchHomeActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(SearchHomeActivity::class.java, intent).setup()
        controllers.add(controller)
        idle()
        return controller.get()
    }

    /**
     * Sets the text and calls onEditorAction with IME_ACTION_SEARCH, which runs the field's editor
     * action handling as the keyboard's search key would, then idles once.
     */
    private fun search(activity: SearchHomeActivity, text: String) {
        val edit = activity.findViewById<TextView>(R.id.etSearch)
        edit.text = text
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    /**
     * Moves the paused main looper's clock on by 50 ms and runs every task due by then; a single
     * call does not wait for replies from other threads.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    /**
     * Depth-first, pre-order search that checks root itself first and returns the first view of
     * type cls that passes test, or null; with the default test any view of the type matches, so
     * the first in tree order wins.
     */
    private fun <T : View> find(root: View, cls: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (cls.isInstance(root) && test(cls.cast(root)!!)) return cls.cast(root)
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                find(root.getChildAt(i), cls, test)?.let { return it }
            }
        }
        return null
    }

    /**
     * Gathers the text of every TextView under root, root included, in tree order and whatever its
     * visibility, into a fresh list.
     */
    private fun shownTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
