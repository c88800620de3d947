/*
 * An abstract base for message bars that combine a text field, an emoji button, a send button and
 * an emoji panel. Subclasses assign the view fields in initViews and then call bindListeners,
 * which wires the emoji toggle, sending, the panel callback and long-press. As the panel's
 * SendContentListener, it lets emoji be appended to the text and exposes the current text and
 * cursor. A send passes a byte-limit check and a blank check. It then optionally clears the field,
 * notifies the listener, clears the panel history, runs the subclass hook and finally dismisses
 * the keyboard.
 */
package com.dorvinia.cylavik.views.messageeditor;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiRelativeLayout;

/**
 * 信息编辑基类.
 */
public abstract class BaseMessageEditor extends RelativeLayout implements EmojiRelativeLayout.SendContentListener {

    /**
     * These view fields stay null until a subclass's initViews assigns them. The setters and
     * bindListeners dereference them without checks.
     */
    protected RelativeLayout editLayout;
    /// 表情
    protected TextView emojiButton;
    protected FixBytesEditText editText;
    protected TextView sendButton;
    /**
     * When true, the field and its hint are cleared before onSend is called.
     */
    private boolean clearContentImmediately = true;
    protected EmojiRelativeLayout emojiLayout;
    /**
     * Optional; a send with no listener still clears the field and runs the hooks.
     */
    protected OnSendListener sendListener;

    public BaseMessageEditor(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    protected abstract void initViews();

    public FixBytesEditText getEditTextView() {
        return editText;
    }

    /**
     * 表情开关.
     */
    protected abstract void onEmojiToggle(boolean hasEmoji);

    /**
     * 消息发送后的内部处理.
     */
    protected abstract void onMessageSent();

    /**
     * 点击发送按钮监听.
     */
    public void setOnSendListener(OnSendListener listener) {
        sendListener = listener;
    }

    /**
     * 设置输入的内容监听
     */
    public void setOnEditTextChangeListener(TextWatcher textChangeListener) {
        // A null watcher is ignored. Watchers accumulate, because each call adds one and none is
        // removed.
        if (textChangeListener != null) {
            editText.addTextChangedListener(textChangeListener);
        }
    }

    public void setClearContentImmediateProperty(boolean clearImmidiately) {
        clearContentImmediately = clearImmidiately;
    }

    /**
     * 设置编辑框hint.
     */
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 添加内容到编辑框当前位置.
     */
    @Override
    public void appendEditText(SpannableString s) {
        editText.append(s);
    }

    @Override
    public Editable getEditText() {
        return editText.getText();
    }

    @Override
    public int getSelectionStart(){
        return editText.getSelectionStart();
    }

    /**
     * Must be called after initViews, because every view field is dereferenced here.
     */
    protected void bindListeners() {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Passes the panel's current visibility, and the subclass decides which way to
                // switch.
                onEmojiToggle(emojiLayout.getVisibility() == View.VISIBLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        /// 发送消息点击事件
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);

                // A negative count means the text is over its limit, which leads to the too-long
                // toast and no send.
                if (editText.getLeftWordsCount() >= 0) {
                    CharSequence content = editText.getText();
                    // Whitespace-only text such as three spaces trims to length 0, so nothing is
                    // cleared or sent.
                    if (content.toString().trim().length() <= 0) {
                        ToastUtils.showToast(BaseMessageEditor.this.getContext(), BaseMessageEditor.this.getContext().getString(R.string.input_content_empty));
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    if (clearContentImmediately) {
                        editText.setText("");
                        editText.setHint("");
                    }

                    if (sendListener != null) {///通知发送消息
                        sendListener.onSend(content);
                    }

                    // The panel history is cleared after the listener has received the content.
                    emojiLayout.clearHistory();

                    onMessageSent();

                    SoftKeyboardUtil.dismissSoftKeyboard(editText, false);
                    NBSActionInstrumentation.onClickEventExit();

                } else {
                    ToastUtils.showToast(BaseMessageEditor.this.getContext(), BaseMessageEditor.this.getContext().getString(R.string.input_content_to_long));
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        });

        // Registers this editor so the emoji panel appends to and reads from editText.
        emojiLayout.setChatContentListner(this);

        editText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                NBSActionInstrumentation.onLongClickEventEnter(view, this);
                // A long-press fires the emoji button only while the button and the panel are both
                // visible and the text is non-empty. Returning false lets the default long-press
                // handling, such as selection, still run.
                if (emojiButton.getVisibility() == VISIBLE && emojiLayout.getVisibility() == VISIBLE) {
                    Editable msg = editText.getText();

                    if (msg != null && msg.length() > 0) {
                        emojiButton.performClick();
                    }
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return false;
            }
        });
    }

    protected void setKeyboardVisible(boolean keyboardVisible) {
        if (keyboardVisible) {
            SoftKeyboardUtil.showSoftKeyboard(editText);
        } else {
            SoftKeyboardUtil.dismissSoftKeyboard(editText, false);
        }
    }

    protected void setEmojiVisible(boolean emojiVisible) {

        // A null panel is tolerated, making this a no-op.
        if (emojiLayout != null) {
            if (emojiVisible) {
                emojiLayout.setVisibility(View.VISIBLE);
            } else {
                emojiLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 消息发送的监听接口.
     */
    public interface OnSendListener {
        /**
         * @param content 要发送的消息，类型是CharSequence
         */
        void onSend(CharSequence content);
    }

}
