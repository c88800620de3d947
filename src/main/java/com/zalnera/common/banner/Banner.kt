package com.zalnera.common.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalnera.common.banner.adapter.BannerAdapter

/**
 * A pager of a [BannerAdapter]'s pages that turns itself every loop time while started. With more
 * than one page it loops: the adapter's copies of the last and the first page stand at both ends,
 * and reaching one jumps to the page it copies. Bound to a lifecycle, it stops when that stops.
 */
class Banner<T, BA : BannerAdapter<T, out RecyclerView.ViewHolder>> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    val viewPager2 = ViewPager2(context)

    private var adapter: BA? = null
    private var loopTime = 3_000L
    private var scrollDuration = 600
    private var started = false

    private val turnTask = object : Runnable {
        override fun run() {
            if (!started) return
            val count = adapter?.itemCount ?: 0
            if (count > 1) turnTo(viewPager2.currentItem + 1)
            postDelayed(this, loopTime)
        }
    }

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state != ViewPager2.SCROLL_STATE_IDLE) return
                val pages = adapter?.getRealCount() ?: 0
                if (pages <= 1 || (adapter?.itemCount ?: 0) == pages) return
                when (viewPager2.currentItem) {
                    0 -> viewPager2.setCurrentItem(pages, false)
                    pages + 1 -> viewPager2.setCurrentItem(1, false)
                }
            }
        })
    }

    fun setAdapter(adapter: BA) {
        this.adapter = adapter
        viewPager2.adapter = adapter
        if (adapter.getRealCount() > 1 && adapter.itemCount > adapter.getRealCount()) viewPager2.setCurrentItem(1, false)
    }

    fun getAdapter(): BA? = adapter

    /** Stops and starts with the owner's lifecycle. */
    fun setLifecycleRegistry(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /** How long a turn slides, in ms. */
    fun setScrollDuration(duration: Int) {
        scrollDuration = duration
    }

    /** How long a page rests before the next turn, in ms. */
    fun setAutoTurningTime(time: Long) {
        loopTime = time
    }

    fun setLoopTime(duration: Long) {
        loopTime = duration
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean = true) {
        viewPager2.setCurrentItem(item, smoothScroll)
    }

    fun start() {
        stop()
        started = true
        postDelayed(turnTask, loopTime)
    }

    fun stop() {
        started = false
        removeCallbacks(turnTask)
    }

    /** Slides to item over the scroll duration, by dragging the pager one page width. */
    private fun turnTo(item: Int) {
        val width = viewPager2.width
        if (width <= 0 || !viewPager2.beginFakeDrag()) {
            viewPager2.setCurrentItem(item, true)
            return
        }
        var dragged = 0
        ValueAnimator.ofInt(0, width).apply {
            duration = scrollDuration.toLong()
            addUpdateListener {
                val value = it.animatedValue as Int
                if (viewPager2.isFakeDragging) viewPager2.fakeDragBy(-(value - dragged).toFloat())
                dragged = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (viewPager2.isFakeDragging) viewPager2.endFakeDrag()
                }
            })
            start()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        start()
    }

    override fun onStop(owner: LifecycleOwner) {
        stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stop()
        owner.lifecycle.removeObserver(this)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
