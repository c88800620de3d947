/*
 * Puts the user skill view from the module service into an activity, answers its skill query from
 * a loopback HTTP server, and checks both the request and what appears on screen. The list fills
 * asynchronously, so the test keeps idling the main looper, laying out the window at 720 by 1280
 * and collecting the visible texts. It stops once "Chess" shows or ten seconds pass. Tapping the
 * second row must then add the order placement fragment under its tag, carrying that row's skill
 * id.
 */
package com.zalnera.accompanyorder.ui.widget

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.ui.fragment.AccompanyOrderPlaceFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer

/** The skill list that a user's page takes from the accompany order service: the answered skills, a tap orders one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccompanyOrderUserProfileUserSkillViewTest {

    private val service = "/com.dordalio.protocol.social.service.AccompanyOrderService/"

    @After
    fun leave() {
        LoginUserInfoUtil.setUserId(0L)
        LoopbackHttpServer.app().reset()
    }

    @Test
    fun listsTheUsersAnsweredSkillsAndATapOpensTheOrderSheetForIt() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        // The answer lists two skills in this order, and the final assertion expects exactly that
        // order on screen.
        server.answer(service + "getOrderAnchorSkills", """{"code":0,"data":{"skills":[
            {"skillId":5,"skillName":"Singing"},{"skillId":6,"skillName":"Chess"}]}}""")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // 77L is the user whose skills are asked for; the !! fails the test at once if the service
        // returns null.
        val view = ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService
            .getAccompanyOderUserProfileUserSkillView(activity, 77L)!!
        activity.setContentView(FrameLayout(activity).apply { addView(view) })

        // Waits up to 5000 ms for the view's query; null means the view never asked.
        val asked = server.request(service + "getOrderAnchorSkills", 5000)
        assertNotNull("the view asked nothing", asked)
        assertEquals(77L, JSONObject(asked!!.text()).getJSONObject("request").getLong("targetId"))
        val end = System.currentTimeMillis() + 10_000
        var texts = emptyList<String>()
        // Repeats until "Chess" is visible or the ten-second deadline passes, so a slow reply is
        // retried and a missing one ends in the assertion below.
        while (!texts.contains("Chess") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the reply time to arrive off the main thread before the next
            // idle and layout pass.
            Thread.sleep(50)
            val root = activity.window.decorView
            // A RecyclerView creates no rows until it is measured and laid out, so without this
            // pass shownTexts would find no skill names.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 1280)
            texts = shownTexts(view)
        }
        // Comparing the whole list also catches extra or duplicated visible text views, not only
        // missing names.
        assertTrue("the skills are not listed: $texts", texts == listOf("Singing", "Chess"))

        // Child 1 is the second laid-out row, "Chess", whose skillId is 6.
        view.findViewById<RecyclerView>(R.id.rvUserSkill).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("orderPlaceFragment")
        assertTrue("no order sheet: $sheet", sheet is AccompanyOrderPlaceFragment)
        // The sheet must receive the tapped skill's id under "key_skill_id".
        assertEquals(6L, sheet!!.requireArguments().getLong("key_skill_id"))
    }

    /**
     * Walks the tree depth-first in child order and collects the text of each TextView whose
     * isShown is true, meaning it and all its ancestors are visible and attached. The result
     * therefore follows the on-screen order of the rows.
     */
    private fun shownTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
