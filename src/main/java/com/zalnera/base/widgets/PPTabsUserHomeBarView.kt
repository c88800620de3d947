/*
 * Builds the user-home tab bar from a list of titles, with a red-point flag per title. init
 * inflates pp_tabs_bar_view and puts a CommonNavigator, whose adapter reads mTitles and mRedPoint,
 * into the MagicIndicator. setViewPager links the pager for title taps and forwards each page
 * selection to the listener given to setPageSelectLisenter. setTitles must run before showRedPoint
 * can change anything, because it sizes the red-point list. Every change ends in
 * notifyDataSetChanged so that the titles are rebuilt from both lists.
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
import com.dorvinia.cylavik.common.magicindicator.utils.UIUtil
import com.dorvinia.cylavik.common.magicindicator.utils.ViewPagerHelper
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator
import com.dorvinia.cylavik.common.magicindicator.view.HomePagerTitleView
import com.dorvinia.cylavik.common.magicindicator.view.LinePagerIndicator
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator

/**
 * The tab bar of the user home page (skill / profile / relation / trend): a title per page of its
 * ViewPager, a line under the selected one, a tap on a title moves the pager, a red point can be
 * shown on a tab, and the page selections are passed to the listener.
 */
class PPTabsUserHomeBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var magicIndicator: MagicIndicator? = null
    private var mCommonNavigator: CommonNavigator? = null
    private var mViewPager: ViewPager? = null
    private var mCommonNavAdapter: CommonNavigatorAdapter? = null
    private var mPagerSelectLisenter: OnPageSelectLisenter? = null

    /**
     * mRedPoint runs parallel to mTitles. setTitles gives it one false per title, and showRedPoint
     * changes single entries. For example, the titles skill and profile give false, false.
     */
    private val mTitles = ArrayList<String>()
    private val mRedPoint = ArrayList<Boolean>()

    private val normalColor: Int
    private val selectedColor: Int

    /**
     * The colours are set before initMagicIndicator runs, and the adapter reads them whenever it
     * builds a title.
     */
    init {
        View.inflate(context, R.layout.pp_tabs_bar_view, this)
        normalColor = ContextCompat.getColor(context, R.color.black_40)
        selectedColor = ContextCompat.getColor(context, R.color.black)
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        magicIndicator = findViewById(R.id.indicator_bar)
        // A 10 dp bottom padding, converted once and captured by every title view.
        val bottomPadding = UIUtil.dpToPx(context, 10f)
        mCommonNavigator = CommonNavigator(context)
        mCommonNavAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitles.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = HomePagerTitleView(context)
                titleView.text = mTitles[index]
                titleView.setNormalColor(normalColor)
                titleView.setSelectedColor(selectedColor)
                titleView.setSelectedTextSize(TITLE_SIZE_SELECTED)
                titleView.setNormalTextSize(TITLE_SIZE_UNSELECTED)
                titleView.setPadding(0, 0, 0, bottomPadding)
                titleView.setBlod(true)
                // The size check lets a title without a matching red-point entry show none instead
                // of throwing.
                titleView.showRedPoint(index < mRedPoint.size && mRedPoint[index])
                // Taps only move the pager once setViewPager has stored it. Before that they are
                // ignored.
                titleView.setOnClickListener { mViewPager?.setCurrentItem(index) }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // The line sits 2 dp lower than the fans bar's line. Its other sizes and its
                // colour match that bar.
                indicator.yOffset = DensityUtils.dpToPx(2f)
                indicator.lineHeight = DensityUtils.dpToPx(3f)
                indicator.lineWidth = DensityUtils.dpToPx(12f)
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.color_3dbeff))
                indicator.roundRadius = DensityUtils.dpToPx(2f)
                return indicator
            }
        }
        // Both values were assigned just above, so the !! here cannot throw.
        mCommonNavigator!!.setAdapter(mCommonNavAdapter)
        magicIndicator!!.setNavigator(mCommonNavigator)
    }

    /**
     * Each call adds one more page-change listener to the given pager. Calling it twice on the
     * same pager reports every selection twice.
     */
    fun setViewPager(viewPager: ViewPager) {
        mViewPager = viewPager
        ViewPagerHelper.bind(magicIndicator, viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The listener is read at selection time, so setPageSelectLisenter may be called
                // before or after setViewPager.
                mPagerSelectLisenter?.onPageSelected(position)
            }
        })
    }

    fun setTitles(titles: List<String>?) {
        // A null or empty list keeps both the current titles and the red points.
        if (titles.isNullOrEmpty()) return
        mTitles.clear()
        mTitles.addAll(titles)
        // New titles reset every red point to false, even when the titles are unchanged.
        mRedPoint.clear()
        for (title in mTitles) {
            mRedPoint.add(false)
        }
        mCommonNavAdapter?.notifyDataSetChanged()
    }

    fun setPageSelectLisenter(selectLisenter: OnPageSelectLisenter) {
        mPagerSelectLisenter = selectLisenter
    }

    /**
     * With the titles skill and profile, calling (1, true) gives false, true and a rebuild.
     * Calling (1, true) again returns at the next check, and calling (2, true) is ignored as out
     * of range.
     */
    fun showRedPoint(index: Int, show: Boolean) {
        if (index < 0 || index >= mRedPoint.size) return
        // An unchanged flag skips the rebuild of every title view.
        if (mRedPoint[index] == show) return
        mRedPoint[index] = show
        mCommonNavAdapter?.notifyDataSetChanged()
    }

    /**
     * Receives the position the ViewPager reports as selected, whether it came from a swipe or a
     * title tap.
     */
    interface OnPageSelectLisenter {
        fun onPageSelected(index: Int)
    }

    companion object {
        /**
         * These are larger than the fans bar's 16 and 14, and they are passed straight to
         * HomePagerTitleView.
         */
        private const val TITLE_SIZE_SELECTED = 20f
        private const val TITLE_SIZE_UNSELECTED = 16f
    }
}
