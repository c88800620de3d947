/*
 * Shows a row of tab titles with a line indicator under them, and keeps it in step with a
 * ViewPager2. Titles and red-point flags live in two parallel lists, and the anonymous adapter
 * reads them, together with the current colours, sizes, padding and gravities, each time it builds
 * a title view. The style setters only store values, so call them before setTitles or before a
 * later refresh. setViewPager binds the indicator to the pager, records the selected page and
 * forwards scroll and selection events to the optional listener.
 */
package com.zalnera.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView
import com.dorvinia.cylavik.common.magicindicator.utils.ViewPager2Helper
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator
import com.dorvinia.cylavik.common.magicindicator.view.HomePagerTitleView
import com.dorvinia.cylavik.common.magicindicator.view.LinePagerIndicator
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator
import kotlin.jvm.JvmOverloads
import com.dorvinia.cylavik.common.magicindicator.CommonNavigatorAdapter

/**
 * tab样式由[HomePagerTitleView]实现
 */
class PPTabsBarView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var viewPager: ViewPager2? = null
    private var indicator: MagicIndicator? = null
    private var navigator: CommonNavigator? = null
    /**
     * Public so callers can reach the adapter that is built in initView; it is null only until
     * init has run.
     */
    var mCommonNavAdapter: CommonNavigatorAdapter? = null
    /**
     * Updated only by the pager callback from setViewPager. Without a bound pager it stays 0, so
     * updateTextColors then treats tab 0 as selected.
     */
    private var currentPosition = 0
    private var titlePaddingLeft = 0
    private var titlePaddingTop = 0
    private var titlePaddingRight = 0
    var titleAlwaysBold = false
    /**
     * Optional receiver for the scroll and selection events forwarded from the bound pager.
     */
    var mPagerSelectLisenter:OnPageSelectLisenter?=null

    /**
     * tab的标题列表
     */
    private val titles= mutableListOf<String>()
    /**
     * 标题是否有红点
     */
    private val redPoints= mutableListOf<Boolean>()
    private var selectedTextSize = DEFAULT_SELECTED_TEXT_SIZE
    private var normalTextSize = DEFAULT_NORMAL_TEXT_SIZE
    private var titleGravity = Gravity.BOTTOM
    private var titleTextGravity = 0
    private var normalColor = ContextCompat.getColor(context, R.color.black_40)
    private var selectedColor = ContextCompat.getColor(context, R.color.black)
    /**
     * The 10 dp default is converted to pixels here because setPadding works in pixels.
     */
    private var titlePaddingBottom = DensityUtils.dpToPx(context, 10.0f)

    companion object {
        const val DEFAULT_SELECTED_TEXT_SIZE = 20f
        const val DEFAULT_NORMAL_TEXT_SIZE = 16f
    }

    init {
        // Inflation must come first, because initView looks up indicator_bar among the inflated
        // children.
        inflate(context, R.layout.pp_tabs_bar_view, this)
        // The XML indicator colour is read inside initView and captured by the adapter's
        // getIndicator.
        initView(attrs,defStyleAttr)
    }

    private fun initView(attrs: AttributeSet?, defStyleAttr: Int) {
        var indicatorColor = ContextCompat.getColor(getContext(), R.color.color_3dbeff)
        if (attrs!=null){
            // Reads only ptbv_indicator_color. When it is unset, the same default colour as above
            // is kept.
            val ta = getContext().obtainStyledAttributes(
                attrs, R.styleable.PPTabsBarView, defStyleAttr, 0
            )
            indicatorColor = ta.getColor(
                R.styleable.PPTabsBarView_ptbv_indicator_color,
                ContextCompat.getColor(getContext(), R.color.color_3dbeff)
            )
            // The TypedArray is recycled as soon as the one value has been read.
            ta.recycle()
        }
        indicator = findViewById(R.id.indicator_bar)
        navigator = CommonNavigator(context)
        mCommonNavAdapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = HomePagerTitleView(context)
                // Throws if index is past titles, so getCount must keep returning titles.size.
                simplePagerTitleView.setText(titles[index])
                simplePagerTitleView.setNormalColor(normalColor)
                simplePagerTitleView.setSelectedColor(selectedColor)
                simplePagerTitleView.setSelectedTextSize(selectedTextSize)
                simplePagerTitleView.setNormalTextSize(normalTextSize)
                simplePagerTitleView.setPadding(
                    titlePaddingLeft,
                    titlePaddingTop,
                    titlePaddingRight,
                    titlePaddingBottom
                )
                simplePagerTitleView.setGravity(titleGravity)
                simplePagerTitleView.setTextGravity(titleTextGravity)
                simplePagerTitleView.setBlod(true)
                simplePagerTitleView.setAlwaysBold(titleAlwaysBold)
                // A tab with no matching red-point entry shows no red point. With 3 flags, index 3
                // gives false.
                val needShowRedPoint = if (redPoints.size < 0 || redPoints.size <= index) false else redPoints[index]
                simplePagerTitleView.showRedPoint(needShowRedPoint)
                simplePagerTitleView.setOnClickListener {
                    // Selecting a tab moves the bound pager. Before setViewPager is called,
                    // viewPager is null and the click does nothing.
                    viewPager?.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                indicator.setYOffset(DensityUtils.dpToPx(2f))
                indicator.setLineHeight(DensityUtils.dpToPx(3f))
                indicator.setLineWidth(DensityUtils.dpToPx(12f))
                indicator.setColors(indicatorColor)
                indicator.roundRadius = DensityUtils.dpToPx(2f)
                return indicator
            }

            override fun getCount(): Int {
                return titles.size
            }
        }
        // The adapter is attached before the navigator goes to the indicator, so the indicator
        // receives a navigator that already has its data source.
        navigator?.adapter = mCommonNavAdapter
        indicator?.navigator = navigator
    }


    /**
     * 调整指示器的位置为居中(默认为左下角,与左对齐)
     */
    fun adjustIndicatorLayout() {
        // Swaps the start and bottom alignment rules for CENTER_IN_PARENT on the indicator's
        // RelativeLayout params.
        indicator?.run {
            val layoutParams = layoutParams
            val lp = layoutParams as LayoutParams
            lp.removeRule(ALIGN_PARENT_START)
            lp.removeRule(ALIGN_PARENT_BOTTOM)
            lp.addRule(CENTER_IN_PARENT)
        }
    }

    /**
     * 更新某个tab的红点
     * @param index
     * @param isRedPoint
     */
    fun updateRedPoint(index: Int, isRedPoint: Boolean) {
        // Out-of-range indexes are ignored. With 3 tabs, index 3 or -1 returns without a refresh.
        if (index < 0 || index >= redPoints.size) {
            return
        }
        // An unchanged flag returns early, which avoids an adapter refresh.
        if (redPoints[index] == isRedPoint) {
            return
        }
        redPoints[index] = isRedPoint
        mCommonNavAdapter?.notifyDataSetChanged()
    }

    /**
     * Stores the colours for title views built later, then repaints the existing ones in place.
     * The tab at currentPosition gets the selected colour and every other tab gets the normal
     * colour.
     */
    fun updateTextColors(selectedColor:Int,normalColor:Int) {
        this.normalColor = normalColor
        this.selectedColor = selectedColor
        val container = navigator?.titleContainer
        container?.run {
            val count = container.childCount
            for (i in 0 until count) {
                val tempTabTitleView = container.getChildAt(i)
                if (tempTabTitleView is HomePagerTitleView) {
                    tempTabTitleView.setColors(selectedColor, normalColor)
                    if (currentPosition == i) {
                        tempTabTitleView.setTextColor(selectedColor)
                    } else {
                        tempTabTitleView.setTextColor(normalColor)
                    }
                }

            }
        }

    }

    /**
     * 跳转到指定页面，但不更换viewPager所显示的页面
     * @param index
     */
    fun setIndicatorSelect(index:Int){
        // Only the indicator is moved. The pager page and currentPosition stay as they were.
        indicator?.onPageSelected(index)
    }

    fun setPageSelectLisenter(selectLisenter: OnPageSelectLisenter){
        this.mPagerSelectLisenter = selectLisenter
    }

    /**
     * 批量更新tab的红点这样只刷新一次
     * @param indexRedPointMap key为tab的下标，value为是否有红点
     */
    fun setRedPoint(indexRedPointMap:Map<Int,Boolean>) {
        // Tracks whether any entry changed, so the adapter is notified at most once. For example,
        // {0 to true, 5 to true} on 3 tabs applies only key 0 and refreshes once.
        var hasChange = false
        indexRedPointMap.forEach { (key, value) ->
            if (key<0||key>=redPoints.size){
                return@forEach
            }
            if (redPoints[key] == value) {
                return@forEach
            }
            redPoints[key] = value
            hasChange = true
        }
        if (hasChange){
            mCommonNavAdapter?.notifyDataSetChanged()
        }
    }



    /**
     * 设置标题
     * @param list 标题列表
     */
    fun setTitles(list:List<String>?) {
        // A null or empty list is ignored and the previous titles stay. Otherwise every red point
        // is reset to false, one per title, so the two lists stay the same length.
        if (!list.isNullOrEmpty()){
            titles.clear()
            titles.addAll(list)
            redPoints.clear()
            titles.forEach {
                redPoints.add(false)
            }
            mCommonNavAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 设置ViewPage2
     * @param viewPager
     */
    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        // The helper connects pager movement to the indicator. The callback below only records the
        // selection and forwards events.
        ViewPager2Helper.bind(indicator, viewPager)
        this.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mPagerSelectLisenter?.onPageScrolled(position,positionOffset,positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // Stored before the listener is called, so a listener that calls updateTextColors
                // sees the new position.
                currentPosition = position
                mPagerSelectLisenter?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Like the other style setters below, this only stores values. Already built title views keep
     * their old settings until the adapter builds them again.
     */
    fun setGravities(gravity: Int, textGravity: Int) {
        this.titleGravity = gravity
        this.titleTextGravity = textGravity
    }

    fun setTitlePadding(l: Int, t: Int, r: Int, b: Int) {
        this.titlePaddingLeft = l
        this.titlePaddingTop = t
        this.titlePaddingRight = r
        this.titlePaddingBottom = b
    }

    fun setTextSizes(selectedSize: Float, normalSize: Float) {
       this.selectedTextSize = selectedSize
       this.normalTextSize = normalSize
    }

    /**
     * Asks each existing title's text view to lay itself out again, without rebuilding any views.
     */
    fun refreshTabLayouts() {
        val container = navigator?.titleContainer
        container?.run {
            val count = container.childCount
            for (i in 0 until count) {
                val titleView = container.getChildAt(i)
                if (titleView is HomePagerTitleView) {
                    titleView.getTabTextView().requestLayout()
                }
            }
        }

    }

    interface  OnPageSelectLisenter{
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        fun onPageSelected(position: Int)
    }
}
