/*
 * A message input bar that pairs a byte-limited edit field with an emoji toggle button, a send
 * button and an EmojiRelativeLayout panel. The panel writes into the field through the
 * SendContentListener methods this class implements. A send click runs in order: notify, check the
 * length and the blank text, optionally clear, hand the trimmed text to OnSendListener, clear the
 * panel's emoji history, then optionally hide the panel and keyboard. The emojiShown flag links
 * the delayed panel show to any hide that comes after it.
 */
package com.dorvinia.cylavik.common.base.views.widget.emoji.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

@NBSInstrumented
public class EmojiMsgEditor extends RelativeLayout implements View.OnClickListener, EmojiRelativeLayout.SendContentListener {
    /**
     * When true, a send empties both the field and its hint before onSend is called.
     */
    private boolean           clearContentImmediately = true;
    /**
     * When true, a successful send hides the emoji panel and dismisses the keyboard.
     */
    private boolean           hideKeyboardWhenSend    = true;
    /**
     * Set true before the delayed show and false by hideEmojiPanel. The delayed runnable rechecks
     * it, so a hide inside the 100 ms window keeps the panel GONE.
     */
    private boolean           emojiShown;
    protected OnSendListener  onSendListener;
    protected FixBytesEditText  editContent;
    protected EmojiRelativeLayout emojiLayout;
    protected TextView        emojiBtn;
    protected TextView        sendBtn;
    protected View.OnClickListener editClickListener;
    protected EmojiEditorClickListener emojiEditorClickListener;
    protected OnSendButtonClickListener onSendButtonClickListener;

    public EmojiMsgEditor(Context context) {
        this(context, null);
    }

    public EmojiMsgEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.color_ffffff);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.common_view_emoji_msg_editor, this);
        findViews();
        if (attrs != null) {
            // The attribute is read with a null namespace, so it is the unprefixed "maxBytes",
            // defaulting to 300. The one-argument constructor passes null attrs, so it never sets
            // a limit here.
            editContent.setMaxBytes(attrs.getAttributeIntValue(null, "maxBytes", 300));
        }
    }

    /**
     * Decides whether a successful send also hides the panel and keyboard.
     */
    public void setHideKeyboaryWhenMsgSend(boolean isHide) {
        hideKeyboardWhenSend = isHide;
    }

    public void setEmojiEditorClickListener(EmojiEditorClickListener listener) {
        emojiEditorClickListener = listener;
    }

    public void setOnSendButtonClickListener(OnSendButtonClickListener listener) {
        onSendButtonClickListener = listener;
    }

    public void setClearContentImmediateProperty(boolean isClear) {
        clearContentImmediately = isClear;
    }

    public boolean getEmojiEditorIsShow() {
        return emojiShown;
    }

    public void clearText() {
        if (editContent != null) {
            editContent.setText("");
        }
    }

    /**
     * Must run after inflate. It registers this view as the click handler for the emoji button,
     * send button and field, and as the panel's content listener.
     */
    private void findViews() {
        emojiBtn = (TextView) findViewById(R.id.editor_emoji_btn);
        this.editContent = (FixBytesEditText) findViewById(R.id.editor_content);
        sendBtn = (TextView) findViewById(R.id.editor_send_btn);
        emojiLayout = (EmojiRelativeLayout) findViewById(R.id.editor_emoji_layout);

        emojiBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        editContent.setOnClickListener(this);
        emojiLayout.setChatContentListner(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // The gate listener applies to all three views: returning false drops the click. Every
        // return path calls onClickEventExit to pair with the enter call.
        if (emojiEditorClickListener != null) {
            if (!emojiEditorClickListener.OnEmojiEditorClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }

        int id = v.getId();
        if (id == R.id.editor_emoji_btn) {
            // Toggles on the panel's real visibility, not on emojiShown. During the 100 ms delay
            // the panel is still GONE, so a second tap calls showEmojiPanel again.
            if (emojiLayout.getVisibility() != View.VISIBLE) {
                showEmojiPanel();
            } else {
                hideEmojiAndKeyboard();
            }
        } else if (id == R.id.editor_send_btn) {
            // Fires before validation, so it is notified even when the send is then rejected.
            if (onSendButtonClickListener != null) {
                onSendButtonClickListener.onSendButtonClick();
            }

            // A negative remaining count means the text is past the byte limit.
            if (editContent.getLeftWordsCount() < 0) {
                ToastUtils.showToast(getContext(), getContext().getString(R.string.input_content_to_long));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            CharSequence contentText = editContent.getText();
            // Whitespace-only text counts as empty and is rejected.
            if (contentText == null || contentText.toString().trim().length() <= 0) {
                ToastUtils.showToast(getContext(), getContext().getString(R.string.input_content_empty));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (clearContentImmediately) {
                editContent.setText("");
                editContent.setHint("");
            }

            if (onSendListener != null) {
                onSendListener.onSend(contentText.toString().trim());
            }

            // Emptying the history stops the panel's delete icon from matching emojis that
            // belonged to text already sent.
            emojiLayout.clearHistory();

            if (hideKeyboardWhenSend) {
                hideEmojiPanel();
                SoftKeyboardUtil.dismissSoftKeyboard(editContent, false);
            }

        } else if (id == R.id.editor_content) {
            // The extra listener runs first, and the panel is always hidden when the field is
            // tapped.
            if (editClickListener != null) {
                editClickListener.onClick(v);
            }
            hideEmojiPanel();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void appendEditText(SpannableString emojiText) {
        // Appends at the end of the text whatever the cursor position.
        editContent.append(emojiText);
    }

    @Override
    public Editable getEditText() {
        return editContent.getText();
    }

    @Override
    public int getSelectionStart() {
        // The panel's delete icon uses this cursor position to decide what to remove.
        return editContent.getSelectionStart();
    }


    /**
     * 显示emojiView
     */
    public void showEmojiPanel() {
        emojiShown = true;
        // The keyboard is dismissed at once and the panel shown 100 ms later, and only if no hide
        // has cleared emojiShown in between.
        SoftKeyboardUtil.dismissSoftKeyboard(editContent, false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (emojiShown) {
                    emojiLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 100);
    }

    /**
     * 隐藏
     */
    public void hideEmojiPanel() {
        emojiShown = false;
        emojiLayout.setVisibility(View.GONE);
    }

    /**
     * Switches from the panel back to typing: hides the panel and requests the keyboard.
     */
    public void hideEmojiAndKeyboard() {
        hideEmojiPanel();

        SoftKeyboardUtil.showSoftKeyboard(editContent);
    }

    public void setOnSendListener(OnSendListener listener) {
        this.onSendListener = listener;
    }

    public void setOnEditTextChangeListener(TextWatcher textWatcher) {
        // Null is ignored. Each call adds another watcher rather than replacing the previous one.
        if (textWatcher != null) {
            editContent.addTextChangedListener(textWatcher);
        }
    }

    public void setEditFocusChangeListener(OnFocusChangeListener listener) {
        editContent.setOnFocusChangeListener(listener);
    }

    /**
     * Called from onClick only when the gate listener allows it, before the panel is hidden.
     */
    public void setEditClickListener(OnClickListener listener) {
        editClickListener = listener;
    }

    public void setHint(String inputMsg) {
        editContent.setHint(inputMsg);
    }

    public void setHintColor(int color) {
        editContent.setHintTextColor(color);
    }

    public void setText(String string, boolean isSelectionEnd) {
        editContent.setText(string);
        // The cursor moves to the end only for non-empty text with the flag set. Any exception
        // from setSelection, such as a position past the stored text, is logged rather than
        // thrown.
        if (!StringUtils.isNullOrEmpty(string) && isSelectionEnd) {
            try {
                editContent.setSelection(string.length());
            } catch (Exception e) {
                Logger.e("EmojiMsgEditor.setText" + e);
            }
        }
    }


    public void setText(CharSequence charSequence, boolean isSelectionEnd) {
        editContent.setText(charSequence);
        // Works like the String overload, with the cursor position taken from the toString length.
        if (!StringUtils.isNullOrEmpty(charSequence.toString()) && isSelectionEnd) {
            try {
                editContent.setSelection(charSequence.toString().length());
            } catch (Exception e) {
                Logger.e("EmojiMsgEditor.setText" + e);
            }
        }
    }

    public FixBytesEditText getEditTextView() {
        return editContent;
    }

    /**
     * Receives the trimmed content as a String.
     */
    public static interface OnSendListener {
        public void onSend(CharSequence editable);
    }

    /**
     * Returning false stops the editor from handling the click.
     */
    public static interface EmojiEditorClickListener {
        public boolean OnEmojiEditorClick();
    }

    public static interface OnSendButtonClickListener {
        public void onSendButtonClick();
    }
}
