/*
 * A message bar for barrage skins. The constructor inflates its layout, binds the view fields and
 * then wires the click handlers. That order matters, because bindContentClick and bindListeners
 * dereference the fields that initViews assigns. emojiOrSkinShow tracks whether the emoji panel
 * was last asked to show, and it is flipped by the toggle, by sending and by taps on the text
 * field. Taps on the text field send logged-out users to login when the host activity supports
 * that.
 */
package com.dorvinia.cylavik.views.messageeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiRelativeLayout;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * 弹幕消息编辑栏
 */
public class BarrageSkinMsgEditor extends BaseMessageEditor {

    //表情是否显示
    private boolean emojiOrSkinShow;

    private long programId;

    public BarrageSkinMsgEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initViews, because findViewById only finds the children that this
        // inflation adds.
        inflate(context, R.layout.view_barrage_skin_message_editor, this);
        setBackgroundResource(R.color.color_ffffff);
        initViews();
        bindContentClick();
        bindListeners();
        if (attrs != null) {
            // Reads an unprefixed maxBytes attribute by passing a null namespace, and falls back
            // to 300 when it is absent.
            int maxBytes = attrs.getAttributeIntValue(null, "maxBytes", 300);
            editText.setMaxBytes(maxBytes);
        }
    }

    /**
     *获取表情显示状态
     * */
    public boolean getIsEmojiOrSkinShow() {
        // emojiLayout is null only if initViews found no panel; in that case the panel is reported
        // hidden whatever the flag says.
        if (emojiLayout == null) {
            return false;
        }
        return emojiOrSkinShow;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    @Override
    protected void initViews() {
        emojiButton = (TextView) findViewById(R.id.editor_emoji_btn);
        editText = (FixBytesEditText) findViewById(R.id.editor_content);
        sendButton = (TextView) findViewById(R.id.editor_send_btn);
        emojiLayout = (EmojiRelativeLayout) findViewById(R.id.editor_emoji_layout);
        editLayout = (RelativeLayout) findViewById(R.id.emoji_msg_editor_layout);

        // Attaching a listener makes the layout clickable, so taps on its empty area are consumed
        // here and only logged.
        editLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Logger.debug("abc mEditLayout onClick");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onEmojiToggle(boolean emojiLayoutVisible) {
        // The argument is the panel's current visibility. A visible panel is swapped for the
        // keyboard. A hidden panel is shown 100 ms after the keyboard is dismissed, while the flag
        // is set at once.
        if (emojiLayoutVisible) {
            emojiOrSkinShow = false;
            setEmojiVisible(false);
            setKeyboardVisible(true);
        } else {
            setKeyboardVisible(false);

            // 延迟显示表情面板
            emojiOrSkinShow = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setEmojiVisible(true);
                }
            }, 100);

        }
    }

    @Override
    protected void onMessageSent() {
        // The base class dismisses the keyboard after this hook, so only the panel needs hiding
        // here.
        hideEmojiPanel();
    }

    private void hideEmojiPanel() {
        emojiOrSkinShow = false;
        setEmojiVisible(false);
    }

    /**
     * 编辑框内容触摸事件
     */
    private void bindContentClick() {
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Login is offered only when the user is logged out and the context is a
                // NeedLoginOrRegisterActivity. In every other case the tap just closes the emoji
                // panel so the keyboard can take over.
                if (!LoginUserInfoUtil.isLoggedIn()
                        && BarrageSkinMsgEditor.this.getContext() instanceof NeedLoginOrRegisterActivity) {
                    ((NeedLoginOrRegisterActivity) BarrageSkinMsgEditor.this.getContext()).intentForLogin();
                } else {
                    hideEmojiPanel();
                }
                Logger.debug("abc mContentEdit onClick");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
