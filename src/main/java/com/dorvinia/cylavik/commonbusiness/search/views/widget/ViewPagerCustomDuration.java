/*
 * Uses reflection to swap the ViewPager's internal scroller for a DurationScroller built with
 * ViewPager's own interpolator. This lets setScrollDurationFactor stretch or shorten page-change
 * animations.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * Description: 用于控制ViewPager滚动时长
 */

public class ViewPagerCustomDuration extends ViewPager {

  private DurationScroller scroller = null;

  public ViewPagerCustomDuration(Context context) {
    super(context);
    initScroller();
  }

  public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScroller();
  }

  private void initScroller() {

    // If any reflection step fails, the pager keeps its stock scroller and the scroller field
    // stays null.
    try {
      Field scroll = ViewPager.class.getDeclaredField("mScroller");
      scroll.setAccessible(true);
      Field inter = ViewPager.class.getDeclaredField("sInterpolator");
      inter.setAccessible(true);

      // The interpolator field is static, hence get(null); the new scroller is then written into
      // this instance's scroller field.
      scroller = new DurationScroller(getContext(), (Interpolator) inter.get(null));
      scroll.set(this, scroller);
    } catch (Exception e) {
    }
  }

  /**
   * Set the factor by which the duration will change
   */
  public void setScrollDurationFactor(double scrollFactor) {
    // Depends on initScroller having succeeded, because scroller is read here without a null
    // check.
    scroller.setScrollDurationFactor(scrollFactor);
  }

}
