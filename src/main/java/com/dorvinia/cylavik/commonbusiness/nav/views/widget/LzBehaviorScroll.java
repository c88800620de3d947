/*
 * Scrolling-view behavior for a child of a CoordinatorLayout that sits below an AppBarLayout. The
 * constructor reads a top overlay size from the layout attributes. Touch interception is passed
 * straight to the parent behavior, wrapped in the tracer calls.
 */
package com.dorvinia.cylavik.commonbusiness.nav.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;

public class LzBehaviorScroll extends AppBarLayout.ScrollingViewBehavior {

  public LzBehaviorScroll(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Index 0 of the styleable is read as a pixel size, defaulting to 0 when the attribute is
    // absent; recycle returns the TypedArray once the value is read.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScrollingViewBehavior_Layout);
    setOverlayTop(array.getDimensionPixelSize(0, 0));
    array.recycle();
  }

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
    MethodTracer.i(2926);
    boolean result = super.onInterceptTouchEvent(parent, child, ev);
    MethodTracer.o(2926);
    return result;
  }

}
