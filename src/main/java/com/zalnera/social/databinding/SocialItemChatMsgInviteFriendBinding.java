/*
 * Binds a chat-message layout whose root is an InviteFriendMsgView; the binding holds only that
 * root. Inflation runs through the three-argument inflate, which may attach the root, then bind
 * checks it for null and casts it. Each method closes its MethodTracer span, opened with the same
 * number, before returning or throwing.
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
import com.zalnera.social.biz.chat.privatechat.widget.InviteFriendMsgView;

public final class SocialItemChatMsgInviteFriendBinding implements ViewBinding {
  @NonNull
  private final InviteFriendMsgView rootView;

  /**
   * Private; bind is the one place that creates instances.
   */
  private SocialItemChatMsgInviteFriendBinding(@NonNull InviteFriendMsgView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InviteFriendMsgView getRoot() {
    MethodTracer.i(27434);
    InviteFriendMsgView it = rootView;
    MethodTracer.o(27434);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27431);
    SocialItemChatMsgInviteFriendBinding it = inflate(inflater, null, false);
    MethodTracer.o(27431);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27432);
    // false keeps the inflater from attaching; the optional parent still decides the layout
    // params.
    View root = inflater.inflate(R.layout.social_item_chat_msg_invite_friend, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgInviteFriendBinding it = bind(root);
    MethodTracer.o(27432);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgInviteFriendBinding bind(@NonNull View rootView) {
    MethodTracer.i(27433);
    // Fails with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      MethodTracer.o(27433);
      throw e;
    }

    // ClassCastException follows if the root is not an InviteFriendMsgView.
    SocialItemChatMsgInviteFriendBinding it = new SocialItemChatMsgInviteFriendBinding((InviteFriendMsgView) rootView
    );
    MethodTracer.o(27433);
    return it;
  }
}
