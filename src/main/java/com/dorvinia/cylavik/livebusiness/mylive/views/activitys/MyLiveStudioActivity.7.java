package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVotePanelFragment;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.js.WidgetFunctionInterface;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.minigame.mvvm.contract.MiniGameProvider;
import com.zalnera.minigame.ui.fragment.MiniGameFragment;
import com.zalnera.pay.PaymentCenter;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveAnimEffectRes;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.common.views.LiveViewPager;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements
        NotificationObserver, LiveChatListItem.OnUserIconListener,
        ScreenTopMessageView.OnScreenTopMessage,
        SetAppDisplayInfoFunction.JSFunctionLiveInterface, GetLiveRoomTypeInterface,
        LiveDataComponent.ILiveDataView,
        SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener,
        FansNotifyComponent.IView, WidgetFunctionInterface,
        ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveRoomGameParentContainer {
    public long mLiveId;

    //直播间顶部区域
    private LiveTopPanelComponent.IView topPanelView;
    private LiveIToobarRenderView toolbarRenderView;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveRoomGameContainerView gameContainerView;
    private boolean isEditing;

    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;

    private ScreenTopMessageView screenTopMessageView;
    private RelativeLayout overlayLayout;
    private FrameLayout containerLayout; //存放直播间界面
    private SafeDialog safeDialog;

    public LiveMainPresenter mLiveMainPresenter;
    private LiveMainCommentContract.IView commentView;
    private LiveMainCommentContract.IPresenter commentPresenter;

    private LiveSendGiftViewModel sendGiftViewModel;
    private LiveCastScreenViewModel castScreenViewModel;

    private Handler handler = new Handler();

    private LiveInviteShareComponent inviteShareComponent;
    private LiveWidgetPresenter widgetPresenter;

    private LiveInputComponent.IPresenter inputPresenter;

    private ActivityMyLiveBinding binding;

    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private CallStateListener phoneStateListener;
    private boolean hasShownShareView;
    private long lastEventTime;
    private View rootView;

    private long lastCheckTime = 0L; // 上次检查时间（初始为0）
    private boolean isFullScreenChat = false;//记录成员是否全屏状态直播看
    private boolean isChatEnabled = true; // 聊天开关状态
    private int retryCount = 0;

    private ValueAnimator alphaAnimator; // 透明度渐变动画
    private ValueAnimator fadeInAnimator;
    private boolean isFirstLayout;
    private boolean isRoomEntered;

    private LiveActivitiesManager activitiesManager;

    private LiveDataPresenter dataPresenter;

    private View votePanelView;

    private CountDownTimer countDownTimer;

    private DelayedActivityTask delayedRunnable;

    private Runnable pendingRunnable;
    private final Runnable chatEnableRunnable;

    private void observeViewModels() {
        MethodTracer.i(114992);
        sendGiftViewModel =
                new ViewModelProvider(this).get(LiveSendGiftViewModel.class);
        // Observers are cleared before re-observing so that calling this method again does not
        // stack a second callback for the same result.
        sendGiftViewModel.getSendGiftResult().removeObservers(this);//防止重进后多次回调
        sendGiftViewModel.getSendGiftResult().observe(
                this, result -> {
                    MethodTracer.i(115183);
                    int code = result.getResult();
                    // Code 10001 sends the user to login and shows no toast.
                    if (code == 10001) {//未登录
                        ModuleServiceUtil.LoginService.instance.loginEntrance(
                                this.getApplicationContext());
                    } else {
                        // A response that carries a non-empty prompt (action or message bytes)
                        // gets no local toast here; code-based messages show only when the
                        // response is null or both prompt byte fields are empty.
                        if (result.getResponseData() == null
                                || (result.getResponseData()
                                .getPrompt()
                                .getActionBytes()
                                .isEmpty() && result.getResponseData()
                                .getPrompt()
                                .getMsgBytes()
                                .isEmpty())) {
                            // Codes 10003 and 1 both open the recharge dialog.
                            if (code == 10003
                                    || code
                                    == 1) {//余额不足
                                PaymentCenter.openRechargeDialog(false, this);
                            } else if (code
                                    == 10007) {
                                ShowUtils.showErrorToast(this.getApplicationContext(), this.getString(
                                        R.string.live_gift_can_net_send_jocky));
                            } else if (code
                                    == 10008) {
                                ShowUtils.showTipToast(this.getApplicationContext(), this.getString(
                                        R.string.live_all_gift_jock_send_self_tip));
                            } else if (code == 10004) {

                                ShowUtils.showWarnToast(this.getApplicationContext(), this.getString(
                                        R.string.live_parcel_count_error_tip));
                            } else if (code == 10005) {
                                ShowUtils.showToast(this.getApplicationContext(),
                                        R.string.live_parcel_not_enough_tip);
                            } else if (code == 10006) {
                                ShowUtils.showToast(this.getApplicationContext(),
                                        R.string.live_parcel_allin_error_tip);
                            } else if (code == -2
                                    || code == -1) {
                                ShowUtils.showToast(this.getApplicationContext(),
                                        R.string.network_busy);
                            }
                        }
                    }
                    MethodTracer.o(115183);
                }
        );
        // The cast-screen model and its observer are created only once; later calls keep the
        // existing observer instead of adding another.
        if (castScreenViewModel == null) {
            castScreenViewModel =
                    new ViewModelProvider(this).get(LiveCastScreenViewModel.class);
            castScreenViewModel.getCastScreenInfo().observe(
                    this, liveCastScreenInfo -> {
                        MethodTracer.i(115182);
                        // Cast-screen updates for a different live id are ignored, so state from
                        // another room never changes this screen.
                        if (liveCastScreenInfo != null
                                && mLiveId == liveCastScreenInfo.getLiveId()) {//投屏信息变化
                            // A positive screen-casting id shows the panel; zero or a negative id
                            // removes the cast-screen fragment.
                            if (liveCastScreenInfo.getScreenCastingId() > 0L) {
                                showCastScreenPanel(liveCastScreenInfo);
                            } else {
                                removeCastScreenFragment();
                            }
                        }
                        MethodTracer.o(115182);
                    }
            );
        }
        MethodTracer.o(114992);
    }

    /**
     * Static accessors like this one give helper code outside the class access to private state.
     */
    static boolean getIsEditing(MyLiveStudioActivity activity) {
        return activity.isEditing;
    }

    static void callRemoveVotePanelFragment(MyLiveStudioActivity activity) {
        activity.removeVotePanelFragment();
    }

    private void showVotePanel() {
        MethodTracer.i(115002);
        // The panel is added only when the container holds no fragment yet, so repeated calls do
        // not stack panels.
        if (getSupportFragmentManager().findFragmentById(R.id.live_vote_panel_fragment_container)
                == null) {
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(
                    R.anim.anim_alpha_in, R.anim.anim_alpha_out
            );
            // Once the stub has been inflated, votePanelView is set and later calls only make it
            // visible and replace the fragment.
            if (votePanelView != null) {
                votePanelView.setVisibility(View.VISIBLE);
                // commitAllowingStateLoss lets the panel open even after state is saved, at the
                // cost of losing the transaction if the activity is restored.
                fragmentTransaction.replace(
                        R.id.live_vote_panel_fragment_container, new LiveVotePanelFragment()
                ).commitAllowingStateLoss();
            } else {
                ViewStub viewStubVotePanel =
                        ((ViewStub) containerLayout.findViewById(R.id.live_viewstub_vote_panel));
                // On first use the fragment is committed from the inflate listener, after the
                // stub's layout exists, so the container id can be resolved.
                viewStubVotePanel.setOnInflateListener(
                        (stub, inflated) -> {
                            MethodTracer.i(115181);
                            // The stub itself is kept, not the inflated view, and this reference
                            // is what gets made visible on later calls.
                            votePanelView = stub;
                            fragmentTransaction.replace(
                                    R.id.live_vote_panel_fragment_container,
                                    new LiveVotePanelFragment()
                            ).commitAllowingStateLoss();
                            MethodTracer.o(115181);
                        }
                );
                viewStubVotePanel.inflate();
            }
        }
        MethodTracer.o(115002);
    }

    public static void startNormal(Context context, long liveId) {
        MethodTracer.i(114986);
        context.startActivity(intentFor(context, liveId, false, false));
        MethodTracer.o(114986);
    }

    static LiveCastScreenViewModel getCastScreenViewModel(MyLiveStudioActivity activity) {
        return activity.castScreenViewModel;
    }

    static void callUpdateRoomGameLayout(MyLiveStudioActivity activity) {
        activity.updateRoomGameLayout();
    }

    private void initWidgetPresenter() {
        MethodTracer.i(115016);
        widgetPresenter = new LiveWidgetPresenter();
        widgetPresenter.init(this);
        widgetPresenter.setLiveId(mLiveId);
        // The widget view is placed below the head rank view and aligned right in the overlay,
        // then sized to match the parent.
        widgetPresenter.loadWidgetView(containerLayout, new BaseCallback() {
            public void addWidgetView(View view) {
                MethodTracer.i(114975);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, MyLiveStudioActivity.getHeadRankView(MyLiveStudioActivity.this).getRankId());
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                MyLiveStudioActivity.getOverlayLayout(MyLiveStudioActivity.this).addView(view, params);
                MethodTracer.o(114975);
            }

            @Override
            public void onResponse(Object response) {
                MethodTracer.i(114976);
                addWidgetView((View) response);
                MethodTracer.o(114976);
            }
        });
        MethodTracer.o(115016);
    }

    static FansNotifyComponent.IPresenter getFansNotifyPresenter(MyLiveStudioActivity activity) {
        return activity.fansNotifyPresenter;
    }

    static void callInitPalaceGameView(MyLiveStudioActivity activity) {
        activity.initPalaceGameView();
    }

    // 小游戏模式：玩法管理器开启了小游戏，或小游戏页面正在运行
    private boolean isMiniGameMode() {
        MethodTracer.i(115154);
        if (FunModeManager.getInstance().isMiniGameOpen()) {
            MethodTracer.o(115154);
            return true;
        }
        MiniGameFragment miniGameFragment = getMiniGameFragment();
        boolean result = miniGameFragment != null && miniGameFragment.isGameRunning();
        MethodTracer.o(115154);
        return result;
    }

    static Handler getHandler(MyLiveStudioActivity activity) {
        return activity.handler;
    }

    static void callResetLiveRoomBg(MyLiveStudioActivity activity) {
        activity.resetLiveRoomBg();
    }

    /**
     * Sets the top margin of danmu and chat from the current game mode; outside game mode the
     * margin stays at the 32dp default.
     */
    private void updateDanmuAndChatMargin(boolean isGameMode) {
        MethodTracer.i(115095);
        int topMargin = ViewUtils.dpToPx(32.0F);
        boolean miniGameMode = isMiniGameMode();
        if (isGameMode) {
            // In mini game mode the margin is the pager header height plus half the game height,
            // e.g. header 100px and game 600px gives 400px.
            if (miniGameMode) {
                int halfGameHeight = getInteractGameViewHeight() / 2;
                topMargin = LiveViewPager.headerHeight + halfGameHeight;
            } else if (FunModeManager.getInstance().isRoomGameMode()) {
                int gameViewHeight = getInteractGameViewHeight();
                int offset;
                if (FunModeManager.getInstance().isPalaceMode()) {
                    gameViewHeight -= LivePalaceConstant.getPalaceHeaderHeight();
                    offset = ViewUtils.dpToPx(3.0F);
                } else {
                    offset = ViewUtils.dpToPx(230.0F);
                }
                topMargin = gameViewHeight - offset;
            } else {
                topMargin = 0;
            }
        }
        if (danmuContainer != null) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) danmuContainer.getLayoutParams();
            layoutParams.setMargins(0, topMargin, 0, 0);
            danmuContainer.setLayoutParams(layoutParams);
        }
        // In mini game mode the chat height is handled by a separate method, and the margin set
        // below does not apply.
        if (miniGameMode) {
            updateMiniGameModeChatHeight();
        } else {
            View chatContainerView = binding.chatContainerView;
            if (chatContainerView != null) {
                // In full-screen chat the chat container keeps a zero top margin whatever the game
                // layout is.
                int chatTopMargin = isFullScreenChat ? 0 : topMargin;
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) chatContainerView.getLayoutParams();
                layoutParams.setMargins(0, chatTopMargin, 0, 0);
                binding.chatContainerView.setLayoutParams(layoutParams);
            }
        }
        MethodTracer.o(115095);
    }

    static LiveIToobarRenderView getToolbarRenderView(MyLiveStudioActivity activity) {
        return activity.toolbarRenderView;
    }

    static void callUpdateLiveComment(MyLiveStudioActivity activity, LiveComment comment) {
        activity.updateLiveComment(comment);
    }

    private void requestFansNotify() {
        MethodTracer.i(115075);
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_ANCHOR_LIVE_PUSH");
        fansNotifyPresenter.requestFansNotifyState();
        MethodTracer.o(115075);
    }

    static LiveInputComponent.IPresenter getInputPresenter(MyLiveStudioActivity activity) {
        return activity.inputPresenter;
    }

    static void callHandlePalaceIntrigueData(MyLiveStudioActivity activity, ILiveRoomGameData data) {
        activity.handlePalaceIntrigueData(data);
    }

    /**
     * Input disabled for this room means the users are dropped with no prompt; when not logged in,
     * login is opened with request code 4098 and nothing is appended.
     */
    private void appendAtUsers(List<LiveUser> users) {
        MethodTracer.i(115088);
        if (LiveUtils.isInputDisabled(mLiveId)) {
            MethodTracer.o(115088);
            return;
        }
        if (!LoginUserInfoUtil.isLogin() && getBaseActivity() != null) {
            ModuleServiceUtil.LoginService.instance.loginEntranceForResult(getBaseActivity(), 4098);
            MethodTracer.o(115088);
            return;
        }
        // Each user is appended with its index, and focus is requested on every pass; the keyboard
        // is shown once, after the loop.
        for (int i = 0; i < users.size(); i++) {
            toolbarRenderView.appendAtUserListText(users.get(i).name, i);
            toolbarRenderView.editRequestFocus();
            LiveChatContainerView chatContainerView = binding.chatContainerView;
            if (chatContainerView != null) {
                chatContainerView.addAtUser(users.get(i));
            }
        }
        toolbarRenderView.showKeyBordDelay();
        MethodTracer.o(115088);
    }

    static RelativeLayout getOverlayLayout(MyLiveStudioActivity activity) {
        return activity.overlayLayout;
    }

    static void callScrollChatToBottom(MyLiveStudioActivity activity) {
        activity.scrollChatToBottom();
    }

    /**
     * Each component is null-checked because teardown can run before it was ever created.
     */
    private void releaseComponents() {
        MethodTracer.i(115032);
        LuckBagMsgNoticeView luckBagNoticeView = binding.luckBagNoticeView;
        if (luckBagNoticeView != null) {
            luckBagNoticeView.release();
        }
        LiveMainPresenter mainPresenter = this.mLiveMainPresenter;
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        IBasePresenter inputBasePresenter = inputPresenter;
        if (inputBasePresenter != null) {
            inputBasePresenter.onDestroy();
        }
        IBasePresenter commentBasePresenter = commentPresenter;
        if (commentBasePresenter != null) {
            commentBasePresenter.onDestroy();
        }
        if (inviteShareComponent != null) {
            inviteShareComponent.release();
        }
        if (topPanelView != null) {
            // The add-view resolver is cleared before the views are removed, so removal cannot
            // trigger new additions.
            topPanelView.setAddViewResolver(null);
            topPanelView.removeAllView();
        }
        MethodTracer.o(115032);
    }

    static LiveDanmuPresenter getDanmuPresenter(MyLiveStudioActivity activity) {
        return activity.danmuPresenter;
    }

    static void callApplyLiveState(MyLiveStudioActivity activity, boolean enabled) {
        activity.applyLiveState(enabled);
    }

    private void exitLiveRoom() {
        MethodTracer.i(115124);
        // A pending delayed task is taken off the main handler first so it cannot run after the
        // exit flow starts.
        DelayedActivityTask task = this.delayedRunnable;
        if (task != null) {
            ApplicationUtils.mainHandler.removeCallbacks(task);
        }
        // While the activities manager has unfinished work, it is disabled and shown; otherwise
        // the activities are started fresh.
        if (activitiesManager != null && !activitiesManager.isFinished()) {
            activitiesManager.setEnabled(false);
            activitiesManager.show(this);
        } else {
            startLiveActivities();
        }
        MethodTracer.o(115124);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLiveSendGiftPopupEvent(LiveSendGiftPopupEvent event) {
        MethodTracer.i(115051);
        // Gift-panel events for another live id are logged and dropped.
        if (mLiveId != event.getLiveId()) {//直播间id不一致，屏蔽事件
            Logz.tag("live_gift_panel_tag").w(
                    "open gift panel failed, liveId not match, liveId: " + mLiveId
                            + ", event liveId: "
                            + event.getLiveId()
            );
            MethodTracer.o(115051);
            return;
        }
        if (event.show) {
            long receiverId = event.getReceiverId();
            LiveGiftPanelFragment.newInstance(
                    FunModeManager.getInstance().isPalaceMode() ? 16 : event.getShowFrom(),
                    event.getLiveAttachInfo(),
                    receiverId,
                    event.isFromReconnect()
            ).showNow(getSupportFragmentManager(), "LiveGiftPanelFragment");
        }
        MethodTracer.o(115051);
    }

    @Override
    public LiveAnimWebView addWebView(LiveWebAnimEffect webAnimEffect) {
        MethodTracer.i(115138);
        // The web animation view is inflated from its stub only once; later calls reuse the
        // existing view.
        if (mLiveAnimWebView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.live_viewstub_web_anim);
            viewStub.inflate();
            mLiveAnimWebView = (LiveAnimWebView) findViewById(R.id.live_web_anim);
        }
        // A null effect returns the view without loading anything.
        if (webAnimEffect != null) {
            mLiveAnimWebView.loadAnimEffect(webAnimEffect);
        }
        MethodTracer.o(115138);
        return mLiveAnimWebView;
    }

    @Override
    public boolean closeWebView(boolean isScrolling) {
        MethodTracer.i(115033);
        // When an effect-play fragment is present, its result decides closing, and the base web
        // view close is skipped.
        LiveEffectPlayFragment effectPlayFragment = getEffectPlayFragment();
        if (effectPlayFragment != null) {
            boolean result = effectPlayFragment.closeEffect();
            MethodTracer.o(115033);
            return result;
        }
        boolean result = super.closeWebView(isScrolling);
        MethodTracer.o(115033);
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MethodTracer.i(115064);
        // Each touch-down outside the edit container hides the input; the event is still passed on
        // to the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (toolbarRenderView != null && !ViewUtils.isTouchInView(
                    toolbarRenderView.getEditContainer(),
                    (int) ev.getRawX(), (int) ev.getRawY()
            )) {
                toolbarRenderView.hideInput();
            }
        }

        boolean result = super.dispatchTouchEvent(ev);
        MethodTracer.o(115064);
        return result;
    }

    @Override
    public void finish() {
        MethodTracer.i(115037);
        // The exit transition must be set right after super.finish() to take effect; the mini game
        // is then torn down with destroyGame(true).
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
        MiniGameProvider.obtain(this, R.id.live_viewstub_mini_game).destroyGame(true);
        MethodTracer.o(115037);
    }

    /**
     * Returns 0 when the seat view binding is null; before layout the measured height can also be
     * 0.
     */
    public int getFunModeSeatViewHeight() {
        MethodTracer.i(115110);
        if (binding.funModeSeatView != null) {
            int seatViewHeight = binding.funModeSeatView.getHeight();
            PPLogUtil.logFormatted("jdoe getHeight = %d", seatViewHeight);
            MethodTracer.o(115110);
            return seatViewHeight;
        }

        MethodTracer.o(115110);
        return 0;
    }

    public View getH5ContainerView() {
        return binding.h5Container;
    }

    /**
     * Returns 0 without a game container, so margins built from it fall back to the plain offsets.
     */
    public int getInteractGameViewHeight() {
        MethodTracer.i(115111);
        if (gameContainerView != null) {
            int gameBgHeight = gameContainerView.getGameBgHeight();
            MethodTracer.o(115111);
            return gameBgHeight;
        }
        MethodTracer.o(115111);
        return 0;
    }

    @Override
    public LiveAnimEffectRes getLiveAnimEffectRes(String name) {
        MethodTracer.i(115034);
        // Returns null until the web animation view has been inflated by addWebView.
        if (mLiveAnimWebView != null) {
            LiveAnimEffectRes result = mLiveAnimWebView.getAnimEffectRes(name);
            MethodTracer.o(115034);
            return result;
        }
        MethodTracer.o(115034);
        return null;
    }

    public long getLiveId() {
        return mLiveId;
    }
}
