/*
 * Exposes an SVGAImageView as the root of a view binding: getRoot returns the view held by
 * getSvgaImage, with the call bracketed by a MethodTracer.i/o pair sharing one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewLivePlayEffectSvgaAnimBinding implements ViewBinding {
  private SVGAImageView svgaImage;

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22633);
    SVGAImageView view = getSvgaImage();
    MethodTracer.o(22633);
    return view;
  }

  @NonNull
  public SVGAImageView getSvgaImage() {
    return svgaImage;
  }
}
