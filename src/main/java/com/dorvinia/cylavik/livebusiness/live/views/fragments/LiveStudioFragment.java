package com.dorvinia.cylavik.livebusiness.live.views.fragments;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceTeamUpdateView;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveExitDialog;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveJoinSeatGuideView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.GuestGuideContainerView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunSeatPresenter;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveMessageNewTipView;
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.minigame.ui.fragment.MiniGameFragment;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.LiveFragmentListener;
import com.dorvinia.cylavik.livebusiness.common.base.utils.LiveCoverBlurUtils;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveDataManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.dorvinia.cylavik.livebusiness.common.views.LiveViewPager;
import com.dorvinia.cylavik.livebusiness.common.views.activity.NewFuntionGuideActivity;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveReturnRoomView;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveFollowGuideManager;
import com.dorvinia.cylavik.livebusiness.live.managers.LoadingViewHelper;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveBubbleRemindOnMicView;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;
import com.dorvinia.cylavik.lzlogan.Logz;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver,
        LiveChatListItem.OnUserIconListener,
        LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        LiveFunSeatComponent.IView,
        ILiveRoomGameParentContainer {

    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveLizhiText.FireWorkListener fireWorkListener;
    private LiveChatContainerView chatContainer;
    private AVLoadingIndicatorView loadingIndicator;
    private ValueAnimator bubbleAnimator;
    private ViewGroup contentContainer;
    private LiveCoverBlurUtils coverBlurUtils;
    private ValueAnimator chatExpandAnimator;
    private ImageView backgroundImage;
    private LoadingViewHelper loadingViewHelper;
    private Runnable hideTipRunnable;
    private CommonEffectWalrusView effectWalrusView;
    private volatile boolean animating;
    private EnterLiveRoomNoticeView enterNoticeView;
    private LiveEmotionsView emotionsView;
    private LiveReturnRoomView returnRoomView;
    private PopupWindow popupWindow;
    private Runnable delayedTask;
    private LiveDanmuContainer danmuContainer;
    private IGuideViewer guideViewer;
    private LiveDanmuPresenter danmuPresenter;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private SafeDialog promptDialog;
    private View anchorView;
    public LiveMainPresenter mainPresenter;
    private SafeDialog alertDialog;
    private View.OnClickListener clickListener;
    public long liveId;
    private GuestGuideContainerView guestGuideContainer;
    private boolean roomGuideShown;
    private RecommendLive recommendLive;
    private View topView;
    private IGuideViewer followGuideViewer;
    private RecommendLive nextRecommendLive;
    private View bottomView;
    private LivePKButton pkButton;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveRoomGameContainerView gameContainerView;
    private LiveWidgetPresenter widgetPresenter;
    private LiveMessageNewTipView newMessageTipView;
    private FrameLayout frameContainer;
    private boolean liveJoined;
    private LivePalaceTeamUpdateView teamUpdateView;
    private AvatarWidgetPresenter avatarWidgetPresenter;
    private Disposable subscription;
    private SafeDialog resultDialog;
    private CommonUserInfoViewModel userInfoViewModel;
    private CountDownTimer countDownTimer;
    private LiveInviteShareComponent inviteShareComponent;
    private LiveJoinSeatGuideView joinSeatGuideView;
    private LiveDataPresenter dataPresenter;
    private FrameLayout containerLayout;
    private LinearLayout linearContainer;
    private long joinTime;
    private boolean backgroundDirty;
    private long pendingTimestamp;
    private LiveSendGiftViewModel sendGiftViewModel;
    private LiveSayHiViewModel sayHiViewModel;
    private LiveCastScreenViewModel castScreenViewModel;
    private FrameLayout bottomContainer;
    public LiveConstraintLayout rootLayout;
    private View entryLayout;
    private TextView titleView;
    private LiveTopPanelComponent.IView topPanelView;
    private LiveIRoomInfoHeadView headView;
    private View roomLayoutView;
    private LiveIRoomInfoHeadRankView headRankView;
    private View coverView;
    private LiveIToobarRenderView toolbarView;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private View guideAnchorView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private IRoomChatPlatformService chatPlatformService;
    private PPTipView tipView;
    private LiveEnterNoticeGreetReplyView greetReplyView;
    private IRoomInfoPlatformService infoPlatformService;
    private RootViewArrangeUtil arrangeUtil;
    private SafeDialog exitConfirmDialog;
    private LiveFunSeatPresenter funSeatPresenter;
    private String pendingTitle;
    private FireWorkView fireWorkView;
    private Bundle savedArguments;
    private int pageIndex;
    private View headerContainer;
    private String pendingText;
    private LiveExitDialog exitDialog;
    private ViewGroup gameLayout;
    private CommonEffectInfo effectInfo;
    private LiveConfigViewModel configViewModel;
    private View contentView;
    private ConstraintLayout chatLayout;
    private LiveFragmentListener fragmentListener;
    private ImageView backgroundCover;
    private LinearLayoutCompat toolbarLayout;
    private View entryView;
    private IconFontTextView iconTextView;
    private boolean isFinishing;
    private View funPlayView;
    private TextView countText;
    private LiveBanModePresenter banModePresenter;
    private View footerView;
    private LiveFinishDialogFragment finishDialog;
    private LiveMainCommentContract.IView commentView;
    private LiveDanmuContainer.ListenerAdapter danmuListener;
    /**
     * The instance identity is included in the tag so log lines from different fragment instances
     * can be told apart.
     */
    private final String tag = "LiveStudioFragment " + this;
    public long sessionId = 0L;
    public boolean isLiveStarted = false;
    /**
     * Runnables posted here run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int funModeState = 0;
    private boolean hasShownGuide = false;
    private boolean isVisibleToUser = true;
    private boolean chatVisible = true;
    /**
     * The cache holds at most 5 entries keyed by a long, and the least recently used entry is
     * evicted first.
     */
    private LruCache<Long, CachedRunnable> runnableCache = new LruCache<>(5);
    private Lock cacheLock = new ReentrantLock();
    private SparseArray dataCache = new SparseArray<>();
    private boolean isEnabled = true;
    private AtomicInteger requestCounter = new AtomicInteger(0);
    private boolean isJoiningChannel = false;
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private LiveBubbleRemindOnMicView bubbleRemindView = null;
    /**
     * A value of -1 marks that nothing has been recorded yet.
     */
    private long lastRecordTime = -1L;
    private boolean emojiPanelShown = false;
    private final Runnable chatRefreshTask;
    private boolean chatCollapsed;
    private long lastGiftTime;
    private Runnable newFunctionGuideTask;
    private boolean isSeatBubbleChecking;
    private boolean funSeatLocked;
    private boolean gameReady;
    private boolean funModeChecked;
    private long lastClickTime;
    private boolean canShowLottery;

    public LiveStudioFragment() {
        // The task reads chatContainer when it runs, not when it is created, so it acts on the
        // current view. It does nothing while the field is null.
        chatRefreshTask = () -> {
            LiveChatContainerView view = chatContainer;
            if (view != null) {
                view.refreshList();
            }
        };
        chatCollapsed = true;
        lastGiftTime = 0L;
        // The guide activity is started from this fragment's current context each time the task
        // runs.
        newFunctionGuideTask = new Runnable() {
            @Override
            public void run() {
                Fragment fragment = LiveStudioFragment.this;
                fragment.startActivity(NewFuntionGuideActivity.intentFor(fragment.getContext()));
            }
        };
        isSeatBubbleChecking = false;
        funSeatLocked = false;
        gameReady = false;
        funModeChecked = false;
        lastClickTime = 0L;
        canShowLottery = true;
    }

    /**
     * Static accessors like this give code outside the class access to private state and methods.
     */
    static void setEmojiPanelShown(LiveStudioFragment fragment, boolean shown) {
        fragment.emojiPanelShown = shown;
    }

    /**
     * Returns true if the finish dialog is showing or the follow-guide manager reports a guide or
     * dialog on screen.
     */
    private boolean isBlockingDialogShowing() {
        boolean result = (finishDialog != null && finishDialog.isShowing()) || LiveFollowGuideManager.getInstance().isGuideShowing()
                || LiveFollowGuideManager.getInstance().isDialogShowing();
        return result;
    }

    static void setPendingText(LiveStudioFragment fragment, String text) {
        fragment.pendingText = text;
    }

    /**
     * The content view is made visible before the recommend cover is shown.
     */
    private void showContentView() {

        contentView.setVisibility(View.VISIBLE);
        showRecommendCover();

    }

    /**
     * Game mode alone is enough and skips the fragment lookup. Otherwise a mini game fragment must
     * exist and report that its game is showing.
     */
    private boolean isFunModeOrGameShowing() {

        if (FunModeManager.getInstance().isGameMode()) {
            return true;
        }
        MiniGameFragment miniGameFragment = findMiniGameFragment();
        boolean isShow = miniGameFragment != null && miniGameFragment.isGameShowing();

        return isShow;
    }

    static void invokeRefreshRoomLayout(LiveStudioFragment fragment) {
        fragment.refreshRoomLayout();
    }

    private void showSeatBubble(LiveFunData funData) {

        // The flag is set before the early returns below, so after the first call every later call
        // returns here, whether or not a bubble was actually shown.
        if (isSeatBubbleChecking) {

            return;
        }
        isSeatBubbleChecking = true;
        // When mask info exists for this position, no seat bubble is shown.
        if (LiveMaskPlayWayManager.INSTANCE.getMaskInfo(LivePlayerHelper.getInstance().getLastPosition()) != null) {

            return;
        }

        // If the heart-space bubble is shown, the seat bubble is skipped so the two never appear
        // together.
        if (showHeartSpaceBubble()) {

            return;
        }
        int seatIndex = -1;
        if (funData != null && !funData.seats.isEmpty()) {
            for (int i = 0; i < funData.seats.size(); i++) {
                // The value from getLastPosition is compared with each seat's userId, and the seat
                // number is 1-based. A match at list index 0 gives seatIndex 1, and a match at
                // index 2 gives 3.
                if (LivePlayerHelper.getInstance().getLastPosition() == funData.seats.get(i).userId) {
                    seatIndex = i + 1;
                    break;
                }
                Logz.tag("isShowSeatBubble").i("seat userId=" + funData.seats.get(i).userId);
            }
        }

        // A value of -1 means no seat matched, or funData was null or had no seats, so there is
        // nothing to point the bubble at.
        if (seatIndex <= 0) {

            return;
        }

        if (LivePlayerHelper.getInstance().getLastPosition() <= 0) {

            return;
        }

        boolean currentSwitching = LivePlayerHelper.getInstance().isSwitching();
        boolean alerted = LiveSharePreferencesUtil.isSeatBubbleAlerted();
        // Both branches show the same text. The only difference is that the first time this runs
        // while switching, the preference is marked as alerted.
        if (currentSwitching && !alerted) {
            LiveSharePreferencesUtil.setSeatBubbleAlerted(true);
            showSayHiGuide(seatIndex, PPResUtil.getString(com.dorvinia.cylavik.livebusiness.R.string.live_room_bubble_comeing_alert, seatIndex));
        } else {
            showSayHiGuide(seatIndex, PPResUtil.getString(com.dorvinia.cylavik.livebusiness.R.string.live_room_bubble_comeing_alert, seatIndex));
        }

    }

    /**
     * A live id of 0 is set on every component that exists, and null components are skipped. The
     * main presenter also clears its team war state here.
     */
    private void resetLiveIds() {

        if (enterNoticeView != null) {
            enterNoticeView.setLiveId(0);
        }
        if (luckBagNoticeView != null) {
            luckBagNoticeView.setLiveId(0);
        }
        if (mainPresenter != null) {
            mainPresenter.setLiveId(0);
            mainPresenter.resetTeamWarState();
        }
        if (inputPresenter != null) {
            inputPresenter.setLiveId(0);
        }
        if (chatContainer != null) {
            chatContainer.setLiveId(0);
        }
        if (commentView != null) {
            commentView.setLiveId(0);
        }
        if (danmuContainer != null) {
            danmuContainer.setLiveId(0);
        }
        if (commentPresenter != null) {
            commentPresenter.updateLiveId(0);
        }
        if (danmuPresenter != null) {
            danmuPresenter.setLiveId(0);
        }
        if (widgetPresenter != null) {
            widgetPresenter.setLiveId(0);
        }

    }

    /**
     * The chat background height is 64dp in compact mode and 96dp otherwise. The same height is
     * used both to reset and to slide the top panel.
     */
    private void updateChatContainerBg(boolean show, boolean activityFinishingOrDestroyed) {

        cancelBubbleAnimator();
        int height;
        if (LiveModeManager.INSTANCE.isCompactMode()) {
            height = ViewUtils.dp2px(64.0f);
        } else {
            height = ViewUtils.dp2px(96.0f);
        }
        // findViewById must find ivChatContainerBg, because bg is used without a null check.
        AppCompatImageView bg = findViewById(com.dorvinia.cylavik.livebusiness.R.id.ivChatContainerBg);
        if (show) {
            // Raising translationZ to 1 draws the background above siblings at elevation 0. Hiding
            // it puts it back at 0.
            bg.setTranslationZ(1.0f);
            bg.setVisibility(View.VISIBLE);
            resetTopPanelLayout(height);
        } else {
            bg.setTranslationZ(0);
            bg.setVisibility(View.GONE);
            slideTopPanel(height, activityFinishingOrDestroyed);
        }

    }

    static boolean invokeTryShowPendingGuide(LiveStudioFragment fragment, boolean force) {
        return fragment.tryShowPendingGuide(force);
    }

    /**
     * Calling end() before cancel() puts the animator at its final value, so the view does not
     * stay half-animated. Nothing is done when the animator is not running.
     */
    private void cancelBubbleAnimator() {

        if (bubbleAnimator != null && bubbleAnimator.isRunning()) {
            bubbleAnimator.end();
            bubbleAnimator.cancel();
            bubbleAnimator.removeAllUpdateListeners();
            bubbleAnimator = null;
        }

    }

    private void setViewTranslationY(View view, int dy) {

        if (view != null) {
            view.setTranslationY(dy);
        }

    }

    static AtomicInteger getRequestCounter(LiveStudioFragment fragment) {
        return fragment.requestCounter;
    }

    static boolean invokeTryShowPendingPopup(LiveStudioFragment fragment, boolean force) {
        return fragment.tryShowPendingPopup(force);
    }

    /**
     * The room's cached data is removed by liveId, and the shared managers and notice are cleared,
     * so the next room starts empty.
     */
    private void leaveLiveRoom(long liveId) {

        FunModeManager.getInstance().reset();
        LiveDataManager.getInstance().removeLiveData(liveId);
        dismissFinishDialog();
        LiveFollowGuideManager.getInstance().reset();
        LivePlayerHelper.getInstance().setNotice("");
    }

    /**
     * pkButton is used without a null check, so this must run only after the views are bound.
     * requireActivity throws if the fragment is not attached.
     */
    private void resetLiveState() {

        backgroundDirty = false;
        LiveFollowGuideManager.getInstance().setGuideShown(false);
        LiveFollowGuideManager.getInstance().setDialogShown(false);
        pkButton.updatePkStatus(0);
        // The PK button status goes to 0 while the helper's PK status is set to 1.
        LivePKHelper.INSTANCE.setPkStatus(1);
        gameReady = false;
        LiveModeManager.INSTANCE.reset();

        // Any pending hide callback is removed along with hiding the tip, so it cannot fire on a
        // later room.
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
            if (hideTipRunnable != null) {
                tipView.removeCallbacks(hideTipRunnable);
            }
        }
        if (toolbarView != null) {
            toolbarView.resetData();
        }
        ViewModelProvider provider = new ViewModelProvider(this.requireActivity());
        LiveGiftProductViewModel productViewModel = provider.get(LiveGiftProductViewModel.class);
        productViewModel.resetActivityGifts();

    }

    static long getJoinTime(LiveStudioFragment fragment) {
        return fragment.joinTime;
    }

    static SafeDialog invokeCreateTeamWarResultDialog(LiveStudioFragment fragment, List list, int index) {
        return fragment.createTeamWarResultDialog(list, index);
    }

    /**
     * The top margin of the danmu and chat views depends on the room mode. It is 32dp when not
     * switching. While switching it is topOffset plus half the game background height in game
     * mode. In palace fun mode it is the background height minus the team view height minus 3dp,
     * in other fun modes the background height minus 230dp, and 0 otherwise.
     */
    private void updateLayoutMargins(boolean isSwitching) {

        int margin = ViewUtils.dp2px(32.0f);
        boolean shouldAdjust = isFunModeOrGameShowing();
        if (isSwitching) {
            if (shouldAdjust) {
                // As an example, with topOffset 100px and a game background height of 600px, the
                // margin is 100 + 300 = 400px.
                margin = LiveViewPager.topOffset + (getGameBgHeight() / 2);
            } else if (FunModeManager.getInstance().isFunMode()) {
                int height = getGameBgHeight();
                int offset;
                if (FunModeManager.getInstance().isPalaceMode()) {
                    height -= LivePalaceConstant.getTeamViewHeight();
                    offset = ViewUtils.dp2px(3.0f);
                } else {
                    offset = ViewUtils.dp2px(230.0f);
                }
                // As an example, a 900px background with a 60px team view in palace mode gives 900
                // - 60 - 3dp. In other fun modes the same 900px background gives 900 - 230dp.
                margin = height - offset;
            } else {
                margin = 0;
            }
        }

        if (danmuContainer != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) danmuContainer.getLayoutParams();
            params.setMargins(0, margin, 0, 0);
            danmuContainer.setLayoutParams(params);
        }

        // While a game is showing, the chat layout is handled by resetMiniGameChatLayout, and the
        // margin computed above is not applied to chatContainer.
        if (shouldAdjust) {
            resetMiniGameChatLayout();
        } else if (chatContainer != null) {
            // With the emoji panel open, the chat keeps a zero top margin whatever the room mode.
            int chatMarginTop = emojiPanelShown ? 0 : margin;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) chatContainer.getLayoutParams();
            params.setMargins(0, chatMarginTop, 0, 0);
            chatContainer.setLayoutParams(params);
        }

    }

    /**
     * The gift is sent only when this fragment's liveId matches the player's current live. A
     * fragment for a room that is no longer playing sends nothing.
     */
    private void sendGiftProduct(LiveGiftProduct product) {

        if (liveId != LivePlayerHelper.getInstance().getLiveId()) {

            return;
        }
        sendGiftViewModel.reset();
        int type = 0;
        // In list-receiver mode the receiver type is 7, and the single receiver id is wrapped in a
        // one-element list. Otherwise type 0 is used with a single receiver id.
        if (FunModeManager.getInstance().isListReceiverMode()) {
            type = 7;
        }
        if (type == 0) {
            sendGiftViewModel.setReceiverId(FunModeManager.getInstance().getReceiverId());
        } else {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(FunModeManager.getInstance().getReceiverId());
            sendGiftViewModel.setReceiverIds(ids, true);
        }
        // The gift is sent with scene 0 and source 3, and both count arguments are 1.
        sendGiftViewModel.setScene(0).setReceiverType(type).setSource(3)
                .sendGift(liveId, product, 1, 1);

    }

    static boolean isBackgroundDirty(LiveStudioFragment fragment) {
        return fragment.backgroundDirty;
    }

    static FireWorkView invokeGetFireWorkView(LiveStudioFragment fragment) {
        return fragment.getFireWorkView();
    }

}
