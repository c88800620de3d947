package com.zentezo.zalnera.live.component.common.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.dialogs.LiveVerifyDialog;
import com.zentezo.zalnera.live.component.common.widget.LiveBubbleRemindOnMicView;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;
import com.zentezo.zalnera.live.component.common.widget.LiveMessageNewTipView;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatGreetCommentEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveSubscribeChangedEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTopView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatApplySuccessEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatsUpdateEvent;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.zentezo.zalnera.live.service.common.bean.LiveVerifyInfo;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.event.OnJoinChannelSuccessEvent;
import com.zentezo.zalnera.live.service.common.event.ShowGuestGuideApplySeatAfterEvent;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.utils.DemotionUtil;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameShowReportEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameSendGiftEvent;
import com.zentezo.zalnera.live.service.roomGift.event.LivePalaceGameSecondTargetUserViewShowEvent;
import com.zentezo.zalnera.live.service.roomGift.event.ShowLiveGiftPanelEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.PPProgramBean;
import com.zalnera.common.events.LiveUpdateUserFollowStatusEvent;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.events.QueryRelationShipSuccessEvent;
import com.dorvinia.cylavik.common.base.listeners.SimpleValueCallback;
import com.dorvinia.cylavik.common.base.models.bean.CheckPermissionEvent;
import com.dorvinia.cylavik.common.base.models.bean.CheckPermissionResultEvent;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.live.LiveStudioShareDataManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Room screen fragment. It relays notifications, EventBus events and permission results to the
 * room's views and view models. EventBus handlers run on the main thread.
 */
public class LiveStudioFragment extends BaseFragment
        implements NotificationObserver, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveMiniGameParentContainer,
        LiveIChatListCallback {

    /**
     * The Log tag.
     */
    private final String logTag = "LiveStudioFragment " + this;
    private View rootView;
    public long liveId;
    /**
     * Starts at 0 until a session is assigned.
     */
    public long sessionId = 0;
    private String liveTitle;

    /**
     * 首次收到直播信息前为 true，之后置为 false，降级检查只做一次；
     */
    private boolean isVisible = true;
    /**
     * Pending permission checks, keyed by request code, waiting for the system result.
     */
    private SparseArray<CheckPermissionEvent> pendingPermissionEvents = new SparseArray<>();

    //ui presenters
    private LiveBanModePresenter banModePresenter;
    private FunModeViewModel funModeViewModel;
    private MiniGameViewModel miniGameViewModel;

    private LiveDanmuPresenter danmuPresenter;

    //ui views
    public LiveConstraintLayout rootLayout;
    private LiveIToobarRenderView toolbarView;
    private LiveIRoomInfoHeadView headView;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveChatTopView chatTopView;
    private IconFontTextView iconTextView;
    private LiveMessageNewTipView newMessageTipView;
    private LiveChatContainerView chatContainerView;

    //view models
    private LiveSayHiViewModel sayHiViewModel;
    private LiveSendGiftViewModel sendGiftViewModel;
    private CommonUserInfoViewModel userInfoViewModel;

    private ViewGroup rootContainer;
    private LiveRoundPkDialogDelegate roundPkDialogDelegate;
    private IGuideViewer guideViewer;
    /**
     * Delayed showMainPanel task, kept so that later description updates can cancel and re-post
     * it.
     */
    private Runnable pendingTask;
    private boolean chatGuideVisible = false;
    private View chatGuideView;
    private LivePKButton pkButton;
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    //打招呼气泡提示
    private LiveBubbleRemindOnMicView bubbleRemindView = null;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private boolean isLandscape;
    private boolean inPkMode;

    @Override
    public void onNeedVerify(LiveVerifyInfo verifyInfo) {
        MethodTracer.i(17278);
        LiveVerifyDialog.createInstance(verifyInfo)
                .show(getChildFragmentManager(), "live_room");
        MethodTracer.o(17278);
    }

    @Override
    public void onNotify(String code, Object value) {
        MethodTracer.i(17408);
        if ("live_state".equals(code)) {
            // The value for "live_state" must be a boxed Long. Any other type, or null, throws on
            // this cast.
            long programId = (long) value;
            // Notifications for any other program id are ignored, so a stale room's state change
            // cannot close this one.
            if (programId == liveId) {
                Live live = LiveCache.getInstance().getLive(programId);
                if (live != null) {
                    // States -1 and -2 both end the room: the finish dialog is shown and the PK
                    // info is cleared. applyPlayerState still runs afterwards with the same state.
                    if (live.state == -1 || live.state == -2) {
                        markActivityTime();
                        showFinishDialog();
                        LivePKHelper.INSTANCE.setPkInfo(1, null);
                    }
                    applyPlayerState(live.state == 1, live.state);
                }
            }
        } else if ("check_permission".equals(code)) {
            if (value != null && value instanceof CheckPermissionEvent) {
                CheckPermissionEvent event = (CheckPermissionEvent) value;
                if (event.permissionEnum != null) {
                    PermissionUtil.requestPermission(this, event.requestId, event.permissionEnum);
                    // The event is stored under its requestId so that onRequestPermissionsResult
                    // can pair the system callback with it. A second event with the same requestId
                    // replaces the first, and only the last one is answered.
                    pendingPermissionEvents.put(event.requestId, event);
                }
            }
        } else if ("updateMessageState".equals(code)) {
            // The message count is re-rendered for every update. Only the new-message tip is
            // skipped when the value is the Integer 8.
            toolbarView.renderMessageCount();
            if (value instanceof Integer) {
                if (((Integer) value) == 8) {
                    MethodTracer.o(17408);
                    return;
                }
            }
            newMessageTipView.showTip();

        }
        MethodTracer.o(17408);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnJoinChannelSuccessEvent(OnJoinChannelSuccessEvent event) {
        MethodTracer.i(17365);
        if (rootLayout != null) {
            // The update is posted to the root layout's queue so it runs after pending layout
            // work. If rootLayout is still null, the event is dropped.
            rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(17176);
                    updateLiveStatus(1, LivePlayerHelper.getInstance().getStartTime(), LivePlayerHelper.getInstance().getWatchCount());
                    MethodTracer.o(17176);
                }
            });
        }
        MethodTracer.o(17365);
    }

    @Override
    public void onPause() {
        MethodTracer.i(17250);
        super.onPause();
        MethodTracer.o(17250);
    }

    public void onPkBtnShow(boolean show) {
        MethodTracer.i(17485);
        if (pkButton != null) {
            // The PK button stays hidden while a mini game is in the game data or mode eleven is
            // active, even when show is true.
            boolean isPlaying = funModeViewModel != null && funModeViewModel.getGameDataLiveData().getValue() instanceof LiveMiniGameInfo;
            boolean is11Mode = FunModeManager.getInstance().isModeEleven();
            if (show && !isPlaying && !is11Mode) {
                pkButton.setVisibility(View.VISIBLE);
                pkButton.refreshStatus();
                // inPkMode guards the exposure report so that it is sent once per fragment
                // instance. It is never reset here, so hiding and showing the button again does
                // not report again.
                if (!inPkMode) {
                    inPkMode = true;
                    LivePKCobuber.instance.trackPkEntryExposure();
                }
            } else {
                pkButton.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(17485);
    }

    public void onProgramPreview(PPProgramBean program) {
        MethodTracer.i(17469);
        if (headRankView != null) {
            headRankView.onProgramPreview(program);
        }
        MethodTracer.o(17469);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRelationShipSuccessEvent(QueryRelationShipSuccessEvent event) {
        MethodTracer.i(17383);
        checkLoginVisibility(LivePlayerHelper.getInstance().getOnlineCount(), new SimpleValueCallback<Boolean>() {
            @Override
            public void onValue(Boolean isMe) {
                MethodTracer.i(17181);
                if (isMe) {
                    EventBus.getDefault().post(
                            new LiveSubscribeChangedEvent(0, LivePlayerHelper.getInstance().getOnlineCount()));
                }
                MethodTracer.o(17181);
            }
        });
        MethodTracer.o(17383);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLiveChatGreetCommentEvent(LiveChatGreetCommentEvent event) {
        MethodTracer.i(17466);
        if (bubbleRemindView != null) {
            bubbleRemindView.setVisibility(View.GONE);
        }
        // The bubble is hidden before the mode check, so in mode ten the greet comment only
        // dismisses the bubble and shows no greet effect.
        if (FunModeManager.getInstance().isModeTen()) {
            MethodTracer.o(17466);
            return;
        }
        //打招呼逻辑
        sayHiViewModel.setSeatView(getFunSeatView())
                .setDependView((ViewGroup) rootView)
                .showGreetBubbleEffect(event.getGreetTitle(), event.getGreetSvgaUrl(), event.getTargetUserId());
        MethodTracer.o(17466);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MethodTracer.i(17478);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request codes recorded by a "check_permission" notification are answered with
        // "check_permission_result", and each entry is removed once answered, so a repeated
        // callback for the same code posts nothing.
        if (pendingPermissionEvents.get(requestCode) != null) {
            CheckPermissionEvent event = pendingPermissionEvents.get(requestCode);
            // An empty grantResults array, which the platform delivers when the request is
            // interrupted, counts as granted here, so listeners always receive a result event.
            boolean result = grantResults.length <= 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED;
            NotificationCenter.getInstance()
                    .postNotificationWithData("check_permission_result", new CheckPermissionResultEvent(result, event));
            pendingPermissionEvents.remove(requestCode);
        }

        // Request codes 119 and 120 are handled after the generic pending-event lookup, so a code
        // registered through "check_permission" with one of these values gets both treatments.
        if (requestCode == 119) {
            isLandscape = false;
            // A denial shows the toast and stops the flow. Granted and empty results both fall
            // through to the next permission step.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ShowUtils.showWarningToast(ApplicationContext.getAppContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.open_mic_first));
                MethodTracer.o(17478);
                return;
            }
            requestLivePermission();
        } else if (requestCode == 120) {
            chatGuideVisible = false;
            // On denial the join-channel callback is never bound, so the user does not enter the
            // channel until the permission is requested again.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PPCommonLogServiceProvider.getInstance().getDoreLog().getLogger().i("live-> fail requestJoinChannelPermission");
                ShowUtils.showWarningToast(ApplicationContext.getAppContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.open_mic_first));
                MethodTracer.o(17478);
                return;
            }
            PPCommonLogServiceProvider.getInstance().getDoreLog().getLogger().i("live-> success requestJoinChannelPermission");
            bindJoinChannelCallback();
        }
        MethodTracer.o(17478);
    }

    @Override
    public void onResume() {
        MethodTracer.i(17249);
        super.onResume();
        // The message count and the cross-room PK state are refreshed on every resume, since they
        // may have changed while the fragment was paused.
        toolbarView.renderMessageCount();
        if (roundPkDialogDelegate != null) {
            roundPkDialogDelegate.onResume();
        }
        refreshCrossRoomPk();
        MethodTracer.o(17249);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MethodTracer.i(17271);
        super.onSaveInstanceState(outState);
        // The ids are read from LivePlayerHelper at save time rather than from this fragment's
        // fields, so they reflect the room that is currently playing.
        outState.putLong("key_program_id", LivePlayerHelper.getInstance().getLiveId());
        outState.putLong("key_radio_id", LivePlayerHelper.getInstance().getHostId());
        MethodTracer.o(17271);
    }

    @Override
    public void onSeatApplySuccess() {
        MethodTracer.i(17276);
        ShowUtils.showToast(ApplicationContext.getAppContext(), getString(com.dorvinia.cylavik.livebusiness.R.string.live_room_apply_seat));
        if (toolbarView != null) {
            toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_online_wating);
        }
        LiveFunSeatApplySuccessEvent.post();
        // The guest guide event is posted only when the like count is positive.
        if (LivePlayerHelper.getInstance().getLikeCount() > 0) {
            EventBus.getDefault().post(new ShowGuestGuideApplySeatAfterEvent());
        }
        MethodTracer.o(17276);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeatListUpdate(LiveFunSeatsUpdateEvent event) {
        MethodTracer.i(17513);
        // Events for another room, or with an empty seat list, are ignored.
        if (event != null && event.data != null && event.data.size() > 0
                && liveId == event.liveId) {
            showSeatBubbleIfNeeded(event.data);
        }
        MethodTracer.o(17513);
    }

    @Override
    public void onSendAgain(LiveComment comment) {
        MethodTracer.i(17357);
        // Only locally created comments are resent. The comment is marked as sending and as a
        // resend before it is passed to the container, so the updated row reflects the new status.
        // The resend event is tracked even when nothing is resent.
        if (comment != null && comment.isFromLocal) {
            comment.sendStatus = 1;
            comment.isResend = true;
            chatContainerView.sendComment(comment);
            chatContainerView.updateComment(comment);
        }
        UmsAgent.d(getContext(), "EVENT_ANCHOR_SEND_RESEND");
        MethodTracer.o(17357);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendPalaceGameGiftEvent(LivePalaceGameSendGiftEvent event) {
        MethodTracer.i(17300);
        long secondUserId = event.getSecondUserId();
        LiveData<LiveGiftProduct> liveGiftProduct = new ViewModelProvider(requireActivity()).get(LiveGiftProductViewModel.class).getCurrentProductLiveData();
        LiveGiftProduct giftProduct = liveGiftProduct.getValue();
        // A gift is sent only when a product is selected and the second target user id is
        // positive. The guide is dismissed in every case.
        if (giftProduct != null && secondUserId > 0) {
            int giftCount = this.sendGiftViewModel.getSendGiftCount();
            // Counts of zero or below are raised to 1, so a palace gift always sends at least one
            // item.
            if (giftCount <= 1) {
                giftCount = 1;
            }
            this.sendGiftViewModel.setPalaceTargetUserId(secondUserId)
                    .sendGift(this.liveId, giftProduct, giftCount, 1);
        }
        if (guideViewer != null) {
            guideViewer.dismiss();
        }
        MethodTracer.o(17300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGameReport(LiveMinGameShowReportEvent event) {
        MethodTracer.i(17477);
        if (headView != null) {
            headView.gameReportViewVisible(event.getShow());
        }
        MethodTracer.o(17477);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLiveGiftPanelEvent(ShowLiveGiftPanelEvent event) {
        MethodTracer.i(17323);
        showGiftPanel("");
        MethodTracer.o(17323);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPalaceGameSecondTargetUserViewEvent(LivePalaceGameSecondTargetUserViewShowEvent event) {
        MethodTracer.i(17299);
        showPalaceGiftSendGuide();
        MethodTracer.o(17299);
    }

    @Override
    public void onStart() {
        MethodTracer.i(17239);
        super.onStart();
        MethodTracer.o(17239);
    }

    @Override
    public void onStop() {
        MethodTracer.i(17252);
        super.onStop();
        // While shared studio data is enabled, the stop handling is skipped so the room keeps its
        // state when the fragment is no longer visible.
        if (LiveStudioShareDataManager.getInstance().isEnabled()) {
            MethodTracer.o(17252);
            return;
        }
        handleStopState();
        MethodTracer.o(17252);
    }

    public void onUpdateBanMode(boolean isBanMode) {
        MethodTracer.i(17360);
        if (banModePresenter != null) {
            banModePresenter.updateBanMode(isBanMode);
        }
        MethodTracer.o(17360);
    }

    public void onUpdateLive(Live live) {
        MethodTracer.i(17359);
        // The demotion check runs only on the first onUpdateLive call, even when live is null.
        // Exceptions from the dialog are logged and swallowed so that state handling below still
        // runs.
        if (isVisible) {
            isVisible = false;
            try {
               DemotionUtil.showDemotionDialog(getBaseActivity());
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        if (live != null) {
            if (live.state == -1 || live.state == -2) {
                showFinishDialog();
                LivePKHelper.INSTANCE.setPkInfo(1, null);
            }
            // Unlike the "live_state" notification path, this always passes false as the playing
            // flag, whatever the state value is.
            applyPlayerState(false, live.state);
        }
        MethodTracer.o(17359);
    }

    public void onUpdateLiveTopSystemDesc(String topDescJson) {
        MethodTracer.i(17358);
        chatTopView.setData(topDescJson);
        // The same Runnable instance is reused so that cancel can find and remove the earlier
        // post. Each new description restarts the 1000 ms delay, so showMainPanel runs once, 1000
        // ms after the last update in a burst.
        if (pendingTask == null) {
            pendingTask = () -> showMainPanel();
        } else {
            MyTaskExecutor.INSTANCE.cancel(pendingTask);
        }
        MyTaskExecutor.INSTANCE.postToMainDelayed(pendingTask, 1000);
        MethodTracer.o(17358);
    }

    public void onUpdateLizhiRank(LiveRankInfo rankInfo) {
        MethodTracer.i(17362);
        // rankInfo must be non-null when either view is present.
        if (headView != null) {
            headView.onUpdateLizhiRank(rankInfo.getPropRankIntro());
        }
        if (headRankView != null) {
            headRankView.setPropRankIntro(rankInfo);
        }
        MethodTracer.o(17362);
    }

    public void onUpdateMiniDanmu(boolean isMiniDanmu) {
        MethodTracer.i(17372);
        if (danmuPresenter != null) {
            danmuPresenter.setMiniDanmu(isMiniDanmu);
        }
        MethodTracer.o(17372);
    }

    public void onUpdateTime(long time, int playStatus) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserFollowStatusEvent(LiveUpdateUserFollowStatusEvent event) {
        MethodTracer.i(17297);
        long userId = event.getUserId();
        if (LoginUserInfoUtil.isLogin() && userId == LivePlayerHelper.getInstance().getOnlineCount()) {
            if (userInfoViewModel != null) {
                ArrayList<Long> userIds = new ArrayList<>();
                userIds.add(userId);
                userInfoViewModel.requestUserRelation(1, userIds, null);
            }
        }
        MethodTracer.o(17297);
    }
}
