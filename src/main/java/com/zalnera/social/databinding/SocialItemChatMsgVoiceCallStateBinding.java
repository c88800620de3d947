/*
 * Wraps the voice-call state message layout, whose root is a ChatVoiceCallStateMsgView. The
 * binding holds only that root, because it looks up no child views. inflate turns the layout
 * resource into the view and delegates to bind. bind works as well on a view the caller inflated.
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
import com.zalnera.social.biz.chat.privatechat.widget.ChatVoiceCallStateMsgView;

/**
 * 语音通话状态消息
 */
@SuppressWarnings("ALL")
public final class SocialItemChatMsgVoiceCallStateBinding implements ViewBinding {
  /**
   * The only view held. getRoot returns it typed as ChatVoiceCallStateMsgView.
   */
  @NonNull
  private final ChatVoiceCallStateMsgView rootView;

  private SocialItemChatMsgVoiceCallStateBinding(@NonNull ChatVoiceCallStateMsgView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChatVoiceCallStateMsgView getRoot() {
    MethodTracer.i(27534);
    ChatVoiceCallStateMsgView chatVoiceCallStateMsgView = rootView;
    MethodTracer.o(27534);
    return chatVoiceCallStateMsgView;
  }

  @NonNull
  public static SocialItemChatMsgVoiceCallStateBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27531);
    SocialItemChatMsgVoiceCallStateBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(27531);
    return inflate;
  }

  @NonNull
  public static SocialItemChatMsgVoiceCallStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27532);
    // Inflated detached so the parent sets only layout params. When attachToParent is true, the
    // addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.social_item_chat_msg_voice_call_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgVoiceCallStateBinding bind = bind(root);
    MethodTracer.o(27532);
    return bind;
  }

  @NonNull
  public static SocialItemChatMsgVoiceCallStateBinding bind(@NonNull View rootView) {
    MethodTracer.i(27533);
    // A null root throws NullPointerException with message "rootView". The matching MethodTracer.o
    // call comes before the throw.
    if (rootView == null) {
      NullPointerException nPE = new NullPointerException("rootView");
      MethodTracer.o(27533);
      throw nPE;
    }

    // The cast throws ClassCastException if the root is not a ChatVoiceCallStateMsgView.
    SocialItemChatMsgVoiceCallStateBinding bind = new SocialItemChatMsgVoiceCallStateBinding((ChatVoiceCallStateMsgView) rootView);
    MethodTracer.o(27533);
    return bind;
  }
}
