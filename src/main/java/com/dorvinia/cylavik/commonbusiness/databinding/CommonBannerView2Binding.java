/*
 * Holds the CardView root of a binding and returns it through getRoot, with paired MethodTracer
 * entry and exit calls around the getter.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class CommonBannerView2Binding implements ViewBinding {
  private CardView rootView;

  public CardView getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(51739);
    CardView cardView = getRootView();
    MethodTracer.o(51739);
    return cardView;
  }
}
