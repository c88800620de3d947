/*
 * Exposes the root LinearLayoutCompat of the forward image-text card through the ViewBinding
 * interface, returning the rootView field between paired tracer calls.
 */
package com.zentezo.zalnera.trend.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 转发图文卡片 Binding
 */
public final class TrendForwardCardImageTextViewBinding implements ViewBinding {
  private LinearLayoutCompat rootView;

  @Override
  public LinearLayoutCompat getRoot() {
    MethodTracer.i(39678);
    LinearLayoutCompat layout = rootView;
    MethodTracer.o(39678);
    return layout;
  }

}
