/*
 * Bottom control bar for the anchor's own live room: it inflates its layout, binds its buttons and
 * turns taps into popups, panels or host callbacks. setLiveId loads the cached Live and builds the
 * "more" panel, and onShowMore wraps that panel in a reusable popup, hiding this bar until the
 * popup is dismissed. The panel's clicks are forwarded to listeners the host registers through the
 * setters. The sound-effect button slides a SoundEffectView over the hidden buttons and slides it
 * away again. Call, PK, fun-mode and channel state change the colors, alpha and clickability of
 * the link-line and PK buttons.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.Call;
import com.dorvinia.cylavik.common.base.models.bean.UserCall;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.UserCallManager;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.dorvinia.cylavik.livebusiness.common.base.utils.LiveBlurPopup;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCacheManager;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveLuckyMoney;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.common.views.SoundEffectView;
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundConsoleManager;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.FunModeItem;
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.LiveBgMusicActivity;
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.MyLiveStudioActivity;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.List;

/**
 * 直播 底部操作布局
 */
public class MyLiveControlView extends PercentRelativeLayout {

    /**
     * Built on the first onShowMore and reused afterwards; its dismiss listener is what makes this
     * bar visible again.
     */
    private PopupWindow morePopup;
    /**
     * Stays null until setLiveId runs setupMoreView; most forwarding methods skip the call while
     * it is null, but setFuntionItems and setEmotionItems do not check.
     */
    private MyLiveControlMoreView moreView;
    /**
     * The panel's click handlers read these fields at click time, so a listener set after the
     * popup first opened still receives later clicks.
     */
    private OnSendTextClickListener sendTextListener;
    private OnWriteBulletinClickListener writeBulletinListener;
    private OnNotiyFansClickListener notifyFansListener;
    private OnSendImageClickListener sendImageListener;
    private OnMixerClickListener mixerListener;
    private OnASMRClickListener asmrListener;
    private OnLiveControlListener liveControlListener;
    /**
     * Passed to the panel on every open and used as the key for LiveCacheManager lookups.
     */
    private long liveId;
    /**
     * Filled from LiveCacheManager by setLiveId, getLive or the async loader in onShowMore; every
     * reader checks it for null first.
     */
    private Live live;
    private LiveBlurPopup.ILiveBlurView liveBlurView;
    /**
     * setupMoreView builds this with the more panel as content, and getFunModeOptionView replaces
     * it with one holding the fun-mode view.
     */
    private LiveBlurPopup blurPopup;
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
    @BindView(R.id.line_view)
    View mLineView;// 连线布局
    @BindView(R.id.more_view)
    View mMoreView;// 更多布局
    @BindView(R.id.bg_music_view)
    View mBgMusicView;// 背景音布局
    @BindView(R.id.sound_effect_icon)
    View mSoundEffectIcon;// 音效按钮
    @BindView(R.id.pk_view)
    View mPkView;// PK布局
    @BindView(R.id.pk_red_dot_view)
    View mPkRedDotView;
    @BindView(R.id.link_line_text_view)
    TextView mLinkLineTextView;
    @BindView(R.id.link_line_icon_view)
    IconFontTextView mLinkLineIconView;
    @BindView(R.id.pk_status_text_view)
    TextView mPkStatusTextView;
    @BindView(R.id.pk_icon_text_view)
    TextView mPkIconTextView;
    @BindView(R.id.more_new_feature_view)
    TextView mMoreNewFeatureView;
    @BindView(R.id.live_line_count_view)
    TextView mLiveLineCountText;
    private boolean channelLive; // 是否频道直播，是则没有pk
    private MyLiveFunModeOptionView funModeOptionView;
    private PopupWindow funModePopup;
    /**
     * Stored flag read with a default of true: a paid live shows the "new" badge until opening the
     * more panel writes false here, and after that the badge stays hidden.
     */
    private final String banModeKey = "BAN_MODE_NEW";
    private boolean pkRedDotShown = false;
    private boolean pkFighting = false;
    private Context context;

    /**
     * The layout must be inflated and bound before refreshCallState, because that call writes to
     * the bound link-line views; context is kept for the blur-origin lookup in setupMoreView.
     */
    public MyLiveControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_live_control, this);
        ButterKnife.bind(this);
        refreshCallState();
        this.context = context;
    }

    /**
     * Constructor used when inflating from XML; it passes a defStyle of 0.
     */
    public MyLiveControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each tap builds a new SoundEffectView, places it full width and centered vertically in the
     * root layout, and slides it in over the hidden buttons; its close button starts the
     * slide-out, which removes it and brings the buttons back.
     */
    @OnClick(R.id.sound_effect_icon)
    void showSoundEffectLayout() {
        setControlsVisibility(View.INVISIBLE);
        soundEffectView = new SoundEffectView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        soundEffectView.setLayoutParams(params);
        soundEffectView.setOnClickCloseButtonListener(new SoundEffectView.OnClickCloseButtonListener() {
            @Override
            public void onClickCloseButton() {
                animateSlideOut(soundEffectView);
            }
        });
        mRootLayout.addView(soundEffectView);
        animateSlideIn(soundEffectView);
    }

    /**
     * All five buttons get the same value; INVISIBLE rather than GONE keeps their space, so the
     * bar keeps its size while the sound panel covers it.
     */
    private void setControlsVisibility(int visibility) {
        mBgMusicView.setVisibility(visibility);
        mSoundEffectIcon.setVisibility(visibility);
        mPkView.setVisibility(visibility);
        mLineView.setVisibility(visibility);
        mMoreView.setVisibility(visibility);
    }

    /**
     * Holds the most recently added sound panel; animateSlideOut removes whichever panel this
     * field refers to when its animation ends.
     */
    private SoundEffectView soundEffectView;

    /**
     * Before setLiveId has built the panel there is nothing to update, so the effect is dropped.
     */
    public void setCurrentSoundConsoleEffect(int effect) {
        if (moreView != null) {
            moreView.setCurrentSoundConsoleEffect(effect);
        }
    }

    /**
     * Each call builds a fresh panel, renders PK state and updates the badge. The blur source is
     * the host's own view when the context implements ILiveBlurView; otherwise it is the
     * activity's decor view, so the context must be one of the two.
     */
    private void setupMoreView() {
        moreView = new MyLiveControlMoreView(getContext());
        renderPkView();// 渲染PK视图
        updateMoreNewFeature();
        blurPopup = new LiveBlurPopup();
        View blurOriginView = context instanceof LiveBlurPopup.ILiveBlurView ? ((LiveBlurPopup.ILiveBlurView) context).getBlurOriginView() : ((Activity) context).getWindow().getDecorView();
        blurPopup.setOriginView(blurOriginView)
                .setBackground(R.drawable.live_blur_background)
                .setScaleFactor(0.05f)
                .setRadius(25)
                .setContentView(moreView);
    }

    /**
     * Shows the badge only when hasMoreNewFeature holds, meaning a paid live whose stored flag is
     * still true.
     */
    private void updateMoreNewFeature() {
        setMoreNewFeature(hasMoreNewFeature());
    }

    /**
     * Works only when hosted by a BaseActivity. The button is disabled first so repeated taps
     * cannot open the picker twice, and the result comes back to that activity under request code
     * 250.
     */
    @OnClick(R.id.bg_music_view)
    void onSelectBgMusic(View view) {
        if (getContext() instanceof BaseActivity) {
            view.setEnabled(false);
            ((BaseActivity) getContext()).startActivityForResult(LiveBgMusicActivity.intentFor(getContext()), 250);
        }
    }

    /**
     * Does nothing until setLiveId has built the panel. Live id and microphone state are pushed to
     * the panel on every open, so it always reflects the current values.
     */
    @OnClick(R.id.more_view)
    void onShowMore() {
        if (moreView == null) {
            return;
        }
        moreView.setLiveId(liveId);
        moreView.setMicOpen(SoundConsoleManager.getInstance().isOpenMic());
        if (morePopup == null) {
            // The transparent background drawable together with outside-touchable lets a tap
            // outside the popup dismiss it, and focusable lets the back key dismiss it too.
            morePopup = new PopupWindow(moreView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            morePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            morePopup.setOutsideTouchable(true);
            morePopup.setTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
            morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setVisibility(VISIBLE);
                }
            });
        }
        // The handlers are reinstalled on every open; each wraps the host callback in the NBS
        // click enter/exit pair and skips it when no listener is set.
        moreView.setOnWriteBulletinClickListener(new MyLiveControlMoreView.OnWriteBulletinClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (writeBulletinListener != null) {
                    writeBulletinListener.onClick(view);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        moreView.setOnNotiyFasClickListener(new MyLiveControlMoreView.OnNotiyFansClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (notifyFansListener != null) {
                    notifyFansListener.onClick(view);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        moreView.setOnSendTextClickListener(new MyLiveControlMoreView.OnSendTextClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (sendTextListener != null) {
                    sendTextListener.onClick(view);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        moreView.setOnSendImageClickListener(new MyLiveControlMoreView.OnSendImageClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (sendImageListener != null) {
                    sendImageListener.onClick(view);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Unlike the handlers above, the mixer and ASMR handlers call their listeners without a
        // null check, so the host must set them before the panel is used.
        moreView.setOnMixerClickListener(new MyLiveControlMoreView.OnMixerClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mixerListener.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        moreView.setOnASMRClickListener(new MyLiveControlMoreView.OnASMRClickListener() {
            @Override
            public void onClick(View view, boolean oriSoundOpen) {
                asmrListener.onClick(view, oriSoundOpen);
            }
        });

        // The bar is hidden while the popup covers it, and the onDismiss above shows it again; the
        // isShowing check prevents a second show while the popup is already up.
        setVisibility(INVISIBLE);
        if (!morePopup.isShowing()) {
            morePopup.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        UmsAgent.onEvent(getContext(), "EVENT_LIVE_STATION_VIEW_MORE");

        // Hiding the panel dismisses the popup, which runs onDismiss and shows the bar again. A
        // null emotion is ignored; otherwise it reaches the host and is logged with its id.
        moreView.setControlMoreListener(new MyLiveControlMoreView.OnLiveControlMoreListener() {
            @Override
            public void onHideMoreView(MyLiveControlMoreView moreView) {
                morePopup.dismiss();
            }

            @Override
            public void onBanModeChanged(boolean isPubChat) {
                if (liveControlListener != null) {
                    liveControlListener.onBanModeChanged(isPubChat);
                }
            }

            @Override
            public void onFunModeChanged(boolean isOpen, int mode) {
                if (liveControlListener != null) {
                    liveControlListener.onFunModeChanged(isOpen, mode);
                }
            }

            @Override
            public void clickLiveEmotion(LiveEmotion emotion) {
                if (emotion == null) {
                    return;
                }
                if (liveControlListener != null) {
                    liveControlListener.clickLiveEmotion(emotion);
                }
                LiveCallStats.onEvent(getContext(), "EVENT_ANCHOR_MORE_EXPRESSION", emotion.id);
            }
        });

        // Opening the panel clears the badge at once, and the async step below keeps it cleared
        // for later setups.
        setMoreNewFeature(false);
        // loadLive supplies the Live, then onSucceed or onFail runs; both write false for a paid
        // live. For example, a paid live with the flag unset makes hasMoreNewFeature true and
        // shows the badge, but after the first open the flag is false and the next setupMoreView
        // hides it.
        RxDB.async(new RxDB.RxGetDBDataListener() {
            @Override
            public Object getData() {
                return loadLive();
            }

            @Override
            public void onSucceed(Object data) {
                applyLive((Live) data);
            }

            @Override
            public void onFail() {
                if (live != null && live.isPayLive()) {
                    EggStatUtils.putBoolean(banModeKey, false);
                }
            }

            Live loadLive() {
                if (live == null) {
                    live = LiveCacheManager.getInstance().getLive(liveId);
                }
                return live;
            }

            void applyLive(Live data) {
                if (live != null && live.isPayLive()) {
                    EggStatUtils.putBoolean(banModeKey, false);
                }
            }
        });
    }

    private void setMoreNewFeature(boolean show) {
        mMoreNewFeatureView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The panel is updated only if it exists, but the line and PK dimming is always applied.
     */
    public void setEntModeState(boolean enable) {
        if (moreView != null) {
            moreView.setEntModeState(enable);
        }
        setFunModEnable(enable);
    }

    /**
     * When true, the line button drops to 0.5 alpha and stops taking clicks, and so does the PK
     * button unless this is a channel live; false restores full alpha and clicks. In a channel
     * live the PK button is never touched here, so it keeps the dimmed state from
     * setChannelLiveEnable.
     */
    public void setFunModEnable(boolean enable) {
        Logger.debug("setFunModEnable=" + enable + ",mIsChannelLive=" + channelLive);
        if (!enable) {
            mLineView.setAlpha(1.0f);
            mLineView.setClickable(true);
            if (!channelLive) {
                mPkView.setAlpha(1.0f);
                mPkView.setClickable(true);
            }
        } else {
            mLineView.setAlpha(0.5f);
            mLineView.setClickable(false);
            if (!channelLive) {
                mPkView.setAlpha(0.5f);
                mPkView.setClickable(false);
            }
        }
    }

    /**
     * Passing true dims and disables the PK button at once; passing false only clears the flag,
     * and the PK button comes back through a later setFunModEnable(false) or renderPkView.
     */
    public void setChannelLiveEnable(boolean enable) {
        Logger.debug("setChannelLiveEnable=" + enable);
        channelLive = enable;
        if (enable) {
            mPkView.setAlpha(0.5f);
            mPkView.setClickable(false);
        }
    }

    /**
     * Calls the panel directly, so setLiveId must have run first.
     */
    public void setFuntionItems(List<LiveLuckyMoney> data) {
        moreView.setFunctionItem(data);
    }

    public void setEmotionItems(List<LiveEmotion> data) {
        moreView.setEmotionItem(data);
    }

    /**
     * pkFighting inverts the selected state of the PK views and picks the alpha and status text.
     * The link-line button is reset to its idle look, because isOnCalling is passed as false, and
     * a channel live dims PK again regardless of fighting state.
     */
    private void renderPkView() {
        Logger.debug("renderPkView %b, %s");
        mPkView.setSelected(!pkFighting);
        mPkView.setAlpha(pkFighting ? 0.5f : 1f);
        mPkIconTextView.setSelected(!pkFighting);
        mPkStatusTextView.setSelected(!pkFighting);
        mPkStatusTextView.setText(pkFighting ? R.string.live_control_pk_status_fighting : R.string.live_control_pk_status_normal);
        renderCallView(false, !pkFighting);
        if (channelLive) {
            mPkView.setAlpha(0.5f);
            mPkView.setClickable(false);
        }
    }

    /**
     * Only calls whose callState is 3 are checked, and the loop stops at the first one that
     * belongs to this live. The link-line button is highlighted only when such a call exists and
     * lines are enabled.
     */
    public void refreshCallState() {
        // 连线通话显示“正在通话中”
        List<UserCall> allUserCall = UserCallManager.getInstance().getAllUserCalls();
        boolean isEnableLine = EggStatUtils.isLineEnabled();
        boolean isCallFighting = false;
        for (UserCall userCall : allUserCall) {
            if (userCall.call.callState == 3) {
                isCallFighting = isCurrentLiveCall(userCall.call);
                if (isCallFighting) {
                    break;
                }
            }
        }
        renderCallView(isCallFighting, isEnableLine);
    }

    private boolean isCurrentLiveCall(Call call) {
        if (call == null) {
            return true;
        }
        if (StringUtils.isEmpty(call.exId)) {
            return true;
        } else {
            return (MyLiveStudioActivity.currentLiveId + "@liveId").equals(call.exId);
        }
    }

    /**
     * Both flags must be true for the color_10bfaf colors and the linking text; any other
     * combination shows the white colors and the default text.
     */
    public void renderCallView(boolean isOnCalling, boolean isEnableLine) {
        Logger.debug("renderCallView calling=%s,enable=%s", isOnCalling, isEnableLine);
        if (isOnCalling && isEnableLine) {
            mLinkLineIconView.setTextColor(getResources().getColor(R.color.color_10bfaf));
            mLinkLineTextView.setText(R.string.live_link_line_linking_text);
            mLinkLineTextView.setTextColor(getResources().getColor(R.color.color_10bfaf));
        } else {
            mLinkLineIconView.setTextColor(getResources().getColor(R.color.color_ffffff));
            mLinkLineTextView.setText(R.string.live_link_line_text);
            mLinkLineTextView.setTextColor(getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * The cache lookup happens before setupMoreView so the badge check can see the Live; each call
     * builds a new panel.
     */
    public void setLiveId(long liveId) {
        this.liveId = liveId;
        live = LiveCacheManager.getInstance().getLive(this.liveId);
        setupMoreView();
    }

    /**
     * Fetches from the cache only while the field is null, so a Live already loaded is reused.
     */
    private Live getLive() {
        if (live == null) {
            live = LiveCacheManager.getInstance().getLive(liveId);
        }
        return live;
    }


    // 从右侧滑入
    public void animateSlideIn(View view) {
        float finalTranslationX = view.getTranslationX();
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", view.getMeasuredWidth(), finalTranslationX);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * By now the view is laid out, so getWidth gives the distance to slide. Removing the panel and
     * showing the buttons again wait for the animation's end, so the buttons stay hidden while it
     * moves.
     */
    private void animateSlideOut(View view) {
        float finalTranslationX = view.getWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), finalTranslationX);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRootLayout.removeView(soundEffectView);
                setControlsVisibility(View.VISIBLE);
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Records the state and shows or fully removes the red dot.
     */
    private void setPkRedDotView(boolean show) {
        pkRedDotShown = show;
        mPkRedDotView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Built once and reused. Picking an option dismisses funModePopup if there is one, stores the
     * type in MyLiveStudioActivity.funModeType and tells the panel; the blur popup is rebuilt with
     * this view as content.
     */
    private View getFunModeOptionView() {
        if (null == funModeOptionView) {
            funModeOptionView = new MyLiveFunModeOptionView(getContext());
            funModeOptionView.setmLiveId(liveId);// 设置直播id
            funModeOptionView.setOnFunModeOptionClickListener(new MyLiveFunModeOptionView.onFunModeOptionClickListener() {
                @Override
                public void onFunModeOptionClick(FunModeItem funModeItem) {
                    if (funModePopup != null) {
                        funModePopup.dismiss();
                    }
                    MyLiveStudioActivity.funModeType = funModeItem.type;
                    if (moreView != null) {
                        moreView.onFunModeSwitched(funModeItem.type);
                    }
                }
            });
            blurPopup = new LiveBlurPopup();
            View blurOriginView = context instanceof LiveBlurPopup.ILiveBlurView ? ((LiveBlurPopup.ILiveBlurView) context).getBlurOriginView() : ((Activity) context).getWindow().getDecorView();
            blurPopup.setOriginView(blurOriginView)
                    .setBackground(R.drawable.live_blur_background)
                    .setScaleFactor(0.05f)
                    .setRadius(25)
                    .setContentView(funModeOptionView);
        }
        return funModeOptionView;
    }


    /**
     * getLive fills the field before live is read, so the second reference is non-null whenever
     * the first check passes.
     */
    private boolean hasMoreNewFeature() {
        return getLive() != null && live.isPayLive()
                && EggStatUtils.getBoolean(banModeKey, true);
    }

    public interface OnSendTextClickListener {
        void onClick(View view);
    }

    public interface OnSendImageClickListener {
        void onClick(View view);
    }

    public interface OnWriteBulletinClickListener {
        void onClick(View view);
    }

    public interface OnNotiyFansClickListener {
        void onClick(View view);
    }

    public interface OnMixerClickListener {
        void onClick(View view);
    }

    public interface OnASMRClickListener {
        void onClick(View view, boolean oriSoundOpen);
    }

    public void setOnSendTextClickListener(OnSendTextClickListener listener) {
        sendTextListener = listener;
    }

    public void setLiveBlurView(LiveBlurPopup.ILiveBlurView liveBlurView) {
        this.liveBlurView = liveBlurView;
    }

    public void setOnWriteBulletinClickListener(MyLiveControlView.OnWriteBulletinClickListener writeBulletinListener) {
        this.writeBulletinListener = writeBulletinListener;
    }

    public void setOnNotiyFansClickListener(MyLiveControlView.OnNotiyFansClickListener notifyFansListener) {
        this.notifyFansListener = notifyFansListener;
    }

    public void setOnSendImageClickListener(OnSendImageClickListener listener) {
        sendImageListener = listener;
    }

    public void setOnMixerClickListener(OnMixerClickListener listener) {
        mixerListener = listener;
    }

    public void setOnASMRClickListener(OnASMRClickListener listener) {
        asmrListener = listener;
    }

    /**
     * Adds nothing of its own; the host receives the ban-mode, fun-mode and emotion events that
     * the panel's control listener forwards.
     */
    public interface OnLiveControlListener extends MyLiveControlMoreView.OnLiveControlMoreListener {

    }

    public void setOnLiveControlListener(OnLiveControlListener liveControlListener) {
        this.liveControlListener = liveControlListener;
    }

}
