/*
 * Opens the search service's screens the way another module would. The service is called with a
 * host FragmentActivity, the intent it started is taken, and that activity is built from it. The
 * user search is answered on op 12339, and its follows request is checked for relation 1; showing
 * the pager's second page then sends the fans request, relation 2. In the friend search, "cy d"
 * goes out on op 12344 as "cyd" and lands in the search history, while a single character sends
 * nothing and stores nothing. Every screen built is recorded so teardown can close them. The
 * signed-in id, the history and the server answers are reset around each test.
 */
package com.zentezo.zalnera.search.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.commonbusiness.base.utils.SearchSharedPreferencesUtils
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.search.ui.live.activity.SearchUserActivity
import com.zentezo.zalnera.search.ui.message.activity.SearchFriendsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.OnScreen
import standin.MainLooperWait

/** The search service's user pickers: the live room's user search and the messages tab's friend search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchServiceScreensTest {

    /**
     * Every host and started screen, in the order built.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private val server = LoopbackHttpServer.app()

    @Before
    fun signIn() {
        LoginUserInfoUtil.setUserId(1234L)
        // The history key is emptied both before and after each test, so each test starts with no
        // history.
        SearchSharedPreferencesUtils.putString("search_history", "")
    }

    @After
    fun leave() {
        // stop the lists' flings before the screens go, so no scroll runs on into a later test
        controllers.asReversed().forEach { stopLists(it.get().window.decorView); it.pause().stop().destroy() }
        // Runs what the destroyed screens posted to the paused looper.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        LoginUserInfoUtil.setUserId(0L)
        SearchSharedPreferencesUtils.putString("search_history", "")
        server.reset()
    }

    @Test
    fun userSearchListsTheAnsweredFollowsAndAsksForFollowsAndFans() {
        server.answerOp(12339, ZalneRaBusiness.ResponsePPRelatedUserList.newBuilder().setRcode(0).setIsLastpage(true)
            .addUsers(userPlus(99L, "Bo Ray")).build().toByteArray())
        val screen = open(SearchUserActivity::class.java) {
            ModuleServiceUtil.SearchService.searchModuleService.toSearchUserActivity(it)
        }
        // The user search's row must first be bound, then shown on screen.
        MainLooperWait.idleUntil { findText(screen.window.decorView, "Bo Ray") }
        OnScreen.showing("the answered follow's row") { findText(screen.window.decorView, "Bo Ray") }
        // The first op 12339 request is the follows list, and it must name user 1234 with relation
        // 1. The double bang fails the test if none arrived.
        val follows = ZalneRaBusiness.RequestPPRelatedUserList.parseFrom(server.opRequest(12339, 1000)!!.body)
        assertEquals(1234L, follows.userId)
        assertEquals(1, follows.relation)
        // the fans tab asks for the fans once it is shown
        find(screen.window.decorView, ViewPager::class.java).first().currentItem = 1
        // The fans request is the second op 12339 request, so the wait lasts until a second one
        // exists.
        val fans = MainLooperWait.idleUntil { asked(12339).getOrNull(1) }
        assertEquals(2, ZalneRaBusiness.RequestPPRelatedUserList.parseFrom(fans.body).relation)
    }

    @Test
    fun friendSearchSendsTheKeywordAndListsTheAnsweredUsers() {
        server.answerOp(12344, ZalneRaBusiness.ResponsePPSearch.newBuilder().setRcode(0)
            .addUsers(userPlus(77L, "Cy Dunn")).build().toByteArray())
        val screen = open(SearchFriendsActivity::class.java) {
            ModuleServiceUtil.SearchService.searchModuleService.toSearchFriendsActivity(it)
        }
        search(screen, "cy d")
        val sent = ZalneRaBusiness.RequestPPSearch.parseFrom(MainLooperWait.idleUntil { asked(12344).firstOrNull() }.body)
        // The typed "cy d" is sent without its space.
        assertEquals("cyd", sent.keyword)
        MainLooperWait.idleUntil { laidOut(screen); findText(screen.window.decorView, "Cy Dunn") }
        // The history then holds exactly the sent keyword.
        assertEquals(listOf("cyd"), SearchSharedPreferencesUtils.getHistoryList("search_history"))
    }

    @Test
    fun friendSearchOfOneCharacterSendsNothing() {
        val screen = open(SearchFriendsActivity::class.java) {
            ModuleServiceUtil.SearchService.searchModuleService.toSearchFriendsActivity(it)
        }
        // A one-character keyword, which the next asserts show is not sent.
        search(screen, "c")
        // Real time passes and the looper is idled, so any delayed or background search has had
        // the chance to reach the server before the check.
        Thread.sleep(800)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(server.opRequest(12344, 300))
        assertEquals(emptyList<String>(), SearchSharedPreferencesUtils.getHistoryList("search_history"))
    }

    /**
     * This op's requests, chosen by their path.
     */
    private fun asked(op: Int) = server.requests().filter { it.path == "/op/$op" }

    private fun userPlus(id: Long, name: String) = ZalneRaBusiness.ppUserPlus.newBuilder()
        .setUser(LZModelsPtlbuf.simpleUser.newBuilder().setUserId(id).setName(name))

    /** Opens the screen that [start] starts from a host screen, through the service's own call. */
    private fun <T : Activity> open(cls: Class<T>, start: (FragmentActivity) -> Unit): T {
        // The host screen is recorded so teardown closes it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controllers.add(host)
        start(host.get())
        // The intent the service started from the host must name the expected screen. That screen
        // is then built from this same intent, so it gets the service's extras.
        val intent: Intent = shadowOf(host.get()).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        val screen = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(screen)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return screen.get()
    }

    private fun search(screen: Activity, text: String) {
        // Sets the first EditText's text and fires the IME search action on it, as the keyboard's
        // search key would.
        val edit = find(screen.window.decorView, EditText::class.java).first()
        edit.setText(text)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The host window gives the screen no size: lay it out as a phone's would. */
    private fun laidOut(screen: Activity) {
        // Measures to an exact 720 by 1600 and lays out at the origin, so lists bind their rows.
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1600)
    }

    private fun findText(root: View, text: String) = find(root, TextView::class.java).firstOrNull { it.text.toString() == text }

    /**
     * Stops every RecyclerView under root, so no fling keeps posting work.
     */
    private fun stopLists(root: View) = find(root, RecyclerView::class.java).forEach { it.stopScroll() }

    /**
     * Depth-first, the root first, then each child subtree in index order.
     */
    private fun <V : View> find(root: View, cls: Class<V>): List<V> {
        val out = ArrayList<V>()
        if (cls.isInstance(root)) out.add(cls.cast(root)!!)
        if (root is ViewGroup) for (i in 0 until root.childCount) out.addAll(find(root.getChildAt(i), cls))
        return out
    }
}
