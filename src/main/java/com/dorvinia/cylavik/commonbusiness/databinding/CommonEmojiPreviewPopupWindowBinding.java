/*
 * View binding for an emoji preview popup whose ConstraintLayout root holds an image, a name, move
 * and delete labels, an option row and a divider. Both inflate overloads create a fresh view from
 * common_emoji_preview_popup_window and pass it to bind. bind resolves all six children or throws
 * a NullPointerException naming the first one missing.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.R;

public final class CommonEmojiPreviewPopupWindowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public ConstraintLayout getRootView() {
    return rootView;
  }
  public final View divider;

  public final LinearLayout optionLayout;

  public final ImageView emojiImage;

  public final TextView deleteText;

  public final TextView moveText;

  public final TextView nameText;

  private CommonEmojiPreviewPopupWindowBinding(ConstraintLayout rootView, View divider,
      LinearLayout optionLayout, ImageView emojiImage, TextView deleteText, TextView moveText,
      TextView nameText) {
    this.rootView = rootView;
    this.divider = divider;
    this.optionLayout = optionLayout;
    this.emojiImage = emojiImage;
    this.deleteText = deleteText;
    this.moveText = moveText;
    this.nameText = nameText;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(51767);
    ConstraintLayout constraintLayout = getRootView();
    MethodTracer.o(51767);
    return constraintLayout;
  }

  /**
   * Inflates with no parent and no attachment, which suits content shown in a popup rather than
   * placed inside an existing layout.
   */
  public static CommonEmojiPreviewPopupWindowBinding inflate(LayoutInflater inflater) {
    MethodTracer.i(51764);
    CommonEmojiPreviewPopupWindowBinding bind = inflate(inflater, null, false);
    MethodTracer.o(51764);
    return bind;
  }

  public static CommonEmojiPreviewPopupWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(51765);
    // Inflating with attach false lets parent supply layout params without adding the view; adding
    // is then done explicitly below. With a null parent the root gets no layout params from a
    // parent.
    View root = inflater.inflate(R.layout.common_emoji_preview_popup_window, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    CommonEmojiPreviewPopupWindowBinding bind = bind(root);
    MethodTracer.o(51765);
    return bind;
  }

  public static CommonEmojiPreviewPopupWindowBinding bind(View rootView) {
    MethodTracer.i(51766);
    int id;
    // The six ids are checked in order: line, llEmojiOption, svgaEmoji, tvEmojiDelete,
    // tvEmojiMove, tvEmojiName. If llEmojiOption is missing, the line check has already passed, id
    // now holds llEmojiOption, and the exception names it.
    missingId: {
      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llEmojiOption;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.svgaEmoji;
      ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = R.id.tvEmojiDelete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvEmojiMove;
      TextView moveText = ViewBindings.findChildViewById(rootView, id);
      if (moveText == null) {
        break missingId;
      }

      id = R.id.tvEmojiName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      CommonEmojiPreviewPopupWindowBinding bind = new CommonEmojiPreviewPopupWindowBinding((ConstraintLayout) rootView, divider, optionLayout, emojiImage, deleteText, moveText, nameText);
      MethodTracer.o(51766);
      return bind;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(51766);
    throw exception;
  }
}
