/*
 * Holds a RoundConstraintLayout root and returns it from getRoot as a plain View. Paired
 * MethodTracer entry and exit calls with the same id surround the read.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class CommonFragmentCommonDialogBinding implements ViewBinding {
  private RoundConstraintLayout rootView;

  public RoundConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(51783);
    RoundConstraintLayout roundConstraintLayout = getRootView();
    MethodTracer.o(51783);
    return roundConstraintLayout;
  }

}
