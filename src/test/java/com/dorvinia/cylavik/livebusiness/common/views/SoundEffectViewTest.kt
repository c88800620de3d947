/*
 * Drives the sound effect pad end to end inside a Robolectric console activity. The test first
 * seeds effect files into the manager's directory, stores an effect order and registers a playback
 * length for one file with ShadowMediaPlayer. It then builds the pad and checks the labels, the
 * play animation and the editor launch. Because the looper is paused, nothing the pad posts runs
 * until the test idles the main looper, so each check follows an explicit idle or idleFor. reset
 * undoes all three kinds of seeding so a later test starts from nothing.
 */
package com.dorvinia.cylavik.livebusiness.common.views

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundEffectManager
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.LiveSoundConsoleActivity
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.LiveSoundEffectEditActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * The host's sound effect pad: it shows the effects in the host's order, a tapped effect plays
 * (its slot animates until the effect ends) and the edit entry opens the order editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SoundEffectViewTest {

    /**
     * These eight files are written into the effect directory; each label checked later is one of
     * these names without its ".mp3" extension.
     */
    private val names = listOf("掌声.mp3", "欢呼.mp3", "乌鸦.mp3", "尴尬.mp3", "么么哒.mp3", "灵异.mp3", "群人大笑.mp3", "魔性笑声.mp3")

    @Test
    fun aTappedEffectPlaysUntilItEndsAndTheEditEntryOpensTheEditor() {
        // apply { mkdirs() } makes sure the directory exists before any file is written into it;
        // mkdirs simply returns false when the directory is already there.
        val dir = SoundEffectManager.getInstance().effectDir.apply { mkdirs() }
        // The file content is plain text. The playback length the pad sees comes from the
        // ShadowMediaPlayer media info registered below, not from the file.
        names.forEach { File(dir, it).writeText("effect") }
        // The order is newline-separated and names three files, so slot 1 gets the third entry of
        // names, slot 2 the second and slot 3 the first, as the label checks confirm.
        EggStatUtils.putString("live_sound_effect_order", "乌鸦.mp3\n欢呼.mp3\n掌声.mp3")
        // Gives the third slot's file, keyed by its absolute path, a 1000 ms duration and no
        // preparation delay, so a player given this path ends once the clock passes one second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(File(dir, "掌声.mp3").absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0))

        val host = Robolectric.buildActivity(LiveSoundConsoleActivity::class.java,
            LiveSoundConsoleActivity.intentFor(RuntimeEnvironment.getApplication(), 0)).setup().get()
        val pad = SoundEffectView(host)
        // Runs what the pad posted while loading the order, so the labels are set before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("乌鸦", pad.findViewById<TextView>(R.id.tv_sound_effect_name1).text.toString())
        assertEquals("欢呼", pad.findViewById<TextView>(R.id.tv_sound_effect_name2).text.toString())

        assertEquals("掌声", pad.findViewById<TextView>(R.id.tv_sound_effect_name3).text.toString())
        // Tapping slot 3 swaps its icon for the animation view at once, before any looper idling.
        pad.findViewById<View>(R.id.iftv_sound_effect3).performClick()
        assertEquals(View.VISIBLE, pad.findViewById<View>(R.id.vdiv_sound_effect_anim3).visibility)
        assertEquals(View.GONE, pad.findViewById<View>(R.id.iftv_sound_effect3).visibility)
        // Two seconds passes the 1000 ms duration, so playback completes and the slot returns to
        // showing its icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, pad.findViewById<View>(R.id.vdiv_sound_effect_anim3).visibility)
        assertEquals(View.VISIBLE, pad.findViewById<View>(R.id.iftv_sound_effect3).visibility)

        pad.findViewById<View>(R.id.ll_sound_effect_edit).performClick()
        // nextStartedActivityForResult captures both the intent and the request code, which the
        // test expects to be 253.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(LiveSoundEffectEditActivity::class.java.name, started.intent.component!!.className)
        assertEquals(253, started.requestCode)
    }

    @After
    fun reset() {
        // Removes the directory together with the seeded files.
        SoundEffectManager.getInstance().effectDir.deleteRecursively()
        // Overwrites the stored order so a later test does not inherit this one.
        EggStatUtils.putString("live_sound_effect_order", "")
        // Drops the media info registered by the test.
        ShadowMediaPlayer.resetStaticState()
    }
}
