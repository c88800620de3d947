/*
 * Builds a tab bar from a list of titles. On creation it inflates pp_tabs_bar_view and puts a
 * CommonNavigator, whose adapter reads mTitles, into the indicator_bar MagicIndicator.
 * setViewPager then links a ViewPager so that tapping a title moves it. setTitles fills mTitles
 * and notifies the adapter so the titles get built. Until setTitles receives a non-empty list, the
 * bar shows no titles.
 */
package com.zalnera.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.magicindicator.CommonNavigatorAdapter
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView
import com.dorvinia.cylavik.common.magicindicator.utils.ViewPagerHelper
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator
import com.dorvinia.cylavik.common.magicindicator.view.HomePagerTitleView
import com.dorvinia.cylavik.common.magicindicator.view.LinePagerIndicator
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator

/**
 * The tab bar of the room's invite dialog (recent chats / fans): a title per page of its
 * ViewPager, a line under the selected one, and a tap on a title moves the pager. Written from
 * its caller, LiveInviteEnterRoomDialog, after PPTabsUserHomeBarView.
 */
class PPTabsFansBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val magicIndicator: MagicIndicator
    /**
     * Null until setViewPager runs. Title taps before then do nothing, because the click goes
     * through a safe call on this field.
     */
    private var mViewPager: ViewPager? = null
    /**
     * The adapter's only source for its count and its texts. Only setTitles changes it, and it
     * notifies the adapter afterwards.
     */
    private val mTitles = ArrayList<String>()
    private val mCommonNavAdapter: CommonNavigatorAdapter

    init {
        View.inflate(context, R.layout.pp_tabs_bar_view, this)
        magicIndicator = findViewById(R.id.indicator_bar)
        // Both colours are resolved once here and are captured by every title view the adapter
        // builds later.
        val normalColor = ContextCompat.getColor(context, R.color.black_40)
        val selectedColor = ContextCompat.getColor(context, R.color.black)
        mCommonNavAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitles.size

            // The navigator asks for an index below getCount, so the index falls within mTitles.
            // Each call returns a new title view with the companion's sizes and a click that
            // selects the page at the same index.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = HomePagerTitleView(context)
                titleView.text = mTitles[index]
                titleView.setNormalColor(normalColor)
                titleView.setSelectedColor(selectedColor)
                titleView.setSelectedTextSize(TITLE_SIZE_SELECTED)
                titleView.setNormalTextSize(TITLE_SIZE_UNSELECTED)
                titleView.setBlod(true)
                titleView.setOnClickListener { mViewPager?.setCurrentItem(index) }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // The line is 12 dp wide and 3 dp high with 2 dp corners, converted to pixels by
                // DensityUtils. Its colour comes from the outer view's context, not from the
                // parameter.
                indicator.lineHeight = DensityUtils.dpToPx(3f)
                indicator.lineWidth = DensityUtils.dpToPx(12f)
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.color_3dbeff))
                indicator.roundRadius = DensityUtils.dpToPx(2f)
                return indicator
            }
        }
        val navigator = CommonNavigator(context)
        navigator.setAdapter(mCommonNavAdapter)
        magicIndicator.setNavigator(navigator)
    }

    /**
     * Stores the pager for title clicks, then passes the indicator and the pager to
     * ViewPagerHelper.bind.
     */
    fun setViewPager(viewPager: ViewPager) {
        mViewPager = viewPager
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /** Replaces the titles, e.g. when the fans count in a title changes. */
    fun setTitles(titles: List<String>?) {
        // A null or empty list keeps the current titles, so this method cannot clear the bar.
        if (titles.isNullOrEmpty()) return
        mTitles.clear()
        mTitles.addAll(titles)
        // The adapter reads mTitles only when asked, so without this call the navigator keeps
        // showing the old titles.
        mCommonNavAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val TITLE_SIZE_SELECTED = 16f
        private const val TITLE_SIZE_UNSELECTED = 14f
    }
}
