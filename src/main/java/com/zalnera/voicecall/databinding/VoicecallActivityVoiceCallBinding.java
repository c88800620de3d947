package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Binding for the voice call activity. The root field has no assignment here, so it stays null
 * until set elsewhere.
 */
public final class VoicecallActivityVoiceCallBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Tracer id 31129 must match on the enter and exit calls.
    MethodTracer.i(31129);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(31129);
    return view;
  }
}
