/*
 * Stores a ConstraintLayout as the binding root. getRoot returns it through getRootLayout,
 * surrounded by MethodTracer.i and MethodTracer.o calls that both use 31149.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class VoicecallDialogVoiceCallMatchingBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(31149);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(31149);
    return view;
  }
}
