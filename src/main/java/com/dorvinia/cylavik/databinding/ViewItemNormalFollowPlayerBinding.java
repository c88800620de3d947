/*
 * Exposes a LinearLayout root through the ViewBinding getRoot method, reading the rootView field
 * between a MethodTracer i call and its matching o call.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewItemNormalFollowPlayerBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(1097);
    LinearLayout root = rootView;
    MethodTracer.o(1097);
    return root;
  }

}
