package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * rootView is never assigned in this class, so getRoot returns whatever value the field holds.
 */
public final class LiveViewstubVotePanelBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22433);
    FrameLayout frameLayout = getRootLayout();
  MethodTracer.o(22433);
    return frameLayout;

  }
}
