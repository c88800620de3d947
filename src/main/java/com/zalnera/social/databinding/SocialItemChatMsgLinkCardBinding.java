/*
 * Wraps a link-card chat-message layout: a ConstraintLayout root with one required
 * LinkCardMessageView child. Both inflate overloads reach bind, which finds the card by
 * R.id.lcLinkCard and builds the binding, or throws a NullPointerException naming the missing
 * resource. getRoot returns the stored root. Each method is bracketed by MethodTracer.i and
 * MethodTracer.o with one number, including the throwing exit.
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
import com.zalnera.social.biz.chat.privatechat.widget.LinkCardMessageView;

public final class SocialItemChatMsgLinkCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in every binding, since bind throws when the lookup fails.
   */
  @NonNull
  public final LinkCardMessageView lcLinkCard;

  private SocialItemChatMsgLinkCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkCardMessageView lcLinkCard) {
    this.rootView = rootView;
    this.lcLinkCard = lcLinkCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(27438);
    ConstraintLayout it = rootView;
    MethodTracer.o(27438);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27435);
    SocialItemChatMsgLinkCardBinding it = inflate(inflater, null, false);
    MethodTracer.o(27435);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgLinkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27436);
    // The inflater does not attach; the parent, if any, supplies layout params, and the flag below
    // decides attachment, needing a non-null parent when true.
    View root = inflater.inflate(R.layout.social_item_chat_msg_link_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgLinkCardBinding it = bind(root);
    MethodTracer.o(27436);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgLinkCardBinding bind(@NonNull View rootView) {
    MethodTracer.i(27437);
    int id;
    // A null lookup breaks out here, skipping construction and leaving id set for the message
    // below.
    missingId: {
      id = R.id.lcLinkCard;
      LinkCardMessageView lcLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (lcLinkCard == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      SocialItemChatMsgLinkCardBinding it = new SocialItemChatMsgLinkCardBinding((ConstraintLayout) rootView, lcLinkCard
      );
      MethodTracer.o(27437);
      return it;
    }
    // getResourceName turns the numeric id into its name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27437);
    throw e;
  }
}
