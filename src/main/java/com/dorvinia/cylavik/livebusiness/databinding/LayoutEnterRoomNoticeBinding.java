/*
 * Wraps a RelativeLayout as the binding root: getRoot reads it through getRootLayout between
 * paired MethodTracer calls that share one number, then returns it as a plain View.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LayoutEnterRoomNoticeBinding implements ViewBinding {
  private RelativeLayout rootLayout;

  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21429);
    RelativeLayout view = getRootLayout();
    MethodTracer.o(21429);
    return view;
  }
}
