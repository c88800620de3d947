/*
 * Base CoordinatorLayout behavior that accepts only vertical nested scrolls and keeps running
 * totals of pre-scroll and unconsumed scroll deltas. A total restarts when the sign of the
 * incoming delta reverses. Each pre-scroll, scroll or fling first calls super, then updates the
 * private totals and direction fields, then calls the matching abstract hook, so subclasses react
 * after the state is updated. The remaining overrides only delegate to super between tracer calls.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.os.Parcelable;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tracks the direction of vertical nested scrolls and flings and reports them to subclasses.
 */
abstract class VerticalScrollingBehavior extends CoordinatorLayout.Behavior {

    /**
     * Sum of dyUnconsumed since the last reversal; it is reset only when a delta arrives with the
     * opposite sign, not at the end of a gesture.
     */
    private int mScrollDistance = 0;
    /**
     * Sum of pre-scroll dy since the last reversal, kept the same way as mScrollDistance.
     */
    private int mPreScrollDistance = 0;

    /**
     * Stays 0 until the first reversal, because a first scroll of either sign finds the total at 0
     * and leaves this field unchanged.
     */
    @ScrollDirection
    private int mScrollDirection = 0;
    @ScrollDirection
    private int mFlingDirection = 0;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, View child,
                                                  WindowInsetsCompat insets) {
        MethodTracer.i(57414);
        WindowInsetsCompat result = super.onApplyWindowInsets(coordinatorLayout, child, insets);
        MethodTracer.o(57414);
        return result;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child,
                                 View target, float velocityX, float velocityY, boolean consumed) {
        MethodTracer.i(57412);
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);

        // Any velocityY that is not positive, including 0, records -1.
        mFlingDirection = (velocityY > 0) ? 1 : -1;

        boolean handled = onFlingScroll();
        MethodTracer.o(57412);
        return handled;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target,
                                    float velocityX, float velocityY) {
        MethodTracer.i(57413);
        boolean result = super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        MethodTracer.o(57413);
        return result;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child,
                                  View target, int dx, int dy, int[] consumed) {
        MethodTracer.i(57411);
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        // reset the accumulated distance whenever the direction changes
        if (dy > 0 && mPreScrollDistance < 0) {
            mPreScrollDistance = 0;
            // A reversal during pre-scroll records the direction in mFlingDirection;
            // mScrollDirection is only updated by onNestedScroll.
            mFlingDirection = 1;
        } else if (dy < 0 && mPreScrollDistance > 0) {
            mPreScrollDistance = 0;
            mFlingDirection = -1;
        }
        // Example: after pre-scrolls of 10 and 20 the total is 30; a dy of -5 then resets it to 0
        // and leaves -5.
        mPreScrollDistance += dy;

        onScrollChanged();
        MethodTracer.o(57411);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        MethodTracer.i(57410);
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // reset the accumulated distance whenever the direction changes
        if (dyUnconsumed > 0 && mScrollDistance < 0) {
            mScrollDistance = 0;
            mScrollDirection = 1;
        } else if (dyUnconsumed < 0 && mScrollDistance > 0) {
            mScrollDistance = 0;
            mScrollDirection = -1;
        }
        // Only the unconsumed part counts, so scrolling that the target absorbed itself does not
        // move this total.
        mScrollDistance += dyUnconsumed;

        onScrollUpdated();
        MethodTracer.o(57410);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int axes) {
        MethodTracer.i(57408);
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes);
        MethodTracer.o(57408);
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
        MethodTracer.i(57415);
        Parcelable state = super.onSaveInstanceState(parent, child);
        MethodTracer.o(57415);
        return state;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Returning true for any axes mask that has the vertical bit, even one that also has the
        // horizontal bit, makes the layout deliver the later nested callbacks to this behavior;
        // horizontal-only scrolls get none.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        MethodTracer.i(57409);
        super.onStopNestedScroll(coordinatorLayout, child, target);
        MethodTracer.o(57409);
    }

    /** Called after a nested pre-scroll has been accumulated. */
    protected abstract void onScrollChanged();

    /** Called on a nested fling; the result is returned from {@link #onNestedFling}. */
    protected abstract boolean onFlingScroll();

    /** Called after a nested scroll of unconsumed distance has been accumulated. */
    protected abstract void onScrollUpdated();

    /**
     * Direction values: 1 for a positive delta, -1 for a negative delta, 0 before any scroll.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollDirection {
    }

}
