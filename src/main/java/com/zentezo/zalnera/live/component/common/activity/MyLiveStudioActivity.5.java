package com.zentezo.zalnera.live.component.common.activity;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.util.AnchorExitLiveDialogHelper;
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiState;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.common.manager.LiveActivitiesManager;
import com.zentezo.zalnera.live.service.common.manager.StatusManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveDataViewModel;
import com.zentezo.zalnera.live.service.common.utils.FunModeTypeCenter;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo;
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGamePanelChangeEvent;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.bean.CloseLiveResult;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene.IAnchorExitLiveRoomSceneContract;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.datestore.LiveRoomSeatDataStoreServiceProvider;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel;
import com.zalnera.dolphin.mvvm.flow.PPDolphinRoundUiEvent;
import com.zalnera.itnet.ITNetNewPushConfig;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements
        NotificationObserver,
        ScreenTopMessageView.OnScreenTopMessage,
        SetAppDisplayInfoFunction.JSFunctionLiveInterface,
        GetLiveRoomTypeInterface,
        SoundFunctionInterface,
        BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView,
        WidgetFunctionInterface,
        ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveMiniGameParentContainer, LiveIChatListCallback {

    public static long currentLiveId;
    private View dialogHolderView;
    private LiveConfigViewModel configViewModel;
    private LiveIToobarRenderView toolbarRenderView;
    private AvatarWidgetPresenter avatarWidgetPresenter;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private boolean isGuideVisible;
    private IGuideViewer guideViewer;
    private String liveBgUrl;
    private CommonEffectInfo effectInfo;
    private IRoomInfoPlatformService roomInfoPlatformService;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private LiveCastScreenViewModel castScreenViewModel;
    private ActivityMyLiveBinding binding;
    private boolean isCalling;
    private FrameLayout contentContainer;
    private View attachedView;
    private ActivityWeakRunnable delayedRunnable;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveDanmuPresenter danmuPresenter;
    private RelativeLayout relativeContainer;
    private LiveActivitiesManager activitiesManager;
    public long mLiveId;
    private long enterTime;
    private TelephonyManager telephonyManager;
    private ValueAnimator layoutAnimator;
    private ValueAnimator guideAnimator;
    private FunModeViewModel funModeViewModel;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveDataViewModel liveDataViewModel;
    private Handler handler = new Handler();
    private long currentTime = 0L;
    public boolean isCloseLive = false;
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private int currentTabIndex = 0;
    private boolean needRefresh = true;
    private boolean isChatExpanded = false;
    private final Runnable chatTask;
    private boolean guideChecked;
    private long currentPalaceGameId;

    private void refreshAvatarWidget(long userId) {
        MethodTracer.i(16996);
        if (avatarWidgetPresenter == null) {
            // The presenter is created lazily with module 1001 and reused; the live id is read
            // again on each call so it follows the current room.
            avatarWidgetPresenter = new AvatarWidgetPresenter(1001);
        }
        avatarWidgetPresenter.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        avatarWidgetPresenter.setModule(1001);
        // The same single-user list is both stored as pending and passed to the refresh.
        List<Long> pendingUserIds = new ArrayList<>();
        pendingUserIds.add(userId);
        avatarWidgetPresenter.setPendingUserIds(pendingUserIds);
        avatarWidgetPresenter.refreshUsers(pendingUserIds);
        MethodTracer.o(16996);
    }

    static LiveIToobarRenderView accessToolbarRenderView(MyLiveStudioActivity activity) {
        return activity.toolbarRenderView;
    }

    private void addFunModeTypeObserver() {
        MethodTracer.i(17033);
        FunModeTypeCenter.Companion.get().addObserver(toolbarRenderView.getFunModeTypeObserver());
        MethodTracer.o(17033);
    }

    private void onScreenCastingStatusChanged(Integer screenCasting) {
        MethodTracer.i(17071);
        if (castScreenViewModel != null) {
            // A status equal to the one already stored is ignored, so polling is not restarted and
            // the fragment is not removed twice.
            if (screenCasting == castScreenViewModel.getScreenCastingStatus()) {
                MethodTracer.o(17071);
                return;
            }
            castScreenViewModel.setScreenCastingStatus(screenCasting);
            // Polling for the current live id starts when casting begins; when casting stops, the
            // cast screen fragment is removed.
            if (castScreenViewModel.isScreenCasting()) {
                castScreenViewModel.startPolling(mLiveId);
            } else {
                removeCastScreenFragment();
            }
        }
        MethodTracer.o(17071);
    }

    /**
     * 请求当前直播间配置信息
     */
    private void requestLiveConfig() {
        MethodTracer.i(16900);
        if (configViewModel != null) {
            configViewModel.requestLiveConfig(mLiveId);
        }
        MethodTracer.o(16900);
    }

    static LiveInputComponent.IPresenter accessInputPresenter(MyLiveStudioActivity activity) {
        return activity.inputPresenter;
    }

    /**
     * 添加全局布局监听器，根据输入框位置的变化判断软键盘弹出或收起
     */
    private void addGlobalLayoutListener() {
        MethodTracer.i(16936);
        // The listener is created and registered only once, so repeated calls do not stack several
        // listeners on the same view tree observer.
        if (globalLayoutListener == null) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                // The position array belongs to the listener instance and keeps the previous
                // reading between layout passes.
                private int[] location = {-1, -1};

                @Override
                public void onGlobalLayout() {
                    MethodTracer.i(16819);
                    // The first pass only records the edit container position: location starts at
                    // -1, so prevY is not positive and no comparison is made until a real position
                    // has been stored.
                    int prevY = location[1];
                    MyLiveStudioActivity.accessToolbarRenderView(MyLiveStudioActivity.this).getEditContainerLocation(location);
                    if (prevY > 0) {
                        int changeY = location[1] - prevY;
                        // A vertical move of at least a quarter of the screen width is treated as
                        // the soft keyboard opening or closing; smaller shifts from ordinary
                        // relayouts are ignored.
                        if (Math.abs(changeY) >= MyLiveStudioActivity.getScreenQuarterWidth()) {
                            // Keyboard movement is only acted on once getGuideShown reports true
                            // for this activity; otherwise the layout pass ends here.
                            if (!MyLiveStudioActivity.getGuideShown(MyLiveStudioActivity.this)) {
                                MethodTracer.o(16819);
                                return;
                            }
                            // A negative change means the edit container moved up the screen,
                            // which is read as the keyboard appearing; a positive change means it
                            // dropped back down.
                            if (changeY < 0) {
                                MyLiveStudioActivity.onEditContainerMovedUp(MyLiveStudioActivity.this);
                            } else {
                                MyLiveStudioActivity.onEditContainerMovedDown(MyLiveStudioActivity.this);
                            }
                        }
                    }
                    MethodTracer.o(16819);
                }
            };
            contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        MethodTracer.o(16936);
    }

    private void onGameDataChanged(ILiveRoomGameData gameData) {
        MethodTracer.i(17070);

        // When the chat is expanded, its layout is refreshed before the rank, mini game and PK
        // views change for the new game data.
        if (isChatExpanded) {
            updateChatLayout(true, false);
        }
        updateRankViewVisibility();
        updateMiniGameVisibility(gameData);
        // Palace intrigue handling runs only for non-null data while fun mode is in the six to
        // eight range.
        if (gameData != null && FunModeManager.getInstance().isModeSixToEight()) {
            handlePalaceIntrigueGame(gameData);
        }
        onPkBtnShow(LivePKHelper.INSTANCE.isRoundActive());

        MethodTracer.o(17070);
    }

    private void resetLiveRoomBg() {
        MethodTracer.i(16974);
        // Mode seven takes its background from the game platform service and skips both the mini
        // game and dynamic background checks.
        if (FunModeManager.getInstance().isModeSeven()) {
            loadLiveBackground(((RoomGamePlatformServiceDelegate) RoomGamePlatformService.Companion
                    .getActivityContract((FragmentActivity) getContext()))
                    .getGameRoomBg());

        } else {
            if (isInFunModeRoom() && funModeViewModel != null) {
                ILiveRoomGameData gameData = (ILiveRoomGameData) funModeViewModel.getGameDataLiveData().getValue();
                // Only mini game data carries a configured background; other game data in a fun
                // mode room leaves the current background unchanged.
                if (gameData instanceof LiveMiniGameInfo) {
                    String gameBg = ((LiveMiniGameInfo) gameData).getConfigBg();
                    loadLiveBackground(gameBg);
                    LiveRoomLogServiceProvider.Companion.getMiniGame2()
                            .d("resetBgLiveRoom gameBg=" + gameBg);
                }
            } else {
                // The dynamic background is used only above API 26, when the setting is on, the
                // effect is not type 1 and it has a non-empty URL; in every other case the static
                // background URL is loaded.
                if (Build.VERSION.SDK_INT > 26 && SettingMmkvUtils.isDynamicBgEnabled() && effectInfo != null && effectInfo.getType() != 1 && !TextUtils.isNullOrEmpty(effectInfo.getUrl())) {
                    //开启了动态定制化直播间背景
                    initEffectWalrusView();
                    LiveRoomLogServiceProvider.Companion.getMiniGame2()
                            .d("resetBgLiveRoom PagDynamic");
                } else {
                    loadLiveBackground(liveBgUrl);
                }
            }

        }
        MethodTracer.o(16974);
    }

    static RelativeLayout accessRelativeContainer(MyLiveStudioActivity activity) {
        return activity.relativeContainer;
    }

    /**
     * 订阅通知及直播间推送 topic
     */
    private void subscribeNotifications() {
        MethodTracer.i(16908);
        NotificationCenter.getInstance().addObserver("live_state", this);
        NotificationCenter.getInstance().addObserver("update_my_live_state", this);
        NotificationCenter.getInstance().addObserver("updateMessageState", this);
        addGlobalLayoutListener();
        ITNetNewPushConfig pushConfig = ITNetNewPushConfig.INSTANCE;
        pushConfig.subscribeTopic2("LIVE_ROMA_TOPIC");
        // Besides the general topic, the activity subscribes to a topic scoped to this room's live
        // id.
        pushConfig.subscribeTopic2("LIVE_ROMA_TOPIC_" + mLiveId);
        long userId = LoginUserInfoUtil.getUserId();

        // A user id of 0 means no logged-in user, so no per-user topic is subscribed to.
        if (userId != 0L) {
            pushConfig.subscribeTopic2("USER_LIVE_ROMA_TOPIC_" + userId);
        }
        MethodTracer.o(16908);
    }

    private void onGuideFlagChanged(Boolean guideVisible) {
        MethodTracer.i(17069);
        // The hide game guide is hidden when the guide flag becomes true.
        if (guideVisible) {
            setHideGameGuideVisible(false);
        }
        MethodTracer.o(17069);
    }

    private void pauseActivitiesManager() {
        MethodTracer.i(17007);
        if (activitiesManager != null) {
            activitiesManager.pause();
        }
        MethodTracer.o(17007);
    }

    static LiveDanmuPresenter accessDanmuPresenter(MyLiveStudioActivity activity) {
        return activity.danmuPresenter;
    }

    private void observeDolphinRoundUiEvent(PPDolphinRoundPKViewModel viewModel) {
        MethodTracer.i(17058);
        MyLiveStudioActivity activity = this;
        viewModel.collectUIEvent(this, event -> activity.handlePkUiEvent(event));
        MethodTracer.o(17058);
    }

    private void onHideGameStateChanged(FunModeViewModel viewModel, UiState.HideGameState hideGameState) {
        MethodTracer.i(17068);
        viewModel.checkHideGameGuide();
        if (!hideGameState.getShow()) {
            setHideGameGuideVisible(false);
        }
        MethodTracer.o(17068);
    }

    private void cancelLayoutAnimator() {
        MethodTracer.i(17053);
        // The animator is ended before it is cancelled, which moves it to its final value so the
        // layout is not left partway through. Nothing is done unless it is still running.
        if (layoutAnimator != null && layoutAnimator.isRunning()) {
            layoutAnimator.end();
            layoutAnimator.cancel();
            layoutAnimator.removeAllUpdateListeners();
            layoutAnimator = null;
        }
        MethodTracer.o(17053);
    }

    static LiveDataViewModel accessLiveDataViewModel(MyLiveStudioActivity activity) {
        return activity.liveDataViewModel;
    }

    private void cancelGuideAnimator() {
        MethodTracer.i(16918);
        // Unlike the layout animator, the guide animator is only cancelled, so it stops at its
        // current value. A finished animator is kept and not cleared.
        if (guideAnimator != null && guideAnimator.isRunning()) {
            guideAnimator.cancel();
            guideAnimator.removeAllUpdateListeners();
            guideAnimator = null;
        }
        MethodTracer.o(16918);
    }

    private Unit handleUiEvent(UiEvent uiEvent) {
        MethodTracer.i(17067);
        if (uiEvent instanceof UiEvent.UpdateHideGameTips) {
            setHideGameGuideVisible(((UiEvent.UpdateHideGameTips) uiEvent).getShow());
        }
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(17067);
        return unit;
    }

    private void addLiveComment(LiveComment liveComment) {
        MethodTracer.i(16955);
        binding.liveStudioMainChatContainer.sendComment(liveComment);
        binding.liveStudioMainChatContainer.updateComment(liveComment);
        MethodTracer.o(16955);
    }

    private Context getContext() {
        return this;
    }

    static long accessEnterTime(MyLiveStudioActivity activity) {
        return activity.enterTime;
    }

    /**
     * 调整视频视图大小
     *
     * @param keyboardVisible 软键盘是否可见
     */
    private void adjustVideoViewSize(boolean keyboardVisible) {
        MethodTracer.i(16883);
        ViewGroup.LayoutParams params;

        if (keyboardVisible) {
            // 软键盘弹出时调整大小
            params = binding.liveH5Container.getLayoutParams();
            // Under the keyboard the H5 container keeps a quarter of the screen width, and its
            // height loses a further 150dp; for example, on a 2000px screen with top 400px and
            // 150dp equal to 450px, the height becomes 1150px.
            params.width = ViewUtils.getScreenWidth(this) / 4;
            params.height = ViewUtils.getScreenHeight(this) - binding.liveH5Container.getTop() - ViewUtils.dpToPx(this, 150.0F);

        } else {
            // 软键盘收起时调整大小
            params = binding.liveH5Container.getLayoutParams();
            params.width = ViewUtils.getScreenWidth(this)/4;
            params.height = ViewUtils.getScreenHeight(this) - binding.liveH5Container.getTop();
        }
        MethodTracer.o(16883);
    }

    private Unit handlePkUiEvent(PPDolphinRoundUiEvent it) {
        MethodTracer.i(17066);
        handleDolphinRoundEvent(it);
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(17066);
        return unit;
    }

    private void handlePalaceIntrigueGame(ILiveRoomGameData gameInfo) {
        MethodTracer.i(17044);
        if (!(gameInfo instanceof LivePalaceIntrigueInfo)) {
            MethodTracer.o(17044);
            return;
        }
        LivePalaceIntrigueInfo livePalaceIntrigueInfo = (LivePalaceIntrigueInfo) gameInfo;
        // Data without a game id is ignored, so currentPalaceGameId keeps its earlier value.
        if (livePalaceIntrigueInfo.getGameId() == null) {
            MethodTracer.o(17044);
            return;
        }
        // The same game id arriving again is only an update; a status of 2 closes the palace game
        // panel and dismisses any open guide. A different id is treated as a new game and opens
        // the panel.
        if (livePalaceIntrigueInfo.getGameId() != null && currentPalaceGameId == livePalaceIntrigueInfo.getGameId()) {
            if (livePalaceIntrigueInfo.getGameStatus() == 2) {
                EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(false));
                if (guideViewer != null) {
                    guideViewer.dismiss();
                }
            }
        } else {
            if (livePalaceIntrigueInfo.getGameId() != null) {
                currentPalaceGameId = livePalaceIntrigueInfo.getGameId();
                EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(true));
            }
        }
        MethodTracer.o(17044);
    }

    static Runnable accessDelayedTask(MyLiveStudioActivity activity) {
        return activity.delayedTask;
    }

    /**
     * 检查当前是否不能发言：被禁言或网络不可用时提示并返回 true
     */
    private boolean isSendMessageForbidden() {
        MethodTracer.i(16941);
        // The ban check is made before the network check, so a banned user sees the ban message
        // even when offline. A true result means the caller should not send.
        if (!StatusManager.getInstance().getSpeakStatus().canSpeak(LivePlayerHelper.getInstance().getRoomId())) {
            ShowUtils.showToast(this, getString(com.dorvinia.cylavik.livebusiness.R.string.live_permission_u_r_banned_talk_now));
            MethodTracer.o(16941);
            return true;
        }
        if (!ConnectivityUtils.isConnect(ApplicationContext.getAppContext())) {
            ShowUtils.showShortToast(this, getString(com.dorvinia.cylavik.livebusiness.R.string.check_network));
            MethodTracer.o(16941);
            return true;
        }
        MethodTracer.o(16941);
        return false;
    }

    private Unit releaseLiveResources() {
        MethodTracer.i(17081);
        if (danmuPresenter != null) {
            danmuPresenter.release();
        }
        LiveChatContainerView chatContainerView = binding.liveStudioMainChatContainer;
        if (chatContainerView != null) {
            chatContainerView.release();
        }
        if (liveDataViewModel != null) {
            liveDataViewModel.stopAll();
        }
        // Releasing also hides the keyboard and removes the delayed task from the handler so it
        // does not run afterwards.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }
        MethodTracer.o(17081);
        return null;
    }

    private void postChatTask() {
        MethodTracer.i(17051);
        // Any pending run of the chat task is removed before posting again, so repeated calls
        // cause one run, not several.
        binding.liveStudioMainChatContainer.removeCallbacks(chatTask);
        binding.liveStudioMainChatContainer.post(chatTask);
        MethodTracer.o(17051);
    }

    public static Intent intentFor(Context context, long currentLiveId, boolean showShareView, boolean isSaveRecord) {
        MethodTracer.i(16858);
        IntentBuilder builder = new IntentBuilder(context, MyLiveStudioActivity.class);
        // Extras are added only for a positive live id; with zero or a negative id the intent
        // carries no extras, and the static currentLiveId keeps its earlier value.
        if (currentLiveId > 0L) {
            MyLiveStudioActivity.currentLiveId = currentLiveId;
            builder.withExtra("key_live_id", currentLiveId);
            builder.withExtra("key_shown_share_view", showShareView);
            builder.withExtra("key_is_save_record", isSaveRecord);
        }
        Intent intent = builder.build();
        MethodTracer.o(16858);
        return intent;
    }

    static LiveIRoomInfoHeadRankView accessHeadRankView(MyLiveStudioActivity activity) {
        return activity.headRankView;
    }

    private void releaseActivitiesManager() {
        MethodTracer.i(17056);
        if (activitiesManager != null) {
            activitiesManager.release();
            activitiesManager = null;
        }
        MethodTracer.o(17056);
    }

    private Unit onCloseLiveResult(CloseLiveResult closeLiveResult) {
        MethodTracer.i(17080);
        MyLiveStudioActivity activity = this;
        // Live resources are released in the callback passed to the helper, not directly when the
        // close result arrives.
        AnchorExitLiveDialogHelper.notifyCloseLiveHandler2(
                this, closeLiveResult, () -> activity.releaseLiveResources()
        );
        MethodTracer.o(17080);
        return null;
    }

    /**
     * 调整布局大小以适应软键盘显示
     *
     * @param keyboardVisible 软键盘是否可见
     */
    private void adjustLayoutSize(boolean keyboardVisible) {
        MethodTracer.i(16882);
        adjustVideoViewSize(keyboardVisible);
        MethodTracer.o(16882);
    }

    static long accessCurrentTime(MyLiveStudioActivity activity) {
        return activity.currentTime;
    }

    private void requestAnchorExitLive() {
        MethodTracer.i(16915);
        AnchorExitLiveDialogHelper.showLoading(this);
        // The loading indicator is shown before the service check; if the service is null, the
        // method returns with no request sent.
        IAnchorExitLiveRoomSceneContract contract = roomInfoPlatformService;
        if (contract == null) {
            MethodTracer.o(16915);
            return;
        }
        MyLiveStudioActivity activity = this;
        contract.requestAnchorExitLiveRoom(mLiveId, result -> activity.onCloseLiveResult(result));
        MethodTracer.o(16915);
    }

    private Unit onLiveClosed() {
        // Marks the live as closed; the method returns null instead of Unit.INSTANCE.
        isCloseLive = true;
        return null;
    }

    private void setHideGameGuideVisible(boolean visible) {
        MethodTracer.i(17064);
        // The guide view stub is inflated on first show only; showing it also records through the
        // view model that the hide game guide was seen.
        if (visible) {
            if (dialogHolderView == null) {
                dialogHolderView = binding.viewStubHideGameGuide.inflate();
            }
            if (funModeViewModel != null) {
                funModeViewModel.saveHideGameGuided();
            }
        }
        // Hiding before the guide has ever been inflated does nothing.
        if (dialogHolderView != null) {
            if (visible) {
                ViewGroup.LayoutParams params = dialogHolderView.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    // An icon state other than 2 gives the guide a 16dp end margin; state 2 gives
                    // it no margin.
                    if (LiveRoomSeatDataStoreServiceProvider.getInstance()
                            .getHideGameIconState() != 2) {
                        ((ViewGroup.MarginLayoutParams) params).setMarginEnd(
                                ViewUtils.dpToPx(16.0F)
                        );
                    } else {
                        ((ViewGroup.MarginLayoutParams) params).setMarginEnd(
                                ViewUtils.dpToPx(0.0F)
                        );
                    }
                    dialogHolderView.setLayoutParams(params);
                }
                dialogHolderView.setVisibility(View.VISIBLE);
            } else {
                dialogHolderView.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(17064);
    }
}
