package com.dorvinia.cylavik.livebusiness.live.views.fragments;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.fragment.LiveMiniGameFragment;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.TeamWarEndDialog;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.GuestGuideContainerView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGamePanelChangeEvent;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunGuestLikeMoment;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.FansNotifyPresenter;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.LiveFragmentListener;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.base.utils.LiveCoverBlurUtils;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveDataManager;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveReturnRoomView;
import com.dorvinia.cylavik.livebusiness.live.managers.LoadingViewHelper;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver,
        LiveChatListItem.OnUserIconListener, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveRoomGameParentContainer {
    private LiveChatContainerView chatContainer;
    private AVLoadingIndicatorView loadingIndicator;
    private LiveCoverBlurUtils coverBlurUtils;
    private LoadingViewHelper loadingViewHelper;
    private LiveReturnRoomView returnRoomView;
    private LiveDanmuContainer danmuContainer;
    private IGuideViewer guideViewer;
    private LiveDanmuPresenter danmuPresenter;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private SafeDialog pendingDialog;
    private View overlayView;
    public LiveMainPresenter mainPresenter;
    private SafeDialog confirmDialog;
    private View.OnClickListener clickListener;
    public long liveId;
    private GuestGuideContainerView guestGuideContainer;
    private RecommendLive recommendLive;
    private View anchorView;
    private IGuideViewer followGuideViewer;
    private RecommendLive recommendLive2;
    private View entryLayout;
    private LivePKButton pkButton;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveRoomGameContainerView gameContainerView;
    private boolean roomClosed;
    private Disposable subscription;
    private SafeDialog confirmDialog2;
    private LiveDataPresenter dataPresenter;
    private long pendingTimestamp;
    private LiveCastScreenViewModel castScreenViewModel;
    public LiveConstraintLayout rootLayout;
    private View contentView;
    private TextView titleView;
    private LiveIToobarRenderView toolbarView;
    private IRoomChatPlatformService chatPlatformService;
    private PPTipView tipView;
    private RootViewArrangeUtil arrangeUtil;
    private SafeDialog confirmDialog3;
    private FireWorkView fireWorkView;
    private View topView;
    private LiveFragmentListener fragmentListener;
    private ImageView backgroundCover2;
    private View bgCoverView;
    private boolean minimized;
    private View bottomView;
    private LiveDanmuContainer.ListenerAdapter danmuListenerAdapter;
    private final String logTag = "LiveStudioFragment " + this;
    public long sessionId = 0L;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int liveMode = 0;
    private boolean exiting = false;
    /**
     * Holds at most five callbacks; the least recently used entry is evicted when a sixth is
     * added.
     */
    private LruCache<Long, StudioWeakRunnable> callbackCache = new LruCache<>(5);
    private Lock lock = new ReentrantLock();
    private AtomicInteger requestCounter = new AtomicInteger(0);
    private final Runnable chatClearTask;
    private Runnable pendingRunnable;
    private boolean guideShown;
    private long lastGameId;

    private void showBlurredCover(String url, LoadingViewHelper.OnLoadImageBlurListener listener) {
        MethodTracer.i(114565);
        if (loadingViewHelper == null) {
            loadingViewHelper = new LoadingViewHelper();
        }
        // Shows the cover view only when it is GONE, leaving an INVISIBLE view untouched.
        if (bgCoverView != null && bgCoverView.getVisibility() == View.GONE) {
            bgCoverView.setVisibility(View.VISIBLE);
        }
        // The listener is told of success right away, without waiting for any image work.
        if (listener != null) {
            listener.OnBlurSuccess();
        }
        MethodTracer.o(114565);
    }

    private void handlePalaceIntrigueData(ILiveRoomGameData data) {
        MethodTracer.i(114601);
        if (data instanceof LivePalaceIntrigueInfo) {
            LivePalaceIntrigueInfo livePalaceIntrigueInfo = (LivePalaceIntrigueInfo) data;

            // Returns before any comparison because unboxing a null game id against the long field
            // would throw.
            if (livePalaceIntrigueInfo.getGameId() == null) {
                MethodTracer.o(114601);
                return;
            }
            // Null is already handled above, so this branch runs only for a non-null id; an id
            // equal to the last seen game keeps the current panel, and a status of 2 closes it and
            // dismisses the guide.
            if (livePalaceIntrigueInfo.getGameId() != null && this.lastGameId == livePalaceIntrigueInfo.getGameId()) {
                if (livePalaceIntrigueInfo.getGameStatus() == 2) {
                    EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(false));
                    if (guideViewer != null) {
                        guideViewer.dismiss();
                    }
                }
            } else if (livePalaceIntrigueInfo.getGameId() != null) {
                this.lastGameId = livePalaceIntrigueInfo.getGameId();
                EventBus.getDefault().post(new LivePalaceGamePanelChangeEvent(true));
            }
        }
        MethodTracer.o(114601);
    }

    static LruCache accessCallbackCache(LiveStudioFragment fragment) {
        return fragment.callbackCache;
    }

    static LiveMiniGameFragment accessFindMiniGameFragment(LiveStudioFragment fragment) {
        return fragment.findMiniGameFragment();
    }

    private SafeDialog showTeamWarEndDialog(List<TeamWarResultUserInfo> userInfoList, int gameMode) {
        MethodTracer.i(114584);
        // Only one team-war dialog is kept at a time; an earlier one is dismissed before the
        // activity check, even when no new dialog is built.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        Activity activity = getActivity();
        // Returns null without creating a dialog when the host activity is gone or closing,
        // because a dialog cannot be attached to a dead window.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            MethodTracer.o(114584);
            return null;
        }
        TeamWarEndDialog teamWarEndDialog = new TeamWarEndDialog(activity);
        teamWarEndDialog.setData(userInfoList, gameMode);
        // Casts the host activity to BaseActivity, so this fragment is expected to live only
        // inside a BaseActivity.
        confirmDialog = new SafeDialog((BaseActivity) activity, teamWarEndDialog);
        if (confirmDialog.getDialog() != null) {
            // Dismissing the team-war dialog also dismisses and clears the active dialog, keeping
            // the two from outliving each other.
            confirmDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    MethodTracer.i(114340);
                    if (LiveStudioFragment.accessActiveDialog(LiveStudioFragment.this) != null) {
                        LiveStudioFragment.accessActiveDialog(LiveStudioFragment.this).dismiss();
                        LiveStudioFragment.accessSetActiveDialog(LiveStudioFragment.this, null);
                    }
                    MethodTracer.o(114340);
                }
            });
        }
        MethodTracer.o(114584);
        return confirmDialog;
    }

    private void showRecommendCover() {
        MethodTracer.i(114564);
        // Needs a recommend entry, a cover image view and a non-empty cover url; otherwise nothing
        // is shown.
        if (recommendLive2 != null
                && backgroundCover2 != null
                && !TextUtils.isEmpty(recommendLive2.cover)) {
            if (bgCoverView != null && bgCoverView.getVisibility() == View.GONE) {
                bgCoverView.setVisibility(View.VISIBLE);
            }
            showBlurredCover(recommendLive2.cover, null);
        }
        MethodTracer.o(114564);
    }

    static boolean accessRoomClosed(LiveStudioFragment fragment) {
        return fragment.roomClosed;
    }

    static LiveFunGuestLikeMoment accessFindLoginUserMoment(LiveStudioFragment fragment, LiveFunLikeMomentBean bean) {
        return fragment.findLoginUserMoment(bean);
    }

    private LiveEffectPlayFragment findEffectPlayFragment() {
        MethodTracer.i(114490);
        LiveEffectPlayFragment liveEffectPlayFragment = (LiveEffectPlayFragment) getChildFragmentManager()
                .findFragmentById(R.id.live_viewstub_effect_play);
        MethodTracer.o(114490);
        return liveEffectPlayFragment;
    }

    private void minimizeRoom(Activity activity) {
        MethodTracer.i(114409);
        performMinimizeRoom(activity, false);
        MethodTracer.o(114409);
    }

    private void rescheduleHideGuide() {
        MethodTracer.i(114499);
        if (chatContainer != null) {
            // Removes any queued run before posting, so repeated calls leave at most one pending
            // chatClearTask on the chat view.
            chatContainer.removeCallbacks(chatClearTask);
            chatContainer.post(chatClearTask);
        }
        MethodTracer.o(114499);
    }

    static boolean accessExiting(LiveStudioFragment fragment) {
        return fragment.exiting;
    }

    static LivePkPanelFragment accessPkPanelFragment(LiveStudioFragment fragment) {
        return fragment.getPkPanelFragment();
    }

    private FireWorkView ensureFireWorkView() {
        MethodTracer.i(114532);
        if (fireWorkView != null) {
            MethodTracer.o(114532);
            return fireWorkView;
        }
        // Inflates the stub on first use only; the cached view is returned afterwards, because a
        // ViewStub cannot be inflated twice and it is no longer in the layout once inflated.
        ViewStub viewStub = rootLayout.findViewById(R.id.live_viewstub_fire_work);
        viewStub.inflate();
        fireWorkView = rootLayout.findViewById(R.id.live_fire_work);
        MethodTracer.o(114532);
        return fireWorkView;
    }

    private void performMinimizeRoom(Activity activity, boolean isSubscribed) {
        MethodTracer.i(114410);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        // A missing cached Live counts as not living; only state 0 counts as living.
        boolean isLiving = live != null ? live.state == 0 : false;

        if (fragmentListener != null) {
            fragmentListener.miniRoom();
        }
        // The minimize bookkeeping, analytics, mini polling and finishing the activity happen only
        // when the room is not living, while miniRoom and enterMiniLive run in both cases.
        if (!isLiving) {
            if (fragmentListener != null) {
                fragmentListener.shouldSaveRecommendData();
                LiveDataManager.getInstance().setLiveStartTime(LivePlayerHelper.getInstance().getLiveId());
            }
            // Subscribed minimizes post a separate event that also carries the guest id.
            if (isSubscribed) {
                CobubEventUtils.postLiveUserEvent(getContext(), "EVENT_LIVE_ROOM_SUBSCRIBE_MINIMIZE",
                        LivePlayerHelper.getInstance().getLiveId(),
                        LivePlayerHelper.getInstance().getGuestId());
            } else {
                CobubEventUtils.postLiveEvent(getContext(), "EVENT_LIVE_ROOM_MINIMIZE",
                        LivePlayerHelper.getInstance().getLiveId());
            }
            // Mini polling resumes from the data presenter's last main-task run, or from 0 when
            // there is no presenter.
            LiveDataManager.getInstance().startLiveDataMiniPolling(dataPresenter != null ? dataPresenter.getMainTaskLastRunAt() : 0L);
            ZalneRaStateUtils.INSTANCE.onLiveMinimized();
            if (activity != null) {
                activity.finish();
            }
        }
        LiveEngineManager.INSTANCE.enterMiniLive();
        MethodTracer.o(114410);
    }

    static boolean accessMinimized(LiveStudioFragment fragment) {
        return fragment.minimized;
    }

    static LiveRoomGameContainerView accessGameContainerView(LiveStudioFragment fragment) {
        return fragment.getGameContainerView();
    }

    public static LiveStudioFragment newInstance(RecommendLive live) {
        MethodTracer.i(114561);
        Bundle bundle = new Bundle();
        // The recommend entry travels in the arguments so it survives fragment recreation; it is
        // read back under the key "key_recommendLive".
        bundle.putSerializable("key_recommendLive", live);
        LiveStudioFragment fragment = new LiveStudioFragment();
        fragment.setArguments(bundle);
        MethodTracer.o(114561);
        return fragment;
    }

    static PPTipView accessTipView(LiveStudioFragment fragment) {
        return fragment.tipView;
    }

    static void accessRenderLiveRoom(LiveStudioFragment fragment) {
        fragment.renderLiveRoom();
    }

    private void requestFansNotify() {
        MethodTracer.i(114400);
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ANCHOR_LIVE_PUSH");
        if (fansNotifyPresenter == null) {
            fansNotifyPresenter = new FansNotifyPresenter(this);
        }
        fansNotifyPresenter.requestFansNotifyState();
        MethodTracer.o(114400);
    }

    static LiveCastScreenViewModel accessCastScreenViewModel(LiveStudioFragment fragment) {
        return fragment.castScreenViewModel;
    }

    static void accessUpdateRoomViews(LiveStudioFragment fragment) {
        fragment.updateRoomViews();
    }

    static LiveFragmentListener accessFragmentListener(LiveStudioFragment fragment) {
        return fragment.fragmentListener;
    }

    static void accessHandleRoomClosed(LiveStudioFragment fragment) {
        fragment.handleRoomClosed();
    }

    private void refreshBubbleEffects() {
        MethodTracer.i(114492);
        if (chatPlatformService != null) {
            chatPlatformService.getLiveCommentBubbleEffectList(() -> {
                MethodTracer.i(114626);
                if (chatContainer != null) {
                    chatContainer.refreshLiveCommentBubble();
                }
                MethodTracer.o(114626);
                return null;
            });
        }
        MethodTracer.o(114492);
    }

    private void addAtUsers(List<LiveUser> users) {
        MethodTracer.i(114531);
        if (confirmDialog3 != null) {
            confirmDialog3.dismiss();
        }
        // Clears any open dialog first, then stops with no change when the room is restricted.
        if (LiveUtils.isRestricted(liveId)) {
            MethodTracer.o(114531);
            return;
        }
        // A logged-out user is sent to login with request code 4098 and no at-users are added.
        if (!LoginUserInfoUtil.isLogin() && getActivity() != null) {
            ModuleServiceUtil.LoginService.instance.loginEntranceForResult(getActivity(), 4098);
            MethodTracer.o(114531);
            return;
        }
        // The loop index is passed as the position of each name in the at-user text, so the order
        // of the list sets the order of the mentions.
        for (int i = 0; i < users.size(); i++) {
            toolbarView.resetUserId(users.get(i).id);
            toolbarView.appendAtUserListText(users.get(i).name, i);
            toolbarView.editRequestFocus();
            if (chatContainer != null) {
                chatContainer.addAtUser(users.get(i));
            }
        }
        // The keyboard is opened once, after every user has been added.
        toolbarView.showKeyBordDelay();
        MethodTracer.o(114531);
    }

    static View accessTopView(LiveStudioFragment fragment) {
        return fragment.topView;
    }

    static void accessRenderFunData(LiveStudioFragment fragment, LiveFunData data) {
        fragment.renderFunData(data);
    }

    private LiveMiniGameFragment findMiniGameFragment() {
        MethodTracer.i(114416);
        LiveMiniGameFragment miniGameFragment = (LiveMiniGameFragment) getChildFragmentManager()
                .findFragmentById(R.id.live_viewstub_mini_game);
        MethodTracer.o(114416);
        return miniGameFragment;
    }

    private void releaseViews() {
        MethodTracer.i(114392);
        cancelBubbleAnimator();
        // Listeners are removed before the chat is released, so no callback reaches this fragment
        // during teardown; the field is then nulled so later calls skip the chat.
        if (chatContainer != null) {
            chatContainer.removeCallbacks(chatClearTask);
            chatContainer.setOnHideEmojiViewListner(null);
            chatContainer.setOnUserIconListener(null);
            chatContainer.releaseChat();
            chatContainer.releaseView();
            chatContainer = null;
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
            loadingIndicator.g();
        }
        // Drops every pending callback and message on the main-thread handler so none runs after
        // the views are gone.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (luckBagNoticeView != null) {
            luckBagNoticeView.onDestory();
        }
        MethodTracer.o(114392);
    }

    static AVLoadingIndicatorView accessLoadingIndicator(LiveStudioFragment fragment) {
        return fragment.loadingIndicator;
    }

    static void accessMinimizeRoom(LiveStudioFragment fragment, Activity activity) {
        fragment.minimizeRoom(activity);
    }

    private void releaseResources() {
        MethodTracer.i(114390);
        if (coverBlurUtils != null) {
            coverBlurUtils.release();
            coverBlurUtils = null;
        }
        if (loadingViewHelper != null) {
            loadingViewHelper.release();
        }
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        if (fireWorkView != null) {
            fireWorkView.release();
        }
        if (confirmDialog3 != null) {
            confirmDialog3.dismiss();
            confirmDialog3 = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (confirmDialog2 != null) {
            confirmDialog2.dismiss();
            confirmDialog2 = null;
        }
        if (returnRoomView != null) {
            returnRoomView.release();
        }
        if (this.arrangeUtil != null) {
            this.arrangeUtil.release();
        }
        // The cache is dropped here, so anything that reads it through accessCallbackCache after
        // release sees null and must check for it.
        callbackCache = null;

        // Resets the shared fun-mode live id and the pending timestamp so a later room does not
        // inherit state from this one.
        FunModeManager.getInstance().setLiveId(0L);
        pendingTimestamp = 0L;

        LiveModeManager.INSTANCE.reset();

        MethodTracer.o(114390);
    }

    // 初始化宫斗礼物点击引导视图的布局
    private void layoutGiftClickGuide() {
        MethodTracer.i(114431);
        // The guide layout is sized only once, on first lookup; its height spans two palace items
        // and its top margin uses the palace top offset.
        if (bottomView == null) {
            bottomView = findViewById(R.id.view_palace_intrigue_gift_click_guide);
            if (bottomView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomView.getLayoutParams();
                layoutParams.height = LivePalaceConstant.getItemHeight() * 2;
                layoutParams.topMargin = LivePalaceConstant.getTopOffset();
                bottomView.setLayoutParams(layoutParams);
            }
        }
        MethodTracer.o(114431);
    }

    static LiveChatContainerView accessChatContainer(LiveStudioFragment fragment) {
        return fragment.chatContainer;
    }

    static void accessPerformMinimizeRoom(LiveStudioFragment fragment, Activity activity, boolean isSubscribed) {
        fragment.performMinimizeRoom(activity, isSubscribed);
    }

    // 返回当前登录用户的心动时刻结果，没有则为 null
    private LiveFunGuestLikeMoment findLoginUserMoment(LiveFunLikeMomentBean bean) {
        MethodTracer.i(114460);
        LiveFunGuestLikeMoment loginUserMoment = null;
        // Scans the whole list without breaking, so if the login user appears more than once the
        // last matching entry wins; an empty list yields null.
        for (LiveFunGuestLikeMoment moment : bean.likeMomentResults) {
            if (LiveUser.isLoginUser(moment.userId)) {
                loginUserMoment = moment;
            }
        }
        MethodTracer.o(114460);
        return loginUserMoment;
    }
}
