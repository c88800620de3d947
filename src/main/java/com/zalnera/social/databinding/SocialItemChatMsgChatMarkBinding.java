/*
 * Binds a chat mark item layout, rooted in a ConstraintLayout, to its single
 * SocialChatMarkInformationView child. The inflate overloads create the layout, attach it only on
 * request and pass the root to bind. bind checks the one child and either returns the binding or
 * throws a NullPointerException naming the missing id. getRoot, bind and both inflate methods open
 * with MethodTracer.i and close with the matching o, whether they return or throw.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.privatechat.widget.SocialChatMarkInformationView;

public final class SocialItemChatMsgChatMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SocialChatMarkInformationView scmChatMark;

  private SocialItemChatMsgChatMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull SocialChatMarkInformationView scmChatMark) {
    this.rootView = rootView;
    this.scmChatMark = scmChatMark;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27414);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(27414);
    return root;
  }

  @NonNull
  public static SocialItemChatMsgChatMarkBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27411);
    SocialItemChatMsgChatMarkBinding binding = inflate(inflater, null, false);
    MethodTracer.o(27411);
    return binding;
  }

  @NonNull
  public static SocialItemChatMsgChatMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27412);
    View root = inflater.inflate(R.layout.social_item_chat_msg_chat_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgChatMarkBinding binding = bind(root);
    MethodTracer.o(27412);
    return binding;
  }

  @NonNull
  public static SocialItemChatMsgChatMarkBinding bind(@NonNull View rootView) {
    MethodTracer.i(27413);
    // With only one required view there is nothing past the first failure to report, so a plain if
    // does the check without the labeled block used by the multi-view bindings.
    int id = R.id.scmChatMark;
    SocialChatMarkInformationView scmChatMark = ViewBindings.findChildViewById(rootView, id);
    if (scmChatMark == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      // Closes the trace before throwing so the i call above is matched even on failure.
      MethodTracer.o(27413);
      throw exception;
    }

    // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
    SocialItemChatMsgChatMarkBinding binding = new SocialItemChatMsgChatMarkBinding((ConstraintLayout) rootView, scmChatMark);
    MethodTracer.o(27413);
    return binding;
  }
}
