/*
 * View binding for a layout whose root is a single TextView, returned by getRoot between
 * MethodTracer.i and MethodTracer.o calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveItemControlTitleBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    MethodTracer.i(21830);
    TextView root = rootView;
    MethodTracer.o(21830);
    return root;
  }
}
