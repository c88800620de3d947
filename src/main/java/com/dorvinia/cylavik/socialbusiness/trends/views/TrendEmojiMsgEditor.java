/*
 * Vertical comment bar that inflates a layout holding a byte-limited input, a send button, an
 * emoji toggle and an emoji panel, and switches between the soft keyboard and that panel.
 * emojiShown records whether the panel is meant to be up, and ignoreChanges is raised for each
 * keyboard/panel switch and lowered again by a delayed post. setClickListeners wires the input,
 * send and emoji buttons and gives the panel read and append access to the input's text;
 * bindRecyclerView ties list drags and touches to hiding the panel or keyboard. Hiding the whole
 * editor also hides the panel, and when enabled a bottom player view in the host activity is
 * hidden during switches.
 */
package com.dorvinia.cylavik.socialbusiness.trends.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.utils.KeyboardUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiMsgEditor;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiRelativeLayout;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.trends.managers.TrendSessionState;

public class TrendEmojiMsgEditor extends LinearLayout {

    protected FixBytesEditText editText;
    protected View sendBtn;
    protected TextView emojiBtn;
    protected EmojiRelativeLayout emojiLayout;
    protected View emojiMsgEditorLayout;

    /**
     * True from the emoji toggle opening the panel until a hide path or the toggle clears it;
     * hideEmojiLayout acts only while it is set.
     */
    private boolean emojiShown;
    /**
     * Target panel height in pixels; it stays 0 until setEmojiLayoutHeight is called, which leaves
     * the panel at its laid-out height.
     */
    private int emojiLayoutHeight;
    /**
     * When true and the context is a BaseActivity, panel switches hide the host's bottom player
     * view.
     */
    private boolean hasPlayerView = false;
    /**
     * Raised at the start of each click, focus or emoji switch and cleared 50 or 100 ms later by a
     * posted runnable.
     */
    private boolean ignoreChanges = false;

    public TrendEmojiMsgEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrendEmojiMsgEditor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context, attrs);
    }

    /**
     * Both short constructors chain to the three-argument one with defStyleAttr 0, so initView
     * runs exactly once.
     */
    public TrendEmojiMsgEditor(Context context) {
        this(context, null);
    }

    public TrendEmojiMsgEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Null watchers are ignored; each non-null call adds one more watcher instead of replacing the
     * previous one.
     */
    public void setOnEditTextChangeListener(TextWatcher textWatcher) {
        if (textWatcher != null) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    private void initView(Context context, AttributeSet attr) {
        this.setOrientation(VERTICAL);
        // Inflating with this view as root attaches the children directly, which findViews relies
        // on, so it must come first.
        LayoutInflater.from(context).inflate(R.layout.social_view_trend_emoji_msg_editor, this);
        this.findViews();
        // maxBytes is read as a plain attribute with no namespace and defaults to 420; a view
        // built in code without attributes keeps the edit text's own limit.
        if(attr != null) {
            editText.setMaxBytes(attr.getAttributeIntValue(null,"maxBytes",420));
        }
    }

    private void findViews() {
        emojiMsgEditorLayout = findViewById(R.id.emoji_msg_editor_layout);
        editText = findViewById(R.id.editor_content);
        sendBtn = findViewById(R.id.editor_send_btn);
        emojiBtn = findViewById(R.id.editor_emoji_btn);
        emojiLayout = findViewById(R.id.editor_emoji_layout);

        // 10 dp of right margin, converted to pixels for the screen density.
        editText.setMarginRight(DensityUtils.dpToPx(getContext(), 10f));
        editText.setShowLeftWords(true);
    }

    /**
     * clickListener is called without a null check and must be non-null; sendListener may be null,
     * in which case send only hides the panel.
     */
    public void setClickListeners(final OnClickListener clickListener, final EmojiMsgEditor.OnSendListener sendListener) {
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping the input closes the panel so the keyboard can take its place; the flag
                // is cleared 100 ms later.
                ignoreChanges = true;
                clickListener.onClick(v);
                hideEmojiLayout();
                //延时重置 ignoreChanges 标志
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ignoreChanges = false;
                    }
                }, 100);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (sendListener != null) {
                    // Passes the live Editable, not a copy; the text is not cleared here,
                    // resetEditor does that.
                    sendListener.onSend(editText.getText());
                }
                hideEmojiLayout();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        emojiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Panel up means switch to the keyboard: it is requested at once, the panel is
                // hidden on the next pass of the message queue, and 50 ms later the editor is made
                // visible again before the flag is cleared.
                if (emojiLayout.getVisibility() == VISIBLE) {
                    emojiShown = false;
                    ignoreChanges = true;
                    KeyboardUtils.showSoftKeyboard(editText);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setPlayViewVisible(false);
                            TrendEmojiMsgEditor.this.setVisibility(VISIBLE);
                            emojiLayout.setVisibility(GONE);
                        }
                    });
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setPlayViewVisible(false);
                            TrendEmojiMsgEditor.this.setVisibility(VISIBLE);
                            ignoreChanges = false;
                        }
                    }, 50);
                    setPlayViewVisible(false);
                } else {
                    // Panel down means switch to the panel: the keyboard is hidden first and the
                    // panel appears 50 ms later; adjustEmojiHeight runs in both steps, so a height
                    // set during the delay is still applied.
                    emojiShown = true;
                    ignoreChanges = true;
                    KeyboardUtils.setSoftKeyboardVisible(editText, false);
                    adjustEmojiHeight();
                    setPlayViewVisible(false);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setPlayViewVisible(false);
                            TrendEmojiMsgEditor.this.setVisibility(VISIBLE);
                            adjustEmojiHeight();
                            emojiLayout.setVisibility(VISIBLE);
                            ignoreChanges = false;
                        }
                    }, 50);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Lets the panel read the input's Editable and caret; picked emoji spans are appended at
        // the end of the text, whatever the caret position.
        emojiLayout.setChatContentListner(new EmojiRelativeLayout.SendContentListener() {
            @Override
            public Editable getEditText() {
                return editText.getText();
            }

            @Override
            public int getSelectionStart() {
                return editText.getSelectionStart();
            }

            @Override
            public void appendEditText(SpannableString pic) {
                editText.append(pic);
            }
        });
    }

    public void setEditFocusChangeListener(final OnFocusChangeListener onFocusChangeListener) {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                }
                // Gaining focus hides the panel, with the same 100 ms flag window as a click;
                // losing focus only reaches the caller's listener.
                if (hasFocus) {
                    ignoreChanges = true;
                    hideEmojiLayout();
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ignoreChanges = false;
                        }
                    }, 100);
                }
            }
        });
    }

    public FixBytesEditText getEditText() {
        return editText;
    }

    private String getEditTextContent() {
        String str = editText.toString();
        if (StringUtils.isNullOrEmpty(str)) {
            return null;
        }
        return str;
    }

    /**
     * Null becomes empty text; with setNewText the caret moves to the end, and any exception from
     * setSelection is logged rather than thrown.
     */
    public void setText(String text, boolean setNewText) {
        if (text == null) {
            text = "";
        }
        editText.setText(text);
        if (setNewText) {
            try {
                editText.setSelection(text.length());
            } catch (Exception e) {
                com.dorvinia.cylavik.sdk.platformtools.Logger.e("EmojiMsgEditor.setText" + e);
            }
        }
    }

    public void setHintText(String hintStr) {
        if (hintStr == null) {
            hintStr = "";
        }
        editText.setHint(hintStr);
    }

    /**
     * Takes a color resource id, which is resolved here, not a color value.
     */
    public void setHintColor(int colorId) {
        editText.setHintTextColor(getResources().getColor(colorId));
    }

    public void setShowLeftWordsWhenLessThanZero(boolean b) {
        editText.setShowLeftWordsWhenLessThanZero(b);
    }

    /**
     * A drag start hides the panel or the keyboard, and a touch down hides only the keyboard;
     * onTouch returns false so the list still handles the touch.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideEmojiOrKeyboard();
                }
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.setSoftKeyboardVisible(editText, false);
                }
                return false;
            }
        });
    }

    /**
     * Acts only while emojiShown is set, so a panel made visible without setting the flag is left
     * as it is.
     */
    public void hideEmojiLayout() {
        if (emojiShown) {
            emojiShown = false;
            emojiLayout.setVisibility(GONE);
        }
    }

    /**
     * Hides only one of the two per call: the panel if it is visible, otherwise the keyboard.
     */
    public void hideEmojiOrKeyboard() {
        if (emojiLayout.getVisibility() == VISIBLE) {
            emojiShown = false;
            emojiLayout.setVisibility(GONE);
            refreshEmojiState();
        } else {
            KeyboardUtils.setSoftKeyboardVisible(editText, false);
        }
    }

    public void refreshEmojiState() {
        if (!emojiShown) {}
    }

    /**
     * Sets the reply comment and user ids in the shared session state to 0, then restores the
     * default hint and empties the text; nothing happens while editText is null.
     */
    public void resetEditor() {
        if (editText != null) {
            TrendSessionState.getInstance().setReplyCommentId(0L);
            TrendSessionState.getInstance().setReplyUserId(0L);
            editText.setHint(R.string.trend_editor_hint);
            editText.setText("");
        }
    }

    /**
     * Only the background changes; the button stays clickable and send still fires in both states.
     */
    public void setSendEnabled(boolean enable) {
        if(enable){
            sendBtn.setBackground(getResources().getDrawable(R.drawable.social_bg_live_pp_btn));
        }else{
            sendBtn.setBackground(getResources().getDrawable(R.drawable.social_bg_live_pp_btn_unable));
        }
    }

    /**
     * Stored for later panel openings, and applied right away only if the panel is already
     * visible.
     */
    public void setEmojiLayoutHeight(int height) {
        emojiLayoutHeight = height;
        if (emojiLayout.getVisibility() == VISIBLE) {
            adjustEmojiHeight();
        }
    }

    public void setHasPlayerView(boolean b) {
        hasPlayerView = b;
    }

    /**
     * Only ever enlarges the panel: with 600 stored and a current height of 400 it becomes 600,
     * while 300 stored leaves it untouched.
     */
    private void adjustEmojiHeight() {
        if (emojiLayoutHeight > emojiLayout.getHeight()) {
            ViewGroup.LayoutParams layoutParams = emojiLayout.getLayoutParams();
            layoutParams.height = emojiLayoutHeight;
            emojiLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * No-op unless hasPlayerView is set and the context itself is a BaseActivity; a wrapped
     * context fails the instanceof check and nothing happens.
     */
    private void setPlayViewVisible(boolean visible) {
        if (hasPlayerView
                && getContext() instanceof BaseActivity) {
            BaseActivity host = (BaseActivity) getContext();
            if (visible) {
                host.showBottomPlayerView();
            } else {
                host.hideBottomPlayerView();
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any state other than VISIBLE marks the panel as not shown and hides it.
        if (visibility != VISIBLE) {
            emojiShown = false;
            emojiLayout.setVisibility(GONE);
        }
    }

    /**
     * Turns off the remaining-count display that findViews switched on.
     */
    public void hideLeftWords() {
        editText.setShowLeftWords(false);
    }
}
