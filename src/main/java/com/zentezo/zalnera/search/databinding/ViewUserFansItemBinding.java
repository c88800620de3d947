/*
 * Exposes a RelativeLayout field as the binding root. getRoot fetches it through getRootLayout
 * between MethodTracer entry and exit calls.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewUserFansItemBinding implements ViewBinding {
  private RelativeLayout rootLayout;

  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(35933);
    // The root is read straight from the field, and no child views are resolved.
    RelativeLayout v = getRootLayout();
    MethodTracer.o(35933);
    return v;
  }
}
