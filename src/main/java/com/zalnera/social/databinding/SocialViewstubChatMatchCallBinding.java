/*
 * Exposes the root of a layout typed as ConstraintLayout through getRoot, which reads the rootView
 * field between MethodTracer.i and MethodTracer.o calls; no child view fields are held.
 */
package com.zalnera.social.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SocialViewstubChatMatchCallBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    MethodTracer.i(27684);
    ConstraintLayout root = rootView;
    MethodTracer.o(27684);
    return root;
  }
}
