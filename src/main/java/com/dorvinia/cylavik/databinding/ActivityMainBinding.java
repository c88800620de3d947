/*
 * Wraps a FrameLayout root for ViewBinding: getRoot forwards to getRootView, with MethodTracer
 * calls numbered 1558 placed before and after the read.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityMainBinding implements ViewBinding {
  private FrameLayout rootView;

  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(1558);
    FrameLayout frameLayout = getRootView();
    MethodTracer.o(1558);
    return frameLayout;
  }

}
