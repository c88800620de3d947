/*
 * Holds a RoundConstraintLayout root for a ViewBinding. getRoot returns it through getRootLayout
 * between MethodTracer.i(31133) and MethodTracer.o(31133), which share one value so the pair
 * matches.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class VoicecallDialogFragmentLimitedLikeAuthBinding implements ViewBinding {
  @NonNull
  private RoundConstraintLayout rootView;

  public RoundConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(31133);
    RoundConstraintLayout view = getRootLayout();
    MethodTracer.o(31133);
    return view;
  }
}
