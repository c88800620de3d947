/*
 * Starts the chooser from a plain host with entry 1 and topic 55, clicks flVoiceTrendView and
 * reads the intent the chooser started, checking its target class, its "entry" and "trendTopicId"
 * extras, and that the chooser is finishing.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.app.Activity
import com.dorvinia.cylavik.StartShell
import com.zentezo.zalnera.trend.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The publish chooser (ReadyPublicTrendActivity.start with its entry and topic): the voice entry
 * opens the voice dialog with the same entry and topic and closes the chooser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
class ReadyPublicTrendActivityTest {

    @Test
    fun voiceEntryOpensTheVoiceDialogWithEntryAndTopic() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Topic 55 differs from the 0 default read below, so the extra check fails if the topic is
        // not passed on.
        ReadyPublicTrendActivity.start(host, 1, 55L)
        val chooser = Robolectric.buildActivity(ReadyPublicTrendActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        chooser.findViewById<android.view.View>(R.id.flVoiceTrendView).performClick()
        val voice = shadowOf(chooser).nextStartedActivity
        assertEquals(TrendVoiceDialogActivity::class.java.name, voice.component!!.className)
        assertEquals(1, voice.getIntExtra("entry", 0))
        assertEquals(55L, voice.getLongExtra("trendTopicId", 0L))
        // isFinishing is true once finish() has been called, here from the voice entry's click.
        assertTrue(chooser.isFinishing)
    }
}
