/*
 * Binds a chat row layout holding a circular avatar and a text view, and exposes both as fields.
 * inflate adds the layout's views straight into the given parent and then binds that parent, so
 * the parent becomes the root. bind can also wrap any existing view that already contains both
 * IDs.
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

public final class ViewItemVoiceRoomChatMyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView content;

  private ViewItemVoiceRoomChatMyBinding(@NonNull View rootView, @NonNull CircleImageView avatar,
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
  public static ViewItemVoiceRoomChatMyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(94729);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(94729);
      throw e;
    }
    // This two-argument inflate attaches the inflated content to parent, which is why the next
    // bind call gets parent and not a new view.
    inflater.inflate(R.layout.view_item_voice_room_chat_my, parent);
    ViewItemVoiceRoomChatMyBinding result = bind(parent);
    MethodTracer.o(94729);
    return result;
  }

  @NonNull
  public static ViewItemVoiceRoomChatMyBinding bind(@NonNull View rootView) {
    MethodTracer.i(94730);
    String missingId;
    // Lookups run in order and the first absent view breaks out with its name, so only one missing
    // ID is ever reported. For example, a root lacking live_chat_avatar throws 'Missing required
    // view with ID: liveChatAvatar'.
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

      ViewItemVoiceRoomChatMyBinding result = new ViewItemVoiceRoomChatMyBinding(rootView, avatar, content);
      MethodTracer.o(94730);
      return result;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(94730);
    throw e;
  }
}
