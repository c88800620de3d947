/*
 * Wraps a LinearLayoutCompat root for ViewBinding; getRoot returns the same object as getRootView,
 * widened to View, with MethodTracer calls numbered 1578 bracketing the read.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivitySplashTestBinding implements ViewBinding {
  private LinearLayoutCompat rootView;

  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(1578);
    LinearLayoutCompat linearLayoutCompat = getRootView();
    MethodTracer.o(1578);
    return linearLayoutCompat;
  }

}
