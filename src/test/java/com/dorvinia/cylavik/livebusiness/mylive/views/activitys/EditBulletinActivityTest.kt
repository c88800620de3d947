/*
 * Drives the bulletin editor under Robolectric against a loopback HTTP server. Each test seeds the
 * device-stored bulletin through EditBulletinUtils, opens the page for live 88, types new text and
 * taps the confirm view. It then reads what the server received on op 4638 and what the utility
 * holds afterward. The main looper is paused, so the tests pump it until the page finishes or the
 * request is recorded. reset clears the server and the stored bulletin so neither carries into the
 * next test.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys

import android.os.Looper
import android.widget.EditText
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.mylive.base.utils.EditBulletinUtils
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The host's bulletin editor: it opens on the bulletin saved on the device; saving sends the room
 * and the new text, and once the server takes it the page closes with the new text saved. A
 * dropped request leaves the page open and the saved text as it was.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EditBulletinActivityTest {

    @Test
    fun savingSendsTheRoomsNewBulletinAndKeepsItOnceTheServerTakesIt() {
        val server = LoopbackHttpServer.app()
        // Seeded before open, because the page reads the stored bulletin into the text field as it
        // is created.
        EditBulletinUtils.saveBulletin("Welcome")
        val page = open()
        val text = page.findViewById<EditText>(R.id.et_bulletin)
        assertEquals("Welcome", text.text.toString())

        // Queued before the click so the save request finds this reply waiting; an empty response
        // is all the page gets before it closes.
        server.answerOp(4638, LZLiveBusinessPtlbuf.ResponseEditBulletin.newBuilder().build().toByteArray())
        text.setText("Tonight at nine")
        page.findViewById<android.view.View>(R.id.tv_sure).performClick()
        // Pumps the paused main looper until isFinishing is true; takeIf turns false into null,
        // which is what keeps idleUntil waiting.
        idleUntil { page.isFinishing.takeIf { it } }
        // The recorded op 4638 request is parsed as the edit request; the liveId 88 checked next
        // is the one open put in the intent.
        val sent = LZLiveBusinessPtlbuf.RequestEditBulletin.parseFrom(server.opRequest(4638, 1000)!!.body)
        assertEquals(88L, sent.liveId)
        assertEquals("Tonight at nine", sent.bulletin)
        assertEquals("Tonight at nine", EditBulletinUtils.getBulletin())
    }

    @Test
    fun aDroppedRequestKeepsThePageAndTheSavedBulletin() {
        val server = LoopbackHttpServer.app()
        EditBulletinUtils.saveBulletin("Welcome")
        val page = open()
        page.findViewById<EditText>(R.id.et_bulletin).setText("Tonight at nine")
        page.findViewById<android.view.View>(R.id.tv_sure).performClick()
        // No answer is queued for op 4638 in this test; this wait only makes sure the request went
        // out before the checks.
        idleUntil { server.opRequest(4638, 0) }
        // Twenty rounds of idling with 50 ms sleeps give the unanswered call about a second to
        // come back on the main thread, so the checks see its outcome.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertFalse(page.isFinishing)
        assertEquals("Welcome", EditBulletinUtils.getBulletin())
    }

    private fun open(): EditBulletinActivity {
        val intent = EditBulletinActivity.intentFor(RuntimeEnvironment.getApplication(), 88L)
        return Robolectric.buildActivity(EditBulletinActivity::class.java, intent).setup().get()
    }

    @After
    fun reset() {
        LoopbackHttpServer.app().reset()
        // Null clears the stored bulletin so the next test starts only from what it seeds itself.
        EditBulletinUtils.saveBulletin(null)
    }
}
