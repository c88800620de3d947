/*
 * Presents a ConstraintLayout as a view binding's root: getRoot returns the rootView field via
 * getRootView, wrapped in a pair of MethodTracer calls that pass one shared number.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SocialViewGameInvitePlayCardBinding implements ViewBinding {
  private ConstraintLayout rootView;

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27626);
    ConstraintLayout layout = getRootView();
    MethodTracer.o(27626);
    return layout;
  }
}
