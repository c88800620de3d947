package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceTeamUpdateView;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveMusicDialogActivity;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveMusicPlayManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.common.listeners.FunModeTypeCenter;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.js.WidgetFunctionInterface;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.itnet.ITNetNewPushConfig;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.managers.StatusManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import java.util.List;

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver,
        LiveChatListItem.OnUserIconListener, ScreenTopMessageView.OnScreenTopMessage,
        SetAppDisplayInfoFunction.JSFunctionLiveInterface, GetLiveRoomTypeInterface, LiveDataComponent.ILiveDataView,
        SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView,
        WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveRoomGameParentContainer {
    public static final String KEY_IS_FROM_CHANNEL = "key_is_from_channel";
    public static final String KEY_IS_FROM_CRASH = "key_is_from_crash";
    public static final String KEY_IS_SAVE_RECORD = "key_is_save_record";
    public static final String KEY_LIVE_ID = "key_live_id";
    public static final String KEY_SHOWN_SHARE_VIEW = "key_shown_share_view";
    public static long currentLiveId;
    /**
     * Computed once when the class loads, from the display height at that moment. It does not
     * follow later size changes.
     */
    private static final int keyboardHeightThreshold = ViewUtils.getDisplayHeight(ApplicationContext.getAppContext()) / 4;
    public static int funModeType = 0;
    private LiveInviteShareComponent inviteShareComponent;
    private AvatarWidgetPresenter avatarWidgetPresenter;
    private LiveTopPanelComponent.IView topPanelView;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private boolean inCall;
    private SafeDialog liveDialog;
    private CountDownTimer countDownTimer;
    private LiveConfigViewModel liveConfigViewModel;
    private boolean isPkRunning;
    private LiveIToobarRenderView toolbarRenderView;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private boolean isAnimating;
    private boolean isEditing;
    private LiveEmotionsView emotionsView;
    private PopupWindow popupWindow;
    private LivePKButton pkButton;
    private LiveRoomGameContainerView gameContainerView;
    private View anchorView;
    private IGuideViewer guideViewer;
    private ActivitySoftKeyboardDelgate softKeyboardDelegate;
    private IRoomChatPlatformService chatPlatformService;
    private String pendingText;
    private CommonEffectInfo effectInfo;
    private FrameLayout floatContainer;
    private LivePalaceTeamUpdateView palaceTeamUpdateView;
    private LiveActivitiesManager.LiveActivitiesListener liveActivitiesListener;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private ActivityMyLiveBinding binding;
    private FrameLayout containerLayout;
    private ScreenTopMessageView screenTopMessageView;
    private View mainView;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;
    private FireWorkView fireWorkView;
    private RelativeLayout overlayLayout;
    private LiveActivitiesManager activitiesManager;
    private boolean hasShownShareView;
    private IRoomInfoPlatformService roomInfoPlatformService;
    public long mLiveId;
    public LiveMainPresenter mLiveMainPresenter;
    public LiveIRoomInfoHeadView mMyLiveHeadView;
    private long lastEventTime;
    private LiveSendGiftViewModel sendGiftViewModel;
    private TelephonyManager telephonyManager;
    private LiveCastScreenViewModel castScreenViewModel;
    private CallStateListener phoneStateListener;
    private boolean isPaused;
    private int liveStatus;
    private View castScreenView;
    private DelayedActivityTask delayedRunnable;
    private boolean isPanelShowing;
    private LiveMainCommentContract.IView commentView;
    private SafeDialog confirmDialog;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private ValueAnimator fadeInAnimator;
    private LiveInputComponent.IPresenter inputPresenter;
    private ValueAnimator alphaAnimator;
    private LiveDataPresenter dataPresenter;
    private Runnable pendingRunnable;
    private LiveWidgetPresenter widgetPresenter;
    private View overlayView;
    private Handler handler = new Handler();
    private long lastCheckTime = 0;
    public boolean isCloseLive = false;
    // Adds one second to the elapsed time and schedules itself again
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(114915);
            // The elapsed time advances by a fixed 1000 ms each tick instead of reading a clock.
            // Any delay in the handler therefore builds up as drift.
            setLastEventTime(MyLiveStudioActivity.this, getLiveDuration(MyLiveStudioActivity.this) + 1000);
            // Reposts itself each time, so the timer stops only when this runnable is removed from
            // the handler.
            getHandler(MyLiveStudioActivity.this).postDelayed(getTimerRunnable(MyLiveStudioActivity.this), 1000);
            MethodTracer.o(114915);
        }
    };
    private boolean hasStarted = false;
    private boolean hasJoined = false;
    private boolean hasRequested = false;
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private int currentVoteStatus = 0;
    private boolean isChatEnabled = true;
    private boolean isKeyboardOpen = false;
    private final Runnable scrollChatRunnable = () -> {
        MethodTracer.i(115184);
        binding.chatListView.scrollToBottom();
        MethodTracer.o(115184);
    };
    private boolean isStopped = false;
    private long lastTimestamp = 0L;

    static LiveDataPresenter getDataPresenter(MyLiveStudioActivity activity) {
        return activity.dataPresenter;
    }

    static void refreshLiveViews(MyLiveStudioActivity activity) {
        activity.showGiftPanel();
    }

    private void showTopPanel() {
        MethodTracer.i(115168);
        binding.topPanelLayout.setVisibility(View.VISIBLE);
        // In fun mode the normal-mode layout is left alone. Its forced visibility is changed only
        // outside fun mode.
        if (!FunModeManager.getInstance().isFunMode()) binding.normalModeLayout.setForceVisibility(true);
        // The chat shrinks toward its top edge at 0.2 scale, the starting value that
        // animateToolbarOffset grows back to 1.0.
        binding.chatLayout.setPivotY(0);
        binding.chatLayout.setScaleY(0.2f);
        ViewGroup.LayoutParams layoutParams = binding.chatLayout.getLayoutParams();
        // The relative rules apply only when the chat sits in a RelativeLayout. Otherwise the
        // params are set back unchanged.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.BELOW, R.id.live_layout_top_panel);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ABOVE, R.id.live_chat_toolbar);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.START_OF, R.id.live_h5_container);
        }
        binding.chatLayout.setLayoutParams(layoutParams);
        binding.chatLayout.setTranslationZ(0);
        binding.chatListView.setExpanded(Boolean.TRUE);
        updateChatMargin(true);
        MethodTracer.o(115168);
    }

    static long getLiveDuration(MyLiveStudioActivity activity) {
        return activity.lastEventTime;
    }

    static void updateLiveState(MyLiveStudioActivity activity) {
        activity.stopWalrusEffect();
    }

    private void pickChatImage() {
        MethodTracer.i(115070);
        // Allows up to 9 images with no camera, and compresses them using a size limit of 2500.
        FunctionConfig config = new FunctionConfig.Builder()
                .setMaxSelectCount(9)
                .setCameraEnabled(false)
                .setPreviewEnabled(true)
                .setCompressEnabled(true)
                .setGifEnabled(true)
                .setCompressSize(2500)
                .build();
        SafeImagePicker.getInstance().pickImages(this, config, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List<BaseMedia> list) {
                MethodTracer.i(114947);
                // Without talk permission for the current host, nothing is sent. A missing network
                // shows a toast and also drops the selection.
                if (!StatusManager.getInstance().getUserStatus().hasTalkPermission(LivePlayerHelper.getInstance().getHostId())) {
                    ShowUtils.showToast(getActivityContext(MyLiveStudioActivity.this), getString(R.string.live_permission_u_r_banned_talk_now));
                    MethodTracer.o(114947);
                    return;
                } else if (!ConnectivityUtils.isConnected(ApplicationContext.getAppContext())) {
                    ShowUtils.showToastShort(MyLiveStudioActivity.this, getString(R.string.check_network));
                } else {
                    getBinding(MyLiveStudioActivity.this).chatListView.addImage(list);
                }
                MethodTracer.o(114947);
            }
        });
        // Runs right after the picker is opened, without waiting for a selection.
        this.inputPresenter.requestLiveUserInfo();
        MethodTracer.o(115070);

    }

    static Runnable getTimerRunnable(MyLiveStudioActivity activity) {
        return activity.timerRunnable;
    }

    static void resetLiveViews(MyLiveStudioActivity activity) {
        activity.toggleMicMute();
    }

    private void sendChatMessage(String text) {
        MethodTracer.i(115105);
        // The keyboard is hidden before sending. The text is tracked, then passed on with a second
        // argument of 0.
        SoftKeyboardUtil.hideSoftKeyboard(toolbarRenderView.getEditText(), true);
        LiveHomeCobuber.INSTANCE.trackShareEntryClick(text);
        sendChatMessageInternal(text, 0);
        MethodTracer.o(115105);
    }

    static LiveRoomGameContainerView getGameContainerView(MyLiveStudioActivity activity) {
        return activity.gameContainerView;
    }

    static void updateToolbarState(MyLiveStudioActivity activity, boolean layoutFlag, boolean animate) {
        activity.applyLayoutMode(layoutFlag, animate);
    }

    private void endCallState() {
        MethodTracer.i(115143);
        // Phone-state callbacks can arrive while no call is active. Without this check the live
        // state would be reported as restored when it was never interrupted.
        if (!inCall) {
            Logz.i("没有通话中，抛弃这一个回调");
            MethodTracer.o(115143);
            return;
        }
        // The flag is cleared before the delayed notice, so a second end callback during the 1000
        // ms wait returns at the check above.
        inCall = false;
        // Observers get the restored state (TRUE) only 1000 ms after the call ends, not right
        // away.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114959);
                NotificationCenter.getInstance().notifyObservers("update_my_live_state", Boolean.TRUE);
                MethodTracer.o(114959);
            }
        }, 1000);
        MethodTracer.o(115143);
    }

    static LiveIRoomInfoHeadRankView getHeadRankView(MyLiveStudioActivity activity) {
        return activity.headRankView;
    }

    static int getKeyboardHeightThreshold() {
        return keyboardHeightThreshold;
    }

    private void enterCallMode() {
        MethodTracer.i(115144);
        // The flag is set before observers are told the state is FALSE, so a later endCallState
        // call goes on to restore it.
        inCall = true;
        NotificationCenter.getInstance().notifyObservers("update_my_live_state", Boolean.FALSE);
        ModuleServiceUtil.LiveService.liveModuleService.destroyLivePlayer();
        MethodTracer.o(115144);
    }

    static FrameLayout getFloatContainer(MyLiveStudioActivity activity) {
        return activity.floatContainer;
    }

    private void startLiveActivities() {
        MethodTracer.i(115123);
        // The manager is created lazily the first time activities start.
        if (activitiesManager == null) {
            initActivitiesManager();
        }
        // A pending delayed task is cancelled so it cannot run after the manager has been resumed
        // here.
        if (delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(delayedRunnable);
        }
        // Visibility is reset and the live id refreshed from the player before onResume and the
        // request. The request then uses the current room.
        activitiesManager.setActivityVisible(false);
        activitiesManager.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        activitiesManager.onResume(this);
        activitiesManager.requestActivitiesIfNeeded();
        MethodTracer.o(115123);
    }

    private void exitCallMode() {
        MethodTracer.i(115145);
        // The flag is set here too, so the end-of-call path later restores the live state.
        inCall = true;
        // The player is destroyed and the FALSE state sent after a 1000 ms delay instead of right
        // away.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114960);
                ModuleServiceUtil.LiveService.liveModuleService.destroyLivePlayer();
                NotificationCenter.getInstance().notifyObservers("update_my_live_state", Boolean.FALSE);
                MethodTracer.o(114960);
            }
        }, 1000);
        // When the music dialog is on top, it is told a call is in progress. Otherwise music still
        // playing is paused directly, and nothing happens if there is no current song.
        if (ActivityTaskManager.getInstance().getCurrentActivity() instanceof LiveMusicDialogActivity) {
            NotificationCenter.getInstance().notifyObservers("audio_calling_now", Boolean.FALSE);
        } else if (LiveMusicPlayManager.getInstance().isPlaying()) {
            SongInfo info = LiveMusicPlayManager.getInstance().getCurrentSong();
            if (info != null) {
                LiveMusicPlayManager.getInstance().togglePlay(info, false);
            }

        }
        MethodTracer.o(115145);
    }

    static long getStartTime(MyLiveStudioActivity activity) {
        return activity.lastCheckTime;
    }

    private void registerFunModeObserver() {
        MethodTracer.i(115147);
        FunModeTypeCenter.Companion.getInstance().addObserver(this.toolbarRenderView.getFunModeTypeObserver());
        MethodTracer.o(115147);
    }

    private void animateToolbarOffset(int offset, boolean animated) {
        final MyLiveStudioActivity activity = this;
        MethodTracer.i(115167);
        // Runs the translation from -offset back to 0, undoing the shift that hideTopPanel applies
        // with -size to the content, game container and side layout.
        fadeInAnimator = ValueAnimator.ofInt(-offset, 0);
        fadeInAnimator.addUpdateListener(animation -> {
            MethodTracer.i(115172);
            int offsetValue = (int) animation.getAnimatedValue();
            setViewTranslationY(binding.contentLayout, offsetValue);
            setViewTranslationY(gameContainerView, offsetValue);
            setViewTranslationY(binding.sideLayout, offsetValue);
            if (offset != 0) {
                // The factor maps the animated value from -offset to 0 onto a chat scale from 0.2
                // to 1.0, matching the 0.2 that showTopPanel sets first. With offset 500, a value
                // of -250 gives 250 * 0.8 / 500 + 0.2 = 0.6. The offset != 0 guard avoids dividing
                // by zero.
                binding.chatLayout.setScaleY((offsetValue + offset) * 0.8f / offset + 0.2f);
            }
            MethodTracer.o(115172);
        });
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(114961);
                super.onAnimationStart(animation);
                updateActivityStateFor(MyLiveStudioActivity.this);
                MethodTracer.o(114961);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(114962);
                super.onAnimationEnd(animation);
                getBinding(activity).maskView.setVisibility(View.GONE);
                MyLiveStudioActivity.onTopPanelAnimationEnd(activity);
                MethodTracer.o(114962);
            }
        });
        fadeInAnimator.setInterpolator(new DecelerateInterpolator());
        // A zero duration still goes through start and end callbacks, so the mask is hidden and
        // onTopPanelAnimationEnd runs even when no animation is wanted.
        fadeInAnimator.setDuration(animated ? 300 : 0);
        fadeInAnimator.start();
        MethodTracer.o(115167);
    }

    static IRoomInfoPlatformService getRoomInfoPlatformService(MyLiveStudioActivity activity) {
        return activity.roomInfoPlatformService;
    }

    private void registerKeyboardListener() {
        MethodTracer.i(115062);
        // Guarded so repeated calls never add a second listener to the same view tree observer.
        if (globalLayoutListener == null) {
            // A large jump of the edit container's position means the soft keyboard opened or closed
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private int[] lastpoint = new int[]{-1, -1};
                @Override
                public void onGlobalLayout() {
                    MethodTracer.i(114946);
                    // The previous y of the edit container is read before getEditContainerLocation
                    // overwrites the shared array. This comparison works only because that read
                    // comes first.
                    int currPoint = lastpoint[1];
                    getToolbarRenderView(MyLiveStudioActivity.this).getEditContainerLocation(lastpoint);
                    // The array starts at -1, so the first layout pass only records a position. A
                    // jump is measured only once an earlier positive y exists.
                    if (currPoint > 0) {
                        int keyboardHeightChange = lastpoint[1] - currPoint;
                        // Only moves of at least a quarter of the display height count, so smaller
                        // layout shifts are not treated as the keyboard opening or closing.
                        if(Math.abs(keyboardHeightChange) >= keyboardHeightThreshold) {
                            // Jumps are ignored while the panel is not showing. The new position
                            // is still stored, so the next comparison starts from the current
                            // layout.
                            if(!isPanelShowingOf(MyLiveStudioActivity.this)) {
                                MethodTracer.o(114946);
                                return;
                            }
                            // A negative change means the edit container moved up on screen, which
                            // is taken as the keyboard opening. A positive change is taken as it
                            // closing.
                            if (keyboardHeightChange < 0) {
                                handleKeyboardOpened(MyLiveStudioActivity.this);
                            } else {
                                handleKeyboardClosed(MyLiveStudioActivity.this);
                            }
                        }
                    }
                    MethodTracer.o(114946);
                }
            };
            containerLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
        MethodTracer.o(115062);
    }

    private void hideTopPanel(int size) {
        MethodTracer.i(115163);
        // INVISIBLE rather than GONE keeps the top panel's space in the layout.
        binding.topPanelLayout.setVisibility(View.INVISIBLE);
        if(!FunModeManager.getInstance().isFunMode()) binding.normalModeLayout.setForceVisibility(false);
        ViewGroup.LayoutParams layoutParams = binding.chatLayout.getLayoutParams();
        // Dropping BELOW and START_OF frees the chat from the top panel and side container. It
        // stays anchored above the toolbar at a fixed 86 dp height.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.BELOW);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ABOVE, R.id.live_chat_toolbar);
            ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.START_OF);
        }
        layoutParams.height = ViewUtils.dipToPx(86);
        binding.chatListView.setCompact(true,16);
        binding.chatListView.refreshList();
        // Raises the chat above sibling views while it overlaps them in compact mode. showTopPanel
        // sets this back to 0.
        binding.chatLayout.setTranslationZ(2);
        binding.chatLayout.setLayoutParams(layoutParams);
        binding.maskView.setVisibility(View.VISIBLE);
        // The same -size shift is applied to all three views so they move together.
        // animateToolbarOffset brings them back to 0.
        setViewTranslationY(binding.contentLayout, -size);
        setViewTranslationY(gameContainerView, -size);
        setViewTranslationY(binding.sideLayout, -size);
        updateChatMargin(false);
        scrollChatToBottom();
        MethodTracer.o(115163);
    }

    static int getLiveStatus(MyLiveStudioActivity activity) {
        return activity.liveStatus;
    }

    private void subscribeLiveTopics() {
        MethodTracer.i(115035);
        NotificationCenter.getInstance().addObserver("live_state", this);
        NotificationCenter.getInstance().addObserver("update_my_live_state", this);
        NotificationCenter.getInstance().addObserver("updateMessageState", this);

        registerKeyboardListener();
        ITNetNewPushConfig.INSTANCE.subscribe("LIVE_ROMA_TOPIC");
        // Subscribes to the general live topic and the per-room topic. The per-user topic follows
        // only when a user id is set, since 0 means no logged-in user.
        ITNetNewPushConfig.INSTANCE.subscribe("LIVE_ROMA_TOPIC_" + mLiveId);
        long userId = LoginUserInfoUtil.getUid();
        if (userId != 0L) {
            ITNetNewPushConfig.INSTANCE.subscribe("USER_LIVE_ROMA_TOPIC_" + userId);
        }
        MethodTracer.o(115035);
    }

    private void removeCastScreenFragment() {
        MethodTracer.i(115005);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flCastScreenContainer);
        if (fragment != null) {
            Logz.tag("tag_live_cast_screen_tool").i("removeCastScreenFragment");
            // commitAllowingStateLoss lets the removal go through even after state has been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            if (castScreenView != null) {
                castScreenView.setVisibility(View.GONE);
            }
        }
        // Casting is stopped even when no fragment was found in the container.
        if (castScreenViewModel != null) {
            castScreenViewModel.stopCastScreen();
        }
        MethodTracer.o(115005);
    }

    static LivePalaceTeamUpdateView getPalaceTeamUpdateView(MyLiveStudioActivity activity) {
        return activity.palaceTeamUpdateView;
    }

    private void cancelFadeAnimator() {
        MethodTracer.i(115044);
        // Only a running animator is cancelled and cleared. A finished one stays referenced.
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
            alphaAnimator.removeAllUpdateListeners();
            alphaAnimator = null;
        }
        MethodTracer.o(115044);
    }

    private void unregisterFunModeObserver() {
        MethodTracer.i(115148);
        // Removes the same observer instance that registerFunModeObserver added, both taken from
        // toolbarRenderView.
        FunModeTypeCenter.Companion.getInstance().removeObserver(this.toolbarRenderView.getFunModeTypeObserver());
        MethodTracer.o(115148);
    }
}
