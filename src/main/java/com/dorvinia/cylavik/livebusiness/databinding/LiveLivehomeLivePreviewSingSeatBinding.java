/*
 * Wraps a ConstraintLayout root for ViewBinding. getRoot returns the field through getRootView,
 * bracketed by tracer entry and exit calls. No child views or bind method are declared.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveLivehomeLivePreviewSingSeatBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
     MethodTracer.i(112954);
     ConstraintLayout view = getRootView();
     MethodTracer.o(112954);
     return view;
  }
}
