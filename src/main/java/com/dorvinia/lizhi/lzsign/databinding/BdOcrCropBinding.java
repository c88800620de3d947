package com.dorvinia.lizhi.lzsign.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.camera.OCRCameraLayout;

/**
 * Nothing in this class ever sets rootLayout, so getRootLayout and getRoot return null.
 */
public final class BdOcrCropBinding implements ViewBinding {
  private OCRCameraLayout rootLayout;

  public OCRCameraLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(83989);
    OCRCameraLayout layout = getRootLayout();
    MethodTracer.o(83989);
    return layout;
  }

}
