/*
 * Binds ten children of a ConstraintLayout layout into a holder: four IconFontTextView controls, a
 * ConstraintLayout with two images, a FixBytesEditText, a FrameLayout and a PPButton. There is no
 * inflate method here, so callers pass an already inflated root to bind, which looks up the
 * children in a fixed order. The holder is built only when every child is found; otherwise bind
 * throws a NullPointerException with the first missing ID's resource name. getRoot returns the
 * root through getRootLayout.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class SocialLayoutChatInputContentNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final IconFontTextView cameraButton;

  /**
   * Looked up by the ID btn_mall and typed as a ConstraintLayout, not a button view.
   */
  @NonNull
  public final ConstraintLayout mallLayout;

  @NonNull
  public final IconFontTextView picButton;

  /**
   * Looked up by the ID editor_content. The IDs in this layout use underscores while the fields
   * use camel case, so no field name matches its ID.
   */
  @NonNull
  public final FixBytesEditText editorContent;

  @NonNull
  public final PPButton sendButton;

  @NonNull
  public final IconFontTextView emojiPanel;

  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final AppCompatImageView mallIcon;

  @NonNull
  public final AppCompatImageView mallRedPoint;

  @NonNull
  public final IconFontTextView recordButton;

  private SocialLayoutChatInputContentNewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IconFontTextView cameraButton, @NonNull ConstraintLayout mallLayout,
      @NonNull IconFontTextView picButton, @NonNull FixBytesEditText editorContent,
      @NonNull PPButton sendButton, @NonNull IconFontTextView emojiPanel,
      @NonNull FrameLayout inputLayout, @NonNull AppCompatImageView mallIcon,
      @NonNull AppCompatImageView mallRedPoint, @NonNull IconFontTextView recordButton) {
    this.rootLayout = rootLayout;
    this.cameraButton = cameraButton;
    this.mallLayout = mallLayout;
    this.picButton = picButton;
    this.editorContent = editorContent;
    this.sendButton = sendButton;
    this.emojiPanel = emojiPanel;
    this.inputLayout = inputLayout;
    this.mallIcon = mallIcon;
    this.mallRedPoint = mallRedPoint;
    this.recordButton = recordButton;
  }

  /**
   * The view must be the layout's ConstraintLayout root, since it is cast when the holder is
   * built. That happens only after all ten lookups succeed, so a wrong root type surfaces as
   * ClassCastException rather than as the missing-view error.
   */
  @NonNull
  public static SocialLayoutChatInputContentNewBinding bind(@NonNull View view) {
    MethodTracer.i(27569);
    // Views are looked up in order; the first missing one is reported by its resource name.
    int i = 0;
    String missingId;
    no_id: {
      IconFontTextView cameraButton = ViewBindings.findChildViewById(view, R.id.btn_camera);
      if (cameraButton == null) {
        i = R.id.btn_camera;
        break no_id;
      }
      ConstraintLayout mallLayout = ViewBindings.findChildViewById(view, R.id.btn_mall);
      if (mallLayout == null) {
        i = R.id.btn_mall;
        break no_id;
      }
      IconFontTextView picButton = ViewBindings.findChildViewById(view, R.id.btn_pic);
      if (picButton == null) {
        i = R.id.btn_pic;
        break no_id;
      }
      FixBytesEditText editorContent = ViewBindings.findChildViewById(view, R.id.editor_content);
      if (editorContent == null) {
        i = R.id.editor_content;
        break no_id;
      }
      // The lookup's generic result is checked against PPButton at this assignment. A view with
      // this ID of another type throws ClassCastException here instead of returning null.
      PPButton sendButton = ViewBindings.findChildViewById(view, R.id.editor_send_btn);
      if (sendButton == null) {
        i = R.id.editor_send_btn;
        break no_id;
      }
      IconFontTextView emojiPanel = ViewBindings.findChildViewById(view, R.id.emoji_panel);
      if (emojiPanel == null) {
        i = R.id.emoji_panel;
        break no_id;
      }
      FrameLayout inputLayout = ViewBindings.findChildViewById(view, R.id.fl_input);
      if (inputLayout == null) {
        i = R.id.fl_input;
        break no_id;
      }
      AppCompatImageView mallIcon = ViewBindings.findChildViewById(view, R.id.iv_mall_icon);
      if (mallIcon == null) {
        i = R.id.iv_mall_icon;
        break no_id;
      }
      AppCompatImageView mallRedPoint = ViewBindings.findChildViewById(view, R.id.iv_mall_red_point);
      if (mallRedPoint == null) {
        i = R.id.iv_mall_red_point;
        break no_id;
      }
      // Example: if the layout lacks both iv_mall_red_point and record, the message names
      // iv_mall_red_point, the ninth lookup, and record is never searched.
      IconFontTextView recordButton = ViewBindings.findChildViewById(view, R.id.record);
      if (recordButton == null) {
        i = R.id.record;
        break no_id;
      }
      SocialLayoutChatInputContentNewBinding viewBinding = new SocialLayoutChatInputContentNewBinding((ConstraintLayout) view, cameraButton, mallLayout, picButton, editorContent, sendButton, emojiPanel, inputLayout, mallIcon, mallRedPoint, recordButton);
      MethodTracer.o(27569);
      return viewBinding;
    }
    // getResourceName turns the int ID into its full resource name for the message. It throws
    // Resources.NotFoundException itself if the ID is unknown.
    missingId = view.getResources().getResourceName(i);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27569);
    throw e;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(27570);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(27570);
    return root;
  }
}
