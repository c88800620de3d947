/*
 * Holds one ConstraintLayout root and nothing else. getRoot delegates to getRootView and returns
 * that field unchanged, with tracer entry and exit calls wrapped around the read and no lookup of
 * child views.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveLivehomeLivePreviewDetailItemViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
     MethodTracer.i(112938);
     ConstraintLayout view = getRootView();
     MethodTracer.o(112938);
     return view;
  }
}
