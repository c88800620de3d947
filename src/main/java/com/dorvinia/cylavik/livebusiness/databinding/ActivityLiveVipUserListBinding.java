/*
 * Binding holder exposing a FrameLayout root: getRoot reads rootLayout and returns it, surrounded
 * by matching trace entry and exit calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityLiveVipUserListBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(21159);
    FrameLayout res = rootLayout;
    MethodTracer.o(21159);
    return res;
  }
}
