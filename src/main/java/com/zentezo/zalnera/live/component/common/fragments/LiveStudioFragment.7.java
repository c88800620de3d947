package com.zentezo.zalnera.live.component.common.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveBubbleRemindOnMicView;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.event.LiveFollowGuideMessageEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomGame.fragment.LiveMiniGameFragment;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveGameProxyFragment;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveLizhiRankLayout;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveRoomHeadView;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.flow.UiState;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.LiveFragmentListener;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveRoomViewModel;
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil;
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveBubbleEffectPresenter;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunGuestLikeMoment;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunSeatPresenter;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.live.service.roomVote.manager.LiveVoteManager;
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.common.bean.CallChannel;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.utils.PopWindowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.lzlogan.Logz;
import io.reactivex.disposables.Disposable;
import java.util.List;

import kotlin.Unit;

/**
 * Root fragment of the live room screen. It observes notifications and serves as the view for the
 * ban-mode, fans-notify, emotion-click and fun-seat contracts. It also hosts the mini-game
 * container and receives chat list callbacks. Many private members are reached through the static
 * access helpers below, so renaming or removing one of them also breaks those helpers.
 */
public class LiveStudioFragment extends BaseFragment implements
        NotificationObserver,
        LiveBanModePresenter.ILiveBanModeView,
        FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        LiveFunSeatComponent.IView,
        ILiveMiniGameParentContainer, LiveIChatListCallback {

    private PopupWindow popupWindow;
    private LiveChatContainerView chatContainerView;
    public LiveMainPresenter mainPresenter;
    public long liveId;
    private FrameLayout frameContainer;
    private boolean pendingGuide;
    private boolean isFragmentVisible;
    private Disposable disposable;
    private LiveSayHiViewModel sayHiViewModel;
    private LiveCastScreenViewModel castScreenViewModel;
    private IRoomChatPlatformService chatPlatformService;
    private LiveFunSeatPresenter funSeatPresenter;
    private View bottomMaskView;
    private Bundle savedState;
    private View contentView;
    private View chatGuideView;
    private ViewGroup contentContainer;
    private PPTipView tipView;
    private View emptyView;
    private View castScreenContainerView;
    private RootViewArrangeUtil rootViewArrangeUtil;
    private String liveTitle;
    public LiveConstraintLayout rootLayout;
    private LiveIRoomInfoHeadView headView;
    private ConstraintLayout chatLayout;
    private LiveIRoomInfoHeadRankView headRankView;
    private LinearLayoutCompat toolbarLayout;
    private LiveIToobarRenderView toolbarView;
    private SafeDialog dialog;
    private ValueAnimator slideAnimator;
    private AVLoadingIndicatorView loadingIndicator;
    private LiveFragmentListener fragmentListener;
    private Runnable hideTipRunnable;
    //语音交友模式的VM
    private FunModeViewModel funModeViewModel;
    private boolean inMiniMode;
    /**
     * Volatile, so a write from one thread is seen by reads on another without extra locking.
     */
    private volatile boolean fadeOutStarted;
    private LiveEmotionsView emotionsView;
    private final String logTag = "LiveStudioFragment " + this;
    public long sessionId = 0L;
    /**
     * Holds at most 5 entries; the least recently used entry is evicted when a sixth is added. It
     * is raw-typed, so callers must cast what they read from it.
     */
    private LruCache cache = new LruCache<>(5);
    private LiveBubbleRemindOnMicView bubbleRemindView = null;
    /**
     * Stays -1 until the first non-empty gift update tip arrives, which records the time passed
     * with that tip.
     */
    private long giftUpdateTime = -1L;
    private boolean needRestoreChat = false;
    private boolean hasSlideIn;

    private void onCallChannel(CallChannel channel) {
        MethodTracer.i(17525);
        bindJoinChannelCallback();
        MethodTracer.o(17525);
    }

    private void showEmotionsPopup() {
        MethodTracer.i(17480);
        LiveEmotionsView view = this.emotionsView;
        if (view != null) {
            view.setLiveId(liveId);
        }
        // The popup is built only once, so the exposure report fires on the first open only. Later
        // opens reuse the same window, sized to the full screen width and 299dp high with gravity
        // 80.
        if (popupWindow == null) {
            LiveCobubEventUtils.reportEmotionPanelExposure(liveId);
            popupWindow = PopWindowUtils.createPopupWindow(getBaseActivity(), this.emotionsView,
                    ViewUtils.getScreenWidth(getContext()), ViewUtils.dp2px(getContext(), 299.0F), 80, false);
        }
        // Calling show on a window that is already showing is skipped, so repeated clicks do not
        // stack popups.
        if (!popupWindow.isShowing()) {
            PopWindowUtils.showPopupWindow(getBaseActivity(), popupWindow, 80, false);
        }
        MethodTracer.o(17480);
    }

    /**
     * Static helpers like this one forward to private state so code outside this class body can
     * reach it. Each one must stay in step with the field or method it wraps.
     */
    static LruCache accessCache(LiveStudioFragment fragment) {
        return fragment.cache;
    }

    static void accessCheckActivityState(LiveStudioFragment fragment, Activity activity, boolean flag) {
        fragment.checkActivityState(activity, flag);
    }

    private FunSeatContainerFragment getTopPanelFragment() {
        MethodTracer.i(17291);
        FunSeatContainerFragment fragment = (FunSeatContainerFragment) getChildFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_layout_top_panel);
        MethodTracer.o(17291);
        return fragment;
    }

    private void onVoteStatusChanged(Integer status) {
        MethodTracer.i(17524);
        int oldStatus = LiveVoteManager.getVoteStatus();
        // An unchanged status returns early. This keeps the vote panel from being inflated or
        // removed again on repeated callbacks. The status is unboxed here, so a null status
        // throws.
        if (oldStatus == status.intValue()) {
            MethodTracer.o(17524);
            return;
        }
        LiveVoteManager.setVoteStatus(status);
        Logz.tag("tag_live_vote_tool").i("onVoteCallback: voteStatus = " + status + ", old voteStatus = " + oldStatus);
        // 0 and 4 mean no vote is running
        if (status.intValue() != 0 && status.intValue() != 4) {
            inflateVotePanel();
        } else {
            removeVotePanel();
        }
        MethodTracer.o(17524);
    }

    private void showFollowGuideMessage(String message, int type) {
        MethodTracer.i(17421);
        // The guide is only shown and marked as shown when the user is not the host of this room.
        // Only the chat-message type adds a line to the chat list, but every other type in this
        // branch still marks the chat guide as shown.
        if (!LiveUtils.isMyLive(liveId)) {
            if (type == LiveFollowGuideMessageEvent.TYPE_CHAT_MESSAGE) {
                chatContainerView.addFollowGuideMessage(message, LivePlayerHelper.getInstance().getLiveId(),
                        LivePlayerHelper.getInstance().getJockeyId());
            }
            LiveFollowGuideManager.getInstance().markGuideShown(LiveFollowGuideManager.GUIDE_CHAT);
        }
        MethodTracer.o(17421);
    }

    static boolean accessHasSlideIn(LiveStudioFragment fragment) {
        return fragment.hasSlideIn;
    }

    static void accessInflateJoinSeatGuide(LiveStudioFragment fragment) {
        fragment.inflateJoinSeatGuide();
    }

    private void onCastScreenStatusChanged(Integer status) {
        MethodTracer.i(17523);
        if (castScreenViewModel != null) {
            // A status equal to the stored one is ignored, so polling is not restarted on a
            // duplicate update. If the cast-screen view model has not been created yet, the update
            // is dropped without being stored.
            if (status.intValue() == castScreenViewModel.getScreenCastingStatus()) {
                MethodTracer.o(17523);
                return;
            }
            castScreenViewModel.setScreenCastingStatus(status);
            if (castScreenViewModel.isScreenCasting()) {
                castScreenViewModel.startPolling(liveId);
            } else {
                removeCastScreenFragment();
            }
        }
        MethodTracer.o(17523);
    }

    private void onJoinSeatClick(String source) {
        MethodTracer.i(17309);
        boolean isManager = FunModeManager.getInstance().isManager(liveId);
        // Ordinary listeners go through the permission request. Hosts and managers skip it and
        // open the call list directly, which also reports a "join_now" click. The apply path is
        // recorded in both branches before the action.
        if (!FunModeManager.getInstance().isHost(liveId) && !isManager) {
            CobubApplyPathUtil.getInstance().setApplyPath(source);
            requestLivePermission();
        } else {
            LiveCobubEventUtils.reportJoinSeatClick(getContext(), liveId, "join_now");
            CobubApplyPathUtil.getInstance().setApplyPath(source);
            if (funModeViewModel != null) {
                // The call list only opens once the fun-mode view model exists; before that, a
                // host or manager click does nothing beyond the report.
                LiveUtils.startActivity(getContext(),
                        LiveFunCallListActivity.intentFor(getContext(), liveId,
                                (LiveFunTeamWar) funModeViewModel.getFunTeamWarLiveData().getValue()));
            }
        }
        MethodTracer.o(17309);
    }

    static boolean accessIsFragmentVisible(LiveStudioFragment fragment) {
        return fragment.isFragmentVisible;
    }

    static void accessShowHeadViewsAnimated(LiveStudioFragment fragment) {
        fragment.showHeadViewsAnimated();
    }

    private void onGameDataChanged(ILiveRoomGameData data) {
        MethodTracer.i(17522);
        // Chat visibility is restored first, then the fun-mode button and the mini-game mask are
        // updated. The coupon and palace handling only run when there is game data and game mode
        // is on.
        if (needRestoreChat) {
            updateChatContainerVisibility(true, false);
        }
        updateFunModeButton();
        updateMiniGameMask(data);
        if (data != null && FunModeManager.getInstance().isGameMode()) {
            handleCouponPopup();
            onPalaceGameData(data);
        }
        onPkBtnShow(LivePKHelper.INSTANCE.isPkShowing());
        MethodTracer.o(17522);
    }

    private void slideInTopPanel(int offset, boolean animated) {
        MethodTracer.i(17391);
        // Without the content view there is nothing to slide, so no animator is created. This
        // leaves slideAnimator holding whatever it held before.
        if (contentView == null) {
            MethodTracer.o(17391);
            return;
        }
        FunSeatContainerFragment fragment = getTopPanelFragment();
        // The value runs from -offset up to 0. For example, an offset of 200 animates the panel
        // from 200px above its place back to its resting position.
        slideAnimator = ValueAnimator.ofInt(-offset, 0);
        slideAnimator.addUpdateListener(animation -> updateSeatAnimation(fragment, offset, animation));
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(17187);
                super.onAnimationEnd(animation);
                if (fragment != null) {
                    fragment.setPanelOffset(0.0F, false);
                }
                if (fragmentListener != null) {
                    fragmentListener.onChangeLiveStudioSlide(true);
                }
                repostHideTask();
                MethodTracer.o(17187);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(17186);
                super.onAnimationStart(animation);
                showHeadViewsAnimated();
                MethodTracer.o(17186);
            }
        });
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        // A zero duration still runs both the start and the end callbacks. This means the head
        // views, the slide-in notification and the hide task fire even when the change is instant.
        slideAnimator.setDuration(animated ? 300L : 0L);
        slideAnimator.start();
        MethodTracer.o(17391);
    }

    static boolean accessInMiniMode(LiveStudioFragment fragment) {
        return fragment.inMiniMode;
    }

    static void accessRefreshSeatLayout(LiveStudioFragment fragment) {
        fragment.refreshSeatLayout();
    }

    private void loadBubbleEffects() {
        MethodTracer.i(17382);
        ILiveBubbleEffectPresenter presenter = chatPlatformService;
        if (presenter != null) {
            presenter.getLiveCommentBubbleEffectList(() -> refreshCommentBubble());
        }
        MethodTracer.o(17382);
    }

    private void onCloseHideGameGuide(Boolean close) {
        MethodTracer.i(17521);
        if (close) {
            showHideGameGuide(false);
        }
        MethodTracer.o(17521);
    }

    private void slideOutTopPanel(int offset) {
        MethodTracer.i(17388);
        LiveIRoomInfoHeadView head = headView;
        // The instanceof test also fails on null, so the null check before it is redundant but
        // harmless.
        if (head != null && head instanceof LiveRoomHeadView) {
            ((LiveRoomHeadView) head).setVisibility(View.INVISIBLE);
        }
        // When the rank layout is fixed, it stays visible while the top panel slides out.
        if (!FunModeManager.getInstance().isRankLayoutFixed()) {
            LiveIRoomInfoHeadRankView rankView = headRankView;
            if (rankView != null && rankView instanceof LiveLizhiRankLayout) {
                ((LiveLizhiRankLayout) rankView).setForceVisibility(false);
            }
        }
        if (this.chatLayout != null) {
            LiveChatContainerView view = chatContainerView;
            if (view != null) {
                view.updateTopFade(true, 16);
                chatContainerView.scrollToBottom();
                // pin the chat area right above the toolbar
                ViewGroup.LayoutParams layoutParams = this.chatLayout.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                    params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                    params.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    params.bottomToTop = com.dorvinia.cylavik.livebusiness.R.id.live_chat_toolbar;
                    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.leftToRight = ConstraintLayout.LayoutParams.UNSET;
                    params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
                }
                // The height is set and setLayoutParams is called even when the params are not
                // constraint params, so the 86dp height always applies.
                layoutParams.height = ViewUtils.dpToPx(86.0F);
                this.chatLayout.setTranslationZ(2.0F);
                this.chatLayout.setLayoutParams(layoutParams);
            }
        }
        FunSeatContainerFragment fragment = getTopPanelFragment();
        if (fragment != null) {
            // The panel offset is negative, which moves it up out of view. The second argument is
            // true here and false when the slide-in animation ends.
            fragment.setPanelOffset(-offset, true);
        }
        if (contentView != null) {
            adjustLayoutMargins(false);
        }
        LiveFragmentListener listener = fragmentListener;
        if (listener != null) {
            listener.onChangeLiveStudioSlide(false);
        }
        repostHideTask();
        MethodTracer.o(17388);
    }

    private void requestFreeGiftGuide(boolean autoShow) {
        MethodTracer.i(17492);
        new LiveRoomViewModel().requestFreeGiftGuidePopup(LivePlayerHelper.getInstance().getLiveId(),
                guide -> showFreeGiftPopup(autoShow, guide));
        MethodTracer.o(17492);
    }

    private View findViewById(int id) {
        MethodTracer.i(17445);
        View view = rootLayout.findViewById(id);
        MethodTracer.o(17445);
        return view;
    }

    static PPTipView accessTipView(LiveStudioFragment fragment) {
        return fragment.tipView;
    }

    static void accessUpdateFunModeButton(LiveStudioFragment fragment) {
        fragment.updateFunModeButton();
    }

    private ILiveGameProxyFragment getGameProxyFragment() {
        MethodTracer.i(17512);
        if (FunModeManager.getInstance().isGameMode()) {
            if (FunModeManager.getInstance().isMiniGameMode()) {
                LiveMiniGameFragment fragment = getMiniGameFragment();
                MethodTracer.o(17512);
                return fragment;
            }
            FunSeatContainerFragment fragment = getTopPanelFragment();
            MethodTracer.o(17512);
            return fragment;
        }
        MethodTracer.o(17512);
        return null;
    }

    private void onHideGameState(FunModeViewModel model, UiState.HideGameState state) {
        MethodTracer.i(17520);
        model.checkHideGameGuide();
        if (!state.isShow()) {
            showHideGameGuide(false);
        }
        MethodTracer.o(17520);
    }

    private boolean showSayHiBubble() {
        MethodTracer.i(17459);
        // Looks up the live object by liveId without a null check. The bubble only shows when its
        // text is not blank.
        if (!TextUtils.isBlank(LiveCache.getInstance().getLive(liveId).heartSpaceBubbleText)) {
            sayHiViewModel.setSeatView(getFunSeatView()).setDependView((ViewGroup) contentView).showFollowSayHiBubble();
            MethodTracer.o(17459);
            return true;
        }
        MethodTracer.o(17459);
        return false;
    }

    private void showGiftUpdateTips(String tips, long time) {
        MethodTracer.i(17293);
        if (TextUtils.isEmpty(tips)) {
            MethodTracer.o(17293);
            return;
        }
        this.giftUpdateTime = time;
        // The tag log records every accepted tip and its time.
        Logz.tag("live_gift_panel_tag").i("\u6536\u5230\u793c\u7269\u66f4\u65b0\u63d0\u9192 tips:" + tips + " time:" + time);
        PPTipView view = this.tipView;
        if (view == null) {
            // The first call inflates the view stub, and the inflate listener then shows the tip.
            // Later calls reuse tipView. If the stub is gone and tipView is still null, the tip is
            // dropped, although giftUpdateTime has already been updated.
            ViewStub stub = (ViewStub) rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.view_stub_new_gift_update_guide);
            if (stub == null) {
                MethodTracer.o(17293);
                return;
            }
            stub.setOnInflateListener((inflatedStub, inflated) -> showGiftGuide(tips, inflatedStub, inflated));
            stub.inflate();
        } else {
            view.setTipText(tips);
            this.tipView.setVisibility(View.VISIBLE);
            startTipAnimation();
        }
        MethodTracer.o(17293);
    }

    static LiveFragmentListener accessFragmentListener(LiveStudioFragment fragment) {
        return fragment.fragmentListener;
    }

    static int accessCalculateSlideOffset(LiveStudioFragment fragment, boolean flag, int value) {
        return fragment.calculateSlideOffset(flag, value);
    }

    private LiveMiniGameFragment getMiniGameFragment() {
        MethodTracer.i(17290);
        LiveMiniGameFragment fragment = (LiveMiniGameFragment) getChildFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_mini_game);
        MethodTracer.o(17290);
        return fragment;
    }

    private Unit onUiEvent(UiEvent event) {
        MethodTracer.i(17519);
        if (event instanceof UiEvent.UpdateHideGameTips) {
            showHideGameGuide(((UiEvent.UpdateHideGameTips) event).isShow());
        }
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(17519);
        return unit;
    }

    private boolean showGiftReplyBubble(List list) {
        MethodTracer.i(17496);
        // A disabled feature flag returns false before any other check. Any false result means no
        // bubble was shown.
        if (!LiveMmKvUtils.INSTANCE.isGiftReplyBubbleEnabled()) {
            MethodTracer.o(17496);
            return false;
        }
        View seatView = getFunSeatView();
        if (list != null && !list.isEmpty()) {
            LiveSayHiViewModel model = sayHiViewModel;
            // The bubble needs the view model, the main presenter, the seat view and the frame
            // container all present. If any one is missing, the call returns false even for a
            // non-empty list.
            if (model != null && mainPresenter != null && seatView != null && frameContainer != null) {
                model.setSeatView(seatView).setDependView(frameContainer).showGainGiftReplyBubble(list);
                MethodTracer.o(17496);
                return true;
            }
        }
        MethodTracer.o(17496);
        return false;
    }

    private void startTipAnimation() {
        MethodTracer.i(17294);
        PPTipView view = this.tipView;
        if (view != null) {
            // Slides the tip up from 10dp to its place over 300ms after a 2s delay.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{ViewUtils.dpToPx(10.0F), 0.0F});
            animator.setDuration(300L);
            animator.setInterpolator(new LinearInterpolator());
            animator.setStartDelay(2000L);
            animator.start();
            if (hideTipRunnable == null) {
                hideTipRunnable = () -> hideTipView();
            }
            // Any pending hide is removed before a new one is posted, so the tip hides 7s after
            // the latest show rather than after the first.
            this.tipView.removeCallbacks(hideTipRunnable);
            this.tipView.postDelayed(hideTipRunnable, 7000L);
        }
        MethodTracer.o(17294);
    }

    static View accessEmptyView(LiveStudioFragment fragment) {
        return fragment.emptyView;
    }

    static void accessSendGiftProduct(LiveStudioFragment fragment, LiveGiftProduct product) {
        fragment.sendGiftProduct(product);
    }

    private Unit onRefreshLive(Long id) {
        MethodTracer.i(17545);
        if (id.longValue() == liveId) {
            refreshLiveInfo();
        }
        MethodTracer.o(17545);
        // Returns null rather than Unit.INSTANCE, unlike onUiEvent.
        return null;
    }

    static AVLoadingIndicatorView accessLoadingIndicator(LiveStudioFragment fragment) {
        return fragment.loadingIndicator;
    }

    static void accessRepostHideTask(LiveStudioFragment fragment) {
        fragment.repostHideTask();
    }

    private LiveFunGuestLikeMoment findMyLikeMoment(LiveFunLikeMomentBean bean) {
        MethodTracer.i(17333);
        LiveFunGuestLikeMoment moment = null;
        // The whole list is scanned, so if the logged-in user appears more than once, the last
        // match wins. An empty list returns null, and a null list throws.
        for (LiveFunGuestLikeMoment item : bean.likeMomentResults) {
            if (LiveUser.isLoginUser(item.userId)) {
                moment = item;
            }
        }
        MethodTracer.o(17333);
        return moment;
    }

    private void onGuideReady(Boolean ready) {
        MethodTracer.i(17526);
        // Both flags are needed. The guide flow starts only when the guide is ready and a guide
        // was left pending; a null ready value throws when it is unboxed.
        if (ready && pendingGuide) {
            startGuideFlow();
        }
        MethodTracer.o(17526);
    }
}
