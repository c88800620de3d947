package com.zentezo.zalnera.trend.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.StartShell
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.zentezo.zalnera.trend.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The picture viewer as a picture card opens it (show with the trend's pictures, author and text):
 * its bottom bar shows the author's name, the text and the voice's length; a tap on the text
 * expands it over the mask.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartShell::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DraggedImageViewerDialogTest {

    @Test
    fun theViewerShowsTheTrendsAuthorTextAndVoiceLength() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = DraggedImageViewerDialog()
        val picture = DetailImage().apply { url = "/p.png"; width = 100; height = 100 }
        dialog.show(listOf(picture), 0, "", "Ann", "Sunny walk by the river", 6, 77L, false, null, 100, 100)
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        assertEquals("Ann", root.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Sunny walk by the river", root.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(String.format(host.getString(R.string.voice_time), 6), root.findViewById<TextView>(R.id.tvCountDown).text.toString())

        assertEquals(View.GONE, root.findViewById<View>(R.id.view_mask).visibility)
        (root.findViewById<View>(R.id.tv_name).parent as View).performClick() // the bar
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.view_mask).visibility)
    }
}
