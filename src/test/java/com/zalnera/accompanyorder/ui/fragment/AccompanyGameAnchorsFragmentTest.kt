/*
 * Fires the page engine's action on a FragmentActivity and finds the game anchors fragment by its
 * tag. It polls the fragment's view, idling, measuring and laying it out at 720 by 1600, until a
 * TextView reads the answered player's name. It checks that the anchor-list request carried the
 * action's skillId as tabId, then taps the first AccompanyAnchorGameItemView. It expects an
 * AccompanyOrderPlaceFragment in the page's child fragment manager that asks getOrderAnchorInfo
 * for that player.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.page.json.model.element.ActionEngine
import com.zalnera.accompanyorder.ui.widget.AccompanyAnchorGameItemView
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer
import java.time.Duration

/** The game anchors page, opened by the page engine's action 2696: it lists the game's players, and a card opens the order sheet for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccompanyGameAnchorsFragmentTest {

    private val service = "/com.dordalio.protocol.social.service.AccompanyOrderService/"

    /**
     * Controllers of every activity built here, kept so leave can pause, stop and destroy them.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun leave() {
        // closing the screens ends their pages (and what the module service keeps of them) before the next test
        opened.forEach { it.pause().stop().destroy() }
        LoginUserInfoUtil.setUserId(0L)
        LoopbackHttpServer.app().reset()
    }

    @Test
    fun actionOpensThePageWithTheAnsweredPlayersAndACardOpensTheirOrderSheet() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answer(service + "accompanyOrderAnchorList", """{"code":0,"data":{"lastPage":true,"anchorList":[
            {"type":1,"anchorCard":{"userInfo":{"userId":88,"name":"Leo"},"orderCount":2,"skillTime":20,
            "userSkills":[{"skillId":9,"skillName":"Chess","skillCoin":50}]}}]}}""")

        // The controller is recorded before get(), so the teardown also runs for a test that fails
        // later.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened.add(it) }.get()
        // The skillId 9 in this JSON is what the page must send as tabId.
        ActionEngine.getInstance().action("""{"type":2696,"extraData":{"skillId":9}}""", activity, "")
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentByTag("AccompanyGameAnchorsFragment")
        assertNotNull("the action opened no game anchors page", page)
        var texts = emptyList<String>()
        val end = System.currentTimeMillis() + 15_000
        // Each pass settles and lays out the view again and re-reads every TextView, giving up
        // after 15 s.
        while (!texts.contains("Leo") && System.currentTimeMillis() < end) {
            settle(page!!.requireView())
            texts = shownTexts(page.requireView())
        }
        assertTrue("the answered player is not listed: $texts", texts.contains("Leo"))
        val asked = server.request(service + "accompanyOrderAnchorList", 1000)
        assertEquals(9L, JSONObject(asked!!.text()).getJSONObject("request").getLong("tabId"))

        // a card's tap opens the order sheet for that player and the game's skill
        find(page!!.requireView(), AccompanyAnchorGameItemView::class.java)!!.performClick()
        settle(page.requireView())
        // The sheet is looked up in the page's child fragment manager, not the activity's.
        val sheet = page.childFragmentManager.findFragmentByTag("orderPlaceFragment")
        assertTrue("the card opened $sheet", sheet is AccompanyOrderPlaceFragment)
        val info = server.request(service + "getOrderAnchorInfo", 5000)
        assertNotNull("the order sheet asked nothing", info)
        // njId carries the tapped card's user id, 88.
        assertEquals(88L, JSONObject(info!!.text()).getJSONObject("request").getLong("njId"))
    }

    /**
     * Moves the paused looper's clock 100 ms so delayed posts run, then sleeps 50 ms so network
     * threads can post. It then measures and lays the root out at a fixed 720 by 1600.
     */
    private fun settle(root: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1600)
    }

    /**
     * Depth-first search for the first view of type cls, with the root itself included.
     */
    private fun <T : View> find(root: View, cls: Class<T>): T? {
        if (cls.isInstance(root)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
        return null
    }

    /**
     * Collects every TextView's text, shown or not, in depth-first order.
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
