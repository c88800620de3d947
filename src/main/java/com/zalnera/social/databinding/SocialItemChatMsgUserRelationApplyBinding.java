/*
 * Wraps the user-relation apply message layout, whose root is itself a UserRelationApplyView. No
 * child lookup is done, and the binding holds only that root. inflate builds the view tree and
 * passes its root to bind. bind can also be called directly on a view inflated elsewhere.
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
import com.zalnera.social.biz.chat.privatechat.widget.UserRelationApplyView;

/**
 * IM 用户关系申请消息体
 */
@SuppressWarnings("ALL")
public final class SocialItemChatMsgUserRelationApplyBinding implements ViewBinding {
  /**
   * Both the stored root and the only view this binding offers. getRoot hands it back typed as
   * UserRelationApplyView.
   */
  @NonNull
  private final UserRelationApplyView rootView;

  private SocialItemChatMsgUserRelationApplyBinding(@NonNull UserRelationApplyView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UserRelationApplyView getRoot() {
    MethodTracer.i(27510);
    UserRelationApplyView userRelationApplyView = rootView;
    MethodTracer.o(27510);
    return userRelationApplyView;
  }

  @NonNull
  public static SocialItemChatMsgUserRelationApplyBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27507);
    SocialItemChatMsgUserRelationApplyBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(27507);
    return inflate;
  }

  @NonNull
  public static SocialItemChatMsgUserRelationApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27508);
    // The parent only supplies layout params here. With attachToParent true, parent must be
    // non-null because it is added to by hand right after.
    View root = inflater.inflate(R.layout.social_item_chat_msg_user_relation_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgUserRelationApplyBinding bind = bind(root);
    MethodTracer.o(27508);
    return bind;
  }

  @NonNull
  public static SocialItemChatMsgUserRelationApplyBinding bind(@NonNull View rootView) {
    MethodTracer.i(27509);
    // Passing null gives a NullPointerException with the message "rootView". The matching
    // MethodTracer.o call runs before the throw.
    if (rootView == null) {
      NullPointerException nPE = new NullPointerException("rootView");
      MethodTracer.o(27509);
      throw nPE;
    }

    // The cast throws ClassCastException if the root is not a UserRelationApplyView.
    SocialItemChatMsgUserRelationApplyBinding bind = new SocialItemChatMsgUserRelationApplyBinding((UserRelationApplyView) rootView);
    MethodTracer.o(27509);
    return bind;
  }
}
