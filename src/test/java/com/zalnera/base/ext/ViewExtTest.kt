/*
 * Builds a 20 by 10 image view showing a red color drawable, lays it out by hand and reads its
 * bitmap through getImageBitmap. The test expects a bitmap back that is not recycled and is as
 * wide as the view.
 */
package com.zalnera.base.ext

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The view helpers: the bitmap read from a laid-out image view stays usable after the read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewExtTest {

    @Test
    fun imageBitmapOfALaidOutViewIsStillUsable() {
        val view = ImageView(RuntimeEnvironment.getApplication())
        view.setImageDrawable(ColorDrawable(Color.RED))
        // Measuring and laying out give the view its 20 by 10 size, which the width assertion
        // relies on.
        view.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 20, 10)

        val bitmap = view.getImageBitmap()

        assertNotNull(bitmap)
        // A false isRecycled shows that the read did not recycle the bitmap it handed back.
        assertFalse(bitmap!!.isRecycled)
        assertEquals(20, bitmap.width)
    }
}
