package com.zentezo.zalnera.live.component.common.fragments;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;
import com.zentezo.zalnera.live.component.common.widget.LiveReturnRoomView;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveGiftPathAnimView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveJoinSeatGuideView;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveDolphinViewDelegate;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.contract.LiveFragmentListener;
import com.zentezo.zalnera.live.service.common.manager.LoadingViewHelper;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveWidgetPresenter;
import com.zentezo.zalnera.live.service.common.utils.LiveCoverBlurUtils;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePlayWayViewModel;
import com.zentezo.zalnera.live.service.roomSeat.datestore.LiveRoomSeatDataStoreServiceProvider;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunSeatPresenter;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.FansNotifyPresenter;
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.mvvm.PPViewModelProviders;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel;
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import io.reactivex.disposables.Disposable;
import java.util.List;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver, LiveBanModePresenter.ILiveBanModeView,
        FansNotifyComponent.IView, BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView,
        ILiveMiniGameParentContainer, LiveIChatListCallback {
    private PPDolphinRoundPKViewModel dolphinRoundPkViewModel;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveDolphinViewDelegate dolphinViewDelegate;
    private LiveChatContainerView chatContainerView;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private LiveRoundPkDialogDelegate roundPkDialogDelegate;
    private LiveCrossRoomPKDialogDelegate crossRoomPkDialogDelegate;
    private String liveTitle;
    private LiveReturnRoomView returnRoomView;
    private Runnable pendingTask;
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private Runnable delayedTask;
    public LiveMainPresenter mainPresenter;
    public long liveId;
    private AvatarWidgetPresenter avatarPresenter;
    private SafeDialog guideDialog;
    private View overlayView;
    private CountDownTimer countDownTimer;
    private LiveJoinSeatGuideView joinSeatGuideView;
    private LiveInputComponent.IPresenter inputPresenter;
    private FrameLayout frameContainer;
    private boolean isChatFocused;
    private LiveWidgetPresenter widgetPresenter;
    private long lastTimestamp;
    private IGuideViewer guideViewer;
    private boolean isViewReady;
    private Disposable disposable;
    private long lastEventTime;
    private CommonUserInfoViewModel userInfoViewModel;
    private LiveSendGiftViewModel sendGiftViewModel;
    private LiveSayHiViewModel sayHiViewModel;
    private LiveCastScreenViewModel castScreenViewModel;
    private LiveFunSeatPresenter funSeatPresenter;
    private Bundle savedState;
    private View rootView;
    private ViewGroup contentContainer;
    private View emptyView;
    private View bottomMaskView;
    private RootViewArrangeUtil rootViewArrangeUtil;
    private String lastRoundStatusKey;
    public LiveConstraintLayout rootLayout;
    private ImageView coverImage2;
    private String currentSingingUserName;
    private CommonEffectInfo effectInfo;
    private LiveIRoomInfoHeadView headView;
    private LiveIToobarRenderView toolbarView;
    private IconFontTextView iconTextView;
    private View bgCoverView;//直播背景图
    private LiveFinishDialogFragment finishDialog;
    private SafeDialog dialog;
    private LiveGiftPathAnimView giftPathAnimView;
    private FireWorkView fireWorkView;
    private int chatMessageCount;
    private AVLoadingIndicatorView loadingIndicator;
    private LiveFragmentListener fragmentListener;
    private LiveCoverBlurUtils coverBlurUtils;
    private Runnable scheduledTask;
    private LoadingViewHelper loadingHelper;
    private FunModeViewModel funModeViewModel;
    private LivePlayWayViewModel playWayViewModel;
    private MiniGameViewModel miniGameViewModel;
    public long sessionId = 0L;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private LruCache cache = new LruCache<>(5); // 缓存大小
    private SparseArray pendingPermissionEvents = new SparseArray<>();
    private boolean emojiPanelShown = false;
    private final Runnable emojiHideTask;
    private long lastActionTime;
    private boolean isReleased;

    private void clearRoomInfoHeadTag() {
        MethodTracer.i(17455);
        if (headView != null) {
            headView.clearHeadViewTag();
        }
        MethodTracer.o(17455);
    }

    // 直播主流程初始化
    private void initLiveStudio() {
        MethodTracer.i(17240);
        onRoomEnter(savedState);
        loadLoginUserId();
        saveFollowGuideTime();
        reportLiveOverdue();
        clearToolbarFocus();
        updateToolbarIcon();
        requestUserRelation();
        initRootViewArrange();
        MethodTracer.o(17240);
    }

    private void requestFansNotify() {
        MethodTracer.i(17273);
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ANCHOR_LIVE_PUSH");
        // The presenter is created lazily on first request and reused; each call logs the push
        // event again.
        if (fansNotifyPresenter == null) {
            fansNotifyPresenter = new FansNotifyPresenter(this);
        }
        fansNotifyPresenter.requestFansNotifyState();
        MethodTracer.o(17273);
    }

    private void clearToolbarFocus() {
        MethodTracer.i(17243);
        if (toolbarView != null) {
            toolbarView.clearContainerFocus();
        }
        MethodTracer.o(17243);
    }

    private void setupDataObservers() {
        // The ban-mode and main presenters are set up before the input, chat and widget
        // presenters, and view models are bound last, after the live id is synced.
        MethodTracer.i(17315);
        initBanModePresenter();
        initMainPresenter();
        initInputPresenter();
        setupChatAndDanmu();
        initWidgetPresenter();
        syncEnterNoticeLiveId();
        updateLiveId();
        initViewModels();
        MethodTracer.o(17315);
    }

    /**
     * Removing before posting keeps at most one pending hide task on the chat container's queue,
     * however often this is called.
     */
    private void repostHideTask() {
        MethodTracer.i(17389);
        if (chatContainerView != null) {
            chatContainerView.removeCallbacks(emojiHideTask);
            chatContainerView.post(emojiHideTask);
        }
        MethodTracer.o(17389);
    }

    private void updateChatContainerVisibility(boolean shouldShowChat, boolean isFirst) {
        MethodTracer.i(17387);
        // Any running blur animation is cancelled first so it cannot fight the translations
        // started below.
        cancelBlurAnimator();
        // The slide offset is 64dp in entertainment mode and 96dp otherwise; the same value feeds
        // both the hide and the show path.
        int dp = LiveModeManager.INSTANCE.isEntertainment() ? ViewUtils.dpToPx(64.0F) : ViewUtils.dpToPx(96.0F);
        // This lookup is not null-checked, so the layout must contain ivChatContainerBg whenever
        // this runs.
        AppCompatImageView isHasChatBoard = (AppCompatImageView) findViewById(R.id.ivChatContainerBg);
        if (shouldShowChat) {
            // A translationZ of 1 lifts the chat background above siblings while chat is shown; 0
            // puts it back in normal draw order.
            isHasChatBoard.setTranslationZ(1f);
            isHasChatBoard.setVisibility(View.VISIBLE);
            hideHeadAndSlide(dp);
            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.hideViews();
            }
        } else {
            isHasChatBoard.setTranslationZ(0f);
            isHasChatBoard.setVisibility(View.GONE);
            animateSeatPanel(dp, isFirst);
            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.showScorerSeats(rootLayout);
                // The quick gift button is shown only during the singing phase and only when the
                // singer is not the logged-in user, so nobody gets a button for gifting
                // themselves.
                if (dolphinRoundPkViewModel != null && dolphinRoundPkViewModel.getRoundDataLiveData().getValue() != null) {
                    DolphinRoundModel model = dolphinRoundPkViewModel.getRoundDataLiveData().getValue();
                    long userId = model.getSingerUserID();
                    if(model.getStatus().isSingingPhase() && userId != LoginUserInfoUtil.getUid()) {
                        dolphinViewDelegate.showQuickGiftButton(rootLayout, userId);
                    }
                }
            }
        }
        // The gift path view is looked up once and cached; after that the field is reused even if
        // rootLayout changes.
        if (rootLayout != null && giftPathAnimView == null) {
            giftPathAnimView = rootLayout.findViewById(R.id.giftPathAnimView);
        }
        View giftSeatView = getFunSeatView();
        // Runs on both branches so gift paths always aim at the seat view currently returned by
        // getFunSeatView().
        giftPathAnimView.setSeatView(giftSeatView);
        MethodTracer.o(17387);
    }

    private void initRootViewArrange() {
        MethodTracer.i(17241);
        // Needs a live activity window; a previous util is released before replacing it so window
        // listeners are not left registered twice.
        if (getActivity() != null && getActivity().getWindow() != null) {
            if (rootViewArrangeUtil != null) {
                rootViewArrangeUtil.release();
            }
            rootViewArrangeUtil = new RootViewArrangeUtil(getActivity().getWindow());
        }
        MethodTracer.o(17241);
    }

    private void insertAtUsers(List<LiveUser> selectedUserList) {
        MethodTracer.i(17419);
        if (dialog != null) {
            dialog.dismiss();
        }
        // When the live preference is set for this room, nothing is inserted, but the dialog has
        // already been dismissed above.
        if (LiveUtils.isLivePreferenceSet(liveId)) {
            MethodTracer.o(17419);
            return;
        }
        // A logged-out user is sent to login with request code 4098 and no @ mentions are added;
        // the result is handled elsewhere by that code.
        if (!LoginUserInfoUtil.isLogin() && getActivity() != null) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
            MethodTracer.o(17419);
            return;
        }
        // Each user is appended with its list index, so order in selectedUserList sets mention
        // order. An empty list only opens the keyboard.
        for (int i = 0; i < selectedUserList.size(); i++) {
            toolbarView.resetUserId((selectedUserList.get(i)).id);
            toolbarView.appendAtUserListText(selectedUserList.get(i).name, i);
            toolbarView.editRequestFocus();
            if (chatContainerView != null) {
                chatContainerView.addAtUser(selectedUserList.get(i));
            }
        }
        // The keyboard opens after a delay once all mentions have been added, not after each one.
        toolbarView.showKeyBordDelay();
        MethodTracer.o(17419);
    }

    private void doNothing() {
        //do nothing
    }

    private void updateDolphinSeat(long seatOwnerId) {
        MethodTracer.i(17342);
        // The delegate is created lazily so a seat update arriving before any round data can still
        // show the button.
        initDolphinDelegate();
        if (dolphinViewDelegate != null) {
            dolphinViewDelegate.showQuickGiftButton(rootLayout, seatOwnerId);
        }
        MethodTracer.o(17342);
    }

    /**
     * Listeners are detached before release so callbacks arriving during teardown cannot reach
     * this fragment.
     */
    private void releaseViews() {
        MethodTracer.i(17265);
        cancelBlurAnimator();
        if (chatContainerView != null) {
            chatContainerView.removeCallbacks(emojiHideTask);
            chatContainerView.setOnHideEmojiViewListner(null);
            chatContainerView.setOnChatListCallback(null);
            chatContainerView.release();
            chatContainerView.clearData();
            // Nulling the chat view also turns later repostHideTask calls into no-ops.
            chatContainerView = null;
        }
        if (danmuContainer != null) {
            danmuContainer.setListener(null);
            danmuContainer.setFireWorkListener(null);
        }

        if (toolbarView != null) {
            toolbarView.onDestroy();
            toolbarView = null;
        }
        if (loadingIndicator != null) {
            loadingIndicator.hide();
        }
        if (mainHandler != null) {
            // A null token removes every callback and message posted to this handler, not just the
            // emoji task.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (luckBagNoticeView != null) {
            luckBagNoticeView.onDestory();
        }
        MethodTracer.o(17265);
    }

    private void releaseDolphinSeat() {
        MethodTracer.i(17341);
        // releaseDolphinSeat relies on initDolphinDelegate always leaving a non-null delegate,
        // since there is no null check here.
        initDolphinDelegate();
        dolphinViewDelegate.showScorerSeats(rootLayout);
        MethodTracer.o(17341);
    }

    private void releaseResources() {
        MethodTracer.i(17263);
        if (coverBlurUtils != null) {
            coverBlurUtils.cancel();
            coverBlurUtils = null;
        }
        if (loadingHelper != null) {
            loadingHelper.release();
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (fireWorkView != null) {
            fireWorkView.stop();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        if (returnRoomView != null) {
            returnRoomView.release();
        }

        if (rootViewArrangeUtil != null) {
            rootViewArrangeUtil.release();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // After this the cache field is null, so any later use of it has to check for null.
        cache = null;
        // Clears shared singleton state (fun-mode pending time and live mode) so the next room
        // does not inherit it.
        FunModeManager.getInstance().setPendingTime(0L);
        lastTimestamp = 0L;
        LiveModeManager.INSTANCE.reset();
        // The pending task is cancelled on the shared executor, but the field keeps its reference.
        if (pendingTask != null) {
            MyTaskExecutor.INSTANCE.cancel(pendingTask);
        }

        releaseDolphinDelegate();
        resetRoundPk();

        MethodTracer.o(17263);
    }

    private void showHideGameGuide(boolean show) {
        MethodTracer.i(17516);
        if (show) {
            if (bottomMaskView == null) {
                // The stub is inflated only on first show; after that the inflated view is kept,
                // and the else path covers the case where the id already names a real view.
                View tmp = rootLayout.findViewById(R.id.view_stub_hide_game_guide);
                if (tmp instanceof ViewStub) {
                    bottomMaskView = ((ViewStub) tmp).inflate();
                } else {
                    bottomMaskView = tmp;
                }
            }

            // The guide is recorded as seen on every show, even if the view below fails to appear.
            if (funModeViewModel != null) {
                funModeViewModel.saveHideGameGuided();
            }
        }
        if (bottomMaskView != null) {
            if (show) {
                ViewGroup.LayoutParams lp = bottomMaskView.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    // A hide-game-icon state of 2 removes the 16dp end margin; every other state
                    // keeps it.
                    if (LiveRoomSeatDataStoreServiceProvider.getInstance().getHideGameIconState() != 2) {
                        ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(ViewUtils.dpToPx(16.0F));
                    } else {
                        ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(ViewUtils.dpToPx(0.0F));
                    }
                    bottomMaskView.setLayoutParams(lp);
                }
                bottomMaskView.setVisibility(View.VISIBLE);
            } else {
                bottomMaskView.setVisibility(View.GONE);
            }
        }
        MethodTracer.o(17516);
    }

    private void showPrepareLoading() {
        MethodTracer.i(17460);
        // emptyView comes from bindRootViews, which must run first or this throws.
        emptyView.setVisibility(View.VISIBLE);
        showRecommendCover();
        MethodTracer.o(17460);
    }

    // 缓存根布局
    private void bindRootViews() {
        MethodTracer.i(17238);
        contentContainer = rootView.findViewById(R.id.live_fragment_root_layout_wrapper);
        emptyView = rootView.findViewById(R.id.view_live_slide_prepare_loading_root_view);
        loadingIndicator = rootView.findViewById(R.id.view_live_prepare_loading);
        // The cover views live inside emptyView, so the empty view must be found before them.
        coverImage2 = emptyView.findViewById(R.id.view_live_prepare_cover);
        bgCoverView = emptyView.findViewById(R.id.view_live_bg_cover);
        MethodTracer.o(17238);
    }

    private void releasePresenters() {
        MethodTracer.i(17264);
        if (avatarPresenter != null) {
            avatarPresenter.release();
        }
        if (commentPresenter != null) {
            commentPresenter.onDestroy();
            commentPresenter = null;
        }
        if (inputPresenter != null) {
            inputPresenter.onDestroy();
            inputPresenter = null;
        }
        if (widgetPresenter != null) {
            widgetPresenter.onDestroy();
            widgetPresenter = null;
        }
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
            mainPresenter = null;
        }
        if (danmuPresenter != null) {
            danmuPresenter.release();
            danmuPresenter = null;
        }
        if (funSeatPresenter != null) {
            funSeatPresenter.onDestroy();
            funSeatPresenter = null;
        }
        // The listener and finish dialog are only dropped, not dismissed or notified.
        fragmentListener = null;
        finishDialog = null;
        MethodTracer.o(17264);
    }

    private void initViewModels() {
        MethodTracer.i(17467);
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        sendGiftViewModel = viewModelProvider.get(LiveSendGiftViewModel.class);
        // The activity-scoped LiveData outlives this fragment, so earlier observers are dropped
        // before re-observing; otherwise each re-init would deliver every send-gift result once
        // per registration.
        sendGiftViewModel.getSendGiftStateLiveData().removeObservers(requireActivity());
        sendGiftViewModel.getSendGiftStateLiveData().observe(requireActivity(), liveSendGiftResult -> onSendGiftResult(liveSendGiftResult));

        // Activity-scoped view models are fetched and observed only while the field is null, so
        // repeated calls to this method never stack a second observer on the same instance.
        if (funModeViewModel == null) {
            funModeViewModel = viewModelProvider.get(FunModeViewModel.class);
            observeFunMode(funModeViewModel);
        }
        if (playWayViewModel == null) {
            playWayViewModel = viewModelProvider.get(LivePlayWayViewModel.class);
            observePlayWayReady(playWayViewModel);
        }
        if (miniGameViewModel == null) {
            miniGameViewModel = PPViewModelProviders.INSTANCE
                    .withFragmentOf(this, MiniGameViewModel.class, R.id.live_viewstub_mini_game);
        }
        if (dolphinRoundPkViewModel == null) {
            dolphinRoundPkViewModel = viewModelProvider.get(PPDolphinRoundPKViewModel.class);
            bindRoundPkViewModel(dolphinRoundPkViewModel);
        }
        // Say-hi, user-info and cast-screen models are scoped to this fragment rather than the
        // activity, so their state is dropped along with the fragment.
        ViewModelProvider viewModelProviderFragment = new ViewModelProvider(this);
        sayHiViewModel = viewModelProviderFragment.get(LiveSayHiViewModel.class);
        // Bubbles left in a fragment-scoped model from an earlier room would otherwise reappear,
        // so they are cleared on every init.
        sayHiViewModel.removeAllBubbles();
        sayHiViewModel.setOnShowUserCardListener(userId -> onSeatTick(userId));
        userInfoViewModel = viewModelProviderFragment.get(CommonUserInfoViewModel.class);

        if (castScreenViewModel == null) {
            castScreenViewModel = viewModelProviderFragment.get(LiveCastScreenViewModel.class);
            // Observed with the view lifecycle owner, so the observer is removed when the view is
            // destroyed even though the field stays set.
            castScreenViewModel.getLiveCastScreenLiveData().observe(getViewLifecycleOwner(), liveCastScreenInfo -> onCastScreenInfo(liveCastScreenInfo));
        }
        MethodTracer.o(17467);
    }

    private void requestFunModeWaitingUsers() {
        MethodTracer.i(17330);
        Logz.i("onFristFunModelResponse");
        // The presenter is created once and reused, so repeated first responses restart polling on
        // the same instance.
        if (funSeatPresenter == null) {
            funSeatPresenter = new LiveFunSeatPresenter(this);
        }
        funSeatPresenter.requestLiveFunModeWaitingUsersPolling(liveId);
        MethodTracer.o(17330);
    }

}
