/*
 * Drives the tool bar view inside a bare FragmentActivity under Robolectric with a paused main
 * looper, so posted work runs only when a test idles the looper. Canned server answers are
 * registered by path or op number before each click. Setup signs in a user and gives the default
 * network internet and wifi capabilities before the view is rendered. Each activity built is added
 * to controllers, which leave tears down in reverse before it resets the server. Each test clicks
 * an entry, waits for the started intent, builds that activity from it, and then checks what the
 * activity sends and shows.
 */
package com.zalnera.social.biz.chat.views.widget

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.zalnera.component.ui.widget.PPEmptyView
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.match.ui.HeartSpaceUserMatchActivity
import com.zalnera.social.R
import com.zalnera.social.biz.chat.views.activitys.CommonPrivateChatActivity
import com.zalnera.social.biz.chat.views.activitys.CustomerManagerActivity
import com.zentezo.zalnera.ZalneRaBusiness
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.LoopbackHttpServer
import standin.MainLooperWait
import standin.OnScreen

/** The messages header's tool bar (PlayerToolsView): the user manager and the heart-space match it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PlayerToolsScreensTest {

    /**
     * Prefix for the service's paths: a method name is appended to it to form the keys that
     * server.answer and server.request match on.
     */
    private val service = "/com.dordalio.protocol.social.service.DirectionalMatchService/"
    private val server = LoopbackHttpServer.app()
    /**
     * Every activity built, in creation order, so leave can destroy the newest ones first.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private lateinit var host: FragmentActivity
    private lateinit var tools: PlayerToolsView

    @Before
    fun openHeader() {
        val app = RuntimeEnvironment.getApplication()
        LoginUserInfoUtil.setUserId(1234L)
        ITNetConfManager.init(app)
        // Robolectric's default network has no capabilities, which the match takes for offline
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are attached to whichever network cm.activeNetwork returns at setup
        // time.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // setup() takes the host through create, start and resume before the view is attached.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { controllers.add(it) }.get()
        tools = PlayerToolsView(host)
        host.setContentView(tools)
        // After this call with true, the match entry is expected to be visible, as the first test
        // asserts.
        tools.renderOrderGroupConversation(true)
    }

    @After
    fun leave() {
        // Pages opened later, such as the match page, go down before the host that opened them;
        // the idle then runs whatever the teardown posted.
        controllers.asReversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        LoginUserInfoUtil.setUserId(0L)
        server.reset()
    }

    @Test
    fun heartMatchEntryChecksTheQualificationMatchesAndOpensTheChatWithTheMatchedUser() {
        // Both answers are registered before the click: a true qualify leads on to the match call,
        // and its userId 55 is what the chat intent must carry.
        server.answer(service + "checkPlayerDirectionalMatchQualify", """{"code":0,"data":{"rcode":0,"qualify":true}}""")
        server.answer(service + "constellationMatch", """{"code":0,"data":{"rcode":0,"userId":55}}""")
        val entry = tools.findViewById<View>(R.id.rl_user_match)
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        // idleUntil keeps idling the looper until the host has started an activity.
        val intent = MainLooperWait.idleUntil { shadowOf(host).nextStartedActivity }
        assertEquals(HeartSpaceUserMatchActivity::class.java.name, intent.component?.className)
        // The page is built from the received intent so its extras reach it.
        val page = Robolectric.buildActivity(HeartSpaceUserMatchActivity::class.java, intent).setup()
            .also { controllers.add(it) }.get()
        // This waits up to 5000 ms for the match request; the !! fails the test if none came.
        val sent = server.request(service + "constellationMatch", 5000)!!
        assertEquals(1, JSONObject(sent.text()).getJSONObject("request").getInt("role"))
        val chat = MainLooperWait.idleUntil { shadowOf(page).nextStartedActivity }
        assertEquals(CommonPrivateChatActivity::class.java.name, chat.component?.className)
        assertEquals(55L, chat.getLongExtra("key_user_id", 0L))
        assertTrue(page.isFinishing)
    }

    @Test
    fun heartMatchEntryOfAnUnqualifiedUserOpensNothing() {
        server.answer(service + "checkPlayerDirectionalMatchQualify", """{"code":0,"data":{"rcode":0,"qualify":false}}""")
        tools.findViewById<View>(R.id.rl_user_match).performClick()
        // Waits until the qualification request reaches the server, polling with 10 ms waits.
        MainLooperWait.idleUntil { server.request(service + "checkPlayerDirectionalMatchQualify", 10) }
        // Ten rounds of idling and 50 ms sleeps, about half a second, give a late reply time to
        // start something before nothing is asserted.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertNull(shadowOf(host).nextStartedActivity)
        // A 200 ms wait for a match request that must never be sent.
        assertNull(server.request(service + "constellationMatch", 200))
    }

    @Test
    fun userManagerEntryListsTheServersUsersOrShowsTheEmptyView() {
        val item = ZalneRaBusiness.structPPCustomManageItem.newBuilder()
            .setTargetUser("""{"userId":66,"name":"Di Fox","gender":1}""").addContents("online lately")
        // The one-shot answer with the single item serves the first opening; the standing empty
        // answer on the next line serves every later one.
        server.answerOpOnce(12475, ZalneRaBusiness.ResponsePPCustomManageList.newBuilder().setRcode(0)
            .addItems(item).build().toByteArray())
        server.answerOp(12475, ZalneRaBusiness.ResponsePPCustomManageList.newBuilder().setRcode(0).build().toByteArray())
        tools.findViewById<View>(R.id.rl_customer_layout).performClick()
        // No idling is needed here: the test expects the click to start the page at once.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CustomerManagerActivity::class.java.name, intent.component?.className)

        val filled = open(intent)
        // Polls until the page's tree holds a RecyclerView with at least one item.
        val list = MainLooperWait.idleUntil { find(filled.window.decorView, RecyclerView::class.java)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // the user's row shows on the page as the screen lays it out
        OnScreen.showing("the user's row") { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Di Fox" in texts(it) } }
        // the next opening gets an empty list: the page shows its empty view
        val empty = open(intent)
        MainLooperWait.idleUntil { find(empty.window.decorView, PPEmptyView::class.java) }
        OnScreen.showing("the empty view") { find(empty.window.decorView, PPEmptyView::class.java) }
        // Exactly two requests, one for each opening of the page.
        assertEquals(2, server.requests().count { it.path == "/op/12475" })
    }

    private fun open(intent: android.content.Intent): CustomerManagerActivity =
        Robolectric.buildActivity(CustomerManagerActivity::class.java, intent).setup().also { controllers.add(it) }.get()

    /**
     * Depth-first collection of every TextView's text under root; a leaf that is not a TextView
     * contributes nothing.
     */
    private fun texts(root: View): List<String> =
        if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else listOfNotNull((root as? TextView)?.text?.toString())

    /**
     * Pre-order depth-first search that checks root itself first and returns the first view of
     * cls, or null when there is none.
     */
    private fun <V : View> find(root: View, cls: Class<V>): V? {
        if (cls.isInstance(root)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
        return null
    }
}
