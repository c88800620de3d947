/*
 * Connects ChatMsgEditorView's fields to the views in its layout and routes clicks on four of
 * those views to the editor's single onClick(View). The constructor finds each view by id, casting
 * where a field needs a concrete type, and keeps the four clickable views in private fields.
 * unbind nulls every editor field, detaches those four listeners and drops the references. The
 * binding is one-shot: after unbind the target is null and a repeat call throws.
 */
package com.zalnera.social.biz.chat.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.common.views.RecordWaveView;
import com.zalnera.common.views.RecordingButton;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class ChatMsgEditorView_ViewBinding implements Unbinder {
    private ChatMsgEditorView target;

    /**
     * These four views are held here only so unbind can remove the click listeners set on them.
     * The chat container has no matching editor field at all.
     */
    private View stvMoreBtnView;
    private View recordView;
    private View coveredRecordLayoutView;
    private View chatContainerView;

    /**
     * The one-argument form searches the editor itself as the root, for when the view has inflated
     * its own layout into itself.
     */
    @UiThread
    public ChatMsgEditorView_ViewBinding(ChatMsgEditorView target) {
        this(target, target);
    }

    @UiThread
    public ChatMsgEditorView_ViewBinding(final ChatMsgEditorView target, View source) {
        this.target = target;

        // Every lookup here is required. A missing id or a wrong view type fails during binding
        // with a message naming the field, so renaming an id in the layout means updating it here
        // too.
        target.editorContent = Utils.findRequiredViewAsType(source, R.id.editor_content, "field 'editorContent'", EditText.class);
        target.editorSendBtn = Utils.findRequiredViewAsType(source, R.id.editor_send_btn, "field 'editorSendBtn'", Button.class);
        target.editorEmojiKeyboard = Utils.findRequiredView(source, R.id.editor_emoji_keyboard, "field 'editorEmojiKeyboard'");
        target.editorKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.editor_keyboard_layout, "field 'editorKeyboardLayout'", FrameLayout.class);
        target.editorMoreCircleBtnLayout = Utils.findRequiredViewAsType(source, R.id.editor_more_circle_btn_layout, "field 'editorMoreCircleBtnLayout'", FrameLayout.class);
        target.editorMoreBtnNewestCountView = Utils.findRequiredViewAsType(source, R.id.eidtor_more_btn_newest_count_view, "field 'editorMoreBtnNewestCountView'", TextView.class);
        target.moreOptionsView = Utils.findRequiredViewAsType(source, R.id.more_options_view, "field 'moreOptionsView'", GridView.class);
        // This view is both a field and a click source, so it is found once untyped and then cast.
        // The description string names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.stv_editor_more_btn, "field 'stvMoreBtn' and method 'onClick'");
        target.stvMoreBtn = Utils.castView(view, R.id.stv_editor_more_btn, "field 'stvMoreBtn'", IconFontTextView.class);
        stvMoreBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                MethodTracer.i(113143);
                // Each listener passes the clicked view through, so onClick must tell the four
                // sources apart by the view or its id.
                target.onClick(p0);
                MethodTracer.o(113143);
            }
        });
        // The local view is reused for each click source. Its value is saved into the matching
        // private field before it is reassigned, so unbind can still reach each one.
        view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onClick'");
        target.record = Utils.castView(view, R.id.record, "field 'record'", IconFontTextView.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                MethodTracer.i(111367);
                target.onClick(p0);
                MethodTracer.o(111367);
            }
        });
        target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
        target.recordButton = Utils.findRequiredViewAsType(source, R.id.recording, "field 'recordButton'", RecordingButton.class);
        target.recordingTips = Utils.findRequiredViewAsType(source, R.id.recording_tips, "field 'recordingTips'", TextView.class);
        target.leftWave = Utils.findRequiredViewAsType(source, R.id.left_wave, "field 'leftWave'", RecordWaveView.class);
        target.rightWave = Utils.findRequiredViewAsType(source, R.id.right_wave, "field 'rightWave'", RecordWaveView.class);
        target.flInput = Utils.findRequiredViewAsType(source, R.id.fl_input, "field 'flInput'", FrameLayout.class);
        target.btnGiftImage = Utils.findRequiredViewAsType(source, R.id.iv_editor_gift_btn, "field 'btnGiftImage'", ImageView.class);
        // The covered record layout is the third click source, and it also fills the
        // mCoveredRecordLayout field.
        view = Utils.findRequiredView(source, R.id.coveredRecordLayout, "field 'mCoveredRecordLayout' and method 'onClick'");
        target.mCoveredRecordLayout = Utils.castView(view, R.id.coveredRecordLayout, "field 'mCoveredRecordLayout'", LinearLayout.class);
        coveredRecordLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                MethodTracer.i(112843);
                target.onClick(p0);
                MethodTracer.o(112843);
            }
        });
        // The chat container is bound only for clicks and fills no editor field, so unbind clears
        // just its listener.
        view = Utils.findRequiredView(source, R.id.chatContainer, "method 'onClick'");
        chatContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                MethodTracer.i(112078);
                target.onClick(p0);
                MethodTracer.o(112078);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(111764);
        ChatMsgEditorView target = this.target;
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(111764);
            throw e;
        }
        // target is cleared before the fields so that the guard above rejects any second call.
        this.target = null;

        target.editorContent = null;
        target.editorSendBtn = null;
        target.editorEmojiKeyboard = null;
        target.editorKeyboardLayout = null;
        target.editorMoreCircleBtnLayout = null;
        target.editorMoreBtnNewestCountView = null;
        target.moreOptionsView = null;
        target.stvMoreBtn = null;
        target.record = null;
        target.recordingContainer = null;
        target.recordButton = null;
        target.recordingTips = null;
        target.leftWave = null;
        target.rightWave = null;
        target.flInput = null;
        target.btnGiftImage = null;
        target.mCoveredRecordLayout = null;

        // The listeners capture the editor, so removing them before dropping the references stops
        // these views from keeping the unbound editor reachable.
        stvMoreBtnView.setOnClickListener(null);
        stvMoreBtnView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        coveredRecordLayoutView.setOnClickListener(null);
        coveredRecordLayoutView = null;
        chatContainerView.setOnClickListener(null);
        chatContainerView = null;

        MethodTracer.o(111764);
    }
}
