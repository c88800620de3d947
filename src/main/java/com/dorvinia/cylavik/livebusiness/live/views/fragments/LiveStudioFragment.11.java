package com.dorvinia.cylavik.livebusiness.live.views.fragments;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.event.LiveFollowGuideMessageEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceTeamUpdateView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.LiveNewUserApplyMicHelper;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVotePanelFragment;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunSeatPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.cobub.WheatDurationTask;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.LiveRoomWidgetComponent;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveEngineManager;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatDurattionManager;
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber;
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.PPPermissionHelper;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.zalnera.common.events.EndLiveSuccessEvent;
import com.zalnera.common.manager.report.ServerEventReportManager;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.common.notification.NotificationGuideManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;
import com.dorvinia.cylavik.common.base.utils.PhoneThemis;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.LiveFragmentListener;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveHomeExposureUtil;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveReportUtil;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveDataManager;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveConfig;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveFollowGuideManager;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver, LiveChatListItem.OnUserIconListener, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView, BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveRoomGameParentContainer {
    private final String logTag = "LiveStudioFragment " + this;

    public long liveId;
    public long sessionId = 0;
    public boolean isLiveStarted = false;

    private long joinTime;
    private long pendingTimestamp;

    private LinearLayout linearContainer;
    private ConstraintLayout chatLayout;
    public LiveConstraintLayout rootLayout;
    private LiveFragmentListener fragmentListener;

    private ImageView backgroundImage;
    private CommonEffectInfo effectInfo;
    private ValueAnimator chatExpandAnimator;
    private String pendingTitle;
    private String cachedTitle;

    private LiveIRoomInfoHeadRankView headRankView;
    private LiveIRoomInfoHeadView headView;
    private LiveIToobarRenderView toolbarView;
    private LiveChatContainerView chatContainer;

    private LiveMainCommentContract.IPresenter commentPresenter;
    private CommonUserInfoViewModel userInfoViewModel;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveWidgetPresenter widgetPresenter;
    private AvatarWidgetPresenter avatarPresenter;
    private LiveFunSeatPresenter funSeatPresenter;

    private PPTipView tipView;
    private RootViewArrangeUtil arrangeUtil;
    private TextView countText;
    private IconFontTextView iconTextView;
    private LiveEnterNoticeGreetReplyView greetReplyView;
    private View bottomView2;
    private View chatGuideView;
    private LinearLayoutCompat toolbarLayout;
    private FrameLayout frameContainer;
    private LivePalaceTeamUpdateView teamUpdateView;
    private LiveFinishDialogFragment finishDialog;
    private SafeDialog confirmDialog;
    private TextView titleView;
    private View fireWorkHost;

    private Runnable delayedTask;
    private Runnable retryTask;

    private boolean chatVisible = true;
    private boolean chatCollapsed;
    private boolean emojiPanelShown = false;
    private boolean gameReady;
    private boolean funSeatLocked;
    private boolean canShowLottery;
    private boolean isSeatBubbleChecking;
    private boolean isFinishing;
    private boolean backgroundDirty;
    private int pageIndex;

    private LiveDanmuContainer.ListenerAdapter danmuListener;
    private final Runnable fixedRunnable;

    private Runnable hideTipRunnable;

    /**
     * These static setters let code outside the instance assign the palace view and the pending
     * dialog fields.
     */
    static void setPalaceTeamView(LiveStudioFragment fragment, LivePalaceTeamUpdateView view) {
        fragment.teamUpdateView = view;
    }

    static void setPendingDialog(LiveStudioFragment fragment, SafeDialog dialog) {
        fragment.confirmDialog = dialog;
    }

    private void placeholder() {
    }

    private void setupPalaceGameView() {
        MethodTracer.i(114608);
        PPLogUtil.logInfo("LivePalaceIntrigueTag", " isPalaceGame=" + FunModeManager.getInstance().isPalaceGame());
        if (!FunModeManager.getInstance().isPalaceGame()) {
            MethodTracer.o(114608);
            return;
        }
        // The palace team view is created at most once, and only after the game container reports
        // a positive height. Until then, later calls retry.
        if (teamUpdateView == null && getRoomGameContainer().getPalaceGameHeight() > 0) {
            // 0 is View.VISIBLE.
            frameContainer.setVisibility(0);
            if (frameContainer.getChildCount() > 0) {
                frameContainer.removeAllViews();
            }
            // This cast assumes frameContainer sits directly inside a ConstraintLayout.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) frameContainer.getLayoutParams();
            layoutParams.height = getRoomGameContainer().getPalaceGameHeight();
            frameContainer.setLayoutParams(layoutParams);
            // -1 is MATCH_PARENT, so the team view fills the resized container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            LivePalaceTeamUpdateView view = teamUpdateView = new LivePalaceTeamUpdateView(getContext());
            frameContainer.addView(view, params);
        }
        MethodTracer.o(114608);
    }

    private void handleLiveEntry(Bundle bundle) {
        MethodTracer.i(114371);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        LiveFollowGuideManager.getInstance().setInLiveRoom(true);
        // The follow guide message is shown only when the guide targets this room, the room is
        // cached, the current user is not the host, and the guide is already in the ready state.
        if (LiveFollowGuideManager.getInstance().getGuideLiveId() == liveId && live != null && !UserUtil.isLoginUser(live.jockey) && LiveFollowGuideManager.getInstance().getGuideState() == LiveFollowGuideManager.GUIDE_STATE_READY) {
            showFollowGuideMessage(LiveFollowGuideManager.getInstance().getGuideMessage(), LiveFollowGuideMessageEvent.TYPE_FOLLOW_GUIDE);
        }
        // On supported devices, the guide setup runs on the executor. Otherwise this room is
        // marked as waiting for the guide, and the seat state is synced on the main thread for a
        // room whose state is 1.
        if (PhoneThemis.isSupported(ApplicationContext.getAppContext())) {
            MyTaskExecutor.INSTANCE.execute(new FollowGuideRunnable(this, bundle, live));
        } else {
            LiveFollowGuideManager.getInstance().setGuideLiveId(liveId);
            LiveFollowGuideManager.getInstance().setGuideState(LiveFollowGuideManager.GUIDE_STATE_WAITING);
            // The seat sync only runs when the fragment was restored with a bundle and the cached
            // room state is 1.
            if (bundle != null && live != null && live.state == 1) {
                LiveStudioFragment fragment = this;
                MyTaskExecutor.INSTANCE.runOnMain(() -> {
                    fragment.getClass();
                    MethodTracer.i(114635);
                    fragment.syncSeatState(false, live.state);
                    MethodTracer.o(114635);
                });
            }
        }
        MethodTracer.o(114371);
    }

    private void clearToolbarFocus() {
        MethodTracer.i(114370);
        LiveIToobarRenderView toolbar = toolbarView;
        if (toolbar != null) {
            toolbar.clearContainerFocus();
        }
        MethodTracer.o(114370);
    }

    private void initVotePanel() {
        MethodTracer.i(114486);
        FragmentManager childFragmentManager = getChildFragmentManager();
        int live_vote_panel_fragment_container = com.dorvinia.cylavik.livebusiness.R.id.live_vote_panel_fragment_container;
        // The vote panel is added only once. If the container already holds a fragment, this call
        // does nothing.
        if (childFragmentManager.findFragmentById(live_vote_panel_fragment_container) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(com.dorvinia.cylavik.livebusiness.R.anim.anim_alpha_in,
                    com.dorvinia.cylavik.livebusiness.R.anim.anim_alpha_out);
            // fireWorkHost is set only after the stub has been inflated. Later calls reuse it
            // instead of inflating the stub a second time.
            if (fireWorkHost != null) {
                Logz.tag("tag_live_vote_tool").i("initVotePanelFragment replace directly");
                fireWorkHost.setVisibility(View.VISIBLE);
                transaction.replace(live_vote_panel_fragment_container, new LiveVotePanelFragment()).commitAllowingStateLoss();
            } else {
                Logz.tag("tag_live_vote_tool").i("initVotePanelFragment inflate");
                ViewStub stub = (ViewStub) rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_vote_panel);
                LiveStudioFragment fragment = this;
                // The listener is registered before inflate() so it runs during that call. The
                // fragment transaction is committed only after the container view exists.
                stub.setOnInflateListener((inflatedStub, inflatedView) -> {
                    fragment.getClass();
                    MethodTracer.i(114628);
                    // the inflated stub forwards later visibility changes to its inflated view
                    fragment.fireWorkHost = inflatedStub;
                    transaction.replace(com.dorvinia.cylavik.livebusiness.R.id.live_vote_panel_fragment_container, new LiveVotePanelFragment()).commitAllowingStateLoss();
                    MethodTracer.o(114628);
                });
                stub.inflate();
            }
        }
        MethodTracer.o(114486);
    }

    private void requestFunSeatOperation() {
        MethodTracer.i(114596);
        // While fun seat operations are locked, the permission check and the request are skipped
        // completely.
        if (funSeatLocked) {
            MethodTracer.o(114596);
            return;
        }
        LiveStudioFragment fragment = this;
        // The seat request is sent only from the callback, after the record permission check has
        // run.
        PPPermissionHelper.INSTANCE.checkRecordPermission(getActivity(), () -> {
            fragment.getClass();
            MethodTracer.i(114618);
            // The presenter is created lazily on first use and then reused for later requests.
            if (fragment.funSeatPresenter == null) {
                fragment.funSeatPresenter = new LiveFunSeatPresenter(fragment);
            }
            fragment.funSeatPresenter.requestLiveFunModeGuestOperation(fragment.liveId);
            Unit result = Unit.INSTANCE;
            MethodTracer.o(114618);
            return result;
        });
        MethodTracer.o(114596);
    }

    private void initWidgetPresenter() {
        MethodTracer.i(114463);
        if (widgetPresenter == null) {
            (widgetPresenter = new LiveWidgetPresenter()).init(getContext());
            widgetPresenter.attach(rootLayout, new BaseCallback() {
                public void addWidgetView(View view) {
                    MethodTracer.i(114300);
                    // The widget is sized to the full display, placed below the rank view and
                    // aligned to the right edge of the root layout.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewUtils.getDisplayWidth(LiveStudioFragment.this.getContext()), ViewUtils.getDisplayHeight(LiveStudioFragment.this.getContext()));
                    params.topToBottom = LiveStudioFragment.getHeadRankView(LiveStudioFragment.this).getRankId();
                    params.rightToRight = LiveStudioFragment.this.rootLayout.getId();
                    LiveStudioFragment.this.rootLayout.addView(view, params);
                    MethodTracer.o(114300);
                }

                @Override
                public void onResponse(Object response) {
                    MethodTracer.i(114301);
                    addWidgetView((View) response);
                    MethodTracer.o(114301);
                }
            });
        }
        // The room id is refreshed on every call, even when the presenter already exists.
        widgetPresenter.setLiveId(liveId);
        MethodTracer.o(114463);
    }

    private void updateAvatarWidget(long guestId) {
        MethodTracer.i(114586);
        if (avatarPresenter == null) {
            // 1001 is passed both to the constructor and to setModuleId, so the module id stays
            // the same on reuse.
            avatarPresenter = new AvatarWidgetPresenter(1001);
        }
        avatarPresenter.setRoomId(LivePlayerHelper.getInstance().getLiveId());
        avatarPresenter.setModuleId(1001);
        List<Long> list = new ArrayList<>();
        // The logged-in user is added only with a positive id. The guest id is always added, even
        // when it is 0.
        if (getLoginUserId() > 0) {
            list.add(Long.valueOf(getLoginUserId()));
        }
        list.add(Long.valueOf(guestId));
        avatarPresenter.setPendingUserIds(list);
        avatarPresenter.fetchWidgetsIfNeeded(list);
        MethodTracer.o(114586);
    }

    public boolean isEffectPlaying(boolean visible) {
        MethodTracer.i(114509);
        // The visible argument does not affect the result. Without an effect fragment, this
        // reports not playing.
        LiveEffectPlayFragment effectFragment = findEffectPlayFragment();
        if (effectFragment != null) {
            boolean playing = effectFragment.isPlaying();
            MethodTracer.o(114509);
            return playing;
        } else {
            MethodTracer.o(114509);
            return false;
        }
    }

    public void resetBackground() {
        MethodTracer.i(114513);
        applyBackground(false);
        MethodTracer.o(114513);
    }

    public void updateEmojiChatLayout(boolean visible) {
        MethodTracer.i(114496);
        if (isFunModeOrGameShowing()) {
            MethodTracer.o(114496);
            return;
        }
        LiveIToobarRenderView toolbar = toolbarView;
        boolean expanded = false;
        boolean shown = toolbar != null && toolbar.isEmojiPanelShow();
        // The panel counts as shown if either the caller asks for it or the toolbar reports its
        // emoji panel open. When that matches the stored state, nothing changes and the chat
        // background is not redrawn or animated again.
        if (emojiPanelShown == (visible || shown)) {
            MethodTracer.o(114496);
            return;
        }
        if (visible || shown) {
            expanded = true;
        }
        emojiPanelShown = expanded;
        updateChatContainerBg(expanded, true);
        MethodTracer.o(114496);
    }

    public void applyBackground(boolean markDirty) {
        MethodTracer.i(114514);
        // Without a background view, no image is applied, but the dirty flag can still be set.
        if (backgroundImage != null) {
            if (FunModeManager.getInstance().isPalaceGame()) {
                setBackgroundImage(((RoomGamePlatformServiceDelegate) RoomGamePlatformService.Companion.get((FragmentActivity) getContext())).getGameRoomBg());
            } else if (isFunModeOrGameShowing()) {
                setBackgroundImage(findMiniGameFragment().getBackgroundUrl());
            } else if (Build.VERSION.SDK_INT > 26 && SettingMmkvUtils.isLiveEffectBgEnabled()) {
                CommonEffectInfo info = effectInfo;
                // An effect of type 1, or one without a URL, falls back to the static image taken
                // from pendingTitle.
                if (info == null || info.getType() == 1 || TextUtils.isEmpty(effectInfo.getUrl())) {
                    setBackgroundImage(pendingTitle);
                } else {
                    playEffectBackground();
                }
            } else {
                setBackgroundImage(pendingTitle);
            }
        }
        // markDirty only sets the flag. A false value never clears it.
        if (markDirty) {
            backgroundDirty = true;
        }
        MethodTracer.o(114514);
    }

    public void resetMiniGameChatLayout() {
        MethodTracer.i(114528);
        LiveRoomLogServiceProvider.getInstance().i("updateMiniGameModeChatHeight");
        clearHeadViewTag();
        View chatView = chatLayout;
        if (chatView != null) {
            ViewGroup.LayoutParams layoutParams = chatView.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                // -1 is ConstraintLayout UNSET and 0 is PARENT_ID. The chat is pinned to the
                // parent top, bottom and left, and ends at the left of h5Container, 56dp above the
                // bottom.
                params.topToBottom = -1;
                params.topToTop = 0;
                params.bottomToBottom = 0;
                params.bottomToTop = -1;
                params.leftToLeft = 0;
                params.leftToRight = -1;
                params.rightToRight = -1;
                params.rightToLeft = com.dorvinia.cylavik.livebusiness.R.id.h5Container;
                params.bottomMargin = ViewUtils.dipToPx(56.0F);
            }
            chatLayout.setLayoutParams(layoutParams);
        }
        View bottomView = toolbarLayout;
        if (bottomView != null) {
            bottomView.setVisibility(View.VISIBLE);
        }
        View view = chatContainer;
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = 0;
            // The chat container is collapsed to 56dp and marked as not expanded, which matches
            // the expand label and the 180° icon set below.
            layoutParams.height = ViewUtils.dipToPx(56.0F);
            chatContainer.setLayoutParams(layoutParams);
            chatContainer.setChatExpanded(Boolean.FALSE);
        }
        chatCollapsed = false;
        // countText and iconTextView are used without null checks, so this method must only run
        // after the views are bound.
        countText.setText(getString(com.dorvinia.cylavik.livebusiness.R.string.live_chat_expand));
        iconTextView.setRotation(180.0F);
        MethodTracer.o(114528);
    }

    public void dismissFinishDialog() {
        MethodTracer.i(114541);
        LiveFinishDialogFragment dialog = finishDialog;
        // The dialog is dismissed allowing state loss so this works during teardown after the
        // state has been saved.
        if (dialog != null && dialog.isShowing()) {
            finishDialog.dismissAllowingStateLoss();
        }
        MethodTracer.o(114541);
    }

    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean isLiveEndStayExpired() {
        MethodTracer.i(114517);
        // sessionId is compared with the wall clock, so it holds a start time in milliseconds. A
        // value of 0 or less never counts as expired. Otherwise the stay has expired once the
        // elapsed time reaches LIVE_STATUS_DID_BECOME_END_STAY_DURATION.
        if (sessionId > 0 && System.currentTimeMillis() - sessionId >= LiveConfig.LIVE_STATUS_DID_BECOME_END_STAY_DURATION) {
            MethodTracer.o(114517);
            return true;
        } else {
            MethodTracer.o(114517);
            return false;
        }
    }

    public boolean dispatchTouchOutside(MotionEvent event) {
        MethodTracer.i(114495);
        // 0 is MotionEvent.ACTION_DOWN. Only the first touch of a gesture is checked.
        if (event.getAction() == 0) {
            View greetView = greetReplyView;
            // A touch inside the visible greet reply view keeps the input open. A touch outside
            // both that view and the toolbar edit container hides the input.
            if (greetView == null || greetView.getVisibility() != View.VISIBLE || !ViewUtils.isTouchPointInView(greetReplyView, (int) event.getRawX(), (int) event.getRawY())) {
                LiveIToobarRenderView toolbar = toolbarView;
                if (toolbar != null && !ViewUtils.isTouchPointInView(toolbar.getEditContainer(), (int) event.getRawX(), (int) event.getRawY())) {
                    toolbarView.hideInput();
                }
            }
        }
        MethodTracer.o(114495);
        // This always returns false, so the event keeps being dispatched normally.
        return false;
    }

    public void exitLiveRoom(Activity activity, boolean visible, String source) {
        MethodTracer.i(114537);
        // The game platform for this activity can block leaving the room. When it does, nothing is
        // torn down and the activity stays open.
        if (!((RoomGamePlatformServiceDelegate) RoomGamePlatformService.Companion.get((FragmentActivity) activity)).canQuiteLive()) {
            MethodTracer.o(114537);
        } else {
            exitLiveRoomInternal(activity, visible, true, source);
            MethodTracer.o(114537);
        }
    }

    public void exitLiveRoomInternal(Activity activity, boolean visible, boolean finishActivity, String source) {
        MethodTracer.i(114538);
        Logz.tag(logTag).i("exitLiveRoom activity=%s,isSubscribe=%s,source=%s", activity, Boolean.valueOf(visible), source);
        if (activity instanceof LiveStudioActivity) {
            ((LiveStudioActivity) activity).report(visible, false, "1");
        }
        // Seat leave reporting has to run before resetState() and release() below, because it
        // reads the joined-seat state and the seat position from FunModeManager.
        if (FunModeManager.getInstance().isJoinedSeat() && FunModeManager.getInstance().isCurrentLive(liveId)) {
            LiveReportUtil.reportSeatLeave();
            LiveReportUtil.reportMicLeave();
            FunModeManager.getInstance().leaveSeat();
            FunSeatDurattionManager.INSTANCE.updateRecording(false);
            WheatDurationTask.stopWithExit(true);
            LiveHomeCobuber.INSTANCE.trackWheatSuccess(String.valueOf(FunModeManager.getInstance().getSeatPosition(liveId)), "2", "2");
        }
        NotificationGuideManager.INSTANCE.setExitLiveRoom(true);
        FunModeManager.getInstance().resetState();
        LiveDataManager.getInstance().liveDataOffLive(liveId);
        // Clearing the player helper ids means later lookups by LivePlayerHelper.getLiveId() no
        // longer find this room.
        LivePlayerHelper.getInstance().setGuestId(0L);
        LivePlayerHelper.getInstance().setGuestUser(null);
        LivePlayerHelper.getInstance().setLiveId(0L);
        LivePlayerHelper.getInstance().setLastPosition(0L);
        LivePlayerHelper.getInstance().setPlaying(false);
        LiveEngineManager.INSTANCE.exitLiveRoom();
        LiveHomeExposureUtil.clearExposure();
        EmotionCache.getInstance().clearEmotions();
        FunModeManager.getInstance().release();
        stopCommonEffect();
        dismissFinishDialog();
        LiveFollowGuideManager.getInstance().reset();
        // The listener and EndLiveSuccessEvent are notified before the activity is finished. Seat
        // and report caches are cleared only after finish() has been requested.
        LiveFragmentListener listener = fragmentListener;
        if (listener != null) {
            listener.exitRoom(source);
        }
        LiveCache.getInstance().removeStreamUrl(liveId);
        isLiveStarted = false;
        EventBus.getDefault().post(new EndLiveSuccessEvent(1));
        // When finishActivity is false, the room state is still torn down but the hosting activity
        // stays open.
        if (finishActivity && activity != null) {
            activity.finish();
        }
        FunSeatManager.INSTANCE.clearSeats();
        LiveNewUserApplyMicHelper.INSTANCE.reset();
        ServerEventReportManager.INSTANCE.clearEvents(new Integer[]{4, 2, 1});
        MethodTracer.o(114538);
    }

    public void requestUserInfoIfNeeded() {
        MethodTracer.i(114395);
        // chatVisible acts as a one-shot guard. It is cleared once a request is attempted, so
        // later calls do nothing until it is set to true again.
        if (!chatVisible) {
            MethodTracer.o(114395);
            return;
        }
        long guestId = LivePlayerHelper.getInstance().getGuestId();
        long userId = LoginUserInfoUtil.getUid();
        // If there is no guest yet or no logged-in user, the guard stays set so a later call can
        // try again.
        if (guestId == 0 || userId == 0) {
            chatVisible = true;
            MethodTracer.o(114395);
            return;
        }
        // The guard is cleared even when userInfoViewModel is null, so no request is sent and none
        // is retried.
        chatVisible = false;
        if (userInfoViewModel != null) {
            ArrayList<Long> list = new ArrayList<>();
            list.add(Long.valueOf(guestId));
            userInfoViewModel.requestUserInfo(1, list, null);
        }
        MethodTracer.o(114395);
    }

    public void setWidgetAreas(List<WidgetArea> list) {
        MethodTracer.i(114466);
        LiveRoomWidgetComponent.setWidgetAreas(list);
        MethodTracer.o(114466);
    }

    /**
     * This returns 0 before the header container is bound or laid out.
     */
    public int getHeaderHeight() {
        MethodTracer.i(114458);
        View view = linearContainer;
        if (view != null) {
            int height = view.getHeight();
            MethodTracer.o(114458);
            return height;
        }
        MethodTracer.o(114458);
        return 0;
    }
}
