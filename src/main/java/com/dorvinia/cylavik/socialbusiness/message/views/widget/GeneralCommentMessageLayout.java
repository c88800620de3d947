/*
 * Shows an inline reply box for a comment notification. bindMessage fills a source label and a
 * fixed reply prefix from a GeneralCommentMessage, and show makes the box visible with the
 * keyboard. The editor's send callback strips the prefix and hands the remaining text to an
 * OnMessageSendListener. dismiss saves whatever follows the prefix as a draft keyed by the comment
 * id, and the next bindMessage for that comment restores it behind the prefix. message,
 * replyPrefix and replyType are shared state that bindMessage must set before sending, jumping or
 * dismissing can act on a comment.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.GeneralCommentMessage;
import com.dorvinia.cylavik.common.base.router.navigation.CommentNavigator;
import com.dorvinia.cylavik.common.base.utils.CommentDraftUtils;
import com.dorvinia.cylavik.common.base.utils.KeyboardUtils;
import com.dorvinia.cylavik.common.base.views.widget.emoji.EmojiManager;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiMsgEditor;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.socialbusiness.R;

public class GeneralCommentMessageLayout extends LinearLayout {

    private boolean enabled = true;
    private EmojiMsgEditor editLayout;
    private TextView programNameTv, jumpToTextTv, jumpToTv;
    private GeneralCommentMessage message;
    /**
     * The input must always begin with this text. It is empty when there is no sender or after
     * reset, which turns off both the prefix guard in the text watcher and the stripping in
     * getReplyContent.
     */
    private String replyPrefix;
    private OnMessageSendListener sendListener;
    /**
     * Set to 1, 2 or 3 in bindMessage from the message type, and passed on with both sends and
     * jumps.
     */
    private int replyType;
    /**
     * Dismisses first, then opens the full comment screen 80 ms later. The message field is read
     * again when the delayed runnable runs, not when the click happens.
     */
    private View.OnClickListener jumpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            dismiss();
            if (message != null) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommentNavigator.startGeneralComment(getContext(), message.generalId, true, false, replyType);
                    }
                }, 80);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public GeneralCommentMessageLayout(Context context) {
        this(context, null);
    }

    public GeneralCommentMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Inflates the reply layout into this view, so the findViewById calls below find its
        // children.
        inflate(context, R.layout.popu_comment_notification_reply_view, this);
        programNameTv = findViewById(R.id.program_name_tv);
        jumpToTextTv = findViewById(R.id.jump_to_text_tv);
        jumpToTv = findViewById(R.id.jump_to_tv);
        editLayout = findViewById(R.id.edit_layout);

        editLayout.setClearContentImmediateProperty(false);

        jumpToTv.setOnClickListener(jumpClickListener);
        jumpToTextTv.setOnClickListener(jumpClickListener);

        // Clicks that no child consumes land on the layout itself and close the box, which also
        // saves the draft.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        editLayout.setOnSendListener(new EmojiMsgEditor.OnSendListener() {

            @Override
            public void onSend(CharSequence content) {
                // The content argument is ignored. The text is re-read and stripped of the prefix,
                // and nothing is sent when only the prefix, or nothing at all, is there.
                String realReplyContent = getReplyContent();
                if (StringUtils.isEmpty(realReplyContent)) {
                    return;
                }
                if (sendListener != null && message != null) {
                    sendListener.onSendClick(realReplyContent, message.generalId, message.commentId,replyType);
                }
            }
        });
        editLayout.setOnEditTextChangeListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep the reply prefix at the start of the input
                if (!StringUtils.isEmpty(replyPrefix)) {
                    // If an edit alters any part of the prefix, the whole input is replaced by the
                    // bare prefix and everything typed after it is lost. For example, deleting one
                    // of the two trailing spaces leaves text that no longer starts with the
                    // prefix, so the input resets.
                    String text = getText();
                    if (text == null || !text.startsWith(replyPrefix)) {
                        editLayout.setText(replyPrefix, true);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    /**
     * Binds a message and a listener and rebuilds the input for that message. A null message keeps
     * the previous prefix, label and text. Types other than 1, 2 and 3 keep the replyType and
     * source label from the previous binding.
     */
    public void bindMessage(GeneralCommentMessage message, OnMessageSendListener sendListener) {
        this.message = message;
        this.sendListener = sendListener;
        if (this.message != null) {
            switch (this.message.type) {
                case 1:
                    replyType = 1;
                    if (this.message.program != null) {
                        programNameTv.setText(getResources().getString(R.string.msg_notification_comment_reply_program_from_voice, this.message.program.name));
                    }
                    break;
                case 2:
                    replyType = 2;
                    if (this.message.special != null) {
                        programNameTv.setText(getResources().getString(R.string.msg_notification_comment_reply_program_from_special, this.message.special.title));
                    }
                    break;
                case 3:
                    replyType = 3;
                    if (this.message.playlist != null) {
                        programNameTv.setText(getResources().getString(R.string.msg_notification_comment_reply_program_from_playlist, this.message.playlist.name));
                    }
                    break;
            }
            editLayout.setHint(getResources().getString(R.string.program_comments_hint));

            if (this.message.fromUser != null) {
                // The prefix is the formatted sender name plus two spaces. Its byte length in the
                // platform default charset is passed to the editor's setExtraBytes.
                replyPrefix = String.format(getResources().getString(R.string.program_comments_default_reply_content_1), this.message.fromUser.name);
                replyPrefix = replyPrefix + "  ";
                if (!StringUtils.isEmpty(replyPrefix)) {
                    editLayout.getEditTextView().setExtraBytes(replyPrefix.getBytes().length);
                }
            } else {
                // Without a sender the prefix is cleared and setExtraBytes gets 0.
                replyPrefix = "";
                editLayout.getEditTextView().setExtraBytes(0);
            }

            // dismiss saves the draft without the prefix and under the same commentId and key, so
            // restoring it here prepends the prefix again.
            String cache = CommentDraftUtils.getDraft(this.message.commentId, CommentDraftUtils.getDraftKey(false, true));
            if (StringUtils.isEmpty(cache)) {
                // If fromUser is null, replyPrefix is empty here.
                editLayout.setText(EmojiManager.getInstance().parseEmoji(replyPrefix), true);
            } else {
                editLayout.setText(EmojiManager.getInstance().parseEmoji(replyPrefix + cache), true);
            }
        }
    }

    /**
     * Only makes the box visible and requests the keyboard. The prefix and draft come from an
     * earlier bindMessage.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        KeyboardUtils.showSoftKeyboard(editLayout.getEditTextView());
    }

    /**
     * Returns 0 when nothing is bound.
     */
    public long getCommentId() {
        return message != null ? message.commentId : 0;
    }

    /**
     * Clears the prefix and the typed text but keeps message and listener. A later send therefore
     * still targets the same comment and uses the whole text, with no prefix stripped.
     */
    public void reset() {
        replyPrefix = "";
        if (editLayout != null) {
            editLayout.clearText();
            editLayout.getEditTextView().setExtraBytes(0);
        }
    }

    /**
     * Never returns null: an absent Editable yields an empty string.
     */
    private String getText() {
        Editable editable = editLayout.getEditText();
        String text = "";
        if (editable != null) {
            text = editable.toString();
        }
        return text;
    }

    /**
     * Returns the text after the prefix, or null when that is empty. The whole text is trimmed
     * before cutting. With a 12-character prefix ending in two spaces, an input of just the prefix
     * trims to 10 characters and gives null, while prefix + "hi " gives "hi". Without a prefix,
     * the untrimmed text is returned as it is.
     */
    private String getReplyContent() {
        String text = getText();
        String realReplyContent = text;
        if (!StringUtils.isEmpty(replyPrefix) && !StringUtils.isEmpty(text)) {
            text = text.trim();
            if (text.length() >= replyPrefix.length()) {
                realReplyContent = text.substring(replyPrefix.length());
            } else {
                realReplyContent = null;
            }
        }

        if (!StringUtils.isEmpty(realReplyContent)) {
            return realReplyContent;
        }
        return null;
    }

    /**
     * Acts only while the view is visible and returns whether it did. The stripped reply is saved
     * as the draft, which is null when only the prefix was typed. The view becomes GONE 50 ms
     * after the keyboard and emoji panel are hidden.
     */
    public boolean dismiss() {
        boolean dismiss = false;
        if (getVisibility() == View.VISIBLE) {
            dismiss = true;

            if (message != null) {
                CommentDraftUtils.saveDraft(getReplyContent(), message.commentId, CommentDraftUtils.getDraftKey(false, true));
            }
            KeyboardUtils.hideSoftKeyboard(editLayout.getEditTextView(), true);
            editLayout.hideEmojiPanel();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            }, 50);

            if (sendListener != null) {
                sendListener.onDismissListener();
            }
        }
        return dismiss;
    }

    /**
     * Callbacks from this layout. onDismissListener is called from dismiss, and onSendClick is
     * called from the editor's send action with the stripped reply, both ids and replyType.
     */
    public interface OnMessageSendListener {

        void onDismissListener();

        void onSendClick(String reply, long generalId, long commentId, int replyType);

        void onSendListener(String reply, long generalId, long commentId, boolean isSend);
    }
}
