package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveBaseToolBarClickListener;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.RoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWerewolfHelper;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.js.WidgetFunctionInterface;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveJoinChannelHelper;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.minigame.ui.fragment.MiniGameFragment;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveCarouselRoomEventUtils;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveCobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.permissions.MyselfPermissions;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的直播(主页直播)页面
 */

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver,
        LiveChatListItem.OnUserIconListener, ScreenTopMessageView.OnScreenTopMessage,
        SetAppDisplayInfoFunction.JSFunctionLiveInterface, GetLiveRoomTypeInterface, LiveDataComponent.ILiveDataView,
        SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView,
        WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter, ILiveRoomGameParentContainer {
    /**
     * Activity for the anchor's own live room. It implements many view and callback interfaces so
     * that chat, toolbar, game, widget and keyboard components can all call back into this single
     * screen.
     */
    protected LiveSvgaUserRelationLayout userRelationLayout;
    public long mLiveId;
    public LiveMainPresenter mLiveMainPresenter;
    private ActivityMyLiveBinding binding;
    private View rootView;
    private FrameLayout containerLayout;
    private LiveInputComponent.IPresenter inputPresenter;
    private boolean inCall;
    private LiveTopPanelComponent.IView topPanelView;
    private DelayedActivityTask delayedRunnable;
    private int liveStatus;
    private AvatarWidgetPresenter avatarWidgetPresenter;
    private LiveIToobarRenderView toolbarRenderView;
    private FireWorkView fireWorkView;
    private ScreenTopMessageView screenTopMessageView;
    private boolean hasShownShareView;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveDanmuPresenter danmuPresenter;
    private LiveDanmuContainer danmuContainer;
    private LiveIRoomInfoHeadRankView headRankView;
    private IRoomInfoPlatformService roomInfoPlatformService;
    private LivePKButton pkButton;
    private RelativeLayout overlayLayout;
    private IRoomChatPlatformService chatPlatformService;
    private LiveConfigViewModel configViewModel;
    private LiveActivitiesManager activitiesManager;
    private LiveSendGiftViewModel sendGiftViewModel;
    private LiveCastScreenViewModel castScreenViewModel;
    /**
     * Created with the field so that requestJoinChannel can use it without a null check.
     */
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private long lastEventTime;
    private CallStateListener phoneStateListener;
    private Handler handler = new Handler();

    private CountDownTimer countDownTimer;
    /**
     * Zero until the first check, so any positive timestamp counts as newer.
     */
    private long lastCheckTime = 0L;
    /**
     * Set when the record permission check fails. After that every later requestJoinChannel call
     * returns early, because nothing here resets the flag.
     */
    private boolean isAnchorExitPending = false;
    /**
     * Sets up the bottom toolbar in anchor mode. The edit text cannot take focus until it is
     * touched, so the keyboard does not pop up on entry. The listener below sends gifts, call
     * list, mic, comments and emotions back to this activity.
     */
    private void initToolbar() {
        MethodTracer.i(115047);
        toolbarRenderView = findViewById(R.id.live_chat_toolbar);
        toolbarRenderView.renderJockey();
        // Key focus is off but touch focus is on, so only a tap on the field opens input.
        toolbarRenderView.getEditText().setFocusable(false);
        toolbarRenderView.getEditText().setFocusableInTouchMode(true);
        toolbarRenderView.setShowLeftWordsWhenLessThanZero(false);
        toolbarRenderView.setOpenLive(true);
        toolbarRenderView.setLiveToolBarClickListener(new LiveBaseToolBarClickListener() {

            @Override
            public void giftBtnClick() {
                MethodTracer.i(114935);
                MyLiveStudioActivity.refreshLiveViews(MyLiveStudioActivity.this);
                MethodTracer.o(114935);
            }

            @Override
            public void lineOnMicClick() {
                // The wait-user tip is read before hideApplyPoint clears it. Reversing these two
                // lines would always give false.
                MethodTracer.i(114936);
                boolean hasWaitUserTip;
                if (getToolbarRenderView(MyLiveStudioActivity.this) != null) {
                    hasWaitUserTip = getToolbarRenderView(MyLiveStudioActivity.this).hasWaitUserTip();
                    getToolbarRenderView(MyLiveStudioActivity.this).hideApplyPoint();
                } else {
                    hasWaitUserTip = false;
                }
                CobubEventUtils.postLiveEvent(ApplicationContext.getAppContext(), "EVENT_LIVE_CALL_DIAL",
                        LivePlayerHelper.getInstance().getLiveId());
                // A user who is not logged in is sent to login with request code 0x1002, and the
                // call list is not opened.
                if (!LoginUserInfoUtil.isLogin()) {
                    ModuleServiceUtil.LoginService.service.loginEntranceForResult(getBaseActivityOf(MyLiveStudioActivity.this), 0x1002);
                    MethodTracer.o(114936);
                    return;
                }
                // The call list opens only in fun mode. It also needs either a pending applicant
                // tip or one of the two self roles checked below.
                if (mLiveMainPresenter != null && mLiveMainPresenter.isFunMode()) {
                    LiveCarouselRoomEventUtils.onCallListEntryClick(mLiveId);
                    if (hasWaitUserTip || MyselfPermissions.hasSelfRole6() || MyselfPermissions.hasSelfRole1()) {
                        LiveCobubEventUtils.onCallListEvent(getActivityContext(MyLiveStudioActivity.this), mLiveId, "join_now");
                        LiveUtils.startActivity(getActivityContext(MyLiveStudioActivity.this),
                                LiveFunCallListActivity.intentFor(getActivityContext(MyLiveStudioActivity.this),
                                        mLiveId, mLiveMainPresenter.getTeamWarInfo(), LiveFunCallListActivity.SOURCE_CALL_LIST));
                    }
                }
                MethodTracer.o(114936);
            }
            @Override
            public void liveMicClick() {
                MethodTracer.i(114937);

                int operationType;
                // While a werewolf game is playing, mic toggling is blocked. The check comes first
                // so that no call operation request is sent.
                if (LiveMinGameWerewolfHelper.isWerewolfGamePlaying()) {
                    // 狼人杀游戏过程中不让上下麦
                    ShowUtils.showToastRes(R.string.live_werewolf_game_operation_mic_tips);
                    MethodTracer.o(114937);
                    return;
                }

                // In entertainment or free-mic mode the views are reset directly, with no server
                // request. In other modes the server must grant the change first.
                if (LiveModeManager.INSTANCE.getLiveMode() == LiveModeType.Entertainment ||
                        LiveModeManager.INSTANCE.isFreeMicMode()) {
                    resetLiveViews(MyLiveStudioActivity.this);
                } else {
                    // 4 asks to close the mic because it is open now, and 5 asks to open it. The
                    // log text below maps 4 to "闭麦" and everything else to "开麦".
                    operationType = LiveEngineManager.INSTANCE.isMicOpen() ? 4 : 5;
                    MyLiveStudioActivity.getInputPresenter(MyLiveStudioActivity.this).requestCallOperation(operationType, new BaseCallback<Boolean>() {
                        public void handleResult(Boolean granted) {
                            MethodTracer.i(114931);
                            if (granted) {
                                resetLiveViews(MyLiveStudioActivity.this);
                            }
                            String actionName = operationType == 4 ? "闭麦" : "开麦";
                            PPCommonLogServiceProvider.getInstance().getLogService().liveLogger().i("live->申请" + actionName + (granted ? "成功!" : "失败!"));
                            MethodTracer.o(114931);
                        }

                        @Override
                        public void onResponse(Boolean data) {
                            MethodTracer.i(114932);
                            handleResult(data);
                            MethodTracer.o(114932);
                        }
                    });
                }
                MethodTracer.o(114937);
            }
            @Override
            public void onGetLiveUserInfor() {
                MethodTracer.i(114938);
                if (MyLiveStudioActivity.getInputPresenter(MyLiveStudioActivity.this) != null) {
                    MyLiveStudioActivity.getInputPresenter(MyLiveStudioActivity.this).requestLiveUserInfo();
                }
                MethodTracer.o(114938);
            }

            @Override
            public void onSend(@Nullable String str) {
                MethodTracer.i(114939);
                // In fun mode the keyboard is hidden as soon as a message is sent. In other modes
                // it is left as it is.
                if (FunModeManager.getInstance().isFunModeOn()) {
                    SoftKeyboardUtil.hideSoftKeyboard(MyLiveStudioActivity.this);
                }
                getBinding(MyLiveStudioActivity.this).liveCommentView.onSendComment(str, new BaseCallback<LiveComment>() {
                    public void handleComment(LiveComment data) {
                        MethodTracer.i(114933);
                        // The input is cleared and hidden only from the send callback, so the text
                        // stays if the comment never comes back.
                        getToolbarRenderView(MyLiveStudioActivity.this).setEditText("", true);
                        getToolbarRenderView(MyLiveStudioActivity.this).hideInput();
                        MethodTracer.o(114933);
                    }

                    @Override
                    public void onResponse(LiveComment data) {
                        MethodTracer.i(114934);
                        handleComment(data);
                        MethodTracer.o(114934);
                    }
                });
                // The same text is also forwarded to a running mini game, whether the comment call
                // succeeds or not.
                MiniGameFragment miniGameFragment = getMiniGameFragment(MyLiveStudioActivity.this);
                if (miniGameFragment != null) {
                    miniGameFragment.sendGameMessage(str);
                }
                MethodTracer.o(114939);
            }

            @Override
            public void onEmotionClick(LiveEmotion emotion) {
                MethodTracer.i(114940);
                if (emotion == null) {
                    MethodTracer.o(114940);
                    return;
                }
                // When canSendComment returns true, the emotion is dropped without being added.
                if (MyLiveStudioActivity.canSendComment(MyLiveStudioActivity.this)) {
                    MethodTracer.o(114940);
                    return;
                }
                MyLiveStudioActivity.getBinding(MyLiveStudioActivity.this).liveCommentView.addLocalEmotionComment(emotion, liveEmotionComment -> {
                    MethodTracer.i(114942);
                    // Only PP emotions are broadcast on the EventBus. The event carries the sender
                    // id so that seat views can show the emotion.
                    if (liveEmotionComment != null && liveEmotionComment.isPPEmotion()) {
                        EventBus.getDefault().post(new LiveEmotionEvent(liveEmotionComment.user.id, liveEmotionComment.emotionMsg));
                    }
                    MethodTracer.o(114942);
                });
                MethodTracer.o(114940);
            }

            @Override
            public boolean onKeyboardStateChange(boolean visible) {
                MethodTracer.i(114941);
                MyLiveStudioActivity.this.updateLiveRoomLayout(visible);
                MethodTracer.o(114941);
                // Returns false, so the keyboard change is not marked as handled and other
                // listeners still receive it.
                return false;
            }

        });
        // Syncs the toolbar mic icon with the engine's current state after setup.
        toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
        MethodTracer.o(115047);
    }

    /**
     * Restarts the 60000 ms (one minute) activity timer. Any pending task is removed first so that
     * only one DelayedActivityTask is ever queued. Nothing happens until activitiesManager exists.
     */
    private void scheduleActivityTimeout() {
        MethodTracer.i(115126);
        if (activitiesManager != null) {
            activitiesManager.setActivityVisible(true);
            activitiesManager.onPause();
            if (delayedRunnable != null) {
                ApplicationUtils.mainHandler.removeCallbacks(delayedRunnable);
            }
            delayedRunnable = new DelayedActivityTask(this);
            ApplicationUtils.mainHandler.postDelayed(delayedRunnable, 60000);
        }
        MethodTracer.o(115126);
    }

    static void requestJoinChannelFor(MyLiveStudioActivity activity) {
        activity.requestJoinChannel();
    }
    private void requestJoinChannel() {
        MethodTracer.i(115082);

        long liveId = LivePlayerHelper.getInstance().getLiveId();
        // A liveId of 0 means there is no live room, so there is no channel to join.
        if (liveId == 0) {
            MethodTracer.o(115082);
            return;
        }

        if (isAnchorExitPending) {
            MethodTracer.o(115082);
            return;
        }

        // If the record permission is missing, the code takes the permission request path with
        // request code 120 and sets the pending flag instead of joining.
        if (!PermissionUtil.checkPermission(this, 120, PermissionUtil.PermissionEnum.RECORD)) {
            PPCommonLogServiceProvider.getInstance().getLogService().liveLogger().i("live->MyLive do requestJoinChannelPermission");
            isAnchorExitPending = true;
            MethodTracer.o(115082);
            return;
        }
        // The completion callback is empty and returns null, which is allowed for a Kotlin Unit
        // function called from Java.
        joinChannelHelper.joinJockeyChannel(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MethodTracer.i(114951);
                MethodTracer.o(114951);
                return null;
            }
        });
        MethodTracer.o(115082);
    }

    private void stopWalrusEffect() {
        MethodTracer.i(115101);
        if (binding.walrusEffectView != null && binding.walrusEffectView.isRunning()) {
            binding.walrusEffectView.stopEffect();
        }
        MethodTracer.o(115101);
    }
    static void showVotePanelFor(MyLiveStudioActivity activity) {
        activity.showVotePanel();
    }
    private void initBubbleEffect() {
        MethodTracer.i(115006);

        PPLogUtil.logFormatted("%s", "initLiveBubbleEffectComponent");
        chatPlatformService = (IRoomChatPlatformService) RoomChatPlatformService.Companion.of(this);
        // Bubble effects are loaded only once per process, and the cache's loaded flag prevents a
        // second load.
        if (!LiveBubbleEffectCache.getInstance().isLoaded()) {
            loadCommentBubbleEffects();
        }
        MethodTracer.o(115006);
    }
    private void toggleMicMute() {
        MethodTracer.i(115061);

        LiveEngineManager.INSTANCE.toggleMic();
        // In the reported status, 0 means the mic is open after the toggle and 1 means it is
        // muted. Locale.CHINA keeps the number formatting fixed.
        UmsAgent.f(getContext(), "EVENT_LIVE_STATION_VIEW_MUTE",
                String.format(Locale.CHINA, "{\"status\":\"%d\"}", LiveEngineManager.INSTANCE.isMicOpen() ? 0 : 1));
        toolbarRenderView.setMyLiveMicStatus(LiveEngineManager.INSTANCE.isMicOpen());
        ShowUtils.showToast(this, getString(LiveEngineManager.INSTANCE.isMicOpen() ? R.string.mlive_open_mic_tip : R.string.mlive_close_mic_tip));
        MethodTracer.o(115061);
    }

    static void updateLiveUsersFor(MyLiveStudioActivity activity, List list) {
        activity.appendAtUsers(list);
    }


    private void initConfigViewModel() {
        MethodTracer.i(114993);
        configViewModel = new ViewModelProvider(this).get(LiveConfigViewModel.class);
        MethodTracer.o(114993);
    }
    private void updatePeakTimestamp(long timestamp, int type) {
        MethodTracer.i(115078);
        // Only type 1 events move the peak time forward, and only to a later value.
        // renderLiveStatus still runs for every type.
        if (type == 1 && timestamp > this.lastEventTime) {
            // Math.abs has no effect here, since timestamp is greater than lastEventTime, which
            // starts at 0.
            this.lastEventTime = Math.abs(timestamp);
        }
        renderLiveStatus(type);
        MethodTracer.o(115078);
    }


    static void updateActivityStateFor(MyLiveStudioActivity activity) {
        activity.expandTopPanel();
    }
    private void bindFloatLayout() {
        MethodTracer.i(114997);
        binding.liveFloatView.setLiveId(mLiveId);
        binding.liveFloatView.attachFloatLayout(findViewById(R.id.live_float_layout));
        MethodTracer.o(114997);
    }

    /**
     * Any running animation is cancelled first so that two animations never fight over the layout.
     * The top margin is 64dp in compact mode and 96dp otherwise.
     */
    private void applyLayoutMode(boolean hideChatLayout, boolean animate) {
        MethodTracer.i(115162);

        cancelValueAnimator();

        int topMargin;
        if (LiveModeManager.INSTANCE.isCompactMode()) {
            topMargin = ViewUtils.dpToPx(64.0f);
        } else {
            topMargin = ViewUtils.dpToPx(96.0f);
        }
        if (hideChatLayout) {
            // When chat is hidden, the cover is raised above the content (z=1) and the top layer
            // above the cover (z=2), so the top panel stays visible and can be tapped.
            binding.coverLayer.setTranslationZ(1);
            binding.coverLayer.setVisibility(View.VISIBLE);
            binding.topLayer.setTranslationZ(2);
            hideTopPanel(topMargin);
        } else {
            binding.coverLayer.setTranslationZ(0);
            binding.coverLayer.setVisibility(View.GONE);
            binding.topLayer.setTranslationZ(0);
            animateToolbarOffset(topMargin, animate);
        }
        MethodTracer.o(115162);
    }

    static void refreshOverlayFor(MyLiveStudioActivity activity) {
        activity.endCallState();
    }
}
