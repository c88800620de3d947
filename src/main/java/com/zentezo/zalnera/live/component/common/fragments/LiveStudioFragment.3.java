package com.zentezo.zalnera.live.component.common.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;
import com.zentezo.zalnera.live.component.common.widget.LiveMessageNewTipView;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTopView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.GuestGuideContainerView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.bean.RecommendLive;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.LiveFragmentListener;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.common.manager.FunSeatDurattionManager;
import com.zentezo.zalnera.live.service.common.manager.LiveDataManager;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.manager.LoadingViewHelper;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.zentezo.zalnera.live.service.common.manager.StatusManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveDataViewModel;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveLotteryViewModel;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGamePanelChangeEvent;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomInteractivePlay.service.LiveInteractiveManager;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKEffectManager;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager;
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePlayWayViewModel;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView, BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveMiniGameParentContainer, LiveIChatListCallback {

    //region time
    private long lastTimestamp = 0;
    //endregion

    //region 成员变量定义
    public long liveId = 0;
    private RecommendLive recommendLive; // 主播信息
    private RecommendLive pendingLive;
    public LiveMainPresenter mainPresenter;
    private LiveConfigViewModel configViewModel; //房间配置视图model

    private LiveFragmentListener fragmentListener;

    private View rootView;
    private View contentView;
    public LiveConstraintLayout rootLayout;//根布局

    private FunModeViewModel funModeViewModel;

    private LivePlayWayViewModel playWayViewModel;

    private LiveSendGiftViewModel sendGiftViewModel;

    private LiveBanModePresenter banModePresenter;

    private AvatarWidgetPresenter avatarWidgetPresenter;

    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();

    public long sessionId = 0L;

    private boolean chatVisible = true;
    private boolean chatGuideVisible = false; // 是否显示了申请权限的dialog

    private long pendingUserId = -1L;
    private boolean inPkMode;
    private long lastEventTime;
    private long lastTimerMillis;
    private boolean deferredEnter;
    private boolean enterHandled;
    private boolean refreshPending = false;
    private boolean lotteryGuideEnabled;

    private String extraInfo;
    private CommonEffectInfo effectInfo;

    private Runnable deferredRefreshTask;
    private Runnable delayedTask;

    private IGuideViewer guideViewer;
    private SafeDialog safeDialog;

    //endregion

    //region View 定义
    private ImageView coverImage2;
    private ImageView coverImage;
    private CommonEffectWalrusView walrusEffectView;

    private LiveIRoomInfoHeadRankView headRankView;

    private LiveIToobarRenderView toolbarView;

    private LivePKButton pkButton;
    private IconFontTextView iconTextView;

    private LiveMessageNewTipView newMessageTipView; //用于显示新消息提醒
    private LiveChatContainerView chatContainerView;
    private LiveChatTopView chatTopView;

    private GuestGuideContainerView guestGuideContainer;
    private View overlayView;
    private View panelView;

    private PPTipView tipView;

    private View bgCoverView;

    private boolean bgRefreshPending = false;
    private LoadingViewHelper loadingHelper;
    private ValueAnimator blurAnimator;

    private LuckBagMsgNoticeView luckBagNoticeView; //拆福袋通知

    private final LiveCrossRoomPKDialogDelegate.Host crossRoomHost;

    //endregion

    private final String logTag = "LiveStudioFragment " + this;
    private boolean chatCollapsed;

    private void syncInteractivePlay(long onlineCount) {
        MethodTracer.i(17340);
        // When the interactive entrance is already visible this returns early, so it is added at
        // most once and only for a positive online count.
        if (LiveInteractiveManager.INSTANCE.isEntranceVisible()) {
            MethodTracer.o(17340);
            return;
        }
        if (onlineCount > 0) {
            LiveInteractiveManager.INSTANCE.addInteractiveEntrance(onlineCount, liveId);
        }
        MethodTracer.o(17340);
    }

    static String getExtraInfo(LiveStudioFragment fragment) {
        return fragment.extraInfo;
    }

    private void inflateGuestGuide() {
        MethodTracer.i(17486);

        long likeCount = LivePlayerHelper.getInstance().getLikeCount();
        // The guest guide stub is inflated only once, when the like count is positive; the null
        // check stops a second inflate, and exceptions from a missing or used stub are swallowed.
        if (likeCount > 0 && guestGuideContainer == null) {
            try {
                ViewStub stub = (ViewStub) findViewById(R.id.guest_guide_container_layout);
                stub.inflate();
                guestGuideContainer = (GuestGuideContainerView) findViewById(R.id.guest_guide_container);
            } catch (Exception e) {
                // ignore
            }
        }

        MethodTracer.o(17486);
    }

    //region 其他

    private void initConfigViewModel() {
        MethodTracer.i(17374);
        configViewModel = new ViewModelProvider(this).get(LiveConfigViewModel.class);
        MethodTracer.o(17374);
    }

    private void showBlurredCover(String url, LoadingViewHelper.OnLoadImageBlurListener mOnLoadImageBlurListener) {
        MethodTracer.i(17453);
        if (loadingHelper == null) {
            loadingHelper = new LoadingViewHelper();
        }
        // The cover is made visible only from GONE, so an INVISIBLE cover stays hidden.
        if (bgCoverView != null && bgCoverView.getVisibility() == View.GONE) {

            bgCoverView.setVisibility(View.VISIBLE);
        }
        // The url is not loaded here; when a listener is given, success is reported to it straight
        // away.
        if (mOnLoadImageBlurListener != null) {
            mOnLoadImageBlurListener.OnBlurSuccess();
        }
        MethodTracer.o(17453);
    }

    private void cancelBlurAnimator() {
        MethodTracer.i(17390);
        // Only a running animator is torn down; an animator that is not running stays referenced
        // and keeps its listeners.
        if (blurAnimator != null && blurAnimator.isRunning()) {
            blurAnimator.end();
            blurAnimator.cancel();
            blurAnimator.removeAllUpdateListeners();
            blurAnimator = null;
        }
        MethodTracer.o(17390);
    }

    private void refreshLiveMode(boolean isLiveON) {
        MethodTracer.i(17339);
        long onlineCount = LivePlayerHelper.getInstance().getOnlineCount();
        syncInteractivePlay(onlineCount);

        // When the live is on, the seat is released; otherwise the delegate is released and the
        // round PK is reset.
        if (isLiveON) {
            releaseDolphinSeat();
        } else {
            releaseDolphinDelegate();
            resetRoundPk();
        }
        MethodTracer.o(17339);
    }

    static void setLastEventTime(LiveStudioFragment fragment, long time) {
        fragment.lastEventTime = time;
    }

    /**
     * Mini mode is refused, with a toast, while the user is on the mic, during round PK singing,
     * or when the user started a round PK; the checks run in that order, so only the first
     * matching toast is shown.
     */
    private boolean canEnterMiniMode() {
        MethodTracer.i(17282);

        if (FunModeManager.getInstance().isUserOnMic(liveId)) {
            ShowUtils.showToastRes(ApplicationContext.getAppContext(), R.string.live_on_seat_not_allow_mini);
            MethodTracer.o(17282);
            return false;
        }
        ILiveCommonModuleService moduleService = ModuleServiceUtil.LiveService.liveCommonModuleService;
        if (moduleService.isRoundPkSinging()) {
            // tips: 演唱中不允许悬浮
            ShowUtils.showToastRes(ApplicationContext.getAppContext(), R.string.live_round_pk_singing_not_allow_mini);
            MethodTracer.o(17282);
            return false;
        }
        if (moduleService.isRoundPkInitiator()) {
            //tips: PK中,不允许悬浮
            ShowUtils.showToastRes(ApplicationContext.getAppContext(), R.string.live_round_pk_ing_retry);
            MethodTracer.o(17282);
            return false;
        }

        MethodTracer.o(17282);
        return true;
    }

    private void initBackgroundViews() {
        MethodTracer.i(17237);
        coverImage = rootView.findViewById(R.id.bg_liveroom);
        walrusEffectView = rootView.findViewById(R.id.bg_dynamic_live_room);
        MethodTracer.o(17237);
    }

    private void showRecommendCover() {
        MethodTracer.i(17452);
        // The cover shows only when there is a pending room with a non-empty cover and the second
        // cover image is bound.
        if (pendingLive != null && coverImage2 != null && !TextUtils.isEmpty(pendingLive.cover)) {
            if (bgCoverView != null && bgCoverView.getVisibility() == View.GONE) {
                bgCoverView.setVisibility(View.VISIBLE);
            }
            showBlurredCover(pendingLive.cover, null);
        }
        MethodTracer.o(17452);
    }

    /**
     * This clears per-room state before a room switch: follow guide flags, the PK button and
     * round, cross-room PK info and effects, deferred entry, the pending tip refresh and toolbar
     * data.
     */
    private void resetLiveState() {
        MethodTracer.i(17234);
        bgRefreshPending = false;
        LiveFollowGuideManager.getInstance().setShowing(false);
        LiveFollowGuideManager.getInstance().setEnded(false);
        // pkButton is used with no null check, so this must not run before the views are bound.
        pkButton.updateStatus(0);
        LivePKHelper.INSTANCE.resetRound(1);
        releaseCrossRoomPk();
        LiveCrossRoomPKManager.instance.clearPkInfo();
        LiveCrossRoomPKEffectManager.instance.clearEffects();
        deferredEnter = false;
        inPkMode = false;
        LiveModeManager.INSTANCE.onRoomSwitched();
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
            if (deferredRefreshTask != null) {
                tipView.removeCallbacks(deferredRefreshTask);
            }
        }
        if (toolbarView != null) {
            toolbarView.resetData();
        }

        // The gift product view model is scoped to the activity, so it is shared across room
        // fragments and must be cleared on every switch.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        LiveGiftProductViewModel productViewModel = provider.get(LiveGiftProductViewModel.class);
        productViewModel.clear();
        MethodTracer.o(17234);
    }

    private void startGuideFlow() {
        MethodTracer.i(17500);

        // While the play way is still being polled, entry is deferred through deferredEnter, and
        // neither the fun mode popup nor the guest guide is shown yet.
        if (needsPlayWayPoll()) {
            deferredEnter = true;
            LiveRoomLogServiceProvider.getCrossRoomPk2().i("defer enter guide, wait playWay funModeType liveId=" + liveId);
        } else {
            deferredEnter = false;
            if (shouldShowFunModeGuide()) {
                showEnterPopup();
            } else {
                inflateGuestGuide();
            }
        }

        MethodTracer.o(17500);
    }

    static void setChatCollapsed(LiveStudioFragment fragment, boolean collapsed) {
        fragment.chatCollapsed = collapsed;
    }

    private boolean checkJoinPermission(boolean isChannelClick) {
        MethodTracer.i(17335);
        // Once the record permission request has been made, chatGuideVisible stays true and every
        // later call returns false here.
        if (chatGuideVisible) {
            MethodTracer.o(17335);
            return false;
        }
        // Only a channel click checks the record permission; when it is missing, the request is
        // logged and false is returned.
        if (isChannelClick && !PermissionUtil.checkPermission(
                this, 120,
                PermissionUtil.PermissionEnum.RECORD)
        ) {
            PPCommonLogServiceProvider.getInstance().getLiveLogService().getRoomLogger().i("live-> do requestJoinChannelPermission");
            chatGuideVisible = true;
            MethodTracer.o(17335);
            return false;
        }
        MethodTracer.o(17335);
        return true;
    }

    private void updateLiveId() {
        MethodTracer.i(17316);
        // luckBagNoticeView must be bound before this runs; it takes the player's current live id,
        // not this fragment's liveId.
        luckBagNoticeView.setLiveId(
                LivePlayerHelper.getInstance().getLiveId()
        );
        MethodTracer.o(17316);
    }

    private void minimizeRoom(Activity mActivity) {
        MethodTracer.i(17284);
        // 不是来自用户订阅直播提醒
        minimizeLiveRoom(mActivity, false);
        MethodTracer.o(17284);
    }

    private void refreshCrossRoomPk() {
        MethodTracer.i(17351);
        updateCrossRoomPk(LiveCrossRoomPKManager.instance.getCurrentPkInfo());
        MethodTracer.o(17351);
    }

    static void setPendingUserId(LiveStudioFragment fragment, long userId) {
        fragment.pendingUserId = userId;
    }

    /**
     * Returns true when sending is blocked and a toast has been shown: banned from talking, no
     * network, ban mode, or, for emoji and bag, a user who is neither manager nor guest. False
     * means sending may go ahead.
     */
    private boolean checkChatPermission(boolean bEmojiAndBag) {
        MethodTracer.i(17310);
        if (!StatusManager.getInstance()
                .getRoomStatus()
                .isAllowed(
                        LivePlayerHelper.getInstance().getHostId()
                )
        ) {
            ShowUtils.showToastText(
                    getContext(),
                    getString(
                            R.string.live_permission_u_r_banned_talk_now
                    )
            );
            MethodTracer.o(17310);
            return true;
        }
        if (!ConnectivityUtils.isConnect(getContext())) {
            ShowUtils.showToast(
                    getContext(),
                    getContext()
                            .getString(
                                    R.string.check_network
                            )
            );
            MethodTracer.o(17310);
            return true;
        }
        if (banModePresenter != null
                && banModePresenter.isBanMode()
        ) {
            ShowUtils.showToast(
                    getContext(),
                    getContext()
                            .getString(
                                    R.string.live_permission_can_send_emotion
                            )
            );
            MethodTracer.o(17310);
            return true;
        }
        if (bEmojiAndBag && !MyselfPermissions.isManager() && !MyselfPermissions.isGuest()) {
            ShowUtils.showToast(
                    getContext(),
                    getContext()
                            .getString(
                                    R.string.live_permission_can_send_fav_emotion
                            )
            );
            MethodTracer.o(17310);
            return true;
        }
        MethodTracer.o(17310);
        return false;
    }

    /**
     * 初始化LiveMainPresenter
     */
    private void initMainPresenter() {
        MethodTracer.i(17329);
        // The presenter is created and initialised only once, but the live id is set again on
        // every call so it follows room switches.
        if (mainPresenter == null) {
            mainPresenter = new LiveMainPresenter(false);
            mainPresenter.init(getContext());
        }
        mainPresenter.setLiveId(liveId);

        FunSeatDurattionManager.INSTANCE.setStartTime(System.currentTimeMillis());
        // On the first call with a recommended room, chatVisible is cleared and fun mode is not
        // closed; every later call closes fun mode for that room.
        if (recommendLive != null) {
            if (chatVisible) {
                // 首次进入时跳过
                chatVisible = false;
            } else {
                mainPresenter.closeFunMode(recommendLive.liveId);
            }
        }
        MethodTracer.o(17329);
    }

    // 将直播间最小化
    private void minimizeLiveRoom(Activity mActivity, boolean b) {
        MethodTracer.i(17285);
        long currentLiveId = LivePlayerHelper.getInstance().getLiveId();
        Live live = LiveCache.getInstance().getLive(currentLiveId);
        int autoFlag = 0;
        // A cached room with state 0 sets autoFlag, and then the recommend data, polling, join
        // time and finishing the activity are all skipped; miniRoom and onMiniLive still run.
        if (live != null && live.state == 0) {
            autoFlag = 1;
        }
        if (fragmentListener != null) {
            fragmentListener.miniRoom();
        }


        if (autoFlag == 0) {
            if (fragmentListener != null) {
                fragmentListener.shouldSaveRecommendData();
                //保存liveId
                LiveDataManager.getInstance().setLastLiveId(currentLiveId);
            }
            if (b) {
                // 来自直播提醒
                CobubEventUtils.postEventWithCount(getContext(), "EVENT_LIVE_ROOM_SUBSCRIBE_MINIMIZE", currentLiveId, LivePlayerHelper.getInstance().getOnlineCount());
            } else {
                CobubEventUtils.postEvent(getContext(), "EVENT_LIVE_ROOM_MINIMIZE", currentLiveId);
            }
            long syncPeriod = 0;
            // The sync period comes from the activity's LiveDataViewModel only when the activity
            // is a ViewModelStoreOwner; otherwise polling starts with a period of 0.
            if (mActivity instanceof ViewModelStoreOwner) {
                syncPeriod = new ViewModelProvider((ViewModelStoreOwner) mActivity).get(LiveDataViewModel.class).getSyncJobPeriod();
            }
            LiveDataManager.getInstance().startPolling(syncPeriod);
            ZalneRaStateUtils.companion.setListenMiniState();
            // The join time keeps the room id only while the game hide mode LiveData holds TRUE; a
            // null or FALSE value resets it to 0.
            if (funModeViewModel != null && funModeViewModel.getSwitchGameHideModeLiveData().getValue() == Boolean.TRUE) {
                LivePlayerHelper.getInstance().setJoinTime(currentLiveId);
            } else {
                LivePlayerHelper.getInstance().setJoinTime(0L);
            }
            // Finishing the activity comes last, after polling and the mini state are set up, so
            // the minimized room keeps its data going.
            if (mActivity != null) {
                mActivity.finish();
            }
        }
        LiveEngineManager.INSTANCE.onMiniLive();
        MethodTracer.o(17285);
    }

    private void sendFunSeatGift(LiveGiftProduct giftProduct) {
        MethodTracer.i(17493);
        // A gift is sent only when this fragment's room is the one the player is on, so a stale
        // fragment cannot send into another room.
        if (liveId != LivePlayerHelper.getInstance().getLiveId()) {
            MethodTracer.o(17493);
            return;
        }
        // Parameters are reset first so targets left over from an earlier send are not reused.
        sendGiftViewModel.resetParams();
        // Source is 7 in fun mode and 0 otherwise; fun mode sends to a one-element id list, the
        // other path to a single target user.
        int source = FunModeManager.getInstance().isFunModeOn() ? 7 : 0;
        if (source == 0) {
            sendGiftViewModel.setTargetUserId(FunModeManager.getInstance().getSpeakerUserId());
        } else {
            ArrayList<Long> userIds = new ArrayList<>();
            userIds.add(FunModeManager.getInstance().getSpeakerUserId());
            sendGiftViewModel.setTargetUserIds(userIds, true);
        }
        sendGiftViewModel
                .setGiftGroupSource(0)
                .setSource(source)
                .setScene(3
                ).sendConvenientGift(liveId, giftProduct, 1, 1);
        MethodTracer.o(17493);
    }

    static void assignContentView(LiveStudioFragment fragment, View view) {
        fragment.contentView = view;
    }

    private void showLotteryDialog(boolean fromStackLives) {
        MethodTracer.i(17497);
        // Without a request from stacked lives, the dialog is requested only when
        // lotteryGuideEnabled is set; otherwise it is only logged.
        if (fromStackLives || lotteryGuideEnabled) {
            // liveId is copied here so a later room switch on this fragment can be detected when
            // the callback runs.
            final long liveId = this.liveId;
            Logz.i("showLotteryDialog 请求---->");
            LiveLotteryViewModel viewModel = new ViewModelProvider(this).get(LiveLotteryViewModel.class);
            viewModel.requestOneLotteryAnchor(fromStackLives,
                    LivePlayerHelper.getInstance().getOnlineCount(),
                    (url) -> !TextUtils.isEmpty(url) && liveId == this.liveId && getActivity() != null && !getActivity().isFinishing());
        } else {
            Logz.i("showLotteryDialog 外部调用屏蔽房间引导---->");
        }
        MethodTracer.o(17497);
    }

    private void initContentLayout() {
        MethodTracer.i(17286);
        // Views are looked up and set up only once; top padding is set to 0 and the other sides
        // keep their values.
        if (rootLayout == null) {
            rootLayout = rootView.findViewById(R.id.fragment_live_studio_container);
            rootLayout.setPadding(rootLayout.getPaddingLeft(), 0, rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
            initViews(rootLayout);
        }
        MethodTracer.o(17286);
    }

    /**
     * The recommended room goes into the arguments under "key_recommendLive", so it is still there
     * when the fragment is recreated.
     */
    public static LiveStudioFragment newInstance(RecommendLive recommendLive) {
        MethodTracer.i(17449);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_recommendLive", recommendLive);
        LiveStudioFragment liveStudioFragment = new LiveStudioFragment();
        liveStudioFragment.setArguments(bundle);
        MethodTracer.o(17449);
        return liveStudioFragment;
    }

    private void onPalaceGameData(ILiveRoomGameData data) {
        MethodTracer.i(17488);
        if (data instanceof LivePalaceIntrigueInfo) {
            LivePalaceIntrigueInfo info = (LivePalaceIntrigueInfo) data;
            // With no game id there is nothing to compare against, so the data is dropped without
            // touching the stored id or the panel.
            if (info.getGameId() == null) {
                MethodTracer.o(17488);
                return;
            }
            // The game id is compared with lastTimerMillis, so that field holds the last seen game
            // id, not a time; a status of 2 for the same game closes the panel, while any new id
            // opens it.
            if (info.getGameId() != null && lastTimerMillis == info.getGameId()) {
                if (info.getGameStatus() == 2) {

                    EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(false));

                    if (guideViewer != null) {
                        guideViewer.dismiss();
                    }
                }
            } else if (info.getGameId() != null) {
                // 保存接口返回的游戏ID作为判定逻辑
                lastTimerMillis = info.getGameId();
                EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(true));
            }
        }
        MethodTracer.o(17488);
    }

    static void setGuideViewer(LiveStudioFragment fragment, IGuideViewer viewer) {
        fragment.guideViewer = viewer;
    }

//endregion
}
