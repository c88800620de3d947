/*
 * Exposes a LinearLayout root through getRootLayout and returns that same object from getRoot,
 * which wraps the call in MethodTracer.i and MethodTracer.o with one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveChatListItemComplexGuideBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22503);
    LinearLayout linearLayout = getRootLayout();
    MethodTracer.o(22503);
    return linearLayout;
  }
}
