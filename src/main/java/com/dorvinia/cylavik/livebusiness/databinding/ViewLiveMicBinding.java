/*
 * Exposes a FrameLayout as the root of a view binding: getRoot delegates to getRootLayout, and
 * that call is wrapped in a matching MethodTracer.i/o pair.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveMicBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22621);
    FrameLayout layout = getRootLayout();
    MethodTracer.o(22621);
    return layout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }
}
