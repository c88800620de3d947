/*
 * Binding holder for a LinearLayout root: getRoot returns what rootLayout holds, wrapped in
 * matching trace entry and exit calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityLiveManagerUserBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(21147);
    LinearLayout res = rootLayout;
    MethodTracer.o(21147);
    return res;
  }
}
