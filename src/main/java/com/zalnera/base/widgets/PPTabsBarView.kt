/*
 * A tab bar that inflates a layout holding a MagicIndicator, attaches a CommonNavigator to it, and
 * keeps it in step with a ViewPager. The navigator's adapter builds one HomePagerTitleView per
 * entry in mTitles, plus a single line indicator. Titles and red-dot flags live in two parallel
 * lists: setTitles resets both and notifies the adapter. Style setters for size, padding, gravity
 * and boldness only store values, which getTitleView reads when it builds a title view, so call
 * them before setTitles. setTitleColor both stores its colors and repaints the title views that
 * already exist.
 */
package com.zalnera.base.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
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
 * Custom attributes are read once in init through initMagicIndicator, so later changes to the
 * indicator color are not possible.
 */
class PPTabsBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Default sizes passed to HomePagerTitleView until setTitleSize replaces them.
         */
        const val defaultTitleSizeSelected = 20f
        const val defaultTitleSizeUnselected = 16f
    }

    private var magicIndicator: MagicIndicator? = null
    private var mCommonNavigator: CommonNavigator? = null
    private var mViewPager: ViewPager? = null

    /**
     * Public so callers can trigger notifyDataSetChanged themselves after changing the stored
     * style values.
     */
    var mCommonNavAdapter: CommonNavigatorAdapter? = null
    var mPagerSelectLisenter: OnPageSelectLisenter? = null
    /**
     * Updated only by the pager's onPageSelected callback, and setIndicatorSelect does not touch
     * it; setTitleColor uses it to pick which existing title gets the selected color.
     */
    private var mCurrentPageIndex = 0

    private val mTitles = ArrayList<String>()
    /**
     * Kept the same length as mTitles by setTitles; setRedPoint only changes existing entries and
     * never grows the list.
     */
    private val mRedPoint = ArrayList<Boolean>()

    private var mTitleTextSizeSelected = defaultTitleSizeSelected
    private var mTitleTextSizeUnselected = defaultTitleSizeUnselected

    /**
     * 默认的padding
     */
    private var leftPadding = 0
    private var topPadding = 0
    private var rightPadding = 0
    /**
     * bottomPadding is overwritten with 10dp in init, while the other three stay 0 until
     * setTitlePadding is called.
     */
    private var bottomPadding = 0
    private var mGravity = Gravity.BOTTOM
    private var mTextGravity = Gravity.NO_GRAVITY

    private var normalColor = 0
    private var selectedColor = 0


    private var isAlwaysBold = false


    init {
        // Inflation must come before initMagicIndicator, because findViewById there needs
        // indicator_bar to exist.
        View.inflate(context, R.layout.pp_tabs_bar_view, this)
        normalColor = ContextCompat.getColor(context, R.color.black_40)
        selectedColor = ContextCompat.getColor(context, R.color.black)
        bottomPadding = UIUtil.dpToPx(context, 10f)
        initMagicIndicator(attrs, defStyleAttr)

    }

    fun setTitleAlwaysBold(bold: Boolean) {
        isAlwaysBold = bold
    }

    fun setTitleGravity(gravity: Int, textGravity: Int) {
        this.mGravity = gravity
        this.mTextGravity = textGravity

    }

    fun release() {

    }

    fun setViewPager(viewPager: ViewPager) {
        this.mViewPager = viewPager

        // Removes every listener already on the pager, including ones added elsewhere, so add any
        // other listeners after this call.
        viewPager.clearOnPageChangeListeners()
        // Lets the indicator follow pager scrolling, while the listener below forwards events to
        // mPagerSelectLisenter.
        ViewPagerHelper.bind(magicIndicator, viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mPagerSelectLisenter?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mCurrentPageIndex = position
                mPagerSelectLisenter?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }


    @SuppressLint("CustomViewStyleable")
    private fun initMagicIndicator(attrs: AttributeSet?, defStyle: Int) {
        // Used when no attribute set is given or when it lacks ptbv_indicator_color.
        var indicatorColor = ContextCompat.getColor(context, R.color.color_3dbeff)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PPTabsBarView, defStyle, 0)
            indicatorColor = typedArray.getColor(R.styleable.PPTabsBarView_ptbv_indicator_color, ContextCompat.getColor(context, R.color.color_3dbeff))
            typedArray.recycle()
        }
        magicIndicator = findViewById(R.id.indicator_bar)
        mCommonNavigator = CommonNavigator(context)
        mCommonNavAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // Each title view is built from the field values current at this moment, which is
                // why the setters take effect only on the next build.
                val simplePagerTitleView = HomePagerTitleView(context)
                simplePagerTitleView.text = mTitles[index]
                simplePagerTitleView.setNormalColor(normalColor)
                simplePagerTitleView.setSelectedColor(selectedColor)
                simplePagerTitleView.setSelectedTextSize(mTitleTextSizeSelected)
                simplePagerTitleView.setNormalTextSize(mTitleTextSizeUnselected)
                simplePagerTitleView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
                simplePagerTitleView.setGravity(mGravity)
                simplePagerTitleView.setTextGravity(mTextGravity)
                simplePagerTitleView.setBlod(true)
                simplePagerTitleView.setAlwaysBold(isAlwaysBold)
                // An index at or beyond the end of mRedPoint shows no dot.
                simplePagerTitleView.showRedPoint(if (mRedPoint.size >= 0 && mRedPoint.size > index) mRedPoint[index] else false)
                simplePagerTitleView.setOnClickListener {
                    // A tap only moves the pager, so the selection reaches the indicator and
                    // mCurrentPageIndex through the pager's listeners; with no pager set, a tap
                    // does nothing.
                    selectPage(this@PPTabsBarView, index, it)
                }
                return simplePagerTitleView
            }

            private fun selectPage(view: PPTabsBarView, index: Int, it: View?) {
                view.mViewPager?.setCurrentItem(index)
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                indicator.yOffset = DensityUtils.dpToPx(2f)
                indicator.lineHeight = DensityUtils.dpToPx(3f)
                indicator.lineWidth = DensityUtils.dpToPx(12f)
                indicator.setColors(indicatorColor)
                indicator.roundRadius = DensityUtils.dpToPx(2f)
                return indicator
            }
        }

        // The non-null assertions hold because both fields are assigned just above; a missing
        // indicator_bar in the layout would throw here.
        mCommonNavigator!!.setAdapter(mCommonNavAdapter)
        magicIndicator!!.setNavigator(mCommonNavigator)
    }

    fun setTitles(titles: List<String>?) {
        // A null or empty list is ignored, so the previous titles and dots remain.
        if (titles.isNullOrEmpty())
            return
        mTitles.clear()
        mTitles.addAll(titles)
        mRedPoint.clear()
        // Every title starts with its red dot hidden; earlier flags are discarded even when the
        // titles are unchanged.
        for (str in mTitles) {
            mRedPoint.add(false)
        }
        mCommonNavAdapter?.notifyDataSetChanged()
    }

    fun setIndicatorSelect(position: Int) {
        // Moves the indicator only, without changing the pager page or mCurrentPageIndex.
        magicIndicator?.onPageSelected(position)
    }

    fun setPageSelectLisenter(selectLisenter: OnPageSelectLisenter) {
        this.mPagerSelectLisenter = selectLisenter
    }

    fun setCenterInParent() {
        magicIndicator?.let { indicator ->
            val layoutParams = indicator.layoutParams as RelativeLayout.LayoutParams
            // Swaps the start and bottom alignment from the layout for centering in this view.
            layoutParams.removeRule(ALIGN_PARENT_START)
            layoutParams.removeRule(ALIGN_PARENT_BOTTOM)
            layoutParams.addRule(CENTER_IN_PARENT)
        }
    }

    fun setRedPoint(index: Int, showPoint: Boolean) {
        // Out-of-range indexes are ignored; with three titles, setRedPoint(3, true) does nothing.
        if (index < 0 || index >= mRedPoint.size)
            return
        // Skipping an unchanged value avoids a needless adapter refresh.
        if (mRedPoint[index] == showPoint)
            return
        mRedPoint[index] = showPoint
        mCommonNavAdapter?.notifyDataSetChanged()
    }

    fun tabRequestLayout() {
        mCommonNavigator?.titleContainer?.let { container ->
            val count = container.childCount
            for (i in 0 until count) {
                val view = container.getChildAt(i)
                if (view is HomePagerTitleView) {
                    // Asks each title's text view to measure again, for example after its text or
                    // size was changed from outside.
                    view.getTabTextView().requestLayout()
                }
            }
        }
    }

    fun setTitleColor(selected: Int, normal: Int) {

        // Stored so that title views built later get these colors too.
        this.normalColor = normal
        this.selectedColor = selected

        // 设置HomePagerTitleView的选中色和非选中色
        mCommonNavigator?.titleContainer?.let { container ->
            val count = container.childCount
            for (i in 0 until count) {
                val view = container.getChildAt(i)

                (view as? HomePagerTitleView)?.let { titleView ->
                    titleView.setColors(selected, normal)
                    // Assumes the child order matches the tab index; with mCurrentPageIndex 1 and
                    // three tabs, child 1 turns selected and children 0 and 2 turn normal.
                    if (mCurrentPageIndex == i) {
                        titleView.setTextColor(selected)
                    } else {
                        titleView.setTextColor(normal)
                    }
                }
            }
        }
    }

    fun setTitleSize(selected: Float, normal: Float) {
        // Only stored, so existing title views keep their sizes until the adapter builds them
        // again.
        mTitleTextSizeSelected = selected
        mTitleTextSizeUnselected = normal
    }

    fun setTitlePadding(left: Int, top: Int, right: Int, bottom: Int) {
        leftPadding = left
        topPadding = top
        rightPadding = right
        bottomPadding = bottom
    }

    /**
     * Receives forwarded scroll and selection events from the pager bound in setViewPager.
     */
    interface OnPageSelectLisenter {
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        fun onPageSelected(index: Int)
    }

}
