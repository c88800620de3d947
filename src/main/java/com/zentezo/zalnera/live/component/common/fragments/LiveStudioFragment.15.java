package com.zentezo.zalnera.live.component.common.fragments;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import com.zentezo.zalnera.live.component.common.activity.LiveStudioActivity;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;
import com.zentezo.zalnera.live.component.common.widget.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.event.LiveGreetReplyCommentPushEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveSubscribeChangedEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunMySeatStateEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveQuickApplySeatEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserCardCloseEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserRelationLayoutInitEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.event.LivePlaySettingEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveRoomShareEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveSendImageMessageEvent;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.event.LiveTopContainerChangEvent;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.popuptask.LiveApplyMicGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveMiniGameAchievementPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameOverGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority;
import com.zentezo.zalnera.live.service.common.popuptask.LiveShowGiftPanelTask;
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveGreetReplyComment;
import com.zentezo.zalnera.live.service.roomGift.event.LiveGiftUpdateNewEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene.IRoomInfoTopicContract;
import com.zentezo.zalnera.live.service.roomInteractivePlay.event.LiveInteractiveLocalFloatEvent;
import com.zentezo.zalnera.live.service.roomInteractivePlay.service.LiveInteractiveManager;
import com.zentezo.zalnera.live.service.roomPk.event.LiveShowBulletinEvent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.disk.datastore.LiveRoomTooBarDataStoreServiceProvider;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveNotifyFanEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.minigame.event.MiniGameAvatarClickEvent;
import com.zalnera.minigame.event.MiniGamePromptMsgEvent;
import com.zalnera.minigame.event.MiniGameStartedEvent;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.events.live.LiveStudioMinRoomEvent;
import com.dorvinia.cylavik.common.base.events.minigame.MiniGameAchievementActionEvent;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LiveShowGiftPanelEvent;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 直播间 Fragment
 */
public class LiveStudioFragment extends BaseFragment implements
        NotificationObserver, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveMiniGameParentContainer,
        LiveIChatListCallback {

    /**
     * Includes this instance's identity string, so log lines from two fragments alive at once can
     * be told apart.
     */
    private final String logTag = "LiveStudioFragment " + this;

    //sessionId
    public long sessionId = 0L;

    //根部局
    public LiveConstraintLayout rootLayout;
    //SVG特效的根部局
    protected LiveSvgaUserRelationLayout userRelationLayout;
    //聊天根部局
    private LiveChatContainerView chatContainerView;
    //公告广播根部局
    private View bulletinView;
    private View chatGuideView;
    private PPTipView tipView;

    //roomId
    public long liveId;
    //公屏管理
    private LiveDanmuPresenter danmuPresenter;

    // 直播间页面
    public LiveMainPresenter mainPresenter;
    // 直播间信息Component
    private IRoomInfoPlatformService roomInfoPlatformService;
    // 跨房PK管理类
    private LiveRoundPkDialogDelegate roundPkDialogDelegate;
    // 邀请分享组件
    private LiveInviteShareComponent inviteShareComponent;
    // 发送礼物ViewModel
    private LiveSendGiftViewModel sendGiftViewModel;

    private ImageView mButtonStartPk;

    private CommonEffectInfo effectInfo;
    private ImageView coverImage;

    private View contentView;
    private String liveTitle;
    private boolean inPkMode;
    private boolean checkedOnce;
    private LiveSayHiViewModel sayHiViewModel;
    private long pendingUserId = -1L;

    // chat emotion
    private LiveEnterNoticeGreetReplyView greetReplyView;

    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private LiveIToobarRenderView toolbarView;
    private IconFontTextView iconTextView;
    private FunModeViewModel funModeViewModel;

    private boolean chatGuideVisible = false;
    private boolean guideShown = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftUpdateNewEvent(LiveGiftUpdateNewEvent event) {
        // A positive time at or below the stored gift-update time has already been shown, so it is
        // dropped. A time of 0 or less skips this check.
        if (event.getTime() > 0
                && event.getTime() <= LiveRoomTooBarDataStoreServiceProvider.getInstance().getGiftUpdateTime()) {
            return;
        }
        // While the tip view is on screen, a new tip is not stacked. Only a positive time is kept
        // for later, and the tip text itself is not stored here.
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            if (event.getTime() > 0) {
                pendingUserId = event.getTime();
            }
        } else if (event.getDelayShow() && !TextUtils.isNullOrEmpty(liveTitle)) {
            showGiftUpdateTip(liveTitle, pendingUserId);
        } else if (!LiveSharePreferencesUtil.isRoomSeatFirstGuide()
                && !PopupTaskManager.INSTANCE.hasTaskOfClass(LiveApplyMicGuideTask.class)
                && !PopupTaskManager.INSTANCE.hasTaskOfClass(LivePalaceGameOverGuideTask.class)) {
            showGiftUpdateTip(event.getTips(), event.getTime());
        } else {
            // Otherwise the tip and its time are kept, so a later delayed-show event can replay
            // them.
            liveTitle = event.getTips();
            pendingUserId = event.getTime();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGreetReplyCommentPushEvent(LiveGreetReplyCommentPushEvent event) throws JSONException {
        // The greet-reply view is inflated lazily from its stub on the first push only. After
        // inflate() the stub is gone from the tree, so this branch must not run twice.
        if (greetReplyView == null) {
            ViewStub greetReply = rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_view_stub_enter_notice_greet_reply);
            greetReply.inflate();
            greetReplyView = rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_enter_notice_greet_reply);
        }
        // The lookup after inflating can still return null, so it is checked before use.
        if (greetReplyView != null) {
            LiveGreetReplyComment replyComment = event.getGreetReplyComment();
            greetReplyView.showGreetReply(replyComment);
            // The chat list marks the comment as replied, keyed by comment id, and stores an
            // emotion built from the same id plus the reply's SVGA url.
            if (chatContainerView != null && replyComment != null) {
                LiveEmotion emotion = new LiveEmotion();
                emotion.emotionId = replyComment.getCommentId();
                emotion.svgaUrl = replyComment.getEmotionSvgaUrl();
                chatContainerView.markEmotionReplied(replyComment.getCommentId(), emotion);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveInteractiveLocalFloat(LiveInteractiveLocalFloatEvent event) throws JSONException {
        LiveInteractiveManager.INSTANCE.sendLocalPush(event.getActionType(), event.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
        if (null != toolbarView) {
            toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
        }
        // A mode change always leaves PK mode and clears every say-hi bubble, whatever the new
        // mode is.
        inPkMode = false;
        sayHiViewModel.removeAllBubbles();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNotifyFanEvent(LiveNotifyFanEvent event) {
        dismissGuideForever();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePlaySettingEvent(final LivePlaySettingEvent event) {
        // Both the main presenter and the fun-mode view model must exist before the call list can
        // open. Until then the event is ignored.
        if (mainPresenter == null) {
            return;
        }
        if (null == funModeViewModel) {
            return;
        }
        // The team-war value may be null if the live data has not been set yet. It is passed on as
        // is.
        LiveFunTeamWar funTeamWar = funModeViewModel.getFunTeamWarLiveData().getValue();

        LiveUtils.startLiveIntent(getContext(), LiveFunCallListActivity
                .intentFor(getContext(), liveId, funTeamWar, LiveFunCallListActivity.SOURCE_PLAY));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveQuickApplySeatEvent(LiveQuickApplySeatEvent event) {
        // If the login dialog is shown, nothing else runs, and the seat guide stays visible.
        if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
            return;
        }
        dismissSeatGuide();
        if (toolbarView != null) {
            toolbarView.hideApplyPoint();
        }
        // A second login check sends a user who is not logged in to the login entrance with
        // request code 4098, and the apply is abandoned.
        if (!LoginUserInfoUtil.isLogin() && getActivity() != null) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
            return;
        }

        // Applying for a seat only does anything in fun mode. The apply path is recorded before
        // joining so the join is reported with its source.
        if (FunModeManager.getInstance().isFunModeOn()) {
            CobubApplyPathUtil.getInstance().setApplyPath(event.getSource());
            onJoinFunMode("join_now");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomShare(LiveRoomShareEvent event) {
        // Sharing needs a live id above 0 and an attached activity. toolbarView is used without a
        // null check here.
        if (LivePlayerHelper.getInstance().getLiveId() > 0 && getActivity() != null) {
            LiveHomeCobuber.INSTANCE.reportShareClick(event.getSource());
            SoftKeyboardUtil
                    .dismissSoftKeyboard(toolbarView.getEditText(), true);
            // The share component is built once and reused. Its success callback posts the shared
            // text to the chat container, if there is one.
            if (null == inviteShareComponent) {
                inviteShareComponent = new LiveInviteShareComponent.Builder().setLiveId(LivePlayerHelper.getInstance().getLiveId()).
                        setSuccessCallback((content, type) -> {
                    if (null != getChatContainer(this)) {
                        getChatContainer(this).sendText(content, type);
                    }
                    return null;
                }).build();
            }
            // The topic is queried each time, and the share goes on in onShareTopicQueried with
            // the returned topic and URLs.
            IRoomInfoTopicContract disposable = roomInfoPlatformService;
            if (disposable != null) {
                disposable.queryTopic(LivePlayerHelper.getInstance().getLiveId(),
                        (liveTopic, shareUrl, shareBackGroundUrl) -> onShareTopicQueried(event, liveTopic, shareUrl, shareBackGroundUrl));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSendImageMessageEvent(LiveSendImageMessageEvent event){
        UmsAgent.onEvent(getContext(), "EVENT_ANCHOR_SEND_PHOTOS");
        openImagePicker();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowBulletinEvent(LiveShowBulletinEvent event) {
        // Showing the bulletin reuses the bulletin view's click handling. bulletinView must
        // already be set.
        bulletinView.performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowGiftPanelEvent(LiveShowGiftPanelEvent event) {
        try {
            // Nothing is queued while a gift panel fragment is already attached. Any exception
            // here is only logged.
            if (null == getChildFragmentManager().findFragmentByTag("LiveGiftPanelFragment")) {
                // Activities stacked above the studio are closed first, so the panel opens over
                // the live room.
                ActivityTaskManager.getInstance().finishActivitiesAbove(LiveStudioActivity.class.getName());
                LiveShowGiftPanelTask liveShowGiftPanelTask = new LiveShowGiftPanelTask(event);
                // The panel is queued through the popup manager at priority level 12 with a 300 ms
                // delay, rather than shown directly, so it takes its turn with other popups.
                liveShowGiftPanelTask.setPriority(LivePopupPriority.Companion.getPriorityLevel12());
                liveShowGiftPanelTask.setDelayTime(300L);
                PopupTaskManager.INSTANCE.addPopupTask(liveShowGiftPanelTask);
            }
        } catch (Exception e) {
            Logz.tag(logTag).i("exception=" + e.getLocalizedMessage());
        }
    }

    /**
     * 最小化直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStudioMinRoomEvent(LiveStudioMinRoomEvent event) {
        // Minimizing is skipped when there is no activity or it is already finishing.
        if (getBaseActivity() == null || getBaseActivity().isFinishing()) {
            return;
        }
        minimizeRoom(getBaseActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSubscribeChanged(LiveSubscribeChangedEvent event) {
        // Only subscribe state 0 refreshes the login-dependent views. Other states are ignored.
        if (event.subscribeState == 0) {
            refreshLoginVisibility();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTopContainerChangEvent(LiveTopContainerChangEvent event) {
        // When the top container becomes visible, margins follow the danmu mode. When it hides,
        // the event's data must be a Boolean, and unboxing a null would throw.
        if (event.visible) {
            if (danmuPresenter != null) {
                adjustLayoutMargins(danmuPresenter.isMiniDanmu());
            }
        } else {
            adjustLayoutMargins((Boolean) event.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserCardCloseEvent(LiveUserCardCloseEvent event) {
        // The follow say-hi bubble is removed on every card close, before the checks that may
        // return early.
        sayHiViewModel.removeFollowSayHiBubble();

        if (event.getProduct() == null) {
            return;
        }
        // A gift chosen on a card from a different room is not sent.
        if (event.getLiveId() != liveId) {
            return;
        }
        // 送出礼物
        sendGiftViewModel.setGiftGroupSource(1)
                .setSource(1)
                .setTargetUserId(event.getTargetUserId())
                .sendGift(liveId, event.getProduct(), 1, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRelationLayoutInitEvent(LiveUserRelationLayoutInitEvent event) {
        // The relation animation layout is inflated from its stub only once, on the first init
        // event.
        if (userRelationLayout == null) {
            ViewStub effect = (ViewStub) findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_user_relation_anim);
            effect.inflate();
            userRelationLayout = (LiveSvgaUserRelationLayout) findViewById(com.dorvinia.cylavik.livebusiness.R.id.svga_user_relation);
        }
    }

    // 当用户角色发生改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRoleUpdateEvent(LiveUserRoleUpdateEvent event) {
        refreshCrossRoomPk();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameAchievementActionEvent(MiniGameAchievementActionEvent event) {
        // Source 0 is the only source handled by this and the following mini-game events. Other
        // sources are ignored.
        if (event.getSource() == 0) {
            LiveMiniGameAchievementPopupTask liveMiniGameAchievementPopupTask = new LiveMiniGameAchievementPopupTask(liveId, event.getAction(), null);
            PopupTaskManager.INSTANCE.addPopupTask(liveMiniGameAchievementPopupTask);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameAvatarClickEvent(MiniGameAvatarClickEvent event) {
        if (event.getSource() == 0) {
            // If the login dialog is shown, the card is not opened.
            if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getActivity())) {
                return;
            }
            // Errors while opening the user card are logged and do not reach the event bus.
            try {
                SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
                // 进入个人信息
                long userId = event.getUserId();
                // Opens the card with the event's user id, this room's id, the current host id and
                // entry source 6.
                LiveStartUserCardHelper.showUserCard(getActivity(), userId, liveId, LivePlayerHelper.getInstance().getHostId(), 6);
                CobubEventUtils.reportAvatarClick(LivePlayerHelper.getInstance().getOnlineCount());
                afterShowUserCard();
            } catch (Exception e) {
                Logz.e(e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGamePromptMsgEvent(MiniGamePromptMsgEvent event) {
        if (event.getSource() == 0) {
            if (chatContainerView != null) {
                chatContainerView.addLocalSystemMessage(event.getMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameStatusChangeEvent(MiniGameStartedEvent event) {
        if (event.getSource() == 0) {
            if (danmuPresenter != null) {
                adjustLayoutMargins(danmuPresenter.isMiniDanmu());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMySeatUpdate(LiveFunMySeatStateEvent event) {
        // An event whose userId differs from liveId is ignored. A null event passes this check,
        // but it would then fail when event.data is read.
        if (event != null && event.userId != liveId) {
            return;
        }
        // The toolbar seat icon only follows seat state in fun mode. event.data must be a non-null
        // Integer.
        if (FunModeManager.getInstance().isFunModeOn()) {
            int micState = (Integer) event.data;
            switch (micState) {
                case 0:
                    toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
                    break;
                // State 1 shows the waiting icon only while this room still has a pending seat
                // request. Otherwise it falls back to the slim seat icon.
                case 1:
                    if (FunModeManager.getInstance().isWaitingForSeat(liveId)) {
                        toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_online_wating);
                    } else {
                        toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
                    }
                    break;
                case 2:
                    toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_seat_slim);
                    break;
                case 3:
                    toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_mic);
                    break;
                case 4:
                    toolbarView.setLineIconText(com.dorvinia.cylavik.livebusiness.R.string.ic_live_control_silence);
                    break;
                // Unknown states leave the icon unchanged.
                default:
                    break;
            }
            // A negative seat state closes any open grab dialog.
            if (event.seatState < 0) {
                if (roundPkDialogDelegate != null) {
                    roundPkDialogDelegate.dismissGrabDialog();
                }
            }
        }
    }
}
