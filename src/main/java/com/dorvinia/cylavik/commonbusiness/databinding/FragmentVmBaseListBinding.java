/*
 * Exposes a view binding whose root is a SmartRefreshLayout, with getRoot returning it through
 * getRootLayout between MethodTracer enter and exit calls that share one id.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVmBaseListBinding implements ViewBinding {
  @NonNull
  private SmartRefreshLayout rootView;

  @NonNull
  public SmartRefreshLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(116995);
    SmartRefreshLayout value = getRootLayout();
    // The exit call repeats the entry id so the traced span closes before the value is returned.
    MethodTracer.o(116995);
    return value;
  }
}
