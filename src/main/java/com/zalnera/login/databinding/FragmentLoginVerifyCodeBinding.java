/*
 * View binding whose only member is a RelativeLayout root. getRoot returns it between a paired
 * MethodTracer enter and exit, and getRootLayout returns it untraced.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class FragmentLoginVerifyCodeBinding implements ViewBinding {

  private RelativeLayout rootLayout;

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(29150);

    RelativeLayout view = rootLayout;

    MethodTracer.o(29150);

    return view;
  }

}
