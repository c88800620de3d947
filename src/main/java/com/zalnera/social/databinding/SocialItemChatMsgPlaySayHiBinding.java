/*
 * Binds the layout R.layout.social_item_chat_msg_play_say_hi to typed fields. Both inflate
 * overloads end in bind, which looks up the ChatChatPlaySayHiView child and keeps it with the root
 * in an immutable instance. Each method pairs MethodTracer.i and MethodTracer.o with one id,
 * calling o before every return and throw statement.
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
import com.zalnera.social.biz.chat.privatechat.widget.ChatChatPlaySayHiView;

public final class SocialItemChatMsgPlaySayHiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatChatPlaySayHiView cpsSayHi;

  private SocialItemChatMsgPlaySayHiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatChatPlaySayHiView cpsSayHi) {
    this.rootView = rootView;
    this.cpsSayHi = cpsSayHi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(27458);
    ConstraintLayout temp = rootView;
    MethodTracer.o(27458);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgPlaySayHiBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27455);
    SocialItemChatMsgPlaySayHiBinding temp = inflate(inflater, null, false);
    MethodTracer.o(27455);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgPlaySayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27456);
    // Passing parent with attach false lets the parent's LayoutParams reach root while still
    // returning root itself. Attaching here would return the parent, which bind would then search
    // instead.
    View root = inflater.inflate(R.layout.social_item_chat_msg_play_say_hi, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgPlaySayHiBinding temp = bind(root);
    MethodTracer.o(27456);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgPlaySayHiBinding bind(@NonNull View rootView) {
    MethodTracer.i(27457);
    // Leaves the block when the required child view is missing.
    int id;
    missingId: {
      id = R.id.cpsSayHi;
      ChatChatPlaySayHiView cpsSayHi = ViewBindings.findChildViewById(rootView, id);
      if (cpsSayHi == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, else ClassCastException.
      SocialItemChatMsgPlaySayHiBinding temp = new SocialItemChatMsgPlaySayHiBinding((ConstraintLayout) rootView, cpsSayHi);
      MethodTracer.o(27457);
      return temp;
    }
    // Reached only through the break. The id's resource name goes into the message so that the
    // missing view can be named.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException temp = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27457);
    throw temp;
  }
}
