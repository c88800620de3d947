/*
 * Wraps a FrameLayout as a view binding root. getRoot hands back the rootLayout field by way of
 * getRootLayout, with MethodTracer entry and exit calls around the read.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewAccompanyHomeLoadBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(42338);
    FrameLayout localFrameLayout = getRootLayout();
    MethodTracer.o(42338);
    return localFrameLayout;
  }
}
