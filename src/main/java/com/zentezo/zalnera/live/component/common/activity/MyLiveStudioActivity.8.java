package com.zentezo.zalnera.live.component.common.activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.common.widget.LiveLizhiText;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveRoomChatSendCommentCallBack;
import com.zentezo.zalnera.live.component.roomChat.event.LiveRefreshBubbleEffectEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveGameProxyFragment;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveRoomBulletinDialog;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveListenerDurationTask;
import com.zentezo.zalnera.live.service.common.buriedPoint.WheatDurationTask;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.event.LiveUserHeadClickEvent;
import com.zentezo.zalnera.live.service.common.manager.LiveActivitiesManager;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.RedPacketUtil;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomGame.manager.LivePalaceFloatScreenManager;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveInviteDialogManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.FansNotifyPresenter;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.RoomTypeCallback;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveAnimEffectRes;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver,
        ScreenTopMessageView.OnScreenTopMessage, SetAppDisplayInfoFunction.JSFunctionLiveInterface,
        GetLiveRoomTypeInterface, SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener,
        FansNotifyComponent.IView, WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveMiniGameParentContainer, LiveIChatListCallback {

    public long mLiveId;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private RelativeLayout relativeContainer;
    private ScreenTopMessageView screenTopMessageView;
    private FrameLayout contentContainer;

    private LiveDanmuPresenter danmuPresenter;
    private LiveDanmuContainer danmuContainer;
    private View bulletinView;

    public LiveIRoomInfoHeadView mMyLiveHeadView;
    private LiveIRoomInfoHeadRankView headRankView;
    private long enterTime;

    private TelephonyManager telephonyManager;    // 手机状态管理器
    private CallStateListener phoneStateListener; // 手机状态检测
    private boolean isInBackground;
    private boolean isCrossRoomPk;

    //PK 入口按钮
    private LivePKButton pkButton;
    private FunModeViewModel funModeViewModel;
    private LiveConfigViewModel configViewModel;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private LiveEmotionsView emotionsView;
    private AvatarWidgetPresenter avatarWidgetPresenter;
    private PopupWindow popupWindow;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private IGuideViewer guideViewer;
    private LiveActivitiesManager activitiesManager;
    private IRoomInfoPlatformService roomInfoPlatformService;
    private ActivityMyLiveBinding binding;
    private View bottomContainerView;
    private LiveInputComponent.IPresenter inputPresenter;
    private ActivityWeakRunnable delayedRunnable;
    private long cardSourceId = 0L;
    private int layoutOffsetY = 0;
    private boolean isReady = false;

    // 听友模式
    public int getFunModeSeatViewHeight() {
        // Returns 0 when there is no seat container. The height is also 0 before the view has been
        // laid out.
        MethodTracer.i(16981);
        View seatView = getSeatContainerGroup();
        if (seatView != null) {
            int height = seatView.getHeight();
            PPLogUtil.logFormatted("jdoe getHeight = %d", height);
            MethodTracer.o(16981);
            return height;
        }
        MethodTracer.o(16981);
        return 0;
    }

    // 如果需要操作H5，可以用此方法
    public View getH5ContainerView() {
        return binding.liveH5Container;
    }

    public int getInteractGameViewHeight() {
        MethodTracer.i(16982);
        // Returns 0 when no game fragment is showing.
        ILiveGameProxyFragment gameProxyFragment = getCurrentGameFragment();
        if (gameProxyFragment != null) {
            int h = gameProxyFragment.getGameContentHeight();
            MethodTracer.o(16982);
            return h;
        } else {
            MethodTracer.o(16982);
            return 0;
        }
    }

    @Override
    public LiveAnimEffectRes getLiveAnimEffectRes(String url) {
        MethodTracer.i(16907);
        // Returns null when the animation web view is absent, so callers must handle null.
        if (mLiveAnimWebView != null) {
            LiveAnimEffectRes res = mLiveAnimWebView.getAnimEffectRes(url);
            MethodTracer.o(16907);
            return res;
        } else {
            MethodTracer.o(16907);
            return null;
        }
    }

    public long getLiveId() {
        return mLiveId;
    }

    public int getLiveRoomType() {
        MethodTracer.i(16897);
        // Fun mode on gives 1 by default. It becomes 4 only when the fun data has a non-zero
        // funModeType and the manager reports six-to-eight mode. Fun mode off gives 0.
        int liveRoomType = 1;
        boolean isFunMode = FunModeManager.getInstance().isFunModeOn();
        PPLogUtil.logFormatted("jdoe getHeight, getLiveRoomType isFunMode = %b", isFunMode);
        if (isFunMode) {
            // 获得当前听友模式的类型值
            LiveFunData liveFunData = FunModeManager.getInstance().getLiveFunData(getLiveId());
            // A missing fun data or funSwitch keeps the default of 1 instead of failing.
            if (liveFunData != null && liveFunData.funSwitch != null && liveFunData.funSwitch.funModeType != 0) {
                if (FunModeManager.getInstance().isModeSixToEight()) {
                    liveRoomType = 4;
                }
            }
        } else {
            liveRoomType = 0;
        }
        MethodTracer.o(16897);
        return liveRoomType;
    }

    @Nullable
    @Override
    public View getMiniGameExit() {
        return binding.liveMiniGameExit;
    }

    @Override
    public Context getObserverContext() {
        return this;
    }

    @Override
    public void getRoomType(String liveIdString, RoomTypeCallback callback) {
        MethodTracer.i(16896);
        // A null or non-numeric id string makes parseLong throw. The callback is called only when
        // the id matches this room, so callers for other rooms never hear back.
        long liveId = Long.parseLong(liveIdString);
        if (liveId == getLiveId()) {
            callback.onRoomTypeChanged(getLiveRoomType());
        }
        MethodTracer.o(16896);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJokeyHeadClickEvent(LiveUserHeadClickEvent event) {
        MethodTracer.i(17017);
        // The value is cast and unboxed as a Long, so a null or non-Long value throws here. Only
        // positive user ids open the user card.
        if (event != null && (Long) event.value > 0L) {
            LiveStartUserCardHelper.showUserCardFromEvent(this, (Long) event.value,
                    mLiveId, cardSourceId, event.getPosition());
            MethodTracer.o(17017);
            return;
        }
        MethodTracer.o(17017);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshBubbleEffectEvent(LiveRefreshBubbleEffectEvent event) {
        MethodTracer.i(17019);
        PPLogUtil.logFormatted("%s", "get event handlerRefreshBubbleEffectEvent");
        requestCommentBubbleList();
        MethodTracer.o(17019);
    }

    // 判断是否有半透明Activity在Top之上
    public boolean hasTranslucentActivityOnTop() {
        MethodTracer.i(17009);
        // True only while a cross-room PK is flagged and this activity is still in the foreground,
        // not finishing and not destroyed. Any one of these failing reports no translucent
        // activity on top.
        final boolean isOnTop = isCrossRoomPk && !isInBackground && !isFinishing() && !isDestroyed();
        MethodTracer.o(17009);
        return isOnTop;
    }

    @Override
    public boolean isShowInternalLivePush() {
        return false;
    }

    public void onAllStarPlanEntrance(@Nullable LiveAllStarPlanEntrance entrance) {
        MethodTracer.i(17012);
        if (headRankView != null) {
            headRankView.onAllStarPlanEntrance(entrance);
        }
        MethodTracer.o(17012);
    }

    @Override
    protected void initData() {
        MethodTracer.i(16863);
        subscribeNotifications();
        // This relies on contentContainer, which initView assigns, so initView must have run
        // before initData.
        initViews(contentContainer);
        refreshLiveData();
        // The guard keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Marks the live as started in the player helper before the duration tasks and observers
        // that follow.
        LivePlayerHelper.getInstance().setLiveStarted(true);
        addFunModeTypeObserver();
        // Invite dialogs are re-enabled each time the studio initializes.
        LiveInviteDialogManager.INSTANCE.setInviteDisabled(false);
        // Listening and seat duration tracking start only when the room is not in mini (floating)
        // state.
        if (!ZalneRaStateUtils.Companion.isLiveRoomMiniState()) {
            LiveListenerDurationTask.INSTANCE.startTask();
            // -1 is passed as the start argument of the seat duration task.
            WheatDurationTask.INSTANCE.startTask(-1);
        }
        // The room info service is obtained only after the views and observers are set up.
        roomInfoPlatformService = RoomInfoPlatformService.Companion.getService(this);
        LivePalaceFloatScreenManager.attach(this);
        showGameGuide();
        MethodTracer.o(16863);
    }

    @Override
    protected void initView() {
        MethodTracer.i(16917);
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this);
        CommonStatusBarUtil.setTranslucentStatusBar(this, false);
        // The binding is created here, and every later binding access, including
        // getH5ContainerView and getMiniGameExit, needs this line to have run first.
        binding = ActivityMyLiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        screenTopMessageView = findViewById(R.id.screen_top_message_view);
        screenTopMessageView.setOnScreenTopMessage(this);
        contentContainer = findViewById(R.id.my_activity_live_studio_container);
        mMyLiveHeadView = findViewById(R.id.live_header);
        mMyLiveHeadView.setJockLive(true);

        pkButton = findViewById(R.id.livePkBtn);
        pkButton.bindClickListener(pkButton, new LivePKButton.StatusChangeListener() {
            @Override
            public void onStartPkSuccess(LivePKInfo pkInfo) {
                MethodTracer.i(16849);
                // A null PK info does not update the panel. The panel itself may also be absent.
                if (pkInfo != null) {
                    LivePkPanelFragment panelFragment = MyLiveStudioActivity.getPkPanelFragment(MyLiveStudioActivity.this);
                    if (panelFragment != null) {
                        panelFragment.showPkInfo(pkInfo);
                    }
                }
                MethodTracer.o(16849);
            }

            @Override
            public void onExitPkSuccess() {
                MethodTracer.i(16850);
                // Hiding is reported only when the PK panel fragment exists.
                LivePkPanelFragment panelFragment = MyLiveStudioActivity.getPkPanelFragment(MyLiveStudioActivity.this);
                if (panelFragment != null) {
                    panelFragment.reportPkHidden();
                }
                MethodTracer.o(16850);
            }
        });
        mMyLiveHeadView.setFollowVisible(false);
        headRankView = findViewById(R.id.live_lizhi_rank_layout);
        bulletinView = findViewById(R.id.live_bulletin);
        bulletinView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(16853);
                // The click listener ignores rapid repeat taps. The topic query answers
                // asynchronously, and the dialog is anchored to the clicked view. The lambda
                // returns null as its Unit result.
                MyLiveStudioActivity.getRoomInfoPlatform(MyLiveStudioActivity.this).queryTopic(mLiveId, (topic, content, extra) -> {
                    LiveRoomBulletinDialog.showBulletin(getSupportFragmentManager(), v, topic, content);
                    return null;
                });
                MethodTracer.o(16853);
            }
        });
        danmuContainer = findViewById(R.id.live_danmu_container);
        // Both the container and the presenter take the current mLiveId. A value assigned later is
        // not pushed to them by this method.
        danmuContainer.setLiveId(mLiveId);
        danmuPresenter = new LiveDanmuPresenter(danmuContainer, new LiveDanmuPresenter.DanmuListener() {
            @Override
            public void onDanmuHideListener() {
                // 如果弹幕隐藏了，此处可以逻辑处理
            }
        });
        danmuPresenter.setLiveId(mLiveId);
        relativeContainer = findViewById(R.id.live_content_layout);
        ViewGroup.LayoutParams liveHeaderLayoutParams = binding.liveHeader.getLayoutParams();
        // The header is pushed down by the status bar height because the status bar was made
        // translucent above. The margin is set only when the header sits in a RelativeLayout.
        if (liveHeaderLayoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) liveHeaderLayoutParams).topMargin = CommonStatusBarUtil.getStatusBarHeight(this);
        }
        binding.liveHeader.setLayoutParams(liveHeaderLayoutParams);
        binding.liveStudioMainChatContainer.setLiveId(mLiveId);
        binding.liveStudioMainChatContainer.setOnChatListCallback(this);
        binding.liveStudioMainChatContainer.setNewMessageTipsView(binding.liveChatNewMsgLayout);
        binding.liveStudioMainChatContainer.setOnHideEmojiViewListner(new LiveChatContainerView.OnHideEmojiViewListner() {
            @Override
            public void hideEmojiView() {
            }
        });
        binding.liveStudioMainChatContainer.setSendCommentCallBack(new LiveRoomChatSendCommentCallBack() {
            @Override
            public void onCommentFail(LiveComment liveComment) {
                MethodTracer.i(16799);
                // A null comment is ignored, so nothing in the list changes.
                if (liveComment != null) {
                    // sendStatus 2 marks the comment as failed, and updateComment redraws that row
                    // in the chat list.
                    liveComment.sendStatus = 2;
                    MyLiveStudioActivity.getBinding(MyLiveStudioActivity.this).liveStudioMainChatContainer.updateComment(liveComment);
                }
                MethodTracer.o(16799);
            }

            @Override
            public void onReceiveRedPacket(String content, LZModelsPtlbuf.imageDialog image) {
                MethodTracer.i(16798);
                RedPacketUtil.showImageDialog(MyLiveStudioActivity.this, LivePlayerHelper.getInstance().getLiveId(), content, image);
                MethodTracer.o(16798);
            }
        });
        initLiveChatToolbar();
        danmuContainer.setListener(new LiveDanmuContainer.Listener() {
            @Override
            public boolean isCacheEmpty() {
                MethodTracer.i(16802);
                // The container asks the presenter whether its queue is empty. This assumes the
                // presenter created above is still set.
                boolean cacheEmpty = MyLiveStudioActivity.getDanmuPresenter(MyLiveStudioActivity.this).isQueueEmpty();
                MethodTracer.o(16802);
                return cacheEmpty;
            }

            @Override
            public void onDanDismiss(int danType, boolean dismiss) {
                MethodTracer.i(16800);
                // Pending danmu are dispatched only when the callback reports no dismissal and a
                // presenter exists.
                if (!dismiss && MyLiveStudioActivity.getDanmuPresenter(MyLiveStudioActivity.this) != null) {
                    MyLiveStudioActivity.getDanmuPresenter(MyLiveStudioActivity.this).dispatchPending();
                }
                MethodTracer.o(16800);
            }

            @Override
            public void onDanStart(int danType) {

            }

            @Override
            public void onDanShow(int danType, int danState) {

            }

            @Override
            public void onUserHeadClick(LiveDanmu danmu) {
                MethodTracer.i(16801);
                // A danmu without a user is ignored. Otherwise the card opens with the start time
                // and the avatar click is reported.
                if (danmu != null && danmu.mLiveUser != null) {
                    LiveStartUserCardHelper.showUserCard(MyLiveStudioActivity.this,
                            danmu.mLiveUser.id, mLiveId, MyLiveStudioActivity.getStartTime(MyLiveStudioActivity.this));
                    CobubEventUtils.reportAvatarClick(danmu.mLiveUser.id);
                }
                MethodTracer.o(16801);
            }
        });
        danmuContainer.setFireWorkListener(new LiveLizhiText.FireWorkListener() {
            @Override
            public void onShowStarListener(int status, int giftPrice, int autoBatter, boolean isGiftKnap, int threshold, int[] autoBatterArray, int[] autoBatterTimeArray) {
                MethodTracer.i(16803);
                FireWorkView fireWorkView = MyLiveStudioActivity.getFireWorkView(MyLiveStudioActivity.this);
                // When the status code is zero or negative, the background container's on-screen Y
                // position is passed to setCurrentTabIndex before the firework is shown.
                if (MyLiveStudioActivity.getStatusCode(MyLiveStudioActivity.this) <= 0) {
                    int[] location = new int[2];
                    MyLiveStudioActivity.getBgContainer(MyLiveStudioActivity.this).getLocationOnScreen(location);
                    MyLiveStudioActivity.setCurrentTabIndex(MyLiveStudioActivity.this, location[1]);
                }
                // The firework end value is 1.0 while the danmu presenter exists and has resumed,
                // and 2.0 otherwise, including when the presenter is null.
                if (MyLiveStudioActivity.getDanmuPresenter(MyLiveStudioActivity.this) != null
                        && MyLiveStudioActivity.getDanmuPresenter(MyLiveStudioActivity.this).hasResumed()) {
                    fireWorkView.setEndValue(1.0f);
                } else {
                    fireWorkView.setEndValue(2.0f);
                }
                // The price passed on is reduced by the status code. For example, giftPrice 100
                // with status code 0 shows 100, and with status code 30 it shows 70.
                fireWorkView.showFireWork(status, giftPrice - MyLiveStudioActivity.getStatusCode(MyLiveStudioActivity.this), autoBatter, isGiftKnap, threshold, autoBatterArray, autoBatterTimeArray);
                MethodTracer.o(16803);
            }
        });
        emotionsView = new LiveEmotionsView(getContext());
        emotionsView.setOnLiveEmotionClickListener(this);
        EmotionCache.getInstance().initPPEmotions();
        fansNotifyPresenter = new FansNotifyPresenter(this);
        // Tapping the expand area toggles the chat panel with the tapped view.
        binding.llExpandLiveChat.setOnClickListener(v -> toggleChatPanel(v));

        ((RoomGamePlatformServiceDelegate) RoomGamePlatformService.Companion.getService(this)).requestPalaceIntrigueConfig(null);
        MethodTracer.o(16917);
    }
}
