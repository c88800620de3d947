/*
 * Exposes a LinearLayout root through getRoot, wrapping the read in a matched tracer entry and
 * exit.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ItemCityBinding implements ViewBinding {
  private LinearLayout rootLayout;

  /**
   * Typed accessor without tracer calls.
   */
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(84007);
    LinearLayout layout = getRootLayout();
    MethodTracer.o(84007);
    return layout;
  }

}
