/*
 * Exercises the fans medal name page with Robolectric and a loopback server answering op 4637. The
 * first test queues a reply carrying a name and a rule, and opens the page with the caller's name
 * "Old". It waits for the rule to show and checks the read request, which has type 0 and an empty
 * name. It then types a new name and confirms, which must send a second op 4637 request of type 1
 * and finish with RESULT_OK and the name in the NAME extra. The second test opens with a null
 * name. reset clears the server and the rule kept under a preference key.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.MainLooperWait.idleUntil

/**
 * My live's fans medal name page: opened from its intent, it asks the server for the current name
 * and its rule (request type 0) and shows them; saving sends the typed name (type 1) and hands it
 * back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EditMyFanMedalNameActivityTest {

    @Test
    fun showsTheServersNameAndRuleAndSavingSendsTheTypedName() {
        val server = LoopbackHttpServer.app()
        // Queued before the page is built, because the page sends its read request while it starts
        // up.
        server.answerOp(4637, LZLiveBusinessPtlbuf.ResponseEditMyFanMedalName.newBuilder().setRcode(0)
            .setName("Sunny").setEditNameRule("Two to four characters").build().toByteArray())

        val intent = EditMyFanMedalNameActivity.intentFor(RuntimeEnvironment.getApplication(), "Old")
        val controller = Robolectric.buildActivity(EditMyFanMedalNameActivity::class.java, intent).setup()
        val page = controller.get()
        val name = page.findViewById<EditText>(R.id.et_my_fan_medal)
        val rule = page.findViewById<TextView>(R.id.rule_info)

        // The rule view stays empty until the server's reply is applied, so non-empty text marks
        // the moment the read has come back.
        idleUntil { rule.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Two to four characters", rule.text.toString())
        // The field shows the server's "Sunny", not the "Old" from the intent, so the reply
        // overwrites what the intent supplied.
        assertEquals("Sunny", name.text.toString())
        val read = LZLiveBusinessPtlbuf.RequestEditMyFanMedalName.parseFrom(server.opRequest(4637, 1000)!!.body)
        assertEquals(0, read.requestType)
        // Type 0 is the read and carries no name.
        assertEquals("", read.name)

        name.setText("Moon")
        page.findViewById<android.view.View>(R.id.header_right_button1).performClick()
        idleUntil { page.isFinishing.takeIf { it } }
        // Every op 4637 request is collected: the first is the start-up read and the last is the
        // save.
        val sets = server.requests().filter { it.path == "/op/4637" }
        val set = LZLiveBusinessPtlbuf.RequestEditMyFanMedalName.parseFrom(sets.last().body)
        assertEquals(1, set.requestType)
        assertEquals("Moon", set.name)
        val result = shadowOf(page)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("Moon", result.resultIntent.getStringExtra(EditMyFanMedalNameActivity.NAME))
        // Exactly two calls, one read and one save, so confirming does not trigger another read.
        assertTrue(sets.size == 2)
    }

    @Test
    fun opensWithAnEmptyNameWhenTheCallerGivesNone() {
        val intent = EditMyFanMedalNameActivity.intentFor(RuntimeEnvironment.getApplication(), null)
        val page = Robolectric.buildActivity(EditMyFanMedalNameActivity::class.java, intent).setup().get()
        // A null name from the caller leaves the field as an empty string.
        assertEquals("", page.findViewById<EditText>(R.id.et_my_fan_medal).text.toString())
    }

    @After
    fun reset() {
        LoopbackHttpServer.app().reset()
        // the rule the page keeps on the device
        EggStatUtils.putString("EDIT_MY_FAN_NAME_SP_RULE_KEY", null)
    }
}
