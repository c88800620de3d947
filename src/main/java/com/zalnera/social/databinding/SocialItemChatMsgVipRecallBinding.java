/*
 * Wraps the VIP recall message layout, whose root is a SocialVipRecallMsgView. The binding stores
 * that single root and finds no children. inflate inflates the resource and passes its root to
 * bind. bind is also the entry point for views inflated by other means.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.views.widget.SocialVipRecallMsgView;

@SuppressWarnings("ALL")
public final class SocialItemChatMsgVipRecallBinding implements ViewBinding {
  /**
   * The stored root and the only view exposed. getRoot returns it typed as SocialVipRecallMsgView.
   */
  @NonNull
  private final SocialVipRecallMsgView rootView;

  private SocialItemChatMsgVipRecallBinding(@NonNull SocialVipRecallMsgView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SocialVipRecallMsgView getRoot() {
    MethodTracer.i(27522);
    SocialVipRecallMsgView socialVipRecallMsgView = rootView;
    MethodTracer.o(27522);
    return socialVipRecallMsgView;
  }

  @NonNull
  public static SocialItemChatMsgVipRecallBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27519);
    SocialItemChatMsgVipRecallBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(27519);
    return inflate;
  }

  @NonNull
  public static SocialItemChatMsgVipRecallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27520);
    // The parent is given to the inflater only for layout params. attachToParent true makes the
    // next line add the root by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.social_item_chat_msg_vip_recall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgVipRecallBinding bind = bind(root);
    MethodTracer.o(27520);
    return bind;
  }

  @NonNull
  public static SocialItemChatMsgVipRecallBinding bind(@NonNull View rootView) {
    MethodTracer.i(27521);
    // Null rootView ends in a NullPointerException with message "rootView". The paired
    // MethodTracer.o runs first.
    if (rootView == null) {
      NullPointerException nPE = new NullPointerException("rootView");
      MethodTracer.o(27521);
      throw nPE;
    }

    // The cast throws ClassCastException for a root of any other type.
    SocialItemChatMsgVipRecallBinding bind = new SocialItemChatMsgVipRecallBinding((SocialVipRecallMsgView) rootView);
    MethodTracer.o(27521);
    return bind;
  }
}
