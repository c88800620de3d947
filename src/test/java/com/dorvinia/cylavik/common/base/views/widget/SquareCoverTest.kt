package com.dorvinia.cylavik.common.base.views.widget

import android.app.Application
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The card covers stay square whatever height their parent offers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SquareCoverTest {

    @Test
    fun theCoverIsAsHighAsItIsWide() {
        val cover = FixedRatioSquarenessImageView(RuntimeEnvironment.getApplication())
        cover.measure(
            MeasureSpec.makeMeasureSpec(240, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(90, MeasureSpec.EXACTLY)
        )
        assertEquals(240, cover.measuredWidth)
        assertEquals(240, cover.measuredHeight)
    }
}
