/*
 * View binding holding only a FrameLayout root. getRootLayout and getRoot return the same object,
 * and only getRoot is bracketed by MethodTracer calls with one shared id.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityOtherLoginDialogBinding implements ViewBinding {

  private FrameLayout rootLayout;

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(29126);

    FrameLayout view = rootLayout;

    MethodTracer.o(29126);

    return view;
  }

}
