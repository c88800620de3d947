/*
 * Binds just a LinearLayout root with no child views. getRoot returns the same field as
 * getRootLayout, bracketed by a matching MethodTracer enter/exit pair.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLoginRegisterInfoBinding implements ViewBinding {

  private LinearLayout rootLayout;

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(29142);

    LinearLayout view = rootLayout;

    MethodTracer.o(29142);

    return view;
  }

}
