/*
 * Wraps a LinearLayout for the ViewBinding interface. getRoot reads the root through getRootView
 * and returns it as a View, traced on entry and exit with one matching argument.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserSettingActivityMyBlackListBinding implements ViewBinding {
  private LinearLayout rootView;

  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(34539);
    LinearLayout linearLayout = getRootView();
    MethodTracer.o(34539);
    return linearLayout;
  }
}
