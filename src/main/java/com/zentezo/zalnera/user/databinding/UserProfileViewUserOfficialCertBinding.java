/*
 * Implements ViewBinding over a single ConstraintLayout held in rootLayout. getRoot reads it
 * through getRootLayout and returns it typed as View, between a matching pair of MethodTracer
 * calls. The class declares no child fields and no bind or inflate method.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding for the user profile's official certification view.
 */
public final class UserProfileViewUserOfficialCertBinding implements ViewBinding {
  private ConstraintLayout rootLayout;

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(34481);
    ConstraintLayout constraintLayout=getRootLayout();
    MethodTracer.o(34481);
    return constraintLayout;
  }
}
