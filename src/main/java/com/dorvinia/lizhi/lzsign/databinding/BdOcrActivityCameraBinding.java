package com.dorvinia.lizhi.lzsign.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Nothing in this class ever sets rootLayout, so getRootLayout and getRoot return null.
 */
public final class BdOcrActivityCameraBinding implements ViewBinding {
  private RelativeLayout rootLayout;

  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(83942);
    RelativeLayout layout = getRootLayout();
    MethodTracer.o(83942);
    return layout;
  }

}
