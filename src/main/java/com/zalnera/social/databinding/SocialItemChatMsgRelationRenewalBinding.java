/*
 * Binds R.layout.social_item_chat_msg_relation_renewal, and bind treats the given view itself as
 * the RelationRenewalView, so it needs no child lookup. inflate(inflater) passes a null parent to
 * the three-argument inflate, which inflates the layout and calls bind. Every method pairs
 * MethodTracer.i and MethodTracer.o under one id.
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
import com.zalnera.social.biz.chat.privatechat.widget.RelationRenewalView;

public final class SocialItemChatMsgRelationRenewalBinding implements ViewBinding {
  @NonNull
  private final RelationRenewalView rootView;

  /**
   * Holds the same object as rootView, since bind passes the one cast view for both constructor
   * arguments.
   */
  @NonNull
  public final RelationRenewalView relationRenewalView;

  private SocialItemChatMsgRelationRenewalBinding(@NonNull RelationRenewalView rootView,
      @NonNull RelationRenewalView relationRenewalView) {
    this.rootView = rootView;
    this.relationRenewalView = relationRenewalView;
  }

  @Override
  @NonNull
  public RelationRenewalView getRoot() {
    MethodTracer.i(27466);
    RelationRenewalView temp = rootView;
    MethodTracer.o(27466);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgRelationRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27463);
    SocialItemChatMsgRelationRenewalBinding temp = inflate(inflater, null, false);
    MethodTracer.o(27463);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgRelationRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27464);
    View root = inflater.inflate(R.layout.social_item_chat_msg_relation_renewal, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgRelationRenewalBinding temp = bind(root);
    MethodTracer.o(27464);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgRelationRenewalBinding bind(@NonNull View rootView) {
    MethodTracer.i(27465);
    // The explicit check gives a NullPointerException with message rootView, after closing the
    // tracer pair.
    if (rootView == null) {
      NullPointerException temp = new NullPointerException("rootView");
      MethodTracer.o(27465);
      throw temp;
    }

    // Throws ClassCastException when the given view is not a RelationRenewalView.
    RelationRenewalView relationRenewalView = (RelationRenewalView) rootView;

    SocialItemChatMsgRelationRenewalBinding temp = new SocialItemChatMsgRelationRenewalBinding((RelationRenewalView) rootView, relationRenewalView);
    MethodTracer.o(27465);
    return temp;
  }
}
