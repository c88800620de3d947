/*
 * Binds a chat-message layout whose root view is a MallDecorationMsgView, so there are no children
 * to find. The no-parent inflate delegates to the three-argument one, which inflates, optionally
 * attaches and calls bind; bind null-checks and casts the root. MethodTracer.i and MethodTracer.o
 * with one shared number wrap every method.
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
import com.zalnera.social.biz.chat.privatechat.widget.MallDecorationMsgView;

public final class SocialItemChatMsgMallDecorationBinding implements ViewBinding {
  @NonNull
  private final MallDecorationMsgView rootView;

  /**
   * Reached only from bind, after the null check.
   */
  private SocialItemChatMsgMallDecorationBinding(@NonNull MallDecorationMsgView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MallDecorationMsgView getRoot() {
    MethodTracer.i(27442);
    MallDecorationMsgView it = rootView;
    MethodTracer.o(27442);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgMallDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27439);
    SocialItemChatMsgMallDecorationBinding it = inflate(inflater, null, false);
    MethodTracer.o(27439);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgMallDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27440);
    // The inflater never attaches; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.social_item_chat_msg_mall_decoration, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgMallDecorationBinding it = bind(root);
    MethodTracer.o(27440);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgMallDecorationBinding bind(@NonNull View rootView) {
    MethodTracer.i(27441);
    // The tracer span is closed before the NullPointerException is thrown.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      MethodTracer.o(27441);
      throw e;
    }

    // Casting fails with ClassCastException for a root of any other view type.
    SocialItemChatMsgMallDecorationBinding it = new SocialItemChatMsgMallDecorationBinding((MallDecorationMsgView) rootView
    );
    MethodTracer.o(27441);
    return it;
  }
}
