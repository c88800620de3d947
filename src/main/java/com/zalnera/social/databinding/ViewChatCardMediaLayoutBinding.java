/*
 * Exposes the root of a layout typed as CardView through getRoot, which reads rootView between
 * MethodTracer.i and MethodTracer.o; no child view fields are held.
 */
package com.zalnera.social.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewChatCardMediaLayoutBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @NonNull
  @Override
  public CardView getRoot() {
    MethodTracer.i(27698);
    CardView root = rootView;
    MethodTracer.o(27698);
    return root;
  }
}
