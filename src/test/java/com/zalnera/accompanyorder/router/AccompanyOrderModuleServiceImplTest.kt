package com.zalnera.accompanyorder.router

import android.os.Looper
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
import java.time.Duration

/** The accompany order module as the router hands it out: its home list shows the skills and players the server answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccompanyOrderModuleServiceImplTest {

    private val service = "/com.dordalio.protocol.social.service.AccompanyOrderService/"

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
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        val end = System.currentTimeMillis() + 15_000
        var texts = emptyList<String>()
        while (!texts.contains("Mia") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            val root = activity.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 1600)
            texts = shownTexts(root)
        }
        assertTrue("the head and skill tabs are not shown: $texts",
            texts.containsAll(listOf("Pick a player", "Singing", "Chess")))
        assertTrue("the answered player is not listed: $texts", texts.contains("Mia"))
        val asked = server.request(service + "accompanyOrderAnchorList", 1000)
        assertNotNull(asked)
        // The pager makes the first two skill pages, and each asks for its players in either order.
        val tabIds = server.requests().filter { it.path.startsWith(service + "accompanyOrderAnchorList") }
            .map { JSONObject(it.text()).getJSONObject("request").getLong("tabId") }
        assertTrue("the first skill tab's players are not asked: $tabIds", tabIds.contains(5L))
    }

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
