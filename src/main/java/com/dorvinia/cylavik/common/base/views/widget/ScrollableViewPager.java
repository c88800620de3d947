/*
 * A ViewPager whose swiping can be switched off: with scrolling disabled both touch handlers
 * return false, so the pager neither intercepts nor consumes touches and its children receive
 * them.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ScrollableViewPager extends ViewPager
{
  /**
   * Defaults to false, so swiping is off until setCanScroll(true) is called.
   */
  private boolean scrollEnabled;

  public ScrollableViewPager(Context paramContext) {
    super(paramContext);
  }

  public ScrollableViewPager(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
    MethodTracer.i(57303);
    boolean bool;
    if (this.scrollEnabled) {
      bool = super.onInterceptTouchEvent(paramMotionEvent);
      MethodTracer.o(57303);
      return bool;
    }
    MethodTracer.o(57303);
    // Not intercepting leaves horizontal drags with child views instead of turning them into page
    // changes.
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent) {
    MethodTracer.i(57304);
    boolean bool;
    if (this.scrollEnabled) {
      bool = super.onTouchEvent(paramMotionEvent);
      MethodTracer.o(57304);
      return bool;
    }
    MethodTracer.o(57304);
    return false;
  }

  public void setCanScroll(boolean paramBoolean) {
    this.scrollEnabled = paramBoolean;
  }
}
