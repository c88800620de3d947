/*
 * Presents a ConstraintLayout as this binding's root: getRoot forwards to getGiftEmptyItemLayout
 * inside MethodTracer i and o calls that share a number, so both methods return the same layout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveLuckBagGiftEmptyItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout giftEmptyItemLayout;

  @NonNull
  public ConstraintLayout getGiftEmptyItemLayout() {
    return giftEmptyItemLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21952);
    ConstraintLayout _result = getGiftEmptyItemLayout();
    MethodTracer.o(21952);
    return _result;
  }
}
