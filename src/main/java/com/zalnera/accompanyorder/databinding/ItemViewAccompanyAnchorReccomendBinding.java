/*
 * Exposes an AccompanyAnchorRecommendItemView as the root of a ViewBinding; getRoot returns the
 * rootView field, with a MethodTracer.i and a MethodTracer.o call around the read.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.ui.widget.AccompanyAnchorRecommendItemView;

public final class ItemViewAccompanyAnchorReccomendBinding implements ViewBinding {
  private AccompanyAnchorRecommendItemView rootView;

  @Override
  public AccompanyAnchorRecommendItemView getRoot() {
    MethodTracer.i(42326);
    AccompanyAnchorRecommendItemView common = rootView;
    MethodTracer.o(42326);
    return common;
  }
}
