/*
 * Butter Knife binding for LiveSvgaLayout. The constructor looks up three child views in source by
 * id and assigns them to the target's fields, and unbind sets them back to null.
 * findRequiredViewAsType fails at bind time if an id is missing or the view has another type.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView;

public class LiveSvgaLayout_ViewBinding implements Unbinder {
  private LiveSvgaLayout target;

  @UiThread
  public LiveSvgaLayout_ViewBinding(LiveSvgaLayout target, View source) {
    this.target = target;

    target.mSvgaImageView = Utils.findRequiredViewAsType(source, R.id.svgaImageView, "field 'mSvgaImageView'", LiveSvgaImageView.class);
    target.mSVGAMount = Utils.findRequiredViewAsType(source, R.id.svga_mount, "field 'mSVGAMount'", SVGAImageView.class);
    target.mLayoutTips = Utils.findRequiredViewAsType(source, R.id.gift_Tips, "field 'mLayoutTips'", LiveSvgaGiftTipLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSvgaLayout target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing,
    // so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvgaImageView = null;
    target.mSVGAMount = null;
    target.mLayoutTips = null;
  }
}
