/*
 * Builds the pull-to-refresh view in an AppCompat-themed context and checks its refresh header
 * through one pull. The test pulls halfway, then checks the leaves' scale and the left leaf's
 * movement, the status text in state 1, and the leaf's return after reset. The app context is set
 * before each test because the view is built with it.
 */
package com.dorvinia.cylavik.common.base.views.widget.swipeviews

import com.dorvinia.cylavik.common.R
import android.app.Application
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Common: the pull-to-refresh header. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PullToRefreshViewTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val themed: Context get() = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light)

    @Before
    fun initAppContexts() {
        ApplicationContext.init(app)
    }

    @Test
    fun refreshHeaderGrowsWithThePullAndTellsWhenToRelease() {
        val pull = PullToRefreshView(themed)
        val header = pull.lizhiRefreshView
        val leaves = header.findViewById<ImageView>(R.id.lizhi_refresh_leaves_img)!!
        val leftLeaf = header.findViewById<ImageView>(R.id.lizhi_refresh_leaves_left_img)!!
        // The status text is the header's last child.
        val status = header.getChildAt(header.childCount - 1) as TextView
        assertEquals(themed.getString(R.string.lizhi_refresh_state_normal), status.text.toString())
        // half of the 80 dp full pull: scale 0.95, the left leaf goes left as the leaves drop
        val half = 40 * themed.resources.displayMetrics.density
        // The pull is given in pixels, so 40 dp is converted with the display density.
        header.onPull(half)
        assertEquals(0.95f, leaves.scaleX, 0.01f)
        // The left leaf moves left by exactly as much as it drops.
        assertEquals(-leftLeaf.translationY, leftLeaf.translationX, 0.001f)
        assertTrue(leftLeaf.translationY > 0f)
        // State 1 turns the status text into the release-to-refresh prompt.
        header.setState(1)
        assertEquals(themed.getString(R.string.lizhi_refresh_state_release_to_refresh), status.text.toString())
        header.reset()
        // Reset puts the left leaf back at x 0.
        assertEquals(0f, leftLeaf.translationX, 0.001f)
    }
}
