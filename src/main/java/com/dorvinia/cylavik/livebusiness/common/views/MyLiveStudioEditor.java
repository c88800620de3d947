/*
 * Builds a vertical input bar: the inflated layout holds the text field, the emoji button and the
 * send controls, and an emoji panel from the emoji module service is appended below it and kept
 * hidden. The emoji button switches between the panel and the soft keyboard. Tapping or focusing
 * the text field hides the panel. A text watcher enables the send controls only while the field is
 * non-empty, and a send click hands the current text to the OnSendTextListener. The panel state is
 * tracked in emojiLayoutVisible, apart from the view's own visibility, and callers read that flag.
 * attachToListView lets scrolling or touching a list dismiss the panel or the keyboard.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.KeyboardUtil;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.AbstractEmojiRelativeLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.TextViewButton;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * 由输入框、表情按钮、发送按钮和表情面板组合而成的编辑器
 */
public class MyLiveStudioEditor extends LinearLayout {
    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor; emojiLayout has no
     * annotation and is created in initEmojiLayout instead.
     */
    @BindView(R.id.editor_content)
    FixBytesEditText mContentEditText;
    @BindView(R.id.editor_emoji_btn)
    IconFontTextView mBtEmoji;
    AbstractEmojiRelativeLayout emojiLayout;
    @BindView(R.id.editor_send_btn)
    RelativeLayout mRlEditorSend;
    @BindView(R.id.editor_send_btn_text)
    TextViewButton mSendButton;
    @BindView(R.id.editor_send_btn_icon)
    IconFontTextView mSendIconButton;
    private OnEmojiButtonClickListener emojiButtonClickListener;
    private OnSendTextListener sendTextListener;

    public MyLiveStudioEditor(Context context) {
        this(context, null);
    }

    public MyLiveStudioEditor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: bind needs the inflated children, initEmojiLayout uses the bound text
     * field, and initListeners registers on emojiLayout, which is null until initEmojiLayout has
     * run.
     */
    public MyLiveStudioEditor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_mylive_editor, this);
        ButterKnife.bind(this);
        initEmojiLayout();
        initListeners();
    }

    private void initEmojiLayout() {
        MethodTracer.i(70335);
        mContentEditText.setMarginRight(DensityUtils.dpToPx(getContext(), 62.0f));
        mContentEditText.setShowLeftWords(false);
        // The panel comes from the emoji service rather than the layout. It is 240dp tall and
        // starts GONE, and it is added after the inflated children, so in this vertical layout it
        // sits below the input row.
        emojiLayout = ModuleServiceUtil.EmojiModule.emojiService.getEmojiLayout(getContext(),null,
                -1);
        emojiLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(240f)));
        emojiLayout.setVisibility(GONE);
        addView(emojiLayout);
        MethodTracer.o(70335);
    }

    /**
     * A list holds one scroll listener and one touch listener, so calling this replaces any the
     * list already had.
     */
    public void attachToListView(ListView listView) {
        MethodTracer.i(70337);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                MethodTracer.i(99931);
                // Only a finger-driven scroll reacts; fling and idle states are ignored. If the
                // panel is showing it is hidden, otherwise the soft keyboard is hidden.
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (emojiLayout.getVisibility() == VISIBLE) {
                        emojiLayoutVisible = false;
                        emojiLayout.setVisibility(GONE);
                    } else {
                        KeyboardUtil.hideSoftInput(mContentEditText, false);
                    }
                }
                MethodTracer.o(99931);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        listView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                MethodTracer.i(89907);
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtil.hideSoftInput(mContentEditText, false);
                }
                MethodTracer.o(89907);
                // Returning false leaves the touch unconsumed, so the list still scrolls and
                // handles clicks after the keyboard is hidden.
                return false;
            }
        });
        MethodTracer.o(70337);
    }

    private void initListeners() {
        MethodTracer.i(70336);
        mBtEmoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(90765);
                long beginTime = SystemClock.elapsedRealtime();
                // The emoji button toggles. If the panel is visible, it is hidden and the keyboard
                // shown. If it is hidden, the keyboard is hidden and the panel appears 200ms
                // later. The flag changes at once in both branches, so during those 200ms
                // isEmojiLayoutShowing already returns true.
                if (emojiLayout.getVisibility() == VISIBLE) {
                    emojiLayout.setVisibility(GONE);
                    KeyboardUtil.showSoftInput(mContentEditText);
                    emojiLayoutVisible = false;
                } else {
                    KeyboardUtil.hideSoftInput(mContentEditText, false);
                    // 等软键盘收起后再显示表情面板
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(103069);
                            emojiLayout.setVisibility(VISIBLE);
                            MethodTracer.o(103069);
                        }
                    },200);
                    emojiLayoutVisible = true;
                }
                // The external listener runs after the state change and receives mBtEmoji, the
                // same view as v.
                if (emojiButtonClickListener != null) {
                    emojiButtonClickListener.onClick(mBtEmoji);
                }
                com.wbtech.ums.e_2.a(getContext(), "EVENT_LIVE_INPUT_EMOJI");
                // Reports how long this handler took, measured from beginTime.
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime()-beginTime, 0);
                MethodTracer.o(90765);
            }
        });
        // A tap on the field only hides the panel; the keyboard is left to the system.
        mContentEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(106046);
                long beginTime = SystemClock.elapsedRealtime();
                if (emojiLayout.getVisibility() == VISIBLE) {
                    emojiLayout.setVisibility(GONE);
                    emojiLayoutVisible = false;
                }
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime()-beginTime, 0);
                MethodTracer.o(106046);
            }
        });
        // Covers focus that arrives without a click, such as through requestEditorFocus. Losing
        // focus changes nothing.
        mContentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MethodTracer.i(79537);
                if (hasFocus) {
                    if (emojiLayout.getVisibility() == VISIBLE) {
                        emojiLayout.setVisibility(GONE);
                        emojiLayoutVisible = false;
                    }
                }
                MethodTracer.o(79537);
            }
        });

        mContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MethodTracer.i(83660);
                // Send enablement follows the length. Deleting the last character gives a length
                // of 0, which disables both send controls; typing one character enables them
                // again. Until the first change, they keep whatever state they had.
                if (s.length() == 0) {
                    mSendButton.setEnabled(false);
                    mSendIconButton.setEnabled(false);
                } else {
                    mSendButton.setEnabled(true);
                    mSendIconButton.setEnabled(true);
                }
                MethodTracer.o(83660);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Lets the emoji panel edit the field: it reads the cursor position and the field's
        // Editable, or appends a spannable emoji at the end.
        emojiLayout.setChatContentListner(new AbstractEmojiRelativeLayout.SendContentListener() {
            @Override
            public int getSelectionStart() {
                MethodTracer.i(81877);
                int selectionStart = mContentEditText.getSelectionStart();
                MethodTracer.o(81877);
                return selectionStart;
            }

            @Override
            public Editable getEditText() {
                MethodTracer.i(81876);
                Editable text = mContentEditText.getText();
                MethodTracer.o(81876);
                return text;
            }

            @Override
            public void appendEditText(SpannableString content) {
                MethodTracer.i(81878);
                mContentEditText.append(content);
                MethodTracer.o(81878);
            }
        });
        mRlEditorSend.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(89070);
                long beginTime = SystemClock.elapsedRealtime();
                if (null != sendTextListener) {
                    // The field's own Editable is passed, not a copy, and the text is not cleared
                    // here. A listener that keeps it sees later edits.
                    sendTextListener.onSend(mContentEditText.getText());
                }
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime()-beginTime, 0);
                MethodTracer.o(89070);
            }
        });
        MethodTracer.o(70336);
    }

    /**
     * Returns the same field as getEditText.
     */
    public EditText getContentEditText() {
        return mContentEditText;
    }

    /**
     * 是否显示表情
     */
    private boolean emojiLayoutVisible = false;

    /**
     * Reports the flag, not the panel view's visibility; the two differ during the 200ms delay
     * after opening.
     */
    public boolean isEmojiLayoutShowing() {
        return emojiLayoutVisible;
    }

    /**
     * 获取表情是否正在展示状态，并关闭表情输入
     */
    public boolean getEmojiLayoutIsVisibleAndClose() {
        // Returns the flag as it was before closing, but closes only when the view is visible. For
        // example, with the panel visible the first call returns true, hides it and clears the
        // flag; a second call returns false.
        MethodTracer.i(70338);
        boolean oldVisible = emojiLayoutVisible;
        if (emojiLayout.getVisibility() == VISIBLE) {
            emojiLayoutVisible = false;
            emojiLayout.setVisibility(GONE);
        }
        MethodTracer.o(70338);
        return oldVisible;
    }

    public boolean getEmojiLayoutIsVisible() {
        return emojiLayoutVisible;
    }

    public EditText getEditText() {
        return mContentEditText;
    }

    public void setOnEmojiButtonClickListener(OnEmojiButtonClickListener emojiButtonClickListener) {
        this.emojiButtonClickListener = emojiButtonClickListener;
    }

    public void setSendTextListener(OnSendTextListener sendTextListener) {
        this.sendTextListener = sendTextListener;
    }

    /**
     * A null content becomes empty text. With selectEnd, the cursor goes after the last character.
     * Any exception from setSelection is logged and swallowed, so the text stays set.
     */
    public void setText(String content, boolean selectEnd) {
        MethodTracer.i(70339);
        if (content == null) {
            content = "";
        }
        mContentEditText.setText(content);
        if (selectEnd) {
            try {
                mContentEditText.setSelection(content.length());
            } catch (Exception e) {
                Logz.e("AbstractEmojiMsgEditor.setText" + e);
            }
        }
        MethodTracer.o(70339);
    }

    public void appendMention(String userName) {
        MethodTracer.i(70340);
        // For example, "bob" appends "@bob " with a trailing space, and the cursor moves to the
        // end of the whole text, not just the mention.
        mContentEditText.append("@" + userName + " ");
        mContentEditText.setSelection(mContentEditText.getText().length());
        MethodTracer.o(70340);
    }

    public void requestEditorFocus() {
        MethodTracer.i(70341);
        // Gaining focus triggers the focus listener, which hides the emoji panel if it is shown.
        mContentEditText.requestFocus();
        MethodTracer.o(70341);
    }

    public interface OnEmojiButtonClickListener {
        void onClick(View iconFontTextView);
    }

    /**
     * onSend receives the field's live Editable, typed as a CharSequence.
     */
    public interface OnSendTextListener {
        void onSend(CharSequence text);
    }

}
