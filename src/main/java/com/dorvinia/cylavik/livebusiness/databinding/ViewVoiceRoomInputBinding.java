/*
 * Binds the voice room chat input layout, exposing an edit field and a text view. Like the header
 * binding, it has only inflateInto, which adds the layout to a caller's parent and binds against
 * that parent. The resulting root is therefore the parent, and bind checks the edit field first,
 * then the text view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewVoiceRoomInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editChatInput;

  @NonNull
  public final TextView tvChatInput;

  private ViewVoiceRoomInputBinding(@NonNull View rootView, @NonNull EditText editChatInput,
      @NonNull TextView tvChatInput) {
    this.rootView = rootView;
    this.editChatInput = editChatInput;
    this.tvChatInput = tvChatInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }

  /**
   * Each call adds another copy of the layout's content to parent, and bind then searches all of
   * parent, not only the new content.
   */
  @NonNull
  public static ViewVoiceRoomInputBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(107589);
    // A null parent fails with the message parent before inflating.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(107589);
      throw exception;
    }
    // The return value is not needed, since with a root given inflate returns parent itself.
    inflater.inflate(R.layout.view_voice_room_input, parent);
    ViewVoiceRoomInputBinding binding = bind(parent);
    MethodTracer.o(107589);
    return binding;
  }

  @NonNull
  public static ViewVoiceRoomInputBinding bind(@NonNull View rootView) {
    MethodTracer.i(107590);
    // If the edit field is missing, the message names editChatInput and tvChatInput is never
    // looked up.
    EditText editChatInput = (EditText) rootView.findViewById(R.id.edit_chat_input);
    // Name of the first required view that could not be found
    String id;
    if (editChatInput != null) {
      TextView tvChatInput = (TextView) rootView.findViewById(R.id.tv_chat_input);
      if (tvChatInput != null) {
        ViewVoiceRoomInputBinding binding = new ViewVoiceRoomInputBinding(rootView, editChatInput, tvChatInput);
        MethodTracer.o(107590);
        return binding;
      }

      id = "tvChatInput";
    } else {
      id = "editChatInput";
    }

    // Both ids come from field names, so the message matches what the caller sees on the binding.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(id));
    MethodTracer.o(107590);
    throw exception;
  }
}
