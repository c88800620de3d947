/*
 * Exposes a LinearLayout as the root of a view binding: getRoot delegates to getRootLayout, and
 * that call is wrapped in a matching MethodTracer.i/o pair.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveReturnRoomBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22643);
    LinearLayout layout = getRootLayout();
    MethodTracer.o(22643);
    return layout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }
}
