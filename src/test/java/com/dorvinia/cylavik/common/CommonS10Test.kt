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
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Session 10, common: the user home tab bar and the files of the list brought in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonS10Test {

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
}
