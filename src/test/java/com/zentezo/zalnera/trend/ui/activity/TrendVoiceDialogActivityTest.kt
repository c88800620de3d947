/*
 * Runs publishing's voice dialog twice from one host under Robolectric. The first run uses a
 * 4-second voice: it checks that the record, delete and done buttons are on screen, and that done
 * returns RESULT_OK with the voice's path and length. The second run uses a 0-second voice and
 * checks that done leaves the dialog open and shows a toast. Both runs go through open, which
 * calls TrendVoiceDialogActivity.show and builds the recorded intent. Reset clears the dialog's
 * static mTrendCommonMedia afterwards.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.StartShell
import com.zalnera.base.activitys.ActivityLaucher
import com.dorvinia.cylavik.commonbusiness.R
import com.zalnera.common.bean.TrendCommonMedia
import com.zentezo.zalnera.trend.bean.TrendVoice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import standin.OnScreen
import java.io.File

/**
 * Publishing's voice dialog (TrendVoiceDialogActivity.show with the voice already on the publish
 * screen): the record button shows between delete and done; "done" hands the voice back (its path and length) and closes; a voice under a second
 * is refused with a toast and the dialog stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TrendVoiceDialogActivityTest {

    @Test
    fun doneHandsTheVoiceBackAndATooShortOneIsRefused() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A real 16-byte file in the app's files directory gives the media a path that exists; the
        // test never reads its contents.
        val file = File(host.filesDir, "voice.aac").apply { writeBytes(ByteArray(16)) }

        val screen = open(host, TrendCommonMedia().apply { url = file.path; duration = 4 })
        // with the voice there, the record button between delete and done, as the window lays the dialog out
        OnScreen.showing("the record button") { screen.findViewById<android.view.View>(R.id.recording) }
        OnScreen.showing("the delete button") { screen.findViewById<android.view.View>(R.id.iv_voice_record_delete) }
        OnScreen.showing("the done button") { screen.findViewById<android.view.View>(R.id.iv_voice_record_complete) }
        // The finishing state and result are read without idling first, so done must finish the
        // dialog and set its result within the click itself.
        screen.findViewById<android.view.View>(R.id.iv_voice_record_complete).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val voice = shadowOf(screen).resultIntent.getParcelableExtra<TrendVoice>("media")!!
        assertEquals(file.path, voice.voicePath)
        assertEquals(4, voice.voiceDuration)

        // A duration of 0 is under one second, the case done refuses; the same file is reused.
        val short = open(host, TrendCommonMedia().apply { url = file.path; duration = 0 })
        short.findViewById<android.view.View>(R.id.iv_voice_record_complete).performClick()
        // Runs pending main-looper work before the finishing state and the toast are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(short.isFinishing)
        // Compares the exact expected text, escaped as written, with the tvContent view of the
        // latest toast.
        assertEquals("\u5f55\u5236\u65f6\u95f4\u592a\u77ed", ShadowToast.getLatestToast().view!!
            .findViewById<TextView>(com.zentezo.zalnera.standard.toast.R.id.tvContent).text.toString())
    }

    @After
    fun reset() {
        // The dialog's static media field outlives the activity, so it is cleared for the next
        // test.
        TrendVoiceDialogActivity.mTrendCommonMedia = null
    }

    /**
     * show only launches through the host. The callback is empty because the result is read from
     * the dialog's shadow instead. The recorded intent is built into a real activity and idled
     * once more so its first layout work runs.
     */
    private fun open(host: FragmentActivity, media: TrendCommonMedia): Activity {
        TrendVoiceDialogActivity.show(host, media, object : ActivityLaucher.Callback {
            override fun onResult(requestCode: Int, data: Intent?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(TrendVoiceDialogActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }
}
