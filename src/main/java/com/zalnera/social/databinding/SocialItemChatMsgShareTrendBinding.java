/*
 * Binds R.layout.social_item_chat_msg_share_trend, whose root is a ShareTrendMsgView, and exposes
 * only that root. Both inflate overloads end in bind. Every method calls MethodTracer.i on entry
 * and MethodTracer.o with the same id before returning or throwing.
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
import com.zalnera.social.biz.chat.privatechat.widget.ShareTrendMsgView;

public final class SocialItemChatMsgShareTrendBinding implements ViewBinding {
  @NonNull
  private final ShareTrendMsgView rootView;

  private SocialItemChatMsgShareTrendBinding(@NonNull ShareTrendMsgView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShareTrendMsgView getRoot() {
    MethodTracer.i(27486);
    ShareTrendMsgView temp = rootView;
    MethodTracer.o(27486);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgShareTrendBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27483);
    SocialItemChatMsgShareTrendBinding temp = inflate(inflater, null, false);
    MethodTracer.o(27483);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgShareTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27484);
    // Attach false followed by addView below means the returned view is always the inflated root,
    // which bind expects to be a ShareTrendMsgView.
    View root = inflater.inflate(R.layout.social_item_chat_msg_share_trend, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgShareTrendBinding temp = bind(root);
    MethodTracer.o(27484);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgShareTrendBinding bind(@NonNull View rootView) {
    MethodTracer.i(27485);
    // Guards null before the cast, since casting null would succeed and give an instance with a
    // null root.
    if (rootView == null) {
      NullPointerException temp = new NullPointerException("rootView");
      MethodTracer.o(27485);
      throw temp;
    }

    // ClassCastException follows if the root is some other view type.
    SocialItemChatMsgShareTrendBinding temp = new SocialItemChatMsgShareTrendBinding((ShareTrendMsgView) rootView);
    MethodTracer.o(27485);
    return temp;
  }
}
