/*
 * Extends NestedScrollView to report scroll state and to change how a child's nested scroll is
 * shared. When enableScrollStatusChange is on, onTouchEvent reports DRAGGING on each move. After a
 * lift or cancel, it posts idleRunnable so that IDLE arrives idleSensitivity ms later, unless a
 * new down or move cancels it. Both onNestedScroll overloads rewrite the unconsumed vertical
 * distance handed to the superclass and pass any negative leftover to
 * mOnConsumedScrollViewListenter.
 */
package com.zalnera.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

class JudgeNestedScrollView : NestedScrollView {
    var onJudgeNestedScrollViewListenter: OnJudgeNestedScrollViewListenter? = null
    var mOnConsumedScrollViewListenter: OnConsumedScrollViewListenter? = null
    /**
     * True only between a lift or cancel that posted idleRunnable and the next down or move that
     * removes it.
     */
    private var idlePending = false
    var enableScrollStatusChange = false
    private val tag = "JudgeNestedScrollView"
    private val idleRunnable = Runnable { notifyScrollIdle(this) }

    /**
     * Delay in milliseconds between lifting the finger and the IDLE report.
     */
    var idleSensitivity: Long = 500L

    companion object {
        //滚动处于空闲状态
        val SCROLL_STATE_IDLE = 0
            get() {
                MethodTracer.i(48706)
                return field.also {
                    MethodTracer.o(48706)
                }
            }

        //当屏幕滚动且用户使用的触碰或手指还在屏幕上时
        val SCROLL_STATE_DRAGGING = 1
            get() {
                MethodTracer.i(48707)
                return field.also {
                    MethodTracer.o(48707)
                }
            }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }


    private fun notifyScrollIdle(view: JudgeNestedScrollView) {
        MethodTracer.i(48711)
        onJudgeNestedScrollViewListenter?.onScrollStateChanged(SCROLL_STATE_IDLE, view)
        MethodTracer.o(48711)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        MethodTracer.i(48709)

        // Super scrolls this view by the dyUnconsumed it receives. If the child left nothing over
        // and scrolled zero or forward, its consumed amount is sent instead: dyConsumed 30 with
        // dyUnconsumed 0 makes this view scroll by 30 as well. A negative leftover such as -15
        // goes to the listener and is passed on unchanged.
        var myDyConsumed = dyUnconsumed
        Logz.tag(tag).i("onNestedScroll dyConsumed=%s,dyUnconsumed=%s", dyConsumed, dyUnconsumed)
        if (dyUnconsumed == 0 && dyConsumed >= 0) {
            myDyConsumed = dyConsumed
        }
        if (dyUnconsumed < 0) {
            mOnConsumedScrollViewListenter?.onConsumedReduce(dyUnconsumed)
        }
        super.onNestedScroll(
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            myDyConsumed,
            type,
            consumed
        )
        MethodTracer.o(48709)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {

        // Same rewrite as the overload with the consumed array, so the behavior holds whichever
        // nested-scroll callback the child invokes.
        MethodTracer.i(48708)
        Logz.tag(tag)
            .i("onNestedScroll dyConsumed=%s,dyUnconsumed=%s", dyConsumed, dyUnconsumed)
        var myDyConsumed = dyUnconsumed
        if (dyUnconsumed == 0 && dyConsumed >= 0) {
            myDyConsumed = dyConsumed
        }
        if (dyUnconsumed < 0) {
            mOnConsumedScrollViewListenter?.onConsumedReduce(dyUnconsumed)
        }

        super.onNestedScroll(
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            myDyConsumed,
            type
        )
        MethodTracer.o(48708)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        MethodTracer.i(48710)
        // With the flag off, none of this runs and no state is reported.
        if (enableScrollStatusChange) {
            if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
                idlePending = true
                // A down or move within idleSensitivity cancels this post, so IDLE is sent only
                // when the finger stays off for the whole delay, 500 ms by default.
                postDelayed(idleRunnable, idleSensitivity)
            }
            if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_MOVE) {
                if (idlePending) {
                    idlePending = false
                    removeCallbacks(idleRunnable)
                }
                if (ev.action == MotionEvent.ACTION_MOVE) {
                    onJudgeNestedScrollViewListenter?.onScrollStateChanged(SCROLL_STATE_DRAGGING, this)
                }
            }
        }

        // The state reporting returns nothing itself; super decides whether the event is consumed
        // and scrolls as usual.
        val result = super.onTouchEvent(ev)
        MethodTracer.o(48710)
        return result
    }

    interface OnJudgeNestedScrollViewListenter {
        fun onScrollStateChanged(newState: Int, nestedScrollView: NestedScrollView)
    }

    interface OnConsumedScrollViewListenter {
        fun onConsumedReduce(dyUnconsumed: Int)
    }


}
