/*
 * Stacks all children over one another so each fills the whole layout: onMeasure gives every child
 * an exact width and height taken from the incoming specs, and onLayout then places each child at
 * the top-left corner at the layout's full size, so later children draw over earlier ones.
 */
package com.dorvinia.lizhi.lzsign.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class OCRFrameLayout extends ViewGroup {

  public OCRFrameLayout(Context context) {
    super(context);
  }

  public OCRFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  public OCRFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {

  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    MethodTracer.i(82328);
    int count = getChildCount();
    for (int i = 0; i < count; ++i) {
      View child = getChildAt(i);
      // Lays each child over this layout's own bounds, starting at 0,0 in local coordinates.
      child.layout(0, 0, r - l, b - t);
    }
    MethodTracer.o(82328);
  }

  @Override protected void onMeasure(int wSpec, int hSpec) {
    MethodTracer.i(82329);
    super.onMeasure(wSpec, hSpec);
    int count = getChildCount();
    // The size is taken whatever the mode, so an AT_MOST spec of 500 still gives every child an
    // EXACTLY spec of 500.
    int width = MeasureSpec.getSize(wSpec);
    int height = MeasureSpec.getSize(hSpec);

    for (int i = 0; i < count; ++i) {
      View child = getChildAt(i);
      measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
    // Because width and height already equal the specs' sizes, resolveSize returns those same
    // sizes in every mode.
    setMeasuredDimension(resolveSize(width, wSpec), resolveSize(height, hSpec));
    MethodTracer.o(82329);
  }
}
