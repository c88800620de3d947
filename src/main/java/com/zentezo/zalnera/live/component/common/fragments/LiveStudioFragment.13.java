package com.zentezo.zalnera.live.component.common.fragments;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.activity.LiveStudioActivity;
import com.zentezo.zalnera.live.component.common.dialogs.LiveRoomExitRecommendDialog;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.event.LiveFollowGuideMessageEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveRefreshBubbleEffectEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveSubscribeChangedEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveGameProxyFragment;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveDoFunActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.event.LiveFinishDialogClickRecommendItemEvent;
import com.zentezo.zalnera.live.service.common.event.LiveSubscribeEvent;
import com.zentezo.zalnera.live.service.common.event.MySubscribeChangeEvent;
import com.zentezo.zalnera.live.service.common.event.WalletChangeEvent;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveInviteDialogManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveAllStarPlanEntrance;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel;
import com.dorvinia.cylavik.common.base.events.live.LiveSubscribeSuccessEvent;
import com.dorvinia.cylavik.common.base.listeners.SimpleValueCallback;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.live.LiveStudioShareDataManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间fragment
 */
public class LiveStudioFragment extends BaseFragment
        implements NotificationObserver,
        LiveBanModePresenter.ILiveBanModeView,
        FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        LiveFunSeatComponent.IView,
        ILiveMiniGameParentContainer,
        LiveIChatListCallback {

    /**
     * Includes the instance's identity so log lines from several room fragments can be told apart.
     */
    private final String logTag = "LiveStudioFragment " + this;

    public LiveMainPresenter mainPresenter;
    private LiveInputComponent.IPresenter inputPresenter;
    public long liveId;//当前直播间id
    public long sessionId = 0;
    private int currentPage = 0;
    private View rootView;
    private LiveIRoomInfoHeadRankView headRankView;
    private ImageView coverImage;
    private FrameLayout frameContainer;
    private TextView titleText;
    private LinearLayoutCompat toolbarLayout;
    private IconFontTextView iconTextView;
    private ConstraintLayout bottomLayout;
    private View bottomPanelView;
    private LiveChatContainerView chatContainerView;
    private LiveIToobarRenderView toolbarView;
    private LiveFinishDialogFragment finishDialog;
    private SafeDialog dialog;
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private MiniGameViewModel miniGameViewModel;
    private boolean chatCollapsed;
    private boolean bgRefreshPending;
    private Disposable disposable;
    private long lastTimestamp;
    private boolean deferredEnter;
    private String lastSessionStatusKey;
    private String lastRoundStatusKey;
    private IGuideViewer guideViewer2;

//region Event handlers

    /**
     * 直播间推荐弹窗点击事件
     * <p>
     * 点击结算弹窗上的推荐直播间时，退出当前直播间，并打点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveFinishDialogClickRecommendItemEvent(final LiveFinishDialogClickRecommendItemEvent event) {
        MethodTracer.i(17434);
        exitLiveRoomIfAllowed(getActivity(), false, "Finish Dialog");
        CobubEventUtils.postLiveEndRecommendClick(getContext(), "EVENT_LIVE_END_POPUP_RCMD_CLICK", liveId, event.mediaCard
                .liveId, LiveFollowGuideManager.getInstance().isInTestBucket(), event.mediaCard.badgeText);
        MethodTracer.o(17434);
    }

    /**
     * 订阅点击事件
     * <p>
     * 触发订阅并打点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveMessageSubscribeEvent(LiveSubscribeEvent event) {
        MethodTracer.i(17432);
        onSubscribeClicked();//订阅
        CobubEventUtils.postSubscribeClick(getContext(), liveId, LivePlayerHelper.getInstance().getOnlineCount());
        MethodTracer.o(17432);
    }

    /**
     * 订阅成功事件
     * <p>
     * 当用户订阅主播成功时，触发该事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLiveMessageSubscribeSuccessEvent(LiveSubscribeSuccessEvent event) {
        MethodTracer.i(17433);
        // A null event is ignored, so nothing is reported or posted.
        if (null == event) {
            MethodTracer.o(17433);
            return;
        }
        // Reporting depends on static fields of the event class rather than on this event, so
        // whoever posts the event must set needReport and reportSource first.
        if (LiveSubscribeSuccessEvent.needReport) {
            // Type 1 is reported as a new subscription; any other type is reported as a cancel.
            CobubEventUtils.postSubscribeResult(getContext(), event.type == 1 ? "EVENT_LIVE_SUBSCRIBE_NEW" : "EVENT_LIVE_SUBSCRIBE_CANCEL", LiveSubscribeSuccessEvent.reportSource, LivePlayerHelper.getInstance()
                    .getLiveId(), LivePlayerHelper.getInstance().getHostId(), LivePlayerHelper.getInstance()
                    .getOnlineCount(), 1, 1);
        }
        // Only a non-zero user who is a host leads to a subscribe-changed event, and only after
        // the login check says yes.
        if (event.userId != 0 && event.isJockey()) {
            checkLoginVisibility(event.userId, new SimpleValueCallback<Boolean>() {
                @Override
                public void onValue(Boolean isLogin) {
                    MethodTracer.i(17203);
                    if (isLogin) {
                        EventBus.getDefault().post(new LiveSubscribeChangedEvent(0, event.userId));
                    }
                    MethodTracer.o(17203);
                }
            });
        }
        MethodTracer.o(17433);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMySubscribeChangeEvent(MySubscribeChangeEvent event) {
        MethodTracer.i(17436);
        if (event.subscribeState == 1) {
            CobubEventUtils.postLiveEndSubscribe(getContext(), "EVENT_LIVE_END_POPUP_SUBSCRIBE", LivePlayerHelper
                    .getInstance().getLiveId(), LivePlayerHelper.getInstance().getOnlineCount(), 1);
        }

        // The online count is passed where a user id is expected, both to the login check and to
        // the posted event.
        checkLoginVisibility(LivePlayerHelper.getInstance().getOnlineCount(), new SimpleValueCallback<Boolean>() {
            @Override
            public void onValue(Boolean isLogin) {
                MethodTracer.i(17205);
                if (isLogin) {
                    EventBus.getDefault().post(new LiveSubscribeChangedEvent(0, LivePlayerHelper.getInstance().getOnlineCount()));
                }
                MethodTracer.o(17205);
            }
        });
        MethodTracer.o(17436);
    }

    /**
     * 钱包变更事件
     * <p>
     * 当钱包余额减少时，展示关注引导
     */
    @Subscribe
    public void handleWalletChangeEvent(WalletChangeEvent event) {
        MethodTracer.i(17431);
        if (!LoginUserInfoUtil.isLogin()) {
            MethodTracer.o(17431);
            return;
        }
        // currentPage holds the previous wallet balance here; a drop since the last event, for
        // example 500 to 300, is read as a gift sent and may show the follow guide once.
        int totalGold = LoginUserInfoUtil.getWalletCoin();
        long liveId = LivePlayerHelper.getInstance().getOnlineCount();
        // The guide is skipped for the user's own room, while the guide manager is paused or when
        // the user already follows; after showing it the manager is paused so later drops do not
        // repeat it.
        if (totalGold < currentPage && !UserUtil.isMySelf(liveId) && !LiveFollowGuideManager.getInstance
                ().isPaused() && !LiveFollowGuideManager.getInstance().isUserFollowed(liveId)) {
            showFollowGuide(getResources().getString(R.string.live_follow_guide_thank_gift_text), LiveFollowGuideMessageEvent.TYPE_GIFT);
            LiveFollowGuideManager.getInstance().setPaused(true);
        }
        // Saved on every event, including the first; the first comparison is against the initial
        // 0, so it cannot show the guide unless the balance is negative.
        currentPage = totalGold;
        MethodTracer.o(17431);
    }

    /**
     * 气泡动效刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshBubbleEffectEvent(LiveRefreshBubbleEffectEvent event) {
        MethodTracer.i(17370);
        loadBubbleEffects();
        MethodTracer.o(17370);
    }

    //endregion

    @Override
    protected void setupContent() {
    }

    /**
     * 当前直播间sessionId 是否 > 0， 是直播中
     */
    public boolean isLive() {
        // A session id of 0 or below means the room is not broadcasting.
        return sessionId > 0;
    }

    /**
     * 播放资源动画
     */
    public void playEffect(String path) {
        MethodTracer.i(17501);
        LiveEffectPlayFragment fragment = getEffectPlayFragment();
        if (null != fragment) {
            fragment.playEffectSource(path);
        }
        MethodTracer.o(17501);
    }

    /**
     * 加载背景图
     */
    public void loadBackgroundImage(String cover) {
        MethodTracer.i(17404);
        ImageView coverView = this.coverImage;
        if (coverView == null) {
            MethodTracer.o(17404);
            return;
        }
        // The tag holds the cover URL last shown successfully; loading the same URL again only
        // stops the effect and skips the reload.
        if (Objects.equals(coverView.getTag(), cover)) {
            stopWalrusEffect();
            MethodTracer.o(17404);
            return;
        }
        // Clears any load still running on this view so an older cover cannot finish later and
        // replace the new one.
        LZImageLoader.getInstance().clearTask(coverView);
        // An empty or null cover falls back to the built-in background; the empty value is stored
        // as the tag so the next empty call returns early.
        if (TextUtils.isNullOrEmpty(cover)) {
            stopWalrusEffect();
            coverView.setImageResource(R.drawable.live_activity_bg);
            coverView.setTag(cover);
        } else {
            LZImageLoader.getInstance().displayImage(cover, coverView, new ImageLoadingListener() {
                @Override
                public void onResourceReady(String uri, View view, Bitmap bitmap) {
                    MethodTracer.i(17202);
                    stopWalrusEffect();
                    // The tag is set only after the image is ready, so a failed load leaves the
                    // old tag in place and the same URL will be tried again.
                    coverView.setTag(cover);
                    MethodTracer.o(17202);
                }

                @Override
                public void onException(String uri, View view, Exception exception) {
                    MethodTracer.i(17201);
                    // On failure the chat text is reset only if this cover is still the pending
                    // one, so a late error from an older request changes nothing.
                    if ((Objects.equals(cover, getPendingTag(LiveStudioFragment.this)))) {
                        setLastChatText(LiveStudioFragment.this, "");
                    }
                    MethodTracer.o(17201);
                }
            });
        }
        MethodTracer.o(17404);
    }

    /**
     * 处理退出直播间的事件
     */
    public void handleBackPressed(BaseActivity activity) {
        MethodTracer.i(17279);
        // Back handling is a chain of early returns in priority order: a playing effect, the
        // toolbar, an open dialog, the top seat panel and the slide tip each consume the key
        // before any exit logic runs, so adding a step changes which layer wins.
        if (hasEffectPlaying(true)) {
            MethodTracer.o(17279);
            return;
        }
        if (null != toolbarView && toolbarView.onKeyBack()) {
            MethodTracer.o(17279);
            return;
        }
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            MethodTracer.o(17279);
            return;
        }
        FunSeatContainerFragment topFunSeatFragment = getTopPanelFragment();
        if (null != topFunSeatFragment && topFunSeatFragment.onBackPressed()) {
            MethodTracer.o(17279);
            return;
        }
        // The slide tip is shown once in place of exiting, only when it has not been shown yet and
        // room sliding is switched on; the back press that shows it does not leave the room.
        if (!LiveSharePreferencesUtil.isLiveSlideTip() && LiveConfigDataManager.getInstance().getRoomSlideSwitch()) {
            showSlideTip();
            MethodTracer.o(17279);
            return;
        }
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        // With no cached room there is nothing to confirm, so the activity is closed without
        // calling the exit flow; a null activity falls through to the later checks.
        if (live == null && null != activity) {
            activity.finish();
            MethodTracer.o(17279);
            return;
        }

        // A user who is singing cannot leave; the toast is the only feedback and the back press is
        // swallowed.
        if (FunModeManager.getInstance().isCurrentUserSinging()) {
            ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), getString(R.string.live_info_on_ktv_tip));
            MethodTracer.o(17279);
            return;
        }

        if (!checkCanQuitPk()) {
            MethodTracer.o(17279);
            return;
        }

        boolean isLiveNetErrorViewVisible = activity instanceof LiveStudioActivity ? ((LiveStudioActivity) activity)
                .isLiveNetErrViewVisible() : false;

        // Only a room cached with state 1 gets an exit prompt; with no presenter, no cached room,
        // any other state or the network-error view showing, the user leaves at once through the
        // else branch.
        if (null != mainPresenter && live != null && live.state == 1 && !isLiveNetErrorViewVisible) {
            // Always false inside this branch because state is already known to be 1, so only the
            // on-mic or waiting-queue case below sets it to true.
            boolean isHitGroup = live.state == 0;

            boolean isCallAction = false;
            String title = "";
            if (FunModeManager.getInstance().isUserOnMic(liveId) || FunModeManager.getInstance().isSelfInWaitingQueue
                    (liveId)) {
                isHitGroup = true;
                isCallAction = true;
                title = getString(R.string.live_call_cant_exit_fun_online);
            } else if (null != miniGameViewModel && miniGameViewModel.isJoinedGame()) {
                isCallAction = true;
                title = getString(R.string.live_game_quit_sub_title);
            } else {
                title = LiveFollowGuideManager.getInstance().getGuideText();
            }

            String cancelText = getResources().getString(R.string.live_exit_minimize);
            // The cancel button reads "cancel" rather than "minimize" whenever the exit is blocked
            // by a call or group action.
            if (isCallAction || isHitGroup) {
                cancelText = getResources().getString(R.string.live_exit_cancel);
            }

            // Being on mic, in the waiting queue or in a joined mini game needs an explicit
            // confirmation dialog; every other live case shows the recommendation dialog instead.
            if (isCallAction) {
                showExitDialog(activity, title, cancelText);
            } else {
                showExitRecommendDialog(activity, "点击退出直播间");
            }
        } else {
            if (null != activity) {
                exitLiveRoomIfAllowed(getBaseActivity(), false, "返回键");
                activity.finish();
            }
        }

        MethodTracer.o(17279);
    }

    /**
     * 按返回键退出直播间
     */
    public void exitLiveOnBack(BaseActivity activity) {
        MethodTracer.i(17272);
        if (null != activity) {
            // The activity argument is only checked for null; the exit itself uses
            // getBaseActivity.
            exitLiveRoom(getBaseActivity(), false, false, "pressBackExitLive");
        }
        MethodTracer.o(17272);
    }

    /**
     * 展示直播间推荐弹窗
     */
    public void showExitRecommendDialog(final BaseActivity activity, final String callFrom) {
        MethodTracer.i(17280);
        final Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live == null) {
            MethodTracer.o(17280);
            return;
        }
        LiveBuriedPointServiceProvider.getProvider().getRoomInfoBuriedPoint().onExitRecommendDialogShow(callFrom);
        final boolean isJockey = UserUtil.isMySelf(live.jockey);
        final LiveRoomExitRecommendDialog recommendDialog = LiveRoomExitRecommendDialog.newInstance2(live.jockey,
                liveId, isJockey);/* 初始化直播间推荐弹窗 */
        recommendDialog.setOnElementClickListener(new LiveRoomExitRecommendDialog.OnElementClickListener() {//设置元件点击监听
            @Override
            public void onRecommendRoomItemClick(LiveMediaCard liveMediaCard) {
                MethodTracer.i(17224);
                // Only rooms with a positive id are opened, and only while the host activity is
                // still alive.
                if (null != activity && !activity.isFinishing() && liveMediaCard.liveId > 0) {/* 推荐直播间点击 */
                    LiveHomeExposureUtil.updateSourceDefault("", "exit_room_recommend");
                    LiveStudioActivity.start(activity, liveMediaCard.liveId);
                }
                MethodTracer.o(17224);
            }

            @Override
            public void onExitRoomButtonClick() {
                MethodTracer.i(17225);
                if (null != activity && !activity.isFinishing()) {/* 直播间-退出直播推荐页-关闭按钮 */
                    // The close button does nothing until the room is ready, and the dialog stays
                    // open until then.
                    if (!isFunReady(LiveStudioFragment.this)) {
                        MethodTracer.o(17225);
                        return;
                    }
                    recommendDialog.dismiss();
                    exitLiveRoomIfAllowed(activity, false, "侧边栏退出");
                }
                MethodTracer.o(17225);
            }

            @Override
            public void onMinimizeButtonClick() {
                MethodTracer.i(17226);
                if (null != activity && !activity.isFinishing()) {/* 直播间-退出直播推荐页-最小化按钮 */
                    // Minimizing is refused, with the dialog left open, until the room is ready.
                    if (!isRoomReady(LiveStudioFragment.this)) {
                        MethodTracer.o(17226);
                        return;
                    }

                    recommendDialog.dismiss();
                    accessMinimizeRoom(LiveStudioFragment.this, activity);
                }
                MethodTracer.o(17226);
            }
        });
        recommendDialog.show(getChildFragmentManager(), "LiveRoomRecommendDialog");
        MethodTracer.o(17280);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(View view) {
        MethodTracer.i(17236);
        rootView = getView();
        bindRootViews();
        initContentLayout();
        initBackgroundViews();
        // Disabled when the view is built; the reason is not visible from this class.
        LiveStudioShareDataManager.getInstance().setEnabled(false);
        MethodTracer.o(17236);
    }

    /**
     * 恢复聊天布局高度
     */
    public void recoverChatHeight() {
        MethodTracer.i(17417);
        LiveRoomLogServiceProvider.getMiniGame2().i("recoverChatHeight");
        // Any running height animation is cancelled first so it cannot overwrite the layout set
        // below.
        cancelValueAnimator();
        if (bottomLayout != null) {
            final ViewGroup.LayoutParams lp = bottomLayout.getLayoutParams();
            // Re-anchors the bottom chat area between the top panel barrier and the chat toolbar
            // and to the left of the H5 container, clearing the opposite constraints so none
            // conflict.
            if (lp instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) lp).topToBottom = R.id.live_layout_top_panel_barrier;
                ((ConstraintLayout.LayoutParams) lp).topToTop = ConstraintLayout.LayoutParams.UNSET;
                ((ConstraintLayout.LayoutParams) lp).bottomToTop = R.id.live_chat_toolbar;
                ((ConstraintLayout.LayoutParams) lp).bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                ((ConstraintLayout.LayoutParams) lp).bottomMargin = 0;
                ((ConstraintLayout.LayoutParams) lp).leftToLeft = 0;
                ((ConstraintLayout.LayoutParams) lp).leftToRight = ConstraintLayout.LayoutParams.UNSET;
                ((ConstraintLayout.LayoutParams) lp).rightToRight = ConstraintLayout.LayoutParams.UNSET;
                ((ConstraintLayout.LayoutParams) lp).rightToLeft = R.id.h5Container;
            }
            bottomLayout.setLayoutParams(lp);
        }

        if (toolbarLayout != null) {
            toolbarLayout.setVisibility(View.GONE);
        }

        if (null != chatContainerView) {
            ViewGroup.LayoutParams params = chatContainerView.getLayoutParams();
            // Height 0 leaves the chat height to the constraints set above, with edge fading
            // turned back on; chatCollapsed records this state.
            params.height = ViewUtils.dpToPx(0.0f);
            chatContainerView.setLayoutParams(params);
            chatContainerView.setEdgeFadingEnabled(Boolean.TRUE);
            updateChatTopVisibility(true);
        }
        chatCollapsed = true;
        MethodTracer.o(17417);
    }

    /**
     * 展示结算窗弹窗
     */
    public void showFinishDialog() {
        MethodTracer.i(17427);
        FunModeManager.getInstance().onVoiceStopped();
        // The showing check runs before and after finishing the party activities and once more
        // after reading the room, because closing those activities may bring up the finish or
        // follow-guide dialog in the meantime; this keeps a second dialog from being stacked.
        if (isFinishOrFollowGuideShowing()) {
            MethodTracer.o(17427);
            return;
        }

        FunModeManager.getInstance().setFunOpen(false);
        //结束派对页面
        List<LiveDoFunActivity> doFunActivities = ActivityTaskManager.getInstance().findActivities
                (LiveDoFunActivity.class);
        for (LiveDoFunActivity doFunActivity : doFunActivities) {
            doFunActivity.finish();
        }

        if (isFinishOrFollowGuideShowing()) {
            MethodTracer.o(17427);
            return;
        }
        Live live = LiveCache.getInstance().getLive(liveId);
        // The dialog needs a live, non-finishing host activity; getActivity is null once the
        // fragment is detached.
        if (null == getActivity() || getActivity().isFinishing() || isFinishOrFollowGuideShowing()) {
            MethodTracer.o(17427);
            return;
        }
        // Marked as showing before the dialog is created so the checks above return early on any
        // call that follows.
        LiveFollowGuideManager.getInstance().setShowing(true);
        finishDialog = LiveFinishDialogFragment.showDialog(liveId, getChildFragmentManager());
        // Invite dialogs are turned off while the finish dialog is up.
        LiveInviteDialogManager.instance.setInviteDisabled(true);
        if (null != live) {
            CobubEventUtils.postLiveEndExposure(getActivity(), "EVENT_LIVE_END_POPUP_EXPOSURE", liveId, LiveFollowGuideManager
                    .getInstance().isInTestBucket(), UserUtil.isMySelf(live.jockey));
        }

        ILiveGameProxyFragment gameProxyFragment = getCurrentGameFragment();
        if (null != gameProxyFragment) {
            gameProxyFragment.reset();
        }
        MethodTracer.o(17427);
    }

    //生命周期 回调 Start
//region Lifecycle

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        MethodTracer.i(17248);
        super.onActivityCreated(savedInstanceState);
        showPrepareLoading();
        MethodTracer.o(17248);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(17269);
        super.onActivityResult(requestCode, resultCode, data);
        // Each result first subscribes if the user is now logged in; 4100 then leaves the room and
        // 4101 minimizes it. If login failed, nothing happens.
        switch (requestCode) {
            case 4099:
                if (LoginUserInfoUtil.isLogin()) {
                    onSubscribeClicked();
                }
                break;
            case 4100:
                if (LoginUserInfoUtil.isLogin()) {
                    onSubscribeClicked();
                    exitLiveRoomIfAllowed(getActivity(), false, "订阅弹窗");
                }
                break;
            case 4101:
                if (LoginUserInfoUtil.isLogin()) {
                    onSubscribeClicked();
                    minimizeRoom(getActivity());
                }
                break;
        }
        MethodTracer.o(17269);
    }

//endregion

    //region UI

    /**
     * 全明星活动状态显示
     */
    public void onAllStarPlanEntrance(LiveAllStarPlanEntrance entrance) {
        MethodTracer.i(17468);
        if (headRankView != null) {
            headRankView.onAllStarPlanEntrance(entrance);
        }
        MethodTracer.o(17468);
    }

}
