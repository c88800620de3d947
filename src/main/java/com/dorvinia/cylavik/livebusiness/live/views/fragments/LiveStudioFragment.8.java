package com.dorvinia.cylavik.livebusiness.live.views.fragments;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveExitDialog;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.TeamWarEndDialog;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.GuestGuideContainerView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.manager.LivePalaceFloatScreenManager;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunTeamWarEndComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunSeatPresenter;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveJoinSeatGuideViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.PhoneThemis;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 直播
 */
public class LiveStudioFragment extends BaseFragment implements
        NotificationObserver,
        LiveChatListItem.OnUserIconListener,
        LiveBanModePresenter.ILiveBanModeView,
        FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        LiveFunSeatComponent.IView,
        ILiveRoomGameParentContainer {
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveChatContainerView chatContainer;
    private AVLoadingIndicatorView loadingIndicator;
    private ValueAnimator chatExpandAnimator;
    private ImageView iconView;
    private CommonEffectWalrusView effectWalrusView;
    private EnterLiveRoomNoticeView enterNoticeView;
    private LiveEmotionsView emotionsView;
    private Runnable delayedTask;
    private LiveDanmuPresenter danmuPresenter;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private View fireWorkHost;
    public LiveMainPresenter mainPresenter;
    public long liveId;
    private GuestGuideContainerView guestGuideContainer;
    private boolean funModeChecked;
    private IGuideViewer followGuideViewer;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveWidgetPresenter widgetPresenter;
    private boolean needsRefresh;
    private LinearLayout linearContainer;
    private long pendingTimestamp;
    private FrameLayout containerLayout2;
    public LiveConstraintLayout rootLayout;
    private TextView titleView;
    private LiveIRoomInfoHeadRankView headRankView;
    private View pageRootView;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private IRoomInfoPlatformService infoPlatformService;
    private RootViewArrangeUtil arrangeUtil;
    private LiveFunSeatPresenter funSeatPresenter;
    private String cachedTitle;
    private Bundle savedArguments;
    private View rootView;
    private String enterSource;
    private LiveExitDialog exitDialog;
    private ViewGroup contentContainer;
    private CommonEffectInfo effectInfo;
    private LiveConfigViewModel configViewModel;
    private View anchorView3;
    private ConstraintLayout constraintContainer;
    private ImageView backgroundCover;
    private View bgCoverView;
    private boolean isFinishing;
    private LiveFinishDialogFragment finishDialog;
    public long sessionId = 0L;
    public boolean isLiveStarted = false;
    /**
     * This handler is bound to the main looper. Both stop paths clear it entirely.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean gameReady = false;
    private AtomicInteger requestCounter = new AtomicInteger(0);
    private boolean isJoiningChannel = false;
    private long lastRecordTime = -1L;
    private boolean emojiPanelShown = false;
    private long joinTime;
    private Runnable retryTask;
    private boolean hasJoinedSeat;
    private boolean guideChecked;
    private boolean canShowLottery;

    private void initJoinSeatGuideModel() {
        MethodTracer.i(114389);
        // The view model is scoped to this fragment, so repeated calls reuse the same instance and
        // call start on it again.
        new ViewModelProvider(this).get(LiveJoinSeatGuideViewModel.class).start();
        MethodTracer.o(114389);
    }

    private void startLiveLogic() {
        MethodTracer.i(114384);
        LiveMainPresenter liveMainPresenter = mainPresenter;
        if (liveMainPresenter != null) {
            liveMainPresenter.onStartLogic();
            // joinTime is recorded only when a main presenter exists to start.
            joinTime = System.currentTimeMillis();
        }
        // The widget presenter is read again when the task runs, so a presenter that is null by
        // then is skipped.
        MyTaskExecutor.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114308);
                if (getWidgetPresenter(LiveStudioFragment.this) != null) {
                    getWidgetPresenter(LiveStudioFragment.this).onStartLogic();
                }
                MethodTracer.o(114308);
            }
        });
        // Bubble effects are fetched only when the cache has not finished loading.
        if (!LiveBubbleEffectCache.getInstance().isLoaded()) {
            refreshBubbleEffects();
        }
        MethodTracer.o(114384);
    }

    static String getEnterSource(LiveStudioFragment liveStudioFragment) {
        return liveStudioFragment.enterSource;
    }

    private void reportOverdueLive() {
        MethodTracer.i(114373);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live != null) {
            int state = live.state;
            // Only states -1 and 4 are reported as overdue. Note that the live is looked up by the
            // player's live id, while the event carries this fragment's liveId.
            if (state == -1 || state == 4) {
                CobubEventUtils.postLiveEvent(getContext(), "EVENT_LIVE_OVERDUE", 1, liveId);
            }
        }
        MethodTracer.o(114373);
    }

    private void initStudioContainer() {
        MethodTracer.i(114411);
        // The container is looked up and initialised only once. Later calls are skipped because
        // rootLayout is already set.
        if (rootLayout == null) {
            LiveConstraintLayout layout = (LiveConstraintLayout) rootView.findViewById(R.id.fragment_live_studio_container);
            rootLayout = layout;
            // drop the top padding of the studio container
            layout.setPadding(layout.getPaddingLeft(), 0, rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
            initContainerViews(rootLayout);
        }
        MethodTracer.o(114411);
    }

    /**
     * Only these three notification keys are removed here, and the global layout listener is
     * detached along with them.
     */
    private void unregisterObservers() {
        MethodTracer.i(114380);
        NotificationCenter.getInstance().removeObserver("live_state", this);
        NotificationCenter.getInstance().removeObserver("check_permission", this);
        NotificationCenter.getInstance().removeObserver("updateMessageState", this);
        removeLayoutListener();
        MethodTracer.o(114380);
    }

    private void resumeLiveLogic() {
        MethodTracer.i(114383);
        // Resuming clears the finishing flag that the stop paths set. It also asks for the live
        // config again on every resume.
        isFinishing = false;
        if (mainPresenter != null) {
            mainPresenter.onResume();
        }
        if (danmuPresenter != null) {
            danmuPresenter.onResume();
        }
        if (chatContainer != null) {
            chatContainer.onResume();
        }
        // Effect playback is only unpaused here. Effects cleared on stop are not restored.
        LiveEffectPlayFragment effectPlayFragment = findEffectPlayFragment();
        if (effectPlayFragment != null) {
            effectPlayFragment.setPaused(false);
        }
        if (commentPresenter != null) {
            commentPresenter.onResume();
        }
        if (enterNoticeView != null) {
            enterNoticeView.resume();
        }
        if (luckBagNoticeView != null) {
            luckBagNoticeView.onResume();
        }
        if (configViewModel != null) {
            configViewModel.requestLiveConfig(liveId);
        }
        MethodTracer.o(114383);
    }

    static void setPendingTimestamp(LiveStudioFragment liveStudioFragment, long j2) {
        liveStudioFragment.pendingTimestamp = j2;
    }

    private void cancelSlideAnimator() {
        MethodTracer.i(114414);
        // The animator is cancelled and dropped only while it is running. A finished animator
        // keeps its reference and its update listeners.
        if (chatExpandAnimator != null && chatExpandAnimator.isRunning()) {
            chatExpandAnimator.cancel();
            chatExpandAnimator.removeAllUpdateListeners();
            chatExpandAnimator = null;
        }
        MethodTracer.o(114414);
    }

    private void initLiveViews() {
        MethodTracer.i(114367);
        // Entry handling runs first with the saved arguments. The root arrangement is set up last,
        // once the other views are prepared.
        handleLiveEntry(savedArguments);
        refreshUserLevel();
        recordFollowGuideTime();
        reportOverdueLive();
        clearToolbarFocus();
        updateToolbarInput();
        requestUserInfoIfNeeded();
        initRootArrange();
        MethodTracer.o(114367);
    }

    private void removeLayoutListener() {
        MethodTracer.i(114412);

        // The listener is detached and cleared only when rootLayout exists. If rootLayout is null,
        // layoutListener is kept.
        if (layoutListener != null && rootLayout != null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        MethodTracer.o(114412);
    }

    private void dismissGuideViewer() {
        MethodTracer.i(114604);
        if (followGuideViewer != null) {
            followGuideViewer.dismiss();
        }
        MethodTracer.o(114604);
    }

    static void setNeedsRefresh(LiveStudioFragment liveStudioFragment, boolean b) {
        liveStudioFragment.needsRefresh = b;
    }

    private boolean shouldShowFunTip() {
        boolean b;
        MethodTracer.i(114602);
        // This is a one-shot check. The flag is set before the other conditions are tested, so
        // every later call returns false, even when the first call returned false only because
        // canShowLottery was off.
        if (funModeChecked) {
            MethodTracer.o(114602);
            return false;
        }
        funModeChecked = true;
        if (!canShowLottery) {
            MethodTracer.o(114602);
            return false;
        }
        // The tip needs both support from FunModeManager and the stored preference. In team-war
        // mode it is also held back until the war has started.
        b = FunModeManager.getInstance().isTipSupported() ? LiveSharePreferencesUtil.isFunTipEnabled() : false;
        if (FunModeManager.getInstance().isTeamWarMode() && !FunModeManager.getInstance().isTeamWarStarted()) {
            b = false;
        }
        LiveModeManager liveModeManager = LiveModeManager.INSTANCE;
        // In entertainment or radio mode, inside an active room channel, the tip is marked as
        // shown without being displayed. It then counts as consumed and is not offered later.
        if ((liveModeManager.isEntertainmentMode() || liveModeManager.isRadioMode()) && LivePlayerHelper.getInstance().getRoomId() > 0L && LivePlayerHelper.getInstance().isChannelActive()) {
            LiveSharePreferencesUtil.markFunTipShown();
            MethodTracer.o(114602);
            return false;
        }
        MethodTracer.o(114602);
        return b;
    }

    private void initViews() {
        MethodTracer.i(114441);
        // Order matters: setupTeamWarEndView dereferences mainPresenter, so setupLiveMainPresenter
        // has to run before it.
        ensureBanModePresenter();
        setupLiveMainPresenter();
        setupTeamWarEndView();
        initInputPresenter();
        bindPresenters();
        initWidgetPresenter();
        initTopPanel();
        bindEnterNoticeLiveId();
        setLuckBagLiveId();
        observeViewModels();
        MethodTracer.o(114441);
    }

    private void removeVotePanelFragment() {
        MethodTracer.i(114487);
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.live_vote_panel_fragment_container);
        if (fragment != null) {
            Logz.tag("tag_live_vote_tool").i("removeVotePanelFragment");
            // commitAllowingStateLoss lets the panel be removed even after the fragment state has
            // been saved, where a plain commit would throw.
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            // The firework host is hidden only when a vote panel was actually removed.
            if (fireWorkHost != null) {
                fireWorkHost.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(114487);
    }

    static void setGameReady(LiveStudioFragment liveStudioFragment, boolean b) {
        liveStudioFragment.gameReady = b;
    }

    private boolean checkGuideVisible() {
        MethodTracer.i(114600);
        // This is a one-shot check like shouldShowFunTip. Only the first call can return true.
        if (guideChecked) {
            MethodTracer.o(114600);
            return false;
        }
        guideChecked = true;
        // The guest guide applies only in fun mode with no room id set (roomId <= 0) and the
        // preference enabled. It also needs a live activity and a non-empty linearContainer.
        if (FunModeManager.getInstance().isFunMode() && LivePlayerHelper.getInstance().getRoomId() <= 0L && LiveSharePreferencesUtil.isGuestGuideEnabled()) {
            if (linearContainer == null || getActivity() == null || getActivity().isFinishing() || linearContainer.getChildCount() <= 0 || !FunModeManager.getInstance().isFunMode()) {
                MethodTracer.o(114600);
                return false;
            }
            // The guide is marked shown only on the path that returns true. A refusal caused by a
            // missing container or a finishing activity does not use up the preference, although
            // guideChecked still blocks any retry.
            LiveSharePreferencesUtil.markGuestGuideShown();
            MethodTracer.o(114600);
            return true;
        }
        MethodTracer.o(114600);
        return false;
    }

    private void initRootArrange() {
        MethodTracer.i(114368);
        if (getActivity() != null && getActivity().getWindow() != null) {
            // The previous RootViewArrangeUtil is released before a new one is created. Calling
            // this more than once therefore never leaves two instances attached to the window.
            RootViewArrangeUtil oldArrangeUtil = this.arrangeUtil;
            if (oldArrangeUtil != null) {
                oldArrangeUtil.release();
            }
            this.arrangeUtil = new RootViewArrangeUtil(getActivity().getWindow());
        }
        MethodTracer.o(114368);
    }

    private void updateLayoutMargins() {
        MethodTracer.i(114607);
        resetBackground();
        // The layout params are cast to the ConstraintLayout type, so the game container must sit
        // directly inside a ConstraintLayout. In fun mode or while a game is showing, the top
        // margin is 0. In compact mode it is 4dp. In every other case the existing margin is kept.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getRoomGameContainer().getLayoutParams();
        if (FunModeManager.getInstance().isFunMode() || isFunModeOrGameShowing()) {
            layoutParams.topMargin = 0;
            headRankView.setVisible(false);
        } else if (FunModeManager.getInstance().isCompactMode()) {
            layoutParams.topMargin = ViewUtils.dp2px(4.0F);
            headRankView.setVisible(false);
        } else if (emojiPanelShown) {
            headRankView.setVisible(false);

        } else {
            headRankView.setVisible(true);
        }
        getRoomGameContainer().setLayoutParams(layoutParams);
        MethodTracer.o(114607);
    }

    private void onStopLive() {
        MethodTracer.i(114385);
        // The pending delayed task is removed first so it cannot run after the live has stopped.
        // The field is not cleared, so a later stop removes it again, which does no harm.
        if (delayedTask != null) {
            MyTaskExecutor.INSTANCE.remove(delayedTask);
        }
        // With PhoneThemis enabled, the stop goes through pauseLiveLogic and then a background
        // state refresh. The other branch repeats pauseLiveLogic inline, and also calls
        // mainPresenter.onStopLogic. Both branches leave isLiveStarted false, and both reach the
        // float-screen pause below.
        if (PhoneThemis.isEnabled(ApplicationContext.getAppContext())) {
            pauseLiveLogic();
            MyTaskExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(114333);
                    // The counter is 1 only while refreshLiveState runs on the executor and is put
                    // back to 0 afterwards. If refreshLiveState throws, the reset is skipped and
                    // the counter stays at 1.
                    getPendingCounter(LiveStudioFragment.this).set(1);
                    refreshLiveState(LiveStudioFragment.this);
                    getPendingCounter(LiveStudioFragment.this).set(0);
                    MethodTracer.o(114333);
                }
            });
        } else {
            isFinishing = true;
            mainHandler.removeCallbacksAndMessages(null);
            if (mainPresenter != null) {
                mainPresenter.onStop();
                mainPresenter.onStopLogic();
            }
            if (danmuPresenter != null) {
                danmuPresenter.onStop();
            }
            if (chatContainer != null) {
                chatContainer.onStop();
            }
            LiveEffectPlayFragment effectPlayFragment = findEffectPlayFragment();
            if (effectPlayFragment != null) {
                effectPlayFragment.setPaused(true);
                effectPlayFragment.clearEffects();
            }
            if (commentPresenter != null) {
                commentPresenter.onStop();
            }
            if (enterNoticeView != null) {
                enterNoticeView.pause();
            }
            if (luckBagNoticeView != null) {
                luckBagNoticeView.onStop();
            }
            if (widgetPresenter != null) {
                widgetPresenter.onStopLogic();
            }
            isLiveStarted = false;
        }
        LivePalaceFloatScreenManager.pause();
        MethodTracer.o(114385);
    }

    static void setJoinedSeat(LiveStudioFragment liveStudioFragment, boolean b) {
        liveStudioFragment.hasJoinedSeat = b;
    }

    private void inflateGuestGuide() {
        MethodTracer.i(114599);
        // The stub is inflated at most once, and only while a session live id exists (> 0). If
        // inflation throws, the exception is swallowed and guestGuideContainer stays null, so a
        // later call tries again.
        if (LivePlayerHelper.getInstance().getSessionLiveId() > 0L && guestGuideContainer == null) {
            try {
                ((ViewStub) findViewById(R.id.guest_guide_container_layout)).inflate();
                guestGuideContainer = (GuestGuideContainerView) findViewById(R.id.guest_guide_container);
            } catch (Exception e) {

            }
        }
        MethodTracer.o(114599);
    }

    private void findLoadingViews() {
        MethodTracer.i(114365);

        this.contentContainer = (ViewGroup) rootView.findViewById(R.id.live_fragment_root_layout_wrapper);
        this.anchorView3 = rootView.findViewById(R.id.view_live_slide_prepare_loading_root_view);
        this.loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.view_live_prepare_loading);
        this.backgroundCover = (ImageView) this.anchorView3.findViewById(R.id.view_live_prepare_cover);
        this.bgCoverView = this.anchorView3.findViewById(R.id.view_live_bg_cover);
        MethodTracer.o(114365);
    }

    /**
     * The state is returned unchanged after it is applied, so callers can chain on it.
     */
    private int syncSeatState(boolean z, int state) {
        MethodTracer.i(114507);
        applySeatState(z, state);
        MethodTracer.o(114507);
        return state;
    }

    private void stopLiveLogic() {
        MethodTracer.i(114387);
        if (mainPresenter != null) {
            mainPresenter.onStopLogic();
        }
        MethodTracer.o(114387);
    }

    static void setLastRecordTime(LiveStudioFragment liveStudioFragment, long j2) {
        liveStudioFragment.lastRecordTime = j2;
    }

    private boolean requestRecordPermission(boolean checkPermission) {
        MethodTracer.i(114462);
        // While a permission request is outstanding, every further call returns false without
        // asking again.
        if (isJoiningChannel) {
            MethodTracer.o(114462);
            return false;
        }
        // 120 is the request code passed to PermissionUtil. When the record permission is missing,
        // a request is started and isJoiningChannel is set. The method returns true only when no
        // check is asked for or the permission is already granted.
        if (checkPermission && !PermissionUtil.checkPermission(this, 120, PermissionUtil.PermissionEnum.RECORD)) {
            PPCommonLogServiceProvider.getInstance().liveLog().logger().i("live-> do requestJoinChannelPermission");
            isJoiningChannel = true;
            MethodTracer.o(114462);
            return false;
        }
        MethodTracer.o(114462);
        return true;
    }

    private void setupTeamWarEndView() {
        MethodTracer.i(114456);
        // mainPresenter must already be set here. initViews calls setupLiveMainPresenter just
        // before this.
        mainPresenter.setFunTeamWarEndView(new FunTeamWarEndComponent.IView() {
            @Override
            public void onUpdateWinInfo(int index, List<TeamWarResultUserInfo> list) {
                MethodTracer.i(114297);
                SafeDialog dialog = createTeamWarDialog(LiveStudioFragment.this, list, index);
                if (dialog != null) {
                    Dialog teamDialog = dialog.getDialog();
                    // The dialog is shown only when the wrapped dialog is a TeamWarEndDialog. Any
                    // other dialog type is ignored.
                    if (teamDialog != null && teamDialog instanceof TeamWarEndDialog) {
                        teamDialog.show();
                    }
                }
                MethodTracer.o(114297);
            }
        });
        MethodTracer.o(114456);
    }

    private void applySeatState(boolean z, int state) {
        MethodTracer.i(114508);
        // The heartbeat time is reset to 0 only when state is 1 and z is true.
        if (state == 1 && z) {
            LivePlayerHelper.getInstance().setHeartbeatTime(0L);
        }
        MethodTracer.o(114508);
    }

    private void pauseLiveLogic() {
        MethodTracer.i(114386);
        isFinishing = true;
        // All pending main-thread callbacks and messages are dropped, so nothing posted through
        // mainHandler runs after the pause.
        mainHandler.removeCallbacksAndMessages(null);
        if (mainPresenter != null) {
            mainPresenter.onStop();
        }
        if (danmuPresenter != null) {
            danmuPresenter.onStop();
        }
        if (chatContainer != null) {
            chatContainer.onStop();
        }
        LiveEffectPlayFragment effectPlayFragment = findEffectPlayFragment();
        if (effectPlayFragment != null) {
            effectPlayFragment.setPaused(true);
            // Effects are cleared as well as paused, so queued effects are discarded rather than
            // played after resume.
            effectPlayFragment.clearEffects();
        }
        if (commentPresenter != null) {
            commentPresenter.onStop();
        }
        if (enterNoticeView != null) {
            enterNoticeView.pause();
        }
        if (luckBagNoticeView != null) {
            luckBagNoticeView.onStop();
        }
        if (widgetPresenter != null) {
            widgetPresenter.onStopLogic();
        }
        isLiveStarted = false;
        MethodTracer.o(114386);
    }

    static void setPageRootView(LiveStudioFragment liveStudioFragment, View view) {
        liveStudioFragment.pageRootView = view;
    }
}
