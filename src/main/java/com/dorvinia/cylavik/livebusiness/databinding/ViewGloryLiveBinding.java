/*
 * Exposes a FrameLayout root through getRootLayout and returns that same object from getRoot,
 * which wraps the call in MethodTracer.i and MethodTracer.o with one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewGloryLiveBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22479);
    FrameLayout frameLayout = getRootLayout();
    MethodTracer.o(22479);
    return frameLayout;
  }
}
