package com.zentezo.zalnera.live.component.common.activity;
import android.animation.ValueAnimator;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus;
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus;
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundTeamType;
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomGame.fragment.LiveMiniGameFragment;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveGameProxyFragment;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveDolphinViewDelegate;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVotePanelFragment;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.manager.LiveActivitiesManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomInteractivePlay.service.LiveInteractiveManager;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.utils.guide.PPGuide;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel;
import com.zalnera.dolphin.mvvm.flow.PPDolphinRoundUiEvent;
import com.zalnera.minigame.mvvm.contract.MiniGameViewModels;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver, ScreenTopMessageView.OnScreenTopMessage,
        SetAppDisplayInfoFunction.JSFunctionLiveInterface, GetLiveRoomTypeInterface, SoundFunctionInterface,
        BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView,
        WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveMiniGameParentContainer, LiveIChatListCallback {

    // 页面布局绑定
    private ActivityMyLiveBinding binding;
    private LiveDanmuPresenter danmuPresenter;

    //直播Id
    public long mLiveId;
    private long enterTime;

    private LiveIRoomInfoHeadRankView headRankView;

    private LiveIToobarRenderView toolbarRenderView;

    private SafeDialog loadingDialog;

    private TelephonyManager telephonyManager;
    private String origin;

    public static void startNormal(Context context, long liveId) {
        MethodTracer.i(16857);
        context.startActivity(intentFor(context, liveId, false, false));
        MethodTracer.o(16857);
    }

    private int currentMode;

    private ActivityWeakRunnable delayedRunnable;

    // 直播间活动管理器
    private LiveActivitiesManager activitiesManager;

    private FunModeViewModel funModeViewModel;
    private LiveConfigViewModel configViewModel;
    private boolean isChatExpanded = true;
    private boolean isGuideVisible = false;
    private boolean isFlagged;

    // PK模式按钮
    private LivePKButton pkButton;
    // 聊天栏展开/收起动画
    private ValueAnimator chatAnimator;
    // 延迟任务
    private Runnable pendingRunnable;

    private PPDolphinRoundPKViewModel dolphinPkViewModel;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveDolphinViewDelegate dolphinViewDelegate;
    private LiveRoundPkDialogDelegate roundPkDialogDelegate;

    // 跨房PK委托
    private LiveCrossRoomPKDialogDelegate crossRoomPKDelegate;
    private String lastSessionKey; // 上次处理的 sessionId_status，避免重复处理
    private String liveTitleText; // 上次处理的轮次 key，避免重复处理
    private LiveCastScreenViewModel castScreenViewModel;

    private View bottomContainerView;
    // 宫廷游戏送礼引导的目标 View
    private View emotionPanelView;
    private IGuideViewer guideViewer;

    /**
     * 根据当前模式获取对应的游戏 Fragment（用于更新布局）
     */
    private @Nullable
    ILiveGameProxyFragment getCurrentGameFragment() {
        MethodTracer.i(17060);
        // Mode eight returns the mini game fragment, the rest of six to eight return the seat
        // container, and other modes return null.
        if (FunModeManager.getInstance().isModeSixToEight()) {
            if (FunModeManager.getInstance().isModeEight()) {
                LiveMiniGameFragment gameFragment = getMiniGameFragment();
                MethodTracer.o(17060);
                return gameFragment;
            } else {
                FunSeatContainerFragment seatContainerFragment = getTopPanelFragment();
                MethodTracer.o(17060);
                return seatContainerFragment;
            }
        }
        MethodTracer.o(17060);
        return null;
    }

    private void updateChatHeight(ValueAnimator animation) {
        MethodTracer.i(17079);
        int topPadding = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = binding.liveStudioMainChatContainer.getLayoutParams();
        layoutParams.height = topPadding;
        binding.liveStudioMainChatContainer.setLayoutParams(layoutParams);
        MethodTracer.o(17079);
    }

    private void showGiftSendGuide() {
        MethodTracer.i(16930);
        initPalaceGuideView();
        // Checked after init so a view created there is used; a finishing activity or missing
        // target shows nothing.
        if (isFinishing() || emotionPanelView == null) {
            MethodTracer.o(16930);
            return;
        }
        PPGuide guide = PPGuide.ofActivity(getBaseActivity())
                .setTargetView(emotionPanelView)
                .setCornerRadius(ViewUtils.dpToPx(30f))
                .setLayoutRes(R.layout.live_room_palace_game_gift_send_guide_layout);
        // Offset below status bar, a 56dp bar, the bottom margin and two column heights, so the
        // guide sits under the second row.
        int topMargin = CommonStatusBarUtil.getStatusBarHeight(getContext())
                + ViewUtils.dpToPx(56f)
                + LivePalaceConstant.getBottomMargin()
                + LivePalaceConstant.getColumnHeight() * 2;
        showSeatGuide(guide, R.id.mPalaceGameGiftSendGuideView, topMargin);
        MethodTracer.o(16930);
    }

    private LiveMiniGameFragment getMiniGameFragment() {
        MethodTracer.i(17038);
        LiveMiniGameFragment fragment = (LiveMiniGameFragment) getSupportFragmentManager()
                .findFragmentById(R.id.live_viewstub_mini_game);
        MethodTracer.o(17038);
        return fragment;
    }

    /**
     * Toggle聊天栏高度（展开/收起）
     */
    private void toggleChatPanel(View view) {
        MethodTracer.i(17078);
        CobraClickReport.startTrace(view);
        // Starts from the current measured height, so a toggle mid-animation continues from where
        // the container is.
        int startHeight = binding.liveStudioMainChatContainer.getHeight();
        // Target depends on the state before the toggle: expanded goes to 56dp, collapsed to
        // 190dp.
        float targetDp = isChatExpanded ? 56f : 190f;
        int targetHeight = ViewUtils.dpToPx(targetDp);

        // A new animator is made on each toggle; the previous one is not cancelled here.
        chatAnimator = ValueAnimator.ofInt(startHeight, targetHeight);
        chatAnimator.addUpdateListener(this::updateChatHeight);
        chatAnimator.addListener(new AnimatorEndListener(this));
        chatAnimator.setDuration(300L);
        chatAnimator.start();

        // Flipped after the animation starts, so the label, icon and callbacks below read the new
        // state.
        isChatExpanded = !isChatExpanded;

        // 更新文字和图标
        binding.tvExpandLiveChat.setText(isChatExpanded
                ? getString(R.string.live_chat_collapse)
                : getString(R.string.live_chat_expand));
        binding.iftvExpandLiveChat.setRotation(isChatExpanded ? 0f : 180f);

        binding.liveStudioMainChatContainer.onExpandChanged(isChatExpanded);
        // Only the collapse path calls this; expanding is left to other callers such as
        // showSeatPanel.
        if (!isChatExpanded) setChatExpanded(false);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(17078);
    }

    /**
     * 调度延迟任务
     */
    private void scheduleDelayedAction(String enterUserName, long delayMillis) {
        MethodTracer.i(17035);
        // The runnable is created once and captures the first user name; later calls reuse it and
        // only reschedule it.
        if (pendingRunnable == null) {
            pendingRunnable = () -> queryTopicAndShare(enterUserName);
        }
        // Removing before posting leaves at most one pending run, so repeated calls push the
        // action back instead of stacking.
        MyTaskExecutor.INSTANCE.removeCallbacks(pendingRunnable);
        MyTaskExecutor.INSTANCE.postDelayed(pendingRunnable, delayMillis);
        MethodTracer.o(17035);
    }

    private LivePkPanelFragment getPkPanelFragment() {
        MethodTracer.i(16873);
        LivePkPanelFragment fragment = (LivePkPanelFragment) getSupportFragmentManager()
                .findFragmentById(R.id.live_viewstub_pk_panel);
        MethodTracer.o(16873);
        return fragment;
    }

    /**
     * 处理当前直播间的投屏信息变化
     */
    private void handleCastScreenInfo(LiveCastScreenInfo event) {
        MethodTracer.i(17091);
        // Info for another room, or null, is ignored.
        if (event == null || mLiveId != event.getLiveId()) {
            MethodTracer.o(17091);
            return;
        }
        // A positive casting id shows the panel; zero or less removes the fragment.
        if (event.getScreenCastingId() > 0L) {
            showCastScreenPanel(event);
        } else {
            removeCastScreenFragment();
        }
        MethodTracer.o(17091);
    }

    private void resetHideTimer() {
        MethodTracer.i(17008);
        if (activitiesManager != null) {
            // Nothing happens at all while the activities manager is null, including no timer.
            activitiesManager.setActivityState2(true);
            activitiesManager.pause();

            // Cancels the earlier timer so only the latest one fires, sixty seconds after the last
            // reset.
            if (delayedRunnable != null) {
                ApplicationUtils.mainHandler.removeCallbacks(delayedRunnable);
            }
            delayedRunnable = new ActivityWeakRunnable(this);
            // Delay is 60 * 1000 ms, one minute.
            ApplicationUtils.mainHandler.postDelayed(delayedRunnable, 60 * 1000);
        }
        MethodTracer.o(17008);
    }

    private LiveRoundPkDialogDelegate getRoundPkDelegate() {
        MethodTracer.i(16991);
        // Made lazily and kept for the activity's life.
        if (roundPkDialogDelegate == null) {
            roundPkDialogDelegate = new LiveRoundPkDialogDelegate();
        }
        MethodTracer.o(16991);
        return roundPkDialogDelegate;
    }

    /**
     * 显示投票面板 Fragment
     */
    private void showVotePanel(FragmentTransaction transaction, ViewStub stub, View view) {
        MethodTracer.i(17084);
        // Stores the stub itself, not the inflated view passed in.
        bottomContainerView = stub;
        LiveVotePanelFragment fragment = new LiveVotePanelFragment();
        // Allows state loss so the commit does not throw after state is saved.
        transaction.replace(R.id.live_vote_panel_fragment_container, fragment).commitAllowingStateLoss();
        MethodTracer.o(17084);
    }

    private void stopCastScreenAnimation() {
        MethodTracer.i(16973);
        // Stops and hides only a running background; an idle one keeps its visibility.
        if (binding.liveRoomDynamicBg != null && binding.liveRoomDynamicBg.isRunning()) {
            binding.liveRoomDynamicBg.interruptAnim();
            binding.liveRoomDynamicBg.setVisibility(View.GONE);
        }
        MethodTracer.o(16973);
    }

    /**
     * 获取麦位容器 View
     */
    private View getSeatView() {
        MethodTracer.i(17061);
        FunSeatContainerFragment seatContainerFragment = getTopPanelFragment();
        if (seatContainerFragment != null) {
            View seatContainer = seatContainerFragment.getSeatContainerView();
            MethodTracer.o(17061);
            return seatContainer;
        }
        MethodTracer.o(17061);
        return null;
    }

    private void hideSeatEffects() {
        MethodTracer.i(17092);
        binding.liveStudioMainChatContainer.scrollToBottom();
        MethodTracer.o(17092);
    }


    private void updateCrossRoomPk(@Nullable LiveCrossRoomPKInfo pkInfo) {
        MethodTracer.i(16995);
        // The button is updated only when PK is switched on; null info shows status 0.
        if (pkButton != null && LiveCrossRoomPKManager.instance.isPkSwitchEnabled()) {
            pkButton.updateStatus(pkInfo != null ? pkInfo.getStatus() : 0);
        }

        long audienceCount = LivePlayerHelper.getInstance().getOnlineCount();
        syncInteractiveLive(audienceCount);

        // Delegate is created on demand only for an in-play PK; otherwise dialogs are dismissed
        // only if a delegate already exists.
        if (pkInfo != null && LiveCrossRoomPKManager.instance.isPkInPlayWay(pkInfo)) {
            getCrossRoomPKDelegate().updatePkState(pkInfo);
        } else {
            if (crossRoomPKDelegate != null) {
                crossRoomPKDelegate.dismissMatchAndSettledDialogs();
            }
        }
        MethodTracer.o(16995);
    }

    private ViewGroup getSeatContainerGroup() {
        MethodTracer.i(17062);
        FunSeatContainerFragment seatContainerFragment = getTopPanelFragment();
        if (seatContainerFragment != null) {
            ViewGroup seatsContainer = seatContainerFragment.getSeatsContainer();
            MethodTracer.o(17062);
            return seatsContainer;
        }
        MethodTracer.o(17062);
        return null;
    }

    private void showSeatPanel() {
        MethodTracer.i(17077);
        setChatExpanded(true);
        MethodTracer.o(17077);
    }

    private void refreshPlayerLiveId() {
        MethodTracer.i(16914);
        // Join time is set to the room id only when the hide-mode value is exactly TRUE; null or
        // false store 0.
        if (funModeViewModel != null && funModeViewModel.getSwitchGameHideModeLiveData().getValue() == Boolean.TRUE) {
            LivePlayerHelper.getInstance().setJoinTime(getLiveId());
        } else {
            LivePlayerHelper.getInstance().setJoinTime(0);
        }
        MethodTracer.o(16914);
    }

    private void handleDolphinRoundEvent(PPDolphinRoundUiEvent event) {
        MethodTracer.i(17059);
        // All dolphin round events are ignored outside mode seven.
        if(!FunModeManager.getInstance().isModeSeven()) {
            MethodTracer.o(17059);
            return;
        }

        if (event instanceof PPDolphinRoundUiEvent.SessionStatusChanged) {
            // Session 结算等状态
            PPDolphinRoundUiEvent.SessionStatusChanged sessionEvent = (PPDolphinRoundUiEvent.SessionStatusChanged) event;
            DolphinRoundSessionStatus status = sessionEvent.getSessionData().getStatus();
            // Key combines scene instance and status, so the same status repeated for one scene is
            // skipped, while a new scene or a new status is handled again.
            String currentKey = sessionEvent.getSceneInstanceId() + "_" + status;
            if (currentKey.equals(lastSessionKey)) {
                MethodTracer.o(17059);
                return; // 已处理过，不再弹窗
            }
            lastSessionKey = currentKey;

            if (status == DolphinRoundSessionStatus.SETTLED) {
                // 展示结算图
                getRoundPkDelegate().onSessionStatus(status, dolphinPkViewModel);
            }
        } else if (event instanceof PPDolphinRoundUiEvent.ScorerSeatsChanged) {
            PPDolphinRoundUiEvent.ScorerSeatsChanged seatsEvent = (PPDolphinRoundUiEvent.ScorerSeatsChanged) event;
            // Scorer seats reset the view first, so stale seats never mix with the new list.
            List seats = seatsEvent.getSeats();
            resetDolphinView();
            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.updateScorerSeats(seats);
            }
        } else if (event instanceof PPDolphinRoundUiEvent.RoundStatusChanged) {
            PPDolphinRoundUiEvent.RoundStatusChanged roundEvent = (PPDolphinRoundUiEvent.RoundStatusChanged) event;
            DolphinRoundModel roundData = roundEvent.getRoundData();
            DolphinRoundStatus status = roundData.getStatus();
            // Same dedup rule as the session branch, kept in its own field so round and session
            // keys never suppress each other.
            String currentKey = roundEvent.getSceneInstanceId() + "_" + status;
            if (currentKey.equals(liveTitleText)) {
                MethodTracer.o(17059);
                return; // 已处理过，避免重复
            }
            liveTitleText = currentKey;

            long singerUserID = roundData.getSingerUserID();
            // Only a singing phase with someone other than the logged-in user as singer shows the
            // dolphin view; every other status, or the user's own turn, stops it.
            if (status.isSingingPhase() && singerUserID != LoginUserInfoUtil.getUserId()) {
                updateDolphinViewDelegate(singerUserID);
            } else {
                stopDolphinRound();
            }

            DolphinRoundTeamType grabTeam = roundData.getGrabTeam();
            // Runs for every new round key, after the view update, whether or not the view was
            // shown.
            getRoundPkDelegate().onRoundStatus(status, grabTeam, dolphinPkViewModel);
        }
        MethodTracer.o(17059);
    }

    /**
     * 座位动画，带聊天容器同向 scaleY 联动
     */
    private void updateSeatScale(FunSeatContainerFragment seatFragment, int startHeight, ValueAnimator animation) {
        MethodTracer.i(17074);
        // 1. 获取动画值
        int topHeight = (int) animation.getAnimatedValue();

        // 2. 更新顶部座位高度
        if (seatFragment != null) {
            seatFragment.updateTopPanel(topHeight, true);
        }

        // 3. 聊天容器 scaleY（和座位同向）
        if (startHeight != 0) {
            // Grows with the animated value: topHeight 0 gives 1.0, topHeight equal to
            // -startHeight gives 0.2, so a collapse to minus the start height shrinks the chat to
            // a fifth, never to zero.
            float scaleY = 0.2f + 0.8f * (topHeight + startHeight) / startHeight;
            binding.clLiveChatContainer.setScaleY(scaleY);
        }
        MethodTracer.o(17074);
    }

    /**
     * 互动直播同步：入口未显示且人数大于0时添加入口
     */
    private void syncInteractiveLive(long audienceCount) {
        MethodTracer.i(16985);
        // The entrance is added at most while hidden, and only with a positive audience.
        if (LiveInteractiveManager.INSTANCE.isEntranceVisible()) {
            MethodTracer.o(16985);
            return;
        }
        if (audienceCount > 0) {
            LiveInteractiveManager.INSTANCE.addInteractiveEntrance(audienceCount,mLiveId);
        }
        MethodTracer.o(16985);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLiveSendGiftPopupEvent(LiveSendGiftPopupEvent liveSendGiftPopupEvent) {
        MethodTracer.i(16925);
        // Events for another room are logged and dropped, so a stale event cannot open a panel
        // here.
        if(mLiveId != liveSendGiftPopupEvent.getLiveId()){
            Logz.tag("live_gift_panel_tag").w("open gift panel failed, liveId not match, liveId: "
                    + mLiveId + ", event liveId: " + liveSendGiftPopupEvent.getLiveId());
            MethodTracer.o(16925);
            return;
        }
        // Only a true value opens the panel; false does nothing.
        if ((boolean) liveSendGiftPopupEvent.value) {
            long receiverId = liveSendGiftPopupEvent.getUserId();
            // A fixed gift scene always forces scene type 16, overriding the event's own value.
            int sceneType = FunModeManager.getInstance().isFixedGiftScene() ? 16 : liveSendGiftPopupEvent.getSceneType();
            int groupUserType;
            switch (liveSendGiftPopupEvent.getPosition()) {
                // Position -2 maps to group user type 1; every other position passes through
                // unchanged.
                case -2:
                    groupUserType = 1;
                    break;
                default:
                    groupUserType = liveSendGiftPopupEvent.getPosition();
                    break;
            }
            LiveGiftPanelFragment liveGiftPanelFragment = LiveGiftPanelFragment.newInstance(
                        sceneType, groupUserType, receiverId, liveSendGiftPopupEvent.getGiftId(), liveSendGiftPopupEvent.autoDismiss);
            // showNow commits synchronously, so the fragment exists when its source is set just
            // after.
            liveGiftPanelFragment.showNow(getSupportFragmentManager(), "LiveGiftPanelFragment");
            if (liveSendGiftPopupEvent.getPosition() == 1) {
                liveGiftPanelFragment.setSource("1");
            } else if (liveSendGiftPopupEvent.getPosition() == -2) {
                liveGiftPanelFragment.setSource("4");
            }
        }
        MethodTracer.o(16925);
    }

    @Override
    public LiveAnimWebView addWebView(@Nullable LiveWebAnimEffect webAnimEffect) {
        MethodTracer.i(17022);
        // The stub is inflated once; later calls reuse the same view.
        if (mLiveAnimWebView == null) {
            ViewStub vs = (ViewStub) findViewById(R.id.live_viewstub_web_anim);
            vs.inflate();
            mLiveAnimWebView = findViewById(R.id.live_web_anim);
        }
        // Null effect returns the view without playing anything.
        if (webAnimEffect != null) {
            mLiveAnimWebView.playEffect(webAnimEffect);
        }
        MethodTracer.o(17022);
        return mLiveAnimWebView;
    }

    /**
     * 存在特效播放页时交由其处理关闭
     */
    @Override
    public boolean closeWebView(boolean force) {
        MethodTracer.i(16906);
        LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
        // When an effect page exists its back handling decides the result and the base close is
        // skipped.
        if (effectPlayFragment != null) {
            boolean handled = effectPlayFragment.handleBackPressed();
            MethodTracer.o(16906);
            return handled;
        } else {
            boolean ret = super.closeWebView(force);
            MethodTracer.o(16906);
            return ret;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        MethodTracer.i(16938);
        // Only touch-down outside the edit container hides input; the event is still dispatched
        // normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//点击输入区域外时隐藏输入框
            if (toolbarRenderView != null) {
                if (!ViewUtils.isPointInView(toolbarRenderView.getEditContainer(), (int) event.getRawX(), (int) event.getRawY())) {
                    toolbarRenderView.hideInput();
                }
            }

        }
        boolean ret = super.dispatchTouchEvent(event);
        MethodTracer.o(16938);
        return ret;
    }

    @Override
    public void finish() {
        MethodTracer.i(16910);
        super.finish();
        // Called after super.finish so the exit animation applies to this finish.
        this.overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);

        // The mini game is destroyed on every finish call.
        MiniGameViewModels.getViewModel(this, R.id.live_viewstub_mini_game).destroyGame(true);

        MethodTracer.o(16910);
    }
}
