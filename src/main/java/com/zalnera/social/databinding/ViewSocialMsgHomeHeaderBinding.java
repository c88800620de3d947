/*
 * Exposes a LinearLayout root through two accessors. getRootLayout returns the field with its
 * concrete type, and getRoot returns the same instance as a View between MethodTracer.i and
 * MethodTracer.o.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@SuppressWarnings("unused")
public final class ViewSocialMsgHomeHeaderBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(27760);
    LinearLayout linearLayout = getRootLayout();
    MethodTracer.o(27760);
    return linearLayout;
  }
}
