/*
 * Wraps the private-chat VIP invite message layout, whose root is a SocialVipInviteMsgView. The
 * binding keeps only that root; no child lookup is done. inflate builds the view tree and passes
 * its root to bind. bind may also be used directly on an existing view of that type.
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
import com.zalnera.social.biz.chat.privatechat.widget.SocialVipInviteMsgView;

@SuppressWarnings("ALL")
public final class SocialItemChatMsgVipInviteBinding implements ViewBinding {
  /**
   * The only view held. getRoot returns it as SocialVipInviteMsgView.
   */
  @NonNull
  private final SocialVipInviteMsgView rootView;

  private SocialItemChatMsgVipInviteBinding(@NonNull SocialVipInviteMsgView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SocialVipInviteMsgView getRoot() {
    MethodTracer.i(27518);
    SocialVipInviteMsgView socialVipInviteMsgView = rootView;
    MethodTracer.o(27518);
    return socialVipInviteMsgView;
  }

  @NonNull
  public static SocialItemChatMsgVipInviteBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27515);
    SocialItemChatMsgVipInviteBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(27515);
    return inflate;
  }

  @NonNull
  public static SocialItemChatMsgVipInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27516);
    // Inflated without attaching so the parent only shapes the layout params. The attach step
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.social_item_chat_msg_vip_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgVipInviteBinding bind = bind(root);
    MethodTracer.o(27516);
    return bind;
  }

  @NonNull
  public static SocialItemChatMsgVipInviteBinding bind(@NonNull View rootView) {
    MethodTracer.i(27517);
    // A null root throws NullPointerException with message "rootView", after the tracer exit call
    // paired with the entry number.
    if (rootView == null) {
      NullPointerException nPE = new NullPointerException("rootView");
      MethodTracer.o(27517);
      throw nPE;
    }

    // ClassCastException results if the view is not a SocialVipInviteMsgView.
    SocialItemChatMsgVipInviteBinding bind = new SocialItemChatMsgVipInviteBinding((SocialVipInviteMsgView) rootView);
    MethodTracer.o(27517);
    return bind;
  }
}
