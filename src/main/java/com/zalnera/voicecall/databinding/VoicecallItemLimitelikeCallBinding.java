/*
 * Exposes a ConstraintLayout root through the ViewBinding interface. getRoot returns whatever
 * getRootLayout holds, typed as View, with paired MethodTracer calls around the read.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class VoicecallItemLimitelikeCallBinding implements ViewBinding {

  private ConstraintLayout rootView;

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(31169);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(31169);
    return layout;
  }

}
