package com.dorvinia.cylavik.livebusiness.live.views.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.event.LiveFollowGuideMessageEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveRefreshBubbleEffectEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveSubscribeChangedEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveEmotionManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.cobub.WheatDurationTask;
import com.zentezo.zalnera.livebusiness.kotlin.common.listeners.FunModeTypeCenter;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.events.EndLiveEvent;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.minigame.ui.fragment.MiniGameFragment;
import com.dorvinia.cylavik.common.base.events.live.LiveSubscribeSuccessEvent;
import com.dorvinia.cylavik.common.base.listeners.SimpleValueCallback;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.live.LiveStudioShareDataManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtUserEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtUserListSelectEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveUserHeadClickEvent;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.interactiveplay.service.LiveInteractiveManager;
import com.dorvinia.cylavik.livebusiness.live.base.events.LiveFinishDialogClickRecommendItemEvent;
import com.dorvinia.cylavik.livebusiness.live.base.events.LiveSubscribeEvent;
import com.dorvinia.cylavik.livebusiness.live.base.events.MySubscribeChangeEvent;
import com.dorvinia.cylavik.livebusiness.live.base.events.WalletChangeEvent;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveConfigDataManager;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveFollowGuideManager;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStartUserCardHelper;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间内容界面
 */
public class LiveStudioFragment extends BaseFragment implements NotificationObserver,
        LiveChatListItem.OnUserIconListener, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView, BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveRoomGameParentContainer {

    private LiveChatContainerView chatContainer;
    private AVLoadingIndicatorView loadingIndicator;
    private ValueAnimator bubbleAnimator;
    private volatile boolean animating;
    private Runnable delayedTask;
    private IGuideViewer guideViewer;
    public LiveMainPresenter mainPresenter;
    private SafeDialog exitDialog;
    public long liveId;
    private IGuideViewer followGuideViewer;
    private RecommendLive recommendLive;
    private LiveInviteShareComponent inviteShareComponent;
    private LiveDataPresenter dataPresenter;
    private long joinTime;
    private boolean entryFromNotification;
    private LiveSayHiViewModel sayHiViewModel;
    private TextView titleView;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveIToobarRenderView toolbarView;
    private PPTipView tipView;
    private IRoomInfoPlatformService infoPlatformService;
    private SafeDialog confirmDialog;
    private String cachedTitle;
    private Bundle savedState;
    private View rootView;
    private ViewGroup contentContainer;
    private View loadingView;
    private ConstraintLayout chatLayout;
    private LinearLayoutCompat toolbarLayout;
    public long sessionId = 0L;
    private int lastWalletCoin = 0;
    private Lock cacheLock = new ReentrantLock();
    private boolean chatClickHide = false;
    private final Runnable chatClearTask;
    private boolean chatHeightRecovered;
    private long pendingTimestamp;
    private boolean hasCreated;

    /**
     * Handles one back press by closing the topmost thing still open. Each check consumes the
     * press and returns, so the order sets priority: effects, then the toolbar, then the confirm
     * dialog, then the exit dialog, then the minimize guide, and only then leaving the room.
     */
    public void handleBackPressed(BaseActivity activity) {
        MethodTracer.i(114406);
        // Non-zero means an exit confirmation is needed. It drops to 0 only when the user is
        // neither on a seat nor calling and no mini game is playing, which switches to the
        // recommend dialog.
        int needConfirm = 1;
        if (isEffectPlaying(true)) {
            MethodTracer.o(114406);
            return;
        }
        LiveIToobarRenderView toolbar = toolbarView;
        if (toolbar != null && toolbar.onKeyBack()) {
            MethodTracer.o(114406);
            return;
        }
        SafeDialog firstDialog = confirmDialog;
        if (firstDialog != null && firstDialog.isShowing()) {
            confirmDialog.dismiss();
            MethodTracer.o(114406);
            return;
        }
        SafeDialog dialog = exitDialog;
        if (dialog != null && dialog.isShowing()) {
            exitDialog.dismiss();
            MethodTracer.o(114406);
            return;
        }
        // The minimize guide takes the press only while it has not been shown and the config
        // enables it.
        if (!LiveSharePreferencesUtil.isMinimizeGuideShown() && LiveConfigDataManager.getInstance().isMinimizeGuideEnabled()) {
            showSlideTip();
            MethodTracer.o(114406);
            return;
        }
        // The room is looked up by the player's current live id, not by this fragment's liveId.
        // Without a cached room the activity simply finishes.
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live == null && activity != null) {
            activity.finish();
            MethodTracer.o(114406);
            return;
        }
        // While the network error view is visible, the dialogs are skipped and the press exits
        // straight away.
        boolean netErrVisible = activity instanceof LiveStudioActivity ? ((LiveStudioActivity) activity).isLiveNetErrViewVisible()
                : false;
        int state;
        // Dialogs are offered only for a room in state 1 with a presenter. Every other case exits
        // directly.
        if (mainPresenter != null && live != null && (state = live.state) == 1 && !netErrVisible) {
            // Inside this branch state is 1, so the state check always passes. onSeat is 1 exactly
            // when the user is on a seat or calling, for example 1 while calling and 0 for a
            // listener.
            int onSeat = state != 0 && !FunModeManager.getInstance().isOnSeat(liveId) && !FunModeManager.getInstance().isCalling(liveId) ? 0 : 1;
            String title;
            if (!FunModeManager.getInstance().isOnSeat(liveId) && !FunModeManager.getInstance().isCalling(liveId)) {
                MiniGameFragment fragment = getMiniGameFragment();
                if (fragment != null && fragment.isGamePlaying()) {
                    title = getString(com.dorvinia.cylavik.livebusiness.R.string.live_game_quit_sub_title);
                } else {
                    title = LiveFollowGuideManager.getInstance().getExitGuideText();
                    needConfirm = 0;
                }
            } else {
                title = getString(com.dorvinia.cylavik.livebusiness.R.string.live_call_cant_exit_fun_online);
            }
            Resources resources;
            int cancelTextRes;
            // The plain cancel text is used when confirmation is needed or the user is on a seat.
            // Otherwise the cancel button offers to minimize.
            if (needConfirm != 0 || onSeat != 0) {
                resources = getResources();
                cancelTextRes = com.dorvinia.cylavik.livebusiness.R.string.live_exit_cancel;
            } else {
                resources = getResources();
                cancelTextRes = com.dorvinia.cylavik.livebusiness.R.string.live_exit_minimize;
            }
            String cancelText = resources.getString(cancelTextRes);
            if (needConfirm != 0) {
                showExitConfirmDialog(activity, title, cancelText);
            } else {
                showExitRecommendDialog(activity, "\u70b9\u51fb\u9000\u51fa\u76f4\u64ad\u95f4");
            }
        } else if (activity != null) {
            exitLiveRoom(getBaseActivity(), false, "\u8fd4\u56de\u952e");
            activity.finish();
        }
        MethodTracer.o(114406);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFollowGuideMessageEvent(LiveFollowGuideMessageEvent event) {
        MethodTracer.i(114542);
        if (event != null && event.data.intValue() == LiveFollowGuideMessageEvent.TYPE_FOLLOW_GUIDE) {
            showFollowGuideMessage(LiveFollowGuideManager.getInstance().getFollowGuideText(), event.data.intValue());
        }
        MethodTracer.o(114542);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJokeyHeadClickEvent(LiveUserHeadClickEvent event) {
        MethodTracer.i(114549);
        // When the check returns true, the card is not shown.
        if (LoginDialogManager.INSTANCE.checkLoginOrShowDialog(getActivity())) {
            MethodTracer.o(114549);
            return;
        }
        // Any exception here, including a missing toolbar view, is logged and swallowed so the
        // event bus handler does not fail.
        try {
            SoftKeyboardUtil.hideSoftKeyboard(toolbarView.getEditText(), true);
            Long userId = event.userId;
            LiveStartUserCardHelper.showUserCard(getActivity(), userId, liveId, LivePlayerHelper.getInstance().getRadioId(), event.getSource());
            CobubEventUtils.postUserHeadClick(LivePlayerHelper.getInstance().getAnchorId());
            dismissInputPanel();
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(114549);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveFinishDialogClickRecommendItemEvent(LiveFinishDialogClickRecommendItemEvent event) {
        MethodTracer.i(114546);
        exitLiveRoom(getActivity(), false, "Finish Dialog");
        CobubEventUtils.postLiveEndRecommendClick(getContext(), "EVENT_LIVE_END_POPUP_RCMD_CLICK", liveId, event.recommendLive.liveId,
                LiveFollowGuideManager.getInstance().getGuideSource(), event.recommendLive.badgeText);
        MethodTracer.o(114546);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveMessageSubscribeEvent(LiveSubscribeEvent event) {
        MethodTracer.i(114544);
        onSubscribeClick();
        CobubEventUtils.postSubscribeClick(getContext(), liveId, LivePlayerHelper.getInstance().getAnchorId());
        MethodTracer.o(114544);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveMessageSubscribeSuccessEvent(LiveSubscribeSuccessEvent event) {
        MethodTracer.i(114545);
        // A null event is ignored before anything else runs.
        if (event == null) {
            MethodTracer.o(114545);
            return;
        }
        // Reporting is controlled by a static flag on the event class, not by this event instance.
        // The type 1 report is logged as a new subscription, and any other type as a cancel.
        if (LiveSubscribeSuccessEvent.needReport) {
            CobubEventUtils.postSubscribeEvent(getContext(), event.type == 1 ? "EVENT_LIVE_SUBSCRIBE_NEW" : "EVENT_LIVE_SUBSCRIBE_CANCEL",
                    LiveSubscribeSuccessEvent.source, LivePlayerHelper.getInstance().getLiveId(), LivePlayerHelper.getInstance().getRadioId(),
                    LivePlayerHelper.getInstance().getAnchorId(), 1, 1);
        }
        // A subscribe change is posted only for a non-zero user with a successful result, and only
        // after checkLoginStatus reports it as subscribed.
        if (event.userId != 0L && event.isSuccess()) {
            checkLoginStatus(event.userId, new SimpleValueCallback() {
                public void onResult(Boolean subscribed) {
                    MethodTracer.i(114331);
                    if (subscribed) {
                        EventBus.getDefault().post(new LiveSubscribeChangedEvent(0, event.userId));
                    }
                    MethodTracer.o(114331);
                }

                @Override
                public void onValue(Object value) {
                    MethodTracer.i(114332);
                    onResult((Boolean) value);
                    MethodTracer.o(114332);
                }
            });
        }
        MethodTracer.o(114545);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMySubscribeChangeEvent(MySubscribeChangeEvent event) {
        MethodTracer.i(114548);
        // Only type 1 is reported, but the subscribed check runs for every type, always against
        // the current anchor.
        if (event.type == 1) {
            CobubEventUtils.postEndPopupSubscribe(getContext(), "EVENT_LIVE_END_POPUP_SUBSCRIBE", LivePlayerHelper.getInstance().getLiveId(),
                    LivePlayerHelper.getInstance().getAnchorId(), 1);
        }
        checkLoginStatus(LivePlayerHelper.getInstance().getAnchorId(), new SimpleValueCallback() {
            public void onResult(Boolean subscribed) {
                MethodTracer.i(114334);
                if (subscribed) {
                    EventBus.getDefault().post(new LiveSubscribeChangedEvent(0, LivePlayerHelper.getInstance().getAnchorId()));
                }
                MethodTracer.o(114334);
            }

            @Override
            public void onValue(Object value) {
                MethodTracer.i(114335);
                onResult((Boolean) value);
                MethodTracer.o(114335);
            }
        });
        MethodTracer.o(114548);
    }

    /**
     * No threadMode is given, so this runs on the posting thread.
     */
    @Subscribe
    public void handleWalletChangeEvent(WalletChangeEvent event) {
        MethodTracer.i(114543);
        if (!LoginUserInfoUtil.isLogin()) {
            MethodTracer.o(114543);
            return;
        }
        // lastWalletCoin starts at 0, so the first event only records a baseline unless the
        // balance is negative. A drop such as 100 to 80 counts as spending.
        int walletCoin = LoginUserInfoUtil.getWalletCoin();
        long anchorId = LivePlayerHelper.getInstance().getAnchorId();
        // the balance dropped, so a gift was sent: offer the follow guide once
        if (walletCoin < lastWalletCoin && !UserUtil.isSelf(anchorId) && !LiveFollowGuideManager.getInstance().hasShownThankGift()
                && !LiveFollowGuideManager.getInstance().isFollowed(anchorId)) {
            showFollowGuideMessage(getResources().getString(com.dorvinia.cylavik.livebusiness.R.string.live_follow_guide_thank_gift_text),
                    LiveFollowGuideMessageEvent.TYPE_FOLLOW_GUIDE);
            // Marked as shown so the thank-gift guide appears at most once while the manager keeps
            // this flag.
            LiveFollowGuideManager.getInstance().setThankGiftShown(true);
        }
        // Updated on every logged-in event so the next comparison is against the latest balance.
        lastWalletCoin = walletCoin;
        MethodTracer.o(114543);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshBubbleEffectEvent(LiveRefreshBubbleEffectEvent event) {
        MethodTracer.i(114480);
        refreshBubbleEffects();
        MethodTracer.o(114480);
    }

    /**
     * The activity argument is only a null guard. The exit uses getBaseActivity().
     */
    public void exitOnBackPressed(BaseActivity activity) {
        MethodTracer.i(114399);
        if (activity != null) {
            exitLiveRoomInternal(getBaseActivity(), false, false, "pressBackExitLive");
        }
        MethodTracer.o(114399);
    }

    /**
     * 恢复聊天面板
     */
    public void restoreChatLayout() {
        MethodTracer.i(114529);
        LiveRoomLogServiceProvider.getInstance().info("recoverChatHeight");
        removeChatCallbacks();
        ConstraintLayout layout = chatLayout;
        if (layout != null) {
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                // The chat panel is re-anchored between the top panel and the chat toolbar. A
                // value of -1 clears a constraint, and leftToLeft 0 pins it to the parent.
                params.topToBottom = com.dorvinia.cylavik.livebusiness.R.id.live_layout_top_panel;
                params.topToTop = -1;
                params.bottomToTop = com.dorvinia.cylavik.livebusiness.R.id.live_chat_toolbar;
                params.bottomToBottom = -1;
                params.bottomMargin = 0;
                params.leftToLeft = 0;
                params.leftToRight = -1;
                params.rightToRight = -1;
                params.rightToLeft = com.dorvinia.cylavik.livebusiness.R.id.h5Container;
            }
            // The layout params are reassigned even when they are not ConstraintLayout params, so
            // a layout pass is still requested.
            chatLayout.setLayoutParams(layoutParams);
        }
        LinearLayoutCompat bar = toolbarLayout;
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        LiveChatContainerView container = chatContainer;
        if (container != null) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // The container height is set to 0 before updateChatHeight(TRUE) runs.
            layoutParams.height = ViewUtils.dp2px(0.0F);
            chatContainer.setLayoutParams(layoutParams);
            chatContainer.updateChatHeight(Boolean.TRUE);
        }
        // Set last, after views that exist have been updated. Missing views are skipped silently.
        chatHeightRecovered = true;
        MethodTracer.o(114529);
    }

    /**
     * Adds the loading view only if it is not already a child, so repeated calls do nothing while
     * it is attached.
     */
    public synchronized void showStudioView() {
        MethodTracer.i(114563);
        if (contentContainer.indexOfChild(loadingView) == -1) {
            // held until the fade-in animation ends
            cacheLock.lock();
            animating = false;
            // A view can have only one parent, so it is detached first. addView would throw
            // otherwise.
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) {
                parent.removeView(loadingView);
            }
            contentContainer.addView(loadingView);
            AVLoadingIndicatorView indicator = loadingIndicator;
            if (indicator != null) {
                indicator.setVisibility(View.VISIBLE);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(loadingView, "alpha", new float[]{0.0F, 1.0F}));
            // The listener is added after start(). With a 10 ms duration, the end callback still
            // arrives on a later frame, so the unlock is not missed.
            animatorSet.setDuration(10L).start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    MethodTracer.i(114337);
                    super.onAnimationEnd(animator);
                    // Listeners are removed so the unlock runs only once for this set.
                    animatorSet.removeAllListeners();
                    LiveStudioFragment.getCacheLock(LiveStudioFragment.this).unlock();
                    MethodTracer.o(114337);
                }
            });
            IGuideViewer viewer = guideViewer;
            if (viewer != null) {
                viewer.dismiss();
            }
        }
        MethodTracer.o(114563);
    }

    /**
     * Removal is posted to the current thread's looper. It therefore runs after the current
     * callback returns, not during it.
     */
    public void removeViewDeferred(View view) {
        MethodTracer.i(114576);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114338);
                LiveStudioFragment.getGiftContainer(LiveStudioFragment.this).removeView(view);
                MethodTracer.o(114338);
            }
        });
        MethodTracer.o(114576);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(114375);
        super.onActivityCreated(savedInstanceState);
        initLiveData();
        MethodTracer.o(114375);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(114396);
        super.onActivityResult(requestCode, resultCode, data);
        // All three request codes act only if the user is now logged in. 4099 only subscribes.
        // 4100 subscribes, then leaves the room. 4101 subscribes, then minimizes.
        switch (requestCode) {
            case 4099:
                if (LoginUserInfoUtil.isLogin()) {
                    onSubscribeClick();
                }
                break;
            case 4100:
                if (LoginUserInfoUtil.isLogin()) {
                    onSubscribeClick();
                    exitLiveRoom(getActivity(), false, "\u8ba2\u9605\u5f39\u7a97");
                }
                break;
            case 4101:
                if (LoginUserInfoUtil.isLogin()) {
                    onSubscribeClick();
                    minimizeRoomDefault(getActivity());
                }
                break;
            default:
                break;
        }
        MethodTracer.o(114396);
    }

    public void onAllStarPlanEntrance(@Nullable LiveAllStarPlanEntrance entrance) {
        MethodTracer.i(114580);
        LiveIRoomInfoHeadRankView rankView = headRankView;
        if (rankView != null) {
            rankView.onAllStarPlanEntrance(entrance);
        }
        MethodTracer.o(114580);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtClickEvent(LiveAtUserEvent event) {
        MethodTracer.i(114522);
        // The input is cleared first so the inserted mention replaces the text rather than being
        // appended.
        if (event.clearInput) {
            toolbarView.setEditText("", true);
        }
        insertAtUser(event.user);
        MethodTracer.o(114522);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtUserListSelectEvent(LiveAtUserListSelectEvent event) {
        MethodTracer.i(114523);
        addAtUsers((List) event.users);
        MethodTracer.o(114523);
    }

    @Override
    public void onAttach(Activity activity) {
        MethodTracer.i(114361);
        super.onAttach(activity);
        MethodTracer.o(114361);
    }

    @Override
    public void onBanModeUpdate(boolean isBanMode, String backupContent) {
        MethodTracer.i(114555);
        // Ban mode clears and disables the input. Leaving it restores backupContent and re-enables
        // it. toolbarView must already be set.
        if (isBanMode) {
            hideSoftKeyboard();
            toolbarView.getEditText().setText(null);
            toolbarView.getEditText().setHint(com.dorvinia.cylavik.livebusiness.R.string.live_input_hint_ban_mode);
            toolbarView.getEditText().setEnabled(false);
        } else {
            toolbarView.getEditText().setText(backupContent);
            toolbarView.getEditText().setHint(com.dorvinia.cylavik.livebusiness.R.string.live_input_hint_normal);
            toolbarView.getEditText().setEnabled(true);
        }
        MethodTracer.o(114555);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        MethodTracer.i(114363);
        // savedState must be stored before initViews(), and the views must exist before the
        // presenters, listeners and data are set up.
        rootView = layoutInflater.inflate(com.dorvinia.cylavik.livebusiness.R.layout.fragment_live_studio, viewGroup, false);
        LiveEmotionManager.getInstance().init();
        savedState = bundle;
        initViews();
        // getArguments() must be non-null here. A missing key yields a null recommendLive.
        recommendLive = (RecommendLive) getArguments().getSerializable("key_recommendLive");
        initPresenters();
        initListeners();
        initData();
        // The room counts as not minimized once its view is created.
        LiveStudioShareDataManager.getInstance().setMinimized(false);
        infoPlatformService = (IRoomInfoPlatformService) RoomInfoPlatformService.Companion.get(this);
        View view = rootView;
        MethodTracer.o(114363);
        return view;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(114394);
        super.onDestroy();
        LiveInteractiveManager.INSTANCE.release();
        releasePresenters();
        releaseResources();
        cancelDelayedTasks();
        stopPrompt();
        LiveFollowGuideManager.getInstance().setGuideRunning(false);
        cancelSlideAnimator();
        LiveInviteShareComponent component = inviteShareComponent;
        if (component != null) {
            component.release();
        }
        FunModeTypeCenter.Companion.getInstance().clear();
        LivePKHelper.INSTANCE.clearPkState(1);
        WheatDurationTask.stop();
        MethodTracer.o(114394);
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(114393);
        super.onDestroyView();
        // Guarded because unregistering an object that is not registered makes EventBus log an
        // error.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        releaseViews();
        removeChatCallbacks();
        LiveEmotionManager.getInstance().release();
        // The entry source is reset so a later room does not inherit this one's source.
        LivePlayerHelper.getInstance().setEntrySource("");
        MethodTracer.o(114393);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndLiveEvent(EndLiveEvent event) {
        MethodTracer.i(114552);
        // The exit is bracketed by the event's own callbacks, in this order.
        event.beforeExit();
        exitLiveRoom(getActivity(), false, "\u623f\u95f4\u7ed3\u675f\u9000\u51fa");
        event.afterExit();
        MethodTracer.o(114552);
    }
}
