/*
 * Chat input bar: an inflated layout with an emoji toggle, a text field with a maxBytes limit, a
 * send button and an EmojiRelativeLayout panel whose picks come back through the
 * SendContentListener methods this class implements. The emojiEditorShown flag records whether the
 * panel should be open; showEmojiPanel hides the keyboard and reveals the panel 100 ms later only
 * if the flag is still set. onClick passes taps on the three views through an optional veto
 * listener, then toggles the panel, sends, or closes the panel. Sending checks length and blank
 * input, may clear the field, hands the trimmed text to sendListener and resets the panel's
 * recent-emoji record.
 */
package com.zalnera.social.biz.emoji.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiMsgEditor;
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiRelativeLayout;
import com.dorvinia.cylavik.lzlogan.Logz;

public class EmojiMsgEditor extends AbstractEmojiMsgEditor implements View.OnClickListener, AbstractEmojiRelativeLayout.SendContentListener {

    protected TextView emojiButton;
    protected FixBytesEditText editText;
    protected TextView sendButton;

    protected EmojiRelativeLayout emojiLayout;

    protected EmojiEditorClickListener emojiEditorClickListener;
    protected OnSendButtonClickListener onSendButtonClickListener;

    protected OnClickListener editClickListener;
    private boolean emojiEditorShown;
    private boolean clearContentImmediately = true;
    private boolean hideKeyboardWhenSend = true;

    /**
     * Passes null attrs, so init skips reading maxBytes from XML.
     */
    public EmojiMsgEditor(Context context) {
        this(context, null);
    }

    private void initViews() {
        MethodTracer.i(27290);
        emojiButton = (TextView) findViewById(R.id.editor_emoji_btn);
        editText = (FixBytesEditText) findViewById(R.id.editor_content);
        sendButton = (TextView) findViewById(R.id.editor_send_btn);
        emojiLayout = (EmojiRelativeLayout) findViewById(R.id.editor_emoji_layout);

        emojiButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        // Makes this editor the panel's SendContentListener, so emoji taps in the panel insert
        // into and delete from editText.
        emojiLayout.setChatContentListner(this);
        MethodTracer.o(27290);
    }

    @Override
    public void setContent(String text, boolean showEditorPanel) {
        MethodTracer.i(27303);
        this.editText.setText(text);
        // The field is set before this check, so empty or null text still replaces the current
        // content; only the cursor move is skipped.
        if (TextUtils.isEmptyOrNull(text)) {
            MethodTracer.o(27303);
            return;
        }
        if (showEditorPanel) {
            // Puts the cursor after the new text; an exception here is only logged, so setContent
            // still returns normally.
            try {
                this.editText.setSelection(text.length());
            } catch (Exception e) {
                Logz.d("AbstractEmojiMsgEditor.setText" + e);
            }
        }
        MethodTracer.o(27303);
    }

    @Override
    public void appendEditText(SpannableString editString) {
        MethodTracer.i(27292);
        editText.append(editString);
        MethodTracer.o(27292);
    }

    public void hideEmojiPanel() {
        MethodTracer.i(27297);
        this.emojiEditorShown = false;
        // 8 is View.GONE, so the hidden panel takes no layout space.
        emojiLayout.setVisibility(8);
        MethodTracer.o(27297);
    }

    /**
     * Unlike hideEmojiPanel, also shows the soft keyboard for editText, switching input from the
     * panel back to typing.
     */
    public void hideEmojiEditor() {
        MethodTracer.i(27298);
        hideEmojiPanel();
        SoftKeyboardUtil.showSoftKeyboard(this.editText);
        MethodTracer.o(27298);
    }

    protected void init(final Context context, AttributeSet attrs) {
        MethodTracer.i(27288);
        // Inflating must come first: initViews looks up children of view_emoji_msg_editor and
        // would fail calling setOnClickListener on null views otherwise.
        inflate(context, R.layout.view_emoji_msg_editor, this);
        initViews();
        if (attrs != null) {
            // maxBytes is read from an attribute with no namespace; when it is absent the limit is
            // 300.
            editText.setMaxBytes(attrs.getAttributeIntValue(null, "maxBytes", 300));
        }
        MethodTracer.o(27288);
    }

    public void showEmojiPanel() {
        MethodTracer.i(27296);
        // The flag is set at once while the panel appears only after the delay, so
        // getEmojiEditorIsShow already reports true during those 100 ms.
        emojiEditorShown = true;
        SoftKeyboardUtil.dismissSoftKeyboard(this.editText, false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(27286);
                // 0 is View.VISIBLE; a hide in the meantime keeps the panel hidden.
                if (emojiEditorShown) {
                    emojiLayout.setVisibility(0);
                }
                MethodTracer.o(27286);
            }
        }, 100);
        MethodTracer.o(27296);
    }

    @Override
    public Editable getEditText() {
        MethodTracer.i(27293);
        Editable text = this.editText.getText();
        MethodTracer.o(27293);
        return text;
    }

    @Override
    public FixBytesEditText getEditTextView() {
        return this.editText;
    }

    @Override
    public boolean getEmojiEditorIsShow() {
        return this.emojiEditorShown;
    }

    @Override
    public int getSelectionStart() {
        MethodTracer.i(27295);
        int start = this.editText.getSelectionStart();
        MethodTracer.o(27295);
        return start;
    }

    @Override
    public void onClick(View v) {
        MethodTracer.i(27291);
        CobraClickReport.startTrace(v);
        // A listener returning false cancels the tap entirely: no toggle, send or edit handling
        // runs, though the click report is still closed.
        if (this.emojiEditorClickListener != null && !this.emojiEditorClickListener.OnEmojiEditorClick()) {
            CobraClickReport.reportSafely(0);
            MethodTracer.o(27291);
            return;
        }
        int i = v.getId();
        if (i == R.id.editor_emoji_btn) {
            // 0 is View.VISIBLE; a hidden or gone panel opens, a visible one closes and the
            // keyboard comes back.
            if (emojiLayout.getVisibility() != 0) {
                showEmojiPanel();
            } else {
                hideEmojiEditor();
            }
        } else if (i == R.id.editor_send_btn) {
            // Notified before any check, so this listener fires even when the message is then
            // rejected as too long or blank.
            if (this.onSendButtonClickListener != null) {
                this.onSendButtonClickListener.onSendButtonClick();
            }
            // A negative remaining count means the input is over its limit; only a toast is shown
            // and the text stays in the field.
            if (editText.getLeftWordsCount() < 0) {
                ShowUtils.showToast(getContext(), getContext().getString(R.string.input_content_to_long));
                CobraClickReport.reportSafely(0);
                MethodTracer.o(27291);
                return;
            }
            CharSequence msg = this.editText.getText();
            // Whitespace-only text counts as empty: three spaces trim to length 0 and give the
            // empty-input toast.
            if (msg == null || msg.toString().trim().length() <= 0) {
                ShowUtils.showToast(getContext(), getContext().getString(R.string.input_content_empty));
                CobraClickReport.reportSafely(0);
                MethodTracer.o(27291);
                return;
            }
            // When set false through setClearContentImmediateProperty, the sent text and the hint
            // both stay in the field.
            if (clearContentImmediately) {
                this.editText.setText("");
                editText.setHint("");
            }
            if (sendListener != null) {
                // Only the trimmed text is passed; the remaining arguments are null, null and 0
                // here.
                sendListener.onSend(msg.toString().trim(), null, null, 0);
            }
            // Forgets the emojis inserted so far, so the panel's delete icon can no longer remove
            // them as whole units and falls back to a key press.
            emojiLayout.clearRecentEmojis();
            // With hideKeyboardWhenSend false, the panel and keyboard stay as they were after
            // sending.
            if (hideKeyboardWhenSend) {
                hideEmojiPanel();
                SoftKeyboardUtil.dismissSoftKeyboard(this.editText, false);
            }
        } else if (i == R.id.editor_content) {
            if (editClickListener != null) {
                editClickListener.onClick(v);
            }
            // Tapping the field closes the panel after the optional edit listener runs; the
            // keyboard is left alone here.
            hideEmojiPanel();
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(27291);
    }

    @Override
    public boolean performDelKeyDown() {
        MethodTracer.i(27294);
        // KeyEvent(0, 67) is an ACTION_DOWN of KEYCODE_DEL, so the field deletes before the cursor
        // as a delete key press would; no ACTION_UP is sent.
        boolean disPatchEventReturn = this.editText.dispatchKeyEvent(new KeyEvent(0, 67));
        MethodTracer.o(27294);
        return disPatchEventReturn;
    }

    @Override
    public void setClearContentImmediateProperty(boolean immediate) {
        this.clearContentImmediately = immediate;
    }

    public void setEditClickListener(OnClickListener listener) {
        editClickListener = listener;
    }

    public void setEditFocusChangeListener(OnFocusChangeListener l) {
        MethodTracer.i(27300);
        editText.setOnFocusChangeListener(l);
        MethodTracer.o(27300);
    }

    public void setEmojiEditorClickListener(EmojiEditorClickListener listener) {
        this.emojiEditorClickListener = listener;
    }

    public void setHideKeyboaryWhenMsgSend(boolean hide) {
        this.hideKeyboardWhenSend = hide;
    }

    @Override
    public void setHint(String hint) {
        MethodTracer.i(27301);
        editText.setHint(hint);
        MethodTracer.o(27301);
    }

    @Override
    public void setHintColor(int color) {
        MethodTracer.i(27302);
        editText.setHintTextColor(color);
        MethodTracer.o(27302);
    }

    public void setOnEditTextChangeListener(TextWatcher watcher) {
        MethodTracer.i(27299);
        // A null watcher is ignored; each call adds another watcher rather than replacing an
        // earlier one.
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
        MethodTracer.o(27299);
    }

    public void setOnSendButtonClickListener(OnSendButtonClickListener onSendButttonClickListener) {
        this.onSendButtonClickListener = onSendButttonClickListener;
    }

    @Override
    public void setOnSendListener(AbstractEmojiMsgEditor.OnSendListener listener) {
        sendListener = listener;
    }

    public EmojiMsgEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.color_ffffff);
        // Both constructors end here, so inflation, view lookup and listener wiring happen once
        // per instance, after the white background is set.
        init(context, attrs);
    }

    public interface EmojiEditorClickListener {
        /**
         * Returning false cancels handling of the current tap in onClick.
         */
        boolean OnEmojiEditorClick();
    }

    public interface OnSendButtonClickListener {
        /**
         * Called on send-button taps that pass the veto, before the message is checked.
         */
        void onSendButtonClick();
    }
}
