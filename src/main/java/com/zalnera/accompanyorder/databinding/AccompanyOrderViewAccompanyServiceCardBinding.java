/*
 * Holds a FrameLayout as the binding's root; getRoot returns it through getRootLayout, so callers
 * get one object typed as View or as FrameLayout.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 约玩服务卡片
 */
public final class AccompanyOrderViewAccompanyServiceCardBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The i and o calls share key 42288 and bracket the read.
    MethodTracer.i(42288);
    FrameLayout layout = getRootLayout();
    MethodTracer.o(42288);
    return layout;
  }
}
