/*
 * Exposes the LinearLayout in rootView as the binding root: getRoot returns it as a View, and
 * getRootLayout returns that same object still typed as LinearLayout.
 */
package com.zalnera.match.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewMatchTabPagerTitleBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    // The i call and the o call below carry the same number and wrap the one read of the root.
    MethodTracer.i(40837);
    LinearLayout rootLayout = getRootLayout();
    MethodTracer.o(40837);
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
}
