/*
 * A vertical comment input bar that combines a byte-limited text field, a send button, an emoji
 * toggle and an emoji panel. Hosts attach their callbacks through setOnSendListeners and
 * setEditFocusChangeListener, and can tie the bar to a list with attachToRecyclerView.
 * emojiPanelShown records whether the panel has been asked to open. ignoringTextChanges is raised
 * around every switch between keyboard and panel and is lowered after a post or a 50 to 100 ms
 * delay, and callers can read it through isIgnoringTextChanges. When hasPlayerView is set, each
 * switch also hides the host BaseActivity's bottom player.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import android.annotation.TargetApi;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.managers.TrendSession;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.KeyboardUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiMsgEditor;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiRelativeLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

/**
 * 操作流程
 * 1.显示输入控件
 * 2.隐藏表情面板
 * 3.隐藏键盘。
 * 4.显示表情面板
 * 5.同步高度，当表情面板包含输入框时，考虑高度不一致问题。
 */
public class TrendEmojiMsgEditor extends LinearLayout {
    protected View layout;
    protected FixBytesEditText contentEditText;
    protected View sendButton;
    protected TextView emojiButton;
    protected EmojiRelativeLayout emojiLayout;
    /**
     * Set to true only by the emoji button's open branch. During the 50 ms before the panel
     * appears, the flag is already true while emojiLayout is still GONE, so methods that test the
     * flag and methods that test visibility can disagree.
     */
    private boolean emojiPanelShown;
    /**
     * Minimum height for the emoji panel. It stays 0 until setEmojiLayoutHeight is called, and
     * while it is 0 adjustEmojiLayoutHeight never changes anything.
     */
    private int emojiLayoutHeight;
    /**
     * Gate for setPlayViewVisible. While it is false, switches between panel and keyboard leave
     * the host's bottom player alone.
     */
    private boolean hasPlayerView = false;
    /**
     * True while a keyboard or panel switch is in progress. Every place that raises it also
     * schedules a runnable that lowers it again.
     */
    private boolean ignoringTextChanges = false;

    public TrendEmojiMsgEditor(Context context) {
        this(context, null);
    }

    public TrendEmojiMsgEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendEmojiMsgEditor(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public TrendEmojiMsgEditor(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Adds the watcher instead of replacing earlier ones, so repeated calls stack watchers. A null
     * argument is ignored.
     */
    public void setOnEditTextChangeListener(TextWatcher textChangeListener){
        if (null != textChangeListener){
            contentEditText.addTextChangedListener(textChangeListener);
        }
    }

    /**
     * 信息编辑器视图组织。
     *
     * @param context
     * @param attrs
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_trend_emoji_msg_editor, this);
        findViews();
        // maxBytes is read with no namespace and defaults to 420 when the attribute is absent. A
        // view built in code with null attrs never calls setMaxBytes, so the field keeps its own
        // limit.
        if (null != attrs) {
            contentEditText.setMaxBytes(attrs.getAttributeIntValue(null, "maxBytes", 420));
        }
    }

    private void findViews() {
        layout = findViewById(R.id.emoji_msg_editor_layout);
        contentEditText = (FixBytesEditText) findViewById(R.id.editor_content);
        sendButton = findViewById(R.id.editor_send_btn);
        emojiButton = (TextView) findViewById(R.id.editor_emoji_btn);
        emojiLayout = (EmojiRelativeLayout) findViewById(R.id.editor_emoji_layout);

        // Leaves a 10 dp right margin and turns on the remaining-words counter of
        // FixBytesEditText.
        contentEditText.setMarginRight(DensityUtils.dpToPx(getContext(),10.0F));
        contentEditText.setShowLeftWords(true);
    }

    /**
     * 发送消息。
     *
     * @param onSubmitListener
     */
    public void setOnSendListeners(final View.OnClickListener sendClickListener,
                                   final EmojiMsgEditor.OnSendListener onSubmitListener) {
        // sendClickListener is fired by clicks on the text field, not by the send button, and it
        // is called without a null check. The click closes the panel and flags text changes as
        // ignored for 100 ms.
        contentEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ignoringTextChanges = true;
                sendClickListener.onClick(view);

                hideEmojiPanel();

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ignoringTextChanges = false;
                    }
                }, 100);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Passes the field's current Editable to onSubmitListener, if one was given, and then
        // closes the panel. The text is not cleared here.
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (null != onSubmitListener) {
                    onSubmitListener.onSend(contentEditText.getText());
                }

                hideEmojiPanel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Close branch. The keyboard helper is called first. On the next frame this view
                // is made visible and the panel GONE, and after 50 ms the ignore flag is lowered,
                // so the flag covers the moment the panel disappears.
                if (emojiLayout.getVisibility() == VISIBLE) {//执行隐藏的情况
                    //设置非表情面板打开状态。
                    emojiPanelShown = false;
                    ignoringTextChanges = true;
                    //隐藏键盘。
                    KeyboardUtils.hideKeyboard(contentEditText);
                    //屏蔽输入框内容变化，在动画时间后，开放输入框
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setPlayViewVisible(false);
                            TrendEmojiMsgEditor.this.setVisibility(View.VISIBLE);
                            emojiLayout.setVisibility(View.GONE);
                        }
                    });
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setPlayViewVisible(false);
                            TrendEmojiMsgEditor.this.setVisibility(View.VISIBLE);
                            ignoringTextChanges = false;
                        }
                    }, 50);

                    setPlayViewVisible(false);
                } else {
                    // Open branch. It follows the order in the class comment: flags first,
                    // keyboard hidden, then the panel is shown 50 ms later. The height is adjusted
                    // both now and in the delayed runnable, because emojiLayout's measured height
                    // can change in between.
                    emojiPanelShown = true;
                    ignoringTextChanges = true;
                    KeyboardUtils.hideKeyboard(contentEditText, false);
                    adjustEmojiLayoutHeight();

                    setPlayViewVisible(false);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setPlayViewVisible(false);
                            TrendEmojiMsgEditor.this.setVisibility(View.VISIBLE);
                            adjustEmojiLayoutHeight();
                            emojiLayout.setVisibility(View.VISIBLE);
                            ignoringTextChanges = false;
                        }
                    }, 50);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The emoji panel reads the field's text and cursor start and appends spans through this
        // listener. The panel holds no text of its own.
        emojiLayout.setChatContentListner(new EmojiRelativeLayout.SendContentListener() {
            @Override
            public Editable getEditText() {
                return contentEditText.getText();
            }

            @Override
            public int getSelectionStart() {
                return contentEditText.getSelectionStart();
            }

            @Override
            public void appendEditText(SpannableString spannableString) {
                contentEditText.append(spannableString);
            }
        });
    }


    /**
     * 设置当输入框获取焦点时的事件监听。
     *
     * @param focusChangeListener
     */
    public void setEditFocusChangeListener(final View.OnFocusChangeListener focusChangeListener) {
        // Replaces any earlier focus listener on the field. The caller's listener runs first. On
        // gaining focus the panel closes and text changes are ignored for 100 ms, the same pattern
        // as a click on the field.
        contentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(view, hasFocus);
                }

                if (hasFocus) {
                    ignoringTextChanges = true;
                    hideEmojiPanel();
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ignoringTextChanges = false;
                        }
                    }, 100);

                }
            }
        });
    }

    public FixBytesEditText getEditText() {
        return contentEditText;
    }

    private String getEditTextContent() {
        String content = contentEditText.toString();
        if (StringUtils.isBlank(content)) {
            content = null;
        }
        return content;
    }

    /**
     * A null content is stored as an empty string. With setFocus, the cursor moves to the end (for
     * "hello" the selection becomes 5), and any exception from setSelection is logged instead of
     * thrown.
     */
    public void setContent(String content, boolean setFocus) {
        if (content == null) {
            content = "";
        }

        contentEditText.setText(content);
        if (setFocus) {
            try {
                contentEditText.setSelection(content.length());
            } catch (Exception e) {
                Logger.error("EmojiMsgEditor.setText" + e);
            }
        }
    }

    public void setHintText(String hintText) {
        if (hintText == null) {
            hintText = "";
        }
        contentEditText.setHint(hintText);
    }

    public void setHintColor(int colorResource) {
        contentEditText.setHintTextColor(getResources().getColor(colorResource));
    }

    public void setShowLeftWordsWhenLessThanZero(boolean showLeftWordsWhenNegative) {
        contentEditText.setShowLeftWordsWhenLessThanZero(showLeftWordsWhenNegative);
    }

    /**
     * Starting a drag closes the panel or the keyboard through hideEmojiOrKeyboard, and every
     * touch-down hides the keyboard. The touch listener returns false, so the list still handles
     * the touch, but it replaces any touch listener already set on the list.
     */
    public void attachToRecyclerView(SwipeRecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideEmojiOrKeyboard();
                }
            }
        });

        recyclerView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(contentEditText, false);
                }

                return false;
            }
        });
    }

    /**
     * Tests the flag, not visibility. During the 50 ms open delay this sets the flag to false, but
     * the pending runnable still makes the panel visible afterwards.
     */
    public void hideEmojiPanel() {
        if (emojiPanelShown) {
            emojiPanelShown = false;
            emojiLayout.setVisibility(GONE);
        }

    }

    /**
     * Does exactly one of two things, chosen by the panel's actual visibility: it closes a visible
     * panel, or else it hides the keyboard.
     */
    public void hideEmojiOrKeyboard() {
        if (emojiLayout.getVisibility() == VISIBLE) {
            emojiPanelShown = false;
            emojiLayout.setVisibility(GONE);
            onEmojiPanelClosed();
        } else {
            KeyboardUtils.hideKeyboard(contentEditText, false);
        }

    }

    /**
     * The send button looks enabled only when the text has a non-blank character. For example, "
     * " gives the disabled background. The method also closes an open panel.
     */
    public void refreshSendState() {

        boolean enableBtnSend = !StringUtils.isBlank(contentEditText.getText().toString());

        setSendEnabled(enableBtnSend);

        //关闭表情面板
        if (emojiPanelShown) {
            emojiPanelShown = false;
            emojiLayout.setVisibility(GONE);
        }
    }

    public void onEmojiPanelClosed() {
        if (!emojiPanelShown) {

        }
    }

    /**
     * Besides clearing the reply target in TrendSession, this restores the default hint and
     * empties the field. It does nothing when the field is null.
     */
    public void resetInput() {
        if (contentEditText != null) {
            //设置当前被回复的评论为0
            TrendSession.getInstance().setCurrentTrendId(0L);
            TrendSession.getInstance().setCurrentCommentId(0L);
            //设置输入框文案
            contentEditText.setHint(R.string.trend_editor_hint);
            //清除输入框内容
            contentEditText.setText("");
        }
    }

    /**
     * Only swaps the background drawable. The button stays clickable either way, so the send
     * listener still runs when the button looks disabled.
     */
    public void setSendEnabled(boolean enable){
        if (enable){
            sendButton.setBackground(getResources().getDrawable(R.drawable.bg_live_pp_btn));
        }else {
            sendButton.setBackground(getResources().getDrawable(R.drawable.bg_live_pp_btn_unable));
        }
    }

    public boolean isEmojiPanelShown() {
        return emojiPanelShown;
    }

    /**
     * The new height takes effect at once only if the panel is visible. Otherwise it is applied
     * the next time the emoji button opens the panel.
     */
    public void setEmojiLayoutHeight(int height) {
        this.emojiLayoutHeight = height;
        if (emojiLayout.getVisibility() == VISIBLE) {
            adjustEmojiLayoutHeight();
        }
    }

    public void setHasPlayerView(boolean hasPlayerView) {
        this.hasPlayerView = hasPlayerView;
    }

    /**
     * Only grows the panel. With a stored 600 px and a current height of 500 px, the height
     * becomes 600. With a current 700 px nothing changes. Before the first layout getHeight is 0,
     * so any positive stored height applies.
     */
    private void adjustEmojiLayoutHeight() {

        if (emojiLayoutHeight > emojiLayout.getHeight()) {
            ViewGroup.LayoutParams params = emojiLayout.getLayoutParams();
            params.height = emojiLayoutHeight;
            emojiLayout.setLayoutParams(params);
        }
    }

    /**
     * Does nothing unless hasPlayerView is set and the context is a BaseActivity. Every caller in
     * this class passes false, so here it only ever hides the player.
     */
    private void setPlayViewVisible(boolean visible) {
        if (!hasPlayerView) {
            return;
        }

        Context context = getContext();
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            if (visible) {
                baseActivity.showBottomPlayerView();
            } else {
                baseActivity.hideBottomPlayerView();
            }
        }
    }

    /**
     * Making this view INVISIBLE or GONE also closes the panel and clears the flag. The runnables
     * that set VISIBLE leave the panel as it is.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (View.VISIBLE != visibility) {
            emojiPanelShown = false;
            emojiLayout.setVisibility(GONE);
        }
    }

    public boolean isIgnoringTextChanges() {
        return ignoringTextChanges;
    }
}
