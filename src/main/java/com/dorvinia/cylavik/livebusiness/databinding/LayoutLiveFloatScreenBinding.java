/*
 * Wraps a FrameLayout as the binding root: getRoot reads it through getRootLayout between paired
 * MethodTracer calls that share one number, then returns it as a View.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LayoutLiveFloatScreenBinding implements ViewBinding {
  private FrameLayout rootLayout;

  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21437);
    FrameLayout view = getRootLayout();
    MethodTracer.o(21437);
    return view;
  }
}
