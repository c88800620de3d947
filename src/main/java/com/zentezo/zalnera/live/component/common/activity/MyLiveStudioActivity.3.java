package com.zentezo.zalnera.live.component.common.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveDolphinViewDelegate;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveBaseToolBarClickListener;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCarouselRoomEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveDataViewModel;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache;
import com.zentezo.zalnera.live.service.roomChat.platform.RoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.minigame.ui.fragment.MiniGameFragment;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public class MyLiveStudioActivity extends BaseLiveAnimActivity
        implements NotificationObserver,
        ScreenTopMessageView.OnScreenTopMessage,
        SetAppDisplayInfoFunction.JSFunctionLiveInterface,
        GetLiveRoomTypeInterface,
        SoundFunctionInterface,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        FansNotifyComponent.IView,
        WidgetFunctionInterface,
        ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveMiniGameParentContainer,
        LiveIChatListCallback {

    /**
     * Computed once when the class loads, from the screen height despite the name; a rotation or
     * window resize later does not update it.
     */
    private static final int quarterScreenWidth = ViewUtils.getScreenHeight(ApplicationContext.getAppContext()) / 4;
    private String liveTitleText;
    private SafeDialog safeDialog;
    private View activityRootView;
    private CountDownTimer countDownTimer;
    private Runnable pendingTask;
    private LiveConfigViewModel configViewModel;
    private boolean castScreenFlag;
    private LiveIToobarRenderView toolbarRenderView;
    private LiveEmotionsView emotionsView;
    private View castScreenView;
    private IRoomChatPlatformService chatPlatformService;
    private LiveSendGiftViewModel sendGiftViewModel;
    protected LiveSvgaUserRelationLayout svgaUserRelationLayout;
    private ActivityMyLiveBinding binding;
    private boolean isLiveStarted;
    private FrameLayout contentContainer;
    private View overlayView;
    private ScreenTopMessageView screenTopMessageView;
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;
    private RelativeLayout rootLayout;
    private boolean newTitleFlag;
    public long mLiveId;
    private TelephonyManager telephonyManager;
    private int currentMode;
    private ValueAnimator bgFadeAnimator;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveDolphinViewDelegate dolphinViewDelegate;
    private LiveDataViewModel liveDataViewModel;
    private LiveRoundPkDialogDelegate roundPkDialogDelegate;
    private LiveCrossRoomPKDialogDelegate crossRoomPKDelegate;
    private String lastSessionKey;
    private Handler handler = new Handler();
    private boolean isPlayerReady = false;
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private final LiveCrossRoomPKDialogDelegate.Host crossRoomHost;

    private void initLiveChatToolbar() {
        MethodTracer.i(16921);
        toolbarRenderView = findViewById(R.id.live_chat_toolbar);
        toolbarRenderView.renderJockey();
        // The input is not focusable until touched, so the keyboard does not open when the toolbar
        // is first shown.
        toolbarRenderView.getEditText().setFocusable(false);
        toolbarRenderView.getEditText().setFocusableInTouchMode(true);
        toolbarRenderView.setShowLeftWordsWhenLessThanZero(false);
        toolbarRenderView.setOpenLive(true);
        toolbarRenderView.setLiveToolBarClickListener(new LiveBaseToolBarClickListener() {

            @Override
            public void giftBtnClick() {
                MethodTracer.i(16809);
                showGiftPanel(MyLiveStudioActivity.this);
                MethodTracer.o(16809);
            }

            @Override
            public void lineOnMicClick() {
                MethodTracer.i(16810);
                // The wait-user tip is read before hideApplyPoint clears it, so it can still allow
                // entry below.
                boolean hasWaitUserTip = false;
                if (getToolbarRenderView(MyLiveStudioActivity.this) != null) {
                    hasWaitUserTip = getToolbarRenderView(MyLiveStudioActivity.this).hasWaitUserTip();
                    getToolbarRenderView(MyLiveStudioActivity.this).hideApplyPoint();
                }
                CobubEventUtils.sendLiveEvent(ApplicationContext.getAppContext(), "EVENT_LIVE_CALL_DIAL", LivePlayerHelper.getInstance().getLiveId());
                // A user who is not logged in is sent to login with request code 4098 and nothing
                // more happens. The event above has already been reported.
                if (!LoginUserInfoUtil.isLoggedIn()) {
                    ModuleServiceUtil.LoginService.service.loginEntranceForResult(getHostActivity(MyLiveStudioActivity.this), 4098);
                    MethodTracer.o(16810);
                    return;
                }
                if (FunModeManager.getInstance().isFunModeOn()) {
                    //如果是派对模式
                    LiveCarouselRoomEventUtils.trackEntranceClick(mLiveId);
                    // 有连麦权限的人才能点
                    if (hasWaitUserTip || MyselfPermissions.hasRoleType6() || MyselfPermissions.hasRoleType1()) {
                        LiveCobubEventUtils.reportEntertainmentEntrance(getHostContext(MyLiveStudioActivity.this), mLiveId, "join_now");
                        if (null != getFunModeViewModel(MyLiveStudioActivity.this)) {
                            // The team war value is cast from LiveData and may be null if it has
                            // not been posted yet.
                            LiveUtils.startLiveIntent(getHostContext(MyLiveStudioActivity.this), LiveFunCallListActivity.intentFor(getHostContext(MyLiveStudioActivity.this), mLiveId, (LiveFunTeamWar) getFunModeViewModel(MyLiveStudioActivity.this).getFunTeamWarLiveData().getValue(), LiveFunCallListActivity.SOURCE_CALL_LIST));
                        }
                    }
                }
                MethodTracer.o(16810);
            }

            @Override
            public void liveMicClick() {
                MethodTracer.i(16811);
                // While the werewolf game is running the mic cannot be toggled; only a tip is
                // shown.
                if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
                    ShowUtils.showAppToastRes(R.string.live_werewolf_game_operation_mic_tips);
                    MethodTracer.o(16811);
                    return;
                }
                // In entertainment or sing mode the panel is only refreshed and no call operation
                // is requested.
                if (LiveModeManager.INSTANCE.getCurrentMode() == LiveModeType.Entertainment
                        || LiveModeManager.INSTANCE.isSing()) {
                    refreshPanelState(MyLiveStudioActivity.this);
                } else {
                    boolean mLiveApplyState = LiveEngineManager.INSTANCE.isMicOpen();
                    // 4 asks to close an open mic and 5 asks to open a closed one. The log text
                    // below uses the same mapping.
                    int requestType = mLiveApplyState ? 4 : 5;
                    getInputPresenter(MyLiveStudioActivity.this).requestCallOperation(requestType, new BaseCallback() {
                        public void handleResult(Boolean result) {
                            MethodTracer.i(16805);
                            // The panel is refreshed only on success; a failure is only logged.
                            if (result) {
                                refreshPanelState(MyLiveStudioActivity.this);
                            }
                            String operation = (requestType == 4) ? "关麦" : "开麦";
                            String state = result ? "成功!" : "失败!";
                            PPCommonLogServiceProvider.getInstance().getDoreLog().getLogger().i("live->申请" + operation + state);
                            MethodTracer.o(16805);
                        }

                        @Override
                        public void onResponse(Object result) {
                            MethodTracer.i(16806);
                            // The cast assumes the presenter always answers with a Boolean. A null
                            // result would fail when it is unboxed in the if check.
                            handleResult((Boolean) result);
                            MethodTracer.o(16806);
                        }
                    });
                }
                MethodTracer.o(16811);
            }

            @Override
            public void onGetLiveUserInfor() {
                MethodTracer.i(16812);
                if (getInputPresenter(MyLiveStudioActivity.this) != null) {
                    getInputPresenter(MyLiveStudioActivity.this).requestLiveUserInfo();
                }
                MethodTracer.o(16812);
            }

            @Override
            public boolean onKeyboardStateChange(boolean isShow) {
                MethodTracer.i(16815);
                updateLiveRoomLayout(isShow);
                MethodTracer.o(16815);
                // Returning false leaves the keyboard event unconsumed after the layout update.
                return false;
            }

            @Override
            public void onSend(String context) {
                MethodTracer.i(16813);
                // The keyboard is hidden only in fun mode; in other modes it stays open while the
                // comment is sent.
                if (FunModeManager.getInstance().isFunModeOn()) {
                    SoftKeyboardUtil.hideSoftKeyboard(MyLiveStudioActivity.this);
                }
                getBinding(MyLiveStudioActivity.this).liveStudioMainChatContainer.onSendComment(context, new BaseCallback() {
                    public void handleResult(LiveComment comment) {
                        MethodTracer.i(16807);
                        // The input is cleared only after the send callback, so if sending never
                        // calls back the text stays.
                        getToolbarRenderView(MyLiveStudioActivity.this).setEditText("", true);
                        getToolbarRenderView(MyLiveStudioActivity.this).hideInput();
                        MethodTracer.o(16807);
                    }

                    @Override
                    public void onResponse(Object result) {
                        MethodTracer.i(16808);
                        handleResult((LiveComment) result);
                        MethodTracer.o(16808);
                    }
                });

                // The same text is also forwarded to the mini game when one is present, whatever
                // happens to the comment send.
                MiniGameFragment miniGameFragment = getMiniGameFragment(MyLiveStudioActivity.this);
                if (miniGameFragment != null) {
                    miniGameFragment.handleChatMsg(context);
                }
                MethodTracer.o(16813);
            }

            @Override
            public void onEmotionClick(LiveEmotion emotion) {
                MethodTracer.i(16814);
                if (emotion == null) {
                    MethodTracer.o(16814);
                    return;
                }
                // Emotions are ignored entirely while fun mode is active.
                if (isFunModeActive(MyLiveStudioActivity.this)) {
                    MethodTracer.o(16814);
                    return;
                }
                getBinding(MyLiveStudioActivity.this).liveStudioMainChatContainer.addLocalEmotionComment(emotion, (BaseCallback<LiveComment>) callbackChat -> {
                    MethodTracer.i(16816);
                    if (callbackChat != null) {
                        // Only PP emotions are broadcast on the event bus, keyed by the sender's
                        // user id.
                        if (callbackChat.isPPEmotion()) {
                            EventBus.getDefault().post(new LiveEmotionEvent(callbackChat.user.id, callbackChat.emotionMsg));
                        }
                    }
                    MethodTracer.o(16816);
                });
                MethodTracer.o(16814);
            }
        });
        toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
        MethodTracer.o(16921);
    }

    /**
     * Moves the seat panel from -distance back to 0 and resets the room background when the move
     * starts. The field is overwritten on each call, so an earlier animator that is still running
     * is no longer referenced.
     */
    private void animateSeatContainer(int distance, boolean isAnimated) {
        MethodTracer.i(17054);
        // The fragment may be null; update and end callbacks must handle that.
        final FunSeatContainerFragment fragment = getTopPanelFragment();
        // The value runs from -distance up to 0, so the seat panel starts shifted by the full
        // distance and settles at rest. For example, a distance of 200 animates -200 to 0.
        bgFadeAnimator = ValueAnimator.ofInt(-distance, 0);
        bgFadeAnimator.addUpdateListener(animation -> updateSeatScale(fragment, distance, animation));
        bgFadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(16839);
                super.onAnimationStart(animation);
                resetLiveRoomBg(MyLiveStudioActivity.this);
                MethodTracer.o(16839);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(16840);
                super.onAnimationEnd(animation);
                // At the end the panel is pinned to offset 0 without animation, so it finishes
                // exactly at rest even if the last update frame fell short.
                if (null != fragment) {
                    fragment.updateTopPanel(0.0F, false);
                }
                // This runs only after the seat panel has settled, so the layout pass sees the
                // final panel position.
                triggerPostLayoutRunnable(MyLiveStudioActivity.this);
                MethodTracer.o(16840);
            }
        });
        bgFadeAnimator.setInterpolator(new DecelerateInterpolator());
        // A duration of 0 still goes through start and end, so the background reset and the final
        // layout pass run even when animation is off.
        bgFadeAnimator.setDuration(isAnimated ? 300L : 0L);
        bgFadeAnimator.start();
        MethodTracer.o(17054);
    }

    static void triggerRefreshRoomViews(MyLiveStudioActivity activity) {
        activity.refreshRoomViews();
    }

    /**
     * 请求加入频道
     */
    private void requestJoinChannel() {
        MethodTracer.i(16956);
        // A live id of 0 means there is no room to join yet, so nothing happens and the ready flag
        // is left untouched.
        if (LivePlayerHelper.getInstance().getLiveId() == 0L) {
            MethodTracer.o(16956);
            return;
        }
        if (isPlayerReady) {
            MethodTracer.o(16956);
            return;
        }
        // Without the record permission no join is attempted. The request code 120 is what the
        // permission result handler must match.
        if (!PermissionUtil.checkPermission(this, 120, PermissionUtil.PermissionEnum.RECORD)) {
            PPCommonLogServiceProvider.getInstance().getDoreLog().getLogger().i("live->MyLive do requestJoinChannelPermission");
            // The flag is set even though no join happens here, so later calls return early while
            // the permission request is pending. Whatever handles the permission result has to
            // clear it before a join can happen.
            isPlayerReady = true;
            MethodTracer.o(16956);
            return;
        }
        // 加入频道
        joinChannelHelper.joinChannelForJockey(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MethodTracer.i(16826);
                MethodTracer.o(16826);
                return null;
            }
        });
        MethodTracer.o(16956);
    }

    /**
     * Switches to the fun-mode layout. The header is hidden, and the chat box is moved above the
     * toolbar with a fixed height of 86dp. The seat panel is then shifted up by the mini game
     * panel height.
     */
    private void showFunModeLayout(int miniGamePanelHeight) {
        MethodTracer.i(17050);
        binding.liveHeader.setVisibility(View.INVISIBLE);

        // In mode seven the rank layout keeps its visibility; in every other mode it is forced
        // hidden.
        if (!FunModeManager.getInstance().isModeSeven()) {
            binding.liveLizhiRankLayout.setForceVisibility(false);
        }

        ViewGroup.LayoutParams layoutParams = binding.clLiveChatContainer.getLayoutParams();
        // The rules can only be changed when the parent is a RelativeLayout. The height change
        // below still applies to any kind of layout params.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
            lp.removeRule(RelativeLayout.BELOW);
            lp.addRule(RelativeLayout.ABOVE, R.id.live_chat_toolbar);
            lp.removeRule(RelativeLayout.START_OF);
        }

        layoutParams.height = ViewUtils.dpToPx(86.0F);

        binding.liveStudioMainChatContainer.updateLayoutStyle(true, 16);
        binding.liveStudioMainChatContainer.refreshLayout();

        // Raising the Z order keeps the chat box drawn above siblings it now overlaps.
        binding.clLiveChatContainer.setTranslationZ(2.0F);
        // The changed params are set back on the view so the new height and rules take effect.
        binding.clLiveChatContainer.setLayoutParams(layoutParams);

        final FunSeatContainerFragment fragment = getTopPanelFragment();
        if (null != fragment) {
            // A negative offset moves the panel up by the full mini game panel height. For
            // example, a 300px panel gives an offset of -300.
            fragment.updateTopPanel(-miniGamePanelHeight, true);
        }
        // Margins are adjusted before the deferred layout pass, so that pass sees them.
        updateChatLayoutMargin(false);
        postLayoutRunnable();
        MethodTracer.o(17050);
    }

    static void triggerResetRoomViews(MyLiveStudioActivity activity) {
        activity.resetRoomViews();
    }

    private void initBubbleEffectComponent() {
        MethodTracer.i(16879);
        PPLogUtil.logFormatted("%s", "initLiveBubbleEffectComponent");
        this.chatPlatformService = (IRoomChatPlatformService) RoomChatPlatformService.INSTANCE.getService(MyLiveStudioActivity.this);
        LiveBubbleEffectCache cache = LiveBubbleEffectCache.getInstance();
        // Bubble styles are requested only when the shared cache is empty, so they are fetched
        // once per cache lifetime.
        if (!cache.hasEffects()) {
            requestCommentBubbleList();
        }
        MethodTracer.o(16879);
    }

    /**
     * The delegate is dropped after its dialogs are dismissed, so a second call does nothing.
     */
    private void releaseCrossRoomPkDialog() {
        MethodTracer.i(16994);
        if (crossRoomPKDelegate != null) {
            crossRoomPKDelegate.dismissAllDialogs();
            crossRoomPKDelegate = null;
        }
        MethodTracer.o(16994);
    }

    static void triggerPostLayoutRunnable(MyLiveStudioActivity activity) {
        activity.postLayoutRunnable();
    }

    private void initConfigViewModel() {
        MethodTracer.i(16867);
        configViewModel = new ViewModelProvider(this).get(LiveConfigViewModel.class);
        MethodTracer.o(16867);
    }

    private void releaseDolphinView() {
        MethodTracer.i(16990);
        if (dolphinViewDelegate != null) {
            dolphinViewDelegate.reset();
            dolphinViewDelegate = null;
        }
        MethodTracer.o(16990);
    }

    static void triggerApplyRoomViewState(MyLiveStudioActivity activity, boolean enabled) {
        activity.applyRoomViewState(enabled);
    }

    private void observeLiveData() {
        MethodTracer.i(16866);
        // If there is no view model, no observers are registered at all, so the observers below
        // must be set up after it has been created.
        if (liveDataViewModel == null) {
            MethodTracer.o(16866);
            return;
        }
        // One-shot events are collected apart from the LiveData observers and are not replayed to
        // new observers.
        liveDataViewModel.collectOneShotEvents(this, this::dispatchOneShotEvent);
        liveDataViewModel.getUserPlusLiveData().observe(this, this::dispatchUserPlus);
        liveDataViewModel.getLiveTimeAndStatusLiveData().observe(this, this::dispatchTimeState);
        liveDataViewModel.getMyLiveLiveData().observe(this, this::onUpdateMyLive);
        liveDataViewModel.getShowPkBtnLiveData().observe(this, this::onPkBtnShow);
        liveDataViewModel.getLiveBgLiveData().observe(this, this::dispatchBgState);
        liveDataViewModel.getLizhiRankLiveData().observe(this, this::dispatchRankInfo);
        liveDataViewModel.getAllStarPlanEntranceLiveData().observe(this, this::onAllStarPlanEntrance);
        liveDataViewModel.getProgramPreviewLiveData().observe(this, this::onProgramPreview);
        liveDataViewModel.getHeartBeatProtectEntranceLiveData().observe(this, this::onHeartBeatProtectEntrance);
        liveDataViewModel.getMiniDanmuLiveData().observe(this, this::onUpdateMiniDanmu);
        liveDataViewModel.getPersonNumLiveData().observe(this, this::dispatchPersonNum);
        liveDataViewModel.getLiveTopSystemDescLiveData().observe(this, this::onUpdateLiveTopSystemDesc);
        MethodTracer.o(16866);
    }

    private void releaseRoundPkDialog() {
        MethodTracer.i(16992);
        if (roundPkDialogDelegate != null) {
            roundPkDialogDelegate.reset();
            roundPkDialogDelegate = null;
        }
        // The session key and title are reset even when there is no delegate, so the next session
        // starts from empty values.
        lastSessionKey = "";
        liveTitleText = "";
        MethodTracer.o(16992);
    }

    static void triggerApplyPanelViewState(MyLiveStudioActivity activity, boolean enabled) {
        activity.applyPanelViewState(enabled);
    }
}
