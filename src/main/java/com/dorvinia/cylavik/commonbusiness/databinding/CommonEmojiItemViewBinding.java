/*
 * Holds the ConstraintLayout root of a binding and returns it from getRoot, with paired
 * MethodTracer entry and exit calls around the lookup.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class CommonEmojiItemViewBinding implements ViewBinding {
  private ConstraintLayout rootView;

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(51755);
    ConstraintLayout constraintLayout = getRootView();
    MethodTracer.o(51755);
    return constraintLayout;
  }
}
