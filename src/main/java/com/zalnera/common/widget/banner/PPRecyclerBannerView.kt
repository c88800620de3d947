/*
 * A horizontal banner carousel built on a RecyclerView with a PagerSnapHelper, so every scroll
 * settles on a single page, plus a replaceable page indicator. Data comes in through setAdapter
 * and then setData. The adapter maps adapter positions to real item indices, and the view reports
 * the snapped item to the indicator and listener each time scrolling goes idle. Auto play is a
 * loop that re-arms itself: startAutoScroll posts a delayed runnable, scrollToNext smooth-scrolls
 * one position ahead, and the resulting idle scroll state calls startAutoScroll again. Touch,
 * lifecycle callbacks and setters pause or restart that loop, and touch handling also decides when
 * the parent may take over a drag.
 */
package com.zalnera.common.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.views.ClipConstraintLayout
import com.dorvinia.cylavik.common.base.views.widget.CircleIndicatorView
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.databinding.CommonRecyclerBannerViewBinding
import kotlin.math.abs
import kotlin.math.roundToInt

class PPRecyclerBannerView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ClipConstraintLayout(context, attrs), DefaultLifecycleObserver {
    /**
     * Set through setAdapter. While it is null, the item count reads as 0, so auto play never
     * starts and position lookups fall back to 0 or return early.
     */
    private var adapter: AbstractRecyclerBannerAdapter<T>? = null
    private var listener: IPPBannerViewV2Listener<T>? = null
    /**
     * Kept so that unbindLifecycle clears it only when the same Lifecycle is passed back.
     */
    private var lifecycle: Lifecycle? = null
    private var indicator: IPPBannerIndicator? = null

    /**
     * Finger position at ACTION_DOWN. Each ACTION_MOVE measures its drag from here to tell
     * horizontal gestures from vertical ones.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f

    /**
     * Inflated on first access and attached to this view. setupRecyclerView, called from init, is
     * its first reader.
     */
    private val bindingLazy = lazy {
        MethodTracer.i(49130)
        val binding = CommonRecyclerBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
        MethodTracer.o(49130)
        binding
    }
    private val mBinding: CommonRecyclerBannerViewBinding
        get() {
            MethodTracer.i(49134)
            val value = bindingLazy.value
            MethodTracer.o(49134)
            return value
        }

    /**
     * The position passed to setData, handed back unchanged as the last argument of every click
     * callback.
     */
    private var startPosition = -1
    private var autoLoop = true
    private var infiniteLoop = true
    /**
     * False while the list is dragged or settling. Adapter clicks reach the listener only while it
     * is true.
     */
    private var idle = true
    /**
     * Delay between auto scroll steps. setIntervalMs never lets it drop below 500 ms.
     */
    private var intervalMs: Long = 3_000L

    private val layoutManager =
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val snapHelper = PagerSnapHelper()

    /**
     * One step of auto play. startAutoScroll posts it with intervalMs as the delay, and
     * stopAutoScroll removes it.
     */
    private val autoScrollRunnable = Runnable {
        MethodTracer.i(49164)
        scrollToNext()
        MethodTracer.o(49164)
    }

    /**
     * Runs after the property initializers above, so layoutManager, snapHelper and the runnable
     * already exist. Moving this block above them would leave them null here.
     */
    init {
        setupRecyclerView()
        initIndicator()
    }

    private fun initIndicator() {
        MethodTracer.i(49136)
        // Sizes are dp values converted with the screen density and rounded. At density 2.75 the
        // radius is 5.5, which rounds to 6 px, the padding is 11 px and the height is 33 px.
        val circleIndicator = CircleIndicatorView(context).apply {
            defaultColor = context.resources.getColor(R.color.nb_black_30)
            dotColor = context.resources.getColor(R.color.nb_white)
            radius = (2 * context.resources.displayMetrics.density).roundToInt().toFloat()
            dotPadding = (4 * context.resources.displayMetrics.density).roundToInt()

            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (12 * context.resources.displayMetrics.density).roundToInt()
            )
        }
        // Installs circle dots as the default indicator. setIndicator can later replace or remove
        // it.
        setIndicator(PPCircleBannerIndicator(circleIndicator))
        MethodTracer.o(49136)
    }

    private fun setupRecyclerView() {
        MethodTracer.i(49135)
        mBinding.bannerRecyclerView.layoutManager = layoutManager
        // Nested scrolling is turned off for the horizontal list.
        mBinding.bannerRecyclerView.isNestedScrollingEnabled = false
        // The snap helper makes flings and smooth scrolls stop centred on one page. The position
        // helpers below also use it to find the current page.
        snapHelper.attachToRecyclerView(mBinding.bannerRecyclerView)
        mBinding.bannerRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                MethodTracer.i(49129)
                super.onScrollStateChanged(recyclerView, newState)
                // Updated on every state change, so idle is true only once scrolling has fully
                // stopped.
                idle = newState == RecyclerView.SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Passing false still fires the listener, because the state is already idle
                    // here. This reports each page the carousel settles on and then re-arms auto
                    // play.
                    dispatchBannerVisible(false)
                    startAutoScroll()
                }
                MethodTracer.o(49129)
            }
        })
        MethodTracer.o(49135)
    }

    private fun startAutoScroll() {
        MethodTracer.i(49156)
        // Cleared first, so repeated calls from touch, lifecycle and scroll events never leave two
        // pending steps.
        stopAutoScroll()
        val itemCount = adapter?.getDataSize() ?: 0
        if (!autoLoop) {
            MethodTracer.o(49156)
            return
        }
        if (itemCount <= 1) {
            MethodTracer.o(49156)
            return
        }
        // Without infinite looping, play halts on the last item. For example, with 4 items nothing
        // is posted once the real position is 3.
        if (!infiniteLoop && getCurrentRealPosition() >= itemCount - 1) {
            MethodTracer.o(49156)
            return
        }
        postDelayed(autoScrollRunnable, intervalMs)
        MethodTracer.o(49156)
    }

    private fun stopAutoScroll() {
        MethodTracer.i(49157)
        removeCallbacks(autoScrollRunnable)
        MethodTracer.o(49157)
    }

    /**
     * Moves one adapter position ahead. In infinite mode the adapter position grows without a
     * wrap, and the adapter maps it back with toRealPosition.
     */
    private fun scrollToNext() {
        MethodTracer.i(49158)
        val k = adapter
        if (k == null) {
            MethodTracer.o(49158)
            return
        }
        val itemCount = k.getDataSize()
        if (itemCount <= 1) {
            MethodTracer.o(49158)
            return
        }
        val currentAdapterPosition = getCurrentAdapterPosition()
        if (currentAdapterPosition == RecyclerView.NO_POSITION) {
            MethodTracer.o(49158)
            return
        }
        // Adapter positions can exceed the data size in loop mode, so the edge test below uses the
        // mapped real index.
        val currentRealPosition = k.toRealPosition(currentAdapterPosition)

        // Checked again when the step fires, because the page may have changed during the delay.
        if (!infiniteLoop && currentRealPosition >= itemCount - 1) {
            stopAutoScroll()
            MethodTracer.o(49158)
            return
        }
        // Requests only the next adapter position. The snap helper and the idle scroll state then
        // complete the step and schedule the next one.
        mBinding.bannerRecyclerView.smoothScrollToPosition(currentAdapterPosition + 1)
        MethodTracer.o(49158)
    }

    fun setListener(listener: IPPBannerViewV2Listener<T>?): PPRecyclerBannerView<T> {
        this.listener = listener
        return this
    }

    fun setIndicator(indicator: IPPBannerIndicator?): PPRecyclerBannerView<T> {
        MethodTracer.i(49145)
        this.indicator = indicator
        // Any previous indicator view is removed first, so the container holds at most one
        // indicator.
        mBinding.indicatorContainer.removeAllViews()
        if (indicator == null) {
            mBinding.indicatorContainer.setGone()
        } else {
            mBinding.indicatorContainer.setVisible()
            mBinding.indicatorContainer.addView(indicator.view)
        }
        // When an adapter is already set, the new indicator is synced to the current count and
        // snapped index at once.
        adapter?.let { ad ->
            val count = ad.getDataSize()
            indicator?.onCountChanged(count)
            indicator?.onIndexChanged(getCurrentRealPosition())
        }
        MethodTracer.o(49145)
        return this
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        MethodTracer.i(49137)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y

                // A finger on the banner pauses auto play until ACTION_UP or ACTION_CANCEL
                // restarts it.
                stopAutoScroll()
                // 始终接管父容器的触摸拦截，让它不干预
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x - downX
                val moveY = ev.y - downY

                // Drags that are equal or mostly vertical go to the else branch. A drag of (-30,
                // 10) counts as horizontal; on the last item without infinite looping, isAtEdge
                // returns true, so the parent is allowed to intercept.
                if (abs(moveX) > abs(moveY)) {
                    // 水平滑动时才接管父容器的触摸拦截，让父容器不干预
                    // 如果到达边缘，则让父容器可以拦截，父容器可以处理
                    val atEdge = isAtEdge(moveX)
                    parent?.requestDisallowInterceptTouchEvent(!atEdge)
                } else {
                    // 垂直滑动时不拦截触摸事件，让父容器可以处理
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                startAutoScroll()
            }
        }
        // Every event is still passed to super, so the RecyclerView sees the whole gesture. This
        // method only adjusts the parent's interception and the timer.
        val handled = super.dispatchTouchEvent(ev)
        MethodTracer.o(49137)
        return handled
    }

    /**
     * Reports whether a horizontal drag pushes past the first or last item. A positive moveX is a
     * rightward drag toward earlier items. In infinite mode there is no edge, so the result is
     * false.
     */
    private fun isAtEdge(moveX: Float): Boolean {
        MethodTracer.i(49163)
        if (infiniteLoop) {
            MethodTracer.o(49163)
            return false
        }
        val k = adapter
        if (k == null) {
            MethodTracer.o(49163)
            return false
        }
        val itemCount = k.getDataSize()
        if (itemCount <= 0) {
            MethodTracer.o(49163)
            return false
        }

        val currentRealPosition = getCurrentRealPosition()
        if (currentRealPosition <= 0 && moveX > 0) {
            MethodTracer.o(49163)
            return true
        }
        if (currentRealPosition >= itemCount - 1 && moveX < 0) {
            MethodTracer.o(49163)
            return true
        }
        MethodTracer.o(49163)
        return false
    }

    fun getRecyclerView(): RecyclerView {
        MethodTracer.i(49150)
        val v = mBinding.bannerRecyclerView
        MethodTracer.o(49150)
        return v
    }

    /**
     * A null list is treated as empty. The position is forwarded to the adapter and kept for click
     * callbacks. Auto play is stopped first and restarted only when there are items.
     */
    fun setData(datas: List<T>?, position: Int = -1) {
        MethodTracer.i(49139)
        startPosition = position
        stopAutoScroll()
        val items = datas ?: emptyList()
        adapter?.setData(items, position)
        adapter?.setLoopEnabled(infiniteLoop)
        // A full refresh, since both the data and the loop flag may have changed.
        adapter?.notifyDataSetChanged()
        indicator?.onCountChanged(items.size)
        if (items.isEmpty()) {
            MethodTracer.o(49139)
            return
        }
        val initPos = computeInitialPosition(items.size)
        // Jumps to the computed start position without animation.
        mBinding.bannerRecyclerView.scrollToPosition(initPos)
        indicator?.onIndexChanged(0)
        // Posted so the first report runs after layout, when the snap helper can find a view. The
        // true flag skips the idle-state check.
        post {
            MethodTracer.i(49165)
            dispatchBannerVisible(true)
            MethodTracer.o(49165)
        }
        startAutoScroll()
        MethodTracer.o(49139)
    }

    /**
     * Finds the snapped view, maps it to a real index, moves the indicator and then notifies the
     * listener with that item. It returns quietly when there is no adapter, no data, no snapped
     * view, no position or no item at that index.
     */
    private fun dispatchBannerVisible(forceVisibleCallback: Boolean) {
        MethodTracer.i(49159)
        val k = adapter
        if (k == null) {
            MethodTracer.o(49159)
            return
        }
        if (k.getDataSize() <= 0) {
            MethodTracer.o(49159)
            return
        }
        val centerView = snapHelper.findSnapView(layoutManager)
        if (centerView == null) {
            MethodTracer.o(49159)
            return
        }
        val adapterPosition = layoutManager.getPosition(centerView)
        if (adapterPosition == RecyclerView.NO_POSITION) {
            MethodTracer.o(49159)
            return
        }

        val realPosition = k.toRealPosition(adapterPosition)
        indicator?.onIndexChanged(realPosition)

        val item = k.getItem(realPosition)
        if (item == null) {
            MethodTracer.o(49159)
            return
        }
        // A forced call reports even while the list is moving. Otherwise a report is made only
        // once scrolling is idle.
        if (forceVisibleCallback || mBinding.bannerRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            listener?.onBannerVisible(centerView, item, realPosition, k.getDataSize())
        }
        MethodTracer.o(49159)
    }

    /**
     * Adapter position of the view the snap helper would settle on, or NO_POSITION when it finds
     * none.
     */
    private fun getCurrentAdapterPosition(): Int {
        MethodTracer.i(49161)
        val v = snapHelper.findSnapView(layoutManager) ?: run {
            MethodTracer.o(49161)
            return RecyclerView.NO_POSITION
        }
        val p = layoutManager.getPosition(v)
        MethodTracer.o(49161)
        return p
    }

    /**
     * A missing adapter and an unknown position both read as 0, so callers treat them as the first
     * item.
     */
    private fun getCurrentRealPosition(): Int {
        MethodTracer.i(49162)
        val k = adapter ?: run {
            MethodTracer.o(49162)
            return 0
        }
        val adapterPosition = getCurrentAdapterPosition()
        if (adapterPosition == RecyclerView.NO_POSITION) {
            MethodTracer.o(49162)
            return 0
        }
        val v = k.toRealPosition(adapterPosition)
        MethodTracer.o(49162)
        return v
    }

    override fun onDestroy(owner: LifecycleOwner) {
        MethodTracer.i(49155)
        stopAutoScroll()
        MethodTracer.o(49155)
    }

    /**
     * Pause and destroy stop auto play. Resume restarts it, still subject to the checks in
     * startAutoScroll.
     */
    override fun onPause(owner: LifecycleOwner) {
        MethodTracer.i(49153)
        stopAutoScroll()
        MethodTracer.o(49153)
    }

    override fun onResume(owner: LifecycleOwner) {
        MethodTracer.i(49154)
        startAutoScroll()
        MethodTracer.o(49154)
    }

    /**
     * Registers this view as an observer, so the owner's pause, resume and destroy events drive
     * auto play.
     */
    fun bindLifecycle(lifecycle: Lifecycle?): PPRecyclerBannerView<T> {
        MethodTracer.i(49151)
        lifecycle?.addObserver(this)
        this.lifecycle = lifecycle
        MethodTracer.o(49151)
        return this
    }

    /**
     * Always removes the observer, but forgets the stored Lifecycle only if it is the one passed
     * in.
     */
    fun unbindLifecycle(lifecycle: Lifecycle?): PPRecyclerBannerView<T> {
        MethodTracer.i(49152)
        lifecycle?.removeObserver(this)
        if (this.lifecycle == lifecycle) {
            this.lifecycle = null
        }
        MethodTracer.o(49152)
        return this
    }

    /**
     * Applies the current infiniteLoop flag to the adapter and routes its clicks to the listener.
     * Clicks are dropped while scrolling is not idle.
     */
    fun setAdapter(adapter: AbstractRecyclerBannerAdapter<T>): PPRecyclerBannerView<T> {
        MethodTracer.i(49138)
        this.adapter = adapter
        adapter.setLoopEnabled(infiniteLoop)
        adapter.setClickListener { item, pos ->
            MethodTracer.i(49132)
            if (idle) {
                listener?.onBannerClick(context, item, pos, startPosition)
            }
            MethodTracer.o(49132)
        }
        mBinding.bannerRecyclerView.adapter = adapter
        MethodTracer.o(49138)
        return this
    }

    fun setIntervalMs(intervalMs: Long): PPRecyclerBannerView<T> {
        MethodTracer.i(49142)
        // Values under 500 are raised, so 200 becomes 500. Any pending step is rescheduled with
        // the new delay.
        this.intervalMs = intervalMs.coerceAtLeast(500)
        startAutoScroll()
        MethodTracer.o(49142)
        return this
    }

    /**
     * Turning auto play off cancels a pending step. Turning it on schedules one if the checks in
     * startAutoScroll allow it.
     */
    fun setAutoLoop(autoLooper: Boolean): PPRecyclerBannerView<T> {
        MethodTracer.i(49141)
        this.autoLoop = autoLooper
        if (!autoLooper) {
            stopAutoScroll()
        } else {
            startAutoScroll()
        }
        MethodTracer.o(49141)
        return this
    }

    fun setCorner(corner: Float): PPRecyclerBannerView<T> {
        MethodTracer.i(49146)
        // All four corners of the clipping layout get the same radius.
        mBinding.clipLayout.setCornerRadii(
            corner, corner, corner, corner
        )
        MethodTracer.o(49146)
        return this
    }

    fun setIndicatorMargin(
        leftMargin: Int,
        topMargin: Int,
        rightMargin: Int,
        bottomMargin: Int,
    ): PPRecyclerBannerView<T> {
        MethodTracer.i(49148)
        val lp = mBinding.indicatorContainer.layoutParams
        // Margins apply only when the container's layout params support them. Otherwise the call
        // changes nothing.
        if (lp is MarginLayoutParams) {
            lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            mBinding.indicatorContainer.layoutParams = lp
        }
        MethodTracer.o(49148)
        return this
    }

    /**
     * In infinite mode, starts near the middle of the Int range so there is room to scroll both
     * ways. The result is a multiple of realCount: with 5 items, mid is 1073741823, the remainder
     * is 3 and the start is 1073741820. With loop mode off, or one item or none, it starts at 0.
     */
    private fun computeInitialPosition(realCount: Int): Int {
        if (!infiniteLoop || realCount <= 1) {
            return 0
        }
        val mid = Int.MAX_VALUE / 2
        val remainder = mid % realCount
        return mid - remainder
    }
}
