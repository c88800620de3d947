/*
 * Calls AccompanyServiceEvaluateActivity.start from a plain host activity, takes the intent it
 * fired and builds the real activity from it. The test taps the dissatisfied choice and waits for
 * the label list that LoopbackHttpServer answers. It lays the RecyclerView out by hand so rows
 * exist, taps the first label, submits, and reads the orderEvaluate request body.
 */
package com.zalnera.accompanyorder.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.StartShell
import com.zalnera.accompanyorder.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.LoopbackHttpServer

/** The evaluation of a finished order: a choice asks the server for its labels, and the submit sends the chosen ones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccompanyServiceEvaluateActivityTest {

    private val service = "/com.dordalio.protocol.social.service.AccompanyOrderService/"

    @After
    fun leave() {
        LoginUserInfoUtil.setUserId(0L)
        LoopbackHttpServer.app().reset()
    }

    @Test
    fun dissatisfiedChoiceListsItsLabelsAndSubmitSendsTheChosenOne() {
        ITNetConfManager.init(RuntimeEnvironment.getApplication())
        LoginUserInfoUtil.setUserId(1234L)
        val server = LoopbackHttpServer.app()
        server.answer(service + "getEvaluateLabelList",
            """{"code":0,"data":{"satisfactionLabels":["Kind"],"disSatisfactionLabels":["Late","Rude"]}}""")
        server.answer(service + "orderEvaluate", """{"code":0,"data":{}}""")

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Order id 501 is what the submit must send back as orderId.
        AccompanyServiceEvaluateActivity.start(host, 501L, 77L, "Singing", 0L)
        val intent = shadowOf(host).nextStartedActivity
        // Building from the started intent hands the activity the extras that start packed.
        val activity = Robolectric.buildActivity(AccompanyServiceEvaluateActivity::class.java, intent).setup().get()
        val submit = activity.findViewById<View>(R.id.btnSubmit)
        assertFalse("submit is on before a choice", submit.isEnabled)

        activity.findViewById<View>(R.id.rclDissatisfiedBtn).performClick()
        assertNotNull("the choice asked no labels", server.request(service + "getEvaluateLabelList", 5000))
        val labels = activity.findViewById<RecyclerView>(R.id.rvEvaluationLabels)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until both dissatisfied labels are bound, idling the looper so the
        // answer's posted update runs.
        while (labels.adapter!!.itemCount < 2 && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(50)
        }
        // The list gets no child views until it is measured and laid out, and getChildAt(0) would
        // be null without this. The width is fixed at 720 px and the height may be up to 1000.
        labels.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        labels.layout(0, 0, 720, labels.measuredHeight)
        val first = labels.getChildAt(0)
        assertEquals("Late", first.findViewById<TextView>(R.id.rtvServiceLabel).text.toString())
        assertTrue(submit.isEnabled)

        // the label's provider drops a click within its interval of the clock's start (lastClickTime 0)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        first.performClick()
        idle()
        submit.performClick()
        val sent = server.request(service + "orderEvaluate", 5000)
        assertNotNull("the submit sent nothing", sent)
        val body = JSONObject(sent!!.text()).getJSONObject("request")
        assertEquals(501L, body.getLong("orderId"))
        // The tapped dissatisfied label travels in the field named satisfactionList, with exactly
        // one entry because one label was tapped.
        assertEquals(0, body.getInt("type"))
        assertEquals("Late", body.getJSONArray("satisfactionList").getString(0))
        assertEquals(1, body.getJSONArray("satisfactionList").length())
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
