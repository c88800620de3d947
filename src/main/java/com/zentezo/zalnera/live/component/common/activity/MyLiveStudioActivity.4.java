package com.zentezo.zalnera.live.component.common.activity;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveDolphinViewDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVotePanelFragment;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.event.LiveRoomTypeEvent;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.common.manager.LiveActivitiesManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveDataViewModel;
import com.zentezo.zalnera.live.service.common.utils.FunModeTypeCenter;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.live.service.roomVote.manager.LiveVoteManager;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.CallChannel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel;
import com.zalnera.itnet.ITNetNewPushConfig;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import org.greenrobot.eventbus.EventBus;

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver,
        ScreenTopMessageView.OnScreenTopMessage, SetAppDisplayInfoFunction.JSFunctionLiveInterface,
        GetLiveRoomTypeInterface, SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener,
        FansNotifyComponent.IView, WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveMiniGameParentContainer, LiveIChatListCallback {
    /**
     * Handler 实例，用于处理页面内的 UI 更新与定时任务。
     */
    private Handler handler = new Handler();
    private ActivityMyLiveBinding binding;
    /**
     * 直播间 LiveIRoomInfoHeadView 用于显示直播间的头部信息。
     */
    public LiveIRoomInfoHeadView mMyLiveHeadView;
    /**
     * 当前直播间的 ID
     */
    public long mLiveId;
    /**
     * 直播间 Presenter，用于处理直播间的逻辑。
     */
    public LiveMainPresenter mLiveMainPresenter;
    /**
     * toolbarRenderView 为 LiveIToobarRenderView 实例，用于渲染底部工具栏
     */
    private LiveIToobarRenderView toolbarRenderView;
    /**
     * fansNotifyPresenter，负责处理粉丝关注/通知逻辑
     */
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    /**
     * 活动管理器
     */
    private LiveActivitiesManager activitiesManager;
    /**
     * danmuPresenter，负责处理弹幕展示与逻辑
     */
    private LiveDanmuPresenter danmuPresenter;
    /**
     * widgetPresenter，负责直播间小部件的展示与逻辑
     */
    private LiveWidgetPresenter widgetPresenter;
    /**
     * 用户关系 SVGA 动画布局
     */
    protected LiveSvgaUserRelationLayout userRelationLayout;

    private boolean castScreenFlag;
    private boolean castScreenSwitchOn;
    /**
     * 弹幕容器
     */
    private LiveDanmuContainer danmuContainer;

    /**
     * 用户头部的排行区域视图
     */
    private LiveIRoomInfoHeadRankView headRankView;
    /**
     * roomInfoPlatformService，负责提供房间信息的平台服务
     */
    private IRoomInfoPlatformService roomInfoPlatformService;
    // 标志位：是否显示引导层
    private boolean isGuideVisible = false;
    private long enterTime;
    /**
     * 内容容器
     */
    private FrameLayout contentContainer;
    // 送礼 ViewModel
    private LiveSendGiftViewModel sendGiftViewModel;
    // 加入频道 helper 类
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private boolean isPlayerReady = false;
    // pk view model
    private PPDolphinRoundPKViewModel dolphinPkViewModel;
    /**
     * 投屏 viewModel
     */
    private LiveCastScreenViewModel castScreenViewModel;
    /**
     * 直播类型
     */
    public static int funModeType = 0;
    // 投票面板容器
    private View bottomContainerView;
    private boolean isChatExpanded = true;
    private Runnable pendingRunnable;
    // 延迟执行的任务，启动活动管理器前移除
    private DelayedRunnable delayedRunnable;

    private ScreenTopMessageView screenTopMessageView;
    private FunModeViewModel funModeViewModel;

    private LiveDolphinViewDelegate dolphinViewDelegate;
    // 用于全局布局监听的成员变量
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    // 评论 Presenter
    private LiveMainCommentContract.IPresenter commentPresenter;

    private LiveDataViewModel liveDataViewModel;
    // 投屏容器视图
    private View castScreenView;
    /**
     * 屏幕尺寸的四分之一
     */
    private static final int quarterScreenWidth = ViewUtils.getScreenHeight(ApplicationContext.getAppContext()) / 4;

    private TelephonyManager telephonyManager;
    private CallStateListener phoneStateListener;

    /**
     * 初始化直播间悬浮布局
     */
    private void initLiveFloatLayout() {
        MethodTracer.i(16871);
        binding.viewLuckMsgBag.setLiveId(mLiveId);
        binding.viewLuckMsgBag.bindFloatLayout(findViewById(R.id.live_float_layout));
        MethodTracer.o(16871);
    }

    private void removeCastScreenFragment() {
        MethodTracer.i(16878);
        // The fragment is removed with commitAllowingStateLoss so removal still proceeds after
        // state is saved. The cast-screen view model is reset whether or not a fragment was
        // present.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flCastScreenContainer);
        if (fragment != null) {
            Logz.tag("tag_live_cast_screen_tool").i("removeCastScreenFragment");
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();

            if (castScreenView != null) {
                castScreenView.setVisibility(View.GONE);
            }
        }

        if (castScreenViewModel != null) {
            castScreenViewModel.reset();
        }
        MethodTracer.o(16878);
    }

    /**
     * The static access methods give nested and anonymous classes access to private members of
     * this activity.
     */
    static void accessRefreshRoomState(MyLiveStudioActivity activity) {
        activity.refreshRoomState();
    }

    private void initLiveMainPresenter(View liveMainView) {
        MethodTracer.i(16872);
        mLiveMainPresenter = new LiveMainPresenter(true);
        mLiveMainPresenter.init(this);
        // 设置当前直播间 ID
        mLiveMainPresenter.setLiveId(mLiveId);
        MethodTracer.o(16872);
    }

    private void registerFunModeObserver() {
        MethodTracer.i(17034);
        // Despite the method name, this removes the toolbar's fun-mode observer from
        // FunModeTypeCenter; it registers nothing.
        FunModeTypeCenter.holder.get().removeObserver(toolbarRenderView.getFunModeTypeObserver());
        MethodTracer.o(17034);
    }

    static void accessRefreshRoomLayout(MyLiveStudioActivity activity) {
        activity.refreshRoomLayout();
    }

    /**
     * 更新dolphinDelegate视图
     */
    private void updateDolphinViewDelegate(long liveId) {
        MethodTracer.i(16987);
        initDolphinDelegate();
        // A null check is kept here even after initDolphinDelegate.
        if (dolphinViewDelegate != null) {
            dolphinViewDelegate.showQuickGiftButton(contentContainer, liveId);
        }
        MethodTracer.o(16987);
    }

    // 解绑直播间Topic
    private void unsubscribeLiveTopics() {
        MethodTracer.i(16909);
        // 移除通知观察者
        NotificationCenter.getInstance().removeObservers(this);
        // Removing the layout listener here also nulls the field, so a second call does nothing.
        removeGlobalLayoutListener();
        // 取消订阅直播间 Topic
        ITNetNewPushConfig.instance.unsubscribeTopic2("LIVE_ROMA_TOPIC");
        // Both the global room topic and the per-room topic are unsubscribed. The per-room topic
        // name uses mLiveId, so this must run before mLiveId changes.
        ITNetNewPushConfig.instance.unsubscribeTopic2("LIVE_ROMA_TOPIC_" + mLiveId);
        // 取消订阅用户 Topic
        long userId = LoginUserInfoUtil.getUserId();
        // A user id of 0 means no logged-in user; no user topic is unsubscribed then.
        if (userId != 0L) {
            ITNetNewPushConfig.instance.unsubscribeTopic2("USER_LIVE_ROMA_TOPIC_" + userId);
        }
        MethodTracer.o(16909);
    }

    static void accessRefreshRoomWidgets(MyLiveStudioActivity activity) {
        activity.refreshRoomWidgets();
    }

    private void clearDolphinViewDelegate() {
        MethodTracer.i(16986);
        initDolphinDelegate();
        // initDolphinDelegate runs first because dolphinViewDelegate is used here without a null
        // check.
        dolphinViewDelegate.clearQuickGiftButton(contentContainer);
        MethodTracer.o(16986);
    }

    private void removeGlobalLayoutListener() {
        MethodTracer.i(16937);
        if (globalLayoutListener != null) {
            // The listener reference is kept while contentContainer is null, so a later call can
            // still remove it once the container exists.
            if (contentContainer != null) {
                contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                globalLayoutListener = null;
            }
        }
        MethodTracer.o(16937);
    }

    static void accessUpdateAudienceState(MyLiveStudioActivity activity, boolean enabled) {
        activity.updateAudienceState(enabled);
    }

    private void initViewModels() {
        MethodTracer.i(16865);
        ViewModelProvider provider = new ViewModelProvider(this);
        sendGiftViewModel = provider.get(LiveSendGiftViewModel.class);
        funModeViewModel = provider.get(FunModeViewModel.class);
        // Game-mode recovery is on only when the intent's recover live id matches this room. The
        // default of 0 never matches a room whose live id is non-zero.
        funModeViewModel.setGameModeRecover(getLiveId() == getIntent().getLongExtra("key_hide_mode_recover_live_id", 0L));
        observeFunModeViewModel(funModeViewModel);
        // The PK and cast-screen view models are created and observed only once, so calling this
        // again does not register duplicate observers. The send-gift, fun-mode and live-data
        // models are fetched again each call, and the fun-mode observers are attached again.
        if (dolphinPkViewModel == null) {
            dolphinPkViewModel = provider.get(PPDolphinRoundPKViewModel.class);
            observeDolphinPkViewModel(dolphinPkViewModel);
        }
        if (castScreenViewModel == null) {
            castScreenViewModel = provider.get(LiveCastScreenViewModel.class);
            castScreenViewModel.getLiveCastScreenLiveData().observe(this, this::onCastScreenInfoChanged);
        }
        liveDataViewModel = provider.get(LiveDataViewModel.class);
        initLiveDataObserver();
        MethodTracer.o(16865);
    }

    /**
     * 渲染直播状态
     */
    private int renderLiveStatus(int status) {
        MethodTracer.i(16953);
        PPLogUtil.logFormatted("MyLiveStudioActivity renderLiveStatus=%s", status);
        // 这里根据直播的状态进行相应的逻辑处理
        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.renderLiveStatusText(status);
        }
        handleLiveStatusChange(status);
        MethodTracer.o(16953);
        return status;
    }

    static boolean accessIsChatExpanded(MyLiveStudioActivity activity) {
        return activity.isChatExpanded;
    }

    static void accessRefreshRoomPanels(MyLiveStudioActivity activity) {
        activity.refreshRoomPanels();
    }

    static boolean accessCastScreenFlag(MyLiveStudioActivity activity) {
        return activity.castScreenFlag;
    }

    static void accessUpdateChatLayout(MyLiveStudioActivity activity, boolean first, boolean second) {
        activity.updateChatLayout(first, second);
    }

    static FansNotifyComponent.IPresenter accessFansNotifyPresenter(MyLiveStudioActivity activity) {
        return activity.fansNotifyPresenter;
    }

    static int accessQuarterScreenWidth() {
        return quarterScreenWidth;
    }

    private boolean isInFunModeRoom() {
        MethodTracer.i(17040);
        if (FunModeManager.getInstance().isFunModeRoom()) {
            MethodTracer.o(17040);
            return true;
        }
        MethodTracer.o(17040);
        return false;
    }

    // 状态为 1 时启动计时任务，-1/-2 时停止
    private void handleLiveStatusChange(int status) {
        MethodTracer.i(16954);
        // Status -1 or -2 stops the tick runnable, status 1 restarts it, and any other status
        // leaves it as it is. The callback is removed before it is posted, so a repeated status 1
        // never queues two ticks.
        if (status != -2 && status != -1) {
            if (status == 1) {
                handler.removeCallbacks(timeTickRunnable);
                handler.post(timeTickRunnable);
            }
        } else {
            handler.removeCallbacks(timeTickRunnable);
        }
        MethodTracer.o(16954);
    }

    static FunModeViewModel accessFunModeViewModel(MyLiveStudioActivity activity) {
        return activity.funModeViewModel;
    }

    private void startActivitiesManager() {
        MethodTracer.i(17005);
        if (activitiesManager == null) {
            initActivitiesManager();
        }
        // Any pending delayed task is cancelled before the manager restarts, so it cannot run
        // against a manager that has just been attached and started.
        if (delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(delayedRunnable);
        }
        // The released flag is cleared and the current playing state copied in before attach and
        // start, so the manager starts from the player's present state.
        activitiesManager.setReleased(false);
        activitiesManager.setPlaying(LivePlayerHelper.getInstance().isPlaying());
        activitiesManager.attach(this);
        activitiesManager.start();
        MethodTracer.o(17005);
    }

    static Handler accessHandler(MyLiveStudioActivity activity) {
        return activity.handler;
    }

    private void updateRankViewVisibility() {
        MethodTracer.i(17042);
        resetLiveRoomBg();
        // 设置排名视图的可见性
        if (FunModeManager.getInstance().isMicSeatMode() || isInFunModeRoom()) {
            headRankView.setVisible(false);
        } else if (FunModeManager.getInstance().isGuessMode()) {
            headRankView.setVisible(false);
        } else if (isGuideVisible) {
            headRankView.setVisible(false);
        } else {
            headRankView.setVisible(true);
        }
        MethodTracer.o(17042);
    }

    //创建直播间widgetview容器
    private void initWidgetPresenter() {
        MethodTracer.i(16888);
        widgetPresenter = new LiveWidgetPresenter();
        widgetPresenter.init(this);
        widgetPresenter.setLiveId(mLiveId);
        widgetPresenter.createView(contentContainer, new BaseCallback() {
            @Override
            public void onResponse(Object response) {
                MethodTracer.i(16822);
                View view = (View) response;
                addWidgetView(view);
                MethodTracer.o(16822);
            }

            public void addWidgetView(View view) {
                MethodTracer.i(16821);
                // The WRAP_CONTENT sizes are overwritten with MATCH_PARENT below, so only the
                // BELOW-rank and right-align rules shape the widget view.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, headRankView.getRankId());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                accessBgContainer(MyLiveStudioActivity.this).addView(view, layoutParams);
                MethodTracer.o(16821);
            }
        });
        MethodTracer.o(16888);
    }

    private void handleCallChannel(CallChannel callChannel) {
        MethodTracer.i(17073);
        requestJoinChannel();
        MethodTracer.o(17073);
    }

    private void updateMiniGameVisibility(ILiveRoomGameData liveRoomGameData) {
        MethodTracer.i(17043);
        if (liveRoomGameData instanceof LiveMiniGameInfo) {
            binding.miniGameChatMask.setVisibility(View.VISIBLE);
        } else {
            binding.miniGameChatMask.setVisibility(View.GONE);
        }
        MethodTracer.o(17043);
    }

    // 观察玩法模式 ViewModel 的数据变化
    private void observeFunModeViewModel(FunModeViewModel funModeViewModel) {
        MethodTracer.i(17057);
        // funModeActive lives inside this observer and starts false, so the seat refresh, panel
        // state and toolbar update run only on a transition into fun mode, not on every emission
        // while it stays on.
        funModeViewModel.getFunSwitchLiveData().observe(this, new Observer<LiveFunSwitch>() {
            private boolean funModeActive = false;

            @Override
            public void onChanged(LiveFunSwitch funSwitch) {
                MethodTracer.i(16841);
                if (funSwitch.isFunMode) {
                    if (!funModeActive) {
                        // 如果不是首次请求，则更新麦位信息
                        if (!funSwitch.isFirstAssistRequest) {
                            accessRefreshSeatInfo(MyLiveStudioActivity.this);
                        }
                        accessRefreshPanelState(MyLiveStudioActivity.this, true);
                        //更新底部的UI显示
                        toolbarRenderView.onLiveUserRoleUpdateEvent(null);
                    }
                } else {
                    // Leaving fun mode clears the carousel, the cached fun data for this live id
                    // and the waiting users before the panel state is reset.
                    accessRefreshPanelState(MyLiveStudioActivity.this, false);
                    FunModeManager.getInstance().setCarouselOn(false);
                    FunModeManager.getInstance().removeLiveFunData(mLiveId);
                    FunModeManager.getInstance().clearWaitingUsers();
                    accessResetPanelState(MyLiveStudioActivity.this);
                }
                LiveRoomLogServiceProvider.getMiniGame2().i("onFunModeChanged funSwitch=" + funSwitch);
                if (widgetPresenter != null) {
                    widgetPresenter.setWidgetEnabled(funSwitch.isFunMode);
                }
                onPkBtnShow(LivePKHelper.INSTANCE.isRoundActive());
                accessSetPalaceVisible(MyLiveStudioActivity.this, false);
                updateChatLayout(false, false);
                //通知直播间类型更新
                EventBus.getDefault().post(new LiveRoomTypeEvent(mLiveId, funSwitch.isFunMode ? 1 : 0));
                // This is updated only after the transition checks above, so those checks compare
                // against the previous emission.
                funModeActive = funSwitch.isFunMode;
                accessLoadSvgaEntrant(MyLiveStudioActivity.this);

                // Fun mode type 8 hides the H5 container with INVISIBLE, which keeps its layout
                // space. Every other type shows it and restores the chat height.
                if (funSwitch.funModeType == 8) {
                    binding.liveH5Container.setVisibility(View.INVISIBLE);
                } else {
                    binding.liveH5Container.setVisibility(View.VISIBLE);
                    //切换直播模式的时候恢复一下聊天框高度
                    recoverChatHeight();
                }
                // The chat top view's top margin is 68dp in round-PK mode and 10dp otherwise. The
                // left, right and bottom margins are kept unchanged.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.liveStudioChatTopView.getLayoutParams();
                if (funSwitch.isRoundPKMode()) {
                    lp.setMargins(lp.leftMargin, ViewUtils.dpToPx(68.0F), lp.rightMargin, lp.bottomMargin);
                } else {
                    lp.setMargins(lp.leftMargin, ViewUtils.dpToPx(10.0F), lp.rightMargin, lp.bottomMargin);
                }
                binding.liveStudioChatTopView.setLayoutParams(lp);
                // The audience state is enabled only when fun mode and round-PK mode are both on.
                updateAudienceState(funSwitch.isFunMode && funSwitch.isRoundPKMode());
                MethodTracer.o(16841);
            }
        });
        funModeViewModel.getCallChannelLiveData().observe(this, this::handleCallChannel);
        // 投票状态变化时通知
        funModeViewModel.getVoteStatusLiveData().observe(this, this::onVoteStatusChanged);
        // 投屏状态变化时通知
        funModeViewModel.getScreenCastingStatusLiveData().observe(this, this::onScreenCastingStatusChanged);
        funModeViewModel.getGameDataLiveData().observe(this, this::onGameDataChanged);
        funModeViewModel.getSwitchGameHideModeLiveData().observe(this, this::onGuideFlagChanged);
        funModeViewModel.getGameHideEnableLiveData().observe(this, state ->
                onHideGameStateChanged(funModeViewModel, state));
        funModeViewModel.getCrossRoomPKInfoLiveData().observe(this, this::updateCrossRoomPk);
        // 收集 ViewModel 发出的 UI 事件
        funModeViewModel.collectUIEvent(this, this::handleUiEvent);
        MethodTracer.o(17057);
    }

    /**
     * Skips all work when the incoming status equals the one already stored in LiveVoteManager, so
     * repeated LiveData emissions never re-add or re-remove the vote panel. The new status is
     * stored before the panel is touched, so later calls compare against it.
     */
    private void onVoteStatusChanged(Integer voteStatus) {
        MethodTracer.i(17072);
        // 如果 voteStatus 值不变直接返回
        int oldVoteStatus = LiveVoteManager.getStatus();
        if (oldVoteStatus == voteStatus) {
            MethodTracer.o(17072);
            return;
        }
        LiveVoteManager.setStatus(voteStatus);
        Logz.tag("tag_live_vote_tool").i("onVoteCallback: voteStatus = " + voteStatus + ", old voteStatus = " + oldVoteStatus);
        // Statuses 0 and 4 remove the vote panel; every other value shows it. Showing is
        // idempotent because showVotePanelFragment checks for an existing fragment first.
        if (voteStatus != 0 && voteStatus != 4) {
            showVotePanelFragment();
        } else {
            removeVotePanelFragment();
        }
        MethodTracer.o(17072);
    }


    /**
     * 移除投票面板
     */
    private void removeVotePanelFragment() {
        MethodTracer.i(16876);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.live_vote_panel_fragment_container);
        // The container is hidden only when a fragment was actually removed, so a remove call with
        // no panel leaves visibility as it was.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();

            if (bottomContainerView != null) {
                bottomContainerView.setVisibility(View.GONE);
            }
        }

        MethodTracer.o(16876);
    }

    /**
     * 添加投票拉起的面板
     */
    private void showVotePanelFragment() {
        MethodTracer.i(16875);
        // Adds the panel only when the container holds no fragment, so a second show call with a
        // different non-zero status keeps the existing panel instead of stacking another.
        if (getSupportFragmentManager().findFragmentById(R.id.live_vote_panel_fragment_container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            // bottomContainerView is non-null only after the vote ViewStub has been inflated once.
            // On the first show the stub is inflated and the transaction is handed to
            // showVotePanel from the inflate listener, because the fragment container does not
            // exist until inflation.
            if (bottomContainerView != null) {
                bottomContainerView.setVisibility(View.VISIBLE);
                transaction.replace(R.id.live_vote_panel_fragment_container, new LiveVotePanelFragment()).commitAllowingStateLoss();
            } else {
                // A ViewStub can be inflated only once; this branch is reached only while
                // bottomContainerView is still null.
                ViewStub viewStub = (ViewStub) contentContainer.findViewById(R.id.live_viewstub_vote_panel);
                viewStub.setOnInflateListener((stub, inflated) -> showVotePanel(transaction, stub, inflated));
                viewStub.inflate();
            }
        }
        MethodTracer.o(16875);
    }

}
