package com.dorvinia.cylavik.common.base.views.dialogs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dorvinia.cylavik.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The progress dialog: its message shows under the loading indicator, which is laid out at the
 * layout's size and draws through its indicator controller; dismissing hides the indicator.
 */
@RunWith(RobolectricTestRunner::class)
class CommonDialogTest {

    @Test
    fun progressDialogShowsTheDrawnIndicatorUntilDismissed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = CommonDialog.createProgressDialog(activity, 0, 0, "Loading", true, null)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        val indicator = dialog.findViewById<View>(R.id.dialog_loading_view)
        assertEquals("Loading", dialog.findViewById<TextView>(R.id.progress_text).text.toString())
        indicator.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // unbounded, the indicator takes its default size (45 dp)
        assertEquals((activity.resources.displayMetrics.density.toInt() * 45), indicator.measuredWidth)
        indicator.layout(0, 0, 90, 90)
        indicator.draw(Canvas(Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888)))
        assertTrue(indicator.isShown)

        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, indicator.visibility)
    }
}
