/*
 * Wraps the VIP sign-in message layout, whose root is a SocialVipSignInMsgView. The binding holds
 * just that root, with no child lookup. inflate turns the layout resource into views and delegates
 * to bind. bind can also be called on an already inflated view.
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
import com.zalnera.social.biz.chat.privatechat.widget.SocialVipSignInMsgView;

/**
 * IM 会员签到消息体
 */
@SuppressWarnings("ALL")
public final class SocialItemChatMsgVipSignInBinding implements ViewBinding {
  /**
   * The one view this binding keeps. getRoot returns it as SocialVipSignInMsgView.
   */
  @NonNull
  private final SocialVipSignInMsgView rootView;

  private SocialItemChatMsgVipSignInBinding(@NonNull SocialVipSignInMsgView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SocialVipSignInMsgView getRoot() {
    MethodTracer.i(27526);
    SocialVipSignInMsgView socialVipSignInMsgView = rootView;
    MethodTracer.o(27526);
    return socialVipSignInMsgView;
  }

  @NonNull
  public static SocialItemChatMsgVipSignInBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27523);
    SocialItemChatMsgVipSignInBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(27523);
    return inflate;
  }

  @NonNull
  public static SocialItemChatMsgVipSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27524);
    // The root is inflated detached, using parent only for its layout params. With attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.social_item_chat_msg_vip_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgVipSignInBinding bind = bind(root);
    MethodTracer.o(27524);
    return bind;
  }

  @NonNull
  public static SocialItemChatMsgVipSignInBinding bind(@NonNull View rootView) {
    MethodTracer.i(27525);
    // A null rootView throws NullPointerException with message "rootView". MethodTracer.o with the
    // entry number is called before throwing.
    if (rootView == null) {
      NullPointerException nPE = new NullPointerException("rootView");
      MethodTracer.o(27525);
      throw nPE;
    }

    // Fails with ClassCastException unless the root is a SocialVipSignInMsgView.
    SocialItemChatMsgVipSignInBinding bind = new SocialItemChatMsgVipSignInBinding((SocialVipSignInMsgView) rootView);
    MethodTracer.o(27525);
    return bind;
  }
}
