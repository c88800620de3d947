package com.zentezo.zalnera.live.component.common.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import com.zentezo.zalnera.live.component.common.widget.LiveBubbleRemindOnMicView;
import com.zentezo.zalnera.live.component.common.widget.LiveMessageNewTipView;
import com.zentezo.zalnera.live.component.common.widget.LiveReturnRoomView;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveDoFunActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveJoinSeatGuideView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.GuestGuideContainerView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveRoomShareEvent;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.bean.LiveFromType;
import com.zentezo.zalnera.live.service.common.contract.IViewLifeCyclePresenter;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.event.LiveRoomTypeEvent;
import com.zentezo.zalnera.live.service.common.manager.LoadingViewHelper;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveWidgetPresenter;
import com.zentezo.zalnera.live.service.common.popuptask.LiveUseCouponPopupTask;
import com.zentezo.zalnera.live.service.common.utils.LiveCoverBlurUtils;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.common.bean.PPSimpleShareLiveInfo;
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.utils.PhoneThemis;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * Host fragment for a live room screen. It fans lifecycle and mode changes out to presenters,
 * child views and view models, and each field may be null until its part is set up, so every use
 * checks for null first.
 */
public class LiveStudioFragment extends BaseFragment implements NotificationObserver, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView, BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveMiniGameParentContainer, LiveIChatListCallback {
    private final String logTag = "LiveStudioFragment " + this;
    /**
     * 直播间id
     */
    public long liveId;
    public long sessionId = 0L;
    public boolean isInRoom = false;
    private Lock lock = new ReentrantLock();
    private SparseArray pendingPermissionEvents = new SparseArray<>();
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private static final long REQUEST_INTERVAL = 1500L;
    private ViewGroup rootContainer;
    private LiveBubbleRemindOnMicView bubbleRemindView = null;
    private View.OnClickListener clickListener;
    public LiveMainPresenter mainPresenter;
    private LivePKButton pkButton;
    private TextView titleText;
    private ImageView coverImage;
    private IconFontTextView iconTextView;
    private LiveIToobarRenderView toolbarView;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveChatContainerView chatContainerView;
    private LiveMainCommentContract.IView commentView;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveInviteShareComponent inviteShareComponent;
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private EnterLiveRoomNoticeView enterRoomNoticeView;
    private IRoomChatPlatformService chatPlatformService;
    private IRoomInfoPlatformService roomInfoPlatformService;
    private LiveMessageNewTipView newMessageTipView;
    //帮助类 负责loading的各种状态控制
    private LoadingViewHelper loadingHelper;
    private boolean checkedOnce;
    private View bottomMaskView;
    private LiveCoverBlurUtils coverBlurUtils;
    private View rootView;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private GuestGuideContainerView guestGuideContainer;
    private LiveJoinSeatGuideView joinSeatGuideView;
    private View extraView;
    private LiveReturnRoomView returnRoomView;
    private CommonEffectInfo effectInfo;
    private boolean isPanelVisible;
    private volatile boolean isReleased;
    private LiveWidgetPresenter widgetPresenter;
    private LiveBanModePresenter banModePresenter;
    private boolean emojiPanelShown = false;
    private Runnable pendingRunnable;
    private View bgCoverView;
    private View contentView;
    private long lastEventTime;
    private Runnable pendingTask;
    private final Runnable scheduledTask;
    private LiveFinishDialogFragment finishDialog;
    private ValueAnimator chatHeightAnimator;
    private ValueAnimator blurAnimator;
    private Runnable deferredRefreshTask;
    private View bulletinView;
    private PPTipView tipView;
    private View loadingMaskView;
    private FunModeViewModel funModeViewModel;
    private MiniGameViewModel miniGameViewModel;
    private LiveConfigViewModel configViewModel;
    private final LiveCrossRoomPKDialogDelegate.Host crossRoomPkDialogHost;

    /**
     * Resumes the room's presenters and views after the fragment comes back to the foreground.
     */
    private void restoreLiveState() {
        // When the screen is locked, only the base components resume at once, and the rest of the
        // restore is pushed back by REQUEST_INTERVAL. When unlocked, everything resumes right
        // away, including the start logic and polling that the locked path leaves out.
        if (PhoneThemis.isScreenLocked(ApplicationContext.getAppContext())) {
            resumeLiveComponents();
            lastEventTime = System.currentTimeMillis();
            // Any earlier pending restore is cancelled before a new one is scheduled, so repeated
            // calls leave at most one delayed restore queued.
            Runnable runnable = pendingRunnable;
            if (runnable != null) {
                MyTaskExecutor.INSTANCE.cancel(runnable);
            }
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // The delayed task returns early if less than REQUEST_INTERVAL (1500 ms) has
                    // passed since the value read by getPkRequestId. With that value at 10,000 and
                    // the task running at 11,000, the gap is 1,000 ms and the restore is skipped.
                    if (System.currentTimeMillis() - getPkRequestId(LiveStudioFragment.this) < REQUEST_INTERVAL) {
                        return;
                    }
                    // spin until no request is still running
                    while (true) {
                        if (!(getRequestCounter(LiveStudioFragment.this).get() != 0)) {
                            break;
                        }
                        continue;
                    }
                    // This runs only after the interval check passes and the counter has drained,
                    // so the delayed restore never overlaps an in-flight request.
                    performDelayedRestore(LiveStudioFragment.this);
                }
            };
            // The delay uses the same 1500 ms constant as the interval check inside the task.
            MyTaskExecutor.INSTANCE.executeDelayed(pendingRunnable, REQUEST_INTERVAL);
        } else {
            isPanelVisible = false;
            LiveMainPresenter liveMainPresenter = mainPresenter;
            if (liveMainPresenter != null) {
                liveMainPresenter.onResume();
                // Start logic runs after onResume on the same presenter, so it sees a resumed
                // presenter.
                mainPresenter.onStartLogic();
            }
            LiveDanmuPresenter liveDanmuPresenter = danmuPresenter;
            if (liveDanmuPresenter != null) {
                liveDanmuPresenter.onResume();
            }
            LiveChatContainerView liveChatContainerView = chatContainerView;
            if (liveChatContainerView != null) {
                liveChatContainerView.onResume();
            }
            LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
            if (effectPlayFragment != null) {
                effectPlayFragment.setPaused(false);
            }
            IViewLifeCyclePresenter livePresenter = this.commentPresenter;
            if (livePresenter != null) {
                livePresenter.onResume();
                // Polling starts only after the comment presenter has resumed.
                commentPresenter.startPoll();
            }
            EnterLiveRoomNoticeView enterLiveRoomNoticeView = enterRoomNoticeView;
            if (enterLiveRoomNoticeView != null) {
                enterLiveRoomNoticeView.resume();
            }
            LuckBagMsgNoticeView luckBagMsgNoticeView = luckBagNoticeView;
            if (luckBagMsgNoticeView != null) {
                luckBagMsgNoticeView.onResume();
            }
            LiveWidgetPresenter widgetPresenter = this.widgetPresenter;
            if (widgetPresenter != null) {
                widgetPresenter.onStartLogic();
            }
            // Bubble effects load only when the shared cache is empty, so repeated resumes don't
            // reload them.
            if (!LiveBubbleEffectCache.getInstance().hasEffects()) {
                loadBubbleEffects();
            }
            LiveConfigViewModel liveConfigViewModel = configViewModel;
            if (liveConfigViewModel != null) {
                liveConfigViewModel.requestLiveConfig(liveId);
            }
        }
    }

    /**
     * Static accessor that gives anonymous inner classes and helpers access to the private cover
     * image.
     */
    static ImageView getCoverImageView(LiveStudioFragment fragment) {
        return fragment.coverImage;
    }

    private void checkCoupon() {
        // On the lottery-guide path this returns early and skips the seat guide, the general guide
        // flow and the free-gift guide request. The coupon popup task is still resumed on both
        // paths.
        if (LivePlayerHelper.getInstance().getSeatCount() == LiveFromType.LOTTERY_GUIDE.getFromType() && !checkedOnce) {
            // Because checkedOnce is false inside this branch, the argument here is always true.
            showLotteryDialog(!checkedOnce);
            LivePlayerHelper.getInstance().setGuideVisible(true);
            PopupTaskManager.instance.resumePausedTask(LiveUseCouponPopupTask.class);
            return;
        }
        startGuideFlow();
        if (shouldShowSeatGuide()) {
            showSeatGuide();
        }
        LivePlayerHelper.getInstance().setGuideVisible(true);
        PopupTaskManager.instance.resumePausedTask(LiveUseCouponPopupTask.class);
        showLotteryDialog(false);
        requestFreeGiftGuide(false);
    }

    /**
     * Closes the seat guide by simulating a click, so its own click handling does the dismissal.
     * This does nothing when the guide is absent or not visible.
     */
    private void dismissSeatGuide() {
        if ((joinSeatGuideView != null) && (joinSeatGuideView.getVisibility() == View.VISIBLE)) {
            joinSeatGuideView.performClick();
        }
    }

    /**
     * Returns null in every case, which the Unit return type allows. No dialog is shown when the
     * activity is missing, finishing or destroyed, or when the share component is absent.
     */
    private Unit shareLiveRoom(LiveRoomShareEvent event, String sessionId, String description, String liveName) {
        if ((getActivity() == null) || (getActivity().isFinishing())) {
            return null;
        }
        if (getActivity().isDestroyed()) {
            return null;
        }
        if (inviteShareComponent != null) {
            inviteShareComponent.showInviteDialog(new PPSimpleShareLiveInfo(LivePlayerHelper.getInstance().getOnlineCount(), LivePlayerHelper.getInstance().getLiveId(), sessionId, description, liveName, event.getSource()));
        }
        return null;
    }

    private void removeVotePanel() {
        // Looks up the vote panel by its container id in the child fragment manager. If no panel
        // is present, nothing happens, and the loading mask is left as it is.
        Fragment fragment = getChildFragmentManager().findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_vote_panel_fragment_container);
        if (fragment != null) {
            Logz.tag("tag_live_vote_tool").i("removeVotePanelFragment");
            // commitAllowingStateLoss lets removal happen even after the state is saved, at the
            // cost of losing the change if the state is later restored.
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            if (loadingMaskView != null) {
                loadingMaskView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the main presenter's logic and records the event time only when the presenter exists.
     * The widget presenter is started later on the main thread.
     */
    private void startLiveLogic() {
        if (mainPresenter != null) {
            mainPresenter.onStartLogic();
            lastEventTime = System.currentTimeMillis();
        }
        // The widget presenter is read again inside the posted task, because it may change or
        // become null before the task runs.
        MyTaskExecutor.INSTANCE.postToMain(new Runnable() {
            @Override
            public void run() {
                if (getWidgetPresenter(LiveStudioFragment.this) != null) {
                    getWidgetPresenter(LiveStudioFragment.this).onStartLogic();
                }
            }
        });
        if (!LiveBubbleEffectCache.getInstance().hasEffects()) {
            loadBubbleEffects();
        }
    }

    static View getContentView(LiveStudioFragment fragment) {
        return fragment.contentView;
    }

    /**
     * Observes fun-mode view-model data for the view's lifecycle, so the observers stop when the
     * view is destroyed.
     */
    private void observeFunMode(FunModeViewModel viewModel) {
        viewModel.getFunSwitchLiveData().observe(getViewLifecycleOwner(), new Observer() {
            // This holds the previous fun-mode value for this observer only, so the enter-fun-mode
            // setup runs once per switch from off to on and not on every repeated "on" emission.
            private boolean lastFunMode = false;

            public void onFunSwitchChanged(LiveFunSwitch liveFunSwitch) {
                boolean isFunMode = liveFunSwitch.isFunMode;
                if (isFunMode) {
                    Logz.i("onFunModeChanged = %s", "\u5df2\u7ecf\u5207\u6362\u4e3a\u5a31\u4e50\u6a21\u5f0f");
                    if (!lastFunMode) {
                        if (getToolbarRenderView(LiveStudioFragment.this) != null) {
                            getToolbarRenderView(LiveStudioFragment.this).setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
                        }
                        if (!liveFunSwitch.isFirstAssistRequest) {
                            refreshGameBackground();
                        }
                        runRefreshTask(LiveStudioFragment.this);
                        // The switch time is recorded and mini mode turned on only once for each
                        // liveId.
                        if (getStartTime(LiveStudioFragment.this) != liveId) {
                            setSwitchTime(LiveStudioFragment.this, liveId);
                            setInMiniMode(LiveStudioFragment.this, true);
                        }
                        if (isSeatPanelOpen(LiveStudioFragment.this)) {
                            handleSeatPanelOnFunMode(LiveStudioFragment.this);
                        }
                        UmsAgent.onEvent(getContext(), "EVENT_LIVE_ENTERTAINMENT");
                    }
                } else {
                    Logz.i("onFunModeChanged = %s", "\u5df2\u7ecf\u5207\u6362\u4e3a\u975e\u5a31\u4e50\u6a21\u5f0f");
                    LivePlayerHelper.getInstance().setGuideVisible(true);
                    PopupTaskManager.instance.resumePausedTask(LiveUseCouponPopupTask.class);
                    // The "fun mode disabled" toast is skipped when the close came from handling a
                    // slide between rooms.
                    if (!liveFunSwitch.isSlideRoomHandleClose) {
                        ShowUtils.showToastResIfValid(getContext(), com.dorvinia.cylavik.livebusiness.R.string.live_fun_mode_disenble);
                    }
                    if (getToolbarRenderView(LiveStudioFragment.this) != null) {
                        getToolbarRenderView(LiveStudioFragment.this).setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
                    }
                    // Leaving fun mode clears the global fun flag and finishes every open
                    // LiveDoFunActivity before the fragment's own exit handling runs.
                    FunModeManager.getInstance().setFunOpen(false);
                    for (Activity activity : (List<Activity>) ActivityTaskManager.getInstance().findActivities(LiveDoFunActivity.class)) {
                        activity.finish();
                    }
                    setInMiniMode(LiveStudioFragment.this, false);
                    onExitFunMode(LiveStudioFragment.this);
                }
                if (getWidgetPresenter(LiveStudioFragment.this) != null) {
                    getWidgetPresenter(LiveStudioFragment.this).setWidgetEnabled(liveFunSwitch.isFunMode);
                }
                if (!isInitialized(LiveStudioFragment.this)) {
                    refreshGameBackground();
                }
                setSlidePrepared(LiveStudioFragment.this, false);
                refreshFunModeViews(LiveStudioFragment.this, false, false);
                onPkBtnShow(LivePKHelper.INSTANCE.isRoundActive());
                // Other components learn the room type through EventBus: 1 means fun mode and 0
                // means not.
                EventBus.getDefault().post(new LiveRoomTypeEvent(liveId, liveFunSwitch.isFunMode ? 1 : 0));
                // lastFunMode is updated before the round-PK and layout steps below.
                lastFunMode = liveFunSwitch.isFunMode;
                if (isRoundPk(LiveStudioFragment.this) && liveFunSwitch.isFunMode && FunModeManager.getInstance().isModeTwo()) {
                    onRoundPkFunMode(LiveStudioFragment.this);
                }
                refreshAfterFunSwitch(LiveStudioFragment.this);
                // Fun-mode type 8 hides the content container, using INVISIBLE so it keeps its
                // layout space. Any other type shows the container and restores the chat height.
                if (liveFunSwitch.funModeType == 8) {
                    if (getContentContainer(LiveStudioFragment.this) != null) {
                        getContentContainer(LiveStudioFragment.this).setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (getContentContainer(LiveStudioFragment.this) != null) {
                        getContentContainer(LiveStudioFragment.this).setVisibility(View.VISIBLE);
                    }
                    recoverChatHeight();
                }
                if (getChatTopView(LiveStudioFragment.this) != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getChatTopView(LiveStudioFragment.this).getLayoutParams();
                    // The chat top view gets a 68 dp top margin in round-PK mode and 10 dp
                    // otherwise, and its other margins are kept.
                    if (liveFunSwitch.isRoundPKMode()) {
                        layoutParams.setMargins(layoutParams.leftMargin, ViewUtils.dpToPx(68f), layoutParams.rightMargin, layoutParams.bottomMargin);
                    } else {
                        layoutParams.setMargins(layoutParams.leftMargin, ViewUtils.dpToPx(10f), layoutParams.rightMargin, layoutParams.bottomMargin);
                    }
                    getChatTopView(LiveStudioFragment.this).setLayoutParams(layoutParams);
                }
                updateRoundPkMode(LiveStudioFragment.this, liveFunSwitch.isFunMode && liveFunSwitch.isRoundPKMode());
            }

            @Override
            public void onChanged(Object value) {
                onFunSwitchChanged((LiveFunSwitch) value);
            }
        });
        viewModel.getCallChannelLiveData().observe(getViewLifecycleOwner(), channel -> onCallChannel(channel));
        viewModel.getVoteStatusLiveData().observe(getViewLifecycleOwner(), status -> onVoteStatusChanged(status));
        viewModel.getScreenCastingStatusLiveData().observe(getViewLifecycleOwner(), status -> onScreenCastingChanged(status));
        viewModel.getGameDataLiveData().observe(getViewLifecycleOwner(), data -> onRoomGameDataChanged(data));
        viewModel.getSwitchGameHideModeLiveData().observe(getViewLifecycleOwner(), hide -> onHideGameChanged(hide));
        viewModel.getGameHideEnableLiveData().observe(getViewLifecycleOwner(), state -> onHideGameState(viewModel, state));
        (viewModel.getCrossRoomPKInfoLiveData()).observe(getViewLifecycleOwner(), info -> updateCrossRoomPk(info));
        viewModel.collectUIEvent(getViewLifecycleOwner(), event -> onUiEvent(event));
    }

    /**
     * Creates the ban-mode presenter lazily, only once, and binds this fragment as its view.
     */
    private void initBanModePresenter() {
        if (banModePresenter == null) {
            banModePresenter = new LiveBanModePresenter();
            banModePresenter.setView(this);
        }
    }

    private void showMainPanel() {
        updateChatTopVisibility(true);
    }

    /**
     * The head rank view is hidden in mode seven, mode six, while a fun-mode game is playing, or
     * while the emoji panel is shown. It is visible only when none of these apply. headRankView
     * must be non-null here.
     */
    private void updateFunModeButton() {
        refreshGameBackground();
        if (FunModeManager.getInstance().isModeSeven() || isFunModePlaying()) {
            headRankView.setVisible(false);
        } else if (FunModeManager.getInstance().isModeSix()) {
            headRankView.setVisible(false);
        } else if (emojiPanelShown) {
            headRankView.setVisible(false);
        } else {
            headRankView.setVisible(true);
        }
    }

    /**
     * Resumes only the base components. Unlike the unlocked restore path, it does not start the
     * main or widget presenters' logic, start comment polling, or load bubble effects.
     */
    private void resumeLiveComponents() {
        isPanelVisible = false;
        LiveMainPresenter liveMainPresenter = mainPresenter;
        if (liveMainPresenter != null) {
            liveMainPresenter.onResume();
        }
        LiveDanmuPresenter liveDanmuPresenter = danmuPresenter;
        if (liveDanmuPresenter != null) {
            liveDanmuPresenter.onResume();
        }
        LiveChatContainerView liveChatContainerView = chatContainerView;
        if (liveChatContainerView != null) {
            liveChatContainerView.onResume();
        }
        LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
        if (effectPlayFragment != null) {
            effectPlayFragment.setPaused(false);
        }
        IViewLifeCyclePresenter livePresenter = commentPresenter;
        if (livePresenter != null) {
            livePresenter.onResume();
        }
        EnterLiveRoomNoticeView enterLiveRoomNoticeView = enterRoomNoticeView;
        if (enterLiveRoomNoticeView != null) {
            enterLiveRoomNoticeView.resume();
        }
        LuckBagMsgNoticeView luckBagMsgNoticeView = luckBagNoticeView;
        if (luckBagMsgNoticeView != null) {
            luckBagMsgNoticeView.onResume();
        }
        LiveConfigViewModel liveConfigViewModel = configViewModel;
        if (liveConfigViewModel != null) {
            liveConfigViewModel.requestLiveConfig(liveId);
        }
    }

    /**
     * Static accessor for the fragment's shared ReentrantLock.
     */
    static Lock getFragmentLock(LiveStudioFragment fragment) {
        return fragment.lock;
    }
}
