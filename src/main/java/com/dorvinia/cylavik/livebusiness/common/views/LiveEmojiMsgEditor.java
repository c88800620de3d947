/*
 * Builds the bottom input bar of a live room: a collapsed row of chat, link or mic, gift, egg and
 * more buttons that expands into a text editor with send, emoji and fan-medal panels.
 * onSoftKeyboardOpen expands the bar and collapseEditor folds it back. Taps, callers or the
 * keyboard detector attached with addLayoutListener trigger them, and each animates the items
 * row's right margin and the medal icon when it changes the layout. The panel state lives in
 * isDelaying, isWaitingKeyboardShow and the visibility of mBottomLayout's children, which
 * hideBottomChildren, showViewDelayed and isBottomLayoutShowing read and write together. EventBus
 * subscriptions made in init and dropped in onRelease keep the medal, gift dot, emotions, link
 * text and apply count current, and setSendListeners must run before the edit field and the send,
 * gift, link and emoji buttons react.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.zalnera.livebusiness.kotlin.common.listeners.FunModeTypeObserver;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.live.FanMedalConfig;
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.KeyboardUtils;
import com.dorvinia.cylavik.common.base.utils.MessageUtils;
import com.dorvinia.cylavik.common.base.utils.image.ImageLoader;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiMsgEditor;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiRelativeLayout;
import com.dorvinia.cylavik.common.managers.ActivityStackManager;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.events.FirstGuardEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveEggEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveNoEmotionEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.dorvinia.cylavik.livebusiness.common.component.LiveEmotionsComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveJobManager;
import com.dorvinia.cylavik.livebusiness.common.models.bean.FansMedal;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveLuckyMoney;
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveEmotionsPresenter;
import com.dorvinia.cylavik.livebusiness.common.roles.LiveRoleUtils;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.funmode.base.events.FunSeatSitChangeEvent;
import com.dorvinia.cylavik.livebusiness.funmode.base.events.FunWaitingUserEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunWaitingUser;
import com.dorvinia.cylavik.livebusiness.gift.events.GiftPanelEvent;
import com.dorvinia.cylavik.livebusiness.gift.events.GiftRedPointEvent;
import com.dorvinia.cylavik.livebusiness.live.base.events.FanMedalChangeEvent;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveAuthManager;
import com.dorvinia.cylavik.livebusiness.live.models.bean.LiveEggInfo;
import com.dorvinia.cylavik.livebusiness.live.models.model.FanMedalModel;
import com.dorvinia.cylavik.livebusiness.live.views.LiveControlMoreView;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveFansMedalContainer;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@NBSInstrumented
public class LiveEmojiMsgEditor extends LinearLayout implements FunModeTypeObserver, ICustomLayout,
        LiveEmotionsComponent.IView {
    /**
     * Read from resources through the application context when the class loads, so it is computed
     * once per process and does not follow the hosting activity's configuration.
     */
    private final static int medalHeight = AppContextHolder.getContext().getResources()
            .getDimensionPixelSize(R.dimen.live_input_medal_height);
    /**
     * Width used for a badge whose aspect ratio is not positive, for example 180 px when
     * medalHeight is 60 px.
     */
    private final static int medalMaxWidth = medalHeight * 3;
    /**
     * A quarter of the screen height, for example 600 px on a 2400 px screen; the layout listener
     * ignores vertical shifts of this view smaller than that.
     */
    private final static int keyboardThreshold = DensityUtils.getScreenHeight(AppContextHolder.getContext()) / 4;
    private final String TAG = "LiveEmojiMsgEditor";
    /**
     * True while a panel has been picked to appear after a delay; isBottomLayoutShowing then
     * reports true so a keyboard-close collapse does not fold the editor in the gap.
     */
    private boolean isDelaying = false;
    /**
     * Set just before the keyboard is requested so collapseEditor, which can fire while panels are
     * being hidden, leaves the editor open; cleared by onSoftKeyboardOpen once no panel is
     * showing.
     */
    private boolean isWaitingKeyboardShow = false;
    /**
     * Stops fetchFanMedal from repeating after one successful response; resetAndCollapse clears it
     * so the next opening fetches again.
     */
    private boolean medalsLoaded = false;
    /**
     * Boxed flag read only by isGameMicMode, which unboxes it, so setOpenLive must be given a
     * non-null value.
     */
    private Boolean openLive = false;
    /**
     * All bound fields are filled by ButterKnife.bind in init and are null before that call.
     */
    @BindView(R.id.bottomLayout)
    ViewGroup mBottomLayout;
    @BindView(R.id.itemsLayout)
    View mItemsLayout;
    @BindView(R.id.rootLayout)
    View mRootLayout;
    @BindView(R.id.chat_btn)
    IconFontTextView mChatBtn;
    @BindView(R.id.live_link_layout)
    LinearLayout mLinkLayout;
    @BindView(R.id.editor_line_layout_text)
    TextView mLinkText;
    @BindView(R.id.emoji_btn)
    TextView mEmojiBtn;
    @BindView(R.id.send_btn_text)
    TextView mSendBtnText;
    @BindView(R.id.send_btn_icon)
    TextView mSendBtnIcon;
    @BindView(R.id.emoji_relativeLayout)
    EmojiRelativeLayout mEmojiRelativeLayout;
    @BindView(R.id.contentEdit)
    FixBytesEditText mContentEdit;
    @BindView(R.id.video_seat_list_icon)
    IconFontTextView mLinkIconText;
    @BindView(R.id.send_btn)
    View mSendBtn;
    @BindView(R.id.medal_container)
    LiveFansMedalContainer mMedalContainer;
    @BindView(R.id.medal_icon)
    ImageView mMedalIcon;
    @BindView(R.id.on_call_indicator)
    TextView mOnCallText;
    @BindView(R.id.show_more)
    IconFontTextView mCtrMoreBtn;
    @BindView(R.id.shareBtn)
    IconFontTextView mshareBtn;
    @BindView(R.id.message_red_point)
    View mMessageRedPoint;
    @BindView(R.id.icon_font_my_live_mic)
    IconFontTextView mIconFontMyLiveMic;
    @BindView(R.id.icon_font_my_live_music)
    IconFontTextView mIconFontMyLiveMusic;
    @BindView(R.id.livemsgeditor_emotion_btn)
    View mEmotionBtn;
    @BindView(R.id.iv_gift)
    ImageView mGiftImg;
    @BindView(R.id.v_gift_red_point)
    View vRedPoint;
    @BindView(R.id.v_room_gift_notice_red_point)
    View mBallUnreadView;
    @BindView(R.id.iv_room_gift_notice)
    ImageView mBallView;
    @BindView(R.id.room_gift_notice_layout)
    FrameLayout mBallViewLayout;
    @BindView(R.id.play_game_operation_mic)
    View playGameOperationMic;
    /**
     * Its tag holds the Boolean written by setGoomRoomMicString, true after a call with
     * isMicClosed true, and isGameMicOn returns that tag.
     */
    @BindView(R.id.game_operation_mic)
    IconFontTextView mGameMicIcon;
    @BindView(R.id.game_mic)
    TextView mGameMicText;
    @BindView(R.id.apply_tip_point)
    View mApplyTipPoint;
    /**
     * Mirrors LiveEggInfo.isShow from setEggInfo and decides whether collapseEditor shows the egg
     * entrance again.
     */
    private boolean eggEnabled = false;
    private FanMedalModel medalFetcher;
    /**
     * The medal last drawn by showMedalIcon, compared against incoming medal events to skip
     * redraws of the same badge.
     */
    private FansMedal currentMedal;
    /**
     * Runnable posted by showViewDelayed that makes a panel visible; kept so cancelPendingShow can
     * remove it before a new one is posted or on release.
     */
    private Runnable pendingHideTask;
    private LiveEmotionsPresenter emotionsPresenter;
    private OnKeyboardStateChange keyboardStateListener;
    private OnEmotionSourceListenter emotionSourceListener;
    private OnGamePlayMicClickListener gamePlayMicListener;
    private OnPPEmotionClickListener ppEmotionListener;
    private ValueAnimator editorAnimator;
    /**
     * Stored by setMyLiveMicClickListenter so the game mic layout built in showGameMicLayout can
     * forward clicks to it.
     */
    private View.OnClickListener micClickListener;
    private LiveControlMoreView controlMoreView;
    private PopupWindow morePopupWindow;
    /**
     * Last availability reported by the more-controls view; decides whether the more button is
     * shown, kept invisible or removed when the editor opens or folds.
     */
    private boolean hasMoreControls;
    /**
     * Timer job registered with LiveJobManager while a call is shown; replaced on every
     * setCallTimer call.
     */
    private ElapsedTimeTask callTimer;
    private boolean callIconActive = false;
    /**
     * At most one keyboard-detection listener exists at a time; addLayoutListener creates it and
     * removeLayoutListener clears it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * 0 matches isDefaultStyle and 1 matches isHostStyle; any other value matches neither, so
     * neither the host mic layout nor the more-controls view is set up.
     */
    private int editorStyle;
    private LiveInputListener liveInputListener;
    /**
     * Kept for the caller and nulled in onRelease; the send button uses the callback captured
     * inside setSendListeners instead of reading this field.
     */
    private EmojiMsgEditor.OnSendListener sendListener;

    /**
     * The one- and two-argument constructors delegate here with a null AttributeSet and style 0.
     */
    public LiveEmojiMsgEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void setOpenLive(Boolean openLive) {
        this.openLive = openLive;
    }

    public LiveEmojiMsgEditor(Context context) {
        this(context, null);
    }

    public LiveEmojiMsgEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns true only when the host business config has live.fanMedal.entrance2 and the current
     * time in seconds has reached its enableTime; for example enableTime 1000 and a clock of
     * 999999 ms give 999 s and false. A missing config at any level also gives false.
     */
    private static boolean canShowFanMedal() {
        if (ModuleServiceUtil.HostService.hostModule.getBusinessGroupEntity() != null
                && ModuleServiceUtil.HostService.hostModule.getBusinessGroupEntity().live != null) {
            FanMedalConfig fanMedal = ModuleServiceUtil.HostService.hostModule.getBusinessGroupEntity().live.fanMedal;
            return fanMedal != null && fanMedal.entrance2 != null
                    && System.currentTimeMillis() / 1000 >= fanMedal.entrance2.enableTime;
        } else {
            return false;
        }
    }

    /**
     * Order matters: the style attribute must be read before initViews because setupLiveControl
     * branches on editorStyle, and ButterKnife must bind before any view is touched.
     */
    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        long startTime = System.currentTimeMillis();

        // The TypedArray is recycled as soon as the style integer is read; it is not used
        // afterwards.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LiveEmojiMsgEditor, defStyle, 0);
        editorStyle = a.getInteger(R.styleable.LiveEmojiMsgEditor_editorStyle, 0);

        Logz.i("mCurrentStyle:" + editorStyle);
        a.recycle();
        setOrientation(VERTICAL);
        setClickable(true);
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
        // Guarded because registering the same subscriber twice with EventBus throws, and init is
        // public.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        // maxBytes is read as a plain attribute with no namespace and defaults to 300 when absent;
        // with a null AttributeSet the edit field keeps whatever limit it already has.
        if (attrs != null) {
            mContentEdit.setMaxBytes(attrs.getAttributeIntValue(null, "maxBytes", 300));
        }
        long deltaTime = System.currentTimeMillis() - startTime;
        // Debug timing line that also increments the activity's shared task counter.
        Logger.debug("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView LiveEmojiMsgEditor 耗时：%s",
                ++LiveStudioActivity.mTaskId, deltaTime);
        bindClickListeners();
        // The message red point is checked only for styles other than host.
        if (!isHostStyle()) {
            refreshMessageRedPoint();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_emoji_msg_editor;
    }

    /**
     * true shows the closed-mic background, icon and "open" text and tags the label true; false
     * shows the open-mic set and tags it false.
     */
    public void setGoomRoomMicString(boolean isMicClosed) {
        if (isMicClosed) {
            playGameOperationMic.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_playgame_line_layout));
            mGameMicIcon.setText(R.string.ic_entmode_close_mic);
            mGameMicText.setText(R.string.live_fun_to_open_mic);
            mGameMicText.setTag(true);
        } else {
            playGameOperationMic.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_editor_line_host_layout));
            mGameMicIcon.setText(R.string.ic_entmode_open_mic);
            mGameMicText.setText(R.string.live_fun_to_close_mic);
            mGameMicText.setTag(false);
        }
    }

    /**
     * Unhides the mic icon if it was gone and keeps the listener for the game mic layout, even
     * when the icon is not bound yet.
     */
    public void setMyLiveMicClickListenter(View.OnClickListener listener) {
        if (mIconFontMyLiveMic != null) {
            if (View.GONE == mIconFontMyLiveMic.getVisibility()) {
                mIconFontMyLiveMic.setVisibility(View.VISIBLE);
            }
            mIconFontMyLiveMic.setOnClickListener(listener);
        }
        micClickListener = listener;
    }

    public void setMyLiveMusicClickListenter(View.OnClickListener listener) {
        if (mIconFontMyLiveMusic != null) {
            if (View.GONE == mIconFontMyLiveMusic.getVisibility()) {
                mIconFontMyLiveMusic.setVisibility(View.VISIBLE);
            }
            mIconFontMyLiveMusic.setOnClickListener(listener);
        }
    }

    /**
     * In fun mode the game mic layout is updated with the inverted flag, because
     * setGoomRoomMicString takes "closed"; otherwise the plain mic icon switches between the
     * silence and mic glyphs.
     */
    public void setMyLiveMicStatus(boolean isMicOpen) {
        if (FunModeManager.getInstance().isFunModeOn()) {
            setGoomRoomMicString(!isMicOpen);
        } else {
            if (mIconFontMyLiveMic != null) {
                if (View.GONE == mIconFontMyLiveMic.getVisibility()) {
                    mIconFontMyLiveMic.setVisibility(View.VISIBLE);
                }
                if (!isMicOpen) {
                    mIconFontMyLiveMic.setText(getResources().getString(R.string.ic_live_control_silence));
                } else {
                    mIconFontMyLiveMic.setText(getResources().getString(R.string.ic_mic));
                }
            }
        }
    }

    /**
     * The edit field starts with no right margin and no remaining-words counter;
     * onSoftKeyboardOpen and collapseEditor adjust the margin later.
     */
    private void initViews() {
        mContentEdit.setMarginRight(DensityUtils.dpToPx(getContext(), 0));
        mContentEdit.setShowLeftWords(false);
        setupLiveControl();
        renderLinkStyle();
    }

    /**
     * Host style hides the link layout and wires the game mic; default style creates the
     * more-controls view and the emotions presenter; a view of any other style gets neither.
     */
    private void setupLiveControl() {
        if (isHostStyle()) {
            hideLinkLayout();
            setupGameMicLayout();
        }

        if (isDefaultStyle()) {
            controlMoreView = new LiveControlMoreView(getContext());
            controlMoreView.setOnControlMoreListener(new LiveControlMoreView.OnControlMoreListener() {
                @Override
                public void onDataUpdate(boolean available) {
                    hasMoreControls = available;
                    if (mRootLayout != null) {
                        // Posted through the root layout so the visibility change runs on the UI
                        // thread; if the root is not bound the update is dropped but
                        // hasMoreControls is still stored.
                        mRootLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (hasMoreControls) {
                                    mCtrMoreBtn.setVisibility(VISIBLE);
                                } else {
                                    mCtrMoreBtn.setVisibility(GONE);
                                }
                            }
                        });
                    }
                }

                @Override
                public void clickLiveEmotion(LiveEmotion liveEmotion) {
                    if (liveEmotion != null) {
                        if (liveInputListener != null) {
                            liveInputListener.onEmotionClick(liveEmotion);
                        }
                        // A stats event carrying the emotion id is posted whether or not an input
                        // listener is set.
                        LiveCallStats.postEvent(getContext(), "EVENT_LIVE_MORE_EXPRESSION", liveEmotion.emotionId);
                    }
                }

                @Override
                public void hidePupWindow() {
                    if (morePopupWindow != null) {
                        morePopupWindow.dismiss();
                    }
                }
            });

            emotionsPresenter = new LiveEmotionsPresenter(this);
            // The first emotion request uses 0 and 0; the results come back through
            // setLiveEmotions.
            emotionsPresenter.getLiveEmotions(0, 0);
        }
    }

    /**
     * Chat and emotion taps send logged-out users to the login entrance instead of acting; the
     * medal "get" tap folds the editor and posts a gift panel event with the current live and
     * jockey ids.
     */
    private void bindClickListeners() {
        mMedalContainer.setOnMedalListener(new LiveFansMedalContainer.MedalGuideListenerAdapter() {
            @Override
            public void onGetMedalClick() {
                resetAndCollapse();
                EventBus.getDefault().post(new GiftPanelEvent(true, 0, 3, 0, LivePlayerHelper.getInstance().getLiveId(), LivePlayerHelper.getInstance().getJockeyId()));
            }
        });
        mChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
                    ModuleServiceUtil.HostService.hostModule.loginEntranceUtilStartActivity(getContext());
                } else {
                    showEditor();
                }
            }
        });
       mEmotionBtn.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               if (!com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
                   ModuleServiceUtil.HostService.hostModule.loginEntranceUtilStartActivity(getContext());
               } else {
                   if (null != ppEmotionListener) {
                       ppEmotionListener.onPPEmotionClick();
                   }
               }
           }
       });
    }

    /**
     * A listener that returns true from onChange takes over, and onSoftKeyboardOpen and
     * collapseEditor then skip their own layout changes.
     */
    public void setOnKeyboardStateChange(OnKeyboardStateChange keyboardStateChange) {
        keyboardStateListener = keyboardStateChange;
    }

    public void setOnEmotionSourceListenter(OnEmotionSourceListenter onEmotionSourceListenter) {
        emotionSourceListener = onEmotionSourceListenter;
    }

    public void setOnGamePlayMicClickListener(OnGamePlayMicClickListener gamePlayMicClickListener) {
        gamePlayMicListener = gamePlayMicClickListener;
    }

    public void setOnPPEmotionClickListener(OnPPEmotionClickListener ppEmotionClickListener) {
        ppEmotionListener = ppEmotionClickListener;
    }

    /**
     * Makes the bar visible, hides the game mic and link layouts and closes any open panel, then
     * requests the keyboard. onSoftKeyboardOpen is called directly rather than waiting for the
     * layout detector, and the waiting flag is set first so a collapse fired meanwhile does
     * nothing.
     */
    public void showEditor() {
        setVisibility(VISIBLE);
        mContentEdit.setVisibility(VISIBLE);
        playGameOperationMic.setVisibility(View.GONE);
        mLinkLayout.setVisibility(GONE);
        isWaitingKeyboardShow = true;
        if (isBottomLayoutShowing()) {
            hideBottomChildren(null);
        }

        KeyboardUtils.showKeyboard((View) mContentEdit);
        onSoftKeyboardOpen();
    }

    /**
     * Must be called after init, since it wires bound views; calling it again replaces every
     * listener it sets.
     */
    public void setSendListeners(final EmojiMsgEditor.OnSendListener sendCallback, View.OnClickListener giftClickListener,
                                 View.OnClickListener linkClickListener) {
        // Acts only on ACTION_UP and returns false so the EditText still receives the touch and
        // places the cursor.
        mContentEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (!com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
                        ModuleServiceUtil.HostService.hostModule.loginEntranceUtilStartActivity(getContext());
                    } else {
                        isWaitingKeyboardShow = true;
                        if (isBottomLayoutShowing()) {
                            hideBottomChildren(null);
                        }

                        KeyboardUtils.showKeyboard((View) mContentEdit);
                        onSoftKeyboardOpen();
                    }
                }
                return false;
            }
        });

        sendListener = sendCallback;

        mSendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendCallback != null) {
                    // The current Editable is handed over as is; this method does not clear the
                    // field after sending.
                    sendCallback.onSend(mContentEdit.getText());
                }
            }
        });

        mGiftImg.setOnClickListener(giftClickListener);
        mLinkLayout.setOnClickListener(linkClickListener);
        // When the emoji panel is visible the tap returns to the keyboard. Otherwise it hides the
        // keyboard and shows the panel after 100 ms through showViewDelayed, whose isDelaying flag
        // keeps a keyboard-close collapse from folding the editor in between.
        mEmojiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmojiRelativeLayout.getVisibility() == View.VISIBLE) {
                    isWaitingKeyboardShow = true;
                    KeyboardUtils.showKeyboard((View) mContentEdit);
                    hideBottomChildren(null);
                } else {
                    KeyboardUtils.hideKeyboard(mContentEdit, true);
                    showViewDelayed(mEmojiRelativeLayout, 100);
                }
                UmsAgent.onEvent(getContext(), "EVENT_LIVE_INPUT_EMOJI");
            }
        });

        // The emoji panel reads the text and cursor and appends spans through this adapter, so it
        // writes straight into the edit field.
        mEmojiRelativeLayout.setChatContentListner(new EmojiRelativeLayout.SendContentListener() {
            @Override
            public Editable getEditText() {
                return mContentEdit.getText();
            }

            @Override
            public int getSelectionStart() {
                return mContentEdit.getSelectionStart();
            }

            @Override
            public void appendEditText(SpannableString spannableStringContent) {
                mContentEdit.append(spannableStringContent);
            }
        });
    }

    /**
     * Runs only when no medal response has been received since the last reset and the config
     * allows medals; the model is created lazily and reused.
     */
    private void fetchFanMedal() {
        if (!medalsLoaded && canShowFanMedal()) {
            if (medalFetcher == null) {
                medalFetcher = new FanMedalModel();
            }

            medalFetcher.fetchMedals().b(AndroidSchedulers.mainThread()).a(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<LZLiveBusinessPtlbuf.ResponseMyFanMedals>() {
                        @Override
                        public void onSuccess(LZLiveBusinessPtlbuf.ResponseMyFanMedals responseMyFanMedals) {
                            // Marked loaded on any successful response, even one with no selected
                            // medal, so a failed match is not retried until resetAndCollapse.
                            medalsLoaded = true;
                            if (responseMyFanMedals.getMedalsList() != null) {
                                // A selected jockey id of 0 or less means no medal is shown;
                                // otherwise the first medal whose jockey id matches is drawn and
                                // the search stops.
                                if (responseMyFanMedals.getSelectedJockeyId() > 0) {
                                    long currentMedalId = responseMyFanMedals.getSelectedJockeyId();
                                    if (responseMyFanMedals.getMedalsCount() > 0) {
                                        for (LZModelsPtlbuf.fanMedal medal : responseMyFanMedals.getMedalsList()) {
                                            if (medal.getJockeyId() == currentMedalId) {
                                                showMedalIcon(FansMedal.from(medal));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFanMedalChangeEvent(FanMedalChangeEvent event) {
        // The event counts as the same medal when one is already shown and the event has no data,
        // the same instance, no badge, or a badge URL equal to the shown one; for example shown
        // URL "a" and event URL "b" triggers a redraw.
        if (event.hasMedal) {
            boolean sameMedal = currentMedal != null
                    && (event.data == null || event.data == currentMedal || event.data.badge == null
                    || (currentMedal.badge != null && event.data.badge.badgeUrl.equals(currentMedal.badge.badgeUrl)));
            if (!sameMedal) {
                showMedalIcon(event.data);
            }
            return;
        }

        // Without a medal the icon falls back to the default text image at a fixed 48 by 20 dp.
        currentMedal = null;
        ViewGroup.LayoutParams params = mMedalIcon.getLayoutParams();
        params.width = DensityUtils.dpToPx(48);
        params.height = DensityUtils.dpToPx(20);
        mMedalIcon.setImageResource(R.drawable.live_medal_icon_text_default);
        mMedalIcon.setLayoutParams(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNoEmotionEventEvent(LiveNoEmotionEvent event) {
        // The presenter exists only in default style, so other styles ignore this event.
        if (emotionsPresenter != null) {
            emotionsPresenter.getLiveEmotions(event.data, event.type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftUpdateEvent(GiftRedPointEvent event) {
        Logger.debug("收到礼物更新事件(新增)");
        // true shows the gift red point and false hides it.
        if (event.data) {
            if (vRedPoint.getVisibility() != View.VISIBLE) {
                vRedPoint.setVisibility(View.VISIBLE);
            }
        } else {
            vRedPoint.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFristGuardEvent(FirstGuardEvent event) {
        // Only logs; this event changes no state here.
        Logger.debug("%s", "接收首次守护团事件 ");
    }

    public void setLuckyMoney(List<LiveLuckyMoney> luckyMoneys) {
        // Ignored for a null list or when there is no more-controls view, as in host style.
        if (luckyMoneys != null) {
            if (controlMoreView != null) {
                controlMoreView.setAddFuntionItems(luckyMoneys);
                Logger.error("readbag setLuckyMoney");
            }
        }
    }

    /**
     * The width comes from medalHeight divided by the badge aspect, for example 60 px / 0.5 = 120
     * px; a non-positive aspect uses medalMaxWidth. The container adds 8 dp to that width, and
     * with an empty URL only currentMedal changes.
     */
    private void showMedalIcon(FansMedal medal) {
        currentMedal = medal;
        String imageUrl = medal.badge != null ? medal.badge.badgeUrl : null;
        if (!StringUtils.isEmpty(imageUrl)) {
            int showWidth;
            if (medal.badge.badgeAspect > 0) {
                showWidth = (int) (medalHeight / medal.badge.badgeAspect);
            } else {
                showWidth = medalMaxWidth;
            }
            // The old image is cleared before the view is resized and the new badge loads behind a
            // placeholder.
            mMedalIcon.setImageResource(0);
            ViewGroup.LayoutParams params = mMedalIcon.getLayoutParams();
            params.width = DensityUtils.dpToPx(8) + showWidth;
            params.height = medalHeight;
            mMedalIcon.setLayoutParams(params);
            ImageLoader.getInstance().load(imageUrl).asBitmap().centerCrop().resize(showWidth, medalHeight)
                    .placeholder(R.drawable.live_medal_icon_default).into(mMedalIcon);
        }
    }

    /**
     * Hides every other panel first. A delay of zero or less shows the view at once; otherwise
     * isDelaying stays true and any earlier pending show is removed so only the latest panel
     * appears.
     */
    private void showViewDelayed(final View view, long delayMillis) {
        isWaitingKeyboardShow = false;
        hideBottomChildren(view);
        if (delayMillis <= 0) {
            view.setVisibility(VISIBLE);
            isDelaying = false;
        } else {
            isDelaying = true;
            cancelPendingShow();
            pendingHideTask = new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.setVisibility(VISIBLE);
                        isDelaying = false;
                    }
                }
            };
            this.postDelayed(pendingHideTask, delayMillis);
        }
    }

    /**
     * Removing the task does not reset isDelaying; hideBottomChildren or a later show does that.
     */
    private void cancelPendingShow() {
        if (pendingHideTask != null) {
            removeCallbacks(pendingHideTask);
        }
    }

    public void setEditFocusChangeListener(View.OnFocusChangeListener listener) {
        mContentEdit.setOnFocusChangeListener(listener);
    }

    public void requestEditFocus() {
        mContentEdit.requestFocus();
    }

    public EditText getEditText() {
        return mContentEdit;
    }

    /**
     * A null content becomes an empty string. setSelection throws when the index exceeds the
     * field's text length, which is caught and logged here.
     */
    public void setTextContent(String content, boolean requestFocus) {
        if (content == null) {
            content = "";
        }
        mContentEdit.setText(content);
        if (requestFocus) {
            try {
                mContentEdit.setSelection(content.length());
            } catch (Exception e) {
                Logger.error("EmojiMsgEditor.setText" + e);
            }
        }
    }

    public void setHintText(String hint) {
        if (hint == null) {
            hint = "";
        }
        mContentEdit.setHint(hint);
    }

    /**
     * Expects a color resource id, which is resolved here, not a packed color value.
     */
    public void setHintColor(int color) {
        mContentEdit.setHintTextColor(getResources().getColor(color));
    }

    public void setShowLeftWordsWhenLessThanZero(boolean isShow) {
        mContentEdit.setShowLeftWordsWhenLessThanZero(isShow);
    }

    /**
     * Any earlier timer job is removed first so two timers never write the link text. When shown,
     * the label starts empty and the new job writes elapsed mm:ss into the link text.
     */
    public void setCallTimer(boolean show, long startTimeMillis) {
        if (callTimer != null) {
            LiveJobManager.getInstance().removeJob(callTimer);
        }
        if (show) {
            mOnCallText.setVisibility(VISIBLE);
            mOnCallText.setText("");
            callTimer = new ElapsedTimeTask(this, startTimeMillis);
            LiveJobManager.getInstance().addJob(callTimer);
        } else {
            mOnCallText.setVisibility(GONE);
        }
    }

    /**
     * Types 1 and 2 both set the talking icon and the active flag, 0 only clears the flag, and any
     * other value changes nothing.
     */
    public void setCallIconStatus(int type) {
        switch (type) {
            case 0:
                callIconActive = false;
                break;
            case 1:
                setLineIconText(R.string.ic_live_talk_chating_icon);
                callIconActive = true;
                break;
            case 2:
                setLineIconText(R.string.ic_live_talk_chating_icon);
                callIconActive = true;
                break;
        }
    }

    /**
     * Shows the glyph, then adjusts the link text by which glyph it is: the seat glyph re-renders
     * the role style, and the waiting glyph hides the icon and shows the waiting text.
     */
    public void setLineIconText(@StringRes int strId) {
        mLinkIconText.setVisibility(View.VISIBLE);
        mLinkIconText.setText(getResources().getString(strId));
        if (strId == R.string.ic_seat_slim) {
            renderLinkStyle();
        } else if (strId == R.string.ic_live_talk_chat_icon) {
        } else if (strId == R.string.ic_mic) {
            // Hosts and jockeys keep the apply-list text unless fun mode is on
            if (!FunModeManager.getInstance().isFunModeOn() && (LiveRoleUtils.isHost() || LiveRoleUtils.isJockey())) {
                return;
            }
            mLinkText.setText(getResources().getString(R.string.open_mic_ing));
            mLinkLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_editor_line_host_layout));
        } else if (strId == R.string.ic_live_control_silence) {
            if (!FunModeManager.getInstance().isFunModeOn() && (LiveRoleUtils.isHost() || LiveRoleUtils.isJockey())) {
                return;
            }
            mLinkText.setText(getResources().getString(R.string.close_mic_ing));
            mLinkLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_editor_line_host_layout));
        } else if (strId == R.string.ic_seat_online_wating) {
            mLinkIconText.setVisibility(View.GONE);
            mLinkText.setText(getResources().getString(R.string.online_waiting));
            mLinkLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_editor_line_host_layout));
        }
    }

    public void setLineIconTextColor(@ColorRes int colorResId) {

    }

    /**
     * Returns true only when a panel was open; the panels are hidden first, which clears
     * isDelaying, so collapseEditor can then fold the editor unless a keyboard show is pending.
     */
    public boolean collapseIfShown() {
        boolean handled = false;
        if (isBottomLayoutShowing()) {
            hideBottomChildren(null);
            collapseEditor();
            handled = true;
        }
        return handled;
    }

    /**
     * Clears medalsLoaded even when the editor is closed, so the next opening fetches the medal
     * again.
     */
    public void resetAndCollapse() {
        medalsLoaded = false;
        if (isEditorShowing()) {
            hideBottomChildren(null);
            KeyboardUtils.hideKeyboard(mContentEdit, true);
            collapseEditor();
        }
    }

    /**
     * The visible send icon serves as the marker that the editor is expanded.
     */
    private boolean isEditorShowing() {
        return mSendBtnIcon.getVisibility() == VISIBLE || isBottomLayoutShowing();
    }

    /**
     * isDelaying becomes true exactly when a view is kept, which only showViewDelayed does; a null
     * argument hides every child and clears it.
     */
    private void hideBottomChildren(View exceptView) {
        isDelaying = exceptView != null;
        for (int i = 0, size = mBottomLayout.getChildCount(); i < size; i++) {
            View child = mBottomLayout.getChildAt(i);
            if (child != null && child != exceptView) {
                child.setVisibility(GONE);
            }
        }
    }

    // A panel waiting for its delayed show counts as showing
    private boolean isBottomLayoutShowing() {
        // The loop stops at the first child that is not GONE; an empty bottom layout leaves gone
        // true and reports nothing showing.
        if (!isDelaying) {
            boolean gone = true;
            for (int i = 0, size = mBottomLayout.getChildCount(); i < size; i++) {
                gone = mBottomLayout.getChildAt(i).getVisibility() == GONE;
                if (!gone) {
                    break;
                }
            }
            return !gone;
        }
        return true;
    }

    public void onSoftKeyboardOpen() {
        Logger.debug("%s onSoftKeyboardOpen, mSendBtn.getVisibility(): %b, isBottomLayoutShow(): %b, isShowKeyboradWaiting: %b", TAG, mSendBtn.getVisibility(),
                isBottomLayoutShowing(), isWaitingKeyboardShow);
        // A listener returning true stops everything below, including the medal fetch.
        if (keyboardStateListener != null && keyboardStateListener.onChange(true)) {
            return;
        }
        // The layout switch runs only when the send button is not yet visible, so repeated calls
        // while open only refresh the waiting flag and the medal.
        if (mSendBtn.getVisibility() != VISIBLE) {
            mGiftImg.setVisibility(INVISIBLE);
            if(mBallViewLayout.getVisibility() == View.VISIBLE) {
                mBallViewLayout.setVisibility(INVISIBLE);
            }
            mshareBtn.setVisibility(View.GONE);
            mSendBtn.setVisibility(VISIBLE);
            mSendBtnText.setVisibility(VISIBLE);
            mSendBtnIcon.setVisibility(VISIBLE);
            mSendBtnIcon.setTextColor(getContext().getResources().getColor(R.color.color_00b6bf));
            mContentEdit.setMarginRight(DensityUtils.dpToPx(getContext(), 16));
            mContentEdit.setPadding((DensityUtils.dpToPx(getContext(), 3)), 0, (DensityUtils.dpToPx(getContext(), 80)), 0);
            mEmojiBtn.setVisibility(VISIBLE);
            hideBottomChildren(null);
            // Animates the items row to a negative right margin equal to its own width and slides
            // the medal icon in.
            performEditorAnimator((-mItemsLayout.getWidth()), true);
            if (hasMoreControls) {
                mCtrMoreBtn.setVisibility(INVISIBLE);
            } else {
                mCtrMoreBtn.setVisibility(GONE);
            }

            if (liveInputListener != null) {
                liveInputListener.onGetLiveUserInfor();
            }
        }

        // The waiting flag is cleared once no panel is showing, so a later keyboard close can fold
        // the editor.
        if (!isBottomLayoutShowing()) {
            isWaitingKeyboardShow = false;
        }

        if (com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
            fetchFanMedal();
        }
    }

    /**
     * Returns true when the listener took over or the editor folded; it does nothing while a panel
     * shows or a keyboard show is pending.
     */
    public boolean collapseEditor() {
        boolean handled = false;
        if (keyboardStateListener != null && keyboardStateListener.onChange(false)) {
            handled = true;
        } else if (!isBottomLayoutShowing() && !isWaitingKeyboardShow) {
            if (hasMoreControls) {
                mCtrMoreBtn.setVisibility(VISIBLE);
            } else {
                mCtrMoreBtn.setVisibility(GONE);
            }
            mGiftImg.setVisibility(VISIBLE);

            mBallViewLayout.setVisibility(eggEnabled ? VISIBLE : GONE);

            mshareBtn.setVisibility(View.GONE);
            mSendBtnText.setVisibility(GONE);
            mSendBtnIcon.setVisibility(GONE);
            mEmojiBtn.setVisibility(GONE);
            mSendBtn.setVisibility(GONE);

            // Host style or game mic mode shows the game mic control; otherwise default style
            // shows the link layout, and other styles show neither.
            if (isHostStyle() || isGameMicMode()) {
                playGameOperationMic.setVisibility(View.VISIBLE);
            } else if (isDefaultStyle()) {
                mLinkLayout.setVisibility(VISIBLE);
            }

            mContentEdit.setVisibility(GONE);
            mContentEdit.setMarginRight(DensityUtils.dpToPx(getContext(), 12));

            DensityUtils.dpToPx(getContext(), 3);
            mContentEdit.setPadding((DensityUtils.dpToPx(getContext(), 3)), 0, 0, 0);
            // Animates the items row back to a zero right margin and slides the medal icon out to
            // the left.
            performEditorAnimator(DensityUtils.dpToPx(getContext(), 0), false);
            handled = true;
        }
        return handled;
    }

    private boolean isGameMicMode() {
        // True only when setOpenLive was given true and fun mode is on.
        return openLive && FunModeManager.getInstance().isFunModeOn();
    }

    @OnClick(R.id.show_more)
    void onShowMore() {
        // Only default style creates the more-controls view, so other styles ignore the tap.
        if (controlMoreView == null) {
            return;
        }
        if (!com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
            ModuleServiceUtil.HostService.hostModule.loginEntranceUtilStartActivity(getContext());
        } else {
            // This class also subscribes to this event and forwards its data and type to the
            // emotions presenter, so opening the menu refreshes the emotions.
            EventBus.getDefault().post(new LiveNoEmotionEvent(0L, 1));

            // The popup is created once and reused; its transparent background is what lets
            // outside touches dismiss it, and dismissal restores full window alpha.
            if (morePopupWindow == null) {
                controlMoreView.setVisibility(VISIBLE);
                morePopupWindow = new PopupWindow(controlMoreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
                morePopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                morePopupWindow.setOutsideTouchable(true);
                morePopupWindow.setTouchable(true);
                morePopupWindow.setFocusable(true);
                morePopupWindow.setAnimationStyle(R.style.mypopwindow_dialog_anim_style);
                morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);
                        setVisibility(VISIBLE);
                    }
                });
            }

            // Both calls act only when the more-controls view is visible, which it is from the
            // popup's creation onwards.
            refreshControlMoreView();
            resetControlMoreView();
            if (!morePopupWindow.isShowing()) {
                controlMoreView.onShow();
                setWindowAlpha(0.8f);
                morePopupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
            }
            UmsAgent.onEvent(getContext(), "EVENT_LIVE_MORE");
            if (liveInputListener != null) {
                liveInputListener.onGetLiveUserInfor();
            }
        }
    }

    /**
     * Changes the alpha of the top activity's window, 0.8 while the popup is up and 1.0 after; any
     * failure is logged and the window is left as it was.
     */
    private void setWindowAlpha(float alpha) {

        try {
            Activity activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity != null) {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = alpha;
                activity.getWindow().setAttributes(layoutParams);
            }
        } catch (Exception e) {
            Logz.e(e);
        }


    }

    /**
     * A running animation is ended and cancelled first so two animators never fight over the
     * margins; the new one is posted so the starting margin is read when the runnable runs.
     */
    private void performEditorAnimator(final int marginRight, final boolean medalAnim) {
        Logger.debug("%s performEditorAnimator, marginRight: %d, isOpen: %b", TAG, marginRight, medalAnim);
        if (editorAnimator != null && editorAnimator.isRunning()) {
            editorAnimator.end();
            editorAnimator.cancel();
            editorAnimator = null;
        }

        post(new Runnable() {
            @Override
            public void run() {
                Logger.debug("%s performEditorAnimator begin, marginRight: %d, isOpen: %b", TAG, marginRight, medalAnim);
                final int fromRight = ((RelativeLayout.LayoutParams) mItemsLayout.getLayoutParams()).rightMargin;
                final int toRight = marginRight;
                // Values run from 1 to 100, so the fraction starts at 0.01; for example from 0 to
                // -300 px, value 50 gives -150 px.
                editorAnimator = ValueAnimator.ofInt(1, 100);
                editorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    private IntEvaluator evaluator = new IntEvaluator();
                    // Checked once per animation; the initializer below sets the medal icon's
                    // visibility when the listener is created.
                    private boolean showMedal = canShowFanMedal();

                    {
                        mMedalIcon.setVisibility(showMedal ? View.VISIBLE : INVISIBLE);
                    }

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = (int) animation.getAnimatedValue();
                        Logger.debug("%s performEditorAnimator currentValue: %d", TAG, currentValue);
                        float fraction = currentValue / 100f;
                        ((RelativeLayout.LayoutParams) mItemsLayout.getLayoutParams()).rightMargin =
                                evaluator.evaluate(fraction, fromRight, toRight);
                        mItemsLayout.requestLayout();

                        if (showMedal) {
                            ViewGroup.MarginLayoutParams medalParams = (ViewGroup.MarginLayoutParams) mMedalIcon
                                    .getLayoutParams();
                            // Opening moves the left margin from almost minus the icon width to 0,
                            // sliding the medal in; closing moves it from 0 to minus the width.
                            if (medalAnim) {
                                medalParams.leftMargin = (int) (-mMedalIcon.getWidth() * (1 - fraction));
                            } else {
                                medalParams.leftMargin = (int) (-mMedalIcon.getWidth() * fraction);
                            }
                            mMedalIcon.setLayoutParams(medalParams);
                        }
                    }
                });
                editorAnimator.setDuration(300).start();
            }
        });
    }

    public void insertAtMention(String userName) {
        mContentEdit.append("@" + userName + " ");
        mContentEdit.setSelection(mContentEdit.getText().length());
        if (mChatBtn != null)
            mChatBtn.performClick();

    }

    public void setLivePresenterListener(LiveInputListener listener) {
        liveInputListener = listener;
    }

    /**
     * Releases on detach; registration happens only in init, so a view attached again receives no
     * more EventBus events.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onRelease();
    }

    /**
     * Used by ElapsedTimeTask to write the call time into the link label.
     */
    private void setLinkText(String text) {
        mLinkText.setText(text);
    }

    /**
     * Mirrors the emoji toggle: a visible medal panel returns to the keyboard, otherwise the
     * medals are refreshed and the panel shown after 100 ms.
     */
    @OnClick(2131494399)
    public void toggleMedal() {
        if (mMedalContainer.getVisibility() == VISIBLE) {
            isWaitingKeyboardShow = true;
            hideBottomChildren(null);
            KeyboardUtils.showKeyboard((View) mContentEdit);
        } else {
            KeyboardUtils.hideKeyboard(getEditText(), true);
            mMedalContainer.refreshMedals();
            showViewDelayed(mMedalContainer, 100);
        }

        UmsAgent.onEvent(getContext(), "EVENT_LIVE_SENDWORD_FANSMEDAL_ENTRANCE");
    }

    /**
     * Presenter callback; forwards the same list to the more-controls view and to the
     * emotion-source listener when each exists.
     */
    @Override
    public void setLiveEmotions(List<LiveEmotion> liveEmotions) {
        if (controlMoreView != null) {
            controlMoreView.setLiveEmotionItems(liveEmotions);
        }

        if (emotionSourceListener != null) {
            emotionSourceListener.onSource(liveEmotions);
        }
    }

    /**
     * Passes the live id to the more-controls view and asks the presenter to reload emotions; both
     * are absent in host style.
     */
    public void setLiveId(long liveId) {
        if (controlMoreView != null) {
            controlMoreView.setLiveId(liveId);
        }

        if (emotionsPresenter != null) {
            emotionsPresenter.refreshEmotions();
        }
    }

    /**
     * The null and registration guards let it run more than once; it removes the timer job, stops
     * events and the pending panel show, and detaches the gift and link click listeners.
     */
    public void onRelease() {
        if (callTimer != null) {
            LiveJobManager.getInstance().removeJob(callTimer);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cancelPendingShow();
        if (mGiftImg != null) {
            mGiftImg.setOnClickListener(null);
        }
        if (mLinkLayout != null) {
            mLinkLayout.setOnClickListener(null);
        }
        sendListener = null;
    }


    public void refreshMessageRedPoint() {
        // The dot shows only for an authorized user with at least one new message; unauthorized
        // users never see it.
        MessageUtils.checkNewMessage(new MessageUtils.MessageCallBack() {
            @Override
            public void hasNewMessage(int size) {
                if (!LiveAuthManager.getInstance().isAuthorized()) {
                    mMessageRedPoint.setVisibility(View.GONE);
                } else if (size > 0) {
                    mMessageRedPoint.setVisibility(View.VISIBLE);
                } else {
                    mMessageRedPoint.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onFunModeChange(int type) {
        // Type 5 switches to the game mic layout; any other type shows the link layout and the
        // plain mic icon.
        if (type == 5) {
            showGameMicLayout();
        } else {
            showLinkLayout();
        }
    }

    private void showLinkLayout() {
        mLinkLayout.setVisibility(VISIBLE);
        playGameOperationMic.setVisibility(View.GONE);
        mIconFontMyLiveMic.setVisibility(View.VISIBLE);
    }

    /**
     * The game mic control gets a fixed 36 dp height, and its click listener forwards to
     * micClickListener, replacing the one set by setupGameMicLayout.
     */
    private void showGameMicLayout() {
        mLinkLayout.setVisibility(View.GONE);
        playGameOperationMic.setVisibility(View.VISIBLE);
        if (playGameOperationMic != null) {
            ViewGroup.LayoutParams params = playGameOperationMic.getLayoutParams();
            params.height = DensityUtils.dpToPx(36);
            playGameOperationMic.setLayoutParams(params);
        }
        playGameOperationMic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (micClickListener != null) {
                    micClickListener.onClick(v);
                }
            }
        });
        mIconFontMyLiveMic.setVisibility(View.GONE);
    }

    /**
     * Only a switch to host style changes views; switching to default after init does not create
     * the more-controls view, which only setupLiveControl builds.
     */
    public void setEditorStytle(int style) {
        editorStyle = style;
        if (isHostStyle()) {
            hideLinkLayout();
            setupGameMicLayout();
        }
    }

    /**
     * Shows the game mic control and reports isGameMicOn on each tap; the chat and gift buttons
     * are resized to 40 by 40 dp.
     */
    private void setupGameMicLayout() {
        playGameOperationMic.setVisibility(View.VISIBLE);
        playGameOperationMic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gamePlayMicListener != null) {
                    gamePlayMicListener.onGamePlayMicClick(isGameMicOn());
                }
            }
        });
        if (mChatBtn != null) {
            LayoutParams params = (LinearLayout.LayoutParams)mChatBtn.getLayoutParams();
            params.height = DensityUtils.dpToPx(40);
            params.width = DensityUtils.dpToPx(40);
            mChatBtn.setLayoutParams(params);
        }
        if (mGiftImg != null) {
            ViewGroup.LayoutParams params = mGiftImg.getLayoutParams();
            params.height = DensityUtils.dpToPx(40);
            params.width = DensityUtils.dpToPx(40);
            mGiftImg.setLayoutParams(params);
        }
    }

    private boolean isGameMicOn() {
        // A missing tag or unbound label gives false; otherwise the stored Boolean is returned.
        return mGameMicText != null && mGameMicText.getTag() != null && (boolean) mGameMicText.getTag();
    }

    private void hideLinkLayout() {
        if (mLinkLayout != null) {
            mLinkLayout.setVisibility(GONE);
            mCtrMoreBtn.setVisibility(GONE);
        }
    }

    public boolean isHostStyle() {
        return editorStyle == 1;
    }

    public boolean isDefaultStyle() {
        return editorStyle == 0;
    }

    /**
     * Must be given the same view that addLayoutListener used, because removal goes through that
     * view's observer; older API levels use the deprecated removal method.
     */
    public void removeLayoutListener(View dependentView) {
        if (globalLayoutListener != null && dependentView != null) {
            ViewTreeObserver observer = dependentView.getViewTreeObserver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                observer.removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                observer.removeGlobalOnLayoutListener(globalLayoutListener);
            }
            globalLayoutListener = null;
        }
    }

    public void addLayoutListener(View dependentView) {
        // A second call is ignored until removeLayoutListener clears the current listener.
        if (dependentView != null && globalLayoutListener == null) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                // Starts at -1 so the first layout only records a position and triggers nothing.
                private int[] location = {-1, -1};

                // A large vertical jump of this view on screen means the soft keyboard opened or closed
                @Override
                public void onGlobalLayout() {
                    int lastY = location[1];
                    getLocationOnScreen(location);
                    // The position read is this bar's, not the dependent view's. With a 600 px
                    // threshold, a move from 2200 to 1400 (-800) reports opened, a move back
                    // reports closed, and a 300 px move is ignored.
                    if (lastY > 0) {
                        int deltaY = location[1] - lastY;
                        if (Math.abs(deltaY) >= keyboardThreshold) {
                            if (deltaY < 0) {
                                onKeyboardOpened();
                            } else {
                                onKeyboardClosed();
                            }
                        }
                    }
                }
            };
            dependentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    private void onKeyboardOpened() {
        Logger.debug("handleSoftKeyboardOpen");
        onSoftKeyboardOpen();
    }

    private void onKeyboardClosed() {
        Logger.debug("handleSoftKeyboardClose");
        collapseEditor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRoleUpdateEvent(LiveUserRoleUpdateEvent event) {
        Logz.i("onLiveUserRoleUpdateEvent 用户权限变化");
        // A role change can switch the link area between the apply-list and join styles.
        renderLinkStyle();
        refreshControlMoreView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLiveFunWaitingUsers(FunWaitingUserEvent event) {
        // Events with no data or for another live room are ignored.
        if (event == null || event.data == null
                || ((FunWaitingUser) event.data).liveId != LivePlayerHelper.getInstance().getLiveId()) {
            return;
        }
        Logz.e("收到申请排麦");
        // Proceeds only when the link layout carries the "1" tag set by renderHostOrJockcyStyle,
        // so only the apply-list style shows the count.
        if (mLinkLayout == null || mLinkLayout.getTag() != "1") {
            return;
        }
        refreshApplyCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunSeatSitChangeEvent(FunSeatSitChangeEvent event) {
        // The more-controls view is reset when the current user sits down or stands up; other
        // users' seat changes are ignored.
        if (event.userId > 0) {
            if (event.isSit) {
                if (event.userId == com.zalnera.base.utils.LoginUserInfoUtil.getUserId()) {
                    resetControlMoreView();
                }
            } else {
                if (event.userId == com.zalnera.base.utils.LoginUserInfoUtil.getUserId()) {
                    resetControlMoreView();
                }
            }
        }
    }

    /**
     * Fun mode uses the normal join style even for hosts and jockeys; outside fun mode those roles
     * get the apply style.
     */
    private void renderLinkStyle() {
        if (FunModeManager.getInstance().isFunModeOn()) {
            renderNormalLinkStyle();
        } else if (LiveRoleUtils.isHost() || LiveRoleUtils.isJockey()) {
            renderHostOrJockcyStyle();
        } else {
            renderNormalLinkStyle();
        }
    }

    private void refreshControlMoreView() {
        if (controlMoreView != null) {
            if (controlMoreView.getVisibility() == VISIBLE) {
                controlMoreView.refresh();
            }
        }
    }

    private void resetControlMoreView() {
        if (controlMoreView != null) {
            if (controlMoreView.getVisibility() == VISIBLE) {
                controlMoreView.reset();
            }
        }
    }

    private void renderHostOrJockcyStyle() {
        Logz.i("renderHostOrJockcyStyle 开始渲染...");
        // The "1" tag marks apply-list mode for getLiveFunWaitingUsers; renderNormalLinkStyle sets
        // "0".
        mLinkLayout.setTag("1");
        mLinkLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_editor_line_host_layout));
        mLinkText.setText(getResources().getString(R.string.live_ediotr_opreation_apply));
        mLinkIconText.setVisibility(GONE);
        refreshApplyCount();
    }

    private void renderNormalLinkStyle() {
        Logz.i("renderNormalStyle 开始渲染...");
        mLinkLayout.setTag("0");
        mLinkLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_editor_line_layout));
        mLinkText.setText(getResources().getString(R.string.live_ediotr_opreation_join));
        mLinkIconText.setVisibility(View.VISIBLE);
        mApplyTipPoint.setVisibility(View.GONE);
    }

    /**
     * A count of zero or more is formatted into the text and shows the dot only when positive, for
     * example 3 shows it and 0 hides it; a negative count shows the plain apply text with no dot.
     */
    private void refreshApplyCount() {
        int applyCount = FunModeManager.getInstance().getWaitingUserCount(LivePlayerHelper.getInstance().getLiveId());
        Logz.i("申请排麦人数: %d", applyCount);
        if (applyCount >= 0) {
            mLinkText.setText(String.format(getResources().getString(R.string.live_ediotr_opreation_apply_num), applyCount));
            mApplyTipPoint.setVisibility(applyCount > 0 ? VISIBLE : GONE);
        } else {
            mLinkText.setText(getResources().getString(R.string.live_ediotr_opreation_apply));
            mApplyTipPoint.setVisibility(GONE);
        }
    }

    public void hideApplyTipPoint() {
        if (mApplyTipPoint != null) {
            mApplyTipPoint.setVisibility(GONE);
        }
    }

    public void setFooterVisible(boolean hide) {
    }

    public boolean isApplyTipPointShown() {
        return mApplyTipPoint != null && mApplyTipPoint.getVisibility() == VISIBLE;
    }

    /**
     * eggEnabled follows isShow. The egg entrance shows only when isShow is true and the host has
     * a non-empty action string, the exposure event is logged only on firstCall, and the egg event
     * is posted for any non-null info.
     */
    public void setEggInfo(long liveId, LiveEggInfo liveEggInfo, boolean firstCall) {
        if (liveEggInfo != null) {
            eggEnabled = liveEggInfo.isShow;

            String actionJson = ModuleServiceUtil.HostService.hostModule.getNewEggActionStr();
            if (!liveEggInfo.isShow || TextUtils.isEmpty(actionJson)) {
                // Only the ball image is hidden here; the surrounding layout keeps whatever
                // visibility it had.
                mBallView.setVisibility(GONE);
            } else {
                mBallView.setOnClickListener(v -> onEggClicked(liveEggInfo, actionJson, liveId, v));
                mBallView.setVisibility(VISIBLE);
                mBallViewLayout.setVisibility(VISIBLE);
                mBallUnreadView.setVisibility(liveEggInfo.hasUnread() ? VISIBLE : View.INVISIBLE);
                if (firstCall) {
                    try {
                        JSONObject logContent = new JSONObject();
                        logContent.put("liveId", liveId);
                        UmsAgent.onEvent(getContext(), "EVENT_LIVE_LIVEHOME_EGG_ENTRANCE_EXPOSURE", logContent.toString());
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                }
            }
            EventBus.getDefault().post(new LiveEggEvent(liveId, 1));
        } else {
            // Null info only clears the flag, so the next collapse hides the egg layout.
            eggEnabled = false;
        }
    }

    /**
     * Clears the unread dot and reports the click, then opens the parsed action with the live id
     * appended, for example ".../egg" and 42 become ".../egg?liveId=42". The click is logged
     * whenever the action string is non-empty, even with no intent, and parse errors are logged.
     */
    final void onEggClicked(LiveEggInfo eggInfo, String actionJson, long liveId, View view) {
        if (mBallUnreadView != null) {
            mBallUnreadView.setVisibility(View.INVISIBLE);
        }
        EggStatUtils.reportEggClick(eggInfo.reportData);
        try {
            if (!TextUtils.isEmpty(actionJson)) {
                Action action = Action.parseJson(new JSONObject(actionJson), "");
                if (action != null) {
                    action.url = action.url + "?liveId=" + liveId;
                    Intent intent = ModuleServiceUtil.HostService.actionEngine.getActionIntent(action, getContext(), "", 0, 0);
                    if (intent != null) {
                        getContext().startActivity(intent);
                    }
                }
                try {
                    JSONObject logContent = new JSONObject();
                    logContent.put("liveId", liveId);
                    UmsAgent.onEvent(getContext(), "EVENT_LIVE_LIVEHOME_EGG_ENTRANCE_CLICK", logContent.toString());
                } catch (Exception e) {
                    Logz.e(e);
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    /**
     * Returning true from onChange tells the editor the listener has handled the open or close and
     * the built-in layout changes are skipped.
     */
    public interface OnKeyboardStateChange {

        boolean onChange(boolean open);
    }

    public interface OnEmotionSourceListenter {
        void onSource(List<LiveEmotion> emotions);
    }

    public interface OnGamePlayMicClickListener {
        /**
         * Receives the value of isGameMicOn at the time of the tap.
         */
        void onGamePlayMicClick(boolean isGameMicOn);
    }

    public interface OnPPEmotionClickListener {
        void onPPEmotionClick();
    }

    public interface LiveInputListener {

        void onGetLiveUserInfor();

        void onEmotionClick(LiveEmotion liveEmotion);
    }

    /**
     * Repeating job that receives the editor as its target on each run and writes the elapsed call
     * time into the link text.
     */
    private static class ElapsedTimeTask extends LiveJobManager.TargetJob<LiveEmojiMsgEditor> {
        private static long jobId = 1L;
        private long startTime;
        private DecimalFormat timeFormat;

        ElapsedTimeTask(LiveEmojiMsgEditor root, long startTime) {
            super(root, jobId, true, false);
            this.startTime = startTime;
            timeFormat = new DecimalFormat("#00");
        }

        @Override
        public void execute(LiveEmojiMsgEditor root) {
            // For example 3,725,000 ms is 62 minutes, shown modulo 60 as 2, plus 5 seconds, and
            // the "#00" pattern pads both to "02:05".
            long passTime = System.currentTimeMillis() - startTime;
            long minutes = (passTime / (60 * 1000)) % 60;
            long seconds = (passTime / 1000) % 60;
            root.setLinkText(timeFormat.format(minutes) + ":" + timeFormat.format(seconds));
        }
    }
}
