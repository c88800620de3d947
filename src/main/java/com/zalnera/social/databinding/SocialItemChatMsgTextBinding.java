/*
 * Binds R.layout.social_item_chat_msg_text, a ConstraintLayout root with the TextView tvMsg. Both
 * inflate overloads funnel into bind, which finds tvMsg below the root and stores both views, or
 * throws a NullPointerException naming the missing id. MethodTracer.i and MethodTracer.o share one
 * id per method and are matched before each return and throw statement.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public final class SocialItemChatMsgTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from bind's lookup of R.id.tvMsg and never reassigned.
   */
  @NonNull
  public final TextView tvMsg;

  private SocialItemChatMsgTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(27498);
    ConstraintLayout temp = rootView;
    MethodTracer.o(27498);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27495);
    SocialItemChatMsgTextBinding temp = inflate(inflater, null, false);
    MethodTracer.o(27495);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27496);
    // Inflating against parent without attaching gives root the parent's LayoutParams and returns
    // root, not parent.
    View root = inflater.inflate(R.layout.social_item_chat_msg_text, parent, false);
    // True with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgTextBinding temp = bind(root);
    MethodTracer.o(27496);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgTextBinding bind(@NonNull View rootView) {
    MethodTracer.i(27497);
    // Leaves the block when the required child view is missing.
    int id;
    missingId: {
      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      SocialItemChatMsgTextBinding temp = new SocialItemChatMsgTextBinding((ConstraintLayout) rootView, tvMsg);
      MethodTracer.o(27497);
      return temp;
    }
    // The id's resource name makes the message identify the view. getResourceName is reached only
    // through the break.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException temp = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27497);
    throw temp;
  }
}
