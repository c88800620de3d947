package com.zentezo.zalnera.live.component.common.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveLizhiText;
import com.zentezo.zalnera.live.component.common.widget.guide.IBaseGudieView;
import com.zentezo.zalnera.live.component.roomCastScreen.fragment.LiveCastScreenPanelFragment;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveExitDialog;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveDolphinViewDelegate;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveRoundPkDialogDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedReportUtil;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameGiftPanelGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameOverGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameSeatGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority;
import com.zentezo.zalnera.live.service.common.utils.LiveCoverBlurUtils;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameGiftSecondSelectEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceSeatClickRegionEvent;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveSendGiftResult;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.event.LivePalaceGameResultEffectPlay;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.guide.PPGuide;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.dolphin.mvvm.flow.PPDolphinRoundUiEvent;
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class LiveStudioFragment extends com.dorvinia.cylavik.common.base.views.fragment.BaseFragment
        implements NotificationObserver, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveMiniGameParentContainer,
        LiveIChatListCallback {
    private IRoomInfoPlatformService roomInfoPlatformService;
    public long liveId;
    private LiveFinishDialogFragment finishDialog;
    private ViewGroup rootContainer;
    private LiveExitDialog exitDialog;
    private LiveIRoomInfoHeadView headView;
    private LiveIToobarRenderView toolbarView;
    private View bgCoverView;
    private ImageView coverImageView;
    private SafeDialog alertDialog;
    private String roomName;
    public LiveMainPresenter mainPresenter;
    private LinearLayoutCompat toolbarLayout;
    private View bottomPanelView;
    /**
     * The tag includes this instance's identity, so logs from several fragment instances can be
     * told apart.
     */
    private final String logTag = "LiveStudioFragment " + this;
    public long sessionId = 0L;
    public boolean isInRoom = false;
    private boolean firstShow = true;
    private SafeDialog promptDialog;
    private ConstraintLayout bottomLayout;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private View castScreenContainerView;
    private LiveInviteShareComponent inviteShareComponent;
    private LiveEmotionsView emotionsView;
    private LiveInputComponent.IPresenter inputPresenter;
    /**
     * Starts at -1 so that the initial state matches no user id.
     */
    private long pendingUserId = -1L;
    private boolean emojiPanelShown = false;
    private CommonEffectWalrusView walrusEffectView;
    private CommonEffectInfo effectInfo;
    private LiveChatContainerView chatContainerView;
    private LiveDolphinViewDelegate dolphinViewDelegate;
    private LiveCrossRoomPKDialogDelegate crossRoomPkDelegate;
    private LiveRoundPkDialogDelegate roundPkDialogDelegate;
    private String lastSessionStatusKey;
    private String lastRoundStatusKey;
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private LiveLizhiText.FireWorkListener fireWorkListener;
    private LiveCoverBlurUtils coverBlurUtils;
    private FunModeViewModel funModeViewModel;
    private MiniGameViewModel miniGameViewModel;

    private TextView chatToggleText;
    private IconFontTextView iconTextView;
    private View extraView;
    private View chatGuideView;
    private SafeDialog guideDialog;
    private boolean chatGuideVisible = false;

    /**
     * Builds the exit dialog once and reuses it; later calls only swap the message and cancel
     * text, so the listeners and the exit-guide flag passed at construction stay as they were on
     * the first call.
     */
    private void showExitDialog(final BaseActivity activity, String str, String str2) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17283);
        if (exitDialog == null) {
            exitDialog = new LiveExitDialog(
                    getContext(),
                    getResources().getString(R.string.live_exit_title),
                    str,
                    str2,
                    getResources().getString(R.string.live_exit_confirm),
                    new LiveExitDialog.OnClickListener() {
                        @Override
                        public void onCancelClick(View v, boolean isChecked) {
                            com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17228);
                            // The checkbox counts only while the exit guide is still due. The
                            // panel opens only for a logged-in user, but the guide click is
                            // reported either way.
                            if (LiveFollowGuideManager.getInstance().shouldShowExitGuide() && isChecked) {
                                LiveStudioFragment.reportExitGuideClick(LiveStudioFragment.this, true, false, false);
                                if (com.zalnera.base.utils.LoginUserInfoUtil.isLogin()) {
                                    LiveStudioFragment.showLiveStudioPanel(LiveStudioFragment.this, activity, true);
                                }
                            } else {
                                // Without the follow-guide checkbox, cancelling leaves the room
                                // only for a pure listener: not on a mic, not queued for one, and
                                // not in a mini game. A missing mini-game view model counts as not
                                // in a game.
                                if (!FunModeManager.getInstance().isUserOnMic(liveId)
                                        && !FunModeManager.getInstance().isSelfInWaitingQueue(liveId)
                                        && (getMiniGameViewModel(LiveStudioFragment.this) == null
                                        || !getMiniGameViewModel(LiveStudioFragment.this).isJoinedGame())) {
                                    LiveStudioFragment.onActivityPrepared(LiveStudioFragment.this, activity);
                                }
                            }
                            // Dismissal runs on every cancel path, including after the panel is
                            // opened or the activity is prepared.
                            getExitDialog(LiveStudioFragment.this).dismiss();
                            com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17228);
                        }

                        @Override
                        public void onOkClick(View v, boolean isChecked) {
                            com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17227);
                            // Quitting during a round-PK song is refused with a toast. The dialog
                            // stays open because the early return skips the dismiss below.
                            if (getRoundPkViewModel(LiveStudioFragment.this) != null
                                    && getRoundPkViewModel(LiveStudioFragment.this).isSinging()) {
                                ShowUtils.showToastResIfValid(ApplicationContext.getAppContext(),
                                        R.string.live_round_pk_singing_not_allow_quit);
                                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17227);
                                return;
                            }
                            // With the guide checkbox ticked, exit goes through only for a
                            // logged-in user. A logged-out user with the box ticked just sees the
                            // dialog dismissed and stays in the room.
                            if (LiveFollowGuideManager.getInstance().shouldShowExitGuide()
                                    && isChecked) {
                                LiveStudioFragment.reportExitGuideClick(LiveStudioFragment.this, true, true, false);
                                if (com.zalnera.base.utils.LoginUserInfoUtil.isLogin()) {
                                    LiveStudioFragment.this.exitLiveRoomIfAllowed(activity, true, "LiveExitDialog");
                                }
                            } else {
                                // The source tag lets the exit path tell this dialog apart from
                                // other exit triggers.
                                LiveStudioFragment.this.exitLiveRoomIfAllowed(activity, false, "LiveExitDialog");
                            }
                            getExitDialog(LiveStudioFragment.this).dismiss();
                            com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17227);
                        }
                    }, LiveFollowGuideManager.getInstance().shouldShowExitGuide()
            );
            // Back-press or outside-tap cancellation only reports a quit-cancel event. It never
            // runs the cancel-button branch, so the panel and exit logic above are skipped.
            exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17229);
                    CobubEventUtils.sendLiveIdEvent(LiveStudioFragment.this.getContext(), "EVENT_LIVE_QUIT_CANCEL", liveId);
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17229);
                }
            });
        } else {
            // Reusing the dialog only updates its text. It does not re-evaluate whether the exit
            // guide should show.
            exitDialog.setMessageAndCancelText(str, str2);
        }
        exitDialog.show();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17283);
    }

    /**
     * Static accessors like this one let anonymous and inner classes reach private members of this
     * fragment.
     */
    static LiveChatContainerView getChatContainerView(LiveStudioFragment fragment) {
        return fragment.chatContainerView;
    }

    static void callUpdateChatTopVisibility(LiveStudioFragment fragment, boolean visible) {
        fragment.updateChatTopVisibility(visible);
    }

    private long getLoginUserId() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17474);
        long userId = com.zalnera.base.utils.LoginUserInfoUtil.getUid();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17474);
        return userId;
    }

    /**
     * Adapts the round UI event callback to Kotlin's Unit-returning function form.
     */
    private Unit onRoundUiEvent(PPDolphinRoundUiEvent uiEvent) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17518);
        handleDolphinRoundEvent(uiEvent);
        Unit unit = Unit.INSTANCE;
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17518);
        return unit;
    }

    static ConstraintLayout getBottomLayout(LiveStudioFragment fragment) {
        return fragment.bottomLayout;
    }

    static void callShowEmotionsPopup(LiveStudioFragment fragment) {
        fragment.showEmotionsPopup();
    }

    /**
     * Returns null when no PK panel fragment is attached to that container id.
     */
    private LivePkPanelFragment getPkPanelFragment() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17375);
        LivePkPanelFragment pkPanelFragment = (LivePkPanelFragment) getChildFragmentManager()
                .findFragmentById(R.id.live_viewstub_pk_panel);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17375);
        return pkPanelFragment;
    }

    private Unit refreshCommentBubble() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17536);
        if (chatContainerView != null) {
            chatContainerView.refreshLiveCommentBubble();
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17536);
        return null;
    }

    static FansNotifyComponent.IPresenter getFansNotifyPresenter(LiveStudioFragment fragment) {
        return fragment.fansNotifyPresenter;
    }

    static void callOnJoinFunMode(LiveStudioFragment fragment, String tag) {
        fragment.onJoinFunMode(tag);
    }

    /**
     * Lazily creates the round-PK delegate. Callers always get a non-null instance, which is
     * shared until it is released.
     */
    private LiveRoundPkDialogDelegate getOrCreateRoundPkDelegate() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17346);
        if (roundPkDialogDelegate == null) {
            roundPkDialogDelegate = new LiveRoundPkDialogDelegate();
        }
        LiveRoundPkDialogDelegate liveRoundPkDialogDelegate = roundPkDialogDelegate;
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17346);
        return liveRoundPkDialogDelegate;
    }

    // Remembers the inflated stub and puts the cast-screen panel into its container
    private void onCastScreenStubInflated(FragmentTransaction transaction, LiveCastScreenInfo info, ViewStub viewStub, View layoutPanel) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17537);
        this.castScreenContainerView = viewStub;
        transaction.replace(
                R.id.flCastScreenContainer,
                LiveCastScreenPanelFragment.newInstance(info)
        ).commitAllowingStateLoss();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17537);
    }

    private void updateToolbarIcon() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17242);
        // The toolbar is updated only once both it and the presenter exist, so an early call is
        // skipped rather than queued.
        if (toolbarView != null && mainPresenter != null) {
            toolbarView.setLineIconText(R.string.ic_seat_slim);
            toolbarView.upDateInput(liveId);
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17242);
    }

    private void showGiftPanel(String giftId) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17328);
        // The select type and default tab come from the current room mode. Mode seven takes
        // priority over sing mode for the tab; any other mode opens the first tab.
        int selectType = FunModeManager.getInstance().isFunModeOn() ? 7 : 0;
        int defaultTabPosition = FunModeManager.getInstance().isModeSeven() ? 16 : LiveModeManager.INSTANCE.isSing() ? 17 : 0;
        // showNow commits synchronously, so the panel is attached before the click report below
        // runs.
        LiveGiftPanelFragment.newInstance(defaultTabPosition, selectType, null, false, false)
                .setGiftId(giftId)
                .showNow(getChildFragmentManager(), "LiveGiftPanelFragment");
        // Reporting is wrapped so that a failure in online count or reporting cannot break opening
        // the panel; it is only logged.
        try {
            String eventType;
            if (FunModeManager.getInstance().isFunModeOn()) {
                eventType = "entertainment_mode";
            } else {
                eventType = "other";
            }
            LiveBuriedReportUtil.instance.reportGiftClick(
                    LivePlayerHelper.getInstance().getOnlineCount(),
                    liveId,
                    eventType
            );
        } catch (Exception e) {
            Logz.e(e);
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17328);
    }

    static FunModeViewModel getFunModeViewModel(LiveStudioFragment fragment) {
        return fragment.funModeViewModel;
    }

    static void callShowGiftPanel(LiveStudioFragment fragment, String giftId) {
        fragment.showGiftPanel(giftId);
    }

    /**
     * Returns null when the top seat panel is absent; callers must check.
     */
    private View getFunSeatView() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17514);
        FunSeatContainerFragment panel = getTopPanelFragment();
        if (panel != null) {
            View seatContainerView = panel.getSeatContainerView();
            com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17514);
            return seatContainerView;
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17514);
        return null;
    }

    private void onSendGiftResult(LiveSendGiftResult result) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17531);
        // The reply bubble appears only for a zero result code. A null result or any other code
        // shows nothing.
        if (result != null && result.getResult() == 0) {
            showGiftReplyBubble(result.getTargetUserIds());
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17531);
    }

    /**
     * Open PK dialogs are dismissed before the delegate is dropped, so none outlive it.
     */
    private void releaseCrossRoomPk() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17349);
        if (crossRoomPkDelegate != null) {
            crossRoomPkDelegate.dismissAllDialogs();
            crossRoomPkDelegate = null;
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17349);
    }

    /**
     * Does nothing until the effect view exists. Each call replaces both callbacks, so only the
     * latest pair is active.
     */
    private void bindCommonEffectView() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17401);
        if (walrusEffectView != null) {
            walrusEffectView.showEffect(effectInfo);
            walrusEffectView.setMStartBlock(new Function0() {
                @Override
                public Object invoke() {
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17198);
                    Unit unit = onEffectStart();
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17198);
                    return unit;
                }

                // When the effect starts, the static cover is cleared and its tag emptied so the
                // effect is not drawn over a stale image.
                public Unit onEffectStart() {
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17197);
                    if (getCoverImageView(LiveStudioFragment.this) != null) {
                        getCoverImageView(LiveStudioFragment.this).setImageBitmap(null);
                        getCoverImageView(LiveStudioFragment.this).setTag("");
                    }
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17197);
                    return null;
                }
            });
            walrusEffectView.setMErrorBlock(new Function1() {
                @Override
                public Object invoke(Object obj) {
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17200);
                    Unit unit = invoke((String) obj);
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17200);
                    return unit;
                }

                // On effect failure, the cover falls back to the pending image URL, but only if
                // the cover view exists and that URL is non-empty.
                public Unit invoke(String errorMsg) {
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17199);
                    if (getCoverImageView(LiveStudioFragment.this) != null && !TextUtils.isEmptyOrNull(getPendingTag(LiveStudioFragment.this))) {
                        LZImageLoader.getInstance().displayImage(
                                getPendingTag(LiveStudioFragment.this),
                                getCoverImageView(LiveStudioFragment.this)
                        );
                    }
                    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17199);
                    return null;
                }
            });
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17401);
    }

    static long getPendingUserId(LiveStudioFragment fragment) {
        return fragment.pendingUserId;
    }

    static boolean callQueryTopicForLive(LiveStudioFragment fragment, View view) {
        return fragment.queryTopicForLive(view);
    }

    /**
     * Same null contract as the seat view getter: null when there is no top panel.
     */
    private ViewGroup getFunSeatGroup() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17515);
        FunSeatContainerFragment panel = getTopPanelFragment();
        if (panel != null) {
            ViewGroup seatsContainer = panel.getSeatsContainer();
            com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17515);
            return seatsContainer;
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17515);
        return null;
    }

    /**
     * The value passed is forwarded as an id to the user card, with source type 2.
     */
    private Unit onSeatTick(Long pos) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17530);
        showUserCardById(pos, 2);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17530);
        return null;
    }

    /**
     * The delegate is reset before it is dropped, and repeated calls are no-ops once it is null.
     */
    private void releaseDolphinDelegate() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17345);
        if (dolphinViewDelegate != null) {
            dolphinViewDelegate.reset();
            dolphinViewDelegate = null;
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17345);
    }

    /**
     * The same click-region event object is posted on show (true) and on dismiss (false), so
     * subscribers see one state object flip.
     */
    private void showSeatGuide(PPGuide guide, int targetViewId, int topMargin) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17307);
        final LivePalaceSeatClickRegionEvent event = new LivePalaceSeatClickRegionEvent();
        guide.setViewListener(new PPGuide.onGuideViewListenter() {
            @Override
            public void onDimiss() {
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17168);
                // The guide viewer reference is cleared on dismiss and set on show, so the
                // fragment holds a viewer only while a guide is visible.
                setGuideViewer(LiveStudioFragment.this, null);
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(2));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(false));
                event.setClickRegion(false);
                EventBus.getDefault().post(event);
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17168);
            }

            @Override
            public void onShow(IGuideViewer guideViewer) {
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17167);
                event.setClickRegion(true);
                EventBus.getDefault().post(event);
                View targetView = guideViewer.findViewById(targetViewId);
                // Only targets implementing the guide-view contract get the ready call and the top
                // margin. Other views are left untouched.
                if (targetView instanceof IBaseGudieView) {
                    ((IBaseGudieView) targetView).onReadySeatGuide();
                    ((IBaseGudieView) targetView).setViewTopMargin(topMargin);
                }
                setGuideViewer(LiveStudioFragment.this, guideViewer);
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(1));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(true));
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17167);
            }
        }).setClickListener(new PPGuide.OnGuideListenter() {
            @Override
            public void onAfterClickTargView(IGuideViewer guideViewer) {
            }

            @Override
            public boolean onBeforClickTargView(IGuideViewer guideViewer) {
                // Returning false here leaves target clicks unintercepted by the guide.
                return false;
            }
        }).show();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17307);
    }

    static ViewGroup getRootContainer(LiveStudioFragment fragment) {
        return fragment.rootContainer;
    }

    static void callShowUserCard(LiveStudioFragment fragment, LiveUser user) {
        fragment.showUserCard(user);
    }

    /**
     * Events for other rooms are ignored. A casting id above zero means casting is active; zero or
     * less removes the panel, and a null info changes nothing.
     */
    private void onCastScreenInfoChanged(LiveCastScreenInfo info) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17529);
        if (info != null && liveId == info.getLiveId()) {
            if (info.getScreenCastingId() > 0L) {
                showCastScreenPanel(info);
            } else {
                removeCastScreenFragment();
            }
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17529);
    }

    /**
     * Besides releasing the delegate, the last session and round status keys are reset to empty,
     * so the next status seen is treated as new rather than as a repeat.
     */
    private void releaseRoundPkDelegate() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17347);
        // Release happens before nulling, and the next getter call lazily builds a fresh delegate.
        if (roundPkDialogDelegate != null) {
            roundPkDialogDelegate.release();
            roundPkDialogDelegate = null;
        }
        lastSessionStatusKey = "";
        lastRoundStatusKey = "";
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17347);
    }

    /**
     * Palace guides are queued only in mode seven, with a live activity and a non-null anchor
     * view. Otherwise nothing is queued.
     */
    private void showPalaceGuides() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(17308);
        if (FunModeManager.getInstance().isModeSeven() && getActivity() != null && !getActivity().isFinishing() && extraView != null) {
            LivePalaceGameSeatGuideTask seatGuideTask = new LivePalaceGameSeatGuideTask(liveId, extraView);
            // The three guides share one anchor but get different priorities, which lets the popup
            // manager order them instead of showing them all at once.
            seatGuideTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel3());
            PopupTaskManager.instance.addPopupTask(seatGuideTask);
            LivePalaceGameGiftPanelGuideTask livePalaceGameGiftPanelGuideTask = new LivePalaceGameGiftPanelGuideTask(liveId, extraView);
            livePalaceGameGiftPanelGuideTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel8());
            PopupTaskManager.instance.addPopupTask(livePalaceGameGiftPanelGuideTask);
            LivePalaceGameOverGuideTask livePalaceGameOverGuideTask = new LivePalaceGameOverGuideTask(liveId, extraView);
            livePalaceGameOverGuideTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel9());
            PopupTaskManager.instance.addPopupTask(livePalaceGameOverGuideTask);
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(17308);
    }

    static LiveIToobarRenderView getToolbarView(LiveStudioFragment fragment) {
        return fragment.toolbarView;
    }

    static void callStartLiveLogic(LiveStudioFragment fragment) {
        fragment.startLiveLogic();
    }

}
