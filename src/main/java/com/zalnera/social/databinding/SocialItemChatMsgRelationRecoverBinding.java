/*
 * Binds R.layout.social_item_chat_msg_relation_recover to typed fields. inflate(inflater) calls
 * the three-argument inflate with a null parent, which inflates the layout and passes its root to
 * bind. bind then finds the SocialRelationRecoverMsgView child and stores both views. Each method
 * opens with MethodTracer.i and calls MethodTracer.o with the same id before it returns or throws.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.privatechat.widget.SocialRelationRecoverMsgView;

public final class SocialItemChatMsgRelationRecoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once in the constructor from the view bind found under R.id.srrRelationRecover, so it is
   * never null.
   */
  @NonNull
  public final SocialRelationRecoverMsgView srrRelationRecover;

  private SocialItemChatMsgRelationRecoverBinding(@NonNull FrameLayout rootView,
      @NonNull SocialRelationRecoverMsgView srrRelationRecover) {
    this.rootView = rootView;
    this.srrRelationRecover = srrRelationRecover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(27462);
    FrameLayout temp = rootView;
    MethodTracer.o(27462);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgRelationRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27459);
    SocialItemChatMsgRelationRecoverBinding temp = inflate(inflater, null, false);
    MethodTracer.o(27459);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgRelationRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27460);
    // Attach stays false here so LayoutInflater returns root rather than parent, while parent
    // still supplies LayoutParams; attaching is done below by addView.
    View root = inflater.inflate(R.layout.social_item_chat_msg_relation_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgRelationRecoverBinding temp = bind(root);
    MethodTracer.o(27460);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgRelationRecoverBinding bind(@NonNull View rootView) {
    MethodTracer.i(27461);
    // Leaves the block when the required child view is missing.
    int id;
    missingId: {
      id = R.id.srrRelationRecover;
      // The lookup searches below rootView and returns null when no view carries the id, which
      // sends control past the block.
      SocialRelationRecoverMsgView srrRelationRecover = ViewBindings.findChildViewById(rootView, id);
      if (srrRelationRecover == null) {
        break missingId;
      }

      // Casting assumes a FrameLayout root; another root type throws ClassCastException.
      SocialItemChatMsgRelationRecoverBinding temp = new SocialItemChatMsgRelationRecoverBinding((FrameLayout) rootView, srrRelationRecover);
      MethodTracer.o(27461);
      return temp;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException temp = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27461);
    throw temp;
  }
}
