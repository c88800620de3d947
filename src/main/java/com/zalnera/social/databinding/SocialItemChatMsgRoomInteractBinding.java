/*
 * Binds R.layout.social_item_chat_msg_room_interact, whose root is a RoomInteractMsgView; the
 * class holds only that root. inflate(inflater) forwards to the three-argument form with no
 * parent, which inflates the layout and passes the root to bind. Every method calls MethodTracer.o
 * with the id it gave MethodTracer.i before leaving.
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
import com.zalnera.social.biz.chat.privatechat.widget.RoomInteractMsgView;

public final class SocialItemChatMsgRoomInteractBinding implements ViewBinding {
  @NonNull
  private final RoomInteractMsgView rootView;

  private SocialItemChatMsgRoomInteractBinding(@NonNull RoomInteractMsgView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoomInteractMsgView getRoot() {
    MethodTracer.i(27474);
    RoomInteractMsgView temp = rootView;
    MethodTracer.o(27474);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgRoomInteractBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27471);
    // A null parent means root gets no LayoutParams from a container.
    SocialItemChatMsgRoomInteractBinding temp = inflate(inflater, null, false);
    MethodTracer.o(27471);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgRoomInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27472);
    View root = inflater.inflate(R.layout.social_item_chat_msg_room_interact, parent, false);
    // Adding the view here rather than through inflate keeps root as the inflated view; parent
    // must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgRoomInteractBinding temp = bind(root);
    MethodTracer.o(27472);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgRoomInteractBinding bind(@NonNull View rootView) {
    MethodTracer.i(27473);
    if (rootView == null) {
      NullPointerException temp = new NullPointerException("rootView");
      MethodTracer.o(27473);
      throw temp;
    }

    // ClassCastException results when rootView is not a RoomInteractMsgView.
    SocialItemChatMsgRoomInteractBinding temp = new SocialItemChatMsgRoomInteractBinding((RoomInteractMsgView) rootView);
    MethodTracer.o(27473);
    return temp;
  }
}
