/*
 * Binding holder whose getRoot returns the FrameLayout held in rootLayout, with a trace entry call
 * before the read and an exit call after it.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityLivePlayEffectBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(21151);
    FrameLayout res = rootLayout;
    MethodTracer.o(21151);
    return res;
  }
}
