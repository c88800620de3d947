/*
 * Creates and holds the binding for a layout whose root is a ConstraintLayout. inflate builds the
 * view, adds it to the parent only when asked, and passes it to bind. bind rejects null and casts
 * the root, so a layout with any other root type fails with ClassCastException.
 */
package com.zalnera.voicecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.zalnera.voicecall.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Binding for the voice call activity: its root ConstraintLayout.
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
    MethodTracer.i(31129);
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(31129);
    return view;
  }

  private VoicecallActivityVoiceCallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static VoicecallActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicecallActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voicecall_activity_voice_call, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicecallActivityVoiceCallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new VoicecallActivityVoiceCallBinding((ConstraintLayout) rootView);
  }
}
