/*
 * Gives a ConstraintLayout root through the ViewBinding interface. getRoot reads it via
 * getRootView and returns it as a View, between paired tracer calls that use one shared argument.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileViewUserTreasureHallBinding implements ViewBinding {
  private ConstraintLayout rootView;

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(34507);
    ConstraintLayout constraintLayout = getRootView();
    MethodTracer.o(34507);
    return constraintLayout;
  }
}
