/*
 * Binds a chat-message layout whose root is a ChatMatchVoiceCallStateMsgView, and exposes only
 * that root. The one-argument inflate delegates with no parent; the three-argument one inflates,
 * attaches if asked and passes the root to bind, which null-checks and casts it. Each method pairs
 * MethodTracer.i and MethodTracer.o with one number on every exit.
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
import com.zalnera.social.biz.chat.privatechat.widget.ChatMatchVoiceCallStateMsgView;

public final class SocialItemChatMsgMatchVoiceCallStateBinding implements ViewBinding {
  @NonNull
  private final ChatMatchVoiceCallStateMsgView rootView;

  /**
   * Private; instances exist only through bind.
   */
  private SocialItemChatMsgMatchVoiceCallStateBinding(
      @NonNull ChatMatchVoiceCallStateMsgView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChatMatchVoiceCallStateMsgView getRoot() {
    MethodTracer.i(27454);
    ChatMatchVoiceCallStateMsgView it = rootView;
    MethodTracer.o(27454);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgMatchVoiceCallStateBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27451);
    SocialItemChatMsgMatchVoiceCallStateBinding it = inflate(inflater, null, false);
    MethodTracer.o(27451);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgMatchVoiceCallStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27452);
    // false keeps attachment out of the inflater, while a given parent still decides the layout
    // params.
    View root = inflater.inflate(R.layout.social_item_chat_msg_match_voice_call_state, parent, false);
    // Calling with true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgMatchVoiceCallStateBinding it = bind(root);
    MethodTracer.o(27452);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgMatchVoiceCallStateBinding bind(@NonNull View rootView) {
    MethodTracer.i(27453);
    // A null root raises a NullPointerException with the message "rootView".
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      MethodTracer.o(27453);
      throw e;
    }

    // ClassCastException results if the root is not a ChatMatchVoiceCallStateMsgView.
    SocialItemChatMsgMatchVoiceCallStateBinding it = new SocialItemChatMsgMatchVoiceCallStateBinding((ChatMatchVoiceCallStateMsgView) rootView
    );
    MethodTracer.o(27453);
    return it;
  }
}
