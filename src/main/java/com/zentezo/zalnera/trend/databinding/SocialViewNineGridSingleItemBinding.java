/*
 * Exposes an ImageView as the binding root for the ViewBinding contract. getRoot returns the
 * private rootView field, bracketed by MethodTracer.i and MethodTracer.o with one shared number.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SocialViewNineGridSingleItemBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    MethodTracer.i(39644);
    ImageView temp = rootView;
    MethodTracer.o(39644);
    return temp;
  }
}
