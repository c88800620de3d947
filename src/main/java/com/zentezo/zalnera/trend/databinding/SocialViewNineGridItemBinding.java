/*
 * Exposes a FixedRatioSquarenessImageView as the binding root through the ViewBinding contract.
 * getRoot reads the private rootView field between MethodTracer.i and MethodTracer.o calls
 * carrying the same number.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.FixedRatioSquarenessImageView;

public final class SocialViewNineGridItemBinding implements ViewBinding {
  @NonNull
  private FixedRatioSquarenessImageView rootView;

  @Override
  @NonNull
  public FixedRatioSquarenessImageView getRoot() {
    MethodTracer.i(39640);
    FixedRatioSquarenessImageView temp = rootView;
    MethodTracer.o(39640);
    return temp;
  }
}
