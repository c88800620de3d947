/*
 * Exposes a ConstraintLayout as the binding root: getRoot wraps a call to getGiftBubbleLayout in
 * MethodTracer i and o calls sharing one number, so both methods hand back the same layout
 * instance.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveLuckBagBoxinfoGiftBubbleBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout giftBubbleLayout;

  @NonNull
  public ConstraintLayout getGiftBubbleLayout() {
    return giftBubbleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21944);
    ConstraintLayout _result = getGiftBubbleLayout();
    MethodTracer.o(21944);
    return _result;
  }
}
