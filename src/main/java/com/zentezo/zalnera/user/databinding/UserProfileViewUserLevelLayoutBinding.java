/*
 * Implements ViewBinding over a single UserLevelLayout held in rootView. getRoot reads it through
 * getUserLevelLayout and returns it typed as View, between a matching pair of MethodTracer calls.
 * The class declares no child fields and no bind or inflate method.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.UserLevelLayout;

/**
 * View binding whose root is a {@link UserLevelLayout}.
 */
public final class UserProfileViewUserLevelLayoutBinding implements ViewBinding {
  private UserLevelLayout rootView;

  public UserLevelLayout getUserLevelLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(34477);
    UserLevelLayout userLevelLayout=getUserLevelLayout();
    MethodTracer.o(34477);
    return userLevelLayout;
  }
}
