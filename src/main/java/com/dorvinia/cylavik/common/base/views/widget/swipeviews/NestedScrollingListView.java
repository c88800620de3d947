/*
 * Pairs a SwipeLoadListView with the nested scrolling child contract. Every NestedScrollingChild
 * method it overrides forwards to one NestedScrollingChildHelper bound to this view, and its two
 * touch overrides pass straight to the superclass. Each override is wrapped in MethodTracer.i and
 * MethodTracer.o calls carrying the same id, with the result held in a local so the exit call runs
 * before the return. Nested scrolling is switched on during construction, so a cooperating parent
 * can be found once startNestedScroll is called.
 */
package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 将嵌套滚动交给NestedScrollingChildHelper处理的ListView
 */
@TargetApi(21)
public class NestedScrollingListView extends SwipeLoadListView implements NestedScrollingChild {
    /**
     * Holds the nested scrolling state for this view. It is created in the one-argument and
     * three-argument constructors (the two-argument one chains to the latter), and every nested
     * scrolling override reads it.
     */
    private NestedScrollingChildHelper childHelper;
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];
    private final int[] nestedOffsets = new int[2];
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private int[] touchLocation = new int[2];
    private int touchPointerId = MotionEvent.INVALID_POINTER_ID;

    public NestedScrollingListView(Context context) {
        super(context);
        // The helper must exist before the next line, because the overridden
        // setNestedScrollingEnabled forwards to it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollingListView(Context context, AttributeSet attrs) {
        // Chains with a zero default style attribute, so the helper setup below runs once.
        this(context, attrs, 0);
    }

    public NestedScrollingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // Keeping the helper's result in a local lets the matching exit call run after the helper
        // call and before returning.
        MethodTracer.i(57676);
        boolean dispatchNestedFling = childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
        MethodTracer.o(57676);
        return dispatchNestedFling;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        MethodTracer.i(57677);
        boolean dispatchNestedPreFling = childHelper.dispatchNestedPreFling(velocityX, velocityY);
        MethodTracer.o(57677);
        return dispatchNestedPreFling;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        MethodTracer.i(57675);
        boolean dispatchNestedPreScroll = childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        MethodTracer.o(57675);
        return dispatchNestedPreScroll;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        MethodTracer.i(57674);
        boolean dispatchNestedScroll = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        MethodTracer.o(57674);
        return dispatchNestedScroll;
    }

    @Override
    public boolean hasNestedScrollingParent() {
        MethodTracer.i(57673);
        boolean hasNestedScrollingParent = childHelper.hasNestedScrollingParent();
        MethodTracer.o(57673);
        return hasNestedScrollingParent;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        MethodTracer.i(57670);
        boolean isNestedScrollingEnabled = childHelper.isNestedScrollingEnabled();
        MethodTracer.o(57670);
        return isNestedScrollingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        MethodTracer.i(57678);
        // Interception is left entirely to the superclass; only tracing is added.
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        MethodTracer.o(57678);
        return onInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        MethodTracer.i(57679);
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        MethodTracer.o(57679);
        return onTouchEvent;
    }

    @Override
    public void setNestedScrollingEnabled(boolean z) {
        MethodTracer.i(57669);
        // The flag is stored in the helper, so isNestedScrollingEnabled reads the same value back.
        childHelper.setNestedScrollingEnabled(z);
        MethodTracer.o(57669);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        MethodTracer.i(57671);
        // The helper searches up the view hierarchy for a parent that accepts the given axes and
        // reports whether one was found; later dispatch calls go to that parent until
        // stopNestedScroll.
        boolean startNestedScroll = childHelper.startNestedScroll(axes);
        MethodTracer.o(57671);
        return startNestedScroll;
    }

    @Override
    public void stopNestedScroll() {
        MethodTracer.i(57672);
        childHelper.stopNestedScroll();
        MethodTracer.o(57672);
    }
}
