/*
 * Wraps a NestedScrollView root for ViewBinding; getRootView keeps the scroll-view type while
 * getRoot returns the same field as a View, between MethodTracer calls numbered 1582.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityStandardUiTestBinding implements ViewBinding {
  private NestedScrollView rootView;

  public NestedScrollView getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(1582);
    NestedScrollView nestedScrollView = getRootView();
    MethodTracer.o(1582);
    return nestedScrollView;
  }

}
