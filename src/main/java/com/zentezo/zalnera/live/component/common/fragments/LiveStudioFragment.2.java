package com.zentezo.zalnera.live.component.common.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.common.widget.LiveViewPager;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.event.LiveFollowGuideMessageEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveRoomBulletinDialog;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.GuestGuideContainerView;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.LiveFragmentListener;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.manager.LiveDataManager;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveWidgetPresenter;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveRoomWidgetComponent;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.RoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomMember.mvp.presenter.LiveInputPresenter;
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.utils.PPPermissionHelper;
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.utils.PhoneThemis;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver,
        LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveMiniGameParentContainer,
        LiveIChatListCallback {
    public long liveId;
    public long sessionId = 0L;
    private final String logTag = "LiveStudioFragment " + this;

    private View.OnClickListener clickListener;
    private LiveFragmentListener fragmentListener;
    public boolean isInRoom = false;
    private boolean isPanelVisible;
    private boolean deferredEnter;
    private boolean checkedOnce;
    private long lastEventTime;
    private boolean isLandscape;
    private boolean emojiPanelShown = false;
    private boolean permissionChecked;
    private boolean funModeGuideEnabled;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Lock lock = new ReentrantLock();

    private String roomName;
    private LiveIToobarRenderView toolbarView;
    private LiveIRoomInfoHeadView headView;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveChatContainerView chatContainerView;
    private LiveMainCommentContract.IView commentView;
    private LiveDanmuContainer danmuContainer;
    private LiveInputComponent.IPresenter inputPresenter;
    private SafeDialog countDownDialog;
    private View bulletinView;
    private View overlayView;
    private EnterLiveRoomNoticeView enterRoomNoticeView;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private ViewGroup rootContainer;
    private TextView titleText;
    private GuestGuideContainerView guestGuideContainer;
    private FireWorkView fireWorkView;
    private LivePKButton pkButton;
    private LiveRoundPkDialogDelegate roundPkDialogDelegate;
    private LiveCrossRoomPKDialogDelegate crossRoomPkDelegate;
    private PPDolphinRoundPKViewModel dolphinRoundPkViewModel;
    private String lastRoundStatusKey;
    private String lastSessionStatusKey;
    private int chatMessageCount;
    private PPTipView tipView;
    private ValueAnimator chatHeightAnimator;
    private RootViewArrangeUtil rootViewArrangeUtil;
    private IconFontTextView iconTextView;
    private Runnable pendingTask;

    private IRoomChatPlatformService chatPlatformService;

    private boolean funSeatGuideShown;

    public LiveMainPresenter mainPresenter;
    private LiveDanmuPresenter danmuPresenter;
    private AvatarWidgetPresenter avatarPresenter;
    private LiveWidgetPresenter widgetPresenter;

    private LiveMainCommentContract.IPresenter commentPresenter;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;

    private LiveConfigViewModel configViewModel;

    private void bindRoundPkViewModel(PPDolphinRoundPKViewModel viewModel) {
        MethodTracer.i(17510);
        // Events are collected against the view lifecycle, so this must run after the view is
        // created.
        viewModel.collectUIEvent(getViewLifecycleOwner(), this::onRoundUiEvent);
        MethodTracer.o(17510);
    }

    /**
     * The tip is looked up in root; the ViewStub parameter is not used.
     */
    private void showGiftGuide(String description, ViewStub vs, View root) {
        MethodTracer.i(17542);
        tipView = root.findViewById(R.id.iv_new_gift_update_guide);
        tipView.setContent(description);
        tipView.setVisibility(View.VISIBLE);
        showTipAnimation();
        MethodTracer.o(17542);
    }

    /**
     * Stops every running room component as a group, skipping any that was never created. Pending
     * main-thread callbacks are dropped first, so nothing posted earlier runs after the stop.
     * isPanelVisible is set true and isInRoom cleared, so later checks of either field see the
     * stopped state.
     */
    private void stopAllPresenters() {
        MethodTracer.i(17259);
        isPanelVisible = true;
        // A null token removes every callback and message on mainHandler, not only a single queued
        // task.
        mainHandler.removeCallbacksAndMessages(null);
        if (null != mainPresenter) {
            mainPresenter.onStop();
        }
        if (null != danmuPresenter) {
            danmuPresenter.onStop();
        }
        if (null != chatContainerView) {
            chatContainerView.onStop();
        }

        LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
        if (null != effectPlayFragment) {
            // The effect fragment is marked stopped before reset(), so the reset happens while the
            // fragment already counts as stopped.
            effectPlayFragment.setActivityStopped(true);
            effectPlayFragment.reset();
        }

        if (commentPresenter != null) commentPresenter.onStop();

        if (null != enterRoomNoticeView) {
            enterRoomNoticeView.pausePresenter();
        }

        if (null != luckBagNoticeView) {
            luckBagNoticeView.onStop();
        }

        if (null != widgetPresenter) {
            widgetPresenter.onStopLogic();
        }
        // Cleared last, so isInRoom stays true until every presenter above has been stopped.
        isInRoom = false;
        MethodTracer.o(17259);
    }

    /**
     * The overdue event is sent only when the cached live's state is -1 or 4. The lookup uses the
     * player's current live id, while the event reports this fragment's liveId.
     */
    private void reportLiveOverdue() {
        MethodTracer.i(17246);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live != null && (live.state == -1 || live.state == 4)) {
            CobubEventUtils.sendLiveStatusEvent(getContext(), "EVENT_LIVE_OVERDUE", 1, liveId);
        }
        MethodTracer.o(17246);
    }

    /**
     * enterRoomNoticeView must be created before this is called.
     */
    private void syncEnterNoticeLiveId() {
        MethodTracer.i(17317);
        enterRoomNoticeView.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        MethodTracer.o(17317);
    }

    private void hideTipView() {
        MethodTracer.i(17541);
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        MethodTracer.o(17541);
    }

    /**
     * The record-permission request is skipped once permissionChecked is set. After the request,
     * requestFunModeGuestOperation is passed as the callback.
     */
    private void requestLivePermission() {
        MethodTracer.i(17483);
        if (permissionChecked) {
            MethodTracer.o(17483);
            return;
        }
        PPPermissionHelper.INSTANCE.requestRecordPermission(getActivity(), this::requestFunModeGuestOperation);
        MethodTracer.o(17483);
    }

    private void onSubscribeClicked() {
        MethodTracer.i(17423);
        notifySubscribeBtnPress(false, false, false);
        MethodTracer.o(17423);
    }

    private void cancelValueAnimator() {
        MethodTracer.i(17289);
        if (chatHeightAnimator != null && chatHeightAnimator.isRunning()) {
            chatHeightAnimator.cancel();
            chatHeightAnimator.removeAllUpdateListeners();
            chatHeightAnimator = null;
        }
        MethodTracer.o(17289);
    }

    /**
     * The container width is fixed at a quarter of the screen width, for example 270px on a 1080px
     * screen. The card view is added only when one was created.
     */
    private void initH5Container(View root) {
        MethodTracer.i(17313);
        ViewGroup cardContainer = LiveRoomWidgetComponent.createContainer(getLifecycle(), requireContext());
        rootContainer = root.findViewById(R.id.h5Container);
        rootContainer.getLayoutParams().width = ViewUtils.getScreenWidth(getContext()) / 4;
        if (cardContainer != null) {
            rootContainer.addView(cardContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        MethodTracer.o(17313);
    }

    /**
     * The anchor name is not used. Null is returned for the Kotlin Unit type.
     */
    private Unit showBulletinDialog(View parent, String bulletin, String updateTime, String anchorName) {
        MethodTracer.i(17540);
        LiveRoomBulletinDialog.showBulletin(getChildFragmentManager(), parent, bulletin, updateTime);
        MethodTracer.o(17540);
        return null;
    }

    /**
     * The logged-in user is added first, and only when its id is positive. The given userId is
     * always added, so the list holds one or two ids and can repeat the same id.
     */
    private void loadAvatars(long userId) {
        MethodTracer.i(17473);
        if (avatarPresenter == null) {
            avatarPresenter = new AvatarWidgetPresenter(1001);
        }
        avatarPresenter.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        avatarPresenter.setModule(1001);

        List<Long> pendingIds = new ArrayList<>();
        if (getLoginUserId() > 0L) {
            pendingIds.add(getLoginUserId());
        }
        pendingIds.add(userId);

        avatarPresenter.setPendingUserIds(pendingIds);
        avatarPresenter.refreshUsers(pendingIds);
        MethodTracer.o(17473);
    }

    /**
     * Nothing happens without a fragment listener. With one, the soft keyboard is dismissed before
     * the press is forwarded.
     */
    private void notifySubscribeBtnPress(boolean showPopup, boolean updateUI, boolean fromManualClick) {
        MethodTracer.i(17424);
        if (fragmentListener != null) {
            if (toolbarView != null) {
                SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
            }
            fragmentListener.onLiveFragmentSubscribeBtnDidPress(1, true, showPopup, updateUI, fromManualClick);
        }
        MethodTracer.o(17424);
    }

    /**
     * Quitting is refused, with a toast, while a round PK is singing or while this user started
     * the round PK. The singing check comes first, so only one toast is shown.
     */
    private boolean checkCanQuitPk() {
        MethodTracer.i(17281);
        ILiveCommonModuleService iLiveModuleService = ModuleServiceUtil.LiveService.liveCommonModuleService;
        // PK进行时不允许退出
        if (iLiveModuleService.isRoundPkSinging()) {
            ShowUtils.showToastResIfValid(ApplicationContext.getAppContext(), R.string.live_round_pk_singing_not_allow_quit);
            MethodTracer.o(17281);
            return false;
        }
        if (iLiveModuleService.isRoundPkInitiator()) {
            ShowUtils.showToastResIfValid(ApplicationContext.getAppContext(), R.string.live_round_pk_ing_on_seat_not_allow_quit);
            MethodTracer.o(17281);
            return false;
        }
        MethodTracer.o(17281);
        return true;
    }

    /**
     * The presenter is created and initialised only once; the live id is refreshed on every call.
     * The toolbar user id is reset to 0.
     */
    private void initInputPresenter() {
        MethodTracer.i(17337);
        if (inputPresenter == null) {
            inputPresenter = new LiveInputPresenter();
            inputPresenter.init(getContext());
        }
        inputPresenter.setLiveId(liveId);
        if (null != toolbarView) {
            toolbarView.resetUserId(0L);
        }
        MethodTracer.o(17337);
    }

    private void updateLiveState(Live liveStatus) {
        MethodTracer.i(17546);
        applyPlayerState(false, liveStatus.state);
        MethodTracer.o(17546);
    }

    /**
     * savedInstanceState is only checked for null; a non-null bundle together with a live of state
     * 1 is the only case that re-applies the player state. In performance mode the guide start
     * runs on MyTaskExecutor, and the state update is posted back to the main thread from there.
     * Otherwise both run inline and only the state update is posted.
     */
    private void onRoomEnter(Bundle savedInstanceState) {
        MethodTracer.i(17244);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        LiveFollowGuideManager.getInstance().setEnabled(true);
        // The follow guide is shown only when the stored job start value equals this room's
        // liveId, the live is cached, the current user is not the jockey, and the trigger state is
        // SHOWN_TRIGGER_STATE. The trigger state is then reset to DEFAULT_TRIGGER_STATE below, so
        // it shows at most once per trigger.
        if (LiveFollowGuideManager.getInstance().getJobStartTime() == liveId && null != live
                && !UserUtil.isCurrentUser(live.jockey)
                && LiveFollowGuideManager.getInstance().getTriggerState() == LiveFollowGuideManager.SHOWN_TRIGGER_STATE) {
            String followHintText = LiveFollowGuideManager.getInstance().getRandomHint();
            showFollowGuide(followHintText, LiveFollowGuideMessageEvent.followGuideCount);
        }

        if (PhoneThemis.isPerformanceMode(ApplicationContext.getAppContext())) {
            MyTaskExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(17144);
                    LiveFollowGuideManager.getInstance().startGuide(liveId);
                    LiveFollowGuideManager.getInstance().setTriggerState(LiveFollowGuideManager.DEFAULT_TRIGGER_STATE);

                    if (null != savedInstanceState && null != live && live.state == 1) {
                        // A final copy is taken so the lambda captures one fixed Live reference.
                        final Live liveF = live;
                        MyTaskExecutor.INSTANCE.postToMain(() -> applyLiveStateOffMain(liveF));
                    }
                    MethodTracer.o(17144);
                }

                private void applyLiveStateOffMain(Live live) {
                    MethodTracer.i(17145);
                    getSlideOffset(LiveStudioFragment.this, false, live.state);
                    MethodTracer.o(17145);
                }
            });
        } else {
            LiveFollowGuideManager.getInstance().startGuide(liveId);
            LiveFollowGuideManager.getInstance().setTriggerState(LiveFollowGuideManager.DEFAULT_TRIGGER_STATE);

            if (null != savedInstanceState && null != live && live.state == 1) {
                final Live liveF = live;
                MyTaskExecutor.INSTANCE.postToMain(() -> updateLiveState(liveF));
            }
        }
        MethodTracer.o(17244);
    }

    /**
     * This check runs once per fragment, because checkedOnce is set before any other test and
     * every later call returns false. Entertainment or sing mode with a positive live duration and
     * the mic enabled also clears the stored first-guide flag, so the guide is suppressed for
     * later rooms as well.
     */
    private boolean shouldShowFunModeGuide() {
        MethodTracer.i(17489);
        if (checkedOnce) {
            MethodTracer.o(17489);
            return false;
        }
        checkedOnce = true;
        if (!funModeGuideEnabled) {
            MethodTracer.o(17489);
            return false;
        }
        boolean show = FunModeManager.getInstance().isFunModeActive() && LiveSharePreferencesUtil.isRoomSeatFirstGuide();
        // Modes from six to eight never show the guide, except mode eight itself.
        if (FunModeManager.getInstance().isModeSixToEight() && !FunModeManager.getInstance().isModeEight()) {
            show = false;
        }
        if ((LiveModeManager.INSTANCE.isEntertainment() || LiveModeManager.INSTANCE.isSing())
                && LivePlayerHelper.getInstance().getLiveDuration() > 0L && LivePlayerHelper.getInstance().isMicEnabled()) {
            show = false;
            LiveSharePreferencesUtil.clearRoomSeatFirstGuide();
        }
        MethodTracer.o(17489);
        return show;
    }

    private void saveFollowGuideTime() {
        MethodTracer.i(17245);
        LiveFollowGuideManager.getInstance().setLastShownTime(System.currentTimeMillis());
        MethodTracer.o(17245);
    }

    /**
     * The order matters here: full screen and fun mode are exited before the off-live request is
     * sent, and the follow guide is stopped afterwards. The prompt text is set to an empty string
     * rather than null.
     */
    private void resetRoomState(long liveId) {
        MethodTracer.i(17461);
        LivePlayerHelper.getInstance().setFullScreen(false);
        FunModeManager.getInstance().exitFunMode();
        LiveDataManager.getInstance().requestOffLive(liveId);
        dismissFinishDialog();
        LiveFollowGuideManager.getInstance().stop();
        LivePlayerHelper.getInstance().setPromptText("");
        MethodTracer.o(17461);
    }

    /**
     * An update meant for another room releases the PK state instead of applying it, because
     * liveId no longer matches the player's current room. A null pkInfo leaves the button at
     * status 0 and dismisses the match and settlement dialogs, if a delegate exists.
     */
    private void updateCrossRoomPk(LiveCrossRoomPKInfo pkInfo) {
        MethodTracer.i(17350);
        if (liveId != LivePlayerHelper.getInstance().getLiveId()) {
            releaseCrossRoomPk();
            MethodTracer.o(17350);
            return;
        }
        if (null != pkButton && LiveCrossRoomPKManager.instance.isPkSwitchEnabled()) {
            pkButton.updateStatus(null != pkInfo ? pkInfo.getStatus() : 0);
        }
        syncInteractivePlay(LivePlayerHelper.getInstance().getOnlineCount());
        if (null != pkInfo && LiveCrossRoomPKManager.instance.isPkInPlayWay(pkInfo)) {
            getPkDialogDelegate().updatePkState(pkInfo);
        } else if (null != crossRoomPkDelegate) {
            crossRoomPkDelegate.dismissMatchAndSettledDialogs();
        }
        MethodTracer.o(17350);
    }

    /**
     * This also runs once, guarded by funSeatGuideShown. It returns true only in mode seven with
     * no live duration, when the stored palace-game flag is still set and the seat group has
     * children. The activity must also still be alive. A true result clears the stored flag, so
     * the guide is not repeated.
     */
    private boolean shouldShowSeatGuide() {
        MethodTracer.i(17487);
        if (funSeatGuideShown) {
            MethodTracer.o(17487);
            return false;
        }
        funSeatGuideShown = true;
        if (FunModeManager.getInstance().isModeSeven() && LivePlayerHelper.getInstance().getLiveDuration() <= 0L && LiveSharePreferencesUtil.isPalaceGameGuide()) {
            ViewGroup guideTarget = getFunSeatGroup();
            if (guideTarget != null && getActivity() != null && !getActivity().isFinishing()) {
                if (guideTarget.getChildCount() > 0) {
                    if (FunModeManager.getInstance().isModeSeven()) {
                        LiveSharePreferencesUtil.clearPalaceGameGuide();
                        MethodTracer.o(17487);
                        return true;
                    }
                }
            }
        }
        MethodTracer.o(17487);
        return false;
    }

    /**
     * In performance mode an existing service instance is kept. In every other case a new contract
     * is fetched on each call.
     */
    private void initChatPlatform() {
        MethodTracer.i(17381);
        if (PhoneThemis.isPerformanceMode(ApplicationContext.getAppContext()) && chatPlatformService != null) {
            MethodTracer.o(17381);
            return;
        }

        chatPlatformService =
                RoomChatPlatformService.INSTANCE.getFragmentContract(LiveStudioFragment.this);
        MethodTracer.o(17381);
    }

    /**
     * The top margin is non-zero only when forceUpdate is set and fun mode is playing. It is half
     * the game content height plus LiveViewPager.t; for example, a height of 600 gives 300 + t.
     * Mode eleven ignores this and uses a fixed 68dp for the danmu container. The chat container
     * drops the margin while the emoji panel is shown.
     */
    private void adjustLayoutMargins(boolean forceUpdate) {
        MethodTracer.i(17415);
        boolean isFunMode = isFunModePlaying();
        int marginTop = 0;
        if (forceUpdate && isFunMode) {
            marginTop = getGameContentHeight() / 2 + LiveViewPager.t;
        }

        if (danmuContainer != null) {
            ConstraintLayout.LayoutParams danmuParams = (ConstraintLayout.LayoutParams) danmuContainer.getLayoutParams();
            if (FunModeManager.getInstance().isModeEleven()) {
                danmuParams.setMargins(0, ViewUtils.dpToPx(68.0F), 0, 0);
            } else {
                danmuParams.setMargins(0, marginTop, 0, 0);
            }
            danmuContainer.setLayoutParams(danmuParams);
        }

        if (isFunMode) {
            updateMiniGameChatLayout();
        } else if (chatContainerView != null) {
            int chatMargin = emojiPanelShown ? 0 : marginTop;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) chatContainerView.getLayoutParams();
            params.setMargins(0, chatMargin, 0, 0);
            chatContainerView.setLayoutParams(params);
        }
        MethodTracer.o(17415);
    }

    /**
     * Every component is set back to liveId 0, each one null-checked, so a fragment that was never
     * fully built can still be reset. Polling on the main presenter is cleared along with its id.
     */
    private void resetLiveIds() {
        MethodTracer.i(17454);
        if (enterRoomNoticeView != null) {
            enterRoomNoticeView.setLiveId(0L);
        }

        if (luckBagNoticeView != null) {
            luckBagNoticeView.setLiveId(0L);
        }

        if (mainPresenter != null) {
            mainPresenter.setLiveId(0L);
            mainPresenter.clearPolling();
        }

        if (inputPresenter != null) {
            inputPresenter.setLiveId(0L);
        }

        if (chatContainerView != null) chatContainerView.setLiveId(0L);

        if (commentView != null) {
            commentView.setLiveId(0L);
        }

        if (danmuContainer != null) {
            danmuContainer.setLiveId(0L);
        }

        if (commentPresenter != null) {
            commentPresenter.updateLiveId(0L);
        }

        if (danmuPresenter != null) {
            danmuPresenter.setLiveId(0L);
        }

        if (widgetPresenter != null) {
            widgetPresenter.setLiveId(0L);
        }
        MethodTracer.o(17454);
    }

}
