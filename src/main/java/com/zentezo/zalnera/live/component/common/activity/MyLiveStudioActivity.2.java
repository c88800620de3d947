package com.zentezo.zalnera.live.component.common.activity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.roomCastScreen.fragment.LiveCastScreenPanelFragment;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveDolphinViewDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.activity.LiveMusicDialogActivity;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.common.manager.LiveActivitiesManager;
import com.zentezo.zalnera.live.service.common.manager.StatusManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.AvatarWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveDataViewModel;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveRoomWidgetComponent;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentView;
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveMainCommentPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomMember.mvp.presenter.LiveInputPresenter;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveMusicPlayManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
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
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import java.util.List;

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements NotificationObserver, ScreenTopMessageView.OnScreenTopMessage, SetAppDisplayInfoFunction.JSFunctionLiveInterface, GetLiveRoomTypeInterface, SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView, WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter, ILiveMiniGameParentContainer, LiveIChatListCallback {

    private static final int quarterScreenWidth = ViewUtils.getScreenHeight(ApplicationContext.getAppContext()) / 4;

    private FrameLayout contentContainer;
    private RelativeLayout relativeContainer;
    private View castScreenView;
    private boolean isRebootLive = false;


    private LiveDanmuContainer danmuContainer;
    /* 烟花效果 */
    private FireWorkView fireWorkView;
    private ActivityMyLiveBinding binding;
    private ActivityWeakRunnable delayedRunnable;
    public long mLiveId;
    private SafeDialog loadingDialog;
    private LiveConfigViewModel configViewModel;
    private LiveDataViewModel liveDataViewModel;
    private LiveInviteShareComponent inviteShareComponent;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private View bulletinView;
    private boolean guideShown;

    private LiveDanmuPresenter danmuPresenter;

    private TelephonyManager telephonyManager;
    /*****************************留言组件相关***************************************/
    private LiveMainCommentContract.IView commentView;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private PPDolphinRoundPKViewModel dolphinPkViewModel;
    private long enterTime;
    private boolean hasLoadedConfig;
    private AvatarWidgetPresenter avatarWidgetPresenter;
    private LiveIToobarRenderView toolbarRenderView;
    private LiveActivitiesManager activitiesManager;
    public LiveMainPresenter mLiveMainPresenter;
    private LiveInputComponent.IPresenter inputPresenter;

    private LiveDolphinViewDelegate dolphinViewDelegate;
    private boolean isCrossRoomPk;
    private boolean hasReportedPkShown;

    private Runnable pendingTask;
    private long currentPalaceGameId;

    /**
     * 是否正在通话中
     */
    private boolean isCalling;

    /**
     * Shows the cast-screen panel, or refreshes the one already attached. A fragment already in
     * flCastScreenContainer only gets the new info, so repeated calls never stack panels.
     */
    private void showCastScreenPanel(LiveCastScreenInfo liveCastScreenInfo) {
        MethodTracer.i(16877);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flCastScreenContainer);
        if (fragment == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            // A non-null castScreenView means the stub was inflated before and the container
            // exists, so the fragment can be placed at once.
            if (castScreenView != null) {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment replace directly");
                castScreenView.setVisibility(View.VISIBLE);
                // commitAllowingStateLoss lets this run even after the activity state has been
                // saved, at the cost of losing the transaction if the state is restored.
                fragmentTransaction.replace(R.id.flCastScreenContainer, LiveCastScreenPanelFragment.newInstance(liveCastScreenInfo)).commitAllowingStateLoss();
            } else {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment inflate");
                // First show: the container exists only after the ViewStub inflates, so the
                // transaction is finished in the inflate listener. The listener must be set before
                // inflate() or it never fires.
                ViewStub viewStubCastScreen = (ViewStub) contentContainer.findViewById(R.id.live_view_stub_cast_screen);
                viewStubCastScreen.setOnInflateListener((viewStub, view) -> onCastScreenStubInflated(fragmentTransaction, liveCastScreenInfo, viewStub, view));
                viewStubCastScreen.inflate();
            }
        } else if (fragment instanceof LiveCastScreenPanelFragment) {
            ((LiveCastScreenPanelFragment) fragment).updateCastInfo(liveCastScreenInfo);
        }
        MethodTracer.o(16877);
    }

    private void insertAtUsers(List<LiveUser> userList) {
        MethodTracer.i(16960);
        // Returns without any change when the live preference check is set for this room.
        if (LiveUtils.isLivePreferenceSet(mLiveId)) {
            MethodTracer.o(16960);
            return;
        }
        // A logged-out user is sent to login with request code 4098 and nothing is inserted. If
        // there is no base activity, the login step is skipped and insertion goes ahead.
        if (!LoginUserInfoUtil.isLogin() && getBaseActivity() != null) {
            ModuleServiceUtil.LoginService.module.loginEntranceForResult(getBaseActivity(), 4098);
            MethodTracer.o(16960);
            return;
        }
        // The index is passed along so each name is placed by its position in the list. An empty
        // list still opens the keyboard.
        for (int i = 0; i < userList.size(); i++) {
            toolbarRenderView.appendAtUserListText(userList.get(i).name, i);
            toolbarRenderView.editRequestFocus();
            if (binding.liveStudioMainChatContainer != null) {
                binding.liveStudioMainChatContainer.addAtUser(userList.get(i));
            }
        }
        toolbarRenderView.showKeyBordDelay();
        MethodTracer.o(16960);
    }

    /**
     * Static accessors like this let other classes in the package call private methods of the
     * activity.
     */
    static LivePkPanelFragment callGetPkPanelFragment(MyLiveStudioActivity activity) {
        return activity.getPkPanelFragment();
    }

    /**
     * The presenter is initialised and given the live id before startPoll, so polling starts with
     * the right room. The chat container must already be bound.
     */
    private void initCommentComponent(View contentView) {
        MethodTracer.i(16885);
        commentView = new LiveMainCommentView();
        commentPresenter = new LiveMainCommentPresenter(commentView);
        commentPresenter.init(this);
        commentPresenter.updateLiveId(mLiveId);
        commentView.setLiveId(mLiveId);
        commentView.setPresenter(commentPresenter);
        commentView.setChatComponent(binding.liveStudioMainChatContainer, binding.liveStudioMainChatContainer.getPresenter());
        commentPresenter.startPoll();
        MethodTracer.o(16885);
    }

    /**
     * Each part is released only if it was created, so this is safe to call after a partial init.
     */
    private void releaseComponents() {
        MethodTracer.i(16905);
        if (binding.viewLuckMsgBag != null) {
            binding.viewLuckMsgBag.release();
        }

        if (mLiveMainPresenter != null) {
            mLiveMainPresenter.onDestroy();
        }
        if (inputPresenter != null) {
            inputPresenter.onDestroy();
        }
        if (commentPresenter != null) {
            commentPresenter.onDestroy();
        }
        if (inviteShareComponent != null) {
            inviteShareComponent.release();
        }
        MethodTracer.o(16905);
    }

    static void callHandleSoftKeyboardClose(MyLiveStudioActivity activity) {
        activity.handleSoftKeyboardClose();
    }

    /**
     * 初始化widget
     */
    private void initViews(View contentView) {
        MethodTracer.i(16864);
        initLiveMainPresenter(contentView);
        initInputPresenter(contentView);
        initCommentComponent(contentView);
        initWidgetPresenter();
        initPanels();//初始化各个模块
        initBubbleEffectComponent();
        initWidgetContainer();
        initConfigViewModel();
        initViewModels();
        MethodTracer.o(16864);
    }

    /**
     * Cancels any pending delayed runnable first, so it cannot run after the activity has resumed.
     */
    private void resumeLiveActivities() {
        MethodTracer.i(17006);
        if (delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(delayedRunnable);
        }
        // A released or never-created manager is rebuilt; a live one is switched back to the
        // active state and resumed.
        if (activitiesManager == null || activitiesManager.isReleased()) {
            startActivitiesManager();
        } else {
            activitiesManager.setActivityState(false);
            activitiesManager.resume(this);
        }
        MethodTracer.o(17006);
    }

    static void callHandleSoftKeyboardOpen(MyLiveStudioActivity activity) {
        activity.handleSoftKeyboardOpen();
    }


    /**
     * Does nothing until the view model exists. The trailing 1 is passed as given.
     */
    private void refreshLiveData() {
        MethodTracer.i(16887);
        if (liveDataViewModel != null) {
            liveDataViewModel.updateLiveData(System.currentTimeMillis(), mLiveId, JockeyLiveManager.getInstance().getCurrentUserId(), 1);
            liveDataViewModel.startMainDataSubscribe();
        }
        MethodTracer.o(16887);
    }

    /**
     * Brings the chat area back for cast-screen layout. The pivot at the top makes the 0.2
     * vertical scale shrink toward the top edge.
     */
    private void animateCastScreenIn() {
        MethodTracer.i(17055);
        binding.liveHeader.setVisibility(View.VISIBLE);
        if (!FunModeManager.getInstance().isModeSeven()) {
            binding.liveLizhiRankLayout.setForceVisibility(true);
        }
        binding.clLiveChatContainer.setPivotY(0);
        binding.clLiveChatContainer.setScaleY(0.2f);
        ViewGroup.LayoutParams lp = binding.clLiveChatContainer.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            // Pins the chat list between the top panel and the toolbar, left of the widget
            // container. These rules apply only to a RelativeLayout parent.
            rlp.addRule(RelativeLayout.BELOW, R.id.live_layout_top_panel);
            rlp.addRule(RelativeLayout.ABOVE, R.id.live_chat_toolbar);
            rlp.addRule(RelativeLayout.START_OF, R.id.live_h5_container);
        }
        // Layout params are set again so the changed rules take effect.
        binding.clLiveChatContainer.setLayoutParams(lp);
        binding.clLiveChatContainer.setTranslationZ(0);
        binding.liveStudioMainChatContainer.setEdgeFadingEnabled(Boolean.TRUE);
        updateChatLayoutMargin(true);
        MethodTracer.o(17055);
    }

    static void callInsertAtUsers(MyLiveStudioActivity activity, List list) {
        activity.insertAtUsers(list);
    }

    /**
     * Created once; later calls keep the first delegate and its room context.
     */
    private void initDolphinDelegate() {
        MethodTracer.i(16989);
        if (dolphinViewDelegate == null) {
            dolphinViewDelegate = new LiveDolphinViewDelegate();
            dolphinViewDelegate.setRoomContext(mLiveId, MyLiveStudioActivity.this, dolphinPkViewModel);
        }
        MethodTracer.o(16989);
    }

    /**
     * Opens the picker for up to 9 images, without the camera, with a 2500 ms timeout.
     */
    private void pickChatImage() {
        MethodTracer.i(16944);
        final FunctionConfig config = new FunctionConfig.Builder().setMaxSelectNum(9).setShowCamera(false).setShowGif(true).setEnableLoop(true).setEnableRotate(true).setTimeout(2500).build();
        SafeImagePicker.getInstance().selectImageSafely(MyLiveStudioActivity.this, config, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List resultList) {
                MethodTracer.i(16820);
                // Ban and network state are checked when images come back, not when the picker
                // opens, since either may change in between.
                if (!StatusManager.getInstance().getRoomStatus().canTalk(LivePlayerHelper.getInstance().getHostId())) {
                    ShowUtils.showToastIfNotEmpty(getActivityContext(MyLiveStudioActivity.this), getString(R.string.live_permission_u_r_banned_talk_now));
                    MethodTracer.o(16820);
                    return;
                }
                if (!ConnectivityUtils.isConnect(ApplicationContext.getAppContext())) {
                    ShowUtils.showConfigToast(MyLiveStudioActivity.this, getString(R.string.check_network));
                } else {
                    binding.liveStudioMainChatContainer.addImage(resultList);
                }
                MethodTracer.o(16820);
            }
        });
        // Runs right after the picker opens, not after selection.
        inputPresenter.requestLiveUserInfo();
        MethodTracer.o(16944);
    }

    static void callAnimateCastScreenIn(MyLiveStudioActivity activity) {
        activity.animateCastScreenIn();
    }

    private void initPanels() {
        MethodTracer.i(16869);
        bindLiveId();
        initLiveFloatLayout();

        MethodTracer.o(16869);
    }

    /**
     * 发送聊天消息
     */
    private void sendChatMessage(String content) {
        MethodTracer.i(16976);
        SoftKeyboardUtil.dismissSoftKeyboard(toolbarRenderView.getEditText(), true);
        LiveHomeCobuber.INSTANCE.onSendMessage(content);
        scheduleDelayedAction(content, 0L);
        MethodTracer.o(16976);
    }

    static void callNotifyCallEndedDelayed(MyLiveStudioActivity activity) {
        activity.notifyCallEndedDelayed();
    }

    private void bindLiveId() {
        MethodTracer.i(16870);
        binding.viewEnterRoom.setLiveId(mLiveId);
        MethodTracer.o(16870);
    }

    /**
     * Ignores end-of-call callbacks that arrive when no call is active, so duplicates post
     * nothing. The flag is cleared before posting so a second callback is dropped.
     */
    private void notifyCallEndedDelayed() {
        MethodTracer.i(17030);
        if (!isCalling) {
            Logz.d("没有通话中，抛弃这一个回调");
            MethodTracer.o(17030);
            return;
        }
        isCalling = false;
        // The "call ended" state (TRUE) is posted 1000 ms later, not right away.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(16835);
                NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", Boolean.TRUE);
                MethodTracer.o(16835);
            }
        }, 1 * 1000);
        MethodTracer.o(17030);
    }

    /**
     * 初始化widget容器
     */
    private void initWidgetContainer() {
        MethodTracer.i(16868);

        ViewGroup widgetContainer = LiveRoomWidgetComponent.createContainer(getLifecycle(), this);
        // The widget column is a quarter of the screen width, for example 1080 px gives 270 px. It
        // is set even when no container is created.
        binding.liveH5Container.getLayoutParams().width = ViewUtils.getScreenWidth(getContext()) / 4;
        if (widgetContainer != null) {
            binding.liveH5Container.addView(widgetContainer, new ViewGroup.LayoutParams(-1, -1));
        }
        MethodTracer.o(16868);
    }

    static void callMarkCallInProgress(MyLiveStudioActivity activity) {
        activity.markCallInProgress();
    }

    /**
     * Posts the "in call" state (FALSE) at once. Compare handleMusicCallStart, which sets the same
     * flag but posts after 1000 ms.
     */
    private void markCallInProgress() {
        MethodTracer.i(17031);
        isCalling = true;
        NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", Boolean.FALSE);
        MethodTracer.o(17031);
    }

    static void callHandleMusicCallStart(MyLiveStudioActivity activity) {
        activity.handleMusicCallStart();
    }

    private void initInputPresenter(View contentView) {
        MethodTracer.i(16886);
        inputPresenter = new LiveInputPresenter();
        inputPresenter.init(this);
        inputPresenter.setLiveId(mLiveId);
        MethodTracer.o(16886);
    }

    /**
     * Marks a call as active and posts the FALSE state after 1000 ms.
     */
    private void handleMusicCallStart() {
        MethodTracer.i(17032);
        isCalling = true;
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(16838);
                NotificationCenter.getInstance().postNotificationWithData("update_my_live_state", Boolean.FALSE);
                MethodTracer.o(16838);
            }
        }, 1 * 1000);
        // When the music dialog is on top, it is told through a notification. Otherwise the song
        // currently playing is passed back to the play manager with false.
        if (ActivityTaskManager.getInstance().getTopActivity() instanceof LiveMusicDialogActivity) {
            NotificationCenter.getInstance().postNotificationWithData("audio_calling_now", Boolean.FALSE);
        } else {
            LiveMusicPlayManager musicPlayManager = LiveMusicPlayManager.getInstance();
            boolean isPlaying = musicPlayManager.isPlaying();
            if (isPlaying) {
                SongInfo songInfo = musicPlayManager.getCurrentSong();
                if (songInfo != null) {
                    musicPlayManager.playSong(songInfo, false);
                }
            }
        }
        MethodTracer.o(17032);
    }

    static void callReleaseCrossRoomPkDialog(MyLiveStudioActivity activity) {
        activity.releaseCrossRoomPkDialog();
    }
}
