/*
 * Drives the service card through a Robolectric activity and a loopback HTTP server. The test
 * signs in a user, queues a successful answer for the operate call, shows the card the module
 * service returns, and gives it order info parsed from JSON. It then checks the title and the
 * start button, clicks the button, and polls the server until the operate request arrives so it
 * can check its body. Because the main looper is paused, posted UI work runs only when idle()
 * advances it.
 */
package com.zalnera.accompanyorder.ui.widget

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dordalio.protocol.social.model.AccompanyOrderInfo
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.google.gson.Gson
import com.zalnera.accompanyorder.R
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.ITNetConfManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The service card that the accompany order service hands out: a player's card of an order waiting to start shows that state, and its start button starts the service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccompanyOrderServiceCardViewTest {

    /**
     * Path prefix of the service; each method name is appended to it, both when queuing an answer
     * and when reading a request.
     */
    private val service = "/com.dordalio.protocol.social.service.AccompanyOrderService/"

    @After
    fun leave() {
        // Resets the signed-in user and the shared server, so this test's canned answer and
        // recorded requests cannot reach the next test.
        LoginUserInfoUtil.setUserId(0L)
        LoopbackHttpServer.app().reset()
    }

    @Test
    fun playersWaitingCardStartsTheService() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(4321L)
        val server = LoopbackHttpServer.app()
        // The answer must be queued before the click, so the operate call finds a reply.
        server.answer(service + "accompanyOrderOperate", """{"code":0,"data":{}}""")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService
            .getAccompanyServiceCardView(activity)
        // The card is used both through its own setter and as a View; if the service handed back
        // something that is not a View, this cast would throw ClassCastException.
        val view = card as View
        activity.setContentView(view)
        // orderId 501 must come back in the request; the remaining fields are the order state that
        // the title and button assertions depend on.
        val info = Gson().fromJson("""{"orderId":501,"orderStatus":1,"role":1,"skillId":7,"subSkillId":0,
            "remindDuration":600000,"standardServiceDuration":900000}""", AccompanyOrderInfo::class.java)
        card.setAccompanyOrderInfo(info)
        idle()

        assertEquals(activity.getString(R.string.accompany_order_service_title_to_be_confirmed),
            view.findViewById<android.widget.TextView>(R.id.ftvTitle).text.toString())
        val start = view.findViewById<View>(R.id.btnRight)
        assertEquals(View.VISIBLE, start.visibility)
        start.performClick()

        // The request goes out asynchronously, so each round advances the looper by 200 ms and
        // then waits up to 100 ms for it. After 10 s the loop gives up, so a missing request fails
        // the assertion instead of hanging the test.
        var operate: LoopbackHttpServer.Request? = null
        val until = System.currentTimeMillis() + 10_000
        while (operate == null && System.currentTimeMillis() < until) {
            idle()
            operate = server.request(service + "accompanyOrderOperate", 100)
        }
        assertNotNull("the start button sent nothing", operate)
        // The sent body carries its fields inside a "request" object.
        val sent = JSONObject(operate!!.text()).getJSONObject("request")
        assertEquals(501L, sent.getLong("orderId"))
        // The test pins the operator type that the start button sends to 3.
        assertEquals(3, sent.getInt("operatorType"))
        // njId must equal the user id signed in at the start of the test.
        assertEquals(4321L, sent.getLong("njId"))
    }

    /**
     * Advances the paused main looper's clock by 200 ms and runs every task that falls due in that
     * window, delayed ones included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
}
