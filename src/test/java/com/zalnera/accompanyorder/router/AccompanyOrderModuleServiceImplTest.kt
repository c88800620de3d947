/*
 * Gets the accompany order module from ModuleServiceUtil and checks that it is an
 * AccompanyOrderModuleServiceImpl. It then adds the module's home fragment to a FragmentActivity
 * while LoopbackHttpServer answers the config and anchor-list calls. Text is found by walking the
 * decor view for shown TextViews, and OnScreen.showing checks each part the window lays out. A
 * second test adds, checks and removes anchor ids in the module's record of evaluation pages
 * already shown, starting from a cleared MmkvUtils key, to prove ids are matched whole.
 */
package com.zalnera.accompanyorder.router

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.ui.widget.AccompanyAnchorItemView
import com.zalnera.base.datastore.mmkv.MmkvUtils
import standin.LoopbackHttpServer
import standin.MainLooperWait
import standin.OnScreen

/**
 * The accompany order module as the router hands it out: its home list (the match tab's accompany page) shows
 * the skills and players the server answers, as the window lays them out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccompanyOrderModuleServiceImplTest {

    /**
     * Method names are appended to this prefix; the tab-id check matches on it with startsWith.
     */
    private val service = "/com.dordalio.protocol.social.service.AccompanyOrderService/"

    /**
     * Logging out and resetting the server keeps canned answers and recorded requests from
     * reaching the next test.
     */
    @After
    fun leave() {
        LoginUserInfoUtil.setUserId(0L)
        LoopbackHttpServer.app().reset()
    }

    @Test
    fun homeListFromTheRouterShowsTheAnsweredSkillsAndPlayers() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answer(service + "accompanyOrderConfig", """{"code":0,"data":{"desc":"Pick a player",
            "tabs":[{"skillId":5,"skillName":"Singing"},{"skillId":6,"skillName":"Chess"}]}}""")
        server.answer(service + "accompanyOrderAnchorList", """{"code":0,"data":{"lastPage":true,"anchorList":[
            {"type":1,"anchorCard":{"userInfo":{"userId":77,"name":"Mia"},"orderCount":3,"skillTime":30,
            "userSkills":[{"skillId":5,"skillName":"Singing","skillCoin":100}]}}]}}""")

        val module = ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService
        assertTrue("the router hands out $module", module is AccompanyOrderModuleServiceImpl)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = module.getHomeAccompanyOnlineFragment()
        // commitNow attaches the fragment at once, so its view exists before the looper is idled.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        // as the window lays the page out: the head, the skill tabs and the answered player's card
        val root = activity.window.decorView
        // Idles the main looper until a shown TextView reads the answered player's name. That view
        // is kept so the player's card can be found from it below.
        val mia = MainLooperWait.idleUntil { shown(root, "Mia") }
        assertEquals("Pick a player", (OnScreen.showing("the head") { home.requireView().findViewById<View>(R.id.headLayout) }
            .findViewById<TextView>(R.id.tvHeadTitle)).text.toString())
        OnScreen.showing("the Singing tab") { shown(root, "Singing")?.parent as View? }
        OnScreen.showing("the Chess tab") { shown(root, "Chess")?.parent as View? }
        // Climbs parents from the name view to the first AccompanyAnchorItemView, which is the
        // card holding it.
        OnScreen.showing("Mia's card") { generateSequence(mia as View) { it.parent as? View }.first { it is AccompanyAnchorItemView } }
        // Waits up to 1000 ms for a recorded anchor-list request.
        val asked = server.request(service + "accompanyOrderAnchorList", 1000)
        assertNotNull(asked)
        // The pager makes the first two skill pages, and each asks for its players in either order.
        val tabIds = server.requests().filter { it.path.startsWith(service + "accompanyOrderAnchorList") }
            .map { JSONObject(it.text()).getJSONObject("request").getLong("tabId") }
        // The check uses contains because the two skill pages can ask in either order, so only the
        // presence of skill 5's tabId is tested.
        assertTrue("the first skill tab's players are not asked: $tabIds", tabIds.contains(5L))
    }

    @Test
    fun theShownEvaluationListKeepsAnchorsWhoseIdsContainEachOtherApart() {
        // Clears the stored id record so ids left by earlier runs can't affect the checks.
        MmkvUtils.remove("already_first_into_im_show_evaluate_page")
        val module = ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService
        module.addFirstIntoIMAlreadyShowEvaluatePageAnchorId(123L, true)
        // 123 is stored, and 12 must not be found even though its digits begin 123; a text search
        // would match it.
        assertFalse("12 counts as shown after 123", module.checkFirstIntoIMAlreadyShowEvaluatePageAnchorId(12L))

        module.addFirstIntoIMAlreadyShowEvaluatePageAnchorId(12L, true)
        assertTrue(module.checkFirstIntoIMAlreadyShowEvaluatePageAnchorId(12L))
        module.addFirstIntoIMAlreadyShowEvaluatePageAnchorId(12L, false)
        assertFalse(module.checkFirstIntoIMAlreadyShowEvaluatePageAnchorId(12L))
        // Removing 12 must leave 123 in place, where a substring removal would take both.
        assertTrue("taking 12 out took 123 too", module.checkFirstIntoIMAlreadyShowEvaluatePageAnchorId(123L))
    }

    /** The shown text view under [view] that reads [text], or null. */
    private fun shown(view: View, text: String): TextView? {
        // isShown is true only if this view and every ancestor are visible and attached to a
        // window, so hidden copies of the text don't match.
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        // Depth-first search, returning the first match in child order.
        if (view is ViewGroup) for (i in 0 until view.childCount) shown(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
