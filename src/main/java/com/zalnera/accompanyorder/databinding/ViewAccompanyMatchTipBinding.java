/*
 * Wraps a ShadowLayout as the binding's root view. getRoot reads the rootLayout field through
 * getRootLayout and brackets that read with MethodTracer.i and MethodTracer.o using one shared
 * number.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;

public final class ViewAccompanyMatchTipBinding implements ViewBinding {
  @NonNull
  private ShadowLayout rootLayout;

  @NonNull
  public ShadowLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(42342);
    ShadowLayout localShadowLayout = getRootLayout();
    MethodTracer.o(42342);
    return localShadowLayout;
  }
}
