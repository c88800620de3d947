/*
 * Exposes an AccompanyAnchorItemView as the root of a ViewBinding; getRoot returns the rootView
 * field, wrapped in a pair of MethodTracer calls with the same number.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.ui.widget.AccompanyAnchorItemView;

public final class ItemViewAccompanyAnchorBinding implements ViewBinding {
  private AccompanyAnchorItemView rootView;

  @Override
  public AccompanyAnchorItemView getRoot() {
    MethodTracer.i(42318);
    AccompanyAnchorItemView common = rootView;
    MethodTracer.o(42318);
    return common;
  }
}
