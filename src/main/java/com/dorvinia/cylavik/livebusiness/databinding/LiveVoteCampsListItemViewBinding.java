/*
 * Exposes a ConstraintLayout rootView through getRootLayout, and through getRoot as a plain View
 * between tracer entry and exit calls; the class binds no child views.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveVoteCampsListItemViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22439);
    ConstraintLayout constraintlayout = getRootLayout();
  MethodTracer.o(22439);
    return constraintlayout;

  }
}
