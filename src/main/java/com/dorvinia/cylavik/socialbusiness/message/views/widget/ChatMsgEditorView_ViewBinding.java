/*
 * Connects a ChatMsgEditorView to its inflated layout: the constructor looks up each view by id in
 * source, casts it to the field's type and stores it on the target. Three of those views (the
 * emoji button, the more button and the record button) also get debounced click listeners, and
 * each one forwards to target.onClick inside click-tracking enter and exit calls. The binding
 * keeps those three views so that unbind can detach their listeners. unbind nulls every field it
 * set and may run only once, because a second call throws.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnezo.store.widget.DTStoreKeyboard;
import com.valnezo.store.widget.DTStoreSendButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalnera.common.views.RecordWaveView;
import com.zalnera.common.views.RecordingButton;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.socialbusiness.R;

public class ChatMsgEditorView_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private ChatMsgEditorView target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewIvEmojiBtn;

  private View viewStvMoreBtn;

  private View viewRecord;

  @UiThread
  public ChatMsgEditorView_ViewBinding(final ChatMsgEditorView target, View source) {
    this.target = target;

    View view;
    target.editorContent = Utils.findRequiredViewAsType(source, R.id.editor_content, "field 'editorContent'", FixBytesBQMMEditView.class);
    target.editorSendBtn = Utils.findRequiredViewAsType(source, R.id.editor_send_btn, "field 'editorSendBtn'", DTStoreSendButton.class);
    target.editorEmojiKeyboard = Utils.findRequiredViewAsType(source, R.id.editor_emoji_keyboard, "field 'editorEmojiKeyboard'", DTStoreKeyboard.class);
    target.editorKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.editor_keyboard_layout, "field 'editorKeyboardLayout'", FrameLayout.class);
    target.editorMoreCircleBtnLayout = Utils.findRequiredViewAsType(source, R.id.editor_more_circle_btn_layout, "field 'editorMoreCircleBtnLayout'", FrameLayout.class);
    // Finding and casting are split because this view both fills a field and receives a click
    // handler, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.iv_editor_emoji_btn, "field 'ivEmojiBtn' and method 'onClick'");
    target.ivEmojiBtn = Utils.castView(view, R.id.iv_editor_emoji_btn, "field 'ivEmojiBtn'", ImageView.class);
    viewIvEmojiBtn = view;
    // The debouncing base class drops repeated clicks that arrive in quick succession, so
    // target.onClick runs only for the first of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the forwarded click so the tracking agent can attribute
        // it to this listener.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The resource id is spelled as it stands in the layout; renaming either side breaks the
    // lookup.
    target.editorMoreBtnNewestCountView = Utils.findRequiredViewAsType(source, R.id.eidtor_more_btn_newest_count_view, "field 'editorMoreBtnNewestCountView'", TextView.class);
    target.moreOptionsView = Utils.findRequiredViewAsType(source, R.id.more_options_view, "field 'moreOptionsView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.stv_editor_more_btn, "field 'stvMoreBtn' and method 'onClick'");
    target.stvMoreBtn = Utils.castView(view, R.id.stv_editor_more_btn, "field 'stvMoreBtn'", ShapeTextView.class);
    viewStvMoreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onClick'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", IconFontTextView.class);
    viewRecord = view;
    // All three listeners call the same target.onClick, which has to tell the buttons apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.recording, "field 'recordButton'", RecordingButton.class);
    target.recordingTips = Utils.findRequiredViewAsType(source, R.id.recording_tips, "field 'recordingTips'", TextView.class);
    target.leftWave = Utils.findRequiredViewAsType(source, R.id.left_wave, "field 'leftWave'", RecordWaveView.class);
    target.rightWave = Utils.findRequiredViewAsType(source, R.id.right_wave, "field 'rightWave'", RecordWaveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMsgEditorView target = this.target;
    // Reading target before clearing it lets the method detect a second call and throw instead of
    // failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editorContent = null;
    target.editorSendBtn = null;
    target.editorEmojiKeyboard = null;
    target.editorKeyboardLayout = null;
    target.editorMoreCircleBtnLayout = null;
    target.ivEmojiBtn = null;
    target.editorMoreBtnNewestCountView = null;
    target.moreOptionsView = null;
    target.stvMoreBtn = null;
    target.record = null;
    target.recordingContainer = null;
    target.recordButton = null;
    target.recordingTips = null;
    target.leftWave = null;
    target.rightWave = null;

    // The anonymous listeners capture target, so removing them stops these views from holding the
    // editor after unbinding.
    viewIvEmojiBtn.setOnClickListener(null);
    viewIvEmojiBtn = null;
    viewStvMoreBtn.setOnClickListener(null);
    viewStvMoreBtn = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
  }
}
