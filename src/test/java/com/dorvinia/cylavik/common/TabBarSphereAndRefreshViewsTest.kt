package com.dorvinia.cylavik.common

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator
import com.dorvinia.cylavik.common.magicindicator.view.HomePagerTitleView
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.base.widgets.PPTabsUserHomeBarView
import com.dorvinia.cylavik.common.base.views.sphereview.SphereView
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.PullToRefreshView
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Common: the user home tab bar, the tag sphere, the load list and the refresh header. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabBarSphereAndRefreshViewsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val themed: Context get() = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light)

    @Before
    fun initAppContexts() {
        ApplicationContext.init(app)
    }

    private fun pager(count: Int): ViewPager {
        val pager = ViewPager(themed)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = count
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(themed).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        return pager
    }

    private fun titleViews(bar: PPTabsUserHomeBarView): List<HomePagerTitleView> {
        val indicator = bar.findViewById<MagicIndicator>(R.id.indicator_bar)!!
        val container = (indicator.navigator as CommonNavigator).titleContainer
        return (0 until container.childCount).map { container.getChildAt(it) as HomePagerTitleView }
    }

    @Test
    fun userHomeTabBarTitlesThePagesAndATapSelectsThePage() {
        val bar = PPTabsUserHomeBarView(themed)
        val pager = pager(3)
        bar.setTitles(listOf("skill", "profile", "trend"))
        bar.setViewPager(pager)
        val selected = mutableListOf<Int>()
        bar.setPageSelectLisenter(object : PPTabsUserHomeBarView.OnPageSelectLisenter {
            override fun onPageSelected(index: Int) { selected.add(index) }
        })
        val titles = titleViews(bar)
        assertEquals(listOf("skill", "profile", "trend"), titles.map { it.text.toString() })
        titles[2].performClick()
        assertEquals(2, pager.currentItem)
        assertEquals(listOf(2), selected)
        // an empty title list keeps the tabs
        bar.setTitles(emptyList())
        assertEquals(3, titleViews(bar).size)
    }

    private fun layOut(view: View, size: Int) {
        val spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        view.measure(spec, spec)
        view.layout(0, 0, size, size)
    }

    @Test
    fun sphereShowsItsFrontTagsLargerAndADragTurnsThem() {
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val sphere = SphereView(activity)
        sphere.setLoopSpeed(2f)
        sphere.setMinScale(0.35f)
        sphere.setMaxScale(1f)
        sphere.setMinAlpha(0.2f)
        sphere.setLoopAngle(0)
        for (i in 0 until 6) {
            sphere.addView(TextView(activity).apply { text = "tag $i"; layoutParams = ViewGroup.LayoutParams(40, 40) })
        }
        activity.setContentView(sphere, ViewGroup.LayoutParams(400, 400))
        layOut(sphere, 400)
        // the front-most tag is the largest and most opaque
        val children = (0 until 6).map { sphere.getChildAt(it) }
        val front = children.maxByOrNull { it.scaleX }!!
        val back = children.minByOrNull { it.scaleX }!!
        assertTrue(front.scaleX > back.scaleX)
        assertTrue(front.alpha > back.alpha)
        assertTrue(back.scaleX >= 0.35f && front.scaleX <= 1f)

        // a drag turns the tags
        val before = children.map { it.translationX }
        val t = android.os.SystemClock.uptimeMillis()
        sphere.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 200f, 200f, 0))
        sphere.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 260f, 200f, 0))
        assertNotEquals(before, children.map { it.translationX })
    }

    @Test
    fun loadListHidesItsLoadingFooterWhenNothingMoreCanLoad() {
        val list = SwipeLoadListView(themed)
        val footerFrame = list.findViewById<View>(R.id.list_footer_layout)!!
        assertEquals(View.VISIBLE, footerFrame.visibility)
        list.setCanLoadMore(false)
        assertEquals(View.GONE, footerFrame.visibility)
    }

    @Test
    fun refreshHeaderGrowsWithThePullAndTellsWhenToRelease() {
        val pull = PullToRefreshView(themed)
        val header = pull.lizhiRefreshView
        val leaves = header.findViewById<ImageView>(R.id.lizhi_refresh_leaves_img)!!
        val leftLeaf = header.findViewById<ImageView>(R.id.lizhi_refresh_leaves_left_img)!!
        val status = header.getChildAt(header.childCount - 1) as TextView
        assertEquals(themed.getString(R.string.lizhi_refresh_state_normal), status.text.toString())
        // half of the 80 dp full pull: scale 0.95, the left leaf goes left as the leaves drop
        val half = 40 * themed.resources.displayMetrics.density
        header.onPull(half)
        assertEquals(0.95f, leaves.scaleX, 0.01f)
        assertEquals(-leftLeaf.translationY, leftLeaf.translationX, 0.001f)
        assertTrue(leftLeaf.translationY > 0f)
        header.setState(1)
        assertEquals(themed.getString(R.string.lizhi_refresh_state_release_to_refresh), status.text.toString())
        header.reset()
        assertEquals(0f, leftLeaf.translationX, 0.001f)
    }
}
