package com.zentezo.zalnera.live.component.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomMini.LiveRoomMiniViewManager;
import com.zentezo.zalnera.live.component.roomSeat.event.SyncRemoteMicStateEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.zentezo.zalnera.live.service.common.bean.MyLive;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.common.manager.LiveActivitiesManager;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveDataViewModel;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameShowReportEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameSendGiftEvent;
import com.zentezo.zalnera.live.service.roomGift.event.LivePalaceGameSecondTargetUserViewShowEvent;
import com.zentezo.zalnera.live.service.roomGift.event.LiveUserRelationEvent;
import com.zentezo.zalnera.live.service.roomGift.event.ShowLiveGiftPanelEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.event.LivePkShowExpandEvent;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKEffectManager;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.LivePalaceEffectManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.SystemUtils;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.utils.ActionJumpUtils;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver,
        ScreenTopMessageView.OnScreenTopMessage, SetAppDisplayInfoFunction.JSFunctionLiveInterface,
        GetLiveRoomTypeInterface,
        SoundFunctionInterface,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        FansNotifyComponent.IView,
        WidgetFunctionInterface,
        ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveMiniGameParentContainer,
        LiveIChatListCallback {
    private long cardSourceId = 0L;
    public long mLiveId;
    public LiveMainPresenter mLiveMainPresenter;
    private TelephonyManager mTelManager;
    public LiveIRoomInfoHeadView mMyLiveHeadView;
    private LiveIToobarRenderView toolbarRenderView;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveDanmuPresenter danmuPresenter;
    private LiveRoundPkDialogDelegate roundPkDialogDelegate;
    private SafeDialog mLoadingDialog;
    private boolean isChatListShown;

    private Handler handler = new Handler();
    private Runnable pendingTask;
    private int funMode = 0;
    private LiveActivitiesManager activitiesManager;

    private boolean guideShown;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveDataViewModel liveDataViewModel;
    private FireWorkView fireWorkView;
    private FrameLayout contentContainer;
    private LiveConfigViewModel configViewModel;
    private IGuideViewer guideViewer;
    private boolean isCrossRoomPk;
    private LiveSendGiftViewModel sendGiftViewModel;
    private String liveTitleText;
    private boolean isRebootLive = false;
    private boolean isInBackground;
    private ActivityMyLiveBinding binding;
    private final Runnable deferredTask;

    @Override
    protected void onResume() {
        MethodTracer.i(16898);
        super.onResume();

        // The audio-client dialog is only re-checked from the second resume onward, because
        // guideShown is set just below; the first resume leaves a pending dialog alone.
        if (guideShown && LiveEngineManager.INSTANCE.isAudioClientDialogPending()) {
            LiveEngineManager.INSTANCE.checkAudioClientDialog();
        }
        guideShown = true;

        isCrossRoomPk = false;

        // Removing before posting keeps a single tick chain alive; without it each resume would
        // add another timeTickRunnable and the tick would run faster.
        handler.removeCallbacks(timeTickRunnable);
        handler.postDelayed(timeTickRunnable, 1000L);
        if (danmuPresenter != null) {
            danmuPresenter.onResume();
        }
        if (binding.liveStudioMainChatContainer != null) {
            binding.liveStudioMainChatContainer.onResume();
        }
        if (null != liveDataViewModel) liveDataViewModel.resumeAssistPolling();
        if (this.mLiveMainPresenter != null) this.mLiveMainPresenter.onResume();

        if (commentPresenter != null) {
            commentPresenter.onResume();
        }

        if (binding.viewEnterRoom != null) {
            binding.viewEnterRoom.resumePresenter();
        }
        if (binding.viewLuckMsgBag != null) {
            binding.viewLuckMsgBag.onResume();
        }
        if (toolbarRenderView != null) {
            toolbarRenderView.renderMessageCount();
        }
        requestLiveConfig();
        //请求S1的PK状态
        LiveCrossRoomPKManager.instance.syncPkSwitch();
        // Music playback is paused on every return to the room so it cannot play over the live
        // audio.
        ModuleServiceUtil.MusicService.musicModuleService.pause(
                getString(com.dorvinia.cylavik.livebusiness.R.string.pp_scene_recover_room));
        // 清除可能存在的弹窗
        LiveRoomMiniViewManager.release();
        //尝试回复S1自动PK的弹窗
        if (roundPkDialogDelegate != null) {
            // A round PK dialog that could not be shown while the room was hidden is replayed on
            // resume.
            roundPkDialogDelegate.replayPending();
        }
        MethodTracer.o(16898);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MethodTracer.i(16911);
        // A failure in the base save is logged and swallowed so the live id and reboot flag below
        // are still written to the bundle.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            Logz.e(e);
        }
        // These keys must match the ones read back when the activity is recreated, or the restored
        // room loses its id or reboot state.
        outState.putLong("key_program_id", mLiveId);
        outState.putBoolean("IS_REBOOT_LIVE", isRebootLive);
        MethodTracer.o(16911);
    }

    @Override
    public void onSendAgain(@Nullable LiveComment comment) {
        MethodTracer.i(17029);
        // Only comments created locally are resent; a resend marks sendStatus 1 and isResend
        // before re-adding the comment to the list. The resend event is reported even when the
        // comment is null or remote.
        if (comment != null && comment.isFromLocal) {
            comment.sendStatus = 1;
            comment.isResend = true;
            addLiveComment(comment);
        }
        /**************直播间弹幕(主播)重新发送事件上报********************/
        UmsAgent.onEvent(this, "EVENT_ANCHOR_SEND_RESEND");
        MethodTracer.o(17029);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendPalaceGameGiftEvent(LivePalaceGameSendGiftEvent event) {
        MethodTracer.i(16928);
        // The palace game gift is sent only when a product is selected and the second target id is
        // positive; a zero or negative id skips the send but still dismisses the guide.
        long secondTargetUserId = event.getSecondUserId();
        LiveGiftProduct product = new ViewModelProvider(this).get(LiveGiftProductViewModel.class)
                .getCurrentProductLiveData().getValue();

        if (product != null && secondTargetUserId > 0) {
            int count = sendGiftViewModel.getSendGiftCount();
            // The count is clamped to at least 1, so a stored count of 0 or a negative count still
            // sends one gift, and 5 stays 5.
            count = count > 1 ? count : 1;
            sendGiftViewModel.setPalaceTargetUserId(secondTargetUserId)
                    .sendGift(mLiveId, product, count, 1);
        }
        if (guideViewer != null) {
            guideViewer.dismiss();
        }
        MethodTracer.o(16928);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGameReport(LiveMinGameShowReportEvent event) {
        MethodTracer.i(17046);
        if (null != mMyLiveHeadView) {
            mMyLiveHeadView.gameReportViewVisible(event.getShow());
        }
        MethodTracer.o(17046);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLiveGiftPanelEvent(ShowLiveGiftPanelEvent event) {
        MethodTracer.i(16924);
        showGiftPanel();
        MethodTracer.o(16924);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPalaceGameSecondTargetUserViewEvent(LivePalaceGameSecondTargetUserViewShowEvent event) {
        MethodTracer.i(16927);
        showGiftSendGuide();
        MethodTracer.o(16927);
    }

    @Override
    public void onSoftKeyBoardShowResult(boolean isShow) {
        MethodTracer.i(17047);
        // The PK expand event is posted only while auto switch is off; the room layout is reset
        // only when the keyboard hides.
        if (!LivePKHelper.INSTANCE.isAutoSwitch()) {
            EventBus.getDefault().post(new LivePkShowExpandEvent(isShow));
        }
        if (!isShow) updateLiveRoomLayout(false);
        MethodTracer.o(17047);
    }

    @Override
    protected void onStart() {
        MethodTracer.i(16902);
        super.onStart();
        // isInBackground is cleared on start and set on stop; onUpdateShouldClose reads it to skip
        // close prompts while the room is not visible.
        isInBackground = false;
        if (activitiesManager != null) {
            activitiesManager.setActivityState2(false);
        }
        resumeLiveActivities();
        MethodTracer.o(16902);
    }

    @Override
    protected void onStop() {
        MethodTracer.i(16903);
        // A failure in the base stop is logged and swallowed so the cleanup below always runs.
        try {
            super.onStop();
        } catch (Exception e) {
            Logz.e(e);
        }
        resetHideTimer();
        // 程序后台
        isInBackground = true;
        if (activitiesManager != null) {
            activitiesManager.setActivityState2(true);
        }
        // The tick runnable is removed on stop and re-posted in onResume, so the timer only runs
        // while the room is visible.
        handler.removeCallbacks(timeTickRunnable);
        if (this.mLiveMainPresenter != null) this.mLiveMainPresenter.onStop();
        if (danmuPresenter != null) {
            danmuPresenter.onStop();
        }
        if (binding.liveStudioMainChatContainer != null) {
            binding.liveStudioMainChatContainer.onStop();
        }
        if (null != liveDataViewModel) liveDataViewModel.pauseAssistPolling();
        if (commentPresenter != null) {
            commentPresenter.onStop();
        }
        if (binding.viewEnterRoom != null) {
            binding.viewEnterRoom.pausePresenter();
        }
        if (binding.viewLuckMsgBag != null) {
            binding.viewLuckMsgBag.onStop();
        }
        // Queued palace and cross-room PK effects are dropped in the background only when
        // SystemUtils.enabled is set, so they do not play all at once on return.
        if (SystemUtils.enabled) {
            Logz.tag("LivePalaceIntrigueTag_effect").w("进入了后台");
            LivePalaceEffectManager.clearAllEvents();
            LiveCrossRoomPKEffectManager.INSTANCE.clearEffects();
        }
        MethodTracer.o(16903);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncRemoteMicState(SyncRemoteMicStateEvent event) {
        MethodTracer.i(16922);
        if (toolbarRenderView != null) {
            toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
        }
        MethodTracer.o(16922);

    }

    public void onUpdateFirstFunMode(boolean isFunMode) {
        MethodTracer.i(17004);
        // Fun mode maps to 1 and normal mode to 2; funMode starts at 0, so the first call always
        // restarts the activities manager. Later calls restart it only on a real change.
        int currentMode = isFunMode ? 1 : 2;
        if (currentMode != funMode) {
            pauseActivitiesManager();
            startActivitiesManager();
            funMode = currentMode;
        }
        MethodTracer.o(17004);
    }

    // Re-schedules the pending task each time the top system description changes
    public void onUpdateLiveTopSystemDesc(final String desc) {
        MethodTracer.i(17015);
        binding.liveStudioChatTopView.setData(desc);

        // The task is created once and reused, so cancel can find it; each new description cancels
        // the earlier post and restarts the 1000 ms delay, so only the last update in a burst
        // opens the seat panel.
        if (pendingTask == null) {
            pendingTask = () -> showSeatPanel();
        } else {
            MyTaskExecutor.INSTANCE.cancel(pendingTask);
        }
        MyTaskExecutor.INSTANCE.postToMainDelayed(pendingTask, 1000L);
        MethodTracer.o(17015);
    }

    public void onUpdateLizhiRank(LiveRankInfo info) {
        MethodTracer.i(17000);
        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.onUpdateLizhiRank(info.getPropRankIntro());
        }
        if (headRankView != null) {
            headRankView.setPropRankIntro(info);
        }
        MethodTracer.o(17000);
    }

    public void onUpdateMiniDanmu(boolean isShow) {
        MethodTracer.i(17003);
        if (danmuPresenter != null) {
            danmuPresenter.setMiniDanmu(isShow);
        }
        MethodTracer.o(17003);
    }

    public void onUpdateMyLive(MyLive myLive) {
    }

    public void onUpdatePersonNum(long num, long togetherNum, long vipNum) {
        MethodTracer.i(17001);
        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.updatePersonNumView(num, togetherNum, vipNum);
        }
        if (headRankView != null) {
            headRankView.updateVipEntrance(vipNum);
        }
        MethodTracer.o(17001);
    }

    public void onUpdateShouldClose(boolean shouldClose, LZModelsPtlbuf.Prompt prompt) {
        MethodTracer.i(17002);
        PPLogUtil.logFormatted("MyLiveStudioActivity shouldClose = %s", shouldClose);
        // Close handling runs only while in the foreground. With a typed prompt, the exit dialog
        // is deferred until the prompt's callback; otherwise it is shown at once and the room
        // finishes.
        if (shouldClose && !isInBackground) {
            if (prompt != null && prompt.hasType()) {
                PromptUtil.getInstance()
                        .showPrompt(prompt,
                                this,
                                () -> {
                                    MethodTracer.i(16834);
                                    setPendingFlag(MyLiveStudioActivity.this, true);
                                    delegateToShowExitDialog(MyLiveStudioActivity.this);
                                    finish();
                                    MethodTracer.o(16834);
                                });
            } else {
                // isInBackground is set before finishing so later close updates are ignored while
                // this instance is closing.
                isInBackground = true;
                showExitDialog();
                finish();
            }
        }
        MethodTracer.o(17002);
    }

    public void onUpdateStatus(int status) {
        MethodTracer.i(16999);
        // Status -2 closes the room and posts update_my_live_state false so other observers learn
        // the live has ended.
        if (status == -2) {
            isChatListShown = true;
            showExitDialog();
            finish();
            NotificationCenter.getInstance().postNotificationWithData
                    ("update_my_live_state", false);
        }
        MethodTracer.o(16999);
    }

    public void onUpdateTime(long time, int deductionDuration) {
        MethodTracer.i(16998);
        updateMaxLiveTime(time, deductionDuration);
        MethodTracer.o(16998);
    }

    public void onUpdateUserPlus(UserPlus user) {
        MethodTracer.i(16983);
        // The radio id becomes the card source id used when user cards are opened from chat
        // avatars.
        cardSourceId = user.radioId;
        JockeyLiveManager.getInstance().setGuestId(cardSourceId);

        if (mMyLiveHeadView != null) {
            mMyLiveHeadView.onUpdateUserPlus(user, null);
        }
        FunSeatContainerFragment topPanel = getTopPanelFragment();

        // The room owner, avatar widget and interactive live are updated only when the user
        // payload carries a user; a null user leaves them as they were.
        if (topPanel != null && user.user != null) {
            topPanel.setRoomOwner(user.user);
        }

        SimpleUser simpleUser = user.user;
        if (simpleUser != null) {
            refreshAvatarWidget(simpleUser.userId);
            syncInteractiveLive(user.user.userId);
        }
        MethodTracer.o(16983);
    }

    // LiveIChatListCallback
    @Override
    public void onUserAvatarClick(@Nullable LiveComment comment) {
        //显示用户卡片,无论是自己还是别人
        MethodTracer.i(17028);
        if (comment != null && comment.user != null) {
            // Users on a mask mic have their card hidden; a toast is shown instead and the method
            // returns early, so the tracer is closed before the return.
            if (LiveMaskPlayWayManager.INSTANCE.getNormalMicInfo(comment.user.id) != null) {
                ShowUtils.showToast(getContext(),
                        getString(com.dorvinia.cylavik.livebusiness.R.string.live_mask_can_not_view_user_card_tip));
                MethodTracer.o(17028);
                return;
            }

            // Source 4 is passed as-is to the card helper; the keyboard is dismissed after opening
            // the card so it does not cover it.
            LiveStartUserCardHelper.showUserCard(this, comment.user.id, mLiveId, cardSourceId, 4);
            SoftKeyboardUtil.dismissSoftKeyboard(toolbarRenderView.getEditText(), true);
        }
        MethodTracer.o(17028);
    }

    @Override
    public void onUserAvatarLongClick(@Nullable LiveComment comment) {
        MethodTracer.i(17027);
        if (comment != null && comment.user != null) {
            onAtClick(comment.user);
        }
        MethodTracer.o(17027);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRelationEvent(LiveUserRelationEvent event) {
        MethodTracer.i(17037);
        String jsonAction = ModuleServiceUtil.HostService.connectBridgeService.getActionGroupData("userrelationproduct");
        // The relation page opens only when the bridge returns a non-empty action; targetId is the
        // gift receiver and source is fixed to gift.
        if (!TextUtils.isNullOrEmpty(jsonAction)) {
            Map<String, String> param = new HashMap<>();
            param.put("targetId", String.valueOf(event.getReceiveId()));
            param.put("source", "gift");
            ActionJumpUtils.INSTANCE.openActionWithParams(this, jsonAction, param);
        }
        MethodTracer.o(17037);
    }

    @Override
    public void playSound(String originSoundPath) {
        MethodTracer.i(16881);
        PPLogUtil.logFormatted("[live effect] play src %s", originSoundPath);
        LiveEffectPlayFragment fragment = getEffectPlayFragment();
        // The sound is dropped when no effect play fragment is attached.
        if (fragment != null) {
            fragment.playEffectSource(originSoundPath);
        }
        MethodTracer.o(16881);
    }
}
