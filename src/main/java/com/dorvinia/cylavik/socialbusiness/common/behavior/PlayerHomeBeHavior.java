/*
 * A CoordinatorLayout scrolling-view behavior that keeps the parent class's nested-scroll start
 * and touch-intercept handling unchanged. After a dependency change it still lets the parent
 * reposition the child, but always reports false, so the layout is told the child's size or
 * position did not change.
 */
package com.dorvinia.cylavik.socialbusiness.common.behavior;

import android.content.Context;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PlayerHomeBeHavior extends AppBarLayout.ScrollingViewBehavior {
    public PlayerHomeBeHavior() {
    }

    /**
     * Constructor used when the behavior is inflated from XML attributes.
     */
    public PlayerHomeBeHavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {

        return super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewChanged(parent, child, dependency);
        // The parent's return value is dropped; false is reported even when the parent moved the
        // child.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(parent, child, ev);

        return intercept;
    }

}
