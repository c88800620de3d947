package com.dorvinia.cylavik.livebusiness.live.views.fragments;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveDoFunActivity;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveInviteDialogManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.LiveRoomWidgetComponent;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.standard.tooltip.util.RootViewArrangeUtil;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.bean.live.WidgetArea;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.live.LiveStudioShareDataManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.LiveFragmentListener;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveHomeExposureUtil;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveReturnRoomView;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveFollowGuideManager;
import com.dorvinia.cylavik.livebusiness.live.managers.LoadingViewHelper;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.LiveSlideTipView;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.LiveRoomExitRecommendDialog;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveBubbleRemindOnMicView;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver, LiveChatListItem.OnUserIconListener, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView, BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveRoomGameParentContainer {

    public LiveConstraintLayout rootLayout; // 主Layout
    private PPTipView tipView;
    private ViewGroup contentContainer;  // 根布局容器
    private ViewGroup containerLayout; // 主容器层
    private View anchorView2;
    private AVLoadingIndicatorView loadingIndicator;

    private RootViewArrangeUtil arrangeUtil;
    private IRoomInfoPlatformService infoPlatformService;

    private LiveIRoomInfoHeadView headView;
    private LiveIRoomInfoHeadRankView headRankView; // 房间贡献榜
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveChatContainerView chatContainer; // 评论区容器
    private TextView titleView;
    private LiveIToobarRenderView toolbarView;

    private SafeDialog confirmDialog3;
    private ImageView backgroundImage;
    private LoadingViewHelper loadingViewHelper;

    private View chatGuideView;

    private ImageView backgroundCover; // 封面
    private EnterLiveRoomNoticeView enterNoticeView;
    private LiveReturnRoomView returnRoomView;
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;
    private TextView countText;
    private LuckBagMsgNoticeView luckBagNoticeView;
    public long liveId;
    private RecommendLive recommendLive;

    private RecommendLive recommendLive2;

    private LiveDataPresenter dataPresenter;

    private LivePKButton pkButton;

    private LiveRoomGameContainerView gameContainerView;

    private boolean backgroundDirty;

    private LiveSayHiViewModel sayHiViewModel;
    private final String logTag = "LiveStudioFragment " + this;

    private long lastClickTime;

    // 进房时间，由 markEnterTime 记录
    public long sessionId = 0;

    public boolean isLiveStarted = false;

    private Runnable retryTask;
    private boolean canShowLottery;
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();

    private LiveBubbleRemindOnMicView bubbleRemindView = null;

    private long joinTime;

    private LiveFragmentListener fragmentListener;

    private boolean funModeChecked;

    private boolean guideChecked;

    private boolean roomStateFlag;

    private LiveFinishDialogFragment finishDialog;

    public ViewGroup getOverlayContainer() {
        return containerLayout;
    }

    public void setFragmentListener(LiveFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void setDanmuBackgroundColor(int color) {
        MethodTracer.i(114510);
        if (danmuContainer != null) {
            danmuContainer.setDanmuLayoutBackgroundColor(color);
        }
        MethodTracer.o(114510);
    }


    public int getGameBgHeight() {
        MethodTracer.i(114459);
        // Without a game container view, the height is reported as 0.
        if (gameContainerView != null) {
            int gameBgHeight = gameContainerView.getGameBgHeight();
            MethodTracer.o(114459);
            return gameBgHeight;
        }
        MethodTracer.o(114459);
        return 0;
    }

    public void insertAtUser(final LiveUser user) {
        MethodTracer.i(114530);
        // 点击@用户的时候，将弹窗关闭掉
        if (null != confirmDialog3) {
            confirmDialog3.dismiss();
        }

        // When comments are forbidden for this room, the @-mention does nothing, apart from
        // closing the dialog above.
        if (!LiveUtils.isCommentForbidden(liveId)) {
            if (!LoginUserInfoUtil.isLogin() && getActivity() != null) {
                // A user who is not logged in is sent to login with request code 4098, and the
                // mention is dropped rather than queued. With no activity attached, the code falls
                // through to the toolbar calls.
                ModuleServiceUtil.LoginService.service.loginEntranceForResult(getActivity(), 4098);
                MethodTracer.o(114530);
                return;
            }
            // toolbarView is used without a null check here, unlike chatContainer.
            toolbarView.resetUserId(user.id);
            toolbarView.appendEditTextChar(user.name);
            toolbarView.editRequestFocus();
            if (chatContainer != null) {
                chatContainer.addAtUser(user);
            }

            toolbarView.showKeyBordDelay();
        }
        MethodTracer.o(114530);

    }

    public void setDataPresenter(LiveDataPresenter dataPresenter) {
        MethodTracer.i(114560);
        this.dataPresenter = dataPresenter;
        if (enterNoticeView != null) {
            // The enter notice is keyed to the player's current liveId, not this fragment's field.
            enterNoticeView.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        }
        MethodTracer.o(114560);
    }

    public void setRoomRecovered(boolean recovered) {
        canShowLottery = recovered;
    }

    public void markEnterTime() {
        MethodTracer.i(114516);
        this.sessionId = System.currentTimeMillis();
        MethodTracer.o(114516);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLiveSendGiftPopupEvent(LiveSendGiftPopupEvent event) {
        MethodTracer.i(114451);
        // Gift popup events are broadcast, so a fragment bound to a different room ignores them
        // and only logs the mismatch.
        if (liveId != event.getLiveId()) {
            Logz.tag("live_gift_panel_tag")
                    .w("open gift panel failed, liveId not match, liveId: " + liveId + ", event liveId: " + event.getLiveId());
            MethodTracer.o(114451);
            return;
        }
        if (event.showPanel) {
            long receiverId = event.getReceiverId();
            // 娱乐模式下固定使用来源 16
            LiveGiftPanelFragment giftPanel = LiveGiftPanelFragment.newInstance(
                    FunModeManager.getInstance().isFunModeOn() ? 16 : event.getSource(),
                    event.getPanelType(), receiverId, event.getExtra());
            if (event.getPanelType() == 1) {
                giftPanel.setEntranceType("1");
            }
            giftPanel.setPresetSelection(event.presetTabId, event.presetItemId);
            giftPanel.setPresetOptions(event.presetOptions);
            // showNow commits synchronously, so the panel is attached before this handler returns.
            giftPanel.showNow(getChildFragmentManager(), "LiveGiftPanelFragment");
        }
        MethodTracer.o(114451);
    }

    /**
     * 是否进入过房间了
     *
     * @return true 进过
     */
    public boolean hasEnterTime() {
        // sessionId starts at 0 and becomes a positive timestamp only through markEnterTime.
        return sessionId > 0;
    }

    public void updateWidgetAreas(List<WidgetArea> areas) {
        MethodTracer.i(114467);
        LiveRoomWidgetComponent.updateWidgetAreas(areas);
        MethodTracer.o(114467);
    }

    /**
     * 重置房间信息
     */
    public void resetLiveRoom(boolean recover, String cover, LoadingViewHelper.OnLoadImageBlurListener listener) {
        MethodTracer.i(114568);
        // On recovery, the studio view is shown before its components are reset.
        if (recover) {
            showStudioView();
        }
        // Reset order: identifiers first, then chat and comment state, then rank, danmu, effects
        // and notices. The PK panel is reset last.
        clearHeadViewTag();
        noopHook();
        resetLiveIds();
        if (chatContainer != null) {
            chatContainer.reset();
        }

        if (null != commentPresenter) {
            commentPresenter.reset();
        }
        if (null != headRankView) {
            headRankView.resetHeadLizhiRankInfo();
        }
        if (null != danmuPresenter) {
            danmuPresenter.reset();
        }

        LiveEffectPlayFragment castEffect = findEffectPlayFragment();
        if (null != castEffect) {
            castEffect.clearEffects();

        }

        if (null != danmuContainer) {
            danmuContainer.reset();
        }
        if (null != enterNoticeView) {
            enterNoticeView.resetViewAndCleanAnim();
        }
        if (null != luckBagNoticeView) {
            luckBagNoticeView.reset();
        }
        if (arrangeUtil != null) {
            arrangeUtil.reset();
        }

        // An empty cover keeps whatever background is currently displayed.
        if (!TextUtils.isEmpty(cover)) {
            showBlurredCover(cover, listener);
        }
        LivePkPanelFragment panelFragment = getPkPanelFragment();
        if (panelFragment != null) {
            panelFragment.reset();
        }
        MethodTracer.o(114568);
    }

    public void onWidgetVisibilityChanged(boolean visibility) {

    }

    public void joinFunModeChannel(LiveFunData data) {
        MethodTracer.i(114461);
        joinChannelHelper.joinListenChannel(data, new Function1() {
            // This bridges the raw Kotlin Function1. invoke casts its argument to Boolean, so the
            // helper must pass a Boolean or null.
            public Boolean convert(Boolean join) {
                MethodTracer.i(114298);
                Boolean booleans = LiveStudioFragment.updateChatLayout(LiveStudioFragment.this, join);
                MethodTracer.o(114298);
                return booleans;
            }

            @Override
            public Object invoke(Object value) {
                MethodTracer.i(114299);
                Boolean result = convert((Boolean) value);
                MethodTracer.o(114299);
                return result;
            }
        });
        MethodTracer.o(114461);
    }


    public void notifySoftKeyboardOpen() {
        MethodTracer.i(114616);
        if (null != toolbarView) {
            toolbarView.onSoftKeyboardOpen();
        }
        MethodTracer.o(114616);
    }

    public void showShareGuideIfNeeded() {
        MethodTracer.i(114381);
        // While the room is being shared, resumeLiveLogic is not run.
        if (LiveStudioShareDataManager.getInstance().isSharing()) {
            MethodTracer.o(114381);
            return;
        }
        resumeLiveLogic();
        MethodTracer.o(114381);
    }

    public void showGameGuideMessage() {
        MethodTracer.i(114534);
        // chatContainer is dereferenced without a check, so it must exist before binding a room.
        chatContainer.addGameGuideMessage();
        MethodTracer.o(114534);
    }

    /**
     * 绑定当前房间号
     */
    public void bindRecommendLive(final RecommendLive recommendLive) {
        MethodTracer.i(114569);
        // EventBus throws if the same subscriber registers twice, and this method runs for every
        // room bound to the fragment, so it registers only on first use.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Leave the previous room only when the new room differs; rebinding the same liveId keeps
        // its connection. The argument is dereferenced before any null check, so it must not be
        // null.
        if (null != this.recommendLive && recommendLive.liveId != this.recommendLive.liveId) {
            leaveLiveRoom(this.recommendLive.liveId);
        }
        // liveId is updated before the reset and init steps below, so they all see the new room.
        liveId = recommendLive.liveId;
        this.recommendLive2 = recommendLive;
        this.recommendLive = recommendLive;

        // Stop and reset the old live state before initViews and initLiveViews rebuild everything
        // for the new room. The notifications are registered between them, and resumeLiveLogic
        // runs last, once views exist.
        onStopLive();

        resetLiveState();
        registerNotifications2();
        restoreInputState();
        initViews();
        initLiveViews();
        registerNotifications();
        subscribeJoinSeatGuide();
        resumeLiveLogic();

        if (null != bubbleRemindView) {
            bubbleRemindView.setVisibility(View.GONE);
        }

        if (null != chatGuideView) {
            chatGuideView.setVisibility(View.GONE);
        }
        stopCommonEffect();
        removeVotePanelFragment();
        removeCastScreenFragment();
        showGameGuideMessage();
        restoreChatLayout();
        MethodTracer.o(114569);
    }

    public void showSlideTip() {
        MethodTracer.i(114583);
        // The slide tip is created once. Later calls are no-ops while anchorView2 is kept, and a
        // null context skips it.
        if (anchorView2 == null && getContext() != null) {
            anchorView2 = new LiveSlideTipView(getContext());
            // -1 is MATCH_PARENT in both directions, so the tip covers the whole content
            // container.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            anchorView2.setLayoutParams(lp);
            contentContainer.addView(anchorView2);
            // The preference is marked as soon as the tip is added, before the user taps it.
            LiveSharePreferencesUtil.setSlideTipShown(true);
            anchorView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(114339);
                    CobraClickReport.d(v);
                    // Tapping removes the header view from the gift container and clears the page
                    // root view. The getter is null-checked first, so a second tap does nothing.
                    if (getHeaderView(LiveStudioFragment.this) != null) {
                        getGiftContainer(LiveStudioFragment.this).removeView(getHeaderView(LiveStudioFragment.this));
                        setPageRootView(LiveStudioFragment.this, null);
                    }
                    CobraClickReport.c(0);
                    MethodTracer.o(114339);
                }
            });
        }
        MethodTracer.o(114583);
    }

    /**
     * 更新观众信息
     */
    public void updateAudienceInfo(boolean isActive, long activeCount, long onMicCount, long allCount) {
        MethodTracer.i(114481);
        if (headView != null) {
            headView.updatePersonNumView(activeCount, onMicCount, allCount);
            this.lastClickTime = allCount;
        }
        if (headRankView != null) {
            headRankView.updateVipEntrance(allCount);
        }
        MethodTracer.o(114481);
    }

    public void setBackgroundImage(String bgImage) {
        MethodTracer.i(114515);
        final ImageView image = this.backgroundImage;
        if (image == null) {
            MethodTracer.o(114515);
            return;
        }
        final String url = bgImage;
        // The tag holds the URL last shown successfully. The same URL skips reloading and only
        // stops the common effect.
        if (Objects.equals(image.getTag(), url)) {
            stopCommonEffect();
            MethodTracer.o(114515);
            return;
        }

        // Cancel any pending load on this ImageView so a slower earlier request cannot overwrite
        // the new background.
        LZImageLoader.b().clearTask(image);
        if (TextUtils.isEmpty(bgImage)) {
            // 背景为空，设默认直播间背景图
            stopCommonEffect();
            image.setImageResource(R.drawable.live_activity_bg);
            // An empty URL is stored as the tag, so repeated empty calls hit the early return
            // above.
            image.setTag(bgImage);
        } else {
            LZImageLoader.b().displayImage(bgImage, image, new ImageLoadingListener() {
                @Override
                public void onException(String path, View file, Exception e) {
                    MethodTracer.i(114329);
                    // On failure, the scene tag is cleared only when the failing URL still equals
                    // the value returned by getRoomCode.
                    if (Objects.equals(url, getRoomCode(LiveStudioFragment.this))) {
                        setSceneTag(LiveStudioFragment.this, "");
                    }
                    MethodTracer.o(114329);

                }

                @Override
                public void onResourceReady(String path, View file, Bitmap bitmap) {
                    MethodTracer.i(114330);
                    LiveStudioFragment.this.stopCommonEffect();
                    // The tag is written only after the bitmap is ready. A failed load leaves the
                    // old tag, so the same URL is retried on the next call.
                    image.setTag(url);
                    MethodTracer.o(114330);

                }
            });
        }
        MethodTracer.o(114515);
    }

    /**
     * 更新直播状态
     */
    public void updateLiveStatus(int status, long programId, long scheduleId) {
        MethodTracer.i(114470);
        if (headView != null) {
            headView.renderLiveStatusText(status);
        }
        MethodTracer.o(114470);
    }

    public void showExitRecommendDialog(BaseActivity activity, String elementCode) {
        MethodTracer.i(114407);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        // The exit dialog needs the cached room's jockey, so nothing is shown if the current
        // player room is not cached. Note that the lookup uses the player's liveId, while the
        // dialog receives this fragment's liveId.
        if (live == null) {
            MethodTracer.o(114407);
            return;
        }


        LiveBuriedPointServiceProvider.getInstance().getRoomService().onExitEntranceClick(elementCode);
        boolean isSelf = UserUtil.isLoginUser(live.jockey);
        LiveRoomExitRecommendDialog dialog = LiveRoomExitRecommendDialog.newInstance(live.jockey, liveId, isSelf);
        dialog.setOnElementClickListener(new LiveRoomExitRecommendDialog.OnElementClickListener() {
            @Override
            public void onMinimizeButtonClick() {
                MethodTracer.i(114353);
                // Dialog callbacks can fire after the host activity starts finishing. Each action
                // is skipped then, leaving the dialog open.
                if (activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                    minimizeRoomWithActivity(LiveStudioFragment.this, activity);
                }
                MethodTracer.o(114353);
            }

            @Override
            public void onExitRoomButtonClick() {
                MethodTracer.i(114352);
                if (activity != null && !activity.isFinishing()) {
                    dialog.dismiss();
                    LiveStudioFragment.this.exitLiveRoom(activity, false, "侧边栏退出");
                }
                MethodTracer.o(114352);
            }

            @Override
            public void onRecommendRoomItemClick(@NonNull LiveMediaCard card) {
                MethodTracer.i(114351);
                // Only cards with a positive liveId start a room. The enter source is recorded
                // before starting, so the new room sees it.
                if (activity != null && !activity.isFinishing() && card.liveId > 0) {
                    LiveHomeExposureUtil.setEnterSource("", "exit_room_recommend");
                    LiveStudioActivity.start(activity, card.liveId);
                }
                MethodTracer.o(114351);
            }
        });
        dialog.show(getChildFragmentManager(), "LiveRoomRecommendDialog");
        MethodTracer.o(114407);
    }

    public void showLiveFinishDialog() {
        MethodTracer.i(114539);
        FunModeManager.getInstance().release();
        // The finish dialog is shown at most once. This check runs after FunModeManager is
        // released, because the release must happen even when a dialog is already up.
        if (isBlockingDialogShowing()) {
            MethodTracer.o(114539);
            return;
        }

        FunModeManager.getInstance().setFunModeOpen(false);
        List<Activity> list = ActivityTaskManager.getInstance().getActivities(LiveDoFunActivity.class);
        for (Activity activity : list) {
            activity.finish();
        }

        // Checked again because finishing the LiveDoFunActivity instances above happens between
        // the two checks.
        if (isBlockingDialogShowing()) {
            MethodTracer.o(114539);
            return;
        }

        Live live = LiveCache.getInstance().getLive(liveId);
        // 如果Activity正在销毁中或已经销毁，直接返回
        if (getActivity() == null || getActivity().isFinishing() || isBlockingDialogShowing()) {
            MethodTracer.o(114539);
            return;
        }
        // The finished flag and invite disabling are set only when the dialog is actually shown.
        LiveFollowGuideManager.getInstance().setLiveFinished(true);
        finishDialog = LiveFinishDialogFragment.showDialog(this.liveId, getChildFragmentManager());

        LiveInviteDialogManager.INSTANCE.setInviteDisabled(true);


        // The exposure event needs the jockey, so it is skipped when the room is not in LiveCache.
        // The dialog is still shown in that case.
        if (live != null) {
            CobubEventUtils.postLiveFinishEvent(getActivity(), "EVENT_LIVE_END_POPUP_EXPOSURE", liveId, LiveFollowGuideManager.getInstance().getGuideSource(), UserUtil.isLoginUser(live.jockey));
        }
        if (null != gameContainerView) {
            gameContainerView.reset(this);
        }
        MethodTracer.o(114539);
    }


    /**
     * 将View加到Fragment的根容器中
     */
    public void addOverlayView(View view) {
        MethodTracer.i(114575);
        if (view != null) {
            // A View can have only one parent, and addView throws IllegalStateException otherwise.
            // Note that every child of the old parent is removed, not just this view.
            final ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            contentContainer.addView(view);
        }
        // The overlay flag is set even when view is null.
        LiveFollowGuideManager.getInstance().setOverlayAdded(true);
        MethodTracer.o(114575);
    }

    public void playEffectAnimation(String animKey) {
        MethodTracer.i(114612);
        LiveEffectPlayFragment playFragment = findEffectPlayFragment();
        if (null != playFragment) {
            playFragment.playEffect(animKey);
        }
        MethodTracer.o(114612);
    }


    @Override
    @Nullable
    public View getMiniGameExit() {
        MethodTracer.i(114613);
        View view = findViewById(R.id.liveMiniGameExit);
        MethodTracer.o(114613);
        return view;
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(114518);
        FragmentActivity activity = getActivity();
        MethodTracer.o(114518);
        return activity;
    }

    @Override
    public String getUnSendText() {
        MethodTracer.i(114556);
        // toolbarView must already be initialised here, or this throws.
        String string = toolbarView.getEditText().getText().toString();
        MethodTracer.o(114556);
        return string;
    }

}
