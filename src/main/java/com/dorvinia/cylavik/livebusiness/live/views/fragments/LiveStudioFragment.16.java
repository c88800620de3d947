package com.dorvinia.cylavik.livebusiness.live.views.fragments;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.LruCache;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveStudioJokeyInfoLayout;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatApplySuccessEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.SingSeatContainerView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.event.LiveMinGameShowReportEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameSendGiftEvent;
import com.zentezo.zalnera.live.service.roomGift.event.LivePalaceGameSecondTargetUserViewShowEvent;
import com.zentezo.zalnera.live.service.roomGift.event.ShowLiveGiftPanelEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftProductViewModel;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.events.LiveUpdateUserFollowStatusEvent;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.listeners.SimpleValueCallback;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;
import com.dorvinia.cylavik.common.base.utils.WeakRunnable;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.managers.live.LiveStudioShareDataManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.bean.UserStatus;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveHomeExposureUtil;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.DemotionUtil;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.interactiveplay.service.LiveInteractiveManager;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStartUserCardHelper;
import com.dorvinia.cylavik.livebusiness.live.models.bean.LiveRankInfo;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.livehome.event.ShowGuestGuideApplySeatAfterEvent;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveStudioFragment extends BaseFragment
        implements NotificationObserver,
        LiveChatListItem.OnUserIconListener,
        LiveBanModePresenter.ILiveBanModeView,
        FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        LiveFunSeatComponent.IView,
        ILiveRoomGameParentContainer {

    private ImageView backgroundCover;
    private FrameLayout containerLayout2;
    private View contentView;

    public long sessionId = 0L;
    public long liveId;
    private boolean isVisibleToUser = true;

    private CommonEffectInfo effectInfo;
    private String pendingTitle;

    private LiveChatContainerView chatContainer;
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;

    private LiveIToobarRenderView toolbarView;
    private LiveBanModePresenter banModePresenter;

    private LiveMainCommentContract.IView commentView;

    private LiveIRoomInfoHeadView headView;
    private LiveIRoomInfoHeadRankView headRankView;

    private PPTipView tipView;

    private LinearLayoutCompat toolbarLayout;

    private boolean backgroundDirty;

    public LiveMainPresenter mainPresenter;
    private View.OnClickListener clickListener;

    public boolean isLiveStarted = false;
    private TextView titleView;

    private CommonEffectWalrusView effectWalrusView;

    private LruCache<Long, CachedRunnable> callbackCache = new LruCache<>(5);
    private AtomicInteger requestCounter = new AtomicInteger(0);

    private boolean emojiPanelShown = false;

    private IGuideViewer guideViewer;

    private CommonUserInfoViewModel userInfoViewModel;
    private LiveSendGiftViewModel sendGiftViewModel;
    private LiveSayHiViewModel sayHiViewModel;
    private CountDownTimer countDownTimer;
    private SafeDialog countDownDialog;
    private final String logTag = "LiveStudioFragment " + this;

    @Override
    public void onSeatApplySuccess() {
        MethodTracer.i(114403);
        ShowUtils.showToast(ApplicationContext.getAppContext(), getString(R.string.live_room_apply_seat));
        if (toolbarView != null) {
            toolbarView.setLineIconText(R.string.ic_seat_online_wating);
        }
        LiveFunSeatApplySuccessEvent.post();
        // The guest guide event is posted only while a live is playing, that is, while the player
        // holds a positive live id.
        if (LivePlayerHelper.getInstance().getLiveId() > 0) {
            EventBus.getDefault().post(new ShowGuestGuideApplySeatAfterEvent());
        }
        MethodTracer.o(114403);
    }

    @Override
    public void onWaitingApply() {
        MethodTracer.i(114404);
        if (toolbarView != null) {
            toolbarView.setLineIconText(R.string.ic_seat_online_wating);
        }
        MethodTracer.o(114404);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendPalaceGameGiftEvent(LivePalaceGameSendGiftEvent event) {
        MethodTracer.i(114425);
        long giftId = event.getGiftId();
        // The gift product comes from the activity-scoped view model, so it is the one selected in
        // the shared gift panel.
        LiveGiftProduct product = new ViewModelProvider(requireActivity()).get(LiveGiftProductViewModel.class).getSelectedProduct().getValue();
        if (null != product && giftId > 0) {
            int giftNum = sendGiftViewModel.getSendCount();
            // A send count of zero or less is raised to one so a gift is always sent with a
            // positive count.
            if (giftNum <= 1) {
                giftNum = 1;
            }
            sendGiftViewModel.withGiftId(giftId).sendGift(liveId, product, giftNum, 1);
        }
        // The guide is dismissed whether or not a gift was sent.
        if (guideViewer != null) {
            guideViewer.dismiss();
        }
        MethodTracer.o(114425);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPalaceGameSecondTargetUserViewEvent(LivePalaceGameSecondTargetUserViewShowEvent event) {
        MethodTracer.i(114424);
        showPalaceGiftGuide();
        MethodTracer.o(114424);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLiveGiftPanelEvent(ShowLiveGiftPanelEvent event) {
        MethodTracer.i(114449);
        showGiftPanel("");
        MethodTracer.o(114449);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGameReport(LiveMinGameShowReportEvent event) {
        MethodTracer.i(114590);
        if (headView != null) {
            headView.gameReportViewVisible(event.isVisible());
        }
        MethodTracer.o(114590);
    }

    @Override
    public void onStart() {
        MethodTracer.i(114366);
        super.onStart();
        MethodTracer.o(114366);
    }

    @Override
    public void onStop() {
        MethodTracer.i(114379);
        super.onStop();
        // When the live is kept alive in the background, stopping the fragment must not end
        // playback, so onStopLive is skipped.
        if (LiveStudioShareDataManager.getInstance().isKeepLive()) {
            MethodTracer.o(114379);
            return;
        }
        onStopLive();
        MethodTracer.o(114379);
    }

    public void onUpdateBanMode(boolean isOpen) {
        MethodTracer.i(114469);
        if (banModePresenter != null) {
            banModePresenter.updateBanMode(isOpen);
        }
        MethodTracer.o(114469);
    }

    public void onUpdateLive(Live live) {
        MethodTracer.i(114468);
        // Runs the demotion check only on the first live update after creation; the flag is
        // cleared so later updates skip it, and a failure is logged rather than thrown.
        if (isVisibleToUser) {
            isVisibleToUser = false;
            try {
                DemotionUtil.checkDemotion(getBaseActivity());
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        if (live != null) {
            // States -1 and -2 are treated as an ended live: the finish dialog is shown and PK
            // state is closed before the seat state is synced.
            if (live.state == -1 || live.state == -2) {
                showLiveFinishDialog();
                LivePKHelper.INSTANCE.onLiveEnd(1, null);
            }
            syncSeatState(false, live.state);
        }
        MethodTracer.o(114468);
    }

    public void onUpdateLizhiRank(LiveRankInfo liveRankInfo) {
        MethodTracer.i(114471);
        if (headView != null) {
            headView.onUpdateLizhiRank(liveRankInfo.getPropRankIntro());
        }
        if (headRankView != null) {
            headRankView.setPropRankIntro(liveRankInfo);
        }
        MethodTracer.o(114471);
    }

    public void onUpdateMiniDanmu(boolean isOpen) {
        MethodTracer.i(114482);
        if (danmuPresenter != null) {
            danmuPresenter.setMiniDanmu(isOpen);
        }
        MethodTracer.o(114482);
    }

    public void onUpdateTime(long time, int listenerIdentity) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserFollowStatusEvent(LiveUpdateUserFollowStatusEvent event) {
        MethodTracer.i(114422);
        long userId = event.getUserId();
        // Only a follow change for the current host, seen by a logged-in user, refreshes host
        // info; other users' follow events are ignored.
        if (!LoginUserInfoUtil.isLogin()
                || userId != LivePlayerHelper.getInstance().getJockeyId()
                || null == userInfoViewModel) {
            MethodTracer.o(114422);
            return;
        }

        ArrayList<Long> ids = new ArrayList<>();
        ids.add(userId);
        userInfoViewModel.requestUserInfos(1, ids, null);
        MethodTracer.o(114422);
    }

    public void onUpdateUserPlus(UserPlus userPlus) {
        MethodTracer.i(114465);
        if (headView != null && userPlus != null) {
            // The runnable captures the live id at the time of this update, so a header load that
            // finishes after a room switch is ignored by refreshIfSameLive.
            CachedRunnable runnable = new CachedRunnable(this, liveId);
            // callbackCache is assigned at construction but can be replaced elsewhere, so it is
            // rebuilt here rather than assuming it is non-null; size 5 keeps at most five live
            // ids.
            if (callbackCache == null) {
                callbackCache = new LruCache<>(5);
            }
            callbackCache.put(liveId, runnable);
            LiveStudioJokeyInfoLayout.OnHeaderDisPlayAdapter adapter = new LiveStudioJokeyInfoLayout.OnHeaderDisPlayAdapter(liveId) {

                @Override
                public void onSuccess() {
                    MethodTracer.i(114303);
                    // The refresh is posted through the executor with zero delay instead of run
                    // inline, so it happens after the header's own success handling returns.
                    MyTaskExecutor.INSTANCE.executeDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(114302);
                            // The cache lookup goes by the fragment's current live id, not the id
                            // this adapter was built with, so only the most recent runnable for
                            // the current room is run.
                            if (getRunnableCache(LiveStudioFragment.this) == null) {
                                MethodTracer.o(114302);
                                return;
                            }
                            CachedRunnable cachedRunnable = (CachedRunnable) getRunnableCache(LiveStudioFragment.this).get(getLiveId());
                            if (null != cachedRunnable) {
                                cachedRunnable.run();
                            }
                            MethodTracer.o(114302);
                        }
                    }, 0);
                    MethodTracer.o(114303);
                }
            };

            headView.onUpdateUserPlus(userPlus, adapter);
            if (mainPresenter != null && mainPresenter.getSeatProvider() != null) {
                View view = mainPresenter.getSeatProvider().getSeatView();
                // Only the sing seat layout shows the room owner, so other seat views are left
                // unchanged.
                if (view instanceof SingSeatContainerView && userPlus.user != null) {
                    ((SingSeatContainerView) view).setRoomOwner(userPlus.user);
                }
            }
            // Avatar widget, exposure report and interactive play all need the host's user id, so
            // they are skipped when userPlus has no user.
            if (null != userPlus.user) {
                updateAvatarWidget(userPlus.user.userId);
                LiveHomeExposureUtil.reportRoomExposure(liveId, userPlus.user.userId);
                LiveInteractiveManager.INSTANCE.loadInteractivePlay(userPlus.user.userId, liveId, containerLayout2);
            }
        }
        MethodTracer.o(114465);
    }

    public void onUpdateUserStatus(UserStatus userStatus) {
    }

    @Override
    public void onUserIconClick(LiveComment comment) {
        MethodTracer.i(114521);
        //编辑框隐藏键盘
        SoftKeyboardUtil.hideKeyboard(toolbarView.getEditText(), true);
        // The keyboard is hidden before the null check, so even a click on a comment without a
        // user closes it.
        if (comment == null || comment.user == null) {
            MethodTracer.o(114521);
            return;
        }
        // Users shown under a mask cannot have their card opened; a tip is shown instead.
        if (LiveMaskPlayWayManager.INSTANCE.getMaskUser(comment.user.id) != null) {
            ShowUtils.showTips(getContext(), getString(R.string.live_mask_can_not_view_user_card_tip));
            MethodTracer.o(114521);
            return;
        }
        LiveStartUserCardHelper.showUserCard(getActivity(), comment.user.id, liveId, LivePlayerHelper.getInstance().getRadioId(), 4);
        if (comment.user != null) {
            CobubEventUtils.reportUserIconClick(comment.user.id);
        }
        onUserCardShown();
        MethodTracer.o(114521);
    }

    @Override
    public void onUserIconLongCLick(LiveComment comment) {
        MethodTracer.i(114520);
        // The @-user insert is skipped for lives where @ mentions are turned off, before the
        // comment is checked.
        if (LiveUtils.isAtUserDisabled(liveId)) {
            MethodTracer.o(114520);
            return;
        }
        if (comment == null || comment.user == null) {
            MethodTracer.o(114520);
            return;
        }
        insertAtUser(comment.user);
        MethodTracer.o(114520);
    }

    public void stopCommonEffect() {
        MethodTracer.i(114511);
        if (effectWalrusView != null && effectWalrusView.isRunning()) {
            effectWalrusView.stop();
        }
        MethodTracer.o(114511);
    }

    @Override
    public void resetMiniGameLiveBg() {
        MethodTracer.i(114614);
        resetBackground();
        MethodTracer.o(114614);
    }

    @Override
    public void showCountDownDialog(boolean show, LZLiveBusinessPtlbuf.ResponseFansNotifyState fansNotifyState) {
        MethodTracer.i(114401);
        if (show) {
            Dialog dialog = CommonDialog.createAlertDialog(getContext(), fansNotifyState.getDisableAlert(), getResources().getString(R.string.iknow), null, true);
            final TextView message = (TextView) dialog.findViewById(R.id.dialog_message);
            // The server gives the countdown in seconds; CountDownTimer expects milliseconds, so
            // 30 becomes 30000 ms with a tick every 1000 ms.
            countDownTimer = new CountDownTimer(fansNotifyState.getCountDown() * 1000, 1000) {
                @Override
                public void onFinish() {
                    MethodTracer.i(114349);
                    // onFinish can fire after the fragment is detached; getResources would throw
                    // then, so the text is only set while the fragment is added.
                    if (null != message && isAdded()) {
                        message.setText(getResources().getString(R.string.time_format_str));
                    }
                    MethodTracer.o(114349);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    MethodTracer.i(114348);
                    // Truncating division turns 29999 ms into 29 seconds, so the shown value
                    // counts down in whole seconds.
                    message.setText(TimeTransUtils.INSTANCE.formatSeconds((int) (millisUntilFinished / 1000L)));
                    MethodTracer.o(114348);
                }
            };
            // With a zero countdown the timer is never started and the message line is hidden,
            // leaving only the alert text.
            if (fansNotifyState.getCountDown() == 0) {
                message.setVisibility(View.GONE);
            } else {
                countDownTimer.start();
            }
            countDownDialog = new SafeDialog(getBaseActivity(), dialog);
            countDownDialog.show();
        } else if (countDownDialog != null) {
            countDownDialog.show();
        }
        MethodTracer.o(114401);
    }

    @Override
    public void showSendNotifyDialog(LZLiveBusinessPtlbuf.ResponseFansNotifyState fansNotifyState) {
        MethodTracer.i(114402);
        Dialog dialog = CommonDialog.createConfirmDialog(getContext(), getResources().getString(R.string.warm_tips), fansNotifyState.getEnableAlert(),
                getResources().getString(R.string.now_notity),
                new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(114350);
                        // The fans notify request is sent only when the user confirms the dialog.
                        getNotifyPresenter(LiveStudioFragment.this).requestSendFansNotify(liveId);
                        MethodTracer.o(114350);
                    }
                }, true);
        SafeDialog safeDialog = new SafeDialog(getBaseActivity(), dialog);
        safeDialog.show();
        MethodTracer.o(114402);
    }

    /**
     * Holds only a weak reference to the fragment, so a queued refresh never keeps a destroyed
     * fragment alive; it is keyed by live id in callbackCache so a later update for the same live
     * replaces the earlier one.
     */
    static class CachedRunnable extends WeakRunnable {

        private long liveId;

        public CachedRunnable(LiveStudioFragment context, long liveId) {
            super(context);
            this.liveId = liveId;
        }

        @Override
        public void runOn(@NonNull Object o) {
            MethodTracer.i(114358);
            refreshIfSameLive((LiveStudioFragment) o);
            MethodTracer.o(114358);
        }

        public void refreshIfSameLive(@NonNull LiveStudioFragment context) {
            MethodTracer.i(114357);
            // The fragment may have switched to another live room between scheduling and running;
            // refreshing only when the ids still match stops data for the old room from being
            // applied to the new one.
            if (context.liveId == liveId) {
                refreshLiveData(context);
            }
            MethodTracer.o(114357);
        }
    }

    /**
     * Hides the title view when the current live's host is the logged-in user, shows it otherwise.
     */
    public void updateLoginStatusView() {
        MethodTracer.i(114505);
        if (titleView == null) {
            MethodTracer.o(114505);
            return;
        }
        // The host check runs off the main thread through PPRxDB; the title visibility is then set
        // in onSucceed. On failure the title keeps its current visibility.
        PPRxDB.runAsync(new PPRxDB.RxGetDBDataListener() {

            @Override
            public Object getData() {
                MethodTracer.i(114319);
                Boolean isLogin = checkLogin();
                MethodTracer.o(114319);
                return isLogin;
            }

            @Override
            public void onSucceed(Object data) {
                MethodTracer.i(114318);
                updateTitleVisibility((Boolean) data);
                MethodTracer.o(114318);
            }

            @Override
            public void onFail() {
            }

            public Boolean checkLogin() {
                MethodTracer.i(114316);
                // The host counts as the logged-in user if either check matches the jockey id.
                Boolean isLogin = UserUtil.isCurrentUser(LivePlayerHelper.getInstance().getJockeyId()) || LiveUser.isLoginUser(LivePlayerHelper.getInstance().getJockeyId());
                MethodTracer.o(114316);
                return isLogin;
            }

            public void updateTitleVisibility(Boolean isLogin) {
                MethodTracer.i(114317);
                if (isLogin) {
                    getTitleView(LiveStudioFragment.this).setVisibility(View.GONE);
                } else {
                    getTitleView(LiveStudioFragment.this).setVisibility(View.VISIBLE);
                }
                MethodTracer.o(114317);
            }
        });
        MethodTracer.o(114505);
    }


    /**
     * Checks whether userId is the logged-in user, hides the title when it is, and reports the
     * result through resultCallback.
     */
    public void checkLoginStatus(long userId, SimpleValueCallback<Boolean> resultCallback) {
        MethodTracer.i(114506);
        // Without a title view the result is reported as false at once and no lookup is started.
        if (titleView == null) {
            resultCallback.onValue(Boolean.FALSE);
            MethodTracer.o(114506);
            return;
        }
        PPRxDB.runAsync(new PPRxDB.RxGetDBDataListener() {

            @Override
            public Object getData() {
                MethodTracer.i(114324);
                Boolean isLogin = checkLogin();
                MethodTracer.o(114324);
                return isLogin;
            }

            @Override
            public void onSucceed(Object data) {
                MethodTracer.i(114323);
                updateTitleVisibility((Boolean) data);
                MethodTracer.o(114323);
            }

            @Override
            public void onFail() {
                MethodTracer.i(114322);
                resultCallback.onValue(Boolean.FALSE);
                MethodTracer.o(114322);
            }

            public Boolean checkLogin() {
                MethodTracer.i(114320);
                Boolean isLogin = UserUtil.isCurrentUser(userId) || LiveUser.isLoginUser(userId);
                MethodTracer.o(114320);
                return isLogin;
            }

            public void updateTitleVisibility(Boolean isLogin) {
                MethodTracer.i(114321);
                if (isLogin) {
                    getTitleView(LiveStudioFragment.this).setVisibility(View.GONE);
                } else {
                    getTitleView(LiveStudioFragment.this).setVisibility(View.VISIBLE);
                }
                // The early return above calls resultCallback without a null check, while here a
                // null callback is allowed and simply skipped.
                if (null != resultCallback) {
                    resultCallback.onValue(isLogin);
                }
                MethodTracer.o(114321);
            }
        });
        MethodTracer.o(114506);
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    /**
     * Stores the title and effect for later use; nothing is shown by this call.
     */
    public void setEffectInfo(String title, CommonEffectInfo effectInfo) {
        this.effectInfo = effectInfo;
        this.pendingTitle = title;
    }
}
