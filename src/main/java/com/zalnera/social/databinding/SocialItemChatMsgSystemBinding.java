/*
 * Binds R.layout.social_item_chat_msg_system, a ConstraintLayout root holding the TextView
 * tvSystem. The inflate overloads inflate the layout and pass its root to bind, which finds
 * tvSystem by id and builds the instance, or throws naming the missing id. Each method opens with
 * MethodTracer.i and closes with MethodTracer.o under one id.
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

public final class SocialItemChatMsgSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once constructed, because bind throws instead of creating an instance when
   * R.id.tvSystem is absent.
   */
  @NonNull
  public final TextView tvSystem;

  private SocialItemChatMsgSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSystem) {
    this.rootView = rootView;
    this.tvSystem = tvSystem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(27490);
    ConstraintLayout temp = rootView;
    MethodTracer.o(27490);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgSystemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27487);
    SocialItemChatMsgSystemBinding temp = inflate(inflater, null, false);
    MethodTracer.o(27487);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27488);
    // LayoutParams come from parent while attach is false, so root itself is returned and handed
    // to bind.
    View root = inflater.inflate(R.layout.social_item_chat_msg_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgSystemBinding temp = bind(root);
    MethodTracer.o(27488);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgSystemBinding bind(@NonNull View rootView) {
    MethodTracer.i(27489);
    // Leaves the block when the required child view is missing.
    int id;
    missingId: {
      id = R.id.tvSystem;
      // Returns null when no view below rootView has the id, and the break then skips the
      // constructor.
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      SocialItemChatMsgSystemBinding temp = new SocialItemChatMsgSystemBinding((ConstraintLayout) rootView, tvSystem);
      MethodTracer.o(27489);
      return temp;
    }
    // The message becomes the text Missing required view with ID: followed by the full name
    // getResourceName returns, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException temp = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27489);
    throw temp;
  }
}
