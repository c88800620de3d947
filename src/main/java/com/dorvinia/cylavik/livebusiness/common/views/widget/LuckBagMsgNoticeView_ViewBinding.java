/*
 * Butter Knife binding that fills LuckBagMsgNoticeView's three @BindView fields from the inflated
 * layout and clears them on unbind. LuckBagMsgNoticeView.init reaches it through
 * ButterKnife.bind(this) right after inflating, so these ids must exist in that layout or
 * findRequiredViewAsType fails there.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.livebusiness.R;

public class LuckBagMsgNoticeView_ViewBinding implements Unbinder {
  private LuckBagMsgNoticeView target;

  @UiThread
  public LuckBagMsgNoticeView_ViewBinding(LuckBagMsgNoticeView target, View source) {
    this.target = target;

    // Here source is the view itself, because init binds with ButterKnife.bind(this).
    target.bagGiftMsgContent = Utils.findRequiredViewAsType(source, R.id.bag_gift_msg_content, "field 'bagGiftMsgContent'", TextView.class);
    target.bagGiftSvgaView = Utils.findRequiredViewAsType(source, R.id.bag_gift_svga, "field 'bagGiftSvgaView'", SVGAImageView.class);
    target.bagGiftContentLayout = Utils.findRequiredViewAsType(source, R.id.bag_gift_content_layout, "field 'bagGiftContentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckBagMsgNoticeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.bagGiftMsgContent = null;
    target.bagGiftSvgaView = null;
    target.bagGiftContentLayout = null;
  }
}
