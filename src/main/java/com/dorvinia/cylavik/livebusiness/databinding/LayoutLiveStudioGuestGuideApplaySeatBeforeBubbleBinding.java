/*
 * Wraps a LinearLayout as the binding root: getRoot reads it through getRootLayout between paired
 * MethodTracer calls that share one number, then returns it as a plain View.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LayoutLiveStudioGuestGuideApplaySeatBeforeBubbleBinding implements ViewBinding {
  private LinearLayout rootLayout;

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21455);
    LinearLayout view = getRootLayout();
    MethodTracer.o(21455);
    return view;
  }
}
