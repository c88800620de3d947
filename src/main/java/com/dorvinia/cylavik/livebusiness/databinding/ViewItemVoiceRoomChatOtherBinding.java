/*
 * Binds the alternate chat row layout. It resolves the same two IDs, a circular avatar and a text
 * view, as ViewItemVoiceRoomChatMyBinding, and only the inflated layout resource differs. inflate
 * places the layout's views into the given parent and binds the parent itself, so getRoot returns
 * the caller's container.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewItemVoiceRoomChatOtherBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView content;

  private ViewItemVoiceRoomChatOtherBinding(@NonNull View rootView, @NonNull CircleImageView avatar,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemVoiceRoomChatOtherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(95147);
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here,
    // before any inflation, with an exception naming the argument.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(95147);
      throw e;
    }
    inflater.inflate(R.layout.view_item_voice_room_chat_other, parent);
    ViewItemVoiceRoomChatOtherBinding result = bind(parent);
    MethodTracer.o(95147);
    return result;
  }

  @NonNull
  public static ViewItemVoiceRoomChatOtherBinding bind(@NonNull View rootView) {
    MethodTracer.i(95148);
    String missingId;
    // If the avatar is present but content is missing, control reaches the second check and the
    // message ends in liveChatContent. On a failing path the exception is built before the paired
    // MethodTracer.o call and thrown after it, so that call also runs when binding fails.
    missingCheck:
    {
      CircleImageView avatar = rootView.findViewById(R.id.live_chat_avatar);
      if (avatar == null) {
        missingId = "liveChatAvatar";
        break missingCheck;
      }

      TextView content = rootView.findViewById(R.id.live_chat_content);
      if (content == null) {
        missingId = "liveChatContent";
        break missingCheck;
      }

      ViewItemVoiceRoomChatOtherBinding result = new ViewItemVoiceRoomChatOtherBinding(rootView, avatar, content);
      MethodTracer.o(95148);
      return result;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(95148);
    throw e;
  }
}
