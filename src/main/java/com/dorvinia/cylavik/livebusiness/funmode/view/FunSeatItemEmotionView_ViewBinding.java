/*
 * Looks up the svga_imageview child in the source view and assigns it to the target's
 * mLiveSvgaImageView, failing if the view is absent or not an SVGAImageView. unbind nulls that
 * field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.livebusiness.R;

public class FunSeatItemEmotionView_ViewBinding implements Unbinder {
  private FunSeatItemEmotionView target;

  @UiThread
  public FunSeatItemEmotionView_ViewBinding(FunSeatItemEmotionView target, View source) {
    this.target = target;

    target.mLiveSvgaImageView = Utils.findRequiredViewAsType(source, R.id.svga_imageview, "field 'mLiveSvgaImageView'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunSeatItemEmotionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveSvgaImageView = null;
  }
}
