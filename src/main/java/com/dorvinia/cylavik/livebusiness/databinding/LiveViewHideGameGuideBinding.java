/*
 * Exposes a PPTipView kept in a private field as this binding's root, through getTipView with its
 * concrete type and through getRoot as a View.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;

public final class LiveViewHideGameGuideBinding implements ViewBinding {
  private PPTipView rootView;

  public PPTipView getTipView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22292);
    PPTipView root = getTipView();
    MethodTracer.o(22292);
    return root;
  }
}
