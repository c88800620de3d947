package com.zentezo.zalnera.live.component.common.fragments;
import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.activity.LiveStudioActivity;
import com.zentezo.zalnera.live.component.common.widget.LiveBubbleRemindOnMicView;
import com.zentezo.zalnera.live.component.common.widget.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.live.component.common.widget.LiveSlideTipView;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.event.LiveFollowGuideMessageEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTopView;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveGameProxyFragment;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveGiftPathAnimView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.LiveNewUserApplyMicHelper;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber;
import com.zentezo.zalnera.live.service.common.bean.LiveConfig;
import com.zentezo.zalnera.live.service.common.bean.RecommendLive;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveReportUtil;
import com.zentezo.zalnera.live.service.common.buriedPoint.WheatDurationTask;
import com.zentezo.zalnera.live.service.common.contract.LiveFragmentListener;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.event.LiveUserHeadClickEvent;
import com.zentezo.zalnera.live.service.common.manager.FunSeatDurattionManager;
import com.zentezo.zalnera.live.service.common.manager.FunSeatManager;
import com.zentezo.zalnera.live.service.common.manager.LiveDataManager;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.manager.LoadingViewHelper;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveRoomWidgetComponent;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil;
import com.zalnera.common.events.EndLiveSuccessEvent;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.common.manager.report.ServerEventReportManager;
import com.zalnera.common.notification.NotificationGuideManager;
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel;
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.live.LiveStudioShareDataManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.lzlogan.Logz;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live-room screen fragment; it handles room enter, exit and reset, gift-panel popups, user-card
 * clicks and touches outside the input field.
 */
public class LiveStudioFragment extends BaseFragment implements NotificationObserver,
        LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView, BaseGameEmotionsView.OnLiveEmotionClickListener
        , LiveFunSeatComponent.IView, ILiveMiniGameParentContainer, LiveIChatListCallback {
    /**
     * The tag includes this instance's toString, so log lines from two fragments alive at once can
     * be told apart.
     */
    private final String logTag = "LiveStudioFragment " + this;
    public long liveId;
    public long sessionId = 0L;                                    // 用于计算直播间滞留时长
    public boolean isInRoom = false;                            // 区分本次是否进入过房间
    private LiveFinishDialogFragment finishDialog;                // 结束弹框
    private LiveGiftPathAnimView giftPathAnimView;                // 礼物飘图
    private boolean isLandscape;
    private boolean chatGuideVisible = false;                    // 聊天指引是否可见
    private LiveFragmentListener fragmentListener;
    private LiveDanmuPresenter danmuPresenter;
    private RecommendLive recommendLive;
    private RecommendLive enteredLive;
    private View contentView;
    private boolean fullScreenMode;
    private View chatGuideView;    // 聊天指引
    private LiveEnterNoticeGreetReplyView greetReplyView;
    private AVLoadingIndicatorView loadingIndicator;
    private View loadingMaskView;
    private LiveBubbleRemindOnMicView bubbleRemindView = null;            // 头像气泡
    private ImageView coverImage;
    private LiveIToobarRenderView toolbarView;                   // 底部导航栏

    private boolean funSeatGuideShown;
    private boolean isFirstResume;
    private boolean isPageVisible;
    private boolean isViewCreated;
    private long enterRoomTime;
    private LiveIRoomInfoHeadView headView;                        // 头部
    private LiveIRoomInfoHeadRankView headRankView;                        // 头部
    private View overlayView;
    private ViewGroup rootContainer; //根容器
    private ViewGroup contentContainer;
    private EnterLiveRoomNoticeView enterRoomNoticeView;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private LiveDanmuContainer danmuContainer;
    private RootViewArrangeUtil rootViewArrangeUtil;
    private long mVipMemberCount;
    private PPDolphinRoundPKViewModel dolphinRoundPkViewModel;
    private MiniGameViewModel miniGameViewModel;
    private AvatarWidgetPresenter avatarWidgetPresenter;
    private LoadingViewHelper loadingViewHelper;
    private IconFontTextView iconTextView;
    private String cachedText;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLiveSendGiftPopupEvent(LiveSendGiftPopupEvent event) {
        MethodTracer.i(17325);
        // Gift-panel events are app-wide, so one meant for another room (for example a fragment
        // still alive while switching rooms) is dropped and logged instead of opening a panel
        // here.
        if (liveId != event.getLiveId()) {
            Logz.tag("live_gift_panel_tag").w("open gift panel failed, liveId not match, liveId: " + liveId + ", event liveId: " + event.getLiveId());
            MethodTracer.o(17325);
            return;
        }
        // The event value is cast straight to Boolean; a null or non-Boolean value throws here,
        // and false opens nothing.
        if ((Boolean) event.value) {
            long userId = event.getUserId();
            // In mode seven the scene type is always forced to 16, whatever scene the event
            // carries.
            int sceneType = FunModeManager.getInstance().isModeSeven() ? 16 : event.getSceneType();
            int position = event.getPosition();
            // Position -2 is passed to the panel as seat index 1, but it is still told apart from
            // a real position 1 by the source tag set below.
            int seatIndex = position == -2 ? 1 : position;
            LiveGiftPanelFragment fragment = LiveGiftPanelFragment.newInstance(sceneType, seatIndex, userId
                    , event.isShowEffect(), event.autoDismiss);
            // The source is read from the event's original position, not the mapped seatIndex, so
            // -2 gives "4" and 1 gives "1"; any other position leaves the source unset.
            if (event.getPosition() == 1) {
                fragment.setSource("1");
            } else if (event.getPosition() == -2) {
                fragment.setSource("4");
            }
            fragment.setShowTime(event.endTime, event.startTime);
            fragment.setLastShownTime(event.lastShownTime);
            // showNow commits at once, so the panel is in the child fragment manager before this
            // handler returns.
            fragment.showNow(getChildFragmentManager(), "LiveGiftPanelFragment");
        }
        MethodTracer.o(17325);
    }

    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveChatContainerView chatContainerView;                 // 评论列表父容器
    private LiveChatTopView chatTopView;

    /**
     * 清除礼物动画
     */
    public void clearGiftAndChatMessages() {
        MethodTracer.i(17504);
        if (giftPathAnimView != null) {
            giftPathAnimView.clearAnim();
        }
        if (chatTopView != null) {
            // An empty string is passed to clear the top chat bar instead of hiding it.
            chatTopView.setData("");
        }
        MethodTracer.o(17504);
    }

    /**
     * 启用组件
     */
    public void enableWidgets(List views) {
        MethodTracer.i(17353);
        LiveRoomWidgetComponent.enableWidgets(views);
        MethodTracer.o(17353);
    }

    /**
     * 设置弹幕背景色
     */
    public void setDanmuBackgroundColor(int color) {
        MethodTracer.i(17399);
        if (danmuContainer != null) {
            danmuContainer.setDanmuLayoutBackgroundColor(color);
        }
        MethodTracer.o(17399);
    }

    /**
     * 当前界面上是否有特效在播放
     */
    public boolean hasEffectPlaying(boolean smartClear) {
        MethodTracer.i(17398);
        LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
        if (effectPlayFragment != null) {
            boolean ret = effectPlayFragment.isPlaying();
            MethodTracer.o(17398);
            return ret;
        }
        MethodTracer.o(17398);
        return false;
    }

    public void setFragmentListener(LiveFragmentListener fragmentListener) {
        MethodTracer.i(17270);
        this.fragmentListener = fragmentListener;
        if (enterRoomNoticeView != null) {
            // The notice view takes the liveId from the global player helper, not this fragment's
            // liveId, so both must agree when the listener is set.
            enterRoomNoticeView.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        }
        MethodTracer.o(17270);
    }

    public void dismissFinishDialog() {
        MethodTracer.i(17429);
        if (finishDialog != null && finishDialog.isShowing()) {
            finishDialog.dismissAllowingStateLoss();
        }
        MethodTracer.o(17429);
    }

    public void setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    public boolean handleKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public void onPageVisibilityChanged(boolean isResumed) {
    }

    public void markActivityTime() {
        MethodTracer.i(17405);
        // sessionId holds a wall-clock timestamp in ms, not an id; isEndStayExpired measures
        // elapsed time from it.
        sessionId = System.currentTimeMillis();
        MethodTracer.o(17405);
    }

    /**
     * 按下点不在问候回复框和输入区域内时收起输入框，始终返回false
     */
    public boolean handleTouchOutsideInput(MotionEvent ev) {
        MethodTracer.i(17385);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch inside the visible greet-reply view returns early, so that view's own input
            // is not closed.
            if (greetReplyView != null && greetReplyView.getVisibility() == View.VISIBLE && ViewUtils.isTouchInView(greetReplyView, (int) ev.getRawX(), (int) ev.getRawY())) {
                MethodTracer.o(17385);
                return false;
            }
            // Only a touch outside the toolbar's edit container closes the input; touches inside
            // it keep the keyboard open.
            if (toolbarView != null && !ViewUtils.isTouchInView(toolbarView.getEditContainer(), (int) ev.getRawX(), (int) ev.getRawY())) {
                toolbarView.hideInput();
            }
        }

        MethodTracer.o(17385);
        return false;
    }

    /**
     * 禁用组件
     */
    public void disableWidgets(List views) {
        MethodTracer.i(17354);
        LiveRoomWidgetComponent.disableWidgets(views);
        MethodTracer.o(17354);
    }

    public void exitLiveRoomIfAllowed(Activity activity, boolean isFollow, String from) {
        MethodTracer.i(17425);
        RoomGamePlatformServiceDelegate gameService = (RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.getDelegate((FragmentActivity) activity);
        // The game service can block leaving while a game refuses to quit; nothing is cleaned up
        // then and the room stays open.
        if (!gameService.canQuiteLive()) {
            MethodTracer.o(17425);
            return;
        }
        // Exits always pass isbackPress=true, so the activity is finished when it is not null.
        exitLiveRoom(activity, isFollow, true, from);
        MethodTracer.o(17425);
    }

    /**
     * 退出直播间
     */
    public void exitLiveRoom(Activity activity, boolean isFollow, boolean isbackPress, String from) {
        MethodTracer.i(17426);
        Logz.tag(logTag).i("exitLiveRoom activity=%s,isSubscribe=%s,source=%s",activity, isFollow, from);
        if (activity instanceof LiveStudioActivity) {
            ((LiveStudioActivity) activity).report(isFollow, false, "1");
        }
        // 自己在麦上，退出房间, 记录关麦
        if (FunModeManager.getInstance().isFunModeOn() && FunModeManager.getInstance().isUserOnMic(liveId)) {
            LiveReportUtil.recordMicClose();
            LiveReportUtil.recordGuestOffMic();
            FunModeManager.getInstance().recordVoiceEnd();
            FunSeatDurattionManager.INSTANCE.setRecording(false);
            WheatDurationTask.reportDuration(true);
            // The seat index must be read while the user is still seated; it is recorded as the
            // mic-off position.
            LiveHomeCobuber.INSTANCE.reportMicOffEvent(String.valueOf(FunModeManager.getInstance().getSeatIndexOfUser(liveId)), "2", "2");
        }

        NotificationGuideManager.INSTANCE.setNeedLiveGuide(true);
        FunModeManager.getInstance().exitFunMode();
        // 离开房间
        LiveDataManager.getInstance().requestOffLive(liveId);
        LivePlayerHelper.getInstance().setOnlineCount(0L);
        LivePlayerHelper.getInstance().setCurrentLive(null);
        // 把liveId置为0
        LivePlayerHelper.getInstance().setLiveId(0L);
        LivePlayerHelper.getInstance().setLiveDuration(0L);
        LivePlayerHelper.getInstance().setLiveStarted(false);
        LiveEngineManager.INSTANCE.exitLive();
        LiveHomeExposureUtil.clearExposed();
        EmotionCache.getInstance().clearEmotions();
        FunModeManager.getInstance().onVoiceStopped();
        stopWalrusEffect();
        dismissFinishDialog();
        LiveFollowGuideManager.getInstance().stop();
        if (fragmentListener != null) {
            fragmentListener.exitRoom(from);
        }
        LiveCache.getInstance().removeText(liveId);
        isInRoom = false;
        // Posted after local state is cleared, so subscribers see isInRoom false and liveId 0 in
        // the player helper.
        EventBus.getDefault().post(new EndLiveSuccessEvent(1));
        // 退出直播间
        if (isbackPress && activity != null) {
            // finish only queues closing; the resets after it still run in this call.
            activity.finish();
        }
        FunSeatManager.INSTANCE.reset();
        LiveNewUserApplyMicHelper.INSTANCE.onExitLive();
        ServerEventReportManager.instance.removeEventIds(new Integer[]{4, 2, 1});
        MethodTracer.o(17426);
    }

    public void checkShareDataAndShowTip() {
        MethodTracer.i(17254);
        if (!LiveStudioShareDataManager.getInstance().isEnabled()) {
            restoreLiveState();
        }
        MethodTracer.o(17254);
    }

    public boolean isEndStayExpired() {
        MethodTracer.i(17406);
        // sessionId 0 means markActivityTime was never called, so it never counts as expired.
        // Example: sessionId=1000 and now=1000+duration gives true.
        if (sessionId > 0 && (System.currentTimeMillis() - sessionId) >= LiveConfig.LIVE_STATUS_DID_BECOME_END_STAY_DURATION) {
            MethodTracer.o(17406);
            return true;
        }
        MethodTracer.o(17406);
        return false;
    }

    /**
     * 进入其他房间
     *
     * @param recommendLive
     */
    public void enterLiveRoom(RecommendLive recommendLive) {
        MethodTracer.i(17457);
        // Registration is checked first because EventBus throws when the same subscriber registers
        // twice; entering again must not fail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 退出旧房间
        if (this.recommendLive != null && recommendLive.liveId != this.recommendLive.liveId) {
            leaveRoom(this.recommendLive.liveId);
        }
        // liveId and both live fields are set before the reset and init calls below, which may
        // read them.
        this.liveId = recommendLive.liveId;
        this.enteredLive = recommendLive;
        this.recommendLive = recommendLive;
        // The order matters: old state is stopped and reset before observers and notifications are
        // registered, then saved state is restored last.
        handleStopState();
        resetLiveState();
        LiveCrossRoomPKManager.instance.syncPkSwitch();
        registerRoomNotifications();
        resetInputState();
        setupDataObservers();
        initLiveStudio();
        registerNotifications();
        checkJoinSeatGuide();
        restoreLiveState();
        if (bubbleRemindView != null) {
            bubbleRemindView.setVisibility(View.GONE);
        }
        if (chatGuideView != null) {
            chatGuideView.setVisibility(View.GONE);
        }
        stopWalrusEffect();
        removeVotePanel();
        removeCastScreenFragment();
        showGameGuideMessage();
        recoverChatHeight();
        releaseDolphinDelegate();
        resetRoundPk();
        MethodTracer.o(17457);
    }

    /**
     * 房间内切换直播间时重置直播间内内容
     */
    public void resetRoomState(boolean isChangeRoom, String imageUrl, LoadingViewHelper.OnLoadImageBlurListener listener) {
        MethodTracer.i(17456);
        if (isChangeRoom) {
            // The fragment's view is shown again only when switching rooms, not on a plain reset.
            showFragmentView();
        }
        // 1.tag
        clearRoomInfoHeadTag();
        resetRoomViews();
        // 2.互动参数
        resetLiveIds();
        // 3.聊天消息
        if (chatContainerView != null) {
            chatContainerView.resetComments();
        }
        if (commentPresenter != null) {
            commentPresenter.reset();
        }
        // 4.头部排行榜
        if (headRankView != null) {
            headRankView.resetHeadLizhiRankInfo();
        }
        // 5.弹幕
        if (danmuPresenter != null) {
            danmuPresenter.clearDanmuQueue();
        }
        // 6.特效
        LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
        if (effectPlayFragment != null) {
            effectPlayFragment.reset();
        }
        // 7.视图
        if (danmuContainer != null) {
            danmuContainer.clearAllChannels();
        }
        // 8.进入通知
        if (enterRoomNoticeView != null) {
            enterRoomNoticeView.resetViewAndCleanAnim();
        }
        if (null != luckBagNoticeView) {
            luckBagNoticeView.release();
        }
        if (rootViewArrangeUtil != null) {
            rootViewArrangeUtil.clear();
        }

        // 秒转清
        if(!TextUtils.isEmpty(imageUrl)) {
            showBlurredCover(imageUrl, listener);
        }
        LivePkPanelFragment livePkPanelFragment = getPkPanelFragment();
        if (livePkPanelFragment != null) {
            // The PK panel reports its exposure again after the reset, so the new room counts it
            // as shown.
            livePkPanelFragment.reportPkShown();
        }
        MethodTracer.o(17456);
    }

    public int getTopContainerHeight() {
        MethodTracer.i(17331);
        View funSeatGroup = getFunSeatGroup();
        if (funSeatGroup != null) {
            int height = funSeatGroup.getHeight();
            MethodTracer.o(17331);
            return height;
        }
        MethodTracer.o(17331);
        // Returns 0 when there is no seat group yet, for example before layout.
        return 0;
    }

    /**
     * 显示滑动提示层
     */
    public void showSlideTip() {
        MethodTracer.i(17471);
        // The slide tip is built only once; while contentView is set, later calls do nothing.
        if (contentView == null) {
            if (getContext() != null) {
                contentView = new LiveSlideTipView(getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                contentView.setLayoutParams(params);
                // The view is added to contentContainer but removed on click from the overlay
                // container; both must be the same parent for the removal to take effect.
                contentContainer.addView(contentView);
                // The tip is marked as shown as soon as it is added, not when it is dismissed.
                LiveSharePreferencesUtil.setLiveSlideTip(true);
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(17211);
                        CobraClickReport.startTrace(v);
                        if (LiveStudioFragment.getContentView(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getOverlayContainer(LiveStudioFragment.this)
                                    .removeView(LiveStudioFragment.getContentView(LiveStudioFragment.this));
                            LiveStudioFragment.setGuideAnchorView(LiveStudioFragment.this, null);
                        }
                        CobraClickReport.reportSafely(0);
                        MethodTracer.o(17211);
                    }
                });
            }
        }
        MethodTracer.o(17471);
    }

    /**
     * 更新房间热度
     */
    public void updateHeadInfo(boolean host, long favorites, long popularValue, long vipMemberCount) {
        MethodTracer.i(17371);
        if (headView != null) {
            headView.updatePersonNumView(favorites, popularValue, vipMemberCount);
            // The VIP count is cached only when the head view exists.
            mVipMemberCount = vipMemberCount;
        }
        if (headRankView != null) {
            headRankView.updateVipEntrance(vipMemberCount);
        }
        MethodTracer.o(17371);
    }

    /**
     * 获取根view容器
     *
     * @return
     */
    public ViewGroup getRootContainer() {
        return rootContainer;
    }

    /**
     * 更新房间状态
     */
    public void updateLiveStatus(int liveStatus, long hotTime, long activeTime) {
        MethodTracer.i(17361);
        if (headView != null) {
            headView.renderLiveStatusText(liveStatus);
        }
        MethodTracer.o(17361);
    }

    public int getGameContentHeight() {
        MethodTracer.i(17332);
        ILiveGameProxyFragment liveGameProxyFragment = getCurrentGameFragment();
        if (liveGameProxyFragment != null) {
            int height = liveGameProxyFragment.getGameContentHeight();
            MethodTracer.o(17332);
            return height;
        }
        MethodTracer.o(17332);
        return 0;
    }

    /**
     * 添加游戏指引消息
     */
    public void showGameGuideMessage() {
        MethodTracer.i(17422);
        // chatContainerView is not null-checked; enterLiveRoom calls this, so it needs the view to
        // be created first.
        chatContainerView.addGameGuideMessage();
        MethodTracer.o(17422);
    }

    @Override
    protected int getLayoutId() {
        return com.dorvinia.cylavik.livebusiness.R.layout.fragment_live_studio;
    }

    @Override
    public View getMiniGameExit() {
        MethodTracer.i(17502);
        if (overlayView == null) {
            // The view is looked up lazily once and cached; before the layout exists the lookup
            // may return null and it is tried again next call.
            overlayView = findViewById(com.dorvinia.cylavik.livebusiness.R.id.liveMiniGameExit);
        }
        MethodTracer.o(17502);
        return overlayView;
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(17407);
        Activity activity = getActivity();
        MethodTracer.o(17407);
        return activity;
    }

    @Override
    public String getUnSendText() {
        MethodTracer.i(17444);
        // toolbarView is not null-checked; this throws if called before the toolbar is bound.
        String text = toolbarView.getEditText().getText().toString();
        MethodTracer.o(17444);
        return text;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFollowGuideMessageEvent(LiveFollowGuideMessageEvent event) {
        MethodTracer.i(17430);
        if (event == null) {
            MethodTracer.o(17430);
            return;
        }
        // The guide is shown only when the count equals followGuideCount exactly; other counts are
        // ignored.
        if (((Integer) event.value).intValue() == LiveFollowGuideMessageEvent.followGuideCount) {
            showFollowGuide(LiveFollowGuideManager.getInstance().getRandomHint(), (Integer) event.value);
        }
        MethodTracer.o(17430);
    }

    // 打开主持人卡片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJokeyHeadClickEvent(LiveUserHeadClickEvent event) {
        MethodTracer.i(17437);
        // A guest gets the login dialog instead of the user card.
        if (LoginDialogManager.instance.showLoginDialogForContext(getActivity())) {
            MethodTracer.o(17437);
            return;
        }
        // The catch covers a missing toolbar and a bad cast of event.value, so a bad click event
        // is logged instead of crashing.
        try {
            SoftKeyboardUtil.hideSoftKeyboard(toolbarView.getEditText(), true);
            Long userId = (Long) event.value;
            LiveStartUserCardHelper.showUserCard(getActivity(), userId, liveId, LivePlayerHelper.getInstance().getJockeyId(), event.getPosition());
            CobubEventUtils.onUserHeadClick(LivePlayerHelper.getInstance().getLiveSource());
            onUserCardOpened();
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(17437);
    }
}
