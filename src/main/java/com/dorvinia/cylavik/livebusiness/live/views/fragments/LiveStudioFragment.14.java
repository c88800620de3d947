package com.dorvinia.cylavik.livebusiness.live.views.fragments;

import android.view.View;
import android.view.ViewStub;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.event.LiveCastScreenPushEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatEnterNoticeUserEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveGreetReplyCommentPushEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.event.EnterRoomNoticeEvent;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.event.LiveRoomInfoCloseLiveEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.FunGuestOpreationApply;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatSitChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveQuickApplySeatEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventEmojiClickEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LivePlaySettingEvent;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.popuptask.LiveApplyMicGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameOverGuideTask;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.bean.Emotion;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveGreetReplyComment;
import com.zentezo.zalnera.live.service.roomChat.event.LiveChatSystemMsgEvent;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.zentezo.zalnera.live.service.roomGift.event.LiveGiftUpdateNewEvent;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.event.LiveGetPKInfoEvent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.disk.datastore.LiveRoomTooBarDataStoreServiceProvider;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveKickUserExitRoomEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveNotifyFanEvent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.cobub.WheatDurationTask;
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil;
import com.zentezo.zalnera.livebusiness.kotlin.live.events.LiveFreshSpeakersEvent;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatDurattionManager;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.minigame.mvvm.contract.MiniGameContract;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.models.events.EventLiveRoomVipUserNumUpdate;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtOnSeatUserListFragmentDismissEvent;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveCobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.cobub.LivePlayGameRoomEventUtil;
import com.dorvinia.cylavik.livebusiness.common.permissions.PermissionManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.interactiveplay.event.LiveInteractiveLocalFloatEvent;
import com.dorvinia.cylavik.livebusiness.interactiveplay.service.LiveInteractiveManager;
import com.dorvinia.cylavik.livebusiness.live.base.events.LiveChatGuideEvent;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStartUserCardHelper;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.utils.CobubApplyPathUtil;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.livehome.event.GuestGuideRequestSeatUpEvent;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import java.util.concurrent.atomic.AtomicInteger;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Hosts the live room screen and takes the room's EventBus pushes on the main thread, sending each
 * to the head rank view, the toolbar, the chat container, the seat presenter or a popup. The two
 * views that are marked nullable can be missing, so the handlers check them before use.
 */
public class LiveStudioFragment extends BaseFragment
        implements NotificationObserver, LiveChatListItem.OnUserIconListener, LiveBanModePresenter.ILiveBanModeView,
        FansNotifyComponent.IView, BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView,
        ILiveRoomGameParentContainer {

    private final String logTag = "LiveStudioFragment " + this;
    public long sessionId = 0;
    private long lastClickTime;
    public long joinTime;
    private boolean emojiPanelShown = false;
    public long liveId;

    private AtomicInteger requestCounter = new AtomicInteger(0);
    public boolean isLiveStarted = false;
    public LiveMainPresenter mainPresenter;

    public LiveConstraintLayout rootLayout;
    private @Nullable LiveIRoomInfoHeadRankView headRankView;
    private @Nullable LiveIToobarRenderView toolbarView;

    private @Nullable View chatGuideView;

    private @Nullable PPTipView tipView;
    private @Nullable LiveEnterNoticeGreetReplyView greetReplyView;

    private LinearLayoutCompat toolbarLayout;
    private TextView titleView;
    // 缓存的礼物更新时间戳
    private long lastRecordTime = -1;
    private String cachedTitle;
    private LiveChatContainerView chatContainer;
    private long pendingTimestamp;
    private String pendingTitle;

    private PopupWindow popupWindow;

    private LiveSayHiViewModel sayHiViewModel;
    private LiveCastScreenViewModel castScreenViewModel;
    private boolean backgroundDirty;
    private SafeDialog confirmDialog3;

    @Override
    public void onLiveEmotionClick(Emotion emotion) {
        MethodTracer.i(114592);
        // When the emotion permission check returns true, the click is ignored and the popup stays
        // open.
        if (checkEmotionPermission(false)) {
            MethodTracer.o(114592);
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        LiveEmotion liveEmotion = LiveEmotion.from(emotion);
        // The emotion is added to the chat locally, and the callback result is not used.
        chatContainer.addLocalEmotionComment(liveEmotion, result -> {});
        MethodTracer.o(114592);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterNoticeUserClicked(LiveChatEnterNoticeUserEvent event) {
        MethodTracer.i(114585);
        // A user id of 0 means there is no user to show, so no card is opened.
        if (event.getUserId() == 0) {
            MethodTracer.o(114585);
            return;
        }

        // The keyboard is hidden before the activity check, so it is dismissed even when the
        // fragment is detached.
        SoftKeyboardUtil.hideSoftKeyboard(toolbarView.getEditText(), true);
        if (getActivity() == null) {
            MethodTracer.o(114585);
            return;
        }
        LiveStartUserCardHelper.showUserCard(getActivity(), event.getUserId(), liveId, LivePlayerHelper.getInstance().getHostId());
        CobubEventUtils.reportEnterNoticeUserClick(event.getUserId());
        refreshUserCard();
        MethodTracer.o(114585);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomNoticeEvent(EnterRoomNoticeEvent enterRoomNoticeEvent) {
        MethodTracer.i(114453);
        if (enterRoomNoticeEvent.notices != null && enterRoomNoticeEvent.notices.size() > 0) {
            EnterLiveRoomNotice notice = enterRoomNoticeEvent.notices.get(0);
            // Only a first notice whose mount level is 2 dismisses the guide viewer. Any later
            // notices in the list are not looked at.
            if (notice != null && notice.mount != null && notice.mount.level == 2) {
                dismissGuideViewer();
            }
        }

        MethodTracer.o(114453);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEmojiClickEvent(EventEmojiClickEvent event) {
        MethodTracer.i(114478);

        showEmotionsPopup();

        MethodTracer.o(114478);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveRoomVipUserNumUpdate(EventLiveRoomVipUserNumUpdate event) {
        MethodTracer.i(114446);
        lastClickTime = event.vipUserNum;
        if (headRankView != null) {
            headRankView.updateVipEntrance(event.vipUserNum);
        }
        MethodTracer.o(114446);
    }

    /**
     * 退出直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitLive(LiveRoomInfoCloseLiveEvent event) {
        MethodTracer.i(114589);
        handleBackPressed(getBaseActivity());
        MethodTracer.o(114589);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFunGuestOpreationApply(FunGuestOpreationApply apply) {
        MethodTracer.i(114447);
        if (toolbarView != null) {
            // The default label follows the applying state. Operation types 4 and 5 replace it
            // with the silence or mic label, whatever the applying state is.
            int res = apply.isApplying ? com.dorvinia.cylavik.livebusiness.R.string.ic_seat_online_wating
                    : com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim;
            switch (apply.operationType) {
                case 4: // 禁麦
                    res = com.dorvinia.cylavik.livebusiness.R.string.ic_live_control_silence;
                    break;
                case 5: // 开麦
                    res = com.dorvinia.cylavik.livebusiness.R.string.ic_mic;
                    break;
            }
            toolbarView.setLineIconText(res);
        }
        MethodTracer.o(114447);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuestGuideRequestSeatUpEvent(GuestGuideRequestSeatUpEvent event) {
        MethodTracer.i(114588);
        // Both branches call the same request, so isShow does not change the outcome.
        if (event.isShow) {
            requestFunSeatOperation();
        } else {
            requestFunSeatOperation();
        }
        MethodTracer.o(114588);
    }

    /**
     * 被踢事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleExitRoomEvent(LiveKickUserExitRoomEvent event) {
        MethodTracer.i(114547);
        SafeToast.INSTANCE
                .makeText(getContext(),
                        getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.live_room_toast_kicked_tip),
                        Toast.LENGTH_SHORT)
                .show();
        // The toast is shown before leaving the room, and the exit passes false along with a
        // reason string.
        exitLiveRoom(getActivity(), false, "禁言退出");
        MethodTracer.o(114547);
    }

    /**
     * 心动守护入口更新
     *
     * @param entrance
     */
    public void onHeartBeatProtectEntrance(@Nullable LiveHeartBeatProtectEntrance entrance) {
        MethodTracer.i(114582);
        if (headRankView != null) {
            headRankView.onHeartBeatProtectEntrance(entrance);
        }
        MethodTracer.o(114582);
    }

    /**
     * 麦上用户列表弹框关闭
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveAtOnSeatUserListFragmentDismissEvent(LiveAtOnSeatUserListFragmentDismissEvent event) {
        MethodTracer.i(114526);
        if (confirmDialog3 != null) {
            confirmDialog3.dismiss();
        }
        // In a blocked room, the keyboard is not opened after the list closes. The confirm dialog
        // is still dismissed.
        if (LiveUtils.isBlocked(liveId)) {
            MethodTracer.o(114526);
            return;
        }
        // A user who is not logged in goes to login with request code 4098 instead of getting the
        // keyboard.
        if (!LoginUserInfoUtil.isLogin() && getActivity() != null) {
            ModuleServiceUtil.LoginService.service.loginEntranceForResult(getActivity(), 4098);
            MethodTracer.o(114526);
            return;
        }
        if (toolbarView != null) {
            toolbarView.onSoftKeyboardOpen();
            toolbarView.showKeyBordDelay();
        }
        MethodTracer.o(114526);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCastScreenPushEvent(LiveCastScreenPushEvent event) {
        MethodTracer.i(114427);
        Logz.tag("tag_live_cast_screen_tool").d("收到投屏推送：" + event.getType());
        // Only push type 1 triggers a new cast screen info request, and only once the view model
        // exists.
        if (1 == event.getType()) {
            if (castScreenViewModel != null) {
                castScreenViewModel.requestCastScreenInfo(liveId);
            }
        }
        MethodTracer.o(114427);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChatGuideEvent(LiveChatGuideEvent event) {
        MethodTracer.i(114577);
        boolean show = event.isShow();

        // The guide is inflated once, on the first show request. Later events only switch its
        // visibility, and a hide request that arrives before inflation is ignored.
        if (chatGuideView == null && show) {
            // 懒加载 guide chat
            ViewStub chatGuideViewStub =
                    (ViewStub) rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.view_stub_chat_guide);
            // The stub is gone from the tree once it has been inflated. If it is null while
            // chatGuideView is still unset, the handler returns without showing anything.
            if (chatGuideViewStub == null) {
                MethodTracer.o(114577);
                return;
            }
            long hostId = LivePlayerHelper.getInstance().getHostId();
            ConstraintLayout.LayoutParams chatGuideViewStubParams =
                    (ConstraintLayout.LayoutParams) chatGuideViewStub.getLayoutParams();
            // Holders of room permission 6 or 1 get a larger start margin, 55dp instead of 28dp.
            // The margin has to be set before inflate(), because the inflated view takes over the
            // stub's layout params.
            if (PermissionManager.getInstance().getRoomPermissions().hasPermission(hostId, 6)
                    || PermissionManager.getInstance().getRoomPermissions().hasPermission(hostId, 1)) {
                chatGuideViewStubParams.setMarginStart(ViewUtils.dipToPx(55.0F));
            } else {
                chatGuideViewStubParams.setMarginStart(ViewUtils.dipToPx(28.0F));
            }
            chatGuideViewStub.setLayoutParams(chatGuideViewStubParams);
            // This listener is the only place chatGuideView is set. It runs during inflate(), so
            // the field is already filled when inflate() returns.
            chatGuideViewStub.setOnInflateListener((stub, inflated) -> {
                MethodTracer.i(114622);
                chatGuideView = inflated.findViewById(com.dorvinia.cylavik.livebusiness.R.id.iv_chat_guide);
                MethodTracer.o(114622);
            });
            chatGuideViewStub.inflate();
        } else if (chatGuideView != null) {
            if (show) {
                chatGuideView.setVisibility(View.VISIBLE);
            } else {
                chatGuideView.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(114577);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChatSystemMsgEvent(LiveChatSystemMsgEvent event) {
        MethodTracer.i(114428);
        if (chatContainer != null) {
            chatContainer.addLocalSystemMessage(event.getMessage());
        }
        MethodTracer.o(114428);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFreshSpeakersEvent(LiveFreshSpeakersEvent event) {
        MethodTracer.i(114474);
        if (mainPresenter != null) {
            // While a werewolf game is in progress, every speaker's status is forced to 0 before
            // the list goes to the presenter. This changes the event's own beans in place.
            if (MiniGameContract.getGameContainer(requireContext(),
                    com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_mini_game).isWerewolfGameAndPlaying()) {
                for (LiveSpeakerStateBean liveSpeakerStateBean : event.getSpeakers()) {
                    liveSpeakerStateBean.status = 0;
                }
            }
            mainPresenter.setSpeakerStatus(event.getSpeakers());
        }
        MethodTracer.o(114474);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunSeatSitChangeEvent(LiveFunSeatSitChangeEvent event) {
        MethodTracer.i(114473);
        // A user id of 0 or less is ignored. Only the local user's own seat changes start or stop
        // tracking, duration recording and fun mode callbacks.
        if (event.userId > 0) {
            if (event.isSitDown) { // 上麦
                if (LoginUserInfoUtil.isMySelf(event.userId)) {
                    // 埋点数据收集返回
                    String sourceType = CobubApplyPathUtil.getInstance().getApplyPath();
                    // The apply path is reported at most once per seat up, because it is cleared
                    // right after reporting. When no path was recorded, the report is skipped.
                    if (!TextUtils.isEmpty(sourceType)) {
                        LiveBuriedReportUtil.INSTANCE.reportResult(liveId, sourceType);
                        CobubApplyPathUtil.getInstance().setApplyPath(""); // 上报后清空
                    }

                    LiveCobubEventUtils.reportSeatUp(getContext(), liveId);
                    // 游戏位, 上麦
                    LivePlayGameRoomEventUtil.onSeatUp(liveId, event.seatPosition);
                    LiveHomeCobuber.INSTANCE.trackWheatSuccess(String.valueOf(event.seatPosition), "1", "1");

                    // 记录用户上麦时间
                    FunSeatDurattionManager.Companion.updateRecording(true);
                    WheatDurationTask.INSTANCE.startTask(event.seatPosition);
                    if (FunModeManager.getInstance().isEnabled()) {
                        FunModeManager.getInstance().onSelfSeatUp();
                    }
                    // Music playback is paused whenever the local user takes a seat.
                    ModuleServiceUtil.MusicService.service.pause();
                }
            } else { // 下麦
                if (LoginUserInfoUtil.isMySelf(event.userId)) {
                    // The seat-down steps mirror the seat-up steps: the duration task stops, fun
                    // mode is told, and recording is switched off.
                    WheatDurationTask.stop();
                    if (FunModeManager.getInstance().isEnabled()) {
                        FunModeManager.getInstance().onSelfSeatDown();
                    }
                    FunSeatDurattionManager.Companion.updateRecording(false);
                    LiveHomeCobuber.INSTANCE.trackWheatSuccess(String.valueOf(event.seatPosition), "2", "1");
                }
            }
        }
        MethodTracer.o(114473);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGetPKInfoEvent(LiveGetPKInfoEvent event) {
        MethodTracer.i(114420);
        // A type 1 event with no PK info sets the PK state to 1.
        if (event.getPkInfo() == null && event.getType() == 1) {
            LivePKHelper.INSTANCE.updatePkState(1);
        }
        MethodTracer.o(114420);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftUpdateNewEvent(LiveGiftUpdateNewEvent event) {
        MethodTracer.i(114417);
        // A positive timestamp at or below the stored last gift update time marks the push as
        // already handled, so it is dropped. A timestamp of zero or less skips this check and is
        // always processed, for example a cache replay that carries no time.
        if (event.getTimestamp() > 0
                && event.getTimestamp() <= LiveRoomTooBarDataStoreServiceProvider.getInstance().getLastGiftUpdateTime()) {
            // 当前消息为旧消息，不处理
            MethodTracer.o(114417);
            return;
        }

        // While the tip is on screen, a new push shows nothing and only keeps its timestamp when
        // that is positive. The title is not changed here, so a later cache replay pairs the older
        // cached title with this newer time.
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            if (event.getTimestamp() > 0) {
                lastRecordTime = event.getTimestamp();
            }
            MethodTracer.o(114417);
            return;
        }

        // A cache replay shows the tip only when a non-blank title has been kept. If the title is
        // blank, the event falls through and is handled like a new message.
        if (event.isShowCache() && !TextUtils.isBlank(cachedTitle)) {
            // 使用缓存的提示
            showGiftUpdateTip(cachedTitle, lastRecordTime);
            MethodTracer.o(114417);
            return;
        }

        // The tip is shown only when the guide is not done and neither the mic guide popup nor the
        // palace game over popup is showing. Otherwise the text and timestamp are kept, so a later
        // cache replay can show them.
        if (!LiveSharePreferencesUtil.isGuideDone()
                && !PopupTaskManager.INSTANCE.isTaskShowing(LiveApplyMicGuideTask.class)
                && !PopupTaskManager.INSTANCE.isTaskShowing(LivePalaceGameOverGuideTask.class)) {
            // 新的消息，此处展示 TOOLTIP 弹窗
            showGiftUpdateTip(event.getText(), event.getTimestamp());
        } else {
            // 暂不展示，先缓存
            cachedTitle = event.getText();
            lastRecordTime = event.getTimestamp();
        }
        MethodTracer.o(114417);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGreetReplyCommentPushEvent(LiveGreetReplyCommentPushEvent event) throws JSONException {
        MethodTracer.i(114426);
        // The greet reply view is inflated on the first push and looked up by its inflated id. On
        // later pushes it is reused, because the stub has already been replaced and cannot be
        // inflated again.
        if (greetReplyView == null) {
            ViewStub viewStub = (ViewStub) rootLayout.findViewById(
                    com.dorvinia.cylavik.livebusiness.R.id.live_view_stub_enter_notice_greet_reply);
            viewStub.inflate();
            greetReplyView = (LiveEnterNoticeGreetReplyView)
                    rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_enter_notice_greet_reply);
        }
        if (greetReplyView != null) {
            LiveGreetReplyComment liveGreetReplyComment = event.getComment();
            // 刷新UI
            greetReplyView.showGreetReply(liveGreetReplyComment);
            // 聊天区新增一条回复
            if (chatContainer != null && liveGreetReplyComment != null) {
                LiveEmotion liveEmotion = new LiveEmotion();
                liveEmotion.emotionId = liveGreetReplyComment.getCommentId();
                liveEmotion.svgaUrl = liveGreetReplyComment.getEmotionSvgaUrl();
                chatContainer.addGreetReplyEmotion(liveGreetReplyComment.getCommentId(), liveEmotion);
            }
        }
        MethodTracer.o(114426);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveInteractiveLocalFloat(LiveInteractiveLocalFloatEvent liveInteractiveLocalFloatEvent)
            throws JSONException {
        MethodTracer.i(114423);
        LiveInteractiveManager.INSTANCE.sendLocalPushTip(
                liveInteractiveLocalFloatEvent.getActionType(), liveInteractiveLocalFloatEvent.getName());
        MethodTracer.o(114423);
    }

    /**
     * 座位模式切换事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
        MethodTracer.i(114445);
        // A seat mode change refreshes the say hi state and the PK button visibility.
        // sayHiViewModel has to be set before this event arrives.
        sayHiViewModel.requestSayHiState();
        onPkBtnShow(LivePKHelper.INSTANCE.isShowPkBtn(), false);
        MethodTracer.o(114445);
    }

    /**
     * 通知关注广播
     *
     * @param liveNotifyFanEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNotifyFanEvent(LiveNotifyFanEvent liveNotifyFanEvent) {
        MethodTracer.i(114476);
        resetLiveState2();
        MethodTracer.o(114476);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePlaySettingEvent(LivePlaySettingEvent livePlaySettingEvent) {
        MethodTracer.i(114479);
        if (mainPresenter != null) {
            LiveUtils.startActivity(
                    getContext(),
                    LiveFunCallListActivity.intentFor(
                            getContext(), liveId, mainPresenter.getTeamWarInfo(), LiveFunCallListActivity.SOURCE_PLAY));
        }
        MethodTracer.o(114479);
    }

    /**
     * 快速上麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveQuickApplySeatEvent(LiveQuickApplySeatEvent liveQuickApplySeatEvent) {
        MethodTracer.i(114450);
        // If the login dialog check returns true, the handler stops before anything else runs.
        // Otherwise the join seat guide click is always performed, and the apply bubble is hidden
        // before the login check below.
        if (LoginDialogManager.INSTANCE.checkShowLoginDialog(getContext())) {
            MethodTracer.o(114450);
            return;
        }
        performJoinSeatGuideClick();
        if (toolbarView != null) {
            toolbarView.hideApplyPoint(); // 隐藏上麦气泡
        }
        // A user who is not logged in is sent to login with request code 4098, and no seat request
        // is made.
        if (!LoginUserInfoUtil.isLogin() && getActivity() != null) {
            ModuleServiceUtil.LoginService.service.loginEntranceForResult(getActivity(), 4098);
            MethodTracer.o(114450);
            return;
        }
        // The apply source is recorded only in fun mode, just before joining. The seat-up handler
        // later reads this source and clears it.
        if (mainPresenter != null && mainPresenter.isFunMode()) {
            CobubApplyPathUtil.getInstance().setApplyPath(liveQuickApplySeatEvent.getSource()); // 记录申请的来源
            onJoinSeatClicked("join_now");
        }
        MethodTracer.o(114450);
    }
}
