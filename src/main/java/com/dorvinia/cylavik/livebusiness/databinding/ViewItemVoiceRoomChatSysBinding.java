/*
 * Binds a system-message chat row that has only a text view and no avatar. inflate adds the
 * layout's views into the supplied parent and binds that parent as the root, and bind needs just
 * the one ID.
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

public final class ViewItemVoiceRoomChatSysBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView content;

  private ViewItemVoiceRoomChatSysBinding(@NonNull View rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemVoiceRoomChatSysBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(107772);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(107772);
      throw e;
    }
    // Attaching here makes parent the binding's root, so the caller gets its own container back
    // from getRoot.
    inflater.inflate(R.layout.view_item_voice_room_chat_sys, parent);
    ViewItemVoiceRoomChatSysBinding result = bind(parent);
    MethodTracer.o(107772);
    return result;
  }

  @NonNull
  public static ViewItemVoiceRoomChatSysBinding bind(@NonNull View rootView) {
    MethodTracer.i(107773);
    // With a single required view there is no labeled block. A miss throws directly with the fixed
    // name liveChatContent.
    int id = R.id.live_chat_content;
    TextView content = rootView.findViewById(id);
    if (content == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat("liveChatContent"));
      MethodTracer.o(107773);
      throw e;
    }

    ViewItemVoiceRoomChatSysBinding result = new ViewItemVoiceRoomChatSysBinding(rootView, content);
    MethodTracer.o(107773);
    return result;
  }
}
