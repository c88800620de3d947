/*
 * Exposes a ConstraintLayout as the root of a ViewBinding. getRoot returns the same object as
 * getRootView, with the read wrapped in a matching pair of MethodTracer.i and MethodTracer.o
 * calls.
 */
package com.zalnera.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class MusicSingSheetAddItemViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(43163);
    ConstraintLayout result = getRootView();
    MethodTracer.o(43163);
    return result;
  }
}
