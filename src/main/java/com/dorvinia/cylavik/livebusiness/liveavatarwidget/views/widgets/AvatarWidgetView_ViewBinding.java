/*
 * Butter Knife binding for AvatarWidgetView: the constructor puts the required svga_widget view
 * into mSvgaWidget, and unbind clears that field and the stored target.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView;

public class AvatarWidgetView_ViewBinding implements Unbinder {
  private AvatarWidgetView target;

  @UiThread
  public AvatarWidgetView_ViewBinding(AvatarWidgetView target) {
    this(target, target);
  }

  @UiThread
  public AvatarWidgetView_ViewBinding(AvatarWidgetView target, View source) {
    this.target = target;

    // Butter Knife throws here when the view is missing or is not an LtSvgaImageView.
    target.mSvgaWidget = Utils.findRequiredViewAsType(source, R.id.svga_widget, "field 'mSvgaWidget'", LtSvgaImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarWidgetView target = this.target;
    // A second unbind call fails because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvgaWidget = null;
  }
}
