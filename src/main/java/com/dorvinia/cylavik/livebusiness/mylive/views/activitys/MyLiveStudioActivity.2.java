package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.fragment.LiveMiniGameFragment;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceTeamUpdateView;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.util.AnchorExitLiveDialogHelper;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.TeamWarEndDialog;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGamePanelChangeEvent;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.js.WidgetFunctionInterface;
import com.zentezo.zalnera.livebusiness.kotlin.live.manager.LivePlayerVoiceCallListenHelp;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.itnet.ITNetNewPushConfig;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.managers.StatusManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver,
        LiveChatListItem.OnUserIconListener, ScreenTopMessageView.OnScreenTopMessage, SetAppDisplayInfoFunction.JSFunctionLiveInterface,
        GetLiveRoomTypeInterface, LiveDataComponent.ILiveDataView, SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener,
        FansNotifyComponent.IView, WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter, ILiveRoomGameParentContainer {

    private AvatarWidgetPresenter avatarWidgetPresenter;
    private LiveConfigViewModel configViewModel;
    private LiveIToobarRenderView toolbarRenderView;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private boolean isPkRunning;
    private LiveEmotionsView emotionsView;
    private PopupWindow popupWindow;
    private LivePKButton pkButton;
    private LiveRoomGameContainerView roomGameContainerView;
    private View maskView;
    private IGuideViewer guideViewer;
    private IRoomChatPlatformService chatPlatformService;
    private String backgroundUrl;
    private CommonEffectInfo effectInfo;
    private FrameLayout floatContainer;
    private LivePalaceTeamUpdateView palaceTeamUpdateView;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private ActivityMyLiveBinding binding;
    private FrameLayout containerLayout;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;
    private FireWorkView fireWorkView;
    private RelativeLayout overlayLayout;
    private LiveActivitiesManager activitiesManager;
    private IRoomInfoPlatformService roomInfoPlatformService;
    public long mLiveId;
    public LiveIRoomInfoHeadView mMyLiveHeadView;
    private long lastEventTime;
    private int liveStatus;
    private boolean isEditing;
    private SafeDialog safeDialog2;
    private ValueAnimator valueAnimator;
    private LiveDataPresenter dataPresenter;
    private LiveWidgetPresenter widgetPresenter;
    private View votePanelView;
    private Handler handler = new Handler();
    private long lastClickTime = 0L;
    public boolean isCloseLive = false;
    private boolean isKeyboardOpen = false;
    private boolean isFullScreenChat = false;
    private boolean isRoomReady;
    private long currentPalaceGameId;

    /**
     * Both branches give a quarter of the screen width; the fast message branch also reserves 150
     * dp at the bottom, for example a 2000 px screen, a top of 200 px and 150 dp of 450 px at 3x
     * density give a height of 1350 px. The params are changed in place without setLayoutParams,
     * so they apply on the next layout pass.
     */
    private void resizeLiveLayout(boolean isShowFastMessage) {
        if (isShowFastMessage) {
            ViewGroup.LayoutParams layoutParams = binding.liveLayout.getLayoutParams();
            layoutParams.width = ViewUtils.getScreenWidth(this) / 4;
            layoutParams.height = ViewUtils.getScreenHeight(this) - binding.liveLayout.getTop() - ViewUtils.dipToPx(this, 150f);
        } else {
            ViewGroup.LayoutParams liveLayoutParams = binding.liveLayout.getLayoutParams();
            liveLayoutParams.width = ViewUtils.getScreenWidth(this) / 4;
            liveLayoutParams.height = ViewUtils.getScreenHeight(this) - binding.liveLayout.getTop();
        }
    }

    /**
     * 取消订阅直播Topic
     */
    private void unsubscribeLiveTopics() {
        // Observers and the layout listener are removed first so no notification arrives while the
        // push topics are being dropped.
        NotificationCenter.getInstance().removeObserver(this);
        removeGlobalLayoutListener();

        LivePlayerVoiceCallListenHelp.Companion.getLazyInstance().unregisterListener();

        ITNetNewPushConfig pushConfig = ITNetNewPushConfig.INSTANCE;
        // The general topic and the room topic are both dropped; the room topic name uses mLiveId,
        // so this must run before mLiveId changes.
        pushConfig.unsubscribeTopic("LIVE_ROMA_TOPIC");
        pushConfig.unsubscribeTopic("LIVE_ROMA_TOPIC_" + mLiveId);

        long currentUserId = LoginUserInfoUtil.getUserId();
        // A user id of 0 means no per-user topic was built, so only a non-zero id is unsubscribed.
        if (currentUserId != 0L) {
            pushConfig.unsubscribeTopic("USER_LIVE_ROMA_TOPIC_" + currentUserId);
        }
    }

    /**
     * 被禁言或无网络时提示并返回true
     */
    private boolean isCommentBlocked() {
        // The ban check runs before the network check, so a banned user sees the ban message even
        // when offline.
        if (!StatusManager.getInstance().getPermissionChecker().canSpeak(LivePlayerHelper.getInstance().getLiveId())) {
            ShowUtils.showToast(this, getString(com.dorvinia.cylavik.livebusiness.R.string.live_permission_u_r_banned_talk_now));
            return true;
        }
        if (!ConnectivityUtils.isNetworkAvailable(ApplicationContext.getAppContext())) {
            ShowUtils.showShortToast(this, getString(com.dorvinia.cylavik.livebusiness.R.string.check_network));
            return true;
        }
        return false;
    }

    private void removeGlobalLayoutListener() {
        /**
         * 防止View泄漏
         */
        if (globalLayoutListener != null && containerLayout != null) {
            containerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
    }

    private void releaseActivitiesManager() {
        if (activitiesManager != null) {
            activitiesManager.release();
            activitiesManager = null;
        }
    }

    private void removeVotePanelFragment() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_vote_panel_fragment_container);
        if (fragment != null) {
            // commitAllowingStateLoss lets the removal happen even after the state has been saved.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            if (votePanelView != null) votePanelView.setVisibility(View.GONE);
        }
    }

    private void requestAnchorExitLive() {
        AnchorExitLiveDialogHelper.showExitLoading(this);

        // The loading indicator is already shown, so without the room info service it stays on and
        // no exit request is made.
        if (roomInfoPlatformService == null) return;
        roomInfoPlatformService.requestAnchorExitLiveRoom(mLiveId, result -> {
            // Once the exit result is handled, danmu, chat, data presenter, keyboard and the
            // status timer are released in this callback.
            AnchorExitLiveDialogHelper.handleExitResult(MyLiveStudioActivity.this, result, () -> {
                if (danmuPresenter != null) danmuPresenter.release();
                LiveChatContainerView chatContainerView = binding.chatContainerView;
                if (chatContainerView != null) chatContainerView.release();
                // dataPresenter is called without a null check, so it must be set before an exit
                // can be requested.
                dataPresenter.onDestroy();
                SoftKeyboardUtil.hideSoftKeyboard(MyLiveStudioActivity.this);
                if (handler != null) handler.removeCallbacks(timerRunnable);
                return null;
            });
            return null;
        });
    }

    private void updateRoomGameLayout() {
        /**
         * 刷新背景
         */
        resetLiveRoomBg();

        // The cast requires the game container's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getRoomGameContainer().getLayoutParams();

        // Palace and mini game modes sit flush at the top with the rank header hidden; seat game
        // mode keeps a 4 dp gap; full-screen chat only hides the header and leaves the margin as
        // it was.
        if (FunModeManager.getInstance().isPalaceGameMode() || isMiniGameModeActive()) {
            layoutParams.topMargin = 0;
            headRankView.setVisible(false);
        } else if (FunModeManager.getInstance().isSeatGameMode()) {
            layoutParams.topMargin = ViewUtils.dpToPx(4f);
            headRankView.setVisible(false);
        } else if (isFullScreenChat) {
            headRankView.setVisible(false);
        } else {
            headRankView.setVisible(true);
        }
        // Layout params are set back so the margin change takes effect.
        getRoomGameContainer().setLayoutParams(layoutParams);
    }

    private void prepareCloseLive() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (handler != null) handler.removeCallbacks(timerRunnable);
        AnchorExitLiveDialogHelper.requestCloseLive(() -> {
            isCloseLive = true;
            return null;
        });
    }

    /**
     * Returns the status unchanged so callers can chain it after rendering the header text and
     * rescheduling the refresh.
     */
    private int renderLiveStatus(int status) {
        PPLogUtil.logFormatted("MyLiveStudioActivity renderLiveStatus=%s", status);
        if (mMyLiveHeadView != null) mMyLiveHeadView.renderLiveStatusText(status);
        scheduleStatusRefresh(status);
        return status;
    }

    private SafeDialog showTeamWarEndDialog(List<TeamWarResultUserInfo> resultUserInfoList, int tipsType) {
        // Only one team war end dialog is kept: any earlier one is dismissed before it is
        // replaced.
        if (safeDialog2 != null) {
            safeDialog2.dismiss();
        }
        TeamWarEndDialog endDialog = new TeamWarEndDialog(this);
        endDialog.setData(resultUserInfoList, tipsType);
        safeDialog2 = new SafeDialog(this, endDialog);
        return safeDialog2;
    }

    // -2、-1 时停止刷新，1 时重新开始刷新
    private void scheduleStatusRefresh(int status) {
        // Statuses -2 and -1 stop the periodic refresh; status 1 removes any pending callback
        // before posting, so repeated calls never queue two timers; any other status leaves the
        // timer as it is.
        if (status == -2 || status == -1) {
            handler.removeCallbacks(timerRunnable);
        } else if (status == 1) {
            handler.removeCallbacks(timerRunnable);
            handler.post(timerRunnable);
        }
    }

    private BaseActivity getSelfActivity() {
        return this;
    }

    private void initPalaceGameView() {
        if (!FunModeManager.getInstance().isPalaceGameMode()) return;
        // The float container is built only once, and only after the game container reports a
        // positive palace height; with a height of 0 nothing is added and a later call can try
        // again.
        if (palaceTeamUpdateView == null && getRoomGameContainer().getPalaceGameHeight() > 0) {
            floatContainer.setVisibility(View.VISIBLE);
            // Old children are cleared so the new team update view is the only child filling the
            // container.
            if (floatContainer.getChildCount() > 0) floatContainer.removeAllViews();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatContainer.getLayoutParams();
            layoutParams.height = getRoomGameContainer().getPalaceGameHeight();
            floatContainer.setLayoutParams(layoutParams);
            // -1 is MATCH_PARENT for both width and height.
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -1);
            palaceTeamUpdateView = new LivePalaceTeamUpdateView(getContext());
            floatContainer.addView(palaceTeamUpdateView, frameParams);
        }
    }

    private BaseActivity getCurrentActivity() {
        return this;
    }

    private void initAvatarWidget(long liveId) {
        if (avatarWidgetPresenter == null) {
            // 1001 is passed both as the constructor argument and as the scene.
            avatarWidgetPresenter = new AvatarWidgetPresenter(1001);
        }
        // The presenter's live id is set to the live owner id, not the liveId parameter; the
        // parameter is the only user id requested.
        avatarWidgetPresenter.setLiveId(LivePlayerHelper.getInstance().getLiveOwnerId());
        avatarWidgetPresenter.setScene(1001);
        List<Long> requestIds = new ArrayList<>();
        requestIds.add(liveId);
        avatarWidgetPresenter.setUserIds(requestIds);
        avatarWidgetPresenter.requestAvatarWidgets(requestIds);
    }

    private LiveEffectPlayFragment getEffectPlayFragment() {
        return (LiveEffectPlayFragment) getSupportFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_effect_play);
    }

    /**
     * 刷新直播配置信息
     */
    private void refreshLiveConfig() {
        if (configViewModel != null) {
            configViewModel.requestLiveConfig(mLiveId);
        }
    }

    // 首次使用时才加载烟花视图
    private FireWorkView getFireWorkView() {
        if (fireWorkView != null) {
            return fireWorkView;
        }
        ((ViewStub) containerLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_fire_work)).inflate();
        fireWorkView = (FireWorkView) containerLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_fire_work);
        return fireWorkView;
    }

    private void resetLiveRoomBg() {
        if (FunModeManager.getInstance().isPalaceGameMode()) {
            // Palace mode takes its background from the game service, mini game mode from the
            // fragment; the dynamic effect is used only on API levels above 26 with the setting
            // on.
            loadBackgroundImage(((RoomGamePlatformServiceDelegate) RoomGamePlatformService.Companion.getService((FragmentActivity) getContext()))
                    .getGameRoomBg());
        } else if (isMiniGameModeActive()) {
            String gameBg = getMiniGameFragment().getGameBackground();
            loadBackgroundImage(gameBg);
            LiveRoomLogServiceProvider.getInstance().d("resetBgLiveRoom gameBg=" + gameBg);
        } else if (Build.VERSION.SDK_INT > 26 && SettingMmkvUtils.isDynamicBgEnabled()) {
            // An effect type of 1, or an empty effect url, falls back to the static background.
            if (effectInfo != null && effectInfo.getType() != 1 && !TextUtils.isEmpty(effectInfo.getUrl())) {
                setupEffectErrorHandler();
                LiveRoomLogServiceProvider.getInstance().d("resetBgLiveRoom PagDynamic");
            } else {
                loadBackgroundImage(backgroundUrl);
            }
        } else {
            loadBackgroundImage(backgroundUrl);
        }
    }

    private void loadCommentBubbleEffects() {
        if (chatPlatformService != null) {
            chatPlatformService.getLiveCommentBubbleEffectList(() -> {
                LiveChatContainerView chatContainerView = binding.chatContainerView;
                if (chatContainerView != null) chatContainerView.refreshLiveCommentBubble();
                return null;
            });
        }
    }

    private void refreshActivities() {
        if (activitiesManager != null) {
            activitiesManager.refresh();
        }
    }

    private LiveMiniGameFragment getMiniGameFragment() {
        return (LiveMiniGameFragment) getSupportFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_mini_game);
    }

    private void stopValueAnimator() {
        // Cleanup runs only while the animator is running; a finished but non-null animator keeps
        // its listeners and reference.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            // end() jumps to the final value before cancel(), so update listeners see the end
            // state before they are removed.
            valueAnimator.end();
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator = null;
        }
    }

    private LivePkPanelFragment getPkPanelFragment() {
        return (LivePkPanelFragment) getSupportFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_pk_panel);
    }

    /**
     * The same comment is passed to refresh and then update, in that order.
     */
    private void updateLiveComment(LiveComment comment) {
        binding.chatContainerView.refreshComment(comment);
        binding.chatContainerView.updateComment(comment);
    }

    // 首次使用时才加载游戏容器
    private LiveRoomGameContainerView getRoomGameContainer() {
        if (roomGameContainerView == null) {
            ((ViewStub) containerLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_vb_room_game)).inflate();
            roomGameContainerView = (LiveRoomGameContainerView) containerLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.roomGameContainer);
        }
        return roomGameContainerView;
    }

    /**
     * Only palace intrigue data is handled; any other game data type returns without effect.
     */
    private void handlePalaceIntrigueData(ILiveRoomGameData roomGameData) {
        if (!(roomGameData instanceof LivePalaceIntrigueInfo)) return;
        LivePalaceIntrigueInfo info = (LivePalaceIntrigueInfo) roomGameData;
        // Data without a game id is ignored entirely, so currentPalaceGameId keeps its last value
        // and no panel event is posted.
        if (info.getGameId() == null) return;

        // The game id is already known to be non-null here, so the branch turns only on whether it
        // matches the current game; a status of 2 for the current game closes the panel and
        // dismisses the guide, while any other status for the same game does nothing.
        if (info.getGameId() != null && currentPalaceGameId == info.getGameId().longValue()) {
            if (info.getGameStatus() == 2) {
                EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(false));
                if (guideViewer != null) guideViewer.dismiss();
            }
        } else if (info.getGameId() != null) {
            currentPalaceGameId = info.getGameId();
            EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(true));
        }
    }

}
