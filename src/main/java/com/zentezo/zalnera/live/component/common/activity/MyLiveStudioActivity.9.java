package com.zentezo.zalnera.live.component.common.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.event.LiveCastScreenPushEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatEnterNoticeUserEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.event.LiveRoomInfoCloseLiveEvent;
import com.zentezo.zalnera.live.component.roomInfo.util.AnchorExitLiveDialogHelper;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LikeMomentResultActivity;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventEmojiClickEvent;
import com.zentezo.zalnera.live.component.roomToolbar.event.EventMusicClickEvent;
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveMusicDialogActivity;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.event.LiveAtOnSeatUserListFragmentDismissEvent;
import com.zentezo.zalnera.live.service.common.event.LiveAtUserEvent;
import com.zentezo.zalnera.live.service.common.event.LiveAtUserListSelectEvent;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.common.manager.LiveActivitiesManager;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveDataViewModel;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.bean.Emotion;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.cache.LiveUserDecorationCache;
import com.zentezo.zalnera.live.service.roomChat.event.LiveChatSystemMsgEvent;
import com.zentezo.zalnera.live.service.roomGame.manager.LivePalaceFloatScreenManager;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomInteractivePlay.service.LiveInteractiveManager;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKEffectManager;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveHeartBeatProtectEntrance;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.manager.LivePalaceEffectManager;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunLikeMomentEvent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.PPPermissionHelper;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.events.EndLiveEvent;
import com.zalnera.common.svga.SvgaLocalManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for the user's own live room. It listens to EventBus events on the main thread, drives
 * the toolbar, chat, danmu and PK widgets, and in onDestroy tears down the shared singletons it
 * touched.
 */
public class MyLiveStudioActivity extends BaseLiveAnimActivity
    implements NotificationObserver, ScreenTopMessageView.OnScreenTopMessage, SetAppDisplayInfoFunction.JSFunctionLiveInterface,
        GetLiveRoomTypeInterface, SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView,
        WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter, ILiveMiniGameParentContainer, LiveIChatListCallback {

    private long cardSourceId = 0L;

    private FansNotifyComponent.IPresenter fansNotifyPresenter;

    private CountDownTimer countDownTimer;

    private boolean isCountingDown;

    private LiveIToobarRenderView toolbarRenderView;

    private TelephonyManager telephonyManager;
    private CallStateListener phoneStateListener;

    private ValueAnimator bgFadeAnimator;

    private boolean isLiveStarted = false;

    private ActivityWeakRunnable delayedRunnable;

    private Runnable pendingTask;
    private View bulletinView;

    private LiveInputComponent.IPresenter inputPresenter;
    private LiveDataViewModel liveDataViewModel;

    private LiveWidgetPresenter widgetPresenter;
    private LiveDanmuPresenter danmuPresenter;

    protected LiveSvgaUserRelationLayout userRelationLayout;

    private RelativeLayout relativeContainer;

    private boolean isChatListShown;

    private FrameLayout contentContainer;
    private ActivitySoftKeyboardDelgate softKeyboardDelegate;
    private String lastSessionKey;
    private boolean hasLoadedConfig;
    private ScreenTopMessageView screenTopMessageView;
    private boolean isChatExpanded = true;
    private LiveConfigViewModel configViewModel;
    private LiveActivitiesManager.LiveActivitiesListener activitiesListener;
    private LiveCastScreenViewModel castScreenViewModel;
    private boolean castScreenFlag;
    private LivePKButton pkButton;

    private Runnable pendingRunnable;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveActivitiesManager activitiesManager;
    private LiveDanmuContainer danmuContainer;

    private FireWorkView fireWorkView;

    private long currentSquareGameId;
    private final Runnable chatRefreshRunnable;

    private PopupWindow popupWindow;

    private ActivityMyLiveBinding binding;
    public long mLiveId;

    public void onAtClick(LiveUser data) {
        MethodTracer.i(16959);
        if (data == null) {
            MethodTracer.o(16959);
            return;
        }
        if (!LiveUtils.isLivePreferenceSet(mLiveId)) {
            if (!LoginUserInfoUtil.hasLogin() && getBaseActivity() != null) {
                ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getBaseActivity(), 4098);
                MethodTracer.o(16959);
                return;
            }
            // The name is appended to the edit text and then registered on the chat container, so
            // both the typed text and the mention list reflect the same user.
            toolbarRenderView.appendEditTextChar(data.name);
            toolbarRenderView.editRequestFocus();

            LiveChatContainerView containerView = binding.liveStudioMainChatContainer;
            if (containerView != null) {
                containerView.addAtUser(data);
            }

            // The keyboard is shown with a delay, after focus was requested above, so it opens on
            // the focused input.
            toolbarRenderView.showKeyBordDelay();
        }
        MethodTracer.o(16959);
    }

    /**
     * 点击@人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtClickEvent(final LiveAtUserEvent event) {
        MethodTracer.i(16961);
        // The 500 ms delay lets whatever UI raised the event settle before the input is edited and
        // the keyboard is shown.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(16827);
                // With showNotice set, the input is cleared first, so the mention replaces any
                // draft text instead of being appended to it.
                if (event.showNotice) {
                    MyLiveStudioActivity.getToolbarRenderView(MyLiveStudioActivity.this).setEditText("", true);
                }
                onAtClick((LiveUser) event.data);
                MethodTracer.o(16827);
            }
        }, 500);
        MethodTracer.o(16961);
    }

    /**
     * 点击@人列表中的选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtUserListSelectEvent(final LiveAtUserListSelectEvent event) {
        MethodTracer.i(16962);
        // Uses the same 500 ms delay as onAtClickEvent, so a list selection and a single @click
        // behave alike.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(16828);
                callInsertAtUsers(MyLiveStudioActivity.this, (List) event.data);
                MethodTracer.o(16828);
            }
        }, 500);
        MethodTracer.o(16962);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(16913);
        // While the current user is singing in fun mode, leaving is blocked and only a tip is
        // shown. No exit dialog appears.
        if (FunModeManager.getInstance().isCurrentUserSinging()) {
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), getString(R.string.live_info_on_ktv_tip));
            MethodTracer.o(16913);
            return;
        }
        // The first callback marks the activity active, stops all live data work and refreshes
        // room info. The second resets state. Which one runs is decided by
        // AnchorExitLiveDialogHelper.
        AnchorExitLiveDialogHelper.onPlayerExitBiz2(MyLiveStudioActivity.this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MethodTracer.i(16845);
                MyLiveStudioActivity.setActiveFlag(MyLiveStudioActivity.this, true);
                if (MyLiveStudioActivity.getLiveDataViewModel(MyLiveStudioActivity.this) != null) {
                    MyLiveStudioActivity.getLiveDataViewModel(MyLiveStudioActivity.this).stopAll();
                }
                MyLiveStudioActivity.refreshLiveInfo(MyLiveStudioActivity.this);
                MethodTracer.o(16845);
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MethodTracer.i(16847);
                MyLiveStudioActivity.resetState(MyLiveStudioActivity.this);
                MethodTracer.o(16847);
                return null;
            }
        });
        MethodTracer.o(16913);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(16861);
        // The keep-screen-on flag and the enter transition are set before super.onCreate, so they
        // are in place before the base activity builds its content.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        super.onCreate(savedInstanceState);
        MethodTracer.o(16861);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(16904);
        // The cross-room PK dialog is released before super.onDestroy, while the activity is still
        // in a usable state.
        releaseCrossRoomPkDialog();
        super.onDestroy();

        // If isChatListShown is set, a confirm dialog is shown on the top alive activity instead
        // of this one, because this activity is finishing. When no alive activity exists, no
        // dialog is shown.
        if (this.isChatListShown) {
            Activity currentActivity = ActivityTaskManager.getInstance33().findTopAliveActivity();
            if (currentActivity != null) {
                DialogExtKt.showConfirmDialog((FragmentActivity) currentActivity,
                    getString(R.string.dialog_demotion_title),
                    getString(R.string.read_or_write_live_info_dialog_disabled),
                    true,
                    getString(R.string.confirm),
                    null,
                    null
                );
            }
        }

        unsubscribeLiveTopics();
        registerFunModeObserver();
        if (softKeyboardDelegate != null) {
            softKeyboardDelegate.detach();
        }


        SvgaLocalManager.clear();
        LiveUserDecorationCache.getCache().clearCache();

        // Removing the delayed runnable and clearing the field keeps it from running against a
        // destroyed activity.
        if (this.delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(this.delayedRunnable);
            delayedRunnable = null;
        }

        //清理动画值属性
        cancelBgFadeAnimator();

        // Pending chat refreshes are removed before the chat container is destroyed, so none fire
        // afterwards.
        binding.liveStudioMainChatContainer.removeCallbacks(chatRefreshRunnable);
        if (pendingRunnable != null) {
            MyTaskExecutor.INSTANCE.cancel(pendingRunnable);
        }
        if (binding.liveStudioMainChatContainer != null) {
            binding.liveStudioMainChatContainer.destroy();
        }

        if (danmuPresenter != null) {
            danmuPresenter.release();
        }

        if (widgetPresenter != null) {
            widgetPresenter.onDestroy();
            widgetPresenter = null;
        }

        if (activitiesManager != null) {
            activitiesManager.release();
            activitiesManager = null;
        }
        stopCastScreenAnimation();
        cancelGuideAnimator();

        // LISTEN_NONE stops call-state callbacks to this activity's listener.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        //未开播时退出娱乐模式并离开频道，否则切换到小窗
        if (!isLiveStarted) {
            FunModeManager.getInstance().exitFunMode();
            FunModeManager.getInstance().removeLiveFunData(mLiveId);
            FunModeManager.getInstance().setCarouselOn(false);
            EmotionCache.getInstance().clearEmotions();
            JockeyLiveManager.getInstance().setAnchorId(0L);
            LiveEngineManager.INSTANCE.leaveChannel3();
        } else {
            LiveEngineManager.INSTANCE.onMiniLive();
        }

        if (liveDataViewModel != null) {
            liveDataViewModel.requestOfflineNotification();
            liveDataViewModel.stopAll();
        }

        // Unregistering is guarded by isRegistered, so a destroy that runs without a matching
        // register does not call unregister on an object EventBus does not know.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (activitiesListener != null && EventBus.getDefault().isRegistered(activitiesListener)) {
            EventBus.getDefault().unregister(activitiesListener);
        }
        releaseComponents();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (toolbarRenderView != null) {
            toolbarRenderView.onDestroy();
            toolbarRenderView = null;
        }

        // These singletons outlive the activity. Resetting them here keeps PK round, mode,
        // interactive and effect state from carrying over into the next room. The PK round
        // restarts at 1.
        LivePKHelper.INSTANCE.resetRound(1);
        LiveCrossRoomPKManager.INSTANCE.clearPkInfo();
        LiveModeManager.INSTANCE.reset();
        LiveInteractiveManager.INSTANCE.reset();
        LivePalaceFloatScreenManager.release();
        LivePalaceEffectManager.release2();
        LiveCrossRoomPKEffectManager.INSTANCE.release();
        // Only popup tasks of biz type "live" are dropped. Other queued popups stay.
        PopupTaskManager.INSTANCE.clearBizType("live");

        LivePlayerHelper.getInstance().setPromptText("");
        if (pendingTask != null) {
            MyTaskExecutor.INSTANCE.cancel(pendingTask);
        }

        releaseDolphinView();
        releaseRoundPkDialog();
        MethodTracer.o(16904);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndLiveEvent(EndLiveEvent endLiveEvent) {
        MethodTracer.i(16933);
        //添加异步耗时操作开始标识
        endLiveEvent.notifyEventStart();
        showAnchorExitDialog();
        //添加异步耗时操作结束标识
        endLiveEvent.notifyEventEnd();
        MethodTracer.o(16933);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterNoticeUserClicked(LiveChatEnterNoticeUserEvent event) {
        MethodTracer.i(16923);
        // A user id of 0 is treated as "no user", so no card is opened.
        if (event.getUserId() == 0L) {
            MethodTracer.o(16923);
            return;
        }
        // The keyboard is dismissed first so it does not cover the user card.
        SoftKeyboardUtil.dismissSoftKeyboard(toolbarRenderView.getEditText(), true);
        LiveStartUserCardHelper.showUserCard(
            getBaseActivity(),
            event.getUserId(),
            mLiveId,
            LivePlayerHelper.getInstance().getHostId()
        );
        CobubEventUtils.reportAvatarClick(LivePlayerHelper.getInstance().getOnlineCount());
        MethodTracer.o(16923);
    }

    /**
     * 点击表情按钮
     *
     * @param event 表情点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEmojiClickEvent(EventEmojiClickEvent event) {
        MethodTracer.i(16947);
        showEmotionsPopup();
        MethodTracer.o(16947);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusicClickEvent(EventMusicClickEvent event) {
        MethodTracer.i(17024);
        // The music dialog opens only when requestStoragePermission returns true. Otherwise
        // nothing more happens on this click.
        if (PPPermissionHelper.INSTANCE.requestStoragePermission(this)) {
            LiveMusicDialogActivity.Companion.show(this);
        }
        MethodTracer.o(17024);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitLive(LiveRoomInfoCloseLiveEvent event) {
        MethodTracer.i(17045);
        // Closing from room info goes through onBackPressed, so the singing check and the exit
        // dialog apply there as well.
        onBackPressed();
        MethodTracer.o(17045);
    }

    public void onHeartBeatProtectEntrance(@Nullable LiveHeartBeatProtectEntrance entrance) {
        MethodTracer.i(17014);
        if (headRankView != null) {
            headRankView.onHeartBeatProtectEntrance(entrance);
        }
        MethodTracer.o(17014);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MethodTracer.i(16912);
        PPLogUtil.logFormatted("onKeyDown");
        // This only logs. Key handling itself is left to the base activity.
        boolean b = super.onKeyDown(keyCode, event);
        MethodTracer.o(16912);
        return b;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveAtOnSeatUserListFragmentDismissEvent(LiveAtOnSeatUserListFragmentDismissEvent event) {
        MethodTracer.i(16963);
        // Mirrors the checks in onAtClick. When the preference is set, or the user is not logged
        // in, the keyboard is not reopened after the list closes.
        if (LiveUtils.isLivePreferenceSet(mLiveId)) {
            MethodTracer.o(16963);
            return;
        }
        if (!LoginUserInfoUtil.hasLogin() && getBaseActivity() != null) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getBaseActivity(), 4098);
            MethodTracer.o(16963);
            return;
        }
        if (toolbarRenderView != null) {
            toolbarRenderView.onSoftKeyboardOpen();
            toolbarRenderView.showKeyBordDelay();
        }
        MethodTracer.o(16963);
    }

    public void onLiveBgChange(String bgUrl, CommonEffectInfo background, int animCount, boolean isForceClose) {
        MethodTracer.i(17016);
        // The live id is passed as a string built by concatenation. For example, live id 123
        // becomes "123".
        updateLiveBackground("" + getLiveId(), animCount, bgUrl, background, isForceClose);
        MethodTracer.o(17016);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCastScreenPushEvent(LiveCastScreenPushEvent event) {
        MethodTracer.i(16894);
        // Only push type 1 starts cast-screen polling. Other types are ignored here.
        if (1 == event.getType()) {
            if (castScreenViewModel != null) {
                castScreenViewModel.startPolling(mLiveId);
            }
        }
        MethodTracer.o(16894);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChatSystemMsgEvent(LiveChatSystemMsgEvent event) {
        MethodTracer.i(17020);
        binding.liveStudioMainChatContainer.addLocalSystemMessage(event.getMessage());
        MethodTracer.o(17020);
    }

    @Override
    public void onLiveEmotionClick(Emotion emotion) {
        MethodTracer.i(16942);
        // When checkChatAllowed() returns true, the emotion is not sent and the popup stays as it
        // is.
        if (checkChatAllowed()) {
            MethodTracer.o(16942);
            return;
        }
        // The emotion popup is closed before the comment is added, so it does not stay over the
        // chat.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        LiveEmotion liveEmotion = LiveEmotion.from(emotion);
        // The callback is empty. The comment is added locally and its result is not used here.
        binding.liveStudioMainChatContainer.addLocalEmotionComment(liveEmotion, (BaseCallback<LiveComment>) comment -> {
        });
        MethodTracer.o(16942);
    }

    /**
     * 心动时刻结果，非通话中时打开结果页
     *
     * @param event 心动时刻事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunLikeMomentData(LiveFunLikeMomentEvent event) {
        MethodTracer.i(17063);
        // The result page opens only for a checked event with data, and never while a voice call
        // is active. This keeps it from interrupting the call.
        if (event != null && event.data != null && event.getChecked()) {
            if (!ModuleServiceUtil.VoiceCallService.voiceMatchModuleService.isCalling()) {
                startActivity(LikeMomentResultActivity.intentFor(getBaseActivity(), (LiveFunLikeMomentBean) event.data));
            }
        }
        MethodTracer.o(17063);
    }
}
