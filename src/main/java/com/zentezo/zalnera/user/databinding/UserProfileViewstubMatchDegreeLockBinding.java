/*
 * Binding whose root is itself a UserPersonalTagLockView, with no separate child fields. getRoot
 * returns the getRootView value as a plain View, traced on entry and exit with the same argument.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.profile.ui.widget.UserPersonalTagLockView;

public final class UserProfileViewstubMatchDegreeLockBinding implements ViewBinding {
  private UserPersonalTagLockView rootView;

  public UserPersonalTagLockView getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(34511);
    UserPersonalTagLockView userPersonalTagLockView = getRootView();
    MethodTracer.o(34511);
    return userPersonalTagLockView;
  }
}
