/*
 * Wraps a LinearLayout root for ViewBinding; getRoot returns what getRootView holds, bracketed by
 * MethodTracer calls with the number 1566.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityNetUnconnectedHelpBinding implements ViewBinding {
  private LinearLayout rootView;

  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(1566);
    LinearLayout linearLayout = getRootView();
    MethodTracer.o(1566);
    return linearLayout;
  }

}
