/*
 * Exposes the ConstraintLayout held in rootView through getRoot, the only method ViewBinding
 * declares, with the read wrapped in a MethodTracer.i and MethodTracer.o pair under one number.
 */
package com.zalnera.music.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class MusicItemViewMusicBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(43135);
    ConstraintLayout view = rootView;
    MethodTracer.o(43135);
    return view;
  }

}
