/*
 * Builds the chat input bar: a text field with a send button, plus one shared board area below it
 * that shows a sticker keyboard, a voice-recording panel or a grid of extra options. The click
 * handler and the show/hide methods size that area either to the measured keyboard height or to
 * zero. They also switch the window's soft-input mode between pan and resize and report each open
 * or close to a listener. A global-layout listener measures the soft keyboard once to set that
 * height. Sends go out through one listener with the text, an optional code array and a type,
 * while recording callbacks drive the hint text and waves through updateRecordState.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnezo.sdk.constant.DTGender;
import com.valnezo.sdk.model.DTImage;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.visible.messaging.DTStoreSticker;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.valnezo.store.widget.DTStoreSendButton;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalnera.common.views.RecordWaveView;
import com.zalnera.common.views.RecordingButton;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.ChatExtendedFunction;
import com.dorvinia.cylavik.common.base.models.constants.ImageOptions;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.commonbusiness.base.utils.ImVoiceRecorder;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.base.helper.MessageStateHelper;
import com.dorvinia.cylavik.socialbusiness.message.models.bean.LZBQMMGif;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

@NBSInstrumented
public class ChatMsgEditorView extends LinearLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, RecordingButton.OnRecordingDragListener, ImVoiceRecorder.OnVoiceRecordListener {
    /**
     * Last state applied by updateRecordState (0, 1 or 2). Case 1 returns early while it is 2, and
     * onReachBottle can set it back to 1 without touching the UI.
     */
    private int recordState = 0;
    /**
     * Set through setSendBtnEnabled; while it is false the text watcher leaves the send button and
     * the more-button layout untouched.
     */
    private boolean sendEnabled = true;
    /**
     * Only written by setMoreBtnRotation: true when the 45-degree animation starts, false when the
     * button is reset to 0.
     */
    private boolean moreBtnRotated = false;
    /**
     * True from the start of the wave fade-out until its end callback, so repeated state-0 calls
     * don't restart the fade.
     */
    private boolean waveFadingOut = false;

    @BindView(R.id.stv_editor_more_btn)
    ShapeTextView stvMoreBtn;

    @BindView(R.id.ft_editor_more_circle_btn_layout)
    FrameLayout editorMoreCircleBtnLayout;

    @BindView(R.id.iv_editor_more_btn_newest_count)
    TextView editorMoreBtnNewestCountView;

    @BindView(R.id.fixbyteBQIMMEditView)
    FixBytesBQMMEditView editorContent;

    @BindView(R.id.keyboard)
    DTStoreKeyboard editorEmojiKeyboard;

    @BindView(R.id.iv_editor_emoji_btn)
    ImageView ivEmojiBtn;

    @BindView(R.id.btn_editor_send)
    DTStoreSendButton editorSendBtn;

    @BindView(R.id.record)
    IconFontTextView record;

    @BindView(R.id.rl_recording_container)
    RelativeLayout recordingContainer;

    @BindView(R.id.recording_tips)
    TextView recordingTips;

    @BindView(R.id.recording_button)
    RecordingButton recordButton;

    @BindView(R.id.left_wave)
    RecordWaveView leftWave;
    @BindView(R.id.right_wave)
    RecordWaveView rightWave;

    @BindView(R.id.more_options)
    GridView moreOptionsView;

    @BindView(R.id.editor_keyboard_layout)
    FrameLayout editorKeyboardLayout;

    private OnSendBtnClickListener sendBtnClickListener;

    /**
     * Every constructor runs initView after super returns, by which point field initializers such
     * as keyboardHeight and moreOptionsAdapter have already run.
     */
    public ChatMsgEditorView(Context context) {
        super(context);
        initView(context, null);
    }

    public ChatMsgEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public ChatMsgEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChatMsgEditorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, null);
    }

    /**
     * Board height in pixels. initView sets it to 250dp, onGlobalLayout replaces it with the
     * measured soft-keyboard height, and every show method sizes the board to it.
     */
    private int keyboardHeight = 0;

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // Inflates the layout into this view before ButterKnife.bind, since binding looks up the
        // @BindView ids among the inflated children.
        inflate(context, R.layout.view_chat_msg_editor, this);
        ButterKnife.bind(this);
        ValnezoStore.setUserInfo(String.valueOf(SessionManager.getInstance().getSessionUid()), "demoapp", DTGender.MALE, "", "", "", null);
        keyboardHeight = DensityUtils.dpToPx(context, 250.0f);
        editorContent.setRightMargin(DensityUtils.dpToPx(context, 8.0f));
        editorContent.setShowLeftWordsWhenLessThanZero(true);
        // Send starts disabled; the text watcher enables it once there is non-blank text within
        // the limit.
        editorSendBtn.setEnabled(false);
        editorSendBtn.addOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != sendBtnClickListener) {
                    // Plain text goes out with null codes and a null type, unlike sticker and gif
                    // sends.
                    sendBtnClickListener.onSendBtnClick(editorContent.getText().toString(), null, null);
                }
                // Cleared even when no listener is set; this fires the text watcher, which
                // disables the send button and shows the more button again.
                editorContent.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        editorContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Waits 150 ms, then closes every board so the soft keyboard brought up by the tap
                // has the space. On a panel that isn't visible, each hide call only resets the
                // more button and zeroes the board height.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                        hideRecordBoard();
                        hideMoreBoard();
                    }
                }, 150);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        editorContent.addTextChangedListener(new TextWatcher() {
            // Text length before the latest change, used to toast only when the text grows past
            // the limit.
            int lastLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (sendEnabled) {
                    // Send is offered only for non-blank text with a non-negative remaining count;
                    // for example, three spaces trim to length 0 and keep the more button showing.
                    if (s.toString().trim().length() > 0 && editorContent.getLeftWordsCount() >= 0) {
                        editorSendBtn.setEnabled(true);
                        editorSendBtn.setVisibility(VISIBLE);
                        editorMoreCircleBtnLayout.setVisibility(INVISIBLE);
                    } else {
                        editorSendBtn.setEnabled(false);
                        editorSendBtn.setVisibility(INVISIBLE);
                        editorMoreCircleBtnLayout.setVisibility(VISIBLE);

                        // Toasts only when the text got longer and is now over the limit. Going
                        // from 10 to 11 characters with a left count of -1 shows it, while
                        // deleting from 12 back to 11 does not.
                        if (lastLength < s.length() && editorContent.getLeftWordsCount() < 0) {
                            ToastUtils.showToast(getContext(), getContext().getString(R.string.almost_input_how_much_words, editorContent.getMaxWordsCount()));
                        }
                    }
                }

                // Updated even when sendEnabled is false, so growth is always measured from the
                // last actual text.
                lastLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Four equal columns of a quarter screen width each; getView gives cells half the board
        // height, so two rows fill the board.
        moreOptionsView.setNumColumns(4);
        moreOptionsView.setColumnWidth(DensityUtils.getScreenWidth(context) / 4);
        moreOptionsView.setAdapter(moreOptionsAdapter);

        // Registers this view first; setRecordDragListener adds further listeners beside it.
        recordButton.addRecordingDragListener(this);

    }

    /**
     * Starts keyboard measuring via onGlobalLayout. Only when MessageStateHelper.valnezoEnabled
     * does it point the sticker store at this editor's keyboard and text field and show the emoji
     * button.
     */
    public void bindActivity(Activity activity) {
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        if (MessageStateHelper.valnezoEnabled) {
            ValnezoStore.setKeyboard(editorEmojiKeyboard);
            ValnezoStore.setEditText(editorContent);
            ValnezoStore.setupSearchPopupAboveView(this, editorContent);
            ValnezoStore.setSendMessageListener(new DTStoreSendMessageListener() {
                @Override
                public void onSendSticker(DTStoreSticker dtStoreSticker) {
                    // Sticker sends carry the bracketed sticker text, a one-entry code array and
                    // the type "facetype".
                    JSONArray msgCodes = buildFaceCodes(dtStoreSticker.code, dtStoreSticker.text);
                    String msgString = wrapWithBrackets(dtStoreSticker.text);
                    String msgType = "facetype";
                    sendFaceMessage(msgString, msgCodes, msgType);
                }

                @Override
                public void onSendDTImage(DTImage dtImage) {
                    LZBQMMGif gifMessage = LZBQMMGif.copyFrom(dtImage);
                    Gson gson = new Gson();
                    String gifJson = NBSGsonInstrumentation.toJson(gson, gifMessage);
                    Logger.debug("ChatMsgEditorView onSendBQMMGif, gifMessage:%s", gifJson);
                    // The gif goes out as the JSON of an LZBQMMGif copy with type "7". The emoji
                    // board is then closed without notifying the board listener, and the soft
                    // keyboard is hidden.
                    sendGifMessage(gifJson);
                    hideKeyboardBoard(false);
                    hideSoftInput();
                }
            });
            ivEmojiBtn.setVisibility(VISIBLE);
        } else {
            ivEmojiBtn.setVisibility(GONE);
        }
    }

    private void sendGifMessage(String msgString) {
        Logger.info("ChatMsgEditorView sendGifMsg msgString = %s", msgString);
        if (null != sendBtnClickListener) {
            sendBtnClickListener.onSendBtnClick(msgString, null, String.valueOf(7));
        }
    }

    private void sendFaceMessage(String msgString, JSONArray msgCodes, String msgType) {
        Logger.info("ChatMsgEditorView sendFaceText msgString = %s, msgCodes = %s, msgType = %s", msgString, msgCodes, msgType);
        if (null != sendBtnClickListener) {
            sendBtnClickListener.onSendBtnClick(msgString, msgCodes, msgType);
        }
    }

    /**
     * Shows the badge on the more button if at least one option is flagged new; an empty list
     * leaves it hidden.
     */
    public void refreshNewestCount() {
        boolean needShowNewestTip = false;
        if (!moreOptions.isEmpty()) {
            for (MoreOption moreOption : moreOptions) {
                if (moreOption.function.isNewTimestamp) {
                    needShowNewestTip = true;
                }
            }
        }

        if (needShowNewestTip) {
            editorMoreBtnNewestCountView.setVisibility(VISIBLE);
        } else {
            editorMoreBtnNewestCountView.setVisibility(GONE);
        }
    }

    /**
     * Pairs with bindActivity and removes the layout listener in case onGlobalLayout has not
     * already removed it after measuring.
     */
    public void unbindActivity(Activity activity) {
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Releases the sticker store globally, also when it was never set up because valnezo was
        // disabled.
        ValnezoStore.destroy();
    }

    private OnMoreOptionItemClickListener moreOptionItemClickListener;

    public void setRecordDragListener(RecordingButton.OnRecordingDragListener onRecordingDragListener) {
        recordButton.addRecordingDragListener(onRecordingDragListener);
    }

    public RecordingButton getRecordButton() {
        return recordButton;
    }

    @Override
    public void onGlobalLayout() {
        // Measures only when the context is an Activity, since it needs that window's decor view
        // and display.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            Rect r = new Rect();
            View v = activity.getWindow().getDecorView();
            //获取窗口可视窗口
            v.getWindowVisibleDisplayFrame(r);
            //获取content的高度
            int contentHeight = activity.getWindow().getDecorView().getRootView().getHeight();
            //计算窗口与窗口的差距，也就是底部高度
            int diff = contentHeight - r.bottom;

            Point screenSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
            // The part of the root height that the display size leaves out, such as a navigation
            // bar; subtracting it from diff leaves only the soft keyboard.
            int screenHeightDiff = contentHeight - screenSize.y;

            //虚拟键盘高度小于软键盘，也就是获取了软键盘高度的记录
            if (diff > screenHeightDiff) {
                // For example, a root of 2000 px, a visible bottom of 1200 and a display height of
                // 1880 give diff 800 and screenHeightDiff 120, so keyboardHeight becomes 680.
                // Without a soft keyboard, diff equals screenHeightDiff and nothing changes.
                keyboardHeight = diff - screenHeightDiff;
                // Removed after the first measurement, so the height is taken once per
                // bindActivity. The boards are then closed so they reopen at the new height.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                hideKeyboard();
                hideRecordBoard();
            }
        }
    }

    /**
     * Passes current and total of 0, which case 1 treats as no progress yet and answers with the
     * swipe-cancel hint.
     */
    public void setRecordState(int state) {
        updateRecordState(state, 0, 0);
    }

    public void updateRecordState(int state, int current, int total) {
        switch (state) {
            case 0:
                // Skips a fade that is already running; the progress and hint are reset either
                // way.
                if (!waveFadingOut) {
                    leftWave.clearAnimation();
                    rightWave.clearAnimation();

                    // One animation instance runs on both waves, and its end callback hides both
                    // and clears waveFadingOut.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(300);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            leftWave.setVisibility(GONE);
                            rightWave.setVisibility(GONE);
                            waveFadingOut = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    waveFadingOut = true;
                    leftWave.startAnimation(alphaAnimation);
                    rightWave.startAnimation(alphaAnimation);
                }
                recordButton.setProgress(0);
                recordingTips.setText(getResources().getString(R.string.record_press_hint));
                recordingTips.setTextColor(getResources().getColor(R.color.color_000000_30));
                break;
            case 1:
                // Once state 2 is reached, progress ticks neither replace the release hint nor
                // move recordState back.
                if (recordState == 2) {
                    return;
                }

                // Fades the waves in only when both are hidden, so repeated progress ticks don't
                // restart the fade-in.
                if (leftWave.getVisibility() == GONE && rightWave.getVisibility() == GONE) {
                    leftWave.setVisibility(VISIBLE);
                    rightWave.setVisibility(VISIBLE);

                    leftWave.clearAnimation();
                    rightWave.clearAnimation();

                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(300);
                    waveFadingOut = false;

                    leftWave.startAnimation(alphaAnimation);
                    rightWave.startAnimation(alphaAnimation);
                }

                if (current == 0 && total == 0) {
                    recordingTips.setTextColor(getResources().getColor(R.color.color_000000_30));
                    recordingTips.setText(getResources().getString(R.string.record_swipe_cancel_hint));
                } else {
                    // Shows a countdown in the last five units. A total of 60 with current 56
                    // gives timeLeft 4 and the time-left text, while current 40 gives 20 and the
                    // swipe-cancel hint.
                    final int timeLeft = total - current;
                    if (timeLeft <= 5) {
                        recordingTips.setTextColor(getResources().getColor(R.color.color_000000_30));
                        recordingTips.setText(String.format(getResources().getString(R.string.recording_time_left), timeLeft));
                    } else {
                        recordingTips.setTextColor(getResources().getColor(R.color.color_000000_30));
                        recordingTips.setText(getResources().getString(R.string.record_swipe_cancel_hint));
                    }
                }
                break;
            case 2:
                recordingTips.setText(getResources().getString(R.string.record_release_hint));
                recordingTips.setTextColor(getResources().getColor(R.color.color_B3FF7357));
                break;
        }
        // Stored after every case except the early return in case 1.
        recordState = state;
    }

    /**
     * Grid adapter over moreOptions, reading the list directly; item ids are the function ids.
     */
    class MoreOptionsAdapter extends BaseAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled cells carry their holder in the tag set by the ViewHolder constructor.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflate(getContext(), R.layout.view_chat_editor_more_option, null);
                viewHolder = new ViewHolder(convertView);
                // Minimum height is half of keyboardHeight as it is at inflation time. Cells
                // inflated before onGlobalLayout measured the keyboard keep half of the 250dp
                // value.
                convertView.setMinimumHeight(keyboardHeight / 2);
            }
            MoreOption option = getOptionItem(position);
            viewHolder.bindItem(option);
            // The holder is the cell's click listener, so a tap acts on whichever option the cell
            // was last bound to.
            convertView.setOnClickListener(viewHolder);
            return convertView;
        }

        @NBSInstrumented
        class ViewHolder implements View.OnClickListener {

            @BindView(R.id.option_img)
            ImageView optionImg;
            @BindView(R.id.option_img_local)
            ImageView optionImgLocal;
            @BindView(R.id.option_title)
            TextView optionTitle;
            @BindView(R.id.option_newest_count_view)
            TextView optionNewestCountView;
            MoreOption item;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }

            /**
             * Also stores itself on the option, so the option points at the cell that last
             * displayed it.
             */
            void bindItem(MoreOption item) {
                this.item = item;
                item.viewHolder = this;
                if (item.function != null) {
                    if (!StringUtils.isNullOrEmpty(item.function.iconUrl)) {
                        optionImg.setVisibility(VISIBLE);
                        optionImgLocal.setVisibility(GONE);
                        LZImageLoader.getInstance().displayImage(item.function.iconUrl, optionImg,
                                ImageOptions.iconOptions);
                    }

                    // When an option has both an icon URL and a local resource, this branch runs
                    // second and its visibility settings win.
                    if (item.function.localIconRes >= 0) {
                        optionImgLocal.setVisibility(VISIBLE);
                        optionImg.setVisibility(GONE);
                        Drawable icon = ContextCompat.getDrawable(getContext(), item.function.localIconRes);
                        optionImgLocal.setImageDrawable(icon);
                    }
                    optionTitle.setText(item.function.title);
                    if (item.function.isNewTimestamp) {
                        optionNewestCountView.setVisibility(VISIBLE);
                    } else {
                        optionNewestCountView.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clicks before any bind, or with no listener set, do nothing.
                if (moreOptionItemClickListener != null && item != null) {
                    Logger.info("ChatMsgEditorView click MoreOptionItem [%d, %s]", item.function.id, item.function.title);
                    moreOptionItemClickListener.onMoreOptionItemClick(item);

                    // Clearing the flag is saved through the storage singleton so it persists, and
                    // the cell's dot is hidden without rebinding.
                    if (item.function.isNewTimestamp) {
                        item.function.isNewTimestamp = false;
                        com.dorvinia.cylavik.socialbusiness.message.models.db.ChatExtendedFunctionStorage.getInstance().update(item.function);
                        optionNewestCountView.setVisibility(GONE);
                        // clear new timeStamp for optionId & redraw content
                        refreshNewestCount();
                    }

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }

        @Override
        public long getItemId(int position) {
            MoreOption item = getOptionItem(position);
            // Relies on every stored option having a function, which addOption ensures.
            return item.function.id;
        }

        @Override
        public int getCount() {
            return moreOptions.size();
        }

        public MoreOption getOptionItem(int position) {
            return moreOptions.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getOptionItem(position);
        }

    }

    /**
     * Holds no null option or function and at most one option per function id, because addOption
     * replaces duplicates.
     */
    private List<MoreOption> moreOptions = new ArrayList<>();
    /**
     * Initialized before any constructor body runs, so initView can attach it to the grid.
     */
    private MoreOptionsAdapter moreOptionsAdapter = new MoreOptionsAdapter();

    public boolean isKeyboardExpanded() {
        // The board counts as open when its height exceeds 10 px; hide methods set it to 0 and
        // show methods to keyboardHeight.
        return editorKeyboardLayout.getLayoutParams().height > 10;
    }

    public void hideKeyboard() {
        hideKeyboardBoard(true);
    }

    /**
     * notify false closes the emoji board without telling the expand listener. The board height is
     * zeroed and the more button reset even if the emoji keyboard was already hidden.
     */
    public void hideKeyboardBoard(boolean notify) {
        if (editorEmojiKeyboard.getVisibility() == VISIBLE) {
            // While a board is open the window pans for the soft keyboard; once the board closes,
            // the window resizes again.
            if (getContext() instanceof Activity) {
                ((Activity)getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            editorEmojiKeyboard.setVisibility(INVISIBLE);
            if (notify) notifyExpandBoardShow(false);
        }

        setMoreBtnRotation(true);

        editorKeyboardLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void showEmojiBoard() {
        setMoreBtnRotation(true);

        // Show methods make only their own panel visible; onClick hides the other two.
        editorKeyboardLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, keyboardHeight));
        if (getContext() instanceof Activity) {
            ((Activity)getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        editorEmojiKeyboard.setVisibility(VISIBLE);
        notifyExpandBoardShow(true);
    }

    public void showRecordBoard() {
        setMoreBtnRotation(true);

        editorKeyboardLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, keyboardHeight));
        if (getContext() instanceof Activity) {
            ((Activity)getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        recordingContainer.setVisibility(VISIBLE);
        notifyExpandBoardShow(true);
    }

    public void hideRecordBoard() {
        if (recordingContainer.getVisibility() == VISIBLE) {
            if (getContext() instanceof Activity) {
                ((Activity)getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            recordingContainer.setVisibility(INVISIBLE);
            notifyExpandBoardShow(false);
        }

        setMoreBtnRotation(true);
        editorKeyboardLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void hideMoreBoard() {
        if (moreOptionsView.getVisibility() == VISIBLE) {
            // Unlike the other hide methods, this one resets the more button only when the grid
            // was visible.
            setMoreBtnRotation(true);
            if (getContext() instanceof Activity) {
                ((Activity)getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            moreOptionsView.setVisibility(INVISIBLE);
            notifyExpandBoardShow(false);
        }
        editorKeyboardLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void showMoreBoard() {
        setMoreBtnRotation(false);

        editorKeyboardLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, keyboardHeight));

        if (getContext() instanceof Activity) {
            ((Activity)getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        moreOptionsView.setVisibility(VISIBLE);
        notifyExpandBoardShow(true);
    }

    public void hideSoftInput() {
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editorContent.getWindowToken(), 0);
    }

    /**
     * Focuses the text field first, because the input method shows for the focused view;
     * SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
     */
    public void showSoftInput2() {
        editorContent.requestFocus();
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editorContent, InputMethodManager.SHOW_FORCED);
    }

    @Override
    @OnClick({R.id.iv_editor_emoji_btn, R.id.stv_editor_more_btn, R.id.record})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // All three buttons follow one pattern. With the board closed, a button opens its panel
        // and hides the soft keyboard; with another panel showing, it swaps panels in place. With
        // its own panel showing, it brings up the soft keyboard and closes the board 150 ms later.
        switch (v.getId()) {
            case R.id.iv_editor_emoji_btn:
                if (!isKeyboardExpanded()) {
                    /*
                     * 显示表情区
                     */
                    showEmojiBoard();

                    moreOptionsView.setVisibility(INVISIBLE);
                    recordingContainer.setVisibility(INVISIBLE);

                    hideSoftInput();
                } else {
                    setMoreBtnRotation(true);

                    moreOptionsView.setVisibility(INVISIBLE);
                    recordingContainer.setVisibility(INVISIBLE);

                    // Switching panels inside an open board keeps its height and sends no board
                    // notification.
                    if (editorEmojiKeyboard.getVisibility() != VISIBLE) {
                        editorEmojiKeyboard.setVisibility(VISIBLE);
                    } else {
                        showSoftInput2();

                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideKeyboard();
                            }
                        }, 150);
                    }
                }
                break;
            case R.id.stv_editor_more_btn:
                if (!isKeyboardExpanded()) {
                    /*
                     * 显示更多区域
                     */
                    showMoreBoard();

                    editorEmojiKeyboard.setVisibility(INVISIBLE);
                    recordingContainer.setVisibility(INVISIBLE);

                    hideSoftInput();
                } else {
                    editorEmojiKeyboard.setVisibility(INVISIBLE);
                    recordingContainer.setVisibility(INVISIBLE);

                    if (moreOptionsView.getVisibility() != VISIBLE) {
                        moreOptionsView.setVisibility(VISIBLE);

                        // The plus turns to 45 degrees because the grid has taken over the open
                        // board.
                        setMoreBtnRotation(false);
                    } else {
                        showSoftInput2();

                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideMoreBoard();
                            }
                        }, 150);
                    }
                }
                break;
            case R.id.record:
                if (!isKeyboardExpanded()) {
                    /*
                     * 显示录音区域
                     */
                    showRecordBoard();

                    editorEmojiKeyboard.setVisibility(INVISIBLE);
                    moreOptionsView.setVisibility(INVISIBLE);

                    hideSoftInput();
                } else {
                    setMoreBtnRotation(true);

                    editorEmojiKeyboard.setVisibility(INVISIBLE);
                    moreOptionsView.setVisibility(INVISIBLE);

                    if (recordingContainer.getVisibility() != VISIBLE) {
                        recordingContainer.setVisibility(VISIBLE);
                    } else {
                        showSoftInput2();

                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideRecordBoard();
                            }
                        }, 150);
                    }
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * hidden true snaps the button to 0 degrees; false animates it from 0 to 45 over 300 ms,
     * starting from 0 even if it was already turned.
     */
    private void setMoreBtnRotation(boolean hidden) {
        if (hidden) {
            moreBtnRotated = false;
            stvMoreBtn.setRotation(0f);
        } else {
            moreBtnRotated = true;
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(stvMoreBtn, "rotation", 0f, 45f);
            fadeAnim.setDuration(300);
            fadeAnim.start();
        }
    }

    public void setOnSendBtnClick(OnSendBtnClickListener listener) {
        sendBtnClickListener = listener;
    }

    public void setOnMoreOptionItemClickListener(OnMoreOptionItemClickListener listener) {
        moreOptionItemClickListener = listener;
    }

    public void setMaxBytes(int maxBytes) {
        editorContent.setMaxBytes(maxBytes);
    }

    /**
     * Touches the button only when the current text could be sent. Disabling leaves the button
     * visible, and with sendEnabled true again the text watcher decides on the next edit.
     */
    public void setSendBtnEnabled(boolean enabled) {
        sendEnabled = enabled;
        if (editorContent.getText().toString().trim().length() > 0 && editorContent.getLeftWordsCount() >= 0) {
            editorSendBtn.setEnabled(enabled);
            if (enabled) {
                editorSendBtn.setVisibility(VISIBLE);
                editorMoreCircleBtnLayout.setVisibility(INVISIBLE);
            }
        }
    }

    public EditText getEditText() {
        return editorContent;
    }

    /**
     * Matches by function id rather than identity, so a re-added option with the same id is found.
     */
    private int indexOfOption(MoreOption moreOption) {
        for (int i = 0; i < moreOptions.size(); i++) {
            if (moreOptions.get(i).function.id == moreOption.function.id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Notifies the grid and refreshes the badge once, after all additions.
     */
    public void addOptions(MoreOption... moreOptions) {
        for (MoreOption option : moreOptions) {
            addOption(option);
        }
        moreOptionsAdapter.notifyDataSetChanged();
        refreshNewestCount();
    }

    private void addOption(MoreOption moreOption) {
        // Accepts only an option with a function whose type is non-zero, or a type-0 function with
        // a non-empty action that parses to an action model; anything else is dropped without
        // notice.
        if (null != moreOption && null != moreOption.function
                && (moreOption.function.type != 0
                || (!StringUtils.isNullOrEmpty(moreOption.function.action) && moreOption.function.getActionModel() != null))) {
            int index = indexOfOption(moreOption);
            // A known id replaces the old entry in place and keeps its grid position; a new id
            // goes to the end.
            if (index >= 0) {
                moreOptions.set(index, moreOption);
            } else {
                moreOptions.add(moreOption);
            }
        }
    }

    /**
     * Does not refresh the more-button badge, and with needNotify false the adapter is not told of
     * the change.
     */
    public void clearOptions(boolean needNotify) {
        if (!moreOptions.isEmpty()) {
            moreOptions.clear();
        }
        if (needNotify)
            moreOptionsAdapter.notifyDataSetChanged();
    }

    /**
     * viewHolder is set by bindItem and keeps pointing at the last cell bound to this option.
     */
    public static class MoreOption {
        public MoreOptionsAdapter.ViewHolder viewHolder;
        public ChatExtendedFunction function;

        public MoreOption(ChatExtendedFunction function) {
            this.function = function;
        }
    }

    public interface OnMoreOptionItemClickListener {
        void onMoreOptionItemClick(MoreOption moreOption);
    }

    public interface OnSendBtnClickListener {
        void onSendBtnClick(String msgString, JSONArray msgCodes, String msgType);
    }

    private OnExpandBoardShowListenter expandBoardShowListener;

    public void setOnExpandBoardShowListenter(OnExpandBoardShowListenter expandBoardShowListenter) {
        this.expandBoardShowListener = expandBoardShowListenter;
    }

    private void notifyExpandBoardShow(boolean show) {
        if (null != expandBoardShowListener) {
            expandBoardShowListener.onExpandBoardShowResult(show);
        }
        // Recorded even with no listener set, so isExpandBoardShown reflects the last open or
        // close.
        expandBoardShown = show;
    }



    public interface OnExpandBoardShowListenter {
        void onExpandBoardShowResult(boolean show);
    }

    @Override
    public void onStarted(@NotNull View v) {
        setRecordState(1);
    }

    @Override
    public void onCancel(@NotNull View v) {
        setRecordState(0);
    }

    @Override
    public void onDone(@NotNull View v) {
        setRecordState(0);
    }

    /**
     * reached true shows the release hint through state 2. false only sets recordState back to 1,
     * so the next onRecording tick restores the swipe-cancel hint.
     */
    @Override
    public void onReachBottle(@NotNull View v, boolean reached) {
        if (reached) {
            setRecordState(2);
        } else {
            recordState = 1;
        }
    }

    /**
     * Resets the hint and waves, then ends the button's recording as successful; onError does the
     * same with false.
     */
    @Override
    public void onSuccess(String filePath, long duration) {
        setRecordState(0);
        recordButton.finishRecording(true);
    }

    @Override
    public void onRecording(int seekTime, int voiceDuration) {
        // Progress is a float division of seekTime by voiceDuration: 15 of 60 gives 0.25.
        recordButton.setProgress((float) seekTime / voiceDuration);
        updateRecordState(1, seekTime, voiceDuration);
    }

    @Override
    public void onError(String error) {
        setRecordState(0);
        recordButton.finishRecording(false);
    }


    /**
     * Wraps one pair of the sticker code and "2" in an outer array, so code "ab" gives
     * [["ab","2"]].
     */
    public JSONArray buildFaceCodes(String code, String text) {
        List<JSONArray> codeList = new ArrayList<>();
        JSONArray codes = new JSONArray();
        codes.put(code);
        codes.put("2");
        codeList.add(codes);
        return new JSONArray(codeList);
    }


    /**
     * A null text gives "[]", and "smile" gives "[smile]".
     */
    public static String wrapWithBrackets(String text) {
        return "[" + (text == null ? "" : text) + "]";
    }

    public boolean isExpandBoardShown() {
        return expandBoardShown;
    }

    /**
     * Starts false before any constructor body runs; only notifyExpandBoardShow writes it.
     */
    private boolean expandBoardShown;
}
