package com.dorvinia.cylavik.livebusiness.live.views.fragments;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatGreetCommentEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveSubscribeChangedEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkLog;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunMySeatStateEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserCardCloseEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserRelationLayoutInitEvent;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveRoomShareEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveSendImageMessageEvent;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority;
import com.zentezo.zalnera.live.service.common.popuptask.LiveShowGiftPanelTask;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.event.LiveShowBulletinEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.live.events.OnJoinChannelSuccessEvent;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveMessageNewTipView;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LivePKCobuber;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.dialogmanager.BasePopupTask;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.common.bean.PPProgramBean;
import com.zalnera.common.bean.PPSimpleShareLiveInfo;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.minigame.event.MiniGameAvatarClickEvent;
import com.zalnera.minigame.event.MiniGamePromptMsgEvent;
import com.zalnera.minigame.event.MiniGameStatusChangeEvent;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.events.QueryRelationShipSuccessEvent;
import com.dorvinia.cylavik.common.base.events.live.LiveStudioMinRoomEvent;
import com.dorvinia.cylavik.common.base.listeners.SimpleValueCallback;
import com.dorvinia.cylavik.common.base.models.bean.CheckPermissionEvent;
import com.dorvinia.cylavik.common.base.models.bean.CheckPermissionResultEvent;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LiveShowGiftPanelEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveTopContainerChangEvent;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStartUserCardHelper;
import com.dorvinia.cylavik.livebusiness.live.models.bean.LiveVerifyInfo;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.LiveVerifyDialog;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveBubbleRemindOnMicView;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public
class LiveStudioFragment extends BaseFragment
        implements NotificationObserver,
        LiveChatListItem.OnUserIconListener,
        LiveBanModePresenter.ILiveBanModeView,
        FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        LiveFunSeatComponent.IView,
        ILiveRoomGameParentContainer {

    private CommonEffectWalrusView effectWalrusView;
    private LiveDanmuPresenter danmuPresenter;
    private View anchorView;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveMessageNewTipView newMessageTipView;
    private LiveInviteShareComponent inviteShareComponent;
    private long lastTimestamp;
    private boolean hasInitialized;

    public long liveId;
    public long sessionId = 0L;
    private String pendingTitle;
    private LiveSendGiftViewModel sendGiftViewModel;
    private LiveSayHiViewModel sayHiViewModel;
    public LiveConstraintLayout rootLayout;
    private TextView titleView;
    private LiveIRoomInfoHeadView headView;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveIToobarRenderView toolbarView;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private PPTipView tipView;
    private IRoomInfoPlatformService infoPlatformService;
    private View rootView;
    private LiveChatContainerView chatContainer;
    private LivePKButton pkButton;

    public LiveMainPresenter mainPresenter;

    private final String logTag = "LiveStudioFragment " + this;
    private boolean isSeatReady = false;
    private SparseArray dataCache = new SparseArray<>();
    private boolean isJoiningChannel = false;
    private LiveBubbleRemindOnMicView bubbleRemindView = null;
    private boolean isPendingShow = false;
    private boolean funSeatLocked;
    private boolean gameReady;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomShare(LiveRoomShareEvent event) {
        // Without a valid room or a host activity there is nothing to share.
        if (LivePlayerHelper.getInstance().getLiveId() <= 0 || getActivity() == null) return;
        LiveHomeCobuber.INSTANCE.trackShareEntryClick(event.getSource());
        SoftKeyboardUtil.hideSoftKeyboard(toolbarView.getEditText(), true);

        // The share component is built once and reused; its liveId is the one current at first
        // share.
        if (inviteShareComponent == null) {
            inviteShareComponent = new LiveInviteShareComponent.Builder()
                    .setLiveId(LivePlayerHelper.getInstance().getLiveId())
                    .setOnShareResultListener((roomId, roomName) -> {
                        if (chatContainer != null) {
                            chatContainer.addShareResultMessage(roomId, roomName);
                        }
                        return null;
                    })
                    .build();
        }

        if (infoPlatformService != null) {
            infoPlatformService.queryTopic(LivePlayerHelper.getInstance().getLiveId(), (isTopic, roomTypeName, roomTypeId) -> {
                // The topic query answers asynchronously, so the activity may be gone by then; the
                // dialog is skipped in that case.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return null;
                if (inviteShareComponent != null) {
                    inviteShareComponent.showShareDialog(new PPSimpleShareLiveInfo(
                            LivePlayerHelper.getInstance().getJockeyId(),
                            LivePlayerHelper.getInstance().getLiveId(),
                            isTopic,
                            roomTypeName,
                            roomTypeId,
                            event.getSource()));
                }
                return null;
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSendImageMessageEvent(LiveSendImageMessageEvent event) {
        UmsAgent.d(getContext(), "EVENT_ANCHOR_SEND_PHOTOS");
        openImagePicker();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowBulletinEvent(LiveShowBulletinEvent event) {
        anchorView.performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowGiftPanelEvent(LiveShowGiftPanelEvent event) {
        try {
            // The result is not used; only an exception here or in task setup is caught and
            // logged.
            ActivityTaskManager.getInstance().isContainActivity(LiveStudioActivity.class.getName());
            BasePopupTask task = new LiveShowGiftPanelTask(event);
            task.setPriority(LivePopupPriority.INSTANCE.getGiftPanelPriority());
            // The gift panel is queued through the popup manager with a 300 ms delay and its
            // priority, so it is ordered against other popups instead of opening directly.
            task.setDelayTime(300L);
            PopupTaskManager.INSTANCE.addTask(task);
        } catch (Exception e) {
            Logz.tag(logTag).i("exception=" + e.getLocalizedMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStudioMinRoomEvent(LiveStudioMinRoomEvent event) {
        if (getBaseActivity() != null && !getBaseActivity().isFinishing()) this.minimizeRoomDefault(getBaseActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSubscribeChanged(LiveSubscribeChangedEvent event) {
        // Only type 0 changes refresh the login and subscribe view.
        if (event.type == 0) updateLoginStatusView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTopContainerChangEvent(LiveTopContainerChangEvent event) {
        // When visible, margins follow the danmu state; when hidden, the event's own isShow value
        // is used, and it must be non-null.
        if (event.visible) {
            if (danmuPresenter != null) updateLayoutMargins(danmuPresenter.isDanmuOpen());
        } else {
            updateLayoutMargins(event.isShow.booleanValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserCardCloseEvent(LiveUserCardCloseEvent event) {
        // The say-hi view is hidden on every card close, even when no gift follows.
        sayHiViewModel.hideSayHiView();
        if (event.getGift() == null) return;
        // A gift chosen on a card from another room is not sent here.
        if (event.getLiveId() != liveId) return;
        sendGiftViewModel.setSendSource(1)
                .setSendScene(1)
                .setExtraData(event.getExtra())
                .sendGift(liveId, event.getGift(), 1, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRelationLayoutInitEvent(LiveUserRelationLayoutInitEvent event) {
        // The stub is inflated only once; later events reuse the inflated layout, since a ViewStub
        // cannot be inflated twice.
        if (userRelationLayout == null) {
            ViewStub stub = findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_user_relation_anim);
            stub.inflate();
            userRelationLayout = findViewById(com.dorvinia.cylavik.livebusiness.R.id.svga_user_relation);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameAvatarClickEvent(MiniGameAvatarClickEvent event) {
        if (event.getType() == 0) {
            // Returns when the login dialog was shown, so no card opens for a user who is not
            // logged in.
            if (LoginDialogManager.INSTANCE.checkLoginAndShowDialog(getActivity())) return;
            try {
                SoftKeyboardUtil.hideSoftKeyboard(toolbarView.getEditText(), true);
                long userId = event.getUserId();
                // 点击头像，弹出用户名片,区别于点击聊天消息弹出用户名片
                LiveStartUserCardHelper.startUserCard(getActivity(), userId, liveId, LivePlayerHelper.getInstance().getRadioId(), 6);
                CobubEventUtils.reportMiniGameAvatarClick(LivePlayerHelper.getInstance().getJockeyId());
                onUserCardOpened();
            } catch (Exception e) {
                Logz.e(e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGamePromptMsgEvent(MiniGamePromptMsgEvent event) {
        // Only type 0 messages are shown in the chat.
        if (event.getType() != 0) return;
        if (chatContainer != null) chatContainer.addLocalSystemMessage(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameStatusChangeEvent(MiniGameStatusChangeEvent event) {
        if (event.getType() != 0) return;
        if (danmuPresenter != null) updateLayoutMargins(danmuPresenter.isDanmuOpen());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMySeatUpdate(LiveFunMySeatStateEvent event) {
        // Ignored until the seat area is ready, and events for another room are dropped; a null
        // event passes this check but then fails when reading its state.
        if (!isSeatReady || (event != null && event.liveId != liveId)) return;
        if (FunModeManager.getInstance().isFunMode()) {
            // 根据自己的麦位状态切换工具栏上麦图标
            int state = event.state.intValue();
            // States 0 and 2 show the plain seat icon; 1 shows the waiting icon only while queued
            // for this room; 3 shows the mic and 4 the silenced mic. Other values leave the icon
            // unchanged.
            if (state == 0) {
                toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
            } else if (state == 1) {
                if (FunModeManager.getInstance().isInWaitingQueue(liveId)) {
                    toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_online_wating);
                } else {
                    toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
                }
            } else if (state == 2) {
                toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
            } else if (state == 3) {
                toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_mic);
            } else if (state == 4) {
                toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_live_control_silence);
            }
        }
    }

    @Override
    public void onNeedVerify(LiveVerifyInfo verifyInfo) {
        LiveVerifyDialog.newInstance(verifyInfo)
                .show(getChildFragmentManager(), "live_room");
    }

    @Override
    public void onNotify(String action, Object object) {
        if ("live_state".equals(action)) {
            // The payload for "live_state" must be a non-null Long; anything else throws here.
            long liveId = (Long) object;
            if (liveId == this.liveId) {
                Live live = LiveCache.getInstance().getLive(liveId);
                if (live != null) {
                    // States -1 and -2 both end the room: the finish dialog is shown and any
                    // running PK is stopped before the seat state is synced.
                    if (live.state == -1 || live.state == -2) {
                        this.markEnterTime();
                        this.showLiveFinishDialog();
                        LivePKHelper.INSTANCE.stopPk(1, null);
                    }
                    // Runs for every state, including the finished ones, with state 1 passed as
                    // the "live" flag.
                    syncSeatState(live.state == 1, live.state);
                }
            }
        } else if ("check_permission".equals(action)) {
            if (object != null && object instanceof CheckPermissionEvent) {
                CheckPermissionEvent checkPermissionEvent = (CheckPermissionEvent) object;
                if (checkPermissionEvent.permissionEnum != null) {
                    PermissionUtil.requestPermission(this, checkPermissionEvent.requestId, checkPermissionEvent.permissionEnum);
                    // Cached by requestId so onRequestPermissionsResult can match the grant to
                    // this event; reusing a requestId overwrites the earlier pending event.
                    dataCache.put(checkPermissionEvent.requestId, checkPermissionEvent);
                }
            }
        } else if ("updateMessageState".equals(action)) {
            toolbarView.renderMessageCount();

            if (object instanceof Integer) {
                // A value of 8 only refreshes the toolbar count and suppresses the new-message
                // tip.
                if ((int) object == 8) {
                    return;
                }
            }
            newMessageTipView.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnJoinChannelSuccessEvent(OnJoinChannelSuccessEvent event) {
        if (rootLayout != null) {
            // Posted to the root layout so the status update runs after the current layout pass,
            // using channel id and uid read at that moment.
            rootLayout.post(() -> updateLiveStatus(1, LivePlayerHelper.getInstance().getChannelId(), LivePlayerHelper.getInstance().getMyUid()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onPkBtnShow(boolean showPkBtn, boolean force) {
        // force 为 true 时直接使用 showPkBtn，否则还要求 isFunModeOrGameShowing() 为 false
        boolean showPKTipFinally = force ? showPkBtn : showPkBtn && !this.isFunModeOrGameShowing();
        if (pkButton != null) {
            if (showPKTipFinally) {
                pkButton.setVisibility(View.VISIBLE);
                LivePkLog.INSTANCE.log("show pk start button, now pk state = " + LivePKHelper.INSTANCE.getPkState());
                pkButton.updatePkState(LivePKHelper.INSTANCE.getPkState());
                // The entry exposure is reported once per fragment instance, on the first time the
                // button becomes visible.
                if (!gameReady) {
                    gameReady = true;
                    LivePKCobuber.INSTANCE.reportPkEntryExposure("");
                }
            } else {
                pkButton.setVisibility(View.GONE);
            }
        }
    }

    public void onProgramPreview(PPProgramBean programBean) {
        if (headRankView != null) {
            headRankView.onProgramPreview(programBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRelationShipSuccessEvent(QueryRelationShipSuccessEvent event) {
        checkLoginStatus(
                LivePlayerHelper.getInstance().getJockeyId(),
                new SimpleValueCallback<Boolean>() {

                    @Override
                    public void onValue(Boolean isSubscribe) {
                        // Only a subscribed result is broadcast, as a type 0 change for the
                        // current jockey.
                        if (isSubscribe) {
                            EventBus.getDefault()
                                    .post(new LiveSubscribeChangedEvent(0, LivePlayerHelper.getInstance().getJockeyId()));
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLiveChatGreetCommentEvent(LiveChatGreetCommentEvent event) {
        // The on-mic reminder bubble is hidden so it does not overlap the greet bubble.
        if (bubbleRemindView != null) bubbleRemindView.setVisibility(View.GONE);
        sayHiViewModel
                .setSeatView(mainPresenter.getSeatComponent().getSeatView())
                .setContainer((ViewGroup) rootView)
                .showGreetBubble(event.getUserId(), event.getMessage(), event.getExtra());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only requests recorded by the "check_permission" notification are answered; codes 119
        // and 120 are handled separately below and can arrive without a cached entry.
        if (dataCache.get(requestCode) != null) {
            CheckPermissionEvent checkPermissionEvent = (CheckPermissionEvent) dataCache.get(requestCode);
            // An empty grantResults counts as granted; this happens when the permission request is
            // interrupted, so the waiting caller still gets a result rather than hanging.
            boolean result = grantResults.length <= 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED;
            NotificationCenter
                    .getInstance()
                    .postNotification(
                            "check_permission_result",
                            new CheckPermissionResultEvent(
                                    result,
                                    checkPermissionEvent));
            // The entry is removed once answered so a repeated request code cannot post a stale
            // result.
            dataCache.remove(requestCode);
        }

        // 119：上麦前的录音权限请求
        if (requestCode == 119) {
            // The flag is cleared before the grant check so a denial does not leave seat
            // operations blocked for the next attempt.
            funSeatLocked = false;
            // Only an explicit denial stops here; an empty result falls through and proceeds with
            // the seat operation, matching the lenient check above.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ShowUtils.showToast(ApplicationContext.getAppContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.open_mic_first));
                return;
            }
            requestFunSeatOperation();
        // 120：加入频道前的录音权限请求
        } else if (requestCode == 120) {
            // Cleared on both outcomes so a later join attempt is not ignored after a denial.
            isJoiningChannel = false;
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PPCommonLogServiceProvider.getInstance().getLiveLogService().getLogger().i("live-> fail requestJoinChannelPermission");
                ShowUtils.showToast(ApplicationContext.getAppContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.open_mic_first));
                return;
            }
            PPCommonLogServiceProvider.getInstance().getLiveLogService().getLogger().i("live-> success requestJoinChannelPermission");
            // The channel join reads the fun-mode data for this room's liveId at the moment the
            // grant arrives, not when the request was made.
            joinFunModeChannel(FunModeManager.getInstance().getFunData(liveId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message count is refreshed on each resume because it may have changed while the
        // fragment was paused.
        toolbarView.renderMessageCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The liveId and radio id are saved from the player so the room can be restored after the
        // process is recreated.
        outState.putLong("key_program_id", LivePlayerHelper.getInstance().getLiveId());
        outState.putLong("key_radio_id", LivePlayerHelper.getInstance().getRadioId());
    }
}
