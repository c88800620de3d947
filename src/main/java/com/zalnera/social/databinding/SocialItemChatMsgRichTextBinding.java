/*
 * Binds R.layout.social_item_chat_msg_rich_text, whose root is a RichTextMsgView. It exposes no
 * child fields, only getRoot. Both inflate overloads end in bind, and each method wraps its work
 * in MethodTracer.i and MethodTracer.o with one id per method.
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
import com.zalnera.social.biz.chat.privatechat.widget.RichTextMsgView;

public final class SocialItemChatMsgRichTextBinding implements ViewBinding {
  @NonNull
  private final RichTextMsgView rootView;

  private SocialItemChatMsgRichTextBinding(@NonNull RichTextMsgView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RichTextMsgView getRoot() {
    MethodTracer.i(27470);
    RichTextMsgView temp = rootView;
    MethodTracer.o(27470);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27467);
    SocialItemChatMsgRichTextBinding temp = inflate(inflater, null, false);
    MethodTracer.o(27467);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27468);
    // Attach is false so that root, not parent, comes back, while a non-null parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.social_item_chat_msg_rich_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgRichTextBinding temp = bind(root);
    MethodTracer.o(27468);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgRichTextBinding bind(@NonNull View rootView) {
    MethodTracer.i(27469);
    // Raises NullPointerException with message rootView, calling MethodTracer.o first so the trace
    // pair closes.
    if (rootView == null) {
      NullPointerException temp = new NullPointerException("rootView");
      MethodTracer.o(27469);
      throw temp;
    }

    // The cast fails with ClassCastException if the root is not a RichTextMsgView.
    SocialItemChatMsgRichTextBinding temp = new SocialItemChatMsgRichTextBinding((RichTextMsgView) rootView);
    MethodTracer.o(27469);
    return temp;
  }
}
