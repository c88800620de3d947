/*
 * Chat message input bar: a text field with a send button, plus an expandable board under it that
 * holds either an emoji panel or a voice-recording panel and trades places with the soft keyboard.
 * The shared state is the board's layout height. The show methods set it to expandHeight, the
 * collapse methods set it to 0, and isExpandBoardShowing reads it back. expandHeight starts at
 * 250dp and is replaced by the measured keyboard height once registerLayoutListener lets
 * onGlobalLayout run. Button clicks funnel into onClick and toggleExpandBoard. Recorder and drag
 * callbacks drive updateRecordUi through recordState, and host listeners receive the send text,
 * emoji picks, camera/picture options and board height changes.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.emotion.EmojiPanelLayout;
import com.zalnera.common.emotion.bean.EmojiInfo;
import com.zalnera.common.glide.GlideUtils;
import com.zalnera.common.utils.ActionJumpUtils;
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager;
import com.zalnera.common.views.RecordingButton;
import com.zalnera.social.R;
import com.zalnera.social.common.buriedPoint.SocialBuriedPointServiceProvider;
import com.zalnera.social.databinding.SocialLayoutChatInputContentNewBinding;
import com.zalnera.social.databinding.ViewChatMsgEditorBinding;
import com.zalnera.social.models.bean.ChatDecorationMallBean;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.ChatExtendedFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceCallModuleService;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.widget.IFixBytesEditText;
import com.dorvinia.cylavik.commonbusiness.base.utils.ImVoiceRecorder;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

/**
 * Serves as its own global-layout listener to measure the keyboard, its own click handler for the
 * bar's buttons, and its own recorder and drag listener for the recording button.
 */
public class ChatMsgEditorView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener, ImVoiceRecorder.OnVoiceRecordListener, RecordingButton.OnRecordingDragListener {

    /**
     * Every constructor ends in initView, so binding and contentBinding are set before any public
     * setter can run.
     */
    public ChatMsgEditorView(Context context) {
        super(context);
        initView(context, null);
    }

    public ChatMsgEditorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public ChatMsgEditorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChatMsgEditorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, null);
    }

    /**
     * Last state handed to updateRecordUi: 0 after cancel, done, error or success, 1 while
     * recording, 2 while the release hint shows. onReachBottle(false) writes 1 directly.
     */
    private int recordState = 0;

    private long currentUserId = 0;

    /**
     * Gate read by the text watcher; while false, typing never changes the send button, and
     * setSendBtnEnabled is the only thing that does.
     */
    private boolean sendBtnEnabled = true;

    /**
     * True from the start of a wave fade-out until its onAnimationEnd, or until a fade-in starts,
     * so repeated state-0 updates do not restart the fade.
     */
    private boolean fadingOut = false;

    private ChatDecorationMallBean decorationMallBean;

    private OnEmojiItemClickListener emojiItemClickListener;

    private OnExpandBoardShowListenter expandBoardShowListener;

    private OnMoreOptionItemClickListener moreOptionItemClickListener;

    private OnMsgViewKeyBoardListener msgViewKeyBoardListener;

    private OnSendBtnClickListener sendBtnClickListener;

    /**
     * Holds the last show value only when the host listener accepted it by returning true from
     * onExpandBoardShowResult.
     */
    private boolean expandBoardResult;

    private ViewChatMsgEditorBinding binding;

    private SocialLayoutChatInputContentNewBinding contentBinding;

    /**
     * Pixel height given to the board when a panel opens. onGlobalLayout overwrites it only with a
     * measured keyboard height above 200dp.
     */
    private int expandHeight = 0;

    /**
     * 跳转装扮商城时附带的关联用户参数
     */
    public String relatedUserBand;

    /**
     * Sends the current text with null paths and id, then clears the field. The clear runs the
     * text watcher, which finds blank text and disables and hides the send button. For example,
     * "hi" reaches onSendBtnClick("hi", null, null), then length 0 hides the button without a
     * toast because the text shrank.
     */
    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodTracer.i(26985);
            com.zentezo.component.tekiapm.cobra.click.CobraClickReport.startTrace(v);
            if (sendBtnClickListener != null) {
                sendBtnClickListener.
                        onSendBtnClick(contentBinding.editorContent.getText().toString(), null, null);
            }
            // Clearing happens even when no send listener is set, so the typed text is dropped in
            // that case too.
            contentBinding.editorContent.setText("");
            com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(0);
            MethodTracer.o(26985);
        }
    };

    /**
     * Tells the host how many pixels the board now takes: expandHeight on show, 0 on every
     * collapse.
     */
    private void notifyExpandBoardShow(int requestHeight) {
        MethodTracer.i(27034);
        if (expandBoardShowListener != null) {
            expandBoardShowListener.onExpandBoardShow(requestHeight);
        }
        MethodTracer.o(27034);
    }

    private void notifyExpandBoardShowResult(boolean showExpand) {
        MethodTracer.i(27033);
        // The result is stored only if a listener exists and returns true; with no listener
        // expandBoardResult keeps its old value.
        if (expandBoardShowListener != null && expandBoardShowListener.onExpandBoardShowResult(showExpand)) {
            expandBoardResult = showExpand;
        }
        MethodTracer.o(27033);
    }

    /**
     * Without a bean the click does nothing. Otherwise it marks the red dot read by menu type and
     * timestamp, hides it, opens the bean's action (adding relatedUserBand only when non-empty),
     * and tracks the click even when the action is empty.
     */
    private void setupDecorationClick() {
        MethodTracer.i(27000);
        contentBinding.mallLayout.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(26996);
                if (decorationMallBean == null) {
                    MethodTracer.o(26996);
                    return;
                }
                LiveControlMoreRedTipFlowManager.getMineItemRedDot().tryMarkRead(
                    decorationMallBean.getMenuType(),
                    decorationMallBean.getRedPointTimestamp()
                );
                contentBinding.mallRedPoint.setVisibility(GONE);
                String action = decorationMallBean.getAction();
                if (!TextUtils.isEmptyOrNull(action)) {
                    HashMap<String, Object> extMap = new HashMap<>();
                    if (!TextUtils.isEmptyOrNull(relatedUserBand)) {
                        extMap.put("relatedUserBand", relatedUserBand);
                    }
                    ActionJumpUtils.INSTANCE.openActionWithParams(getContext(), action, extMap);
                }
                SocialBuriedPointServiceProvider.get().getChatBuriedPoint().trackMallEntryClick();
                MethodTracer.o(26996);
            }
        });
        MethodTracer.o(27000);
    }

    /**
     * Wraps the option type in a fresh ChatExtendedFunction; onClick passes 2 for the camera
     * button and 1 for the picture button. Without a listener the click is dropped.
     */
    private void dispatchMoreOption(int type) {
        MethodTracer.i(27002);
        if (moreOptionItemClickListener == null) {
            MethodTracer.o(27002);
            return;
        }
        ChatExtendedFunction function = new ChatExtendedFunction();
        function.type = type;
        moreOptionItemClickListener.onMoreOptionItemClick(new MoreOptionItem(function));
        MethodTracer.o(27002);
    }

    private void resetExpandState(boolean forceReset) {

    }

    /**
     * Three cases, decided by the board height and the target's visibility. Board collapsed: open
     * the target panel, switch to ADJUST_NOTHING, hide the keyboard. Board open and target hidden:
     * just reveal it, switching emoji and record in place. Board open and target visible: reopen
     * the keyboard, then collapse that panel and restore ADJUST_RESIZE 150 ms later.
     */
    private void toggleExpandBoard(final View target) {
        MethodTracer.i(27030);
        final View[] others = new View[]{
                binding.editorEmojiKeyboard,
                binding.recordingContainer,
        };
        // The other panel goes INVISIBLE, not GONE, so only the target can be seen inside the
        // board.
        for (View other : others) {
            if (other != target) {
                other.setVisibility(INVISIBLE);
            }
        }
        if (!isExpandBoardShowing()) {
            // 需要展开KeyBoard,此时根据Cause改变view的visibility
            if (target == binding.editorEmojiKeyboard) {
                showEmojiPanel();
            } else if (target == binding.recordingContainer) {
                showRecordPanel();
            }

            // ADJUST_NOTHING is set after showEmojiPanel or showRecordPanel set ADJUST_PAN, so it
            // is the mode left in force when the keyboard is hidden.
            if (getContext() != null && getContext() instanceof Activity) {
                SoftKeyboardUtil.setSoftInputMode((Activity) getContext(), WindowManager.LayoutParams
                    .SOFT_INPUT_ADJUST_NOTHING);
            }
            hideKeyboard();
        } else {
            // 当前KeyBoard已经是展开之后的样子
            if (target.getVisibility() != View.VISIBLE) {
                // 当前点击的按钮需要展示,但KeyBoard已经是展示状态,所以只需要改变指定的views的visibility即可
                target.setVisibility(View.VISIBLE);
            } else {
                // 当前点击的按钮需要隐藏,需要重置KeyBoard的样式,然后改变target的visibility
                showKeyboard();
                // The collapse runs 150 ms after showKeyboard rather than at once, so the board
                // keeps its height while the keyboard request is issued.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(26986);
                        if (target == binding.editorEmojiKeyboard) {
                            collapseEmojiPanel();
                        } else if (target == binding.recordingContainer) {
                            collapseVoicePanel();
                        }
                        if (getContext() != null && getContext() instanceof Activity) {
                            SoftKeyboardUtil.setSoftInputMode((Activity) getContext(), WindowManager.LayoutParams
                                .SOFT_INPUT_ADJUST_RESIZE);
                        }
                        MethodTracer.o(26986);
                    }
                }, 150);
            }
        }
        MethodTracer.o(27030);
    }

    /**
     * Camera and picture buttons share the no-double-click listener, which forwards to onClick and
     * from there to dispatchMoreOption.
     */
    private void setupMoreShortcutButtons(OnLizhiClickListener onLizhiClickListener) {
        MethodTracer.i(27001);
        contentBinding.cameraButton.setOnClickListener(onLizhiClickListener);
        contentBinding.picButton.setOnClickListener(onLizhiClickListener);
        MethodTracer.o(27001);
    }

    /**
     * Inflates the content stub and binds it; contentBinding is null until this runs, so every use
     * of it depends on initView having been called.
     */
    private void inflateContent() {
        MethodTracer.i(26999);
        contentBinding = SocialLayoutChatInputContentNewBinding.bind(
            binding.chatInputContentViewStubNew.inflate());
        setupDecorationClick();
        MethodTracer.o(26999);
    }

    /**
     * Order matters: the outer binding must exist before its stub is inflated, and contentBinding
     * must exist before the editor, send button and listeners are set up.
     */
    private void initView(Context context, AttributeSet attrs) {
        MethodTracer.i(26998);
        setOrientation(VERTICAL);

        binding = ViewChatMsgEditorBinding.inflate(LayoutInflater.from(context), this);
        inflateContent();

        // Default board height used until a real keyboard height is measured.
        expandHeight = ViewUtils.dpToPx(context, 250.0f);

        final IFixBytesEditText editText = contentBinding.editorContent;
        editText.setMarginRight(ViewUtils.dpToPx(context, 8.0f));

        editText.setShowLeftWordsWhenLessThanZero(true);
        editText.setUnicodeEmojiSpanSizeRatio(1.5f);

        // 输入框初始为空, 发送按钮先不可用
        contentBinding.sendButton.setEnabled(false);
        contentBinding.sendButton.setOnClickListener(sendClickListener);

        // A tap clears focus, opens the keyboard, and 150 ms later collapses both panels, so the
        // board gives up its height to the keyboard.
        contentBinding.editorContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(26988);
                CobraClickReport.startTrace(v);
                contentBinding.editorContent.clearFocus();
                SoftKeyboardUtil.showSoftKeyboard(contentBinding.editorContent);

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(26987);
                        collapseEmojiPanel();
                        collapseVoicePanel();
                        MethodTracer.o(26987);
                    }
                }, 150);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(26988);
            }
        });

        // Runs on both focus gain and loss. It reports the combined keyboard/panel state at once
        // and collapses both panels 150 ms later.
        contentBinding.editorContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MethodTracer.i(26990);
                notifyKeyboardVisibility();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(26989);
                        collapseEmojiPanel();
                        collapseVoicePanel();
                        MethodTracer.o(26989);
                    }
                }, 150);

                MethodTracer.o(26990);

            }
        });

        // lastLength holds the previous text length so the limit toast fires only while text is
        // growing.
        contentBinding.editorContent.addTextChangedListener(new TextWatcher() {
            int lastLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MethodTracer.i(26991);
                if (sendBtnEnabled) {
                    IFixBytesEditText editText = contentBinding.editorContent;
                    // Needs non-blank trimmed text and a non-negative left-words count. For
                    // example, "   " trims to length 0 and hides the button, and a negative count
                    // hides it too.
                    if (s.toString().trim().length() > 0 && editText.getLeftWordsCount() >= 0) {
                        contentBinding.sendButton.setEnabled(true);
                        contentBinding.sendButton.setVisibility(VISIBLE);
                    } else {
                        contentBinding.sendButton.setEnabled(false);
                        contentBinding.sendButton.setVisibility(GONE);

                        // Example: lastLength 10, now 11 and left count -1 shows the max-words
                        // toast. Deleting from 12 to 11 while still over the limit shows nothing
                        // because the text shrank.
                        if (lastLength < s.length() && editText.getLeftWordsCount() < 0) {
                            ShowUtils.showToastIfNotEmpty(getContext(),
                                getContext().getString(R.string.almost_input_how_much_words,
                                    editText.getMaxWordsCount()));
                        }
                    }
                }
                // Updated even when sendBtnEnabled is false, so growth is measured correctly after
                // the button is re-enabled.
                lastLength = s.length();
                MethodTracer.o(26991);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Registers this view for record-button drags (onStarted, onCancel, onDone,
        // onReachBottle). Other listeners can be added through addDragListener.
        binding.recording.addDragListener(this);
        // One no-double-click listener forwards these views' clicks to onClick, which branches on
        // the view id.
        OnLizhiClickListener onLizhiClickListener = new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(26992);
                ChatMsgEditorView.this.onClick(v);
                MethodTracer.o(26992);
            }
        };
        contentBinding.recordButton.setOnClickListener(onLizhiClickListener);
        binding.coveredRecordLayout.setOnClickListener(onLizhiClickListener);
        binding.chatContainer.setOnClickListener(onLizhiClickListener);
        contentBinding.emojiPanel.setOnClickListener(onLizhiClickListener);
        setupMoreShortcutButtons(onLizhiClickListener);

        // The pick is forwarded and the panel collapsed only when a listener is set; otherwise
        // selecting an emoji does nothing.
        binding.editorEmojiKeyboard.setEmojiSelectListener(new EmojiPanelLayout.IEmojiSelectListener() {
            @Override
            public void onEmojiSelect(EmojiInfo info) {
                MethodTracer.i(26993);
                if (emojiItemClickListener != null) {
                    emojiItemClickListener.onEmojiItemClick(info);
                    collapseEmojiPanel();
                }
                MethodTracer.o(26993);
            }
        });

        // Swaps the toggle's icon text whenever the emoji panel's visibility changes. The return
        // value is null because Java must return the Unit result of a Kotlin function type.
        binding.editorEmojiKeyboard.setOnVisibilityChangedBlock(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isVisible) {
                MethodTracer.i(26994);
                contentBinding.emojiPanel.setText(isVisible == Boolean.TRUE ? R.string.icon_edit_chat : R.string.icon_edit_emoji);
                MethodTracer.o(26994);
                return null;
            }
        });
        MethodTracer.o(26998);
    }

    /**
     * Reports "shown" when the editor has focus or either panel is VISIBLE; INVISIBLE panels count
     * as hidden.
     */
    protected void notifyKeyboardVisibility() {
        MethodTracer.i(27027);
        if (msgViewKeyBoardListener != null) {
            boolean isShowKeyboard = contentBinding.editorContent.hasFocus()
                    || (binding.recordingContainer.getVisibility() == VISIBLE)
                    || binding.editorEmojiKeyboard.getVisibility() == VISIBLE;
            msgViewKeyBoardListener.onKeyBoard(isShowKeyboard);
        }
        MethodTracer.o(27027);
    }

    /**
     * Same test as notifyKeyboardVisibility, but the caller's flag stands in for editor focus:
     * hideKeyboard passes false and showKeyboard passes true.
     */
    protected void notifyKeyboardShown(boolean show) {
        MethodTracer.i(27028);
        if (msgViewKeyBoardListener != null) {
            boolean isShowKeyboard = show
                    || (binding.recordingContainer.getVisibility() == VISIBLE)
                    || binding.editorEmojiKeyboard.getVisibility() == VISIBLE;
            msgViewKeyBoardListener.onKeyBoard(isShowKeyboard);
        }
        MethodTracer.o(27028);
    }

    public void collapseEmojiPanel() {
        MethodTracer.i(27018);
        setEmojiPanelCollapsed(true);
        MethodTracer.o(27018);
    }

    /**
     * Drag cancel resets the recording UI to state 0.
     */
    @Override
    public void onCancel(View view) {
        MethodTracer.i(27011);
        updateRecordState(0);
        MethodTracer.o(27011);
    }

    /**
     * chatContainer consumes the tap with no action. The record button is refused with a toast
     * when the voice call service exists and its isVoiceCallMin check is true; otherwise it
     * toggles the record panel.
     */
    @Override
    public void onClick(View v) {
        MethodTracer.i(27029);
        CobraClickReport.startTrace(v);
        int id = v.getId();
        if (id == R.id.chatContainer) {
            CobraClickReport.reportSafely(0);
            MethodTracer.o(27029);
            return;
        } else if (id == R.id.record) {
            IVoiceCallModuleService voiceCallService = ModuleServiceUtil.VoiceCallService.voiceCallModuleService;
            if (voiceCallService != null && voiceCallService.isVoiceCallMin(false, "")) {
                ShowUtils.showToast(ApplicationContext.getAppContext(), PPResUtil.getString4(R.string.social_voice_call_not_record));
                CobraClickReport.reportSafely(0);
                MethodTracer.o(27029);
                return;
            } else {
                toggleExpandBoard(binding.recordingContainer);
            }
        } else if (id == R.id.coveredRecordLayout) {
            // The covered record layout only opens the record panel when the board is collapsed;
            // it never closes it.
            if (!isExpandBoardShowing()) {
                showRecordPanel();
                if (getContext() != null && getContext() instanceof Activity) {
                    SoftKeyboardUtil.setSoftInputMode((Activity) getContext(), WindowManager.LayoutParams
                            .SOFT_INPUT_ADJUST_NOTHING);
                }
                // Hides the emoji panel directly because this path skips toggleExpandBoard's loop
                // over the other panel.
                binding.editorEmojiKeyboard.setVisibility(INVISIBLE);
                hideKeyboard();
            }
        } else if (id == R.id.emoji_panel) {
            toggleExpandBoard(binding.editorEmojiKeyboard);
        } else if (id == R.id.btn_camera) {
            dispatchMoreOption(2);
        } else if (id == R.id.btn_pic) {
            dispatchMoreOption(1);
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(27029);
    }

    /**
     * Drag release resets the UI to state 0.
     */
    @Override
    public void onDone(View view) {
        MethodTracer.i(27012);
        updateRecordState(0);
        MethodTracer.o(27012);
    }

    /**
     * Resets the UI and ends the button's recording with false; onSuccess ends it with true.
     */
    @Override
    public void onError(String errorMsg) {
        MethodTracer.i(27016);
        updateRecordState(0);
        binding.recording.finishRecording(false);
        MethodTracer.o(27016);
    }

    /**
     * Keyboard height is the root height minus the visible frame's bottom, less the bottom bar
     * (root height minus display height). Example: root 2400, visible bottom 1500, display 2280
     * give 900 - 120 = 780 px, which becomes expandHeight if above 200dp.
     */
    @Override
    public void onGlobalLayout() {
        MethodTracer.i(27007);
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            Rect r = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);//测软键盘高度用
            int screenHeight = ((Activity) getContext()).getWindow().
                    getDecorView().getRootView().getHeight();
            // 键盘高度
            int keyboardHeight = screenHeight - r.bottom;
            //布局底部高度
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            int screenButtomHeight = screenHeight - size.y;
            // 软键盘弹出时, 用其高度作为展开面板的高度
            if (keyboardHeight > screenButtomHeight) {
                int heightDifference = keyboardHeight - screenButtomHeight;
                if (heightDifference > ViewUtils.dpToPx(activity, 200.0f)) {
                    expandHeight = heightDifference;
                } else {
                    Logz.tag("ChatMsgEditorView")
                            .e("[onGlobalLayout] reset layout height failed. heightDifference:%s ,vBtnHeight:%s ",
                                    keyboardHeight, screenButtomHeight);
                }
                // Removed after the first keyboard measurement even when the difference was too
                // small, so expandHeight then keeps its previous value until
                // registerLayoutListener is called again.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                collapseEmojiPanel();
                collapseVoicePanel();
            }
        }
        MethodTracer.o(27007);
    }

    /**
     * Reaching the cancel area shows the release hint (state 2). Leaving it only sets recordState
     * to 1, so the early return in updateRecordUi stops blocking and the next onRecording tick
     * restores the hint.
     */
    @Override
    public void onReachBottle(View view, boolean reached) {
        MethodTracer.i(27013);
        if (reached) {
            updateRecordState(2);
        } else {
            recordState = 1;
        }
        MethodTracer.o(27013);
    }

    /**
     * Progress is the elapsed fraction. Example: 50 of 60 gives about 0.83, and the tip stays the
     * swipe hint because 10 seconds remain.
     */
    @Override
    public void onRecording(int duration, int totalDuration) {
        MethodTracer.i(27015);
        binding.recording.setProgress((float) duration / totalDuration);
        updateRecordUi(1, duration, totalDuration);
        MethodTracer.o(27015);
    }

    /**
     * Recording start calls state 1 with zero durations, which shows the initial swipe-to-cancel
     * hint.
     */
    @Override
    public void onStarted(View view) {
        MethodTracer.i(27010);
        updateRecordState(1);
        MethodTracer.o(27010);
    }

    @Override
    public void onSuccess(String file, long timeLen) {
        MethodTracer.i(27014);
        updateRecordState(0);
        binding.recording.finishRecording(true);
        MethodTracer.o(27014);
    }

    /**
     * Only a VISIBLE emoji panel gets ADJUST_RESIZE, is hidden and, with notifyLast, is reported
     * as false. The board height is reset to 0 and reported in every case, even when the record
     * panel is the one showing.
     */
    public void setEmojiPanelCollapsed(boolean notifyLast) {
        MethodTracer.i(27019);
        if (binding.editorEmojiKeyboard.getVisibility() == VISIBLE) {
            // 如果页面展示表情页,那么隐藏Emoji页面
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams
                        .SOFT_INPUT_ADJUST_RESIZE);
            }
            binding.editorEmojiKeyboard.setVisibility(INVISIBLE);
            if (notifyLast) {
                notifyExpandBoardShowResult(false);
            }
        }
        resetExpandState(true);
        notifyExpandBoardShow(0);
        binding.editorKeyboardLayout.setLayoutParams(
            new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        notifyKeyboardVisibility();
        MethodTracer.o(27019);
    }

    public void collapseVoicePanel() {
        MethodTracer.i(27023);
        setVoicePanelCollapsed(true);
        MethodTracer.o(27023);
    }

    /**
     * Mirror of setEmojiPanelCollapsed for the record panel; it also resets the board height to 0
     * whatever the panel's state.
     */
    public void setVoicePanelCollapsed(boolean notifyLast) {
        MethodTracer.i(27022);
        if (binding.recordingContainer.getVisibility() == VISIBLE) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_ADJUST_RESIZE);
            }
            binding.recordingContainer.setVisibility(INVISIBLE);
            if (notifyLast) {
                notifyExpandBoardShowResult(false);
            }
        }
        resetExpandState(true);
        notifyExpandBoardShow(0);
        binding.editorKeyboardLayout.setLayoutParams(
            new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        notifyKeyboardVisibility();
        MethodTracer.o(27022);
    }

    /**
     * Reports the hidden state first, then asks the input method to hide using the editor's window
     * token.
     */
    public void hideKeyboard() {
        MethodTracer.i(27025);
        notifyKeyboardShown(false);
        InputMethodManager mInputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(contentBinding.editorContent.getWindowToken(),
                0);
        MethodTracer.o(27025);
    }

    /**
     * Stores the id and passes it to the emoji panel as its report source.
     */
    public void setCurrentUserId(long uid) {
        MethodTracer.i(27038);
        this.currentUserId = uid;
        binding.editorEmojiKeyboard.setReportSource("私聊", uid, false);
        MethodTracer.o(27038);
    }

    /**
     * The bean is kept even when the content is absent, so later clicks can use it. No bean or an
     * empty icon hides the entry. Otherwise the icon loads, a view is tracked, and the red dot
     * shows only when isNewer accepts the bean's menu type and timestamp.
     */
    public void setDecorationMallBean(@Nullable ChatDecorationMallBean bean) {
        MethodTracer.i(27039);
        decorationMallBean = bean;
        if (contentBinding == null) {
            MethodTracer.o(27039);
            return;
        }
        if (bean == null || TextUtils.isEmptyOrNull(bean.getIcon())) {
            contentBinding.mallLayout.setVisibility(GONE);
        } else {
            contentBinding.mallLayout.setVisibility(VISIBLE);
            String iconUrl = bean.getIcon();
            GlideUtils.INSTANCE.loadWithDefault(getContext(), iconUrl, contentBinding.mallIcon);


            SocialBuriedPointServiceProvider.get().getChatBuriedPoint().trackMallEntryView();

            if (LiveControlMoreRedTipFlowManager.getMineItemRedDot().isNewer(bean.getMenuType(), bean.getRedPointTimestamp())) {
                contentBinding.mallRedPoint.setVisibility(VISIBLE);
                String redPointIcon = bean.getRedPointIcon();
                if (!TextUtils.isEmptyOrNull(redPointIcon)) {
                    GlideUtils.INSTANCE.loadRatioScale(getContext(), redPointIcon, contentBinding.mallRedPoint);
                }
            } else {
                contentBinding.mallRedPoint.setVisibility(GONE);
            }
        }
        MethodTracer.o(27039);
    }

    /**
     * Forwards the byte limit to the editor.
     */
    public void setMaxBytes(int limit) {
        MethodTracer.i(27031);
        contentBinding.editorContent.setMaxBytes(limit);
        MethodTracer.o(27031);
    }

    public void setOnEmojiItemClickListener(OnEmojiItemClickListener listener) {
        emojiItemClickListener = listener;
    }

    public void setOnExpandBoardShowListenter(OnExpandBoardShowListenter listener) {
        expandBoardShowListener = listener;
    }

    public void setOnMoreOptionItemClickListener(OnMoreOptionItemClickListener listener) {
        moreOptionItemClickListener = listener;
    }

    public void setOnMsgViewKeyBoardListener(OnMsgViewKeyBoardListener listener) {
        msgViewKeyBoardListener = listener;
    }

    public void setOnSendBtnClick(OnSendBtnClickListener listener) {
        sendBtnClickListener = listener;
    }

    /**
     * Toggles the covered record layout, whose click opens the record panel through onClick.
     */
    public void setOnlyShowVoiceBtn(boolean isShow) {
        MethodTracer.i(27035);
        if (isShow) {
            binding.coveredRecordLayout.setVisibility(VISIBLE);
        } else {
            binding.coveredRecordLayout.setVisibility(GONE);
        }
        MethodTracer.o(27035);
    }

    /**
     * Changes the button only when the current text would qualify for sending. Enabling also makes
     * it visible; disabling leaves it visible but unclickable. Example: blank text changes only
     * the flag.
     */
    public void setSendBtnEnabled(boolean enabled) {
        MethodTracer.i(27032);
        sendBtnEnabled = enabled;
        if (contentBinding.editorContent.getText().toString().trim().length() > 0 && contentBinding.editorContent.getLeftWordsCount() >= 0) {
            contentBinding.sendButton.setEnabled(enabled);
            if (enabled) {
                contentBinding.sendButton.setVisibility(VISIBLE);
            }
        }
        MethodTracer.o(27032);
    }

    public EditText getEditText() {
        return contentBinding.editorContent;
    }

    public FrameLayout getInputContainer() {
        return contentBinding.inputLayout;
    }

    /**
     * The board counts as open when its height exceeds 10 px: 0 after any collapse, expandHeight
     * after a show. toggleExpandBoard and onClick both branch on this.
     */
    public boolean isExpandBoardShowing() {
        MethodTracer.i(27017);
        boolean expandBoardShowing = binding.editorKeyboardLayout.getLayoutParams().height > 10;
        MethodTracer.o(27017);
        return expandBoardShowing;
    }

    public OnMsgViewKeyBoardListener getOnMsgViewKeyBoardListener() {
        return msgViewKeyBoardListener;
    }

    public RecordingButton getRecordButton() {
        return binding.recording;
    }

    /**
     * Adds another drag listener next to the one this view registers on itself in initView.
     */
    public void addDragListener(RecordingButton.OnRecordingDragListener onRecordingDragListener) {
        MethodTracer.i(27005);
        binding.recording.addDragListener(onRecordingDragListener);
        MethodTracer.o(27005);
    }

    /**
     * The two themes differ only in the icon text color; the input background, hint color and
     * board background are the same in both.
     */
    public void applyLightTheme() {
        MethodTracer.i(27036);
        int color = ContextCompat.getColor(getContext(), R.color.nb_white);

        contentBinding.recordButton.setTextColor(color);
        contentBinding.emojiPanel.setTextColor(color);
        contentBinding.cameraButton.setTextColor(color);
        contentBinding.picButton.setTextColor(color);

        contentBinding.inputLayout.setBackgroundResource(R.drawable.shape_rect_solid_white_radius_18dp);
        contentBinding.editorContent.setHintTextColor(ContextCompat.getColor(getContext(), R.color.nb_black_20));
        binding.editorKeyboardLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f0f5f6));
        MethodTracer.o(27036);
    }

    public void applyDarkTheme() {
        MethodTracer.i(27037);
        int color = ContextCompat.getColor(getContext(), R.color.nb_black_90);

        contentBinding.recordButton.setTextColor(color);
        contentBinding.emojiPanel.setTextColor(color);
        contentBinding.cameraButton.setTextColor(color);
        contentBinding.picButton.setTextColor(color);

        contentBinding.inputLayout.setBackgroundResource(R.drawable.shape_rect_solid_white_radius_18dp);
        contentBinding.editorContent.setHintTextColor(ContextCompat.getColor(getContext(), R.color.nb_black_20));
        binding.editorKeyboardLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f0f5f6));
        MethodTracer.o(27037);
    }

    /**
     * onGlobalLayout removes this listener after its first keyboard measurement, so call this
     * again to remeasure.
     */
    public void registerLayoutListener(Activity activity) {
        MethodTracer.i(27003);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        MethodTracer.o(27003);
    }

    public void unregisterLayoutListener(Activity activity) {
        MethodTracer.i(27004);
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        MethodTracer.o(27004);
    }

    /**
     * Reports shown first, then focuses the editor (which also fires the focus listener's delayed
     * collapse) and forces the soft input open.
     */
    public void showKeyboard() {
        MethodTracer.i(27026);
        notifyKeyboardShown(true);
        contentBinding.editorContent.requestFocus();
        InputMethodManager mInputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.showSoftInput(contentBinding.editorContent, InputMethodManager.SHOW_FORCED);
        MethodTracer.o(27026);
    }

    /**
     * Sets the board to expandHeight before revealing the panel, and sets ADJUST_PAN, which
     * toggleExpandBoard then replaces with ADJUST_NOTHING. Reports the result, the height and the
     * visibility in that order.
     */
    public void showEmojiPanel() {
        MethodTracer.i(27020);
        resetExpandState(true);
        binding.editorKeyboardLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, expandHeight));
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_ADJUST_PAN);
        }
        binding.editorEmojiKeyboard.setVisibility(VISIBLE);
        notifyExpandBoardShowResult(true);
        notifyExpandBoardShow(expandHeight);
        notifyKeyboardVisibility();
        MethodTracer.o(27020);
    }

    /**
     * Same sequence as showEmojiPanel, applied to the record panel.
     */
    public void showRecordPanel() {
        MethodTracer.i(27021);
        resetExpandState(true);
        binding.editorKeyboardLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, expandHeight));
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_ADJUST_PAN);
        }
        binding.recordingContainer.setVisibility(VISIBLE);
        notifyExpandBoardShowResult(true);
        notifyExpandBoardShow(expandHeight);
        notifyKeyboardVisibility();
        MethodTracer.o(27021);
    }

    /**
     * Passes zero durations, so state 1 shows the initial hint rather than a countdown.
     */
    public void updateRecordState(int state) {
        MethodTracer.i(27008);
        updateRecordUi(state, 0, 0);
        MethodTracer.o(27008);
    }

    /**
     * Each state sets the waves and the tip text. States other than 0, 1 and 2 change no UI but
     * are still stored in recordState.
     */
    public void updateRecordUi(final int state, final int duration, final int totalDuration) {
        MethodTracer.i(27009);
        switch (state) {
            case 0:
                // Skips the fade when one is already running, yet still resets progress and the
                // tip below.
                if (!fadingOut) {
                    binding.leftWave.clearAnimation();
                    binding.rightWave.clearAnimation();
                    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1f, 0f);
                    fadeOutAnimation.setDuration(300);
                    fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            MethodTracer.i(26997);
                            binding.leftWave.setVisibility(GONE);
                            binding.rightWave.setVisibility(GONE);
                            fadingOut = false;
                            MethodTracer.o(26997);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // Set before the animations start so an immediate second state-0 call skips
                    // the fade.
                    fadingOut = true;
                    binding.leftWave.startAnimation(fadeOutAnimation);
                    binding.rightWave.startAnimation(fadeOutAnimation);
                }
                binding.recording.setProgress(0f);
                binding.recordingTips.setText(getResources().getString(R.string.record_press_hint));
                binding.recordingTips.setTextColor(getResources().getColor(R.color.color_000000_30));
                break;
            case 1:
                // While in state 2, recording ticks return here before recordState is written, so
                // the release hint stays until onReachBottle(false) or a state-0 reset.
                if (recordState == 2) {
                    // 已处于松手取消的提示状态时, 不再更新
                    MethodTracer.o(27009);
                    return;
                }
                // Waves fade in only when both are GONE, which happens after a finished fade-out
                // or on the first use.
                boolean isShowWave = binding.leftWave.getVisibility() == GONE
                        && binding.rightWave.getVisibility() == GONE;
                if (isShowWave) {
                    binding.leftWave.setVisibility(VISIBLE);
                    binding.rightWave.setVisibility(VISIBLE);
                    binding.leftWave.clearAnimation();
                    binding.rightWave.clearAnimation();
                    AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
                    fadeInAnimation.setDuration(300);
                    fadingOut = false;
                    binding.leftWave.startAnimation(fadeInAnimation);
                    binding.rightWave.startAnimation(fadeInAnimation);
                }

                if (duration == 0 && totalDuration == 0) {
                    // 刚开始的状态
                    binding.recordingTips.setTextColor(getResources().getColor(R.color.color_000000_30));
                    binding.recordingTips.setText(getResources().getString(R.string.record_swipe_cancel_hint));
                    break;
                }

                int timeLeft = totalDuration - duration;
                // Example: total 60 and elapsed 56 give 4 seconds left, shown through the
                // time-left format string. At 6 or more the swipe hint shows.
                if (timeLeft <= 5) {
                    // 剩余时间不超过5秒时展示倒计时提示
                    binding.recordingTips.setTextColor(getResources().getColor(R.color.color_000000_30));
                    binding.recordingTips.setText(String.format(getResources().getString(R.string.recording_time_left), timeLeft));
                } else {
                    binding.recordingTips.setTextColor(getResources().getColor(R.color.color_000000_30));
                    binding.recordingTips.setText(getResources().getString(R.string.record_swipe_cancel_hint));
                }

                break;
            case 2:
                binding.recordingTips.setText(getResources().getString(R.string.record_release_hint));
                binding.recordingTips.setTextColor(getResources().getColor(R.color.color_B3FF7357));
                break;
        }
        // Written after the switch, so the next update's state-2 check sees this value.
        this.recordState = state;
        MethodTracer.o(27009);
    }

    /**
     * onExpandBoardShow receives the board height in pixels (expandHeight or 0).
     * onExpandBoardShowResult's return decides whether the view stores the show flag.
     */
    public interface OnExpandBoardShowListenter {
        void onExpandBoardShow(int requestHeight);

        boolean onExpandBoardShowResult(boolean show);
    }

    public interface OnEmojiItemClickListener {
        void onEmojiItemClick(EmojiInfo emojiInfo);
    }

    public interface OnMoreOptionItemClickListener {
        void onMoreOptionItemClick(MoreOptionItem item);
    }

    public interface OnMsgViewKeyBoardListener {
        void onKeyBoard(boolean show);
    }

    /**
     * This view always passes null for ossPaths and dupCheckId.
     */
    public interface OnSendBtnClickListener {
        void onSendBtnClick(String text, JSONArray ossPaths, String dupCheckId);
    }

    /**
     * Carries the function built by dispatchMoreOption, whose type is 2 for camera or 1 for
     * picture.
     */
    public static class MoreOptionItem {
        public ChatExtendedFunction function;

        public MoreOptionItem(ChatExtendedFunction function) {
            this.function = function;
        }
    }
}
