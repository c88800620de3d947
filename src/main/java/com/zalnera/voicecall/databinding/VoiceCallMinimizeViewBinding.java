/*
 * Creates and holds the binding for a layout whose root is a ShadowLayout. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only when asked, then hand the
 * root to bind. bind rejects a null root and casts it.
 */
package com.zalnera.voicecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.zalnera.voicecall.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;

/**
 * Binding for the minimized call view: its root ShadowLayout.
 */
public final class VoiceCallMinimizeViewBinding implements ViewBinding {
  @NonNull
  private ShadowLayout rootView;

  public ShadowLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(31125);
    ShadowLayout view = getRootLayout();
    MethodTracer.o(31125);
    return view;
  }

  private VoiceCallMinimizeViewBinding(@NonNull ShadowLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static VoiceCallMinimizeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceCallMinimizeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the root is added at most once, by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.voice_call_minimize_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceCallMinimizeViewBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root fails here with an exception that
    // names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new VoiceCallMinimizeViewBinding((ShadowLayout) rootView);
  }
}
