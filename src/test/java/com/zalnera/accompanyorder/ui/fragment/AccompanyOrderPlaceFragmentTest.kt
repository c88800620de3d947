package com.zalnera.accompanyorder.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.StartShell
import com.zalnera.accompanyorder.R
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
import standin.MainLooperWait
import standin.OnScreen

/** The order sheet: it asks the server for the player's skills, shows them on its window, and a tap on its button orders the chosen skill. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccompanyOrderPlaceFragmentTest {

    private val service = "/com.dordalio.protocol.social.service.AccompanyOrderService/"

    @After
    fun leave() {
        LoginUserInfoUtil.setUserId(0L)
        LoopbackHttpServer.app().reset()
    }

    /** On a 1000dp-high screen: the test host's text lines measure over twice their height. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun sheetListsThePlayersSkillsAndOrdersTheChosenOne() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answer(service + "getOrderAnchorInfo", """{"code":0,"data":{
            "userInfo":{"userId":77,"name":"Mia","gender":1,"avatar":""},"orderCount":3,"goodEvaluateRate":90,
            "userSkills":[{"skillId":5,"skillName":"Singing","skillTime":30,"skillCoin":100,"discountCoin":0,"skillType":0},
                          {"skillId":6,"skillName":"Chess","skillTime":20,"skillCoin":60,"discountCoin":0,"skillType":0}]}}""")
        server.answer(service + "checkAccompanyOrder", """{"code":0,"data":{"checkStatus":0}}""")
        server.answer(service + "accompanyOrderOperate", """{"code":0,"data":{}}""")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = AccompanyOrderPlaceFragment.newInstance(77L, 6L, "test")
        sheet.show(activity.supportFragmentManager, "orderPlaceFragment")
        idle()

        val asked = server.request(service + "getOrderAnchorInfo", 5000)
        assertNotNull("the sheet asked nothing", asked)
        assertEquals(77L, JSONObject(asked!!.text()).getJSONObject("request").getLong("njId"))

        // the answered skills are listed and the one the sheet was opened for is chosen; as the sheet's window
        // lays it out, the player's name, both skills' cards and the order button show
        val root = sheet.requireView()
        val chess = MainLooperWait.idleUntil { text(root, "Chess") }
        assertEquals("Mia", OnScreen.showing("the player's name") { root.findViewById<TextView>(R.id.tvAccompanyOrderName) }.text.toString())
        OnScreen.showing("the Singing card") { text(root, "Singing")?.parent as View? }
        OnScreen.showing("the Chess card") { chess.parent as View }
        OnScreen.showing("the order button") { root.findViewById<View>(R.id.btnPlaceOrder) }

        // the button orders the chosen skill: first the check, then, as it passes, the order itself
        root.findViewById<View>(R.id.btnPlaceOrder).performClick()
        val check = server.request(service + "checkAccompanyOrder", 5000)
        assertNotNull("the button sent no order check", check)
        val checked = JSONObject(check!!.text()).getJSONObject("request")
        assertEquals(77L, checked.getLong("njId"))
        assertEquals(6L, checked.getLong("skillId"))
        var operate: LoopbackHttpServer.Request? = null
        val until = System.currentTimeMillis() + 10_000
        while (operate == null && System.currentTimeMillis() < until) {
            idle()
            operate = server.request(service + "accompanyOrderOperate", 100)
        }
        assertNotNull("a passed check placed no order", operate)
        val placed = JSONObject(operate!!.text()).getJSONObject("request")
        assertEquals(6L, placed.getLong("skillId"))
        assertEquals(1, placed.getInt("operatorType"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The text view under [view] that reads [text], or null. */
    private fun text(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) text(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
