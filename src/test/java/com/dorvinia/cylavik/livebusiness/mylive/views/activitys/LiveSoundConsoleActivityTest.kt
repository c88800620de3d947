/*
 * Checks the sound console page through the shared SoundConsoleManager singleton and EggStatUtils
 * preferences, which the page writes as the user acts. Each test opens the page with effect 0 and
 * lets its delayed gallery turn run. It then moves the ViewPagerGallery or clicks a view, and
 * reads both the page's result and the singleton's current effect type. Here gallery item 1 gives
 * KTV and item 2 gives Concert. Confirm returns the item index under CURRENT_SOUND_CONSOLE_EFFECT
 * with RESULT_OK, while close sets the type back to Default. The manager and preferences outlive
 * the activity, so reset restores them after every test.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys

import android.app.Activity
import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils
import com.dorvinia.cylavik.livebusiness.common.views.viewpagergallery.ViewPagerGallery
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundConsoleManager
import com.dorvinia.cylavik.soundconsole.LZSoundConsole.LZSoundConsoleType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The host's sound console: turning the gallery to an effect previews it on the host's voice;
 * confirming hands the effect back to the studio, closing instead drops the preview.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveSoundConsoleActivityTest {

    @Test
    fun aPickedEffectIsPreviewedAndHandedBackOnConfirm() {
        val page = open()
        // Setting currentItem applies the preview straight away; the check below runs without
        // pumping the looper.
        page.findViewById<ViewPagerGallery>(R.id.vpg_console).currentItem = 1
        assertEquals(LZSoundConsoleType.KTV, SoundConsoleManager.getInstance().soundConsoleType)
        assertEquals("KTV", page.findViewById<TextView>(R.id.tv_title).text.toString())

        page.findViewById<android.view.View>(R.id.bt_confirm).performClick()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The extra holds the gallery index 1, not the enum; the -1 default makes a missing extra
        // fail the check.
        assertEquals(1, shadowOf(page).resultIntent.getIntExtra(LiveSoundConsoleActivity.CURRENT_SOUND_CONSOLE_EFFECT, -1))
    }

    @Test
    fun closingWithoutConfirmingDropsThePreview() {
        val page = open()
        page.findViewById<ViewPagerGallery>(R.id.vpg_console).currentItem = 2
        assertEquals(LZSoundConsoleType.Concert, SoundConsoleManager.getInstance().soundConsoleType)

        page.findViewById<android.view.View>(R.id.iftv_close).performClick()
        assertTrue(page.isFinishing)
        // Concert was previewed, but closing restores Default, so an unconfirmed effect does not
        // stay on the host's voice.
        assertEquals(LZSoundConsoleType.Default, SoundConsoleManager.getInstance().soundConsoleType)
        // Only success is ruled out; the test requires that close does not report RESULT_OK,
        // whatever code it leaves.
        assertNotEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun oneTapOnTheMonitorRowTurnsMonitoringOn() {
        val page = open()
        val switch = page.findViewById<CompoundButton>(R.id.sb_listen_effect)
        assertFalse(switch.isChecked)

        // The click lands on the row around the switch, not the switch itself, and still flips it;
        // the view, the manager and the stored preference must then all agree.
        page.findViewById<android.view.View>(R.id.fl_listen_effect).performClick()
        assertTrue(switch.isChecked)
        assertTrue(SoundConsoleManager.getInstance().isMonitor)
        assertTrue(EggStatUtils.isMonitorEnabled())
    }

    private fun open(): LiveSoundConsoleActivity {
        val intent = LiveSoundConsoleActivity.intentFor(RuntimeEnvironment.getApplication(), 0)
        val page = Robolectric.buildActivity(LiveSoundConsoleActivity::class.java, intent).setup().get()
        // the page turns the gallery to the current effect a moment after it opens
        repeat(6) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        return page
    }

    @After
    fun reset() {
        // These values match what open expects at the start of each test: type Default, monitor
        // off and stored effect 0, the same index intentFor passes.
        SoundConsoleManager.getInstance().setSoundConsoleType(LZSoundConsoleType.Default, null)
        SoundConsoleManager.getInstance().setMonitor(false)
        EggStatUtils.setMonitorEnabled(false)
        EggStatUtils.setSoundConsoleEffect(0)
    }
}
