/*
 * Wraps the private-chat voice message layout, whose root is an ImVoiceView. The binding exposes
 * that root twice: through getRoot and through the public imVoice field, which both refer to the
 * same object. inflate builds the view tree and passes its root to bind. bind checks for null,
 * casts once, and stores the result in both fields.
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
import com.zalnera.social.biz.chat.privatechat.widget.ImVoiceView;

/**
 * IM 语音消息体
 */
@SuppressWarnings("ALL")
public final class SocialItemChatMsgVoiceBinding implements ViewBinding {
  /**
   * Same object as imVoice; bind fills both from one cast.
   */
  @NonNull
  private final ImVoiceView rootView;

  /**
   * Public handle to the voice view. Because it is the root itself, changes made through it affect
   * the whole item.
   */
  @NonNull
  public final ImVoiceView imVoice;

  private SocialItemChatMsgVoiceBinding(@NonNull ImVoiceView rootView,
      @NonNull ImVoiceView voiceView) {
    this.rootView = rootView;
    this.imVoice = voiceView;
  }

  @Override
  @NonNull
  public ImVoiceView getRoot() {
    MethodTracer.i(27530);
    ImVoiceView imVoiceView = rootView;
    MethodTracer.o(27530);
    return imVoiceView;
  }

  @NonNull
  public static SocialItemChatMsgVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27527);
    SocialItemChatMsgVoiceBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(27527);
    return inflate;
  }

  @NonNull
  public static SocialItemChatMsgVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27528);
    // The parent only provides layout params at inflate time. attachToParent true adds the root
    // manually on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.social_item_chat_msg_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgVoiceBinding bind = bind(root);
    MethodTracer.o(27528);
    return bind;
  }

  @NonNull
  public static SocialItemChatMsgVoiceBinding bind(@NonNull View rootView) {
    MethodTracer.i(27529);
    // Null input throws NullPointerException with message "rootView", after the tracer exit call.
    if (rootView == null) {
      NullPointerException nPE = new NullPointerException("rootView");
      MethodTracer.o(27529);
      throw nPE;
    }

    // No child lookup is done: the root itself is cast and stored as imVoice.
    ImVoiceView voiceView = (ImVoiceView) rootView;

    // Both constructor arguments are the same ImVoiceView, so rootView and imVoice stay identical
    // for the binding's lifetime.
    SocialItemChatMsgVoiceBinding bind = new SocialItemChatMsgVoiceBinding((ImVoiceView) rootView, voiceView);
    MethodTracer.o(27529);
    return bind;
  }
}
