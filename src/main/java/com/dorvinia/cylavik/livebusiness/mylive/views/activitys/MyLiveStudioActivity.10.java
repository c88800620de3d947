package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkLog;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.event.SyncRemoteMicStateEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.SingSeatContainerView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameShowReportEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameSendGiftEvent;
import com.zentezo.zalnera.live.service.roomGift.event.LivePalaceGameSecondTargetUserViewShowEvent;
import com.zentezo.zalnera.live.service.roomGift.event.ShowLiveGiftPanelEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.event.LivePkShowExpandEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.LivePalaceEffectManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.js.WidgetFunctionInterface;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.zentezo.zalnera.livebusiness.kotlin.tools.dialog.PlayerToolsTipDialogUtils;
import com.zentezo.zalnera.livebusiness.kotlin.tools.events.PlayerToolsPushActionEvent;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LivePKCobuber;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.SystemUtils;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.PPProgramBean;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.livebusiness.interactiveplay.service.LiveInteractiveManager;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStartUserCardHelper;
import com.dorvinia.cylavik.livebusiness.live.models.bean.LiveRankInfo;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.mylive.managers.JockeyLiveManager;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的直播
 */
public class MyLiveStudioActivity extends BaseLiveAnimActivity
        implements
        NotificationObserver,
        LiveChatListItem.OnUserIconListener,
        ScreenTopMessageView.OnScreenTopMessage,
        SetAppDisplayInfoFunction.JSFunctionLiveInterface,
        GetLiveRoomTypeInterface,
        LiveDataComponent.ILiveDataView,
        SoundFunctionInterface,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        FansNotifyComponent.IView,
        WidgetFunctionInterface,
        ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveRoomGameParentContainer {
    private Handler handler = new Handler();
    public long mLiveId;
    private long lastCheckTime = 0L;
    public LiveIRoomInfoHeadView mMyLiveHeadView;
    public LiveMainPresenter mLiveMainPresenter;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveIToobarRenderView toolbarRenderView;
    private LiveDataPresenter dataPresenter;
    private boolean isAudioMuted = false;
    private LiveIRoomInfoHeadRankView headRankView;

    private LiveSendGiftViewModel sendGiftViewModel;
    private FireWorkView fireWorkView;
    private boolean isAnchorExitPending = false;

    private LivePKButton pkButton;
    private FrameLayout containerLayout;
    private RelativeLayout overlayLayout;

    private boolean isFirstLayout;
    private boolean isAnimating;
    private LiveRoomGameContainerView gameContainerView;
    private IGuideViewer guideViewer;
    private ActivityMyLiveBinding binding;
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;
    private LiveActivitiesManager activitiesManager;
    private boolean isEditing;
    private boolean isPkRunning;

    @Override
    public void onPkBtnShow(boolean show, boolean isBtnForceVisible) {
        //显示游戏的时候，pk按钮不显示
        if (!isBtnForceVisible) {
            // Unless the caller forces it, a requested show is overridden to hidden while the
            // mini-game mode is active.
            show = show && !isMiniGameModeActive();
        }
        if (pkButton != null) {
            if (show) {

                pkButton.setVisibility(View.VISIBLE);
                LivePkLog.INSTANCE.log("show pk start button, now pk state = "
                        + LivePKHelper.INSTANCE.getPkState());
                pkButton.updatePkState(LivePKHelper.INSTANCE.getPkState());
                // isPkRunning latches on the first show, so the entry exposure is reported once
                // per activity instance, not on every re-show.
                if (!isPkRunning) {
                    isPkRunning = true;
                    LivePKCobuber.INSTANCE.reportPkEntryExposure("");
                }
            } else {
                pkButton.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPlayerToolsPushActionEvent(PlayerToolsPushActionEvent playerToolsPushActionEvent) {
        // The event is sticky, so it is removed before handling; otherwise every later subscriber
        // registration would replay it and show the tip dialog again.
        EventBus.getDefault().removeStickyEvent(playerToolsPushActionEvent);
        PlayerToolsTipDialogUtils.showTipDialog(playerToolsPushActionEvent.getType(), this);
    }

    /**
     * 监听指针捕获状态变化
     *
     * @param hasCapture 是否已捕获指针
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProgramPreview(PPProgramBean bean) {
        if (headRankView != null) {
            headRankView.onProgramPreview(bean);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 120) {
            // An empty result array is treated as granted, so an interrupted permission request
            // still goes on to join the channel.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PPCommonLogServiceProvider.getInstance().getLogManager().liveLogger().i("live->MyLive success requestJoinChannelPermission");
                // Clearing the pending-exit flag before joining keeps a granted permission from
                // being followed by an exit.
                isAnchorExitPending = false;
                requestJoinChannel();
            } else {
                PPCommonLogServiceProvider.getInstance().getLogManager().liveLogger().i("live->MyLive fail requestJoinChannelPermission");
                ShowUtils.showToast(ApplicationContext.getAppContext(),
                        getResources().getString(R.string.open_mic_first));
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshLiveConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirstLayout is false only on the very first resume, so the engine is resumed only on
        // later returns to the activity while an audio dialog is pending.
        if (isFirstLayout && LiveEngineManager.INSTANCE.isPendingAudioDialog()) {
            LiveEngineManager.INSTANCE.resumeEngine();
        }
        isFirstLayout = true;
        // Removing before posting keeps a single timer callback queued even if onResume runs twice
        // without onStop in between.
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, 1000);
        if (danmuPresenter != null) {
            danmuPresenter.onResume();
        }
        if (binding.liveChatContainerView != null) {
            binding.liveChatContainerView.onResume();
        }
        if (dataPresenter != null) {
            dataPresenter.onResume();
        }
        if (mLiveMainPresenter != null) {
            mLiveMainPresenter.onResume();
        }
        if (null != commentPresenter) {
            commentPresenter.onResume();
        }

        if (binding.enterLiveRoomNoticeView != null) {
            binding.enterLiveRoomNoticeView.resumeNotice();
        }
        if (binding.luckBagMsgNoticeView != null) {
            binding.luckBagMsgNoticeView.onResume();
        }

        if (toolbarRenderView != null) {
            toolbarRenderView.renderMessageCount();
        }
        refreshLiveConfig();
        // Background music playback is paused every time the room comes to the foreground.
        ModuleServiceUtil.MusicService.service.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A failure inside the framework save is logged and swallowed so the live id and flag
        // below are still written.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            Logz.e(e);
        }
        outState.putLong("key_program_id", mLiveId);
        outState.putBoolean("IS_REBOOT_LIVE", isAudioMuted);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendPalaceGameGiftEvent(LivePalaceGameSendGiftEvent event) {
        long giftProductId = event.getId();
        LiveGiftProductViewModel viewModel = new ViewModelProvider(this).get(LiveGiftProductViewModel.class);
        LiveGiftProduct product = viewModel.getSelectedProduct().getValue();
        // The gift is sent only when a product is selected and the event carries a positive id;
        // the guide is dismissed either way.
        if (product != null && giftProductId > 0) {
            int count = sendGiftViewModel.getSendCount();
            // A send count of zero or less is raised to 1, so at least one gift is always sent.
            if (count <= 1) {
                count = 1;
            }
            sendGiftViewModel.select(giftProductId).sendGift(mLiveId, product, count, 1);
        }
        if (guideViewer != null) {
            guideViewer.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGameReport(LiveMinGameShowReportEvent event) {
        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.gameReportViewVisible(event.isShow());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLiveGiftPanelEvent(ShowLiveGiftPanelEvent event) {
        showGiftPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPalaceGameSecondTargetUserViewEvent(LivePalaceGameSecondTargetUserViewShowEvent event) {
        showPalaceGameSecondTargetUserView();
    }

    @Override
    public void onSoftKeyBoardShowResult(boolean show) {
        // The expand event is posted only when no PK is in progress.
        if (!LivePKHelper.INSTANCE.isPking()) {
            EventBus.getDefault().post(new LivePkShowExpandEvent(show));
        }
        // Only the keyboard-hidden case restores the room layout; showing the keyboard leaves it
        // to the caller.
        if (!show) {
            updateLiveRoomLayout(false);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // isEditing doubles as the background flag: false from onStart, true from onStop, and the
        // activities manager is paused to match.
        isEditing = false;
        if (activitiesManager != null) {
            activitiesManager.setPaused(isEditing);
        }
        resumeLiveActivities();
    }

    @Override
    protected void onStop() {
        // A framework exception in onStop is logged so the cleanup below still runs.
        try {
            super.onStop();
        } catch (Exception e) {
            Logz.e(e);
        }
        // The timeout is scheduled before the paused flag and presenters are stopped.
        scheduleActivityTimeout();
        isEditing = true;
        if (activitiesManager != null) {
            activitiesManager.setPaused(isEditing);
        }
        handler.removeCallbacks(timerRunnable);
        if (mLiveMainPresenter != null) {
            mLiveMainPresenter.onStop();
        }
        if (danmuPresenter != null) {
            danmuPresenter.onStop();
        }
        if (binding.liveChatContainerView != null) {
            binding.liveChatContainerView.onStop();
        }
        if (dataPresenter != null) {
            dataPresenter.onStop();
        }
        if (null != commentPresenter) {
            commentPresenter.onStop();
        }
        if (binding.enterLiveRoomNoticeView != null) {
            binding.enterLiveRoomNoticeView.stopNotice();
        }
        if (binding.luckBagMsgNoticeView != null) {
            binding.luckBagMsgNoticeView.onStop();
        }
        // --------------展示效果---------------
        if (SystemUtils.isDebug) {
            Logz.tag("LivePalaceIntrigueTag_effect").w("进入了后台");
            LivePalaceEffectManager.onEnterBackground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncRemoteMicState(SyncRemoteMicStateEvent event) {
        if (toolbarRenderView != null) {
            toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
        }
    }

    @Override
    public void onUpdateBanMode(boolean banned) {
    }

    /**
     * 0:无投票
     * 1：重娱乐，轻内容；
     * 2：重内容，轻娱乐
     */

    private int currentVoteStatus = 0;

    @Override
    public void onUpdateFirstFunMode(boolean firstFunMode) {
        // These local values mirror the vote states on currentVoteStatus; 0 means no vote, so the
        // first update always differs and restarts the activities.
        int COMMENT = 1; // 重娱乐，轻内容；
        int ENTERTAINMENT = 2; // 重内容，轻娱乐

        int newStatus = firstFunMode ? COMMENT : ENTERTAINMENT;

        // The activities are restarted only when the mode actually changes, not on repeated
        // identical updates.
        if (newStatus != currentVoteStatus) {
            resumeActivitiesManager();
            startLiveActivities();
            currentVoteStatus = newStatus;
        }
    }

    @Override
    public void onUpdateFirstRecommend(RecommendLive liveRoom) {
    }

    @Override
    public void onUpdateLive(Live live) {
    }

    @Override
    public void onUpdateLizhiRank(LiveRankInfo liveRankInfo) {
        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.onUpdateLizhiRank(liveRankInfo.getPropRankIntro());
        }
        if (headRankView != null) {
            headRankView.setPropRankIntro(liveRankInfo);
        }
    }

    @Override
    public void onUpdateMiniDanmu(boolean isMiniDanmu) {
        if (danmuPresenter != null) {
            danmuPresenter.setMiniDanmu(isMiniDanmu);
        }
    }

    @Override
    public void onUpdateMyLive(MyLive myLiveNew) {
    }

    @Override
    public void onUpdatePersonNum(long totalNum, long vipNum, long loveTotal) {
        if (null != mMyLiveHeadView) {
            mMyLiveHeadView.updatePersonNumView(totalNum, vipNum, loveTotal);
        }
        if (headRankView != null) {
            headRankView.updateVipEntrance(loveTotal);
        }
    }

    @Override
    public void onUpdateShouldClose(boolean shouldClose, LZModelsPtlbuf.Prompt prompt) {
        PPLogUtil.logFormatted("MyLiveStudioActivity shouldClose = %s", shouldClose);
        // Closing is ignored while the activity is in the background (isEditing true), so a close
        // never runs from onStop state.
        if (shouldClose && !isEditing) {
            // A typed prompt defers the close until the prompt's callback; without one the live
            // closes at once.
            if (prompt != null && prompt.hasType()) {
                PromptUtil.getInstance().showPrompt(prompt, this, new Runnable() {
                    @Override
                    public void run() {
                        MyLiveStudioActivity.setPanelShowing(MyLiveStudioActivity.this, true);
                        MyLiveStudioActivity.performCloseLive(MyLiveStudioActivity.this);
                        MyLiveStudioActivity.this.finish();

                    }
                });
            } else {
                // isEditing is set first so a second shouldClose arriving during closing does not
                // close again.
                isEditing = true;
                handleCloseLive();
                finish();
            }
        }
    }

    @Override
    public void onUpdateStatus(int status) {
        // Status -2 closes the room and notifies observers that the live is no longer running.
        if (status == -2) {
            isAnimating = true;
            handleCloseLive();
            finish();
            NotificationCenter.getInstance().postNotification("update_my_live_state", Boolean.FALSE);
        }

    }

    @Override
    public void onUpdateSubscribeBtn() {
    }

    @Override
    public void onUpdateTime(long time, int status) {
        updatePeakTimestamp(time, status);
    }

    @Override
    public void onUpdateUserPlus(final UserPlus userPlus) {
        // lastCheckTime takes the user's radioId and is later passed to the user card.
        lastCheckTime = userPlus.radioId;
        JockeyLiveManager.getInstance().setSessionTime(lastCheckTime);
        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.onUpdateUserPlus(userPlus, null);
        }
        if (null != mLiveMainPresenter && null != mLiveMainPresenter.getSeatProvider()) {
            View seatView = mLiveMainPresenter.getSeatProvider().getSeatView();
            if (seatView instanceof SingSeatContainerView) {
                // The room owner is set on the seat view only for the sing-seat layout and only
                // when the user is known.
                if (userPlus.user != null) {
                    ((SingSeatContainerView) seatView).setRoomOwner(userPlus.user);
                }
            }

        }
        // Avatar widget and interactive play both need a user id, so neither starts without a
        // user.
        if (userPlus.user != null) {
            initAvatarWidget(userPlus.user.userId);

            /* 互动玩法 启动 */
            LiveInteractiveManager.INSTANCE.startInteractive(userPlus.user.userId, mLiveId,
                    findViewById(R.id.interactiveContainer));
        }
    }

    @Override
    public void onUpdateUserStatus(UserStatus userStatus) {
    }

    @Override
    public void onUserIconClick(LiveComment liveComment) {
        // Null comments or comments without a user are ignored.
        if (liveComment == null || liveComment.user == null) {
            return;
        }
        // Users found in mask play cannot have their card opened; a tip is shown instead.
        if (LiveMaskPlayWayManager.INSTANCE.findMaskInfo(liveComment.user.id) != null) {
            ShowUtils.showShortToast(getContext(), getString(R.string.live_mask_can_not_view_user_card_tip));
            return;
        }
        LiveStartUserCardHelper.showUserCard(this, liveComment.user.id, mLiveId, lastCheckTime, 4);
        // toolbarRenderView is not null-checked here, unlike elsewhere in this class.
        SoftKeyboardUtil.hideSoftKeyboard(toolbarRenderView.getEditText(), true);

    }

    @Override
    public void onUserIconLongCLick(LiveComment liveComment) {
        // Unlike onUserIconClick, the comment itself is not null-checked; only its user is.
        if (liveComment.user == null) {
            return;
        }
        onAtClick(liveComment.user);
    }

}
