/*
 * Scrolling-view behavior that, each time the dependency view changes, reads its
 * AppBarLayout.Behavior offset and posts home-page notifications through NotificationCenter. The
 * nested-scroll and touch overrides only pass through to the parent class.
 */
package com.dorvinia.cylavik.livebusiness.common.views.behavior;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;

/**
 * 根据AppBar的偏移，通知首页展开或收起
 */
public class ZalneRaHomeBeHavior extends AppBarLayout.ScrollingViewBehavior {

  /**
   * Set after "home_page_flod" is posted and cleared at offset 0, so the flod notice goes out once
   * per move away from offset 0, while the expand notice repeats on every change at offset 0.
   */
  private boolean expanded;
  public ZalneRaHomeBeHavior() {
    super();
  }

  public ZalneRaHomeBeHavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
    MethodTracer.i(94815);
    boolean result = super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    MethodTracer.o(94815);
    return result;
  }

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
    MethodTracer.i(94817);
    boolean result = super.onInterceptTouchEvent(parent, child, ev);
    MethodTracer.o(94817);
    return result;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    MethodTracer.i(94816);
    // The parent call still runs for its own effect on the child; its return value is dropped and
    // false is always returned.
    super.onDependentViewChanged(parent, child, dependency);
    Log.d("ZalneRaHomeBeHavior", child + " " + dependency);
    // Only a dependency whose layout params carry an AppBarLayout.Behavior is handled, and other
    // dependencies post nothing. Example: offsets 0, -20, -40, 0 post expand, then flod, then
    // nothing, then expand.
    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();
    if (behavior instanceof AppBarLayout.Behavior) {
      int offset = ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
      if(offset == 0){
        expanded = false;
        NotificationCenter.getInstance().postNotification("home_page_expand");
      }else if(!expanded) {
        NotificationCenter.getInstance().postNotification("home_page_flod");
        expanded = true;
      }
    }
    MethodTracer.o(94816);
    return false;
  }
}
