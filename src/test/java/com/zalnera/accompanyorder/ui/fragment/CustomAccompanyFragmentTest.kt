/*
 * Adds the module service's home fragment to a FragmentActivity, taps its custom entry, and
 * follows the CustomAccompanyFragment that opens. Tags from getOrderCustomLabelList fill the
 * sphere, a tapped tag becomes a chip, and generate sends getUserLabelAnchor with that tag and the
 * same gender the tag request used. A fragment lifecycle callback stops the sphere once the page's
 * tag LiveData emits, so idling the looper can come to an end. A second test drives
 * CustomAccompanyViewModel directly and checks that two overlapping load-more calls still let the
 * next page's cursor be sent.
 */
package com.zalnera.accompanyorder.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.views.sphereview.SphereView
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.mvvm.CustomAccompanyViewModel
import androidx.lifecycle.ViewModelProvider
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
import standin.MainLooperWait
import standin.OnScreen

/**
 * The custom list, opened by the home list's custom entry: it shows the server's tags, and "generate" asks the
 * players matching the chosen ones, whose card then shows (as the dialog's window lays them out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CustomAccompanyFragmentTest {

    /**
     * Method names are appended to this prefix, and request lookups match on it.
     */
    private val service = "/com.dordalio.protocol.social.service.AccompanyOrderService/"

    /**
     * Controllers of every activity built here, destroyed in leave.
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
    fun customEntryShowsTheAnsweredTagsAndGenerateAsksThePlayersOfTheChosenTag() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answer(service + "accompanyOrderConfig", """{"code":0,"data":{"desc":"Pick a player"}}""")
        server.answer(service + "getOrderCustomLabelList", """{"code":0,"data":{"labelName":["Warm","Funny"]}}""")
        server.answer(service + "getUserLabelAnchor", """{"code":0,"data":{"lastPage":true,"performanceId":"p1",
            "anchorCardList":[{"userInfo":{"userId":66,"name":"Zoe"},"matchRate":90}]}}""")

        // The controller is recorded before get(), so the teardown also covers a test that fails
        // later.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened.add(it) }.get()
        val home = ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.getHomeAccompanyOnlineFragment()
        // commitNow makes the home view exist before the custom entry is looked up in it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        settle()
        // the tag sphere turns on every animation frame, which the host's looper would run without end:
        // stop it right after the page starts it for the answered tags
        home.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // The callback is registered with recursive false, so it sees only fragments added
            // directly to the home's child manager; the custom page is added there.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                // ViewModelProvider scoped to the fragment returns the fragment's own view model
                // instance, so this observer reacts to the same tag emissions the page does.
                if (f is CustomAccompanyFragment) ViewModelProvider(f).get(CustomAccompanyViewModel::class.java)
                    .getTagListLiveData().observe(f) { v.findViewById<SphereView>(R.id.sphereView).stop() }
            }
        }, false)
        // The tap adds the custom page to the home's child fragment manager under the tag looked
        // up next.
        home.requireView().findViewById<View>(R.id.ivCustomAccompanyEnter).performClick()
        settle()

        val page = home.childFragmentManager.findFragmentByTag("CustomAccompanyFragment") as CustomAccompanyFragment?
        assertNotNull("the custom entry opened no custom list", page)
        val asked = server.request(service + "getOrderCustomLabelList", 5000)
        assertNotNull("the custom list asked no tags", asked)
        var tag: TextView? = null
        val end = System.currentTimeMillis() + 10_000
        // Polls the sphere's children for the answered tag, settling each pass; this only ends
        // because the sphere has been stopped.
        while (tag == null && System.currentTimeMillis() < end) {
            settle()
            tag = findText(page!!.requireView().findViewById<View>(R.id.sphereView), "Warm")
        }
        assertNotNull("the answered tags are not shown", tag)
        OnScreen.showing("the Warm bubble") { tag }

        // a chosen tag becomes a chip, and "generate" asks the players for it
        tag!!.performClick()
        OnScreen.showing("the Warm chip") { findText(page!!.requireView().findViewById<View>(R.id.selectTagContainer), "Warm") }
        OnScreen.showing("the generate button") { page!!.requireView().findViewById<View>(R.id.btnGenerate) }
        page!!.requireView().findViewById<View>(R.id.btnGenerate).performClick()
        val generate = server.request(service + "getUserLabelAnchor", 5000)
        assertNotNull("generate asked nothing", generate)
        val request = JSONObject(generate!!.text()).getJSONObject("request")
        assertEquals("Warm", request.getJSONArray("userLabels").getString(0))
        // The generate request must reuse whatever gender the tag request sent, read back from the
        // recorded body and not from a fixed value.
        assertEquals(JSONObject(asked!!.text()).getJSONObject("request").getInt("gender"), request.getInt("gender"))
        val cards: RecyclerView = page.requireView().findViewById(R.id.rvAnchorList)
        val until = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for the card adapter to hold an item.
        while ((cards.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < until) settle()
        assertEquals("the matching player is not listed", 1, cards.adapter?.itemCount)
        // the card stack turns in where the sphere was: the player's card with the chat button
        val card = MainLooperWait.idleUntil { findText(cards, "Zoe") }
        // Climbs from the name view to the card that is a direct child of the RecyclerView.
        OnScreen.showing("Zoe's card") { generateSequence(card as View) { it.parent as? View }.first { it.parent === cards } }
        // The chat button is searched for inside the name view's direct parent.
        OnScreen.showing("the card's chat button") { (card.parent as View).findViewById<View>(R.id.clChatBtn) }
    }

    @Test
    fun aSecondAskForTheNextCardsBeforeTheFirstAnswerDoesNotEndThePaging() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answer(service + "getUserLabelAnchor", """{"code":0,"data":{"lastPage":false,"performanceId":"p1",
            "anchorCardList":[{"userInfo":{"userId":66,"name":"Zoe"},"matchRate":90}]}}""")
        // Built without any fragment; only the label-anchor answer is set.
        val model = CustomAccompanyViewModel()
        var pages = 0
        // Counts emissions only; the content of each page isn't checked.
        model.getAnchorCardListLiveData().observeForever { pages++ }

        // the card stack asks the next cards twice before the first answer is in
        model.getAnchorCardList(1, listOf("Warm"))
        // Issued before the looper has run, so the first answer can't have been handled yet.
        model.getAnchorCardList(1, listOf("Warm"))
        // idleUntil returns once the count is positive, which means at least one answer has been
        // posted.
        MainLooperWait.idleUntil { pages.takeIf { it > 0 } }
        // every answer that was asked for is in before the next ask
        repeat(20) { settle() }

        // This third ask must send the answered cursor p1. If the overlapping answers had ended
        // paging, no such request would appear and the wait below would time out.
        model.getAnchorCardList(1, listOf("Warm"))
        var next: JSONObject? = null
        val end = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < end) {
            settle()
            // Searches every recorded label-anchor request for one carrying p1, not only the
            // latest.
            next = server.requests().filter { it.path.startsWith(service + "getUserLabelAnchor") }
                .map { JSONObject(it.text()).getJSONObject("request") }
                .firstOrNull { it.optString("performanceId") == "p1" }
        }
        assertNotNull("the cards after the answered page were not asked", next)
        assertEquals("Warm", next!!.getJSONArray("userLabels").getString(0))
    }

    /**
     * Runs the main-looper tasks that are due, then sleeps 50 ms so answers from network threads
     * can post before the next idle.
     */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    /**
     * Depth-first search for a TextView with exactly this text, shown or not.
     */
    private fun findText(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
