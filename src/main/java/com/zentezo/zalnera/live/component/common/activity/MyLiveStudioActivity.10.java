package com.zentezo.zalnera.live.component.common.activity;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomPlayerTool.dialog.PlayerToolsTipDialogUtils;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserCardCloseEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveUserRelationLayoutInitEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.event.LivePlaySettingEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveRoomShareEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.LiveSendImageMessageEvent;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.event.LiveTopContainerChangEvent;
import com.zentezo.zalnera.live.service.common.manager.LiveActivitiesManager;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveDataViewModel;
import com.zentezo.zalnera.live.service.common.popuptask.LiveMiniGameAchievementPopupTask;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LiveFunModeTypeChaneEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber;
import com.zentezo.zalnera.live.service.roomPk.event.LiveGetPKInfoEvent;
import com.zentezo.zalnera.live.service.roomPk.event.LiveShowBulletinEvent;
import com.zentezo.zalnera.live.service.roomPlayerTool.event.PlayerToolsPushActionEvent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunListChangeEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveNotifyFanEvent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.PPProgramBean;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.minigame.event.MiniGameAvatarClickEvent;
import com.zalnera.minigame.event.MiniGamePromptMsgEvent;
import com.zalnera.minigame.event.MiniGameStartedEvent;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.events.live.LiveStudioMinRoomEvent;
import com.dorvinia.cylavik.common.base.events.minigame.MiniGameAchievementActionEvent;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LiveShowGiftPanelEvent;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live-room screen from which the anchor runs their own room. EventBus handlers here are
 * subscribed with ThreadMode.MAIN, so each runs on the UI thread and may touch views directly.
 * Every traced method pairs MethodTracer.i with MethodTracer.o under the same id, including before
 * each early return.
 */
public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver, ScreenTopMessageView.OnScreenTopMessage, SetAppDisplayInfoFunction.JSFunctionLiveInterface, GetLiveRoomTypeInterface, SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView, WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter, ILiveMiniGameParentContainer, LiveIChatListCallback {

    private CountDownTimer countDownTimer;
    private boolean castScreenFlag;
    private ActivityMyLiveBinding binding;
    private LiveDanmuPresenter danmuPresenter;//弹幕发送器
    private LiveActivitiesManager activitiesManager;

    private LiveDataViewModel liveDataViewModel;
    private FunModeViewModel funModeViewModel;
    private boolean isCrossRoomPk;
    private boolean guideShown;

    private TelephonyManager telephonyManager;
    private CallStateListener phoneStateListener;

    public long mLiveId;
    public LiveMainPresenter mLiveMainPresenter;
    private boolean isPlayerReady = false;
    private long cardSourceId = 0;
    private RelativeLayout relativeContainer;
    private LiveIRoomInfoHeadRankView headRankView;
    private boolean hasReportedPkShown;
    private LiveSendGiftViewModel sendGiftViewModel;
    private View bulletinView;
    private LiveInputComponent.IPresenter inputPresenter;
    private LivePKButton pkButton;
    private LiveIToobarRenderView toolbarRenderView;
    private boolean isChatListShown;
    private ScreenTopMessageView screenTopMessageView;
    protected LiveSvgaUserRelationLayout userRelationLayout;

    private boolean isCountingDown = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunListChangeEvent(LiveFunListChangeEvent event) {
        MethodTracer.i(16895);
        if (event.data != null) {
            requestJoinChannel();
        }
        MethodTracer.o(16895);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGetPKInfoEvent(LiveGetPKInfoEvent event) {
        MethodTracer.i(16919);
        // With no PK info for scene 1, the PK round for that scene is reset.
        if (event.getPkInfo() == null && event.getSceneId() == 1) {
            LivePKHelper.INSTANCE.resetRound(1);
        }
        MethodTracer.o(16919);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeChangeEvent(LiveFunModeTypeChaneEvent event) {
        MethodTracer.i(16892);
        if (activitiesManager != null) {
            // The live id is taken from the player helper here, while the mode change handler
            // below uses mLiveId.
            activitiesManager.setLiveId(LivePlayerHelper.getInstance().getLiveId());
            activitiesManager.requestActivities();
        }
        MethodTracer.o(16892);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
        MethodTracer.i(16890);
        toolbarRenderView.onLiveUserRoleUpdateEvent(null);
        // A mode change resets the exposure flag so the PK entry is tracked again the next time
        // the button shows.
        hasReportedPkShown = false;

        // In any mode other than Entertainment or Sing, with the mic closed, a call operation of
        // type 4 is requested. Only a true result closes the mic on the engine side and re-renders
        // the toolbar mic icon from the engine's actual state.
        if (LiveModeManager.INSTANCE.getCurrentMode() != LiveModeType.Entertainment
                && LiveModeManager.INSTANCE.getCurrentMode() != LiveModeType.Sing
                && !LiveEngineManager.INSTANCE.isMicOpen()) {
            inputPresenter.requestCallOperation(4, new BaseCallback() {
                public void handleCallResult(Boolean result) {
                    MethodTracer.i(16843);
                    if (result) {
                        LiveEngineManager.INSTANCE.closeMic2();
                        toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
                    }
                    MethodTracer.o(16843);
                }

                @Override
                public void onResponse(Object response) {
                    MethodTracer.i(16844);
                    // The callback response is cast to Boolean. A null response makes the `if
                    // (result)` unboxing throw.
                    handleCallResult((Boolean) response);
                    MethodTracer.o(16844);
                }
            });
        }

        if (activitiesManager != null) {
            activitiesManager.setLiveId(mLiveId);
            activitiesManager.requestActivities();
        }
        MethodTracer.o(16890);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNotifyFanEvent(LiveNotifyFanEvent event) {
        MethodTracer.i(16945);
        onAnchorPushStarted();
        MethodTracer.o(16945);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePlaySettingEvent(LivePlaySettingEvent event) {
        MethodTracer.i(16948);
        // The call list opens only after both the presenter and the fun mode view model exist; the
        // team war value passed to it may be null.
        if (mLiveMainPresenter != null && funModeViewModel != null) {
            LiveUtils.startLiveIntent(this, LiveFunCallListActivity.intentFor(this, mLiveId, (LiveFunTeamWar) funModeViewModel.getFunTeamWarLiveData().getValue(), LiveFunCallListActivity.SOURCE_PLAY));
        }
        MethodTracer.o(16948);
    }


    public void onLiveRoomClose() {
        MethodTracer.i(17011);
        showAnchorExitDialog();
        MethodTracer.o(17011);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomShare(LiveRoomShareEvent event) {
        MethodTracer.i(16891);
        sendChatMessage(event.getSource());
        MethodTracer.o(16891);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSendImageMessageEvent(LiveSendImageMessageEvent event) {
        MethodTracer.i(16946);
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ANCHOR_SEND_PHOTOS");
        pickChatImage();
        MethodTracer.o(16946);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowBulletinEvent(LiveShowBulletinEvent event) {
        MethodTracer.i(16920);
        bulletinView.performClick();
        MethodTracer.o(16920);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveShowGiftPanelEvent(LiveShowGiftPanelEvent event) {
        MethodTracer.i(16926);
        // Gift panel requests for other rooms are ignored.
        if (event.getLiveId() != mLiveId){
            MethodTracer.o(16926);
            return;
        }
        int from = 0;
        String fragmentTag =  "LiveGiftPanelFragment";
        // Only one gift panel is shown at a time; a second request while the tagged fragment
        // exists is dropped. showNow adds the fragment synchronously, so a request arriving right
        // after this one already finds the tag.
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null){
            MethodTracer.o(16926);
            return;
        }

        // The source value is 7 when fun mode is on, otherwise 0. The first argument is 16 only
        // when mode seven is active.
        if (FunModeManager.getInstance().isFunModeOn())
            from= 7;

        LiveGiftPanelFragment.newInstance(FunModeManager.getInstance().isModeSeven() ? 16 : 0, from,
                null, false, false)
                .setSource(event.getSource())
                .setGiftIds(event.getGiftGroupId(), event.getGiftProductId())
                .showNow(getSupportFragmentManager(), fragmentTag);
        MethodTracer.o(16926);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStudioMinRoomEvent(LiveStudioMinRoomEvent event) {
        MethodTracer.i(16893);
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            // Set before finish so that teardown triggered by finish sees the room as being
            // minimised rather than closed.
            isCountingDown = true;
            if (liveDataViewModel != null) {
                liveDataViewModel.stopAll();
            }

            // The mini state is recorded before finish, and the player live id is refreshed after
            // it, so the floating player keeps the room the anchor left.
            ZalneRaStateUtils.Companion.setJockeyMiniState();
            finish();
            refreshPlayerLiveId();
        }
        MethodTracer.o(16893);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTopContainerChangEvent(LiveTopContainerChangEvent event) {
        MethodTracer.i(16964);
        Logz.d("DANMU - 主播端 event.data = %s", event.data);
        if (event.visible) {
            if (danmuPresenter != null) {
                // When the top container is visible, the margin follows the current danmu size.
                // Otherwise event.data must be a Boolean; a null value makes the unboxing throw.
                updateChatLayoutMargin(danmuPresenter.isMiniDanmu());
            }
        } else {
            updateChatLayoutMargin((Boolean) event.data);
        }
        MethodTracer.o(16964);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserCardCloseEvent(LiveUserCardCloseEvent event) {
        MethodTracer.i(16929);
        if (event.getProduct() == null) {
            MethodTracer.o(16929);
            return;
        }
        // Closing a user card with a product selected sends that gift to the card's user, quantity
        // 1, with group source and source both 1.
        sendGiftViewModel
                .setGiftGroupSource(1)
                .setSource(1)
                .setTargetUserId(event.getTargetUserId())
                .sendGift(mLiveId, event.getProduct(), 1, 1);
        MethodTracer.o(16929);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRelationLayoutInitEvent(LiveUserRelationLayoutInitEvent event) {
        MethodTracer.i(17023);
        // The stub is inflated only on the first event. A second inflate of the same ViewStub
        // would throw, because the stub is removed from the hierarchy after inflating.
        if (userRelationLayout == null) {
            ((ViewStub) findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_user_relation_anim)).inflate();
            userRelationLayout = findViewById(com.dorvinia.cylavik.livebusiness.R.id.svga_user_relation);
        }
        MethodTracer.o(17023);
    }

    @Override
    public void onMessageBeenHidden() {
        MethodTracer.i(16978);
        // Resets the status bar to transparent (0) once the top message hides, undoing the colour
        // set in onMessageWillBeShown.
        getWindow().setStatusBarColor(0);
        MethodTracer.o(16978);
    }

    @Override
    public void onMessageBeenShown() {
    }

    @Override
    public void onMessageButtonClick() {
        MethodTracer.i(16980);
        screenTopMessageView.hide();
        MethodTracer.o(16980);
    }

    @Override
    public void onMessageWillBeHidden() {

    }

    @Override
    public void onMessageWillBeShown() {
        MethodTracer.i(16979);
        getWindow().setStatusBarColor(getResources().getColor(com.dorvinia.cylavik.livebusiness.R.color.color_10bfaf));
        MethodTracer.o(16979);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameAchievementActionEvent(MiniGameAchievementActionEvent event) {
        MethodTracer.i(16966);
        // Only source 0 events are handled; other sources are ignored.
        if (event.getSource() != 0) {
            MethodTracer.o(16966);
            return;
        }
        LiveMiniGameAchievementPopupTask liveMiniGameAchievementPopupTask = new LiveMiniGameAchievementPopupTask(mLiveId, event.getAction(), null);
        PopupTaskManager.INSTANCE.addPopupTask(liveMiniGameAchievementPopupTask);
        MethodTracer.o(16966);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameAvatarClickEvent(MiniGameAvatarClickEvent event) {
        MethodTracer.i(17018);
        // Events with a non-positive user id are ignored, and a card opens only for source 0, with
        // card type 6.
        if (event == null || event.getUserId() <= 0) {
            MethodTracer.o(17018);
            return;
        }
        if (event.getSource() == 0) {
            LiveStartUserCardHelper.startUserCard(this, event.getUserId(), mLiveId, cardSourceId, 6);
        }
        MethodTracer.o(17018);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGamePromptMsgEvent(MiniGamePromptMsgEvent event) {
        MethodTracer.i(17021);
        if (event.getSource() != 0) {
            MethodTracer.o(17021);
            return;
        }
        binding.liveStudioMainChatContainer.addLocalSystemMessage(event.getMsg());
        MethodTracer.o(17021);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameStatusChangeEvent(MiniGameStartedEvent event) {
        MethodTracer.i(16965);
        if (event.getSource() != 0) {
            MethodTracer.o(16965);
            return;
        }
        if (danmuPresenter != null) {
            updateChatLayoutMargin(danmuPresenter.isMiniDanmu());
        }
        MethodTracer.o(16965);
    }

    @Override
    public void onNotify(String action, Object obj) {
        MethodTracer.i(16958);
        PPLogUtil.logFormatted("onNotify key=%s,obj=%s", action, obj);
        if (action.equals("live_state")) {
            // The "live_state" notification is expected to carry a Long live id; any other payload
            // type makes this unboxing cast throw.
            long live_id = (Long) obj;
            if (live_id == mLiveId) {
                // Assumes the cache holds an entry for the current live id once its state
                // notification arrives; getLive returning null here would throw.
                int state = LiveCache.getInstance().getLive(live_id).state;
                // -2: live is over, -1: live is invalid
                if (state == -2) {
                    // Set before showExitDialog and finish so that the flag is already true when
                    // that dialog and the teardown read it.
                    isChatListShown = true;
                    showExitDialog();
                    finish();
                } else if (state == -1) {
                    showAnchorExitDialog();
                }
            }
        } else if ("updateMessageState".equals(action)) {
            if (toolbarRenderView != null) {
                toolbarRenderView.renderMessageCount();
            }
        }
        MethodTracer.o(16958);
    }

    @Override
    protected void onPause() {
        MethodTracer.i(16901);
        super.onPause();
        // Pausing clears the guide flag and sets the cross-room PK flag.
        guideShown = false;
        isCrossRoomPk = true;
        MethodTracer.o(16901);
    }

    public void onPkBtnShow(boolean show) {
        MethodTracer.i(17010);
        if (pkButton != null) {
            // The PK button stays hidden during a mini game (game data is LiveMiniGameInfo) or in
            // mode eleven, whatever show says.
            boolean isMiniGameMode = funModeViewModel != null && funModeViewModel.getGameDataLiveData().getValue() instanceof LiveMiniGameInfo;
            boolean isPlayModeing = FunModeManager.getInstance().isModeEleven();
            if (show && !isMiniGameMode && !isPlayModeing) {
                pkButton.setVisibility(View.VISIBLE);
                pkButton.refreshStatus();
                // Exposure is tracked at most once per mode change, because onLiveModeChangeEvent
                // clears the flag.
                if (!hasReportedPkShown) {
                    hasReportedPkShown = true;
                    LivePKCobuber.instance.trackPkEntryExposure();
                }
            } else {
                pkButton.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(17010);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlayerToolsPushActionEvent(PlayerToolsPushActionEvent event) {
        MethodTracer.i(17036);
        // The event is sticky, so it is also delivered when this subscriber registers after it was
        // posted. Removing it first makes the tip show once instead of again on every later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        PlayerToolsTipDialogUtils.show(event.getType(), this);
        MethodTracer.o(17036);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void onProgramPreview(PPProgramBean bean){
        MethodTracer.i(17013);
        if (null != headRankView) {
            headRankView.onProgramPreview(bean);
        }
        MethodTracer.o(17013);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MethodTracer.i(16957);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 120) {
            // A result other than 0 (PERMISSION_GRANTED) means the permission was denied; the room
            // then does not join the channel. An empty result array, as from a cancelled request,
            // falls through to the join.
            if (grantResults.length > 0 && ((grantResults[0]) != 0)) {
                PPCommonLogServiceProvider.getInstance().getLogService().getLiveLogger().i("live->MyLive fail requestJoinChannelPermission");
                ShowUtils.showToast(ApplicationContext.getAppContext(), getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.open_mic_first));
                MethodTracer.o(16957);
                return;
            }
            PPCommonLogServiceProvider.getInstance().getLogService().getLiveLogger().i("live->MyLive success requestJoinChannelPermission");
            // Cleared before requestJoinChannel so the join runs as a fresh attempt once the
            // permission is granted.
            isPlayerReady = false;
            requestJoinChannel();
        }
        MethodTracer.o(16957);
    }

    @Override
    protected void onRestart() {
        MethodTracer.i(16899);
        super.onRestart();
        // Live config is fetched again when the screen comes back from stopped.
        requestLiveConfig();
        MethodTracer.o(16899);
    }

}
