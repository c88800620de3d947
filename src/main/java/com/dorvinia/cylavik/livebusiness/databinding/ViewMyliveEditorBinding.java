/*
 * Binds the editor bar layout. inflate attaches the layout's contents to a required parent and
 * binds against that parent. bind resolves six views by ID in field order: a text field, an icon
 * view, a send container with its icon and label, and an outer layout. Success yields a holder
 * whose fields are all non-null, while the first missing view aborts with a NullPointerException
 * carrying its field name. Each method opens and closes with MethodTracer calls sharing one
 * number, and the closing call also runs before every throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.TextViewButton;

public final class ViewMyliveEditorBinding implements ViewBinding {
  /**
   * Returned by getRoot; after inflate it is the parent argument itself, so callers get back the
   * container they supplied rather than a separate root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FixBytesEditText editorContent;

  @NonNull
  public final IconFontTextView editorEmojiBtn;

  @NonNull
  public final RelativeLayout editorSendBtn;

  @NonNull
  public final IconFontTextView editorSendBtnIcon;

  @NonNull
  public final TextViewButton editorSendBtnText;

  @NonNull
  public final RelativeLayout emojiMsgEditorLayout;

  /**
   * Private, so the only way to get an instance is through bind, after all six lookups have
   * succeeded.
   */
  private ViewMyliveEditorBinding(@NonNull View rootView,
      @NonNull FixBytesEditText editorContent, @NonNull IconFontTextView editorEmojiBtn,
      @NonNull RelativeLayout editorSendBtn, @NonNull IconFontTextView editorSendBtnIcon,
      @NonNull TextViewButton editorSendBtnText, @NonNull RelativeLayout emojiMsgEditorLayout) {
    this.rootView = rootView;
    this.editorContent = editorContent;
    this.editorEmojiBtn = editorEmojiBtn;
    this.editorSendBtn = editorSendBtn;
    this.editorSendBtnIcon = editorSendBtnIcon;
    this.editorSendBtnText = editorSendBtnText;
    this.emojiMsgEditorLayout = emojiMsgEditorLayout;
  }

  @NonNull
  public static ViewMyliveEditorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(86513);
    // A null parent is rejected up front with the message "parent", before any inflation happens.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(86513);
      throw nullPointerException;
    }
    // With a non-null root, the two-argument inflate adds the layout's views as children of
    // parent, so the lookups in bind find them beneath parent.
    inflater.inflate(R.layout.view_mylive_editor, parent);
    ViewMyliveEditorBinding bind = bind(parent);
    MethodTracer.o(86513);
    return bind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyliveEditorBinding bind(@NonNull View rootView) {
    MethodTracer.i(86514);
    int id;
    // Name of the first required view that could not be found
    String missingId;
    // Lookups run in field order and stop at the first miss. If editor_send_btn_icon is absent,
    // the three earlier views are found, missingId becomes "editorSendBtnIcon", the last two
    // lookups are skipped, and nothing is constructed.
    missingId: {
      id = R.id.editor_content;
      // findViewById searches the whole subtree under rootView, so a matching ID anywhere below
      // it, not only on a direct child, satisfies the lookup.
      FixBytesEditText editorContent = rootView.findViewById(id);
      if (editorContent == null) {
        missingId = "editorContent";
        break missingId;
      }

      id = R.id.editor_emoji_btn;
      IconFontTextView editorEmojiBtn = rootView.findViewById(id);
      if (editorEmojiBtn == null) {
        missingId = "editorEmojiBtn";
        break missingId;
      }

      id = R.id.editor_send_btn;
      RelativeLayout editorSendBtn = rootView.findViewById(id);
      if (editorSendBtn == null) {
        missingId = "editorSendBtn";
        break missingId;
      }

      id = R.id.editor_send_btn_icon;
      IconFontTextView editorSendBtnIcon = rootView.findViewById(id);
      if (editorSendBtnIcon == null) {
        missingId = "editorSendBtnIcon";
        break missingId;
      }

      id = R.id.editor_send_btn_text;
      TextViewButton editorSendBtnText = rootView.findViewById(id);
      if (editorSendBtnText == null) {
        missingId = "editorSendBtnText";
        break missingId;
      }

      id = R.id.emoji_msg_editor_layout;
      RelativeLayout emojiMsgEditorLayout = rootView.findViewById(id);
      if (emojiMsgEditorLayout == null) {
        missingId = "emojiMsgEditorLayout";
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what lets every public field
      // be @NonNull.
      ViewMyliveEditorBinding binding = new ViewMyliveEditorBinding(rootView, editorContent,
          editorEmojiBtn, editorSendBtn, editorSendBtnIcon, editorSendBtnText,
          emojiMsgEditorLayout);
      MethodTracer.o(86514);
      return binding;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(86514);
    throw nullPointerException;
  }
}
