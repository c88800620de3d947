/*
 * Wraps a root ConstraintLayout for the ViewBinding interface. The class declares no child views
 * and no bind method, so getRoot only returns the rootView field as a View inside matching tracer
 * entry and exit calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveLivehomeLivePreivewEntertaintSeatItemViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
     MethodTracer.i(112934);
     ConstraintLayout view = getRootView();
     MethodTracer.o(112934);
     return view;
  }
}
