/*
 * Exposes a LimitedLikeCallGuideView as a view binding: getRootView returns the stored widget with
 * its concrete type, and getRoot returns that same object as a View.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.voicecall.ui.widgets.LimitedLikeCallGuideView;

public final class VoicecallVsLimitedCallGuideBinding implements ViewBinding {
  private LimitedLikeCallGuideView rootView;

  public LimitedLikeCallGuideView getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(31229);
    LimitedLikeCallGuideView limitedLikeCallGuideView = getRootView();
    MethodTracer.o(31229);
    return limitedLikeCallGuideView;
  }
}
