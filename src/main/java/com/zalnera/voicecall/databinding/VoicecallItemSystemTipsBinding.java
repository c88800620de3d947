/*
 * Exposes a ConstraintLayout root through the ViewBinding interface. getRoot returns the value
 * getRootLayout holds, typed as View, and brackets the read with paired MethodTracer calls.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 系统提示
 */
public final class VoicecallItemSystemTipsBinding implements ViewBinding {

  private ConstraintLayout rootView;

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(31177);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(31177);
    return layout;
  }

}
