/*
 * Wraps a ConstraintLayout root for ViewBinding. getRoot fetches it through getRootLayout and
 * calls MethodTracer.i and MethodTracer.o with the same value, 31119, before and after that fetch.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityVoiceMatchFinishBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(31119);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(31119);
    return view;
  }
}
