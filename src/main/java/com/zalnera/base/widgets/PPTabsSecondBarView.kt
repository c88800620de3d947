/*
 * A RelativeLayout that inflates a tab bar layout and drives a MagicIndicator through a
 * CommonNavigator. The navigator's adapter builds one bold title view per string in mTitles and
 * one line indicator. setTitles replaces the titles and refreshes the adapter. setViewPager ties
 * the indicator to a ViewPager and forwards each selected page to mPagerSelectLisenter. Tapping a
 * title calls setCurrentItem on that pager, which then feeds back through the same page-change
 * path, so taps do nothing until setViewPager has been called.
 */
package com.zalnera.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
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

class PPTabsSecondBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var magicIndicator: MagicIndicator? = null
    private var mCommonNavigator: CommonNavigator? = null
    private var mViewPager: ViewPager? = null
    private var mCommonNavAdapter: CommonNavigatorAdapter? = null
    private var mCurrentPageIndex = 0
    var mPagerSelectLisenter: OnPageSelectLisenter? = null
    private val mTitles = ArrayList<String>()

    private var mTitleTextSizeSelected: Float = DEFAULT_TEXT_SIZE_SELECTED
    private var mTitleTextSizeUnselected: Float = DEFAULT_TEXT_SIZE_UNSELECTED


    /**
     * The layout must be inflated before initMagicIndicator, because findViewById only finds
     * indicator_bar after inflation; otherwise magicIndicator stays null and the !! call in
     * initMagicIndicator throws.
     */
    init {
        View.inflate(context, R.layout.pp_tabs_second_bar_view, this)
        initMagicIndicator()
    }

    fun setPageSelectLisenter(selectLisenter: OnPageSelectLisenter) {
        MethodTracer.i(99124)
        mPagerSelectLisenter = selectLisenter
        MethodTracer.o(99124)
    }

    /**
     * This only moves the indicator highlight. It does not change the pager's page and does not
     * call mPagerSelectLisenter.
     */
    fun setIndicatorSelect(position: Int) {
        MethodTracer.i(99128)
        magicIndicator?.onPageSelected(position)
        MethodTracer.o(99128)
    }


    fun setTitles(list: List<String>?) {
        MethodTracer.i(99127)
        // A null or empty list is ignored and the previous titles stay. For example, calling
        // setTitles(emptyList()) after ["A", "B"] still leaves two tabs.
        if (!list.isNullOrEmpty()) {
            mTitles.clear()
            mTitles.addAll(list)
            mCommonNavAdapter?.notifyDataSetChanged()
        }
        MethodTracer.o(99127)
    }

    fun setViewPager(viewPager: ViewPager) {
        MethodTracer.i(99126)
        mViewPager = viewPager
        // This removes every listener already on the pager, including any added by other code.
        // Clearing first means the listeners attached by bind and below are not wiped.
        mViewPager?.clearOnPageChangeListeners()
        ViewPagerHelper.bind(magicIndicator, mViewPager)
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // This runs for swipes and for tab taps alike, since selectPage goes through
            // setCurrentItem.
            override fun onPageSelected(position: Int) {
                MethodTracer.i(92092)
                mCurrentPageIndex = position
                mPagerSelectLisenter?.onPageSelected(position)
                MethodTracer.o(92092)
            }
        })
        MethodTracer.o(99126)
    }

    private fun initMagicIndicator() {
        MethodTracer.i(99125)
        magicIndicator = findViewById<MagicIndicator>(R.id.indicator_bar)
        mCommonNavigator = CommonNavigator(context)
        mCommonNavigator?.setAdjustMode(true)
        mCommonNavAdapter = object : CommonNavigatorAdapter() {
            // Before any setTitles call the count is 0, so the bar shows no tabs.
            override fun getCount(): Int {
                MethodTracer.i(95159)
                return mTitles.size.also { MethodTracer.o(95159) }
            }

            // Each view reads mTitleTextSizeSelected and mTitleTextSizeUnselected when it is
            // built, so the current sizes apply only to views built from then on.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                MethodTracer.i(95160)
                return HomePagerTitleView(context).apply {
                    text = mTitles[index]
                    // The normal and selected colors are both black, and the two default text
                    // sizes are equal. So with the defaults only the indicator line marks the
                    // selected tab.
                    context?.let { setNormalColor(ContextCompat.getColor(it, R.color.black)) }
                    context?.let { setSelectedColor(ContextCompat.getColor(it, R.color.black)) }
                    setSelectedTextSize(mTitleTextSizeSelected)
                    setNormalTextSize(mTitleTextSizeUnselected)
                    // The 8dp bottom padding, together with bottom gravity, sits the text 8dp
                    // above the view's lower edge.
                    this.setPadding(0, 0, 0, UIUtil.dpToPx(context, 8f))
                    this.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    setBlod(true)
                    setOnClickListener {
                        selectPage(this@PPTabsSecondBarView, index, it)
                    }
                }.also { MethodTracer.o(95160) }
            }

            // If no ViewPager has been set, a tap does nothing, and the indicator highlight does
            // not move either.
            private fun selectPage(view: PPTabsSecondBarView, index: Int, it: View) {
                MethodTracer.i(95162)
                if (view.mViewPager != null) {
                    view.mViewPager?.setCurrentItem(index)
                }
                MethodTracer.o(95162)
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                MethodTracer.i(95161)
                return LinePagerIndicator(context).apply {
                    setMode(2)
                    setLineHeight(DensityUtils.dpToPx(3f))
                    setLineWidth(DensityUtils.dpToPx(12f))
                    setColors(context?.let { ContextCompat.getColor(it, R.color.color_3dbeff) })
                    setRoundRadius(DensityUtils.dpToPx(2f))
                }.also { MethodTracer.o(95161) }
            }

        }
        // The adapter is attached to the navigator before the navigator is handed to the
        // indicator.
        mCommonNavigator!!.setAdapter(mCommonNavAdapter)
        magicIndicator!!.setNavigator(mCommonNavigator)
        MethodTracer.o(99125)
    }

    /**
     * The callback receives the pager position reported by onPageSelected, whether the change came
     * from a swipe or a tap.
     */
    interface OnPageSelectLisenter {
        fun onPageSelected(index: Int)
    }

    companion object {
        const val DEFAULT_TEXT_SIZE_SELECTED = 14f
        const val DEFAULT_TEXT_SIZE_UNSELECTED = 14f
    }
}
