/*
 * Binding whose root is itself a UserPersonalTagUnLockView, without child references. getRoot
 * forwards to getRootView and returns the result as a View, with MethodTracer.i and MethodTracer.o
 * using one matching argument.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.profile.ui.widget.UserPersonalTagUnLockView;

public final class UserProfileViewstubMatchDegreeUnlockBinding implements ViewBinding {
  private UserPersonalTagUnLockView rootView;

  public UserPersonalTagUnLockView getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(34515);
    UserPersonalTagUnLockView userPersonalTagUnLockView = getRootView();
    MethodTracer.o(34515);
    return userPersonalTagUnLockView;
  }
}
