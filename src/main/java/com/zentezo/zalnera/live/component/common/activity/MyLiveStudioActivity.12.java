package com.zentezo.zalnera.live.component.common.activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.common.manager.LiveActivitiesManager;
import com.zentezo.zalnera.live.service.common.manager.MyLiveSendMessageManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveRoomWidgetComponent;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.LiveFunGuestJoinCallManager;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.common.utils.CommonNotificationUtils;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.WeakRunnable;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import java.util.List;

/**
 * 个人直播间
 */
public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver, ScreenTopMessageView.OnScreenTopMessage, SetAppDisplayInfoFunction.JSFunctionLiveInterface, GetLiveRoomTypeInterface,
        SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView, WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveMiniGameParentContainer, LiveIChatListCallback {
    public static long currentLiveId;
    private TelephonyManager telephonyManager;
    private ActivityMyLiveBinding binding; // 页面binding
    private FrameLayout contentContainer; // 内容布局
    private LiveInviteShareComponent inviteShareComponent;

    private ActivitySoftKeyboardDelgate softKeyboardDelegate;

    private FireWorkView fireWorkView;

    private View bulletinView;

    private LiveIRoomInfoHeadRankView headRankView;

    private LiveDanmuPresenter danmuPresenter;
    private long enterTime;

    private boolean hasLoadedConfig;
    private boolean isLiveStarted;

    private LiveActivitiesManager activitiesManager;

    private CommonEffectInfo effectInfo;

    private CallStateListener phoneStateListener;

    private SafeDialog loadingDialog;
    private CountDownTimer countDownTimer;

    private IRoomInfoPlatformService roomInfoPlatformService;
    private LiveDanmuContainer danmuContainer;
    public long mLiveId;

    protected LiveSvgaUserRelationLayout userRelationLayout;
    private LiveCrossRoomPKDialogDelegate crossRoomPKDelegate;
    private boolean isCrossRoomPk;

    private LiveIToobarRenderView toolbarRenderView;
    private Handler handler = new Handler();
    private boolean isRebootLive = false;
    private boolean isChatExpanded = true;
    private boolean isGuideVisible = false;
    private final Runnable pendingRunnable;

    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(16862);
        super.preInit(savedInstanceState);
        if (null != savedInstanceState) {
            isRebootLive = savedInstanceState.getBoolean("IS_REBOOT_LIVE", false);
        }
        mLiveId = getIntent().getLongExtra("key_live_id", 0);
        boolean isCrash = getIntent().getBooleanExtra("key_is_from_crash", false);
        hasLoadedConfig = getIntent().getBooleanExtra("key_is_from_channel", false);
        // The intent extra wins. The saved state is read only when the intent carried no positive
        // id, and it falls back to the last id stored in preferences when the bundle has no
        // "key_live_id" entry.
        if (mLiveId <= 0 && null != savedInstanceState) {
            mLiveId = savedInstanceState.getLong("key_live_id", LiveSharePreferencesUtil.getLastLiveId());
        }

        softKeyboardDelegate = new ActivitySoftKeyboardDelgate();
        softKeyboardDelegate.attach(this, (ViewGroup) findViewById(android.R.id.content), this);

        // A start from a crash or from the channel clears the stored id to 0 so that a later
        // restore cannot reuse it. Only a normal start records the current id.
        if (!isCrash && !hasLoadedConfig) {
            LiveSharePreferencesUtil.saveLastLiveId(mLiveId);    // 存入最新主播Id进行记录
        } else {
            LiveSharePreferencesUtil.saveLastLiveId(0);  // 清掉之前的主播Id
        }
        if (LoginUserInfoUtil.isLoggedIn()) {
            long userId = LoginUserInfoUtil.getUserId();
            JockeyLiveManager.getInstance().setJockeyUserId(userId);
        }
        // The engine state is reset before the new id is handed to the player, the jockey manager
        // and the fun-mode manager, so each of them starts this room from a clean state.
        LiveEngineManager.INSTANCE.resetLiveState();
        LivePlayerHelper.getInstance().setLiveId(mLiveId);
        JockeyLiveManager.getInstance().setLiveId(mLiveId);

        FunModeManager.getInstance().setLiveId(mLiveId);
        FunModeManager.getInstance().reset();
        // This static is shared with intentFor, which also writes it. Whichever ran last decides
        // its value.
        currentLiveId = mLiveId;
        // The mini-listening state has to be checked and reported before setNoMiniState clears it.
        // If the two steps are swapped, the exit report is never sent.
        if (ZalneRaStateUtils.Companion.isListenMiniState()) {
            LiveStudioActivity.reportOnExit(this, false, false, "3");
        }
        ZalneRaStateUtils.Companion.setNoMiniState();
        // The join state is reset and then set to 0 explicitly, so this room never inherits a join
        // from a previous room.
        FunModeManager.getInstance().resetJoinState();
        LiveUserCache.getInstance().clear();
        FunModeManager.getInstance().setJoinState(0);

        LiveFunGuestJoinCallManager.getInstance().reset();

        // The cross-room PK flag comes from the "key_shown_share_view" extra, which is the same
        // value that intentFor stores as shownShareView.
        isCrossRoomPk = getIntent().getBooleanExtra("key_shown_share_view", false);
        LzUploadManager.getInstance().stop();

        MyLiveSendMessageManager.getInstance().reset();
        CommonNotificationUtils.clearNotifications();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is created only once, so calling preInit again does not register a second
        // instance.
        if (null == phoneStateListener) {
            phoneStateListener = new CallStateListener();
        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // The delayed action is skipped when the activity is restored after being killed, so it
        // runs only on a fresh entry.
        if (!isRebootLive && isCrossRoomPk) {
            scheduleDelayedAction("右上角", 1000);
        }
        MethodTracer.o(16862);
    }
    /**
     * This is the inverse of updateMiniGameModeChatHeight. The chat sits between the top panel and
     * the toolbar again. Because addRule persists, the parent-top and parent-bottom rules must be
     * removed, or they would conflict with BELOW and ABOVE.
     */
    public void recoverChatHeight() {
        MethodTracer.i(16969);
        LiveRoomLogServiceProvider.getLogger().i("recoverChatHeight");
        cancelGuideAnimator();
        ViewGroup.LayoutParams params = binding.clLiveChatContainer.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            layoutParams.addRule(RelativeLayout.BELOW, R.id.live_layout_top_panel);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.live_chat_toolbar);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            //排在右侧h5的左侧
            layoutParams.addRule(RelativeLayout.START_OF, R.id.live_h5_container);
            layoutParams.bottomMargin = 0;
            binding.clLiveChatContainer.setLayoutParams(params);
        }
        binding.llExpandLiveChat.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = binding.liveStudioMainChatContainer.getLayoutParams();
        layoutParams.height = ViewUtils.dp2px(0);
        binding.liveStudioMainChatContainer.setLayoutParams(layoutParams);
        binding.liveStudioMainChatContainer.setNormalMode(true);
        // The field is set before setChatExpanded is called, so both reflect the same expanded
        // state.
        isChatExpanded = true;
        setChatExpanded(isChatExpanded);
        MethodTracer.o(16969);
    }
    @Override
    public void resetMiniGameLiveBg() {
        MethodTracer.i(16997);
        resetLiveRoomBg();
        MethodTracer.o(16997);
    }

    @Override
    public void setActivitiesWebViewVisible(boolean isShown) {
        MethodTracer.i(16970);
        if (activitiesManager != null) {
            activitiesManager.setVisible(isShown);
        }
        MethodTracer.o(16970);
    }
    @Override
    public void setClickWidgetsAreas(List<WidgetArea> widgetAreas) {
        MethodTracer.i(17025);
        LiveRoomWidgetComponent.setWidgetAreas(widgetAreas);
        MethodTracer.o(17025);
    }
    @Override
    public void setSlideWidgetsAreas(List<WidgetArea> widgetAreas) {
        MethodTracer.i(17026);
        LiveRoomWidgetComponent.setWidgetSlideAreas(widgetAreas);
        MethodTracer.o(17026);
    }

    /**
     * When show is true, a new message dialog is built with a countdown of getCountDown() seconds.
     * For example, 90 becomes a 90000 ms timer that ticks every 1000 ms. When show is false, the
     * dialog kept from the last call is shown again, if there is one.
     */
    @Override
    public void showCountDownDialog(boolean show, final LZLiveBusinessPtlbuf.ResponseFansNotifyState responseFansNotifyState) {
        MethodTracer.i(16950);
        if (show) {
            final Dialog dialog = CommonDialog.createMessageDialog(this, responseFansNotifyState.getDisableAlert(),
                    getResources().getString(R.string.iknow), null, true);
            final TextView t = dialog.findViewById(R.id.dialog_message);
            // The countdown value is converted from seconds to milliseconds. Each tick shows the
            // remaining whole seconds, rounded down by the integer division.
            countDownTimer = new CountDownTimer(responseFansNotifyState.getCountDown() * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    MethodTracer.i(16823);
                    t.setText(TimeTransUtils.INSTANCE.formatCountDown((int) (millisUntilFinished / 1000)));
                    MethodTracer.o(16823);
                }

                @Override
                public void onFinish() {
                    MethodTracer.i(16824);
                    t.setText(getResources().getString(R.string.time_format_str));
                    MethodTracer.o(16824);
                }
            };
            // A countdown of 0 hides the message text and never starts the timer, so onFinish is
            // not called.
            if (responseFansNotifyState.getCountDown() == 0) {
                t.setVisibility(View.GONE);
            } else {
                countDownTimer.start();
            }
            // The wrapper is stored in loadingDialog so that a later call with show false can show
            // it again.
            loadingDialog = new SafeDialog(this, dialog);
            loadingDialog.show();

        } else {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        MethodTracer.o(16950);
    }

    public void showGameGuide() {
        MethodTracer.i(16884);
        binding.liveStudioMainChatContainer.addGameGuideMessage();
        MethodTracer.o(16884);
    }

    @Override
    public void showSendNotifyDialog(LZLiveBusinessPtlbuf.ResponseFansNotifyState responseFansNotifyState) {
        MethodTracer.i(16951);
        Dialog dialog = CommonDialog.createConfirmDialog(this,
                getResources().getString(R.string.warm_tips),
                responseFansNotifyState.getEnableAlert(),
                getResources().getString(R.string.now_notity), new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(16825);
                        // The presenter is looked up when the user confirms, not when the dialog
                        // is built. It uses mLiveId as it is at that moment.
                        getFansNotifyPresenter(MyLiveStudioActivity.this).requestSendFansNotify(mLiveId);
                        MethodTracer.o(16825);
                    }
                }, true);
        SafeDialog mSendFansNotifyDialog = new SafeDialog(this, dialog);
        mSendFansNotifyDialog.show();
        MethodTracer.o(16951);
    }

    /**
     * This does nothing in fun-mode rooms. Otherwise the chat layout follows whether the screen is
     * full screen or the emoji panel is open.
     */
    public void updateLiveRoomLayout(boolean isFullScreen) {
        MethodTracer.i(17048);
        if (isInFunModeRoom()) {
            MethodTracer.o(17048);
            return;
        }
        boolean isEmotionPanelShow = toolbarRenderView != null && toolbarRenderView.isEmojiPanelShow();
        // 状态未变化时不重复刷新布局
        if (isGuideVisible == (isFullScreen || isEmotionPanelShow)) {
            MethodTracer.o(17048);
            return;
        }
        isGuideVisible = isFullScreen || isEmotionPanelShow;
        updateChatLayout(isGuideVisible, true);
        setChatExpanded(!isFullScreen);
        MethodTracer.o(17048);
    }

    /**
     * The chat is anchored to the parent's top and bottom with a 56dp bottom margin and collapsed
     * to 56dp high. BELOW and ABOVE must be removed first, because RelativeLayout keeps rules
     * until they are removed and they would fight the parent alignment.
     */
    public void updateMiniGameModeChatHeight() {
        MethodTracer.i(16968);
        LiveRoomLogServiceProvider.getLogger().i("updateMiniGameModeChatHeight");
        cancelGuideAnimator();
        ViewGroup.LayoutParams params = binding.clLiveChatContainer.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            //排在右侧h5的左侧
            layoutParams.addRule(RelativeLayout.START_OF, R.id.live_h5_container);
            layoutParams.bottomMargin = ViewUtils.dp2px(56);
            binding.clLiveChatContainer.setLayoutParams(params);
        }
        binding.llExpandLiveChat.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.liveStudioMainChatContainer.getLayoutParams();
        layoutParams.height = ViewUtils.dp2px(56);
        layoutParams.topMargin = 0;
        binding.liveStudioMainChatContainer.setLayoutParams(layoutParams);
        isChatExpanded = false;
        binding.tvExpandLiveChat.setText(getString(R.string.live_chat_expand));
        // The arrow is rotated 180 degrees together with the "expand" label, marking the collapsed
        // state that recoverChatHeight undoes.
        binding.iftvExpandLiveChat.setRotation(180);
        binding.liveStudioMainChatContainer.setNormalMode(false);
        setChatExpanded(isChatExpanded);
        MethodTracer.o(16968);
    }

    /**
     * Extras, and the static currentLiveId, are set only for a positive liveId. With 0 or a
     * negative id, a bare intent is returned, and preInit then falls back to the saved state.
     */
    public static Intent intentFor(Context context, long liveId, boolean shownShareView, boolean isSave, boolean isCrash) {
        MethodTracer.i(16859);
        IntentBuilder builder = new IntentBuilder(context, MyLiveStudioActivity.class);
        if (liveId > 0) {
            currentLiveId = liveId;
            builder.withExtra("key_live_id", liveId);
            builder.withExtra("key_shown_share_view", shownShareView);
            builder.withExtra("key_is_save_record", isSave);
            builder.withExtra("key_is_from_crash", isCrash);
        }
        Intent intent = builder.build();
        MethodTracer.o(16859);
        return intent;
    }

    /**
     * This is the same as the overload above, plus the channel flag. In preInit a true channel
     * flag sets hasLoadedConfig and clears the stored last id.
     */
    public static Intent intentFor(Context context, long liveId, boolean shownShareView, boolean isSave, boolean isCrash, boolean fromChanell) {
        MethodTracer.i(16860);
        IntentBuilder builder = new IntentBuilder(context, MyLiveStudioActivity.class);
        if (liveId > 0) {
            currentLiveId = liveId;
            builder.withExtra("key_live_id", liveId);
            builder.withExtra("key_shown_share_view", shownShareView);
            builder.withExtra("key_is_save_record", isSave);
            builder.withExtra("key_is_from_crash", isCrash);
            builder.withExtra("key_is_from_channel", fromChanell);
        }
        Intent intent = builder.build();
        MethodTracer.o(16860);
        return intent;
    }

    /**
     * This listener forwards each call-state change to the matching handler with this activity.
     * States other than the three listed are ignored.
     */
    private class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            MethodTracer.i(16854);
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    onCallIdle(MyLiveStudioActivity.this);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    onCallOffHook(MyLiveStudioActivity.this);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    onCallRinging(MyLiveStudioActivity.this);
                    break;
            }
            MethodTracer.o(16854);
        }
    }

    /**
     * This holds the activity through WeakRunnable. refreshState runs only with the referent that
     * WeakRunnable passes to onReferentReady.
     */
    private static class ActivityWeakRunnable extends WeakRunnable {
        ActivityWeakRunnable(MyLiveStudioActivity activity) {
            super(activity);
        }

        @Override
        public void onReferentReady(Object referent) {
            MethodTracer.i(16856);
            runWithActivity((MyLiveStudioActivity) referent);
            MethodTracer.o(16856);
        }

        public void runWithActivity(MyLiveStudioActivity activity) {
            MethodTracer.i(16855);
            refreshState(activity);
            MethodTracer.o(16855);
        }
    }

}
