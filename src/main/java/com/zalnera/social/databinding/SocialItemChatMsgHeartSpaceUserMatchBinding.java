/*
 * Binds a chat-message layout whose root view is a HeartSpaceUserMatchMsgView, with no child views
 * to look up. The no-parent inflate delegates to the three-argument one, which inflates,
 * optionally attaches, and passes the root to bind; bind null-checks and casts it. Every method's
 * body is bracketed by MethodTracer.i and MethodTracer.o with the same number.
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
import com.zalnera.social.biz.chat.privatechat.widget.HeartSpaceUserMatchMsgView;

public final class SocialItemChatMsgHeartSpaceUserMatchBinding implements ViewBinding {
  @NonNull
  private final HeartSpaceUserMatchMsgView rootView;

  /**
   * Only bind calls this, after the root has passed its null check.
   */
  private SocialItemChatMsgHeartSpaceUserMatchBinding(
      @NonNull HeartSpaceUserMatchMsgView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HeartSpaceUserMatchMsgView getRoot() {
    MethodTracer.i(27426);
    HeartSpaceUserMatchMsgView it = rootView;
    MethodTracer.o(27426);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgHeartSpaceUserMatchBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(27423);
    SocialItemChatMsgHeartSpaceUserMatchBinding it = inflate(inflater, null, false);
    MethodTracer.o(27423);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgHeartSpaceUserMatchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27424);
    // Attachment is never left to the inflater; the parent, when given, is used for layout params.
    View root = inflater.inflate(R.layout.social_item_chat_msg_heart_space_user_match, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgHeartSpaceUserMatchBinding it = bind(root);
    MethodTracer.o(27424);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgHeartSpaceUserMatchBinding bind(@NonNull View rootView) {
    MethodTracer.i(27425);
    // The tracer span is closed before throwing, so it stays balanced on failure.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      MethodTracer.o(27425);
      throw e;
    }

    // A root of another type makes this cast throw ClassCastException.
    SocialItemChatMsgHeartSpaceUserMatchBinding it = new SocialItemChatMsgHeartSpaceUserMatchBinding((HeartSpaceUserMatchMsgView) rootView
    );
    MethodTracer.o(27425);
    return it;
  }
}
