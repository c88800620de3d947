package com.zentezo.zalnera.live.component.common.fragments;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.common.widget.LiveBubbleRemindOnMicView;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;
import com.zentezo.zalnera.live.component.common.widget.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.live.component.common.widget.LiveLizhiText;
import com.zentezo.zalnera.live.component.common.widget.LiveMessageNewTipView;
import com.zentezo.zalnera.live.component.common.widget.LiveReturnRoomView;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTopView;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveGiftPathAnimView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveExitDialog;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveJoinSeatGuideView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.GuestGuideContainerView;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveDolphinViewDelegate;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.bean.RecommendLive;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.IViewLifeCyclePresenter;
import com.zentezo.zalnera.live.service.common.contract.LiveFragmentListener;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.manager.LoadingViewHelper;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveWidgetPresenter;
import com.zentezo.zalnera.live.service.common.popuptask.LiveFreeGiftPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority;
import com.zentezo.zalnera.live.service.common.utils.LiveCoverBlurUtils;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentView;
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveMainCommentPresenter;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo;
import com.zentezo.zalnera.live.service.roomGame.manager.LivePalaceFloatScreenManager;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveFreeGiftGuide;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePlayWayViewModel;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunSeatPresenter;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.dialogmanager.BasePopupTask;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel;
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.utils.PhoneThemis;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

/**
 * Hosts the live room screen. It wires chat, danmu, fireworks, popups and stop handling around a
 * single liveId. The MethodTracer.i/o calls in each method use the same id and must stay paired on
 * every return path.
 */
public class LiveStudioFragment extends BaseFragment implements NotificationObserver, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView, BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveMiniGameParentContainer, LiveIChatListCallback {
    private LiveMainCommentContract.IView commentView;
    private PopupWindow popupWindow;
    private PPDolphinRoundPKViewModel dolphinRoundPkViewModel;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveDolphinViewDelegate dolphinViewDelegate;
    private LiveChatContainerView chatContainerView;//消息聊天容器
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private LiveRoundPkDialogDelegate roundPkDialogDelegate;
    private ViewGroup contentContainer;
    private SafeDialog dialog;
    private LiveCrossRoomPKDialogDelegate crossRoomPkDialogDelegate;
    private ImageView coverImage;
    private String extraInfo;
    private CommonEffectWalrusView walrusEffectView;
    private View.OnClickListener clickListener;
    private String extraData;
    private EnterLiveRoomNoticeView enterNoticeView;
    GuestGuideContainerView guestGuideContainer;
    private View guideView;
    private LiveReturnRoomView returnRoomView;
    private View topBarView;
    private Runnable delayedTask;
    private LiveDanmuContainer danmuContainer;//弹幕容器
    private View bottomBarView;
    private LiveDanmuPresenter danmuPresenter;
    private LivePKButton pkButton;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private LiveMessageNewTipView newMessageTipView;
    private Runnable pendingRunnable;
    public LiveMainPresenter mainPresenter;
    private LiveChatTopView chatTopView;
    private IGuideViewer guideViewer;
    public long liveId;
    private AvatarWidgetPresenter avatarPresenter;
    private RecommendLive recommendLive;
    private SafeDialog guideDialog;
    private View anchorView;
    private RecommendLive nextRecommendLive;
    private CountDownTimer countDownTimer;
    private LiveJoinSeatGuideView joinSeatGuideView;//申请上麦引导View
    private LiveInputComponent.IPresenter inputPresenter;
    private FrameLayout frameContainer;
    private boolean hasResumed;
    private LiveWidgetPresenter widgetPresenter;
    private boolean hasJoined;
    private boolean isFunReady;
    private long enterTime;
    private IGuideViewer seatGuideViewer;
    private boolean isExiting;
    private Disposable disposable;
    private long lastClickTime;
    private CommonUserInfoViewModel userInfoViewModel;
    private LiveSendGiftViewModel sendGiftViewModel;
    private LiveInviteShareComponent inviteShareComponent;
    private LiveSayHiViewModel sayHiViewModel;
    private LiveCastScreenViewModel castScreenViewModel;
    private View rootView;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private IRoomChatPlatformService roomChatPlatformService;
    private IRoomInfoPlatformService roomInfoPlatformService;
    private LiveFunSeatPresenter funSeatPresenter;
    private View pkEntryView;
    private Bundle savedState;
    private View contentView;
    private View gameEntryView;
    private ViewGroup seatContainer;
    private PPTipView tipView;
    private View headContainer;
    private View tipAnchorView;
    private RootViewArrangeUtil rootViewArrangeUtil;
    private String pendingText;
    public LiveConstraintLayout rootLayout;
    private ImageView backgroundImage;
    private String lastText;
    private TextView titleText;
    private CommonEffectInfo effectInfo;
    private LiveIRoomInfoHeadView headView;
    private ConstraintLayout bottomLayout;
    private LiveIRoomInfoHeadRankView headRankView;
    private LinearLayoutCompat toolbarLayout;
    private LiveIToobarRenderView toolbarRenderView;
    private IconFontTextView iconFontView;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private TextView countText;
    private LiveEnterNoticeGreetReplyView greetReplyView;
    private View loadingContainer;
    private LiveFinishDialogFragment finishDialog;
    private SafeDialog alertDialog;
    private View errorView;
    private LiveGiftPathAnimView giftPathAnimView;
    private FireWorkView fireWorkView;
    private View emptyView;
    private int layoutOffset;
    private LiveDanmuContainer.ListenerAdapter danmuListener;
    private LiveExitDialog exitDialog;
    private LiveLizhiText.FireWorkListener fireWorkListener;
    private ValueAnimator blurAnimator;
    private LiveConfigViewModel configViewModel;
    private AVLoadingIndicatorView loadingView;
    private ValueAnimator alphaAnimator;
    private LiveFragmentListener fragmentListener;
    private LiveCoverBlurUtils coverBlurUtils;
    private Runnable hideTask;
    private LoadingViewHelper loadingViewHelper;
    private FunModeViewModel funModeViewModel;
    private boolean stopped;
    private volatile boolean isReleased;
    private LivePlayWayViewModel playWayViewModel;
    private LiveBanModePresenter banModePresenter;
    private LiveEmotionsView emotionsView;
    private MiniGameViewModel miniGameViewModel;
    /**
     * Appending this instance makes log lines from several fragments that are alive at once tell
     * apart.
     */
    private final String TAG = "LiveStudioFragment " + this;
    public long sessionId = 0L;
    public boolean isInRoom = false;
    /**
     * Bound to the main looper so posted work touches views on the UI thread. The non-themed stop
     * path clears it completely.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int currentPage = 0;
    private boolean isVisible = true;
    private boolean firstLoad = true;
    /**
     * Holds at most 5 entries. The least recently used one is evicted first.
     */
    private LruCache cache = new LruCache<>(5);
    private Lock lock = new ReentrantLock();
    private SparseArray pendingPermissionEvents = new SparseArray<>();
    private boolean chatVisible = true;
    /**
     * Stays 0 unless the executor stop task is running. That task sets it to 1 for its duration.
     */
    private AtomicInteger requestCounter = new AtomicInteger(0);
    private boolean chatGuideVisible = false;
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private LiveBubbleRemindOnMicView bubbleRemindView = null; //上麦，下麦气泡
    private long targetUserId = -1L;
    private boolean pendingShow = false;
    private final Runnable emojiHideTask;
    private boolean chatCollapsed;
    private long lastEventTime;
    private final LiveCrossRoomPKDialogDelegate.Host crossRoomHost;
    private boolean isChatFocused;
    private boolean isLandscape;
    private boolean inPkMode;
    private boolean funSeatGuideShown;
    private long lastActionTime;
    private boolean firstVisible;

    /**
     * Constructor only sets fields. No view or context is available yet.
     */
    public LiveStudioFragment() {
        LiveStudioFragment fragment = this;
        // Bound to this instance, so running the task clears this fragment's chat messages.
        emojiHideTask = fragment::clearChatMessages;
        chatCollapsed = true;
        lastEventTime = 0L;
        crossRoomHost = new LiveCrossRoomPKDialogDelegate.Host() {
            @Override
            public FragmentManager getDialogFragmentManager() {
                MethodTracer.i(17175);
                // getChildFragmentManager throws when the fragment is not attached. Callers get
                // null instead and must check for it.
                FragmentManager manager = isAdded() ? getChildFragmentManager() : null;
                MethodTracer.o(17175);
                return manager;
            }

            @Override
            public View getMiniViewParent() {
                return LiveStudioFragment.getPkContainer(LiveStudioFragment.this);
            }
        };
        isChatFocused = false;
        isLandscape = false;
        inPkMode = false;
        funSeatGuideShown = false;
        lastActionTime = 0L;
        firstVisible = true;
    }

    /**
     * Static accessor so the anonymous listeners and host classes can read private state through
     * the outer instance.
     */
    static LiveIRoomInfoHeadRankView getHeadRankView(LiveStudioFragment fragment) {
        return fragment.headRankView;
    }

    /**
     * Observes three keys: "live_state", "check_permission" and "updateMessageState". The same key
     * strings have to be used when removing this observer.
     */
    private void registerNotifications() {
        MethodTracer.i(17251);
        NotificationCenter.getInstance().addObserver("live_state", this);
        NotificationCenter.getInstance().addObserver("check_permission", this);
        NotificationCenter.getInstance().addObserver("updateMessageState", this);
        MethodTracer.o(17251);
    }

    /**
     * Safe to call again for a new room. Presenters, views and listeners are created only once.
     * The current liveId is pushed to every component on each call.
     */
    private void setupChatAndDanmu() {
        MethodTracer.i(17373);
        // The comment view is bound to the chat container's own presenter. chatContainerView must
        // be non-null before this runs.
        if (commentView == null) {
            commentView = new LiveMainCommentView();
            commentView.setChatComponent(chatContainerView, chatContainerView.getPresenter());
        }
        chatContainerView.setLiveId(liveId);
        commentView.setLiveId(liveId);
        danmuContainer.setLiveId(liveId);
        // The presenter is built on commentView, so commentView has to exist first. It is
        // initialised with getContext(), which is null if the fragment is detached.
        if (this.commentPresenter == null) {
            this.commentPresenter = new LiveMainCommentPresenter(commentView);
            this.commentPresenter.init(getContext());
            this.commentView.setPresenter(this.commentPresenter);
        }
        // Runs even when the presenter already existed, so a reused presenter follows a room
        // switch.
        this.commentPresenter.updateLiveId(liveId);

        if (this.danmuPresenter == null) {
            this.danmuPresenter = new LiveDanmuPresenter(danmuContainer, null);
        }
        this.danmuPresenter.setLiveId(liveId);
        // Checked for null so the listener is registered on the container only once, not on every
        // room change.
        if (danmuListener == null) {
            danmuListener = new LiveDanmuContainer.ListenerAdapter() {
                @Override
                public boolean isCacheEmpty() {
                    MethodTracer.i(17179);
                    boolean queueEmpty = LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this).isQueueEmpty();
                    MethodTracer.o(17179);
                    return queueEmpty;
                }

                @Override
                public void onDanDismiss(int index, boolean useAnim) {
                    MethodTracer.i(17177);
                    // Pending danmu are dispatched only for dismissals without animation.
                    if (!useAnim && LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this) != null) {
                        LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this).dispatchPending();
                    }
                    MethodTracer.o(17177);
                }

                @Override
                public void onUserHeadClick(LiveDanmu liveDanmu) {
                    MethodTracer.i(17178);
                    // A null danmu opens no card and sends no event. The keyboard is hidden first
                    // so it does not cover the user card.
                    if (liveDanmu != null) {
                        if (LiveStudioFragment.getToolbarRenderView(LiveStudioFragment.this) != null) {
                            SoftKeyboardUtil.hideSoftKeyboard(LiveStudioFragment.getToolbarRenderView(LiveStudioFragment.this).getEditText(), true);
                        }
                        LiveStudioFragment.showUserCard(LiveStudioFragment.this, liveDanmu.mLiveUser);
                    }
                    // The click event needs the user's id, so it is sent only when mLiveUser is
                    // present.
                    if (liveDanmu != null && liveDanmu.mLiveUser != null) {
                        CobubEventUtils.onDanmuUserHeadClick(liveDanmu.mLiveUser.id);
                    }
                    MethodTracer.o(17178);
                }
            };
            danmuContainer.setListener(danmuListener);
        }

        if (fireWorkListener == null) {
            fireWorkListener = new LiveLizhiText.FireWorkListener() {
                @Override
                public void onShowStarListener(int value, int startY, int height, boolean isUp, int starts, int[] sXs, int[] sYs) {
                    MethodTracer.i(17180);
                    FireWorkView view = LiveStudioFragment.getFireWorkView(LiveStudioFragment.this);
                    // The danmu area's screen offset is measured once and then reused
                    if (LiveStudioFragment.getViewState(LiveStudioFragment.this) <= 0) {
                        int[] location = new int[2];
                        rootLayout.getLocationOnScreen(location);
                        LiveStudioFragment.setMode(LiveStudioFragment.this, location[1]);
                    }
                    // A mini danmu layout gets an end value of 1. Every other case gets 2,
                    // including when the presenter is null.
                    if (LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this) != null
                            && LiveStudioFragment.getDanmuPresenter(LiveStudioFragment.this).isMiniDanmu()) {
                        view.setEndValue(1f);
                    } else {
                        view.setEndValue(2f);
                    }
                    // Converts screen Y to root-relative Y by subtracting the cached offset. For
                    // example, a root at screen y 120 and startY 500 gives 380.
                    view.showFireWork(value, startY - LiveStudioFragment.getViewState(LiveStudioFragment.this), height, isUp, starts, sXs, sYs);
                    MethodTracer.o(17180);
                }
            };
            danmuContainer.setFireWorkListener(fireWorkListener);
        }
        // Both calls run after the chat and danmu components are set up, on every invocation.
        initChatPlatform();
        initConfigViewModel();
        MethodTracer.o(17373);
    }

    /**
     * Returns Unit to fit a Kotlin callback. The value is always null, and the guide is requested
     * only while the activity is alive and not finishing.
     */
    private Unit showDialogIfActive() {
        MethodTracer.i(17547);
        if (getActivity() != null && !getActivity().isFinishing()) {
            requestFreeGiftGuide(true);
            MethodTracer.o(17547);
            return null;
        }
        MethodTracer.o(17547);
        return null;
    }

    /**
     * Any game data that is not a LiveMiniGameInfo, including null, hides the mask.
     */
    private void updateMiniGameMask(ILiveRoomGameData data) {
        MethodTracer.i(17495);
        View view = findViewById(com.dorvinia.cylavik.livebusiness.R.id.miniGameChatMask);
        if (data instanceof LiveMiniGameInfo) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        MethodTracer.o(17495);
    }

    /**
     * Stops room work. The themed path hands the work to the executor. Otherwise each component is
     * stopped inline on the calling thread.
     */
    private void handleStopState() {
        MethodTracer.i(17258);
        // Cancels work that was queued earlier so it cannot run after the stop.
        if (pendingRunnable != null) {
            MyTaskExecutor.INSTANCE.cancel(pendingRunnable);
        }
        if (PhoneThemis.isEnabled(ApplicationContext.getAppContext())) {
            stopAllPresenters();
            // Stop logic runs on the executor; the counter is 1 while it runs
            MyTaskExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(17209);
                    LiveStudioFragment.getRequestCounter(LiveStudioFragment.this).set(1);
                    LiveStudioFragment.runStopLogic(LiveStudioFragment.this);
                    LiveStudioFragment.getRequestCounter(LiveStudioFragment.this).set(0);
                    MethodTracer.o(17209);
                }

            });
        } else {
            // This branch alone sets stopped and isInRoom=false.
            stopped = true;
            // A null token removes every callback and message on the main handler, not just one
            // task.
            mainHandler.removeCallbacksAndMessages(null);
            if (mainPresenter != null) {
                // onStop runs before onStopLogic.
                mainPresenter.onStop();
                mainPresenter.onStopLogic();
            }
            if (danmuPresenter != null) {
                danmuPresenter.onStop();
            }
            if (chatContainerView != null) {
                chatContainerView.onStop();
            }
            LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
            if (effectPlayFragment != null) {
                // Marks the effect fragment as stopped before resetting it, so reset sees the
                // stopped state.
                effectPlayFragment.setStopped(true);
                effectPlayFragment.reset();
            }
            IViewLifeCyclePresenter lifeCyclePresenter = commentPresenter;
            if (lifeCyclePresenter != null) {
                lifeCyclePresenter.onStop();
            }
            if (enterNoticeView != null) {
                enterNoticeView.stop();
            }
            if (luckBagNoticeView != null) {
                luckBagNoticeView.onStop();
            }
            if (widgetPresenter != null) {
                widgetPresenter.onStopLogic();
            }
            isInRoom = false;
        }
        // Runs on both paths. On the themed path it can run before the executor task finishes.
        LivePalaceFloatScreenManager.onRoomStop();
        MethodTracer.o(17258);
    }

    static Handler getMainHandler(LiveStudioFragment fragment) {
        return fragment.mainHandler;
    }

    /**
     * Tied to the view lifecycle, so the observer is removed when the view is destroyed.
     * getViewLifecycleOwner throws when no view exists, so this must be called only while the view
     * is alive.
     */
    private void observePlayWayReady(LivePlayWayViewModel model) {
        MethodTracer.i(17508);
        model.getPlayWayReadyLiveData().observe(getViewLifecycleOwner(), b -> onPkStateChanged(b));
        MethodTracer.o(17508);
    }

    /**
     * The delegate is created once with the liveId and activity current at that moment. Later
     * calls do not update it.
     */
    private void initDolphinDelegate() {
        MethodTracer.i(17344);
        if (dolphinViewDelegate == null) {
            dolphinViewDelegate = new LiveDolphinViewDelegate();
            dolphinViewDelegate.setRoomContext(liveId, getBaseActivity(), dolphinRoundPkViewModel);
        }
        MethodTracer.o(17344);
    }

    /**
     * Returns Unit for a Kotlin callback and always yields null. A null guide or a finishing
     * activity queues nothing.
     */
    private Unit showFreeGiftPopup(boolean force, LiveFreeGiftGuide guide) {
        MethodTracer.i(17527);
        if (guide != null && getActivity() != null && !getActivity().isFinishing()) {
            if (force) {
                // Only a forced request switches the player helper to guest mode, and it does so
                // before the popup is queued.
                LivePlayerHelper.getInstance().setGuestMode(true);
            }
            BasePopupTask task = new LiveFreeGiftPopupTask(liveId, guide, rootLayout);
            // The task is queued at priority level 13 and shown automatically. PopupTaskManager
            // decides when it actually appears.
            task.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel13());
            task.setAutoShow(true);
            PopupTaskManager.instance.addPopupTask(task);
            MethodTracer.o(17527);
            return null;
        }
        MethodTracer.o(17527);
        return null;
    }

    /**
     * Runs only the main presenter's stop logic. The other components are left running.
     */
    private void stopLiveLogic() {
        MethodTracer.i(17260);
        if (mainPresenter != null) {
            mainPresenter.onStopLogic();
        }
        MethodTracer.o(17260);
    }

}
