/*
 * Holds a binding's FrameLayout root and gives it out through getRoot, with a matching
 * MethodTracer entry call before and exit call after.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityPpVideoPlayerBinding implements ViewBinding {
  private FrameLayout rootView;

  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(51731);
    FrameLayout frameLayout = getRootView();
    MethodTracer.o(51731);
    return frameLayout;
  }
}
