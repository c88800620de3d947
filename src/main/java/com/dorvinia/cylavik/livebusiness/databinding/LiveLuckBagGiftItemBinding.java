/*
 * Makes a ConstraintLayout the root of this binding: getRoot returns getGiftItemLayout's result
 * between MethodTracer entry and exit calls using one number, so both methods give the same
 * layout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveLuckBagGiftItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout giftItemLayout;

  @NonNull
  public ConstraintLayout getGiftItemLayout() {
    return giftItemLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21956);
    ConstraintLayout _result = getGiftItemLayout();
    MethodTracer.o(21956);
    return _result;
  }
}
