/*
 * Presents a CoordinatorLayout field as the binding's root. getRoot reads it through its getter
 * between MethodTracer entry and exit calls.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveHomeSearchContentBinding implements ViewBinding {
  private CoordinatorLayout coordinatorLayout;

  public CoordinatorLayout getCoordinatorLayout() {
    return coordinatorLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(35921);
    // This returns whatever the field currently holds, without any lookup or cast.
    CoordinatorLayout v = getCoordinatorLayout();
    MethodTracer.o(35921);
    return v;
  }
}
