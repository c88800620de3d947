/*
 * Binds the view_chat_msg_editor layout's chat input parts to typed, non-null fields: the chat
 * container, a ViewStub for input content, voice-recording widgets and the emoji and keyboard
 * panels. inflate adds the layout's views into a required parent and calls bind on that parent,
 * which becomes the binding's root. bind looks up the required ids in a fixed order inside a
 * labeled block and casts each match. The first id not found ends the search with a
 * NullPointerException naming it. MethodTracer.i and MethodTracer.o with a shared number bracket
 * inflate and bind on every exit.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.emotion.EmojiPanelLayout;
import com.zalnera.common.views.RecordWaveView;
import com.zalnera.common.views.RecordingButton;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewChatMsgEditorBinding implements ViewBinding {
  /**
   * Holds the view given to bind; after inflate this is the caller's parent, and getRoot returns
   * it untraced as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout chatContainer;

  /**
   * Holds the ViewStub object as found during bind; inflating a ViewStub replaces it in the
   * hierarchy, so this reference never becomes the inflated content.
   */
  @NonNull
  public final ViewStub chatInputContentViewStubNew;

  @NonNull
  public final IconFontTextView coveredRecord;

  @NonNull
  public final LinearLayout coveredRecordLayout;

  @NonNull
  public final EmojiPanelLayout editorEmojiKeyboard;

  @NonNull
  public final FrameLayout editorKeyboardLayout;

  @NonNull
  public final RecordWaveView leftWave;

  @NonNull
  public final RecordingButton recording;

  @NonNull
  public final RelativeLayout recordingContainer;

  @NonNull
  public final TextView recordingTips;

  @NonNull
  public final RecordWaveView rightWave;

  private ViewChatMsgEditorBinding(@NonNull View rootView, @NonNull RelativeLayout chatContainer,
      @NonNull ViewStub chatInputContentViewStubNew, @NonNull IconFontTextView coveredRecord,
      @NonNull LinearLayout coveredRecordLayout, @NonNull EmojiPanelLayout editorEmojiKeyboard,
      @NonNull FrameLayout editorKeyboardLayout, @NonNull RecordWaveView leftWave,
      @NonNull RecordingButton recording, @NonNull RelativeLayout recordingContainer,
      @NonNull TextView recordingTips, @NonNull RecordWaveView rightWave) {
    this.rootView = rootView;
    this.chatContainer = chatContainer;
    this.chatInputContentViewStubNew = chatInputContentViewStubNew;
    this.coveredRecord = coveredRecord;
    this.coveredRecordLayout = coveredRecordLayout;
    this.editorEmojiKeyboard = editorEmojiKeyboard;
    this.editorKeyboardLayout = editorKeyboardLayout;
    this.leftWave = leftWave;
    this.recording = recording;
    this.recordingContainer = recordingContainer;
    this.recordingTips = recordingTips;
    this.rightWave = rightWave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: the layout's views are always added to parent, and the binding's root
   * is parent itself.
   */
  @NonNull
  public static ViewChatMsgEditorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(27703);
    // A null parent throws a NullPointerException with the message parent, after MethodTracer.o,
    // even though the parameter is annotated non-null.
    if (parent == null) {
      NullPointerException nullPointerException=new NullPointerException("parent");
      MethodTracer.o(27703);
      throw nullPointerException;
    }
    inflater.inflate(R.layout.view_chat_msg_editor, parent);
    // Binding parent means the lookups search all of parent's descendants, including views it held
    // before this inflate.
    ViewChatMsgEditorBinding bind = bind(parent);
    MethodTracer.o(27703);
    return bind;
  }

  /**
   * Succeeds only when all 11 ids below exist among rootView's descendants, each with the class
   * its cast expects; a wrong class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ViewChatMsgEditorBinding bind(@NonNull View rootView) {
    MethodTracer.i(27704);
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A break jumps past the constructor call to the error path, so reaching the end of the block
    // means every lookup found its view.
    missingId: {
      id = R.id.chatContainer;
      RelativeLayout chatContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chatInputContentViewStubNew;
      ViewStub chatInputContentViewStubNew = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (chatInputContentViewStubNew == null) {
        break missingId;
      }

      id = R.id.coveredRecord;
      IconFontTextView coveredRecord = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (coveredRecord == null) {
        break missingId;
      }

      id = R.id.coveredRecordLayout;
      LinearLayout coveredRecordLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coveredRecordLayout == null) {
        break missingId;
      }

      // Resource ids written with underscores map to camelCase fields, so editor_emoji_keyboard
      // fills editorEmojiKeyboard.
      id = R.id.editor_emoji_keyboard;
      EmojiPanelLayout editorEmojiKeyboard = (EmojiPanelLayout) ViewBindings.findChildViewById(rootView, id);
      if (editorEmojiKeyboard == null) {
        break missingId;
      }

      id = R.id.editor_keyboard_layout;
      FrameLayout editorKeyboardLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (editorKeyboardLayout == null) {
        break missingId;
      }

      id = R.id.left_wave;
      RecordWaveView leftWave = (RecordWaveView) ViewBindings.findChildViewById(rootView, id);
      if (leftWave == null) {
        break missingId;
      }

      id = R.id.recording;
      RecordingButton recording = (RecordingButton) ViewBindings.findChildViewById(rootView, id);
      if (recording == null) {
        break missingId;
      }

      id = R.id.recording_container;
      RelativeLayout recordingContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordingContainer == null) {
        break missingId;
      }

      id = R.id.recording_tips;
      TextView recordingTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordingTips == null) {
        break missingId;
      }

      id = R.id.right_wave;
      RecordWaveView rightWave = (RecordWaveView) ViewBindings.findChildViewById(rootView, id);
      if (rightWave == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no argument is null.
      ViewChatMsgEditorBinding binding = new ViewChatMsgEditorBinding(rootView, chatContainer,
          chatInputContentViewStubNew, coveredRecord, coveredRecordLayout, editorEmojiKeyboard,
          editorKeyboardLayout, leftWave, recording, recordingContainer, recordingTips,
          rightWave);
      MethodTracer.o(27704);
      return binding;
    }
    // id holds the value of the lookup that failed; for example, a missing right_wave gives a
    // message whose name ends in id/right_wave, the resource name rather than the field name
    // rightWave.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27704);
    throw nullPointerException;
  }
}
