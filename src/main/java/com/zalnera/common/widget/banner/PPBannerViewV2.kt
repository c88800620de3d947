/*
 * Composes a banner from an AutoRunViewPager inside a CardView, with a CircleIndicatorView. It
 * forwards page selections and clicks to an IPPBannerViewV2Listener. setAdapter wraps an
 * AbstractBannerAdapter in an InfiniteLoopViewPagerAdapter, and setData then fills it, resets the
 * indicator and centres the pager. As a LifecycleObserver it stops auto-run on pause and destroy
 * and restarts it on resume when looping. Page selection keeps currentIndex as the real data
 * index, and both the visibility and click callbacks report that index.
 */
package com.zalnera.common.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.widget.AutoRunViewPager
import com.dorvinia.cylavik.common.base.views.widget.CircleIndicatorView
import com.dorvinia.cylavik.common.base.views.widget.InfiniteLoopViewPagerAdapter
import com.dorvinia.cylavik.commonbusiness.R
import kotlin.math.roundToInt

class PPBannerViewV2<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), LifecycleObserver {

    /**
     * Driven directly through count and setIndex.
     */
    private var indicator: CircleIndicatorView

    private lateinit var viewPager: AutoRunViewPager

    private lateinit var cardView: CardView

    /**
     * Holds the data; loopAdapter wraps it and is what the pager shows. Both stay null until
     * setAdapter, and until then setData only moves the indicator and the pager.
     */
    private var adapter: AbstractBannerAdapter<T>? = null

    private var loopAdapter: InfiniteLoopViewPagerAdapter? = null

    private var listener: IPPBannerViewV2Listener<T>? = null

    /**
     * Real data index of the selected page, written in onPageSelected and reported by the click
     * and visibility callbacks.
     */
    private var currentIndex = 0

    private var lifecycle: Lifecycle? = null

    /**
     * setData and onResume branch on this to pick endless auto-running paging or a fixed page
     * count.
     */
    private var loopEnabled = true

    /**
     * False while the pager is dragging or settling, so a swipe is not reported as a banner click.
     */
    private var clickable: Boolean = true

    init {
        // Must run before the findViewById calls, which look inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.common_banner_view2, this)
        indicator = findViewById(R.id.bannerIndicator)
        viewPager = findViewById(R.id.bannerViewPager)
        cardView = findViewById(R.id.bannerContainerView)
        initIndicator()
    }

    fun getAutoViewPager(): AutoRunViewPager {
        return this.viewPager
    }

    private fun initIndicator() {
        MethodTracer.i(49105)
        with(indicator) {
            defaultColor = resources.getColor(R.color.nb_black_30)
            dotColor = resources.getColor(R.color.nb_white)
            // Sizes are rounded to whole pixels; at density 2.75 the radius becomes 5.5 → 6 and
            // the padding becomes 11.
            radius = (2 * resources.displayMetrics.density).roundToInt().toFloat()
            dotPadding = (4 * resources.displayMetrics.density).roundToInt()
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                MethodTracer.i(49101)
                clickable = state == ViewPager.SCROLL_STATE_IDLE
                MethodTracer.o(49101)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(bannerPosition: Int) {
                MethodTracer.i(49102)
                // The indicator gets the pager position as is, while currentIndex below holds the
                // wrapped one.
                indicator.setIndex(bannerPosition)
                // 获取当前真实的位置值
                adapter?.let {
                    // For example, adapter count 3 and pager position 7 give currentIndex 1.
                    currentIndex = it.toRealPosition(bannerPosition)
                    if (listener != null) {
                        notifyBannerVisible()
                    }
                }
                MethodTracer.o(49102)
            }
        })
        viewPager.setOnClickListener { _, i ->
            MethodTracer.i(49124)
            adapter?.let {
                // The index from the pager is range-checked against the adapter's count before the
                // item is fetched.
                if (i in 0 until it.count) {
                    val data = it.getItem(i)
                    // Clicks are dropped when the item is missing, when the pager is scrolling or
                    // when no listener is set. The reported index is currentIndex, not i.
                    if (data != null && clickable && listener != null) {
                        listener!!.onBannerClick(viewPager.context, data, currentIndex, it.getDataPosition())
                    }
                }
            }
            MethodTracer.o(49124)
        }
        MethodTracer.o(49105)
    }

    private fun notifyBannerVisible() {
        MethodTracer.i(49106)
        adapter?.let {
            // Guards against a currentIndex outside the current data, such as after setData has
            // shrunk the list.
            if (currentIndex >= 0 && currentIndex < it.count) {
                val data = it.getItem(currentIndex)
                if (data != null && listener != null) {
                    // The view comes from the adapter's cache and may be null if none is cached
                    // under that key.
                    listener!!.onBannerVisible(it.getCachedView(currentIndex), data, currentIndex, it.getDataPosition())
                }
            }
        }

        MethodTracer.o(49106)
    }

    /**
     * Stops auto-run, gives the data to the adapter, sets the page count and notifies, then resets
     * the indicator and selection and reports item 0 as visible. Auto-run restarts only when
     * looping. A null list reaches the adapter as an empty list and returns before auto-run is
     * restarted.
     */
    fun setData(datas: List<T>?, position: Int) {
        MethodTracer.i(49103)
        viewPager.stopAutoRun()
        adapter?.setData(datas ?: ArrayList(), position)
        if (!loopEnabled) {
            // Without looping, the wrapper's count is the item count; with looping, it is
            // Int.MAX_VALUE.
            loopAdapter?.setFixedCount(datas?.size ?: 0)
        } else {
            loopAdapter?.setFixedCount(Int.MAX_VALUE)
        }
        viewPager?.setAutoLooper(loopEnabled)
        loopAdapter?.notifyDataSetChanged()
        datas?.let {
            indicator.count = it.size
            indicator.setIndex(0)
            if (loopEnabled) {
                if (it.size > 1) {
                    // Starts mid-range on a multiple of the size, so the real index is 0 and there
                    // is room to swipe both ways. For example, size 4 gives 1073741823 − 3 =
                    // 1073741820.
                    viewPager.currentItem = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % it.size
                } else {
                    viewPager.currentItem = 0
                }
            } else {
                if (it.isNotEmpty()) {
                    viewPager.currentItem = 0
                }
            }
            if (it.isNotEmpty()) {
                if (listener != null) {
                    val view = adapter?.getCachedView(0)
                    // The first visibility report uses index 0 and dataPosition -1, not the
                    // adapter's value.
                    listener!!.onBannerVisible(view, it[0], 0, -1)
                }
            }
        } ?: run {
            MethodTracer.o(49103)
            return
        }
        if (loopEnabled) {
            viewPager.startAutoRun()
        }
        MethodTracer.o(49103)
    }

    /**
     * After this call, the annotated onPause, onResume and onDestroy methods receive the
     * lifecycle's events.
     */
    fun bindLifecycle(lifecycleRegistry: Lifecycle): PPBannerViewV2<T> {
        MethodTracer.i(49119)
        lifecycleRegistry.addObserver(this)
        this.lifecycle = lifecycleRegistry
        MethodTracer.o(49119)
        return this
    }

    /**
     * Stops lifecycle callbacks only; a pager that is auto-running keeps running.
     */
    fun unbindLifecycle(lifecycleRegistry: Lifecycle): PPBannerViewV2<T> {
        MethodTracer.i(49120)
        lifecycleRegistry.removeObserver(this)
        MethodTracer.o(49120)
        return this
    }

    /**
     * Needs to be called before setData, because setData reaches the adapters through safe calls
     * and skips them while they are null.
     */
    fun setAdapter(adapter: AbstractBannerAdapter<T>): PPBannerViewV2<T> {
        MethodTracer.i(49116)
        this.adapter = adapter
        loopAdapter = InfiniteLoopViewPagerAdapter(adapter)
        viewPager.setAdapter(loopAdapter)
        MethodTracer.o(49116)
        return this
    }


    fun setCornerRadius(conner: Float): PPBannerViewV2<T> {
        MethodTracer.i(49108)
        cardView.radius = conner
        MethodTracer.o(49108)
        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        MethodTracer.i(49123)
        viewPager.stopAutoRun()
        MethodTracer.o(49123)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        MethodTracer.i(49121)
        viewPager.stopAutoRun()
        MethodTracer.o(49121)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        MethodTracer.i(49122)
        // Auto-run resumes only in looping mode, matching setData.
        if (loopEnabled) {
            viewPager.startAutoRun()
        }
        MethodTracer.o(49122)
    }

    /**
     * 设置指示器布局
     */
    fun setIndicatorMargins(leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int): PPBannerViewV2<T> {
        MethodTracer.i(49111)
        val lp = indicator.layoutParams
        (lp as? FrameLayout.LayoutParams)?.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        MethodTracer.o(49111)
        return this
    }

    /**
     * 设置指示器的样式
     * @param unSelectedColor 未选中的颜色
     * @param selectedColor 选中的颜色
     * @param dotRadius 小圆点半径
     * @param dotSpace 小圆点之间的间距
     */
    fun setIndicatorStyle(unSelectedColor: Int, selectedColor: Int, dotRadius: Float, dotSpace: Int): PPBannerViewV2<T> {
        MethodTracer.i(49107)
        // Replaces the defaults set in initIndicator.
        indicator.defaultColor = unSelectedColor
        indicator.dotColor = selectedColor
        indicator.radius = dotRadius
        indicator.dotPadding = dotSpace
        MethodTracer.o(49107)
        return this
    }

    /**
     * 设置banner的点击事件
     */
    fun setListener(listener: IPPBannerViewV2Listener<T>): PPBannerViewV2<T> {
        this.listener = listener
        return this
    }

    fun setBannerHeight(bannerHeight: Int): PPBannerViewV2<T> {
        MethodTracer.i(49115)
        // Pixel height applied to the card that holds the pager.
        cardView.layoutParams.height = bannerHeight

        MethodTracer.o(49115)
        return this
    }

}
