/*
 * Implements ViewBinding with a root typed as ShadowLayout: getRoot reads the rootView field
 * between MethodTracer.i(22210) and MethodTracer.o(22210) and returns it.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;

public final class LiveViewCirclePlayerBinding implements ViewBinding {
  private ShadowLayout rootView;

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    MethodTracer.i(22210);
    ShadowLayout layout = rootView;
    MethodTracer.o(22210);
    return layout;
  }
}
