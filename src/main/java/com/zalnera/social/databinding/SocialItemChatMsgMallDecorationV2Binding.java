/*
 * Binds a chat-message layout whose root is a MallDecorationMsgV2View; there are no child views to
 * resolve. Both inflate overloads end at bind, which rejects a null root and casts it; getRoot
 * then returns that instance. Each method opens and closes a MethodTracer span with a shared
 * number, also on the throwing path.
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
import com.zalnera.social.biz.chat.privatechat.widget.MallDecorationMsgV2View;

public final class SocialItemChatMsgMallDecorationV2Binding implements ViewBinding {
  @NonNull
  private final MallDecorationMsgV2View rootView;

  /**
   * Private, so bind is the only entry point for instances.
   */
  private SocialItemChatMsgMallDecorationV2Binding(@NonNull MallDecorationMsgV2View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MallDecorationMsgV2View getRoot() {
    MethodTracer.i(27446);
    MallDecorationMsgV2View it = rootView;
    MethodTracer.o(27446);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgMallDecorationV2Binding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27443);
    SocialItemChatMsgMallDecorationV2Binding it = inflate(inflater, null, false);
    MethodTracer.o(27443);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgMallDecorationV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27444);
    // Attachment is kept out of the inflater; the parent, when present, shapes the layout params.
    View root = inflater.inflate(R.layout.social_item_chat_msg_mall_decoration_v2, parent, false);
    // A true flag needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgMallDecorationV2Binding it = bind(root);
    MethodTracer.o(27444);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgMallDecorationV2Binding bind(@NonNull View rootView) {
    MethodTracer.i(27445);
    // A null root becomes a NullPointerException with the message "rootView".
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      MethodTracer.o(27445);
      throw e;
    }

    // Throws ClassCastException if the root is not a MallDecorationMsgV2View.
    SocialItemChatMsgMallDecorationV2Binding it = new SocialItemChatMsgMallDecorationV2Binding((MallDecorationMsgV2View) rootView
    );
    MethodTracer.o(27445);
    return it;
  }
}
