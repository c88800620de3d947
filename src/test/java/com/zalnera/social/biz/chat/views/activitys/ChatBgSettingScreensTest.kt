/*
 * Opens the background settings screens the way the app does and drives them against a local HTTP
 * server. open runs a page action's JSON from a bare host activity, checks which screen class the
 * started intent names, and builds that screen. It records every controller so that leave can
 * pause, stop and destroy them newest first. Each test scripts the server's answers before
 * opening, then idles the paused main looper, frame by frame where layout matters, until the
 * expected text appears. findText and rowOf walk the view tree down to a text and up to its list
 * row, and body reads what a screen sent.
 */
package com.zalnera.social.biz.chat.views.activitys

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.page.json.model.element.ActionEngine
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.social.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import standin.MainLooperWait
import standin.OnScreen
import java.time.Duration

/**
 * The background pages that the page action 2689 opens: the live room's (scene 2) and the chats' (scene 1), each
 * with its title bar over the grid of the server's backgrounds, as the window lays them out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChatBgSettingScreensTest {

    /**
     * Service path prefixes; each test appends the method name to get the full path it answers or
     * reads.
     */
    private val live = "/com.dordalio.protocol.assets.service.LiveBackgroundService/"
    private val chat = "/com.dordalio.protocol.assets.service.ImChatBackgroundService/"
    private val server = LoopbackHttpServer.app()
    /**
     * Every activity built here is kept, so teardown can close the screens as well as their hosts.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()

    @Before
    fun signIn() {
        LoginUserInfoUtil.setUserId(1234L)
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun leave() {
        // Reversed order destroys each screen before the host that started it. The idle then runs
        // whatever teardown posted before the user is signed out.
        controllers.asReversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        LoginUserInfoUtil.setUserId(0L)
        server.reset()
    }

    @Test
    fun liveRoomPageListsTheRoomsBackgroundsAndUsesTheConfirmedOne() {
        // One background, id 31 and not in use. The server answers the use call with code 0.
        server.answer(live + "getLiveBackgroundList", """{"code":0,"data":{"rcode":0,"bgList":[{"bgId":31,"name":"Sea","thumbUrl":"","using":false}]}}""")
        server.answer(live + "useLiveBackground", """{"code":0,"data":{"rcode":0}}""")
        val page = open("""{"type":2689,"extraData":{"scene":2,"liveId":5}}""", ChatBgSettingActivity::class.java)
        // The list request carries the liveId 5 from the action's extraData.
        assertEquals(5L, body(live + "getLiveBackgroundList").getLong("liveId"))
        // Each try advances the clock by one 20 ms frame, so the window gets a layout pass before
        // the decor view is searched for the name.
        MainLooperWait.idleUntil { frame(); findText(page.window.decorView, "Sea") }
        // under the title bar, the background's card with its name, as the window lays the grid out
        val name = OnScreen.showing("the background's name") { findText(page.findViewById(R.id.rvBgList), "Sea") }
        // Clicking the list item that holds the name opens the confirm dialog tagged
        // "ChatBgSetConfirm".
        rowOf(name).performClick()
        // Idling commits the dialog fragment before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.findFragmentByTag("ChatBgSetConfirm") as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.btnConfrim).performClick()
        // The use call is not recorded at once after the click, so the test waits for it.
        // idleUntil returns the recorded request when it arrives.
        val used = MainLooperWait.idleUntil { server.request(live + "useLiveBackground", 10) }
        val sent = JSONObject(used.text()).getJSONObject("request")
        // The sent background id 31 and live id 5 come from the clicked row and from the page's
        // action.
        assertEquals(31L, sent.getLong("backgroundId"))
        assertEquals(5L, sent.getLong("liveId"))
    }

    @Test
    fun liveRoomPageWithNoBackgroundsShowsTheEmptyView() {
        // An empty bgList with code 0 is the case that has no backgrounds.
        server.answer(live + "getLiveBackgroundList", """{"code":0,"data":{"rcode":0,"bgList":[]}}""")
        val page = open("""{"type":2689,"extraData":{"scene":2,"liveId":5}}""", ChatBgSettingActivity::class.java)
        // The test waits until the list is hidden, then expects the empty view to be shown in its
        // place.
        MainLooperWait.idleUntil { page.findViewById<View>(R.id.rvBgList).takeIf { it.visibility == View.GONE } }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.emptyLayout).visibility)
    }

    @Test
    fun chatsPageListsTheServersBackgrounds() {
        // Background 41 comes with using true, which should show the in-use tag on its row.
        server.answer(chat + "getBackgroundList", """{"code":0,"data":{"rcode":0,"bgList":[{"bgId":41,"name":"Dune","thumbUrl":"","using":true}]}}""")
        // Scene 1 opens SocialChatBgSettingsActivity, a different screen class from the one scene
        // 2 opens.
        val page = open("""{"type":2689,"extraData":{"scene":1}}""", SocialChatBgSettingsActivity::class.java)
        MainLooperWait.idleUntil { frame(); findText(page.window.decorView, "Dune") }
        OnScreen.showing("the page's title") { page.findViewById<View>(R.id.tvTitle) }
        val name = OnScreen.showing("the background's name") { findText(page.findViewById(R.id.rvNormalBg), "Dune") }
        // The tag is searched inside the row that holds "Dune", so a tag on another row would not
        // count.
        OnScreen.showing("its in-use tag") { rowOf(name).findViewById<View>(R.id.ivTag) }
    }

    /** Runs the page action from a host screen as the app's pages do, and opens the screen it starts. */
    private fun <T : FragmentActivity> open(action: String, cls: Class<T>): T {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { controllers.add(it) }.get()
        // The action runs from the host with an empty third argument, and whatever screen it
        // starts is left in the host's shadow.
        ActionEngine.getInstance().action(action, host, "")
        val intent: Intent = shadowOf(host).nextStartedActivity
        // The class is checked before the screen is built, so an action that opens the wrong
        // screen fails here.
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().also { controllers.add(it) }.get()
    }

    /**
     * The `!!` fails the test when no request for the path was recorded. The screen's arguments
     * sit under the body's "request" object.
     */
    private fun body(path: String) = JSONObject(server.request(path, 5000)!!.text()).getJSONObject("request")

    /** One frame of the main looper, so the window lays the page out. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun rowOf(view: View): View {
        var row = view
        // Climbs the parents until the view is a direct child of the RecyclerView, which is the
        // list item. The view must sit inside a RecyclerView: otherwise the climb reaches the
        // window root, whose parent is not a View, and the cast throws.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    private fun findText(root: View, text: String): View? {
        // Depth first in child order, returning the first TextView whose text equals the given
        // string exactly, or null when there is none.
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
