/*
 * Wraps a FrameLayout root for ViewBinding: getRootView gives the concrete type, and getRoot
 * returns the same field as a View between MethodTracer calls numbered 1570.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityPpRootBinding implements ViewBinding {
  private FrameLayout rootView;

  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(1570);
    FrameLayout frameLayout = getRootView();
    MethodTracer.o(1570);
    return frameLayout;
  }

}
