/*
 * Wraps the user-relation operation message layout. Its root view is a UserRelationOperationView,
 * so the binding stores just that root and never searches for children. inflate creates the tree
 * from the layout resource and delegates to bind. bind also serves callers that already have the
 * view.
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
import com.zalnera.social.biz.chat.privatechat.widget.UserRelationOperationView;

/**
 * IM 用户关系操作消息体
 */
@SuppressWarnings("ALL")
public final class SocialItemChatMsgUserRelationOperationBinding implements ViewBinding {
  /**
   * The single view this binding holds. getRoot returns it with its concrete
   * UserRelationOperationView type, so callers need no cast.
   */
  @NonNull
  private final UserRelationOperationView rootView;

  private SocialItemChatMsgUserRelationOperationBinding(
      @NonNull UserRelationOperationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UserRelationOperationView getRoot() {
    MethodTracer.i(27514);
    UserRelationOperationView userRelationOperationView = rootView;
    MethodTracer.o(27514);
    return userRelationOperationView;
  }

  @NonNull
  public static SocialItemChatMsgUserRelationOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(27511);
    SocialItemChatMsgUserRelationOperationBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(27511);
    return inflate;
  }

  @NonNull
  public static SocialItemChatMsgUserRelationOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27512);
    // attachToParent false is always passed to the inflater, so the parent contributes only layout
    // params. The manual addView that follows needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.social_item_chat_msg_user_relation_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgUserRelationOperationBinding bind = bind(root);
    MethodTracer.o(27512);
    return bind;
  }

  @NonNull
  public static SocialItemChatMsgUserRelationOperationBinding bind(@NonNull View rootView) {
    MethodTracer.i(27513);
    // Null input is rejected here with a NullPointerException named "rootView". MethodTracer.o is
    // still called with the entry number first.
    if (rootView == null) {
      NullPointerException nPE = new NullPointerException("rootView");
      MethodTracer.o(27513);
      throw nPE;
    }

    // A root of any other type fails this cast with ClassCastException rather than producing a
    // binding.
    SocialItemChatMsgUserRelationOperationBinding bind = new SocialItemChatMsgUserRelationOperationBinding((UserRelationOperationView) rootView);
    MethodTracer.o(27513);
    return bind;
  }
}
