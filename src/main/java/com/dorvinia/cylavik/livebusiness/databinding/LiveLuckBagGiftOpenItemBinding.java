/*
 * Holds a ConstraintLayout as the binding root: getRoot delegates to getGiftOpenItemLayout,
 * bracketed by MethodTracer i and o calls with the same number, so both methods return one shared
 * layout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveLuckBagGiftOpenItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout giftOpenItemLayout;

  @NonNull
  public ConstraintLayout getGiftOpenItemLayout() {
    return giftOpenItemLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21960);
    ConstraintLayout _result = getGiftOpenItemLayout();
    MethodTracer.o(21960);
    return _result;
  }
}
