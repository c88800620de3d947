/*
 * View binding for live_emoji_item_view: a ConstraintLayout root holding a required emoji
 * ImageView (ivEmoji) and a name TextView (tvName). Both inflate paths end in bind, which resolves
 * the two children by id and throws if either is missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveEmojiItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final TextView nameText;

  /**
   * Parameters keep the layout ids' names, while the fields rename them to emojiImage and
   * nameText.
   */
  private LiveEmojiItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmoji, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.emojiImage = ivEmoji;
    this.nameText = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveEmojiItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(86120);
    // No parent is given here, so the root gets no parent layout params and stays unattached.
    LiveEmojiItemViewBinding binding = inflate(inflater, null, false);
    MethodTracer.o(86120);
    return binding;
  }

  @NonNull
  public static LiveEmojiItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(86121);
    // The parent is used for layout params only; a true attachToParent adds the root by hand and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_emoji_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveEmojiItemViewBinding binding = bind(root);
    MethodTracer.o(86121);
    return binding;
  }

  @NonNull
  public static LiveEmojiItemViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(86122);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so if ivEmoji is found but tvName is not, the break leaves id
    // on tvName and the message names it; tvName is never searched when ivEmoji is missing.
    missingId: {
      id = R.id.ivEmoji;
      ImageView emojiImage = rootView.findViewById(id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      LiveEmojiItemViewBinding output = new LiveEmojiItemViewBinding((ConstraintLayout) rootView, emojiImage, nameText);
      MethodTracer.o(86122);
      return output;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(86122);
    throw exception;
  }
}
