package com.zentezo.bizarch.dolphin.commonui.lyric

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricData
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricLineData
import com.zentezo.bizarch.dolphin.commonui.lyric.model.DolphinCommonUILyricWordData
import com.zentezo.bizarch.dolphin.commonui.lyric.widget.DolphinLyricItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The round's lyrics: a lyric view bound to its view model shows one row a line of the lyric the
 * model is given, each row a lyric line view.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DolphinLyricViewTest {

    @Test
    fun showsOneRowALineOfTheGivenLyric() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = DolphinLyricView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(1080, 600))
        val model = DolphinLyricViewModel()
        view.bindLyricViewModel(model)
        val lines = listOf("first line", "second line", "third line").mapIndexed { i, text ->
            DolphinCommonUILyricLineData(i * 2000L, 2000L, text, listOf(DolphinCommonUILyricWordData(i * 2000L, 2000L, text)))
        }
        model.setLyricData(DolphinCommonUILyricData(0L, 6000L, "", lines), "song-1")
        model.updatePlayPosition(2500L)
        shadowOf(Looper.getMainLooper()).idle()

        val list = view.getChildAt(0) as RecyclerView
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(list.childCount > 0)
        assertTrue(list.getChildAt(0) is DolphinLyricItemView)
        view.unbindViewModel()
    }
}
