package com.dorvinia.cylavik.livebusiness.live.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.popuptask.LiveApplyMicGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveEntertainmentEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveMiniGameEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveOtherEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority;
import com.zentezo.zalnera.live.service.common.popuptask.LiveSingEnterPopupTask;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveJoinSeatGuideViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.utils.PhoneThemis;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveFollowGuideManager;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStartUserCardHelper;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveBubbleRemindOnMicView;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 直播间页面
 */
public class LiveStudioFragment extends BaseFragment implements NotificationObserver,
        LiveChatListItem.OnUserIconListener, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView
        , BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView
        , ILiveRoomGameParentContainer {

    private final String logTag = "LiveStudioFragment " + this;
    private ConstraintLayout chatLayout;
    private View rootView;
    public long liveId;
    public long sessionId = 0;
    public boolean isLiveStarted = false;
    private boolean hasShownGuide = false;
    public LiveMainPresenter mainPresenter;
    private LiveDanmuPresenter danmuPresenter;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveWidgetPresenter widgetPresenter;
    private boolean isEnabled = true;
    public LiveConstraintLayout rootLayout;
    private LiveChatContainerView chatContainer;
    private LinearLayout linearContainer;
    private LinearLayoutCompat toolbarLayout;
    private TextView titleView;

    private LiveIToobarRenderView toolbarView;
    private View contentView;
    private IGuideViewer guideViewer;

    protected LiveSvgaUserRelationLayout userRelationLayout;
    private LuckBagMsgNoticeView luckBagNoticeView;

    private PPTipView tipView;
    private LiveIRoomInfoHeadView headView;
    private View anchorView;
    private View panelView;
    private ImageView backgroundImage;
    private CommonEffectWalrusView effectWalrusView;
    private EnterLiveRoomNoticeView enterNoticeView;
    private LiveBubbleRemindOnMicView bubbleRemindView = null;
    private IRoomChatPlatformService chatPlatformService;

    private boolean emojiPanelShown = false;
    private boolean isPaused;

    private LiveConfigViewModel configViewModel;

    private LiveCastScreenViewModel castScreenViewModel;

    private Runnable hideTipRunnable;
    private long pendingTimestamp;
    private Runnable delayedTask;
    private Runnable retryTask;

    private long joinTime;


    private void removeCastScreenFragment() {
        MethodTracer.i(114489);
        Fragment anchor = getChildFragmentManager().findFragmentById(R.id.flCastScreenContainer);
        if (anchor != null) {
            Logz.tag("tag_live_cast_screen_tool").i("removeCastScreenFragment");
            // commitAllowingStateLoss lets the removal run even after the state has been saved,
            // for example during teardown. If the state is restored later, the fragment may come
            // back.
            getChildFragmentManager().beginTransaction().remove(anchor).commitAllowingStateLoss();
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
        }
        // The cast-screen state is reset even when no fragment was attached, so the view model
        // never keeps a stale casting flag.
        if (castScreenViewModel != null) {
            castScreenViewModel.resetCastScreenState();
        }
        MethodTracer.o(114489);
    }

    private void showUserCardForLive(long userId, int fromWhere) {
        MethodTracer.i(114553);
        // A detached fragment has no activity, so the card is not shown.
        if (getActivity() == null) {
            MethodTracer.o(114553);
            return;
        }
        // The live and host ids come from the player singleton, not this fragment's liveId, so
        // they reflect whichever room is currently playing.
        LiveStartUserCardHelper.showUserCardWithSource(getActivity(), userId, LivePlayerHelper.getInstance().getLiveId(),
                LivePlayerHelper.getInstance().getHostId(), fromWhere);
        MethodTracer.o(114553);
    }

    /**
     * Static accessor so that nested or anonymous classes can read the private flag without a
     * synthetic accessor.
     */
    static boolean isEmojiPanelShown(LiveStudioFragment fragment) {
        return fragment.emojiPanelShown;
    }

    private void showPopupTasks() {
        MethodTracer.i(114603);
        // Guides are queued only when the activity is alive and the container already has
        // children. The enter-room guide is recorded before the mode check, so it counts as shown
        // even if no mode-specific task displays.
        if (null != linearContainer && null != getActivity() && !getActivity().isFinishing() && linearContainer.getChildCount() > 0) {
            LiveSharePreferencesUtil.recordEnterRoomGuide();
            // Only one room-enter task is queued. Mini-game mode takes precedence over
            // entertainment mode, which takes precedence over sing mode. The other-mode task
            // anchors on linearContainer instead of rootLayout.
            if (FunModeManager.getInstance().isMiniGameMode()) {
                LiveMiniGameEnterPopupTask guideTask = new LiveMiniGameEnterPopupTask(liveId, rootLayout);
                guideTask.setPriority(LivePopupPriority.INSTANCE.getRoomEnterPriority());
                PopupTaskManager.INSTANCE.addTask(guideTask);
            } else if (LiveModeManager.INSTANCE.isEntertainmentMode()) {
                LiveEntertainmentEnterPopupTask guideTask = new LiveEntertainmentEnterPopupTask(liveId, rootLayout);
                guideTask.setPriority(LivePopupPriority.INSTANCE.getRoomEnterPriority());
                PopupTaskManager.INSTANCE.addTask(guideTask);
            } else if (LiveModeManager.INSTANCE.isSingMode()) {
                LiveSingEnterPopupTask guideTask = new LiveSingEnterPopupTask(liveId, rootLayout);
                guideTask.setPriority(LivePopupPriority.INSTANCE.getRoomEnterPriority());
                PopupTaskManager.INSTANCE.addTask(guideTask);
            } else {
                LiveOtherEnterPopupTask guideTask = new LiveOtherEnterPopupTask(liveId, linearContainer);
                guideTask.setPriority(LivePopupPriority.INSTANCE.getRoomEnterPriority());
                PopupTaskManager.INSTANCE.addTask(guideTask);
            }

            // The apply-mic guide is queued in addition to the enter task, with its own priority,
            // and only when the toolbar exposes its apply-mic container.
            if (null != toolbarView && null != toolbarView.getApplyMicConatiner()) {
                LiveApplyMicGuideTask guideTask = new LiveApplyMicGuideTask(liveId, toolbarView.getApplyMicConatiner());
                guideTask.setPriority(LivePopupPriority.INSTANCE.getApplyMicGuidePriority());
                PopupTaskManager.INSTANCE.addTask(guideTask);
            }
        }
        MethodTracer.o(114603);
    }

    // region 背景视图

    private void initBackgroundViews() {
        MethodTracer.i(114364);
        backgroundImage = rootView.findViewById(R.id.bg_liveroom);
        effectWalrusView = rootView.findViewById(R.id.bg_dynamic_live_room);
        MethodTracer.o(114364);
    }

    // endregion

    // region 用户信息展示

    private void showUserCard(LiveUser liveUser) {
        MethodTracer.i(114554);
        if (getActivity() == null) {
            MethodTracer.o(114554);
            return;
        }
        // The liveUser argument must not be null, because its id is read directly. onUserCardShown
        // runs only after a card was requested.
        LiveStartUserCardHelper.showUserCard(getActivity(), liveUser.id, LivePlayerHelper.getInstance().getLiveId(), LivePlayerHelper.getInstance().getHostId());
        onUserCardShown();
        MethodTracer.o(114554);
    }

    // endregion

    static LiveWidgetPresenter getWidgetPresenter(LiveStudioFragment fragment) {
        return fragment.widgetPresenter;
    }

    private void subscribeJoinSeatGuide() {
        MethodTracer.i(114388);
        // The follow guide is started before the join-seat guide request, independently of its
        // outcome.
        LiveFollowGuideManager.getInstance().startGuide(liveId);
        // The view model is scoped to this fragment, so repeated calls reuse the same instance
        // while the fragment lives.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        LiveJoinSeatGuideViewModel joinVM = viewModelProvider.get(LiveJoinSeatGuideViewModel.class);
        joinVM.requestJoinSeatGuide(liveId, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long guideLiveId) {
                MethodTracer.i(114634);
                // The guide request runs asynchronously and can return after the room has changed.
                // The guide view is built only when the returned id matches this fragment's
                // current liveId. The Long is unboxed for the comparison, so a null id would throw
                // here.
                boolean isCurrentLive = guideLiveId == liveId;
                if (isCurrentLive) {
                    initJoinSeatGuideView();
                }
                MethodTracer.o(114634);
                // A Kotlin Function1 returning Unit accepts null from Java callers.
                return null;
            }
        });
        MethodTracer.o(114388);
    }

    private void setLuckBagLiveId() {
        MethodTracer.i(114442);
        // Uses the player's current live id rather than this fragment's field. luckBagNoticeView
        // must already be initialised.
        luckBagNoticeView.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        MethodTracer.o(114442);
    }

    private void cancelDelayedTasks() {
        MethodTracer.i(114440);
        // The retry task is cleared after removal so that it is not cancelled twice or mistaken
        // for pending. hideTipRunnable stays assigned and only loses its queued callback on
        // tipView.
        if (retryTask != null) {
            ApplicationUtils.mainHandler.removeCallbacks(retryTask);
            retryTask = null;
        }
        if (tipView != null && hideTipRunnable != null) {
            tipView.removeCallbacks(hideTipRunnable);
        }
        MethodTracer.o(114440);
    }

    private void resumeLiveComponents() {
        MethodTracer.i(114382);
        if (PhoneThemis.isSpecialDevice(ApplicationContext.getAppContext())) {
            // 部分机型延迟 1.5 秒，待计数归零后再执行恢复逻辑
            prepareDelayedResume();
            // The timestamp is written before the task is queued, so the delayed task always
            // compares against this call's start time.
            pendingTimestamp = System.currentTimeMillis();
            // Removes any earlier delayed resume so that only the newest one stays queued. The
            // timestamp check above covers a task that has already started running.
            if (delayedTask != null) {
                MyTaskExecutor.INSTANCE.remove(delayedTask);
            }
            delayedTask = new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(114281);
                    // Skips the resume when another resume was scheduled less than 1500 ms ago.
                    // Each call overwrites the shared pending timestamp, so in a burst of calls
                    // only the last task still finds the full delay elapsed.
                    if (System.currentTimeMillis() - LiveStudioFragment.getPendingTimestamp(LiveStudioFragment.this) < 1500L) {
                        MethodTracer.o(114281);
                        return;
                    }
                    // Busy-waits on the executor thread until the pending counter reaches zero. It
                    // does not sleep or time out, so the counter must always get back to zero.
                    while (LiveStudioFragment.getPendingCounter(LiveStudioFragment.this).get() != 0) {
                    }
                    LiveStudioFragment.runDelayedResume(LiveStudioFragment.this);
                    MethodTracer.o(114281);
                }
            };
            MyTaskExecutor.INSTANCE.executeDelayed(delayedTask, 1500L);
        } else {
            // The direct path below resumes in this order: presenters, danmu, chat, effects,
            // comment polling, notices, then widgets. Config and bubble requests go last, once the
            // views are receiving again.
            isPaused = false;
            if (mainPresenter != null) {
                mainPresenter.onResume();
                mainPresenter.onStartLogic();
            }
            if (danmuPresenter != null) {
                danmuPresenter.onResume();
            }
            if (chatContainer != null) {
                chatContainer.onResume();
            }
            LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
            if (effectPlayFragment != null) {
                effectPlayFragment.setPaused(false);
            }
            if (commentPresenter != null) {
                commentPresenter.onResume();
                commentPresenter.startPoll();
            }
            if (enterNoticeView != null) {
                enterNoticeView.resumeNotice();
            }
            if (luckBagNoticeView != null) {
                luckBagNoticeView.onResume();
            }
            if (widgetPresenter != null) {
                widgetPresenter.onStartLogic();
            }
            // Bubble effects are fetched only while the shared cache reports not loaded, so a
            // fragment that resumes again does not request them a second time.
            if (!LiveBubbleEffectCache.getInstance().isLoaded()) {
                requestBubbleEffects();
            }
            if (configViewModel != null) {
                configViewModel.requestLiveConfig(liveId);
            }
        }
        MethodTracer.o(114382);
    }

    /**
     * Read by the delayed-resume runnable to tell whether a newer resume has replaced it.
     */
    static long getPendingTimestamp(LiveStudioFragment fragment) {
        return fragment.pendingTimestamp;
    }

    private void registerNotifications() {
        MethodTracer.i(114378);
        // Observers are registered by name, and each one needs a matching removal when the
        // fragment is torn down.
        NotificationCenter.getInstance().addObserver("live_state", this);
        NotificationCenter.getInstance().addObserver("check_permission", this);
        NotificationCenter.getInstance().addObserver("updateMessageState", this);
        MethodTracer.o(114378);
    }
}
