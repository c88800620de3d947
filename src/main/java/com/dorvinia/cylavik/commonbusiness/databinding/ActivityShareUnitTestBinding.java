/*
 * Holds a binding's ConstraintLayout root and returns it from getRoot. The MethodTracer entry and
 * exit calls with one shared number bracket the read.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityShareUnitTestBinding implements ViewBinding {
  private ConstraintLayout rootView;

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(51735);
    ConstraintLayout constraintLayout = getRootView();
    MethodTracer.o(51735);
    return constraintLayout;
  }
}
