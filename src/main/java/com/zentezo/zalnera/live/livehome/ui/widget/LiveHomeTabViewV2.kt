/*
 * Shows the live home tab strip: a MagicIndicator whose CommonNavigator adapter builds one
 * LiveHomeTitleView per entry in tabTitles, kept in step with a ViewPager held only weakly.
 * Callers hand tab models to setTabTitle, which builds the navigator on first use and refreshes it
 * later, and attach the pager with setViewPager so page events reach the indicator. Title taps
 * move the pager, and onPageSelected reports the change to OnTabChangeListenter, using the shared
 * tabClicked flag to say whether a tap caused it. The selected tab's colorMode switches titles and
 * indicator to the light theme, and draw paints an EdgeCache shader over the right side.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.LiveHomeTitleView
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.EdgeCache
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zalnera.base.ext.clickWithDouble
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.events.social.HomeDoubleTapScrollToTopEvent
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderModel
import com.dorvinia.cylavik.common.magicindicator.CommonNavigatorAdapter
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator
import com.dorvinia.cylavik.common.magicindicator.view.LinePagerIndicator
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator
import com.dorvinia.cylavik.livebusiness.R

import java.lang.ref.WeakReference

/**
 * The view registers itself on the pager as its OnPageChangeListener and forwards each scroll
 * event to the MagicIndicator.
 */
class LiveHomeTabViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private var magicIndicator : MagicIndicator? = null
    private var navigator : CommonNavigator? = null
    private var navigatorAdapter : CommonNavigatorAdapter? = null
    /**
     * Every read goes through the viewPager getter, which yields null once the pager has been
     * collected, so the pager can be released independently of this view.
     */
    private var viewPagerRef: WeakReference<ViewPager>? = null
    /**
     * Set by a single tap only when the tap targets a page other than the current one;
     * onPageSelected passes it on as fromClick and then clears it.
     */
    private var tabClicked = false
    var mOnTabChangeListenter: OnTabChangeListenter? = null
    /**
     * Holds the non-null models from setTabTitle; the adapter, the exposure listener and both
     * theme updates index into it by tab position, so it must match the navigator's children one
     * to one.
     */
    private val tabTitles = mutableListOf<NavHeaderModel>()

    init {
        initView(context)
    }

    /**
     * Runs its body only once, because of the null check on navigator; setTabTitle calls it when
     * no adapter exists yet.
     */
    private fun initMagicIndicator() {
        MethodTracer.i(11523)
        if (navigator == null) {
            navigator = CommonNavigator(context)
            navigator?.setScrollPivotX(0.65f)
            navigatorAdapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    MethodTracer.i(11514)
                    var count = 0
                    // An empty list gives a count of 0, so the navigator shows no titles.
                    if (tabTitles.isNotEmpty()) {
                        count = tabTitles.size
                    }
                    MethodTracer.o(11514)
                    return count
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                    MethodTracer.i(11515)
                    val model = tabTitles[index]
                    val titleView = LiveHomeTitleView(context)
                    titleView.setTextAndIcon(model.title, model.colorMode == 0)
                    // A single tap records whether the page will change before it moves the pager,
                    // so the resulting onPageSelected reports a click; tapping the tab already
                    // shown leaves the flag false and still calls onTabClicked.
                    titleView.clickWithDouble(onSingleClick = {
                        MethodTracer.i(11510)
                        tabClicked = viewPager != null && viewPager?.currentItem != index
                        mOnTabChangeListenter?.onTabClicked(index)
                        viewPager?.setCurrentItem(index)
                        MethodTracer.o(11510)
                    }, onDoubleClick = {
                        MethodTracer.i(11512)
                        if (viewPager?.currentItem == index) {
                            // Only fires when the double-tapped tab is the page on screen; on any
                            // other tab the double tap does nothing here.
                            HomeDoubleTapScrollToTopEvent.post()
                        }
                        MethodTracer.o(11512)
                    })
                    // The model's badge value drives the red point on the title.
                    titleView.showRedPoint(model.badge)
                    // colorMode 0 picks the normal icon and any other value picks the light icon;
                    // a null or empty URL leaves the title view with no background icon.
                    var iconUrl = if (model.colorMode == 0) model.tabIconDrawableId else model.tabIconDrawableIdLight
                    if (!iconUrl.isNullOrEmpty()) {
                        titleView.setBackgroundIcon(iconUrl)
                    }
                    MethodTracer.o(11515)
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    MethodTracer.i(11516)
                    val indicator = LinePagerIndicator(context)
                    indicator.setMode(2)
                    indicator.setWidthBias(0.85f)
                    // The line colour is transparent, so only the drawable line is visible; if the
                    // drawable fails to load, the indicator keeps just the transparent colour and
                    // no Y offset.
                    val defaultColor = ContextCompat.getColor(context, R.color.transparent)
                    indicator.setColors(defaultColor)
                    val drawable = ContextCompat.getDrawable(context, R.drawable.home_tab_line_layer)
                    if (drawable != null) {
                        indicator.setYOffset(5.dp)
                        indicator.setLineDrawable(drawable, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    }
                    MethodTracer.o(11516)
                    return indicator
                }

            }
            navigator?.adapter = navigatorAdapter
            // magicIndicator was found in initView during init, so it is already set when
            // setTabTitle first gets here.
            magicIndicator?.setNavigator(navigator)
            // Report each tab's exposure only once
            navigator?.setItemExposureListener {
                MethodTracer.i(11517)
                // The bounds check skips exposure callbacks for positions past the current list;
                // because the exposed flag lives on the model, passing the same model objects
                // again reports nothing new, while new model objects are reported again.
                if (it < tabTitles.size) {
                    val model = tabTitles[it]
                    if (!model.exposed) {
                        LiveHomeCobuber.reportTopTabExposure(model.title)
                        model.exposed = true
                        LiveHomeLogServiceProvider.get().liveHomeLog.d("setItemExposureListener ---> model=${model.title}")
                    }
                }
                MethodTracer.o(11517)
            }
        }
        MethodTracer.o(11523)
    }

    private fun initView(context: Context) {
        MethodTracer.i(11522)
        // Needed so the FrameLayout calls draw and the edge overlay is painted.
        setWillNotDraw(false)
        LayoutInflater.from(context).inflate(R.layout.live_view_livehome_tab_v2, this)
        magicIndicator = findViewById(R.id.indicator_live_home)
        MethodTracer.o(11522)
    }


    /**
     * A null pager is ignored and the old reference stays; each call with a pager registers this
     * view on it as a page listener.
     */
    fun setViewPager(viewPager: ViewPager?) {
        MethodTracer.i(11524)
        if (viewPager != null) {
            viewPagerRef = WeakReference(viewPager)
            if (this.viewPager != null) {
                this.viewPager?.addOnPageChangeListener(this@LiveHomeTabViewV2)
            }
        }
        MethodTracer.o(11524)
    }

    override fun draw(canvas: Canvas) {
        MethodTracer.i(11532)
        val save = canvas.save()
        try {
            // Children are drawn into an offscreen layer so that the edge paint is applied to the
            // tab pixels in that layer before it is composited back by restoreToCount.
            val saveLayerCount = canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null)
            super.draw(canvas)
            // Paint the edge shader flipped onto the right side of the tabs
            edgeCache.matrix.setScale(100f, 1f)
            edgeCache.matrix.postRotate(180f)
            edgeCache.matrix.postTranslate((canvas.width - paddingRight).toFloat(), 0f)
            edgeCache.shader.setLocalMatrix(edgeCache.matrix)
            canvas.drawPaint(edgeCache.paint)
            canvas.restoreToCount(saveLayerCount)
        } finally {
            canvas.restoreToCount(save)
            MethodTracer.o(11532)
        }
    }

    private val viewPager: ViewPager?
        get() {
            MethodTracer.i(11525)
            val viewPager = viewPagerRef?.get()
            MethodTracer.o(11525)
            return viewPager
        }

    /**
     * Rebuilds text, badge and icon of every title from tabTitles and reapplies the theme from the
     * pager's current item; child i is read as tabTitles[i], so the navigator's children must
     * already match the current list.
     */
    fun updateTitleState() {
        MethodTracer.i(11528)
        val selectItem = viewPager?.currentItem
        // The light theme applies only when the current item maps to a tab whose colorMode is 1;
        // with no pager or an index outside tabTitles it stays off.
        val showLightTheme = selectItem != null && tabTitles.getOrNull(selectItem)?.colorMode == 1
        val indicator = navigator?.pagerIndicator
        if (indicator is LinePagerIndicator) { indicator.setSelected(showLightTheme) }
        navigator?.titleContainer?.let { container ->
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (child is LiveHomeTitleView) {
                    val model = tabTitles[i]
                    // Cleared before the icon is set again, so the title treats its resources as
                    // not yet loaded.
                    child.mResourceReady = false
                    child.setTextAndIcon(model.title, model.colorMode == 0)
                    child.showRedPoint(model.badge)
                    val iconUrl = if (model.colorMode == 0) model.tabIconDrawableId else model.tabIconDrawableIdLight
                    if (!iconUrl.isNullOrEmpty()) {
                        child.setBackgroundIcon(iconUrl)
                    }
                    child.mShowLightTheme = showLightTheme
                }
            }
        }
        MethodTracer.o(11528)
    }

    override fun onPageScrollStateChanged(state: Int) {
        MethodTracer.i(11531)
        magicIndicator?.onPageScrollStateChanged(state)
        MethodTracer.o(11531)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        MethodTracer.i(11529)
        magicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        MethodTracer.o(11529)
    }

    /**
     * position must be a valid index into tabTitles; unlike updateTitleState, only the theme flags
     * change here, not the text or icons.
     */
    override fun onPageSelected(position: Int) {
        MethodTracer.i(11530)
        magicIndicator?.onPageSelected(position)
        // The listener sees tabClicked before it is reset, so only the selection that follows a
        // tap reports fromClick true.
        mOnTabChangeListenter?.onTabSelected(position, tabClicked)
        tabClicked= false
        val tabData = tabTitles[position]
        val showLightTheme = tabData.colorMode == 1
        val indicator = navigator?.pagerIndicator
        if (indicator is LinePagerIndicator) { indicator.setSelected(showLightTheme) }
        navigator?.titleContainer?.let { container ->
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (child is LiveHomeTitleView) { child.mShowLightTheme = showLightTheme }
            }
        }
        MethodTracer.o(11530)
    }

    /**
     * A null list is ignored and the old tabs stay; null entries are dropped, so [a, null, b]
     * gives two tabs. The first call builds the navigator, and later calls only notify the
     * adapter.
     */
    fun setTabTitle(tabTitle: List<NavHeaderModel?>?) {
        MethodTracer.i(11527)
        if (tabTitle == null) {
            MethodTracer.o(11527)
            return
        }
        tabTitles.clear()
        tabTitle.forEach {
            if (it != null) {
                tabTitles.add(it)
            }
        }

        if (navigatorAdapter == null) initMagicIndicator()
        navigatorAdapter?.notifyDataSetChanged()
        MethodTracer.o(11527)
    }

    /**
     * The EdgeCache is built on the first draw, not when the view is constructed.
     */
    private val edgeCacheLazy = lazy {
        MethodTracer.i(11519)
        val cache = EdgeCache()
        MethodTracer.o(11519)
        cache
    }

    private inline val edgeCache: EdgeCache
        get() {
            MethodTracer.i(11521)
            val value = edgeCacheLazy.value
            MethodTracer.o(11521)
            return value
        }

    /**
     * onTabClicked fires on every single tap, before the pager moves; onTabSelected fires on each
     * page selection, with fromClick true only after a tap that changed the page.
     */
    interface OnTabChangeListenter {
        fun onTabClicked(positoin: Int)
        fun onTabSelected(position: Int, fromClick: Boolean)
    }

}
