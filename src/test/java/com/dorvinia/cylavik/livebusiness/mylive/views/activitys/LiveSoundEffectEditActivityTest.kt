/*
 * Tests the effect reorder page against real files. Before each test, three effect files are
 * written into SoundEffectManager's effect directory, and their order is stored as a
 * newline-separated list under live_sound_effect_order. The page lists the names without extension
 * in that stored order. drag sends down, move and up touch events at row centres. rows measures
 * and lays out the ListView so child views exist to read. The manager's effectList then shows
 * which order was kept. reset deletes the directory and blanks the stored order.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundEffectManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The host's sound effect order editor: it lists the effects in their order, a row dragged onto
 * another moves there, and the new order is kept only when confirmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveSoundEffectEditActivityTest {

    @Before
    fun effects() {
        val dir = SoundEffectManager.getInstance().effectDir
        dir.mkdirs()
        // The file content plays no part in the checks; the list is built from the names.
        listOf("掌声.mp3", "欢呼.mp3", "乌鸦.mp3").forEach { java.io.File(dir, it).writeText("effect") }
        // The stored order differs from the order the files were written in, so the first check
        // shows the page follows the preference.
        EggStatUtils.putString("live_sound_effect_order", "欢呼.mp3\n掌声.mp3\n乌鸦.mp3")
    }

    @Test
    fun aDraggedEffectMovesAndConfirmKeepsTheOrder() {
        val page = open()
        // Rows show the names without the .mp3 extension, in the stored order.
        assertEquals(listOf("欢呼", "掌声", "乌鸦"), rows(page))

        // Dragging row 0 onto row 2 moves the first effect to the last place, and the other two
        // each move up one.
        drag(page, 0, 2)
        assertEquals(listOf("掌声", "乌鸦", "欢呼"), rows(page))
        page.findViewById<View>(R.id.bt_confirm).performClick()
        assertTrue(page.isFinishing)
        // After confirm, the manager's list follows the dragged order, with extensions.
        assertEquals(listOf("掌声.mp3", "乌鸦.mp3", "欢呼.mp3"), SoundEffectManager.getInstance().effectList.map { it.name })
    }

    @Test
    fun closingWithoutConfirmKeepsTheOldOrder() {
        val page = open()
        drag(page, 2, 0)
        assertEquals(listOf("乌鸦", "欢呼", "掌声"), rows(page))
        page.findViewById<View>(R.id.close_top_layout).performClick()
        assertTrue(page.isFinishing)
        // The manager still reports the seeded order, so the dragged order lived only in the page.
        assertEquals(listOf("欢呼.mp3", "掌声.mp3", "乌鸦.mp3"), SoundEffectManager.getInstance().effectList.map { it.name })
    }

    private fun open(): LiveSoundEffectEditActivity {
        val intent = LiveSoundEffectEditActivity.intentFor(RuntimeEnvironment.getApplication(), 28)
        val page = Robolectric.buildActivity(LiveSoundEffectEditActivity::class.java, intent).setup().get()
        // Idling once lets the work the page posted while starting run before the test reads rows.
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun list(page: LiveSoundEffectEditActivity) = page.findViewById<ListView>(R.id.dslv_sound_effect)

    private fun rows(page: LiveSoundEffectEditActivity): List<String> {
        val list = list(page)
        // Child rows exist only after layout, so the test measures and lays out the list itself:
        // width exactly 480, height up to 800.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        // childCount covers only the rows laid out, so this relies on every effect fitting in the
        // measured height.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_sound_effect_name).text.toString() }
    }

    private fun drag(page: LiveSoundEffectEditActivity, from: Int, to: Int) {
        val list = list(page)
        // Lays the list out first so getChildAt returns the rows whose centres the touches aim at.
        rows(page)
        val time = SystemClock.uptimeMillis()
        // Vertical centre of a row: a row from 0 to 100 gives 50f.
        fun at(row: Int) = list.getChildAt(row).let { (it.top + it.bottom) / 2f }
        // Every event is at x 20 and shares the down time; the move comes 50 ms later and the up
        // 100 ms later, both at the target row's centre.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20f, at(from), 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 20f, at(to), 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 20f, at(to), 0))
        // Idling after the up lets the list apply the drop before rows reads it again.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun reset() {
        SoundEffectManager.getInstance().effectDir.deleteRecursively()
        // Blanks the stored order so that the next test's setup seeds it afresh.
        EggStatUtils.putString("live_sound_effect_order", "")
    }
}
