package com.zentezo.zalnera.live.component.common.fragments;
import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.PopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.event.LiveCastScreenPushEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatEnterNoticeUserEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomFloat.event.EnterRoomNoticeEvent;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.event.LiveRoomInfoCloseLiveEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.FunGuestOpreationApply;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatSitChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LikeMomentResultActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveDoFunActivity;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventEmojiClickEvent;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedReportUtil;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LivePlayGameRoomEventUtil;
import com.zentezo.zalnera.live.service.common.buriedPoint.WheatDurationTask;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.event.GuestGuideRequestSeatUpEvent;
import com.zentezo.zalnera.live.service.common.event.LiveAtOnSeatUserListFragmentDismissEvent;
import com.zentezo.zalnera.live.service.common.event.LiveAtUserEvent;
import com.zentezo.zalnera.live.service.common.event.LiveAtUserListSelectEvent;
import com.zentezo.zalnera.live.service.common.event.LiveChatGuideEvent;
import com.zentezo.zalnera.live.service.common.manager.FunSeatDurattionManager;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil;
import com.zentezo.zalnera.live.service.common.utils.FunModeTypeCenter;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.bean.Emotion;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.event.LiveChatSystemMsgEvent;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.zentezo.zalnera.live.service.roomInteractivePlay.service.LiveInteractiveManager;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.event.LiveGetPKInfoEvent;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunGuestLikeMoment;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunLikeMomentEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunListChangeEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveKickUserExitRoomEvent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveEmotionManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.events.EndLiveEvent;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.models.events.EventLiveRoomVipUserNumUpdate;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView, BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveMiniGameParentContainer, LiveIChatListCallback {
	private PopupWindow popupWindow;
	private LiveChatContainerView chatContainerView;
	private IGuideViewer guideViewer;
	private LiveIRoomInfoHeadRankView headRankView;
	private LiveIToobarRenderView toolbarView;
	private String pendingText;
	public LiveConstraintLayout rootLayout;
	private final String logTag = "LiveStudioFragment " + this;
	public long liveId;
	public long sessionId = 0;
	public boolean isInRoom = false;
	private boolean emojiPanelShown = false;
	private boolean checkedOnce;
	private View chatGuideView;
	private long pendingUserId = -1;
	private long lastActionTime;
	private LiveInviteShareComponent inviteShareComponent;
	private LiveCastScreenViewModel castScreenViewModel;
	private SafeDialog dialog;
	private String lastSessionStatusKey;
	private boolean chatGuideVisible = false;
	private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAtClickEvent(LiveAtUserEvent event) {
		MethodTracer.i(17409);
		if (event.showNotice) {
			toolbarView.setEditText("", true);
		}
		atUserInChat((LiveUser) event.data);
		MethodTracer.o(17409);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAtUserListSelectEvent(LiveAtUserListSelectEvent event) {
		MethodTracer.i(17410);
		insertAtUsers((List) event.data);
		MethodTracer.o(17410);
	}

	@Override
	public void onAttach(Activity activity) {
		MethodTracer.i(17233);
		super.onAttach(activity);
		MethodTracer.o(17233);
	}

	@Override
	public void onBanModeUpdate(boolean remoteBanMode, String chatBanModeTip) {
		MethodTracer.i(17443);
		if (remoteBanMode) {
			SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
			toolbarView.getEditText().setText(null);
			toolbarView.getEditText().setHint(R.string.live_input_hint_ban_mode);
			toolbarView.getEditText().setEnabled(false);
		}
		else {
			toolbarView.getEditText().setText(chatBanModeTip);
			toolbarView.getEditText().setHint(R.string.live_input_hint_normal);
			toolbarView.getEditText().setEnabled(true);
		}
		MethodTracer.o(17443);
	}

	@Override
	public void onDestroy() {
		MethodTracer.i(17267);
		// Cross-room PK is released before super.onDestroy. The singletons reset after it (fun
		// mode type, PK round, PK info, wheat duration) hold state for the whole room and would
		// otherwise carry over into the next room.
		releaseCrossRoomPk();
		super.onDestroy();
		LiveInteractiveManager.INSTANCE.reset();
		releasePresenters();
		releaseResources();
		removeNotificationObservers();
		cancelJoinSeatGuide();
		LiveFollowGuideManager.getInstance().setEnabled(false);

		cancelTipDismiss();

		if (null != inviteShareComponent) {
			inviteShareComponent.release();
		}
		FunModeTypeCenter.Companion.get().reset();
		LivePKHelper.INSTANCE.resetRound(1);
		LiveCrossRoomPKManager.instance.clearPkInfo();
		WheatDurationTask.reset();
		MethodTracer.o(17267);
	}

	@Override
	public void onDestroyView() {
		MethodTracer.i(17266);
		super.onDestroyView();
		// The isRegistered check avoids EventBus throwing when the fragment was never registered
		// or is being torn down a second time.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		releaseViews();
		cancelValueAnimator();

		LiveEmotionManager.getInstance().stop();

		// Clears the shared prompt text so the player helper does not keep showing text from this
		// room after the view is gone.
		LivePlayerHelper.getInstance().setPromptText("");
		MethodTracer.o(17266);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEndLiveEvent(EndLiveEvent endLiveEvent) {
		MethodTracer.i(17440);
		endLiveEvent.notifyEventStart();
		// Marks the event as started before leaving and ended after, so the exit call runs between
		// the two notifications; the false flag and label are passed through unchanged.
		exitLiveRoomIfAllowed(getActivity(), false, "房间结束退出");
		endLiveEvent.notifyEventEnd();
		MethodTracer.o(17440);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEnterNoticeUserClicked(LiveChatEnterNoticeUserEvent event) {
		MethodTracer.i(17472);
		if (event.getUserId() == 0) {
			MethodTracer.o(17472);
			return;
		}
		SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
		if (getActivity() == null) {
			MethodTracer.o(17472);
			return;
		}
		LiveStartUserCardHelper.showUserCard(getActivity(), event.getUserId(), liveId, LivePlayerHelper.getInstance().getHostId());
		CobubEventUtils.reportAvatarClick(event.getUserId());
		onUserCardShown();
		MethodTracer.o(17472);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEnterRoomNoticeEvent(EnterRoomNoticeEvent event) {
		MethodTracer.i(17327);
		List<EnterLiveRoomNotice> liveRoomNotices = (List<EnterLiveRoomNotice>) event.data;

		if (liveRoomNotices != null && liveRoomNotices.size() > 0) {
			EnterLiveRoomNotice enterLiveRoomNotice = liveRoomNotices.get(0);
			if (enterLiveRoomNotice != null) {
				if (enterLiveRoomNotice.mount != null && enterLiveRoomNotice.mount.level == 2) {
					dismissGuideViewer();
				}
			}
		}

		MethodTracer.o(17327);
	}

	/**
	 * 底部工具栏表情点击事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventEmojiClickEvent(EventEmojiClickEvent event) {
		MethodTracer.i(17368);
		showEmotionsPopup();
		MethodTracer.o(17368);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventLiveRoomVipUserNumUpdate(EventLiveRoomVipUserNumUpdate event) {
		MethodTracer.i(17320);
		// Stores the VIP user count from the event in lastActionTime, despite the field's name,
		// and passes that same value to the head rank view.
		lastActionTime = event.vipUserNum;
		if (headRankView != null) {
			headRankView.updateVipEntrance(lastActionTime);
		}
		MethodTracer.o(17320);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onExitLive(LiveRoomInfoCloseLiveEvent event) {
		MethodTracer.i(17476);
		handleBackPressed(getBaseActivity());
		MethodTracer.o(17476);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFunGuestOpreationApply(FunGuestOpreationApply applyEvent) {
		MethodTracer.i(17321);
		if (toolbarView != null) {
			int textRes = R.string.ic_seat_slim;
			if (applyEvent.applied) {
				textRes = R.string.ic_seat_online_wating;
			}
			// Seat index checks come after the applied check and override it: index 4 or 5 sets
			// its own icon whether or not the guest has applied.
			if (applyEvent.seatIndex == 4) {
				textRes = R.string.ic_live_control_silence;
			}
			else if (applyEvent.seatIndex == 5) {
				textRes = R.string.ic_mic;
			}
			toolbarView.setLineIconText(textRes);
		}
		MethodTracer.o(17321);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGuestGuideRequestSeatUpEvent(GuestGuideRequestSeatUpEvent event) {
		MethodTracer.i(17475);
		// Both branches call requestLivePermission, so the outcome does not depend on
		// seatUpRequested.
		if (event.seatUpRequested) {
			requestLivePermission();
		}
		else {
			requestLivePermission();
		}
		MethodTracer.o(17475);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHandleExitRoomEvent(LiveKickUserExitRoomEvent event) {
		MethodTracer.i(17435);
		SafeToast.INSTANCE.makeText(getContext(), getResources().getString(R.string.live_room_toast_kicked_tip),
				0).show();
		exitLiveRoomIfAllowed(getActivity(), false, "禁言退出");
		MethodTracer.o(17435);
	}

	public void onHeartBeatProtectEntrance(LiveHeartBeatProtectEntrance entrance) {
		MethodTracer.i(17470);
		if (headRankView != null) {
			headRankView.onHeartBeatProtectEntrance(entrance);
		}
		MethodTracer.o(17470);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveAtOnSeatUserListFragmentDismissEvent(LiveAtOnSeatUserListFragmentDismissEvent event) {
		MethodTracer.i(17414);
		if (dialog != null) {
			dialog.dismiss();
		}
		// The on-seat user picker dialog is dismissed first, even when the chat is blocked or the
		// user is not logged in and the method returns early.
		if (LiveUtils.isChatBlocked(liveId)) {
			MethodTracer.o(17414);
			return;
		}

		// A logged-out user is sent to login with request code 4098 and the keyboard is not
		// opened; if there is no activity, the method falls through and opens the keyboard anyway.
		if (!LoginUserInfoUtil.isLogin()) {
			if (getActivity() != null) {
				ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
				MethodTracer.o(17414);
				return;
			}
		}

		if (toolbarView != null) {
			toolbarView.onSoftKeyboardOpen();
			toolbarView.showKeyBordDelay();
		}
		MethodTracer.o(17414);
	}

	/**
	 * 处理投屏
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveCastScreenPushEvent(LiveCastScreenPushEvent event) {
		MethodTracer.i(17302);
		Logz.tag("tag_live_cast_screen_tool").d("收到投屏推送：" + event.getType());
		// Only push type 1 starts polling for the current liveId; all other types are logged and
		// ignored.
		if (1 == event.getType()) {
			if (null != castScreenViewModel) {
				castScreenViewModel.startPolling(liveId);
			}
		}
		MethodTracer.o(17302);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveChatGuideEvent(LiveChatGuideEvent event) {
		MethodTracer.i(17465);
		boolean guideShow = event.getShow();
		// The ViewStub is inflated only once. After inflation it is removed from the hierarchy, so
		// findViewById returns null and the method returns. Later events only toggle the
		// visibility of the bound chatGuideView.
		if (chatGuideView == null && guideShow) {
			ViewStub stub = (ViewStub) rootLayout.findViewById(R.id.view_stub_chat_guide);
			if (stub == null) {
				MethodTracer.o(17465);
				return;
			}
			long hostId = LivePlayerHelper.getInstance().getHostId();
			ConstraintLayout.LayoutParams layoutParams =
					(ConstraintLayout.LayoutParams) stub.getLayoutParams();
			// Users who have neither role 6 nor role 1 for the host get a 28dp start margin;
			// everyone else gets 55dp. The layout params must be set before inflate(), because the
			// inflated view takes them over.
			if (!PermissionManager.getInstance().getRoomPermissions().hasRole(hostId, 6) && !PermissionManager.getInstance().getRoomPermissions().hasRole(hostId, 1)) {
				layoutParams.setMarginStart(ViewUtils.dpToPx(28.0F));
			}
			else {
				layoutParams.setMarginStart(ViewUtils.dpToPx(55.0F));
			}
			stub.setLayoutParams(layoutParams);
			// The view is captured through the inflate listener, so chatGuideView is set before
			// any later event checks it.
			stub.setOnInflateListener(this::bindChatGuideView);
			stub.inflate();
		}
		else if (chatGuideView != null) {
			if (guideShow) {
				chatGuideView.setVisibility(View.VISIBLE);
			}
			else {
				chatGuideView.setVisibility(View.GONE);
			}
		}
		MethodTracer.o(17465);
	}

	/**
	 * 处理本地IM提示消息
	 *
	 * @param event event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveChatSystemMsgEvent(LiveChatSystemMsgEvent event) {
		MethodTracer.i(17303);
		if (null != chatContainerView) {
			chatContainerView.addLocalSystemMessage(event.getMessage());
		}
		MethodTracer.o(17303);
	}

	@Override
	public void onLiveEmotionClick(Emotion emotion) {
		MethodTracer.i(17479);
		// A true result from checkChatPermission means the emotion must not be sent, so the method
		// returns before the popup is dismissed.
		if (checkChatPermission(false)) {
			MethodTracer.o(17479);
			return;
		}
		// Assumes showEmotionsPopup has already created popupWindow; this listener is reached only
		// through clicks inside that popup.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		LiveEmotion liveEmotion = LiveEmotion.from(emotion);
		// The completion callback is empty because the local comment is added optimistically and
		// nothing else reacts to the result.
		chatContainerView.addLocalEmotionComment(liveEmotion, (BaseCallback<LiveComment>) comment -> {
		});
		MethodTracer.o(17479);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveFunLikeMomentData(LiveFunLikeMomentEvent event) {
		MethodTracer.i(17507);
		if (event != null && event.data != null) {
			LiveFunLikeMomentBean likeMomentBean = (LiveFunLikeMomentBean) event.data;
			// A checked event shows the result screen, unless a voice call is in progress, and
			// always clears the pending time to 0.
			if (event.getChecked()) {
				if (!ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.isCalling()) {
					startActivity(LikeMomentResultActivity.intentFor(getActivity(), likeMomentBean));
				}
				FunModeManager.getInstance().setPendingTime(0L);
			}
			else {
				if (likeMomentBean.likeMomentResults != null) {
					LiveFunGuestLikeMoment currentLikeUser = findLoginUserMoment(likeMomentBean);
					if (currentLikeUser != null) {
						if (currentLikeUser.isSelecting()) {
							// The isFunOpen flag guards against opening LiveDoFunActivity twice
							// for repeated selecting events. It is reset to false once this user
							// is no longer selecting.
							if (!FunModeManager.getInstance().isFunOpen()) {
								LiveCobubEventUtils.reportHeartGuestChoose(LivePlayerHelper.getInstance().getLiveId());
								startActivity(LiveDoFunActivity.intentFor(getActivity(),
										LivePlayerHelper.getInstance().getLiveId(),
										likeMomentBean.likeMomentStartTime,
										FunModeManager.getInstance().getLiveFunData(liveId)));
								FunModeManager.getInstance().setFunOpen(true);
							}
						}
						else {
							FunModeManager.getInstance().setFunOpen(false);
						}
					}
				}
			}
		}
		MethodTracer.o(17507);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveFunListChangeEvent(LiveFunListChangeEvent event) {
		MethodTracer.i(17447);
		if (null != event.data) {
			bindJoinChannelCallback();
		}
		MethodTracer.o(17447);
	}

	/**
	 * 嘉宾上下麦变化
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveFunSeatSitChangeEvent(LiveFunSeatSitChangeEvent event) {
		MethodTracer.i(17364);
		// A userId of 0 or below is ignored. Only events for the logged-in user change timers,
		// reporting or music.
		if (event.userId > 0) {
			if (event.sitDown) {
				//上麦
				if (LoginUserInfoUtil.isSelf(event.userId)) {
					String applyPath = CobubApplyPathUtil.getInstance().getApplyPath();
					// The apply path is reported once and then cleared, so a later seat-up without
					// a new apply does not report it again.
					if (!TextUtils.isEmptyOrNull(applyPath)) {
						LiveBuriedReportUtil.Companion.reportResult(liveId, applyPath);
						CobubApplyPathUtil.getInstance().setApplyPath("");
					}
					LiveCobubEventUtils.reportEntertainmentGuest(getContext(), liveId);
					LivePlayGameRoomEventUtil.reportSeatUp(liveId, event.seatIndex);
					LiveHomeCobuber.INSTANCE.reportSeatChange(String.valueOf(event.seatIndex), "1", "1");
					//计时：上麦 -> 下麦 - 开始计时
					FunSeatDurattionManager.INSTANCE.setTiming(true);
					WheatDurationTask.INSTANCE.startTask(event.seatIndex);
					if (FunModeManager.getInstance().isVoiceOn()) {
						// 开始记录时间
						FunModeManager.getInstance().recordVoiceStart();
					}

					//上麦之后暂停音乐
					ModuleServiceUtil.MusicService.musicModuleService.pause("");
				}
			}
			else {
				//下麦
				if (LoginUserInfoUtil.isSelf(event.userId)) {
					// The periodic duration is reported before the voice end is recorded and
					// timing is switched off.
					WheatDurationTask.reportPeriodic();

					if (FunModeManager.getInstance().isVoiceOn()) {
						FunModeManager.getInstance().recordVoiceEnd();
					}
					//计时：上麦 -> 下麦 - 结束计时
					FunSeatDurattionManager.INSTANCE.setTiming(false);
					LiveHomeCobuber.INSTANCE.reportSeatChange(String.valueOf(event.seatIndex), "2", "1");
				}

			}
		}


		MethodTracer.o(17364);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveGetPKInfoEvent(LiveGetPKInfoEvent event) {
		MethodTracer.i(17295);
		// A null PK info for scene 1 means there is no PK, so the round counter goes back to 1,
		// the same value used in onDestroy.
		if (event.getPkInfo() == null && event.getSceneId() == 1) {
			LivePKHelper.INSTANCE.resetRound(1);
		}
		MethodTracer.o(17295);
	}
}
