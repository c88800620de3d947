/*
 * Builds the bottom control bar of a carousel live room: a horizontal row of five icon buttons
 * inflated from a layout, plus a popup created on first use that hosts a
 * LiveCarouseRoomControlMoreView panel. Some clicks act here, such as starting the
 * background-music screen or sliding in a sound-effect panel. Others go to listeners the owner
 * registers through the setters, and clicks inside the more panel are relayed to those same
 * listeners each time the popup opens. updateControlState decides which buttons are enabled. hide,
 * show and restore manage the bar's visibility together with the popup, and the bar is hidden
 * while the popup is open.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wbtech.ums.b_2;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.manager.LivePermissionManager;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveLuckyMoney;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCacheManager;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.common.views.SoundEffectView;
import com.dorvinia.cylavik.livebusiness.live.models.bean.CarouselHostInfo;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.views.MyLiveControlMoreView;
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.LiveBgMusicActivity;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import java.util.List;

public class LiveCarouseRoomControlView extends LinearLayout {
    /**
     * Fixed bar height, 52 dp converted to pixels once when the class loads; initView uses it as
     * the layout height.
     */
    private static final int controlHeight = DensityUtils.dpToPx(52.0f);
    /**
     * Preference key under which the ban-mode flag is saved through EggStatUtils; it is reset to
     * false for paid lives when the more panel opens.
     */
    private final String banModeKey = "BAN_MODE_NEW";
    /**
     * Filled from LiveCacheManager the first time the more panel opens and kept here, so later
     * opens return it without another cache lookup.
     */
    private Live live;
    private Context context;
    @BindView(R.id.ic_btn_live_music)
    IconFontTextView icBtnMusic;//背景音乐
    @BindView(R.id.ic_btn_live_sound_effect)
    IconFontTextView icBtnSound;//音效
    @BindView(R.id.ic_btn_live_send_text)
    IconFontTextView icBtnSendText;//发文字
    @BindView(R.id.ic_btn_live_send_image)
    IconFontTextView icBtnSendImage;//发图片
    @BindView(R.id.ic_btn_live_cotrol_more)
    IconFontTextView icBtnControlMode;//更多功能

    /**
     * Owner-supplied callbacks. The send-text and send-image listeners are fired both by the bar
     * buttons and by the matching items in the more panel.
     */
    private OnSendTextClickListener sendTextListener;
    private OnSendImageClickListener sendImageListener;
    private OnWriteBulletinClickListener writeBulletinListener;
    private OnNotiyFansClickListener notifyFansListener;
    private OnMixerClickListener mixerListener;
    private OnASMRClickListener asmrListener;
    private OnLiveControlListener liveControlListener;
    private onMicClickListener micClickListener;
    /**
     * Built on the first onShowMore and reused afterwards; hide and restore dismiss it only if it
     * exists and is showing.
     */
    private PopupWindow morePopup;//更多
    /**
     * Created in initView, so it is available to updateControlState, setFunctionItem and
     * setEmotionItem before the popup is ever shown.
     */
    private LiveCarouseRoomControlMoreView moreView;
    /**
     * Replaced with a new instance on each sound-effect click; hideSoundEffectView removes
     * whichever instance this field holds when its animation ends.
     */
    private SoundEffectView soundEffectView;//音效面板
    private CarouselHostInfo liveInfo;


    public LiveCarouseRoomControlView(Context context) {
        this(context, null);
    }

    /**
     * Passes -1 as the default style attribute, which the three-argument constructor hands to
     * LinearLayout unchanged.
     */
    public LiveCarouseRoomControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveCarouseRoomControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, because the binding looks up the button ids
        // among the children that inflate adds; in the reverse order the required-view lookups
        // would throw.
        initView(context);
        ButterKnife.bind(this);
    }

    /**
     * Inflates the bar's layout into this view, sizes it full width by controlHeight and lays the
     * children out horizontally. It also builds the more panel up front.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.view_live_carsouse_room_control, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, controlHeight));
        setGravity(Gravity.CLIP_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        moreView = new LiveCarouseRoomControlMoreView(getContext());
    }


    /**
     * Enables the music button, the sound-effect button and the panel's mic control. With full
     * control all three are on. Otherwise they are on only when the permission checker grants the
     * current host id permission 1 and info.canControl is true. For example, permission granted
     * with canControl false leaves all three disabled. info must be non-null and the view already
     * bound.
     */
    public void updateControlState(CarouselHostInfo info) {
        liveInfo = info;
        if (info.hasFullControl()) {
            icBtnMusic.setEnabled(true);
            icBtnSound.setEnabled(true);
            if (moreView != null) {
                moreView.updateMicState(true, info);
            }
        } else {
            boolean openPermission = LivePermissionManager.getInstance().getPermissionChecker().hasPermission(LivePlayerHelper.getInstance().getHostId(), 1);
            icBtnMusic.setEnabled(openPermission && info.canControl);
            icBtnSound.setEnabled(openPermission && info.canControl);
            if (moreView != null) {
                moreView.updateMicState(openPermission && info.canControl, info);
            }
        }
    }

    /**
     * Shows or hides all five buttons together. It is used to make room for the sound-effect panel
     * and to bring the buttons back after it closes.
     */
    private void setButtonsVisibility(int visibility) {
        icBtnMusic.setVisibility(visibility);
        icBtnSound.setVisibility(visibility);
        icBtnSendText.setVisibility(visibility);
        icBtnSendImage.setVisibility(visibility);
        icBtnControlMode.setVisibility(visibility);
    }

    /**
     * Slides the panel from its current offset to its own width, moving it off the right edge over
     * 500 ms. Only when the animation ends is the panel removed and the buttons made visible, so
     * the row never shows under a panel that is still moving out.
     */
    private void hideSoundEffectView(final View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{view.getTranslationX(), (float) view.getWidth()});
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                removeView(soundEffectView);
                setButtonsVisibility(VISIBLE);
            }
        });
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    /**
     * Starts the background-music screen for a result with request code 250, so the result comes
     * back to the hosting BaseActivity. Under any other Context the click does nothing.
     */
    @OnClick(R.id.ic_btn_live_music)
    void onSelectBgMusic(View view) {
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityForResult(LiveBgMusicActivity.intentFor(getContext()), 250);
        }
    }


    /**
     * Hides the buttons and adds a fresh SoundEffectView that fills the row's width, then slides
     * it in from the right. Its close button runs hideSoundEffectView, which reverses both steps.
     * The triggering button stays hidden while a panel is shown, so panels do not stack.
     */
    @OnClick(R.id.ic_btn_live_sound_effect)
    void showSoundEffectLayout() {
        setButtonsVisibility(GONE);
        soundEffectView = new SoundEffectView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        soundEffectView.setLayoutParams(layoutParams);
        soundEffectView.setOnClickCloseButtonListener(new SoundEffectView.OnClickCloseButtonListener() {
            @Override
            public void onClickCloseButton() {
                hideSoundEffectView(soundEffectView);
            }
        });
        addView(soundEffectView);
        slideInView(soundEffectView);
    }

    /**
     * Forwards to the owner's send-text listener; with none registered the click is dropped.
     */
    @OnClick(R.id.ic_btn_live_send_text)
    void showSendText(View view) {
        if (sendTextListener != null) {
            sendTextListener.onClick(view);
        }
    }

    /**
     * Forwards to the owner's send-image listener; with none registered the click is dropped.
     */
    @OnClick(R.id.ic_btn_live_send_image)
    void showSendImage(View view) {
        if (sendImageListener != null) {
            sendImageListener.onClick(view);
        }
    }

    /**
     * Shows the more panel as a popup at the bottom centre of the window and turns this bar
     * invisible; the popup's dismiss listener makes the bar visible again. The popup is built only
     * once, but the live id, the panel listeners and the control listener are set again on every
     * open, so they always point at the owner's current callbacks.
     */
    @OnClick(R.id.ic_btn_live_cotrol_more)
    void onShowMore() {
        if (moreView != null) {
            // Read on every open, so the panel and the Live lookup below both use the player's
            // current live id.
            final long liveId = LivePlayerHelper.getInstance().getLiveId();
            moreView.setLiveId(liveId);
            if (morePopup == null) {
                morePopup = new PopupWindow(moreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A transparent background together with outside-touchable and focusable lets a
                // tap outside the popup, or the back key, dismiss it.
                morePopup.setBackgroundDrawable(new ColorDrawable(0));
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
            moreView.setOnWriteBulletinClickListener(new LiveCarouseRoomControlMoreView.OnWriteBulletinClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the relay so the monitoring agent records
                    // this click; the exit call runs only if the listener returns normally.
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (writeBulletinListener != null) {
                        writeBulletinListener.onClick(view);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            moreView.setOnNotiyFasClickListener(new LiveCarouseRoomControlMoreView.OnNotiyFansClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (notifyFansListener != null) {
                        notifyFansListener.onClick(view);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            moreView.setOnSendTextClickListener(new LiveCarouseRoomControlMoreView.OnSendTextClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (sendTextListener != null) {
                        sendTextListener.onClick(view);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            moreView.setOnSendImageClickListener(new LiveCarouseRoomControlMoreView.OnSendImageClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (sendImageListener != null) {
                        sendImageListener.onClick(view);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            moreView.setOnMixerClickListener(new LiveCarouseRoomControlMoreView.OnMixerClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    mixerListener.onClick(view);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            moreView.setOnASMRClickListener(new LiveCarouseRoomControlMoreView.OnASMRClickListener() {
                @Override
                public void onClick(View view, boolean isCurrentOn) {
                    asmrListener.onClick(view, isCurrentOn);
                }
            });
            moreView.setOnMicClickListenter(new LiveCarouseRoomControlMoreView.onMicClickListenter() {
                @Override
                public void onClick(View view, boolean isCurrentOn) {
                    if (micClickListener != null) {
                        micClickListener.onClick(view, isCurrentOn);
                    }
                }
            });
            // The bar is hidden before showing, so the popup takes its place. The isShowing check
            // keeps a repeated click from showing the popup a second time.
            setVisibility(View.INVISIBLE);
            if (!morePopup.isShowing()) {
                morePopup.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            // Runs on every click, including one that finds the popup already showing.
            b_2.c(getContext(), "EVENT_LIVE_STATION_VIEW_MORE");
            moreView.setControlMoreListener(new LiveCarouseRoomControlMoreView.OnLiveControlMoreListener() {
                @Override
                public void onBanModeChanged(boolean open) {
                    if (liveControlListener != null) {
                        liveControlListener.onBanModeChanged(open);
                    }
                }

                @Override
                public void onFunModeChanged(boolean open, int type) {
                    if (liveControlListener != null) {
                        liveControlListener.onFunModeChanged(open, type);
                    }
                }

                @Override
                public void onHideMoreView(LiveCarouseRoomControlMoreView moreView) {
                    morePopup.dismiss();
                }

                @Override
                public void clickLiveEmotion(LiveEmotion liveEmotion) {
                    // A null emotion is ignored entirely. Otherwise the stat event with the
                    // emotion id is posted even when no control listener is registered.
                    if (liveEmotion != null) {
                        if (liveControlListener != null) {
                            liveControlListener.clickLiveEmotion(liveEmotion);
                        }
                        LiveCallStats.postEvent(getContext(), "EVENT_ANCHOR_MORE_EXPRESSION", liveEmotion.emotionId);
                    }
                }

            });

            // Loads the Live through RxDB.runAsync: getData supplies it, then onSucceed or onFail
            // runs. Both outcomes end alike: if the Live is known and is a paid live, the saved
            // ban-mode flag is reset to false.
            RxDB.runAsync(new RxDB.RxGetDBDataListener<Live>() {
                @Override
                public Live getData() {
                    return loadLive();
                }

                @Override
                public void onSucceed(Live live) {
                    handleLive(live);
                }

                // Reads and writes the outer live field, since this anonymous class declares none,
                // so the cache is consulted only while that field is still null.
                public Live loadLive() {
                    if (live == null) {
                        LiveCacheManager liveCacheManager = LiveCacheManager.getInstance();
                        live = liveCacheManager.getLive(liveId);
                    }
                    return live;
                }

                public void handleLive(Live live) {
                    // Uses the outer field rather than the parameter that shadows it; loadLive
                    // returned that same field.
                    if (LiveCarouseRoomControlView.this.live != null) {
                        if (LiveCarouseRoomControlView.this.live.isPayLive()) {//付费直播时重置禁言模式
                            EggStatUtils.saveBoolean(banModeKey, false);
                        }

                    }
                }


                @Override
                public void onFail() {
                    // live here is the outer field. If loading failed it may still be null, and
                    // then nothing is reset.
                    if (live != null) {
                        if (live.isPayLive()) {//付费直播时重置禁言模式
                            EggStatUtils.saveBoolean(banModeKey, false);
                        }
                    }
                }
            });
        }
    }


    /**
     * Measures the view with unspecified specs because it was just added and not yet laid out, so
     * getWidth would still be 0. It then animates translationX from the measured width back to the
     * starting offset over 500 ms. For example, a measured width of 360 px and a start offset of 0
     * give a slide from 360 to 0, entering from the right.
     */
    public void slideInView(View view) {
        float originalTranslationX = view.getTranslationX();
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        ObjectAnimator animator = ObjectAnimator
                .ofFloat(view, "translationX", new float[]{(float) view.getMeasuredWidth(), originalTranslationX});
        animator.setDuration(500);
        animator.start();
    }

    /**
     * The popup's dismiss listener sets the bar VISIBLE, so INVISIBLE is applied after dismissing;
     * in the reverse order the bar would end up visible.
     */
    public void hide() {
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
        setVisibility(View.INVISIBLE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses any open more panel and makes the bar visible; unlike hide, the end state is
     * visible.
     */
    public void restore() {
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
        show();
    }


    /**
     * Passes the lucky-money items to the more panel; this can be called before the popup first
     * opens.
     */
    public void setFunctionItem(List<LiveLuckyMoney> liveLuckyMoneys) {
        if (moreView != null) {
            moreView.setFunctionItem(liveLuckyMoneys);
        }
    }

    public void setEmotionItem(List<LiveEmotion> liveEmotions) {
        if (moreView != null) {
            moreView.setEmotionItem(liveEmotions);
        }
    }

    /**
     * Each setter keeps a single listener per kind, and a later call replaces the earlier one.
     */
    public void setOnSendTextClickListener(OnSendTextClickListener sendTextClickListener) {
        sendTextListener = sendTextClickListener;
    }

    public void setOnSendImageClickListener(OnSendImageClickListener sendImageClickListener) {
        sendImageListener = sendImageClickListener;
    }

    public void setOnWriteBulletinClickListener(OnWriteBulletinClickListener writeBulletinClickListener) {
        writeBulletinListener = writeBulletinClickListener;
    }

    public void setOnNotiyFansClickListener(OnNotiyFansClickListener notiyFansClickListener) {
        notifyFansListener = notiyFansClickListener;
    }

    public void setOnMixerClickListener(OnMixerClickListener mixerClickListener) {
        mixerListener = mixerClickListener;
    }

    public void setOnASMRClickListener(OnASMRClickListener asmrClickListener) {
        asmrListener = asmrClickListener;
    }

    public void setOnLiveControlListener(OnLiveControlListener liveControlListener) {
        this.liveControlListener = liveControlListener;
    }

    public void setOnMicClickListener(onMicClickListener micClickListener) {
        this.micClickListener = micClickListener;
    }


    /**
     * Fired both from the bar's send-text button and from the more panel's send-text item.
     */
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

    /**
     * Receives the clicked view and the panel's current on state.
     */
    public interface OnASMRClickListener {
        void onClick(View view, boolean isCurrentOn);
    }

    public interface onMicClickListener {
        void onClick(View view, boolean isCurrentOn);
    }

    /**
     * Adds no methods. The ban-mode, fun-mode and emotion events from the more panel reach the
     * owner through the methods inherited from MyLiveControlMoreView.OnLiveControlMoreListener.
     */
    public interface OnLiveControlListener extends MyLiveControlMoreView.OnLiveControlMoreListener {

    }

}
