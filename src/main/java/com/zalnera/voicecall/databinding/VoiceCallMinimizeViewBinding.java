package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;

/**
 * Binding for the minimized call view. Its root field is not assigned in this class, so getRoot
 * can return null.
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
    // Enter and exit use the same id, 31125. Keep them paired around the getter.
    MethodTracer.i(31125);
    ShadowLayout view = getRootLayout();
    MethodTracer.o(31125);
    return view;
  }
}
