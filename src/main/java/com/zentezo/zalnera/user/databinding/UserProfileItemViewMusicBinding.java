/*
 * View binding for a music item, rooted at a ConstraintLayout kept in a private field; getRoot
 * returns that layout between tracer entry and exit calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class UserProfileItemViewMusicBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(73016);
    // getRoot and getRootLayout return the same layout object.
    ConstraintLayout view = getRootLayout();
    MethodTracer.o(73016);
    return view;
  }
}
