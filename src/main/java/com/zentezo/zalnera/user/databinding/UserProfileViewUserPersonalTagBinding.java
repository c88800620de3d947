/*
 * Implements ViewBinding over a single UserPersonalTagShowView held in rootView. getRoot reads it
 * through getPersonalTagView and returns it typed as View, between a matching pair of MethodTracer
 * calls. The class declares no child fields and no bind or inflate method.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.views.UserPersonalTagShowView;

/**
 * View binding whose root is a {@link UserPersonalTagShowView}.
 */
public final class UserProfileViewUserPersonalTagBinding implements ViewBinding {
  private UserPersonalTagShowView rootView;

  public UserPersonalTagShowView getPersonalTagView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(34485);
    UserPersonalTagShowView personalTagView=getPersonalTagView();
    MethodTracer.o(34485);
    return personalTagView;
  }
}
