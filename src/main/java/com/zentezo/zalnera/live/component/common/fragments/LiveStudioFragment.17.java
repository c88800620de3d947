package com.zentezo.zalnera.live.component.common.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveStudioJokeyInfoLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.bean.RecommendLive;
import com.zentezo.zalnera.live.service.common.bean.UserStatus;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomInfo.platform.RoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunSeatPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveEmotionManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils;
import com.dorvinia.cylavik.common.base.utils.WeakRunnable;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.functions.Function1;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver,
        LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveMiniGameParentContainer,
        LiveIChatListCallback {

    private LiveIToobarRenderView toolbarView;                                        //工具条View

    private LiveIRoomInfoHeadView headView;
    private CommonEffectWalrusView walrusEffectView;
    private LiveBanModePresenter banModePresenter;
    private LiveFunSeatPresenter funSeatPresenter;
    private CommonEffectInfo commonEffectInfo;
    private IconFontTextView iconFontView;

    private boolean checkedOnce;
    private long lastActionTime;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private RecommendLive pendingLive;
    public long sessionId = 0;
    public long liveId;

    private CountDownTimer countDownTimer;

    private IRoomInfoPlatformService roomInfoPlatformService;
    private Bundle savedState;
    private SafeDialog countDownDialog;
    private LiveMainCommentContract.IPresenter commentPresenter;

    private LruCache cache = new LruCache<>(5);
    private AtomicInteger requestCounter = new AtomicInteger(0);

    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();

    private volatile boolean fadeOutStarted;
    private View emptyView;
    private Lock lock = new ReentrantLock();
    private AVLoadingIndicatorView loadingIndicator;
    private ViewGroup contentContainer;

    private IGuideViewer guideViewer;

    /**
     * Refreshes the header, the host seat and per-user reporting from userPlus; it returns early
     * if the header view or userPlus is missing.
     */
    public void onUpdateUserPlus(final UserPlus userPlus) {
        MethodTracer.i(17338);
        if (headView == null || userPlus == null) {
            MethodTracer.o(17338);
            return;
        }

        // The runnable only triggers a refresh if liveId still equals the room id captured here,
        // so a header callback that lands after a room switch does nothing.
        final RoomMatchRunnable runnable = new RoomMatchRunnable(this, liveId);

        // The cache may have been released when the view was torn down; recreating it keeps put
        // from failing on a late user update.
        if (cache == null) {
            cache = new LruCache(5);
        }
        // Keyed by liveId with a capacity of five, so a sixth distinct room evicts the least
        // recently used entry and its pending refresh is never run.
        cache.put(liveId, runnable);

        headView.onUpdateUserPlus(userPlus, new LiveStudioJokeyInfoLayout.OnHeaderDisPlayAdapter(liveId) {
            @Override
            public void onSuccess() {
                MethodTracer.i(17174);
                // Posting with a zero delay still defers the lookup to a later main-thread turn,
                // after the header has finished its own display work.
                MyTaskExecutor.INSTANCE.postToMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(17173);
                        if (LiveStudioFragment.getCache(LiveStudioFragment.this) == null) {
                            MethodTracer.o(17173);
                            return;
                        }
                        RoomMatchRunnable runnable =
                                (RoomMatchRunnable) LiveStudioFragment.getCache(LiveStudioFragment.this).get(getUserId());
                        if (runnable != null) {
                            runnable.run();
                        }
                        MethodTracer.o(17173);
                    }
                }, 0);
                MethodTracer.o(17174);
            }
        });

        FunSeatContainerFragment funSeatFragment = getTopPanelFragment();
        if (funSeatFragment != null && userPlus.user != null) {
            funSeatFragment.updateHostUser(userPlus.user);
        }

        // Avatar loading, exposure reporting and interactive-play sync all need a user id, so they
        // are skipped when userPlus has no user.
        if (userPlus.user != null) {
            loadAvatars(userPlus.user.userId);
            LiveHomeExposureUtil.reportExposure(liveId, userPlus.user.userId);
            syncInteractivePlay(userPlus.user.userId);
        }
        MethodTracer.o(17338);
    }

    public void onUpdateUserStatus(final UserStatus userStatus) {
    }

    // Runs only if the fragment is still showing the room it was created for
    static class RoomMatchRunnable extends WeakRunnable {

        private long roomId;

        public RoomMatchRunnable(LiveStudioFragment referent, long roomId) {
            super(referent);
            this.roomId = roomId;
        }

        @Override
        public void onReferentReady(Object referent) {
            MethodTracer.i(17231);
            runIfSameRoom((LiveStudioFragment) referent);
            MethodTracer.o(17231);
        }

        public void runIfSameRoom(LiveStudioFragment fragment) {
            MethodTracer.i(17230);
            if (fragment.liveId == roomId) {
                LiveStudioFragment.triggerRefresh(fragment);
            }
            MethodTracer.o(17230);
        }
    }

    @Override
    public void onUserAvatarClick(final LiveComment comment) {
        MethodTracer.i(17356);
        // The keyboard is dismissed before the null checks, so it closes even when the tap leads
        // to nothing.
        SoftKeyboardUtil.dismissSoftKeyboard(toolbarView.getEditText(), true);
        if (comment == null || comment.user == null) {
            MethodTracer.o(17356);
            return;
        }
        // Users on a masked mic keep their identity hidden, so their card is not opened and a tip
        // is shown instead.
        if (LiveMaskPlayWayManager.instance.getNormalMicInfo(comment.user.id) != null) {
            ShowUtils.showToast(getContext(), getString(R.string.live_mask_can_not_view_user_card_tip));
            MethodTracer.o(17356);
            return;
        }
        if (getActivity() == null) {
            MethodTracer.o(17356);
            return;
        }
        // The trailing 4 is passed unchanged to startUserCard as the source argument for avatar
        // taps in the chat list.
        LiveStartUserCardHelper.startUserCard(getActivity(), comment.user.id, liveId,
                LivePlayerHelper.getInstance().getHostId(), 4);
        if (comment.user != null) {
            CobubEventUtils.reportAvatarClick(comment.user.id);
        }
        onUserCardOpened();
        MethodTracer.o(17356);
    }

    @Override
    public void onUserAvatarLongClick(LiveComment comment) {
        MethodTracer.i(17355);
        // Mentioning a user by long press only happens when isLivePreferenceSet(liveId) is false.
        if (!LiveUtils.isLivePreferenceSet(liveId)) {
            if (comment == null) {
                MethodTracer.o(17355);
                return;
            }
            if (comment.user == null) {
                MethodTracer.o(17355);
                return;
            }
            atUserInChat(comment.user);
        }
        MethodTracer.o(17355);
    }


    @Override
    public void onWaitingApply() {
        MethodTracer.i(17277);
        if (toolbarView != null) {
            toolbarView.setLineIconText(R.string.ic_seat_online_wating);
        }
        MethodTracer.o(17277);
    }

    @Override
    protected void onReadArguments(Bundle arguments) {
        MethodTracer.i(17235);
        super.onReadArguments(arguments);
        LiveEmotionManager.getInstance().start();
        savedState = arguments;
        // This reads the bundle from getArguments() rather than the arguments parameter; both must
        // carry key_recommendLive for pendingLive to be set.
        pendingLive = (RecommendLive) getArguments().getSerializable("key_recommendLive");

        roomInfoPlatformService = (IRoomInfoPlatformService) RoomInfoPlatformService.instance.getService(this);
        MethodTracer.o(17235);
    }

    public void bindJoinChannelCallback() {
        MethodTracer.i(17334);
        joinChannelHelper.joinChannelForListen(new Function1<Boolean, Boolean>() {
            @Override
            public Boolean invoke(Boolean joinChannelSuccess) {
                MethodTracer.i(17169);
                Boolean applyDolphin = LiveStudioFragment.applyDolphinFlag(LiveStudioFragment.this, joinChannelSuccess);
                MethodTracer.o(17169);
                return applyDolphin;
            }
        });
        MethodTracer.o(17334);
    }

    public void removeViewDeferred(final View v) {
        MethodTracer.i(17464);
        // The removal is posted so that it happens after the current layout or dispatch pass
        // instead of changing the child list in the middle of it. new Handler() binds to the
        // calling thread's looper, so this must be called from a looper thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(17210);
                LiveStudioFragment.getOverlayContainer(LiveStudioFragment.this).removeView(v);
                MethodTracer.o(17210);
            }
        });
        MethodTracer.o(17464);
    }

    public synchronized void showFragmentView() {
        MethodTracer.i(17451);
        // Guards against adding emptyView twice; if it is already a child of contentContainer the
        // whole show sequence is skipped.
        if (contentContainer.indexOfChild(emptyView) == -1) {
            // The lock is held until the fade-in ends and is released from the animator listener,
            // not in this method; if the animation never ends the lock stays held.
            lock.lock();
            fadeOutStarted = false;
            // A view can have only one parent, so it is detached from any previous container
            // before being added here.
            ViewGroup parenView = (ViewGroup) emptyView.getParent();
            if (parenView != null) {
                parenView.removeView(emptyView);
            }
            contentContainer.addView(emptyView);
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(View.VISIBLE);
            }
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(emptyView, "alpha", 0.0f, 1.0f));
            // The duration of 10 ms makes the fade near instant; start() runs before addListener,
            // which relies on the end callback not firing synchronously inside start().
            animatorSet.setDuration(10).start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    MethodTracer.i(17208);
                    super.onAnimationEnd(animation);
                    // Listeners are cleared so the unlock cannot run a second time for the same
                    // animator set.
                    animatorSet.removeAllListeners();
                    LiveStudioFragment.getFragmentLock(LiveStudioFragment.this).unlock();
                    MethodTracer.o(17208);
                }
            });
            if (guideViewer != null) {
                guideViewer.dismiss();
            }
        }
        MethodTracer.o(17451);
    }

    @Override
    public void resetMiniGameLiveBg() {
        MethodTracer.i(17503);
        refreshGameBackground();
        MethodTracer.o(17503);
    }

    public void onSoftKeyboardOpened() {
        MethodTracer.i(17506);
        if (toolbarView != null) {
            toolbarView.onSoftKeyboardOpen();
        }
        MethodTracer.o(17506);
    }

    @Override
    public void showCountDownDialog(boolean open, LZLiveBusinessPtlbuf.ResponseFansNotifyState notifyState) {
        MethodTracer.i(17274);
        if (open) {
            Dialog dialog = CommonDialog.createCountdownDialogWithCancelFlag(getContext(), notifyState.getDisableAlert(), getResources().getString(R.string.iknow), null, true);
            final TextView messageView = (TextView) dialog.findViewById(R.id.dialog_message);
            // getCountDown() is taken as seconds and converted to milliseconds with one tick per
            // second; for example, 90 gives a 90000 ms timer that ticks 90 times.
            countDownTimer = new CountDownTimer(notifyState.getCountDown() * 1000, 1000) {
                @Override
                public void onFinish() {
                    MethodTracer.i(17222);
                    // The fragment may be detached before the timer finishes, and calling
                    // getResources() then would throw, so the text is only updated while
                    // isAdded().
                    if (messageView != null && LiveStudioFragment.this.isAdded()) {
                        messageView.setText(getResources().getString(R.string.time_format_str));
                    }
                    MethodTracer.o(17222);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    MethodTracer.i(17221);
                    if (messageView != null && LiveStudioFragment.this.isAdded()) {
                        // The remaining time is truncated to whole seconds, so 59999 ms shows as
                        // 59.
                        messageView.setText(TimeTransUtils.INSTANCE.formatCountDown((int) (millisUntilFinished / 1000)));
                    }
                    MethodTracer.o(17221);
                }
            };
            // A zero countdown means there is nothing to count, so the message view is hidden and
            // the timer is never started.
            if (notifyState.getCountDown() == 0) {
                messageView.setVisibility(View.GONE);
            } else {
                countDownTimer.start();
            }
            countDownDialog = new SafeDialog(getBaseActivity(), dialog);
            countDownDialog.show();
        } else {
            // When open is false, any previously built countdown dialog is shown again as it was;
            // if none was built yet, nothing happens.
            if (countDownDialog != null) {
                countDownDialog.show();
            }
        }
        MethodTracer.o(17274);
    }

    @Override
    public void showSendNotifyDialog(LZLiveBusinessPtlbuf.ResponseFansNotifyState notifyState) {
        MethodTracer.i(17275);
        Dialog dialog = CommonDialog.createConfirmDialogWithCancelFlag(
                getContext(),
                getResources().getString(R.string.warm_tips),
                notifyState.getEnableAlert(), getResources().getString(R.string.now_notity),
                new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(17223);
                        LiveStudioFragment.getFansNotifyPresenter(LiveStudioFragment.this).requestSendFansNotify(liveId);
                        MethodTracer.o(17223);
                    }
                }, true);
        SafeDialog alertDialog = new SafeDialog(getBaseActivity(), dialog);
        alertDialog.show();
        MethodTracer.o(17275);
    }

    public void stopWalrusEffect() {
        MethodTracer.i(17400);
        // The animation is only interrupted while it is running, so calling this more than once is
        // harmless.
        if (walrusEffectView != null && walrusEffectView.isRunning()) {
            walrusEffectView.interruptAnim();
            walrusEffectView.setVisibility(View.GONE);
        }
        MethodTracer.o(17400);
    }
}
