/*
 * Exposes a LinearLayout root through getRoot, bracketing the read with a tracer entry and exit
 * that share one id.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class DefaultItemCityBinding implements ViewBinding {
  private LinearLayout rootLayout;

  /**
   * Typed accessor without tracer calls.
   */
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(84003);
    LinearLayout layout = getRootLayout();
    MethodTracer.o(84003);
    return layout;
  }

}
