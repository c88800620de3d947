/*
 * Fills the layout's view fields with views looked up by id in a source view, and sets them back
 * to null on unbind.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.livebusiness.R;

public class FunModeReceiveGiftLayout_ViewBinding implements Unbinder {
  private FunModeReceiveGiftLayout target;

  @UiThread
  public FunModeReceiveGiftLayout_ViewBinding(FunModeReceiveGiftLayout target, View source) {
    this.target = target;

    // Each lookup requires the view; a missing id or wrong type fails with an exception that names
    // the field.
    target.giftIv = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'giftIv'", ImageView.class);
    target.giftNumll = Utils.findRequiredViewAsType(source, R.id.ll_giftnum, "field 'giftNumll'", LinearLayout.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.tv_giftnum, "field 'giftNumTv'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rl_receive_gift, "field 'rootView'");
    target.mViewGiftBg = Utils.findRequiredView(source, R.id.iv_gift_bg, "field 'mViewGiftBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FunModeReceiveGiftLayout target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftIv = null;
    target.giftNumll = null;
    target.giftNumTv = null;
    target.rootView = null;
    target.mViewGiftBg = null;
  }
}
