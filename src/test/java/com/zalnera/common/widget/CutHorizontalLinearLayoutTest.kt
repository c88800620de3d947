/*
 * Measures a CutHorizontalLinearLayout of 300 by 200 px holding a very long WRAP_CONTENT name and
 * a fixed 100 px sibling, both MATCH_PARENT in height. setCutIndexs("0") lists the name as the
 * child to cut. The name must shrink to at most 300 - 100 = 200 px wide while keeping the parent's
 * full 200 px height.
 */
package com.zalnera.common.widget

import android.app.Activity
import android.app.Application
import android.view.View.MeasureSpec
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The horizontal layout that shrinks its listed children when they overflow the width. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CutHorizontalLinearLayoutTest {

    @Test
    fun aCutChildThatMatchesTheParentHeightKeepsThatHeight() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = CutHorizontalLinearLayout(activity)
        activity.setContentView(layout)
        layout.orientation = LinearLayout.HORIZONTAL
        // Forty repeats of the phrase make the text far wider than 300 px, so the child must be
        // cut.
        val name = TextView(activity).apply { text = "a long user name ".repeat(40) }
        layout.addView(name, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        layout.addView(TextView(activity), LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.MATCH_PARENT))
        // The indexes are passed as a string, and "0" names the first child, the long name.
        layout.setCutIndexs("0")

        layout.measure(
            MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY)
        )

        assertTrue(name.measuredWidth <= 200)
        // The height must still be the parent's 200 px after the width is cut, not a height
        // re-measured from the text.
        assertEquals(200, name.measuredHeight)
    }
}
