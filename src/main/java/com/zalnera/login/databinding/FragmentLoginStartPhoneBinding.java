/*
 * View binding with a ConstraintLayout root and no bound children. getRoot returns the field that
 * getRootLayout exposes, wrapped in MethodTracer enter and exit calls that share one id.
 */
package com.zalnera.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLoginStartPhoneBinding implements ViewBinding {

  private ConstraintLayout rootLayout;

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(29146);

    ConstraintLayout view = rootLayout;

    MethodTracer.o(29146);

    return view;
  }

}
