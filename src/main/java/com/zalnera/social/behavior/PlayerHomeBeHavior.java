/*
 * Behavior for a view that scrolls under an AppBarLayout inside a CoordinatorLayout. It keeps the
 * inherited scrolling behavior, except that dependency changes always report no change to the
 * child.
 */
package com.zalnera.social.behavior;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

/**
 * 首页滚动事件
 */
public class PlayerHomeBeHavior extends AppBarLayout.ScrollingViewBehavior {
    public PlayerHomeBeHavior() {
        super();
    }

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create the behavior when
     * it is named in a layout attribute.
     */
    public PlayerHomeBeHavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        MethodTracer.i(112308);
        boolean onStartNestedScroll = super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
        MethodTracer.o(112308);
        return onStartNestedScroll;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        MethodTracer.i(112309);
        // The super call still processes the dependency change, but its result is discarded.
        // Returning false means CoordinatorLayout is never told that this method changed the
        // child's size or position.
        super.onDependentViewChanged(parent, child, dependency);
        MethodTracer.o(112309);
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        MethodTracer.i(112310);
        // Touch interception and the nested-scroll start are passed to the parent behavior
        // unchanged; only the tracer calls are added.
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(parent, child, ev);
        MethodTracer.o(112310);
        return onInterceptTouchEvent;
    }

}
