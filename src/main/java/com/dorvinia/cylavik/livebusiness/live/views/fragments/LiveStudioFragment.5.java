package com.dorvinia.cylavik.livebusiness.live.views.fragments;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceTeamUpdateView;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveRoomBulletinDialog;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveLizhiRankLayout;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveRoomHeadView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameGiftPanelGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameOverGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePalaceGameSeatGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority;
import com.zentezo.zalnera.live.service.common.popuptask.LiveUseCouponPopupTask;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.platform.RoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameGiftSecondSelectEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceSeatClickRegionEvent;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomMember.mvp.presenter.LiveInputPresenter;
import com.zentezo.zalnera.live.service.roomSeat.event.LivePalaceGameResultEffectPlay;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveFromType;
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.LiveRoomWidgetComponent;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.IBaseGudieView;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.dialogmanager.BasePopupTask;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.guide.PPGuide;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.PhoneThemis;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.LiveFragmentListener;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveMmKvUtils;
import com.dorvinia.cylavik.livebusiness.common.views.activity.NewFuntionGuideActivity;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveFollowGuideManager;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveBubbleRemindOnMicView;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment hosting the live room studio UI: chat, top panel, game container, guides and entry
 * popups. Each method is bracketed by MethodTracer enter/exit with a fixed id, and every early
 * return calls exit first so the pair stays balanced.
 */
public class LiveStudioFragment extends BaseFragment implements NotificationObserver, LiveChatListItem.OnUserIconListener,
        LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveRoomGameParentContainer {

    private LiveChatContainerView chatContainer;
    private ViewGroup containerLayout;
    private CommonEffectWalrusView effectWalrusView;
    private EnterLiveRoomNoticeView enterNoticeView;
    public LiveMainPresenter mainPresenter;
    private SafeDialog safeDialog;
    public long liveId;
    private boolean lotteryGuideFlag;
    private RecommendLive recommendLive;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveRoomGameContainerView gameContainerView;
    private FrameLayout frameContainer;
    private boolean stateFlag;
    private LivePalaceTeamUpdateView palaceTeamUpdateView;
    private FrameLayout bottomContainer;
    private LinearLayout linearContainer;
    private long lastTime;
    private LiveSayHiViewModel sayHiViewModel;
    private LiveCastScreenViewModel castScreenViewModel;
    private FrameLayout extraContainer;
    public LiveConstraintLayout rootLayout;
    private View topView;
    private TextView textView;
    private LiveTopPanelComponent.IView topPanelView;
    private LiveIRoomInfoHeadView headView;
    private View extraView;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveIToobarRenderView toolbarView;
    private IRoomChatPlatformService chatPlatformService;
    private PPTipView tipView;
    private IRoomInfoPlatformService infoPlatformService;
    private int layoutOffset;
    private View rootView;
    private String extraText;
    private CommonEffectInfo effectInfo;
    private LiveConfigViewModel configViewModel;
    private ConstraintLayout chatLayout;
    private LiveFragmentListener fragmentListener;
    private View auxView;
    private IconFontTextView iconFontView;
    private View bottomView;
    private View bottomView2;
    /**
     * Includes this instance's identity so log lines from two fragments alive at once can be told
     * apart.
     */
    private final String logTag = "LiveStudioFragment " + this;
    public long recordTime = 0L;
    public boolean marked = false;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialFlag = true;
    private boolean enabledFlag = true;
    private AtomicInteger counter = new AtomicInteger(0);
    private boolean handledFlag = false;
    private LiveBubbleRemindOnMicView bubbleRemindOnMicView = null;
    private long lastId = -1L;
    private boolean switchFlag = false;
    private Runnable retryTask;

    private void recordFollowGuideTime() {
        MethodTracer.i(114372);
        LiveFollowGuideManager.getInstance().setLastGuideTime(System.currentTimeMillis());
        MethodTracer.o(114372);
    }

    /**
     * Switches the room into the slid layout. The header is hidden, the chat is anchored above the
     * toolbar at a fixed 86dp height, and the top panel, game container and frame container are
     * shifted up by yOffset.
     */
    private void resetTopPanelLayout(int yOffset) {
        MethodTracer.i(114498);
        if (headView != null && headView instanceof LiveRoomHeadView) {
            ((LiveRoomHeadView) headView).setVisibility(View.INVISIBLE);
        }
        // In palace mode the rank layout keeps its visibility. Only the other modes force it
        // hidden.
        if (!FunModeManager.getInstance().isPalaceMode()) {
            if (headRankView != null && headRankView instanceof LiveLizhiRankLayout) {
                ((LiveLizhiRankLayout) headRankView).setForceVisibility(false);
            }
        }

        if (chatLayout != null && chatContainer != null) {
            chatContainer.updateStyle(true, 16);
            chatContainer.refresh();

            ViewGroup.LayoutParams layoutParams = chatLayout.getLayoutParams();
            // A value of -1 clears a constraint and 0 is the parent id. Only the
            // bottom-to-toolbar, left-to-parent and right-to-parent constraints remain, so the
            // chat hangs from the toolbar instead of its former top anchor.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).topToBottom = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).topToTop = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToBottom = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToTop = R.id.live_chat_toolbar;
                ((ConstraintLayout.LayoutParams) layoutParams).leftToLeft = 0;
                ((ConstraintLayout.LayoutParams) layoutParams).leftToRight = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).rightToRight = 0;
                ((ConstraintLayout.LayoutParams) layoutParams).rightToLeft = -1;
            }
            // The height is changed even when the params are not ConstraintLayout params.
            // setLayoutParams afterwards is what makes the new values take effect.
            layoutParams.height = ViewUtils.dp2px(86.0f);
            // Raises the chat above its siblings so the shifted panels do not draw over it.
            chatLayout.setTranslationZ(2);
            chatLayout.setLayoutParams(layoutParams);
        }

        if (null != topView) {
            topView.setVisibility(View.VISIBLE);
        }

        if (rootView != null) {
            ConstraintLayout layout_top_panel = rootView.findViewById(R.id.live_layout_top_panel);
            // A negative translation moves the views up. For example, yOffset 120 puts each view
            // 120px above its laid-out position, while its layout bounds stay where they were.
            setViewTranslationY(layout_top_panel, -yOffset);
            setViewTranslationY(gameContainerView, -yOffset);
            setViewTranslationY(frameContainer, -yOffset);
            updateLayoutMargins(false);
        }

        if (fragmentListener != null) {
            // Tells the host the studio is no longer in the slide state, so the host can keep its
            // own UI in step.
            fragmentListener.onChangeLiveStudioSlide(false);
        }
        rescheduleHideGuide();


        MethodTracer.o(114498);
    }

    /**
     * Only restarts when a retry task exists and the guide is still allowed. Removing before
     * posting keeps at most one pending run, 5 seconds after the latest call.
     */
    private void restartGuideTimer() {
        MethodTracer.i(114439);
        if (null != retryTask && NewFuntionGuideActivity.canGuid()) {
            ApplicationUtils.mainHandler.removeCallbacks(retryTask);
            ApplicationUtils.mainHandler.postDelayed(retryTask, 5000L);
        }
        MethodTracer.o(114439);
    }

    private void bindEnterNoticeLiveId() {
        MethodTracer.i(114443);
        enterNoticeView.setLiveId(LivePlayerHelper.getInstance().getLiveId());
        MethodTracer.o(114443);
    }

    /**
     * The presenter is created once and reused. The live id is pushed on every call, so a room
     * switch rebinds the existing presenter, and the toolbar's selected user is reset to 0.
     */
    private void initInputPresenter() {
        MethodTracer.i(114464);
        if (inputPresenter == null) {
            inputPresenter = new LiveInputPresenter();
            inputPresenter.init(getContext());
        }
        inputPresenter.setLiveId(liveId);
        if (toolbarView != null) {
            toolbarView.resetUserId(0);
        }
        MethodTracer.o(114464);
    }

    private void refreshInputLine() {
        MethodTracer.i(114369);
        if (toolbarView != null && mainPresenter != null) {
            toolbarView.setLineIconText(R.string.ic_seat_slim);
            toolbarView.upDateInput(liveId);
        }
        MethodTracer.o(114369);
    }

    /**
     * layoutGiftClickGuide runs before the activity check, so its layout work happens even when
     * the guide is then skipped.
     */
    private void showPalaceGiftGuide() {
        MethodTracer.i(114430);
        layoutGiftClickGuide();
        if (getActivity() == null || getActivity().isFinishing() || bottomView == null) {
            MethodTracer.o(114430);
            return;
        }
        bottomView.setVisibility(View.VISIBLE);
        PPGuide guide = PPGuide.with(getActivity()).setTargetView(bottomView).setPadding(ViewUtils.dp2px(30)).
                setLayoutId(R.layout.live_room_palace_game_gift_send_guide_layout);
        if (getContext() != null) {
            // Top margin of the guide content, adding the status bar, a 56dp bar, the palace
            // header and two row spacings. For example, 24 + 56 + 100 + 2×10 gives 200 pixels.
            int margin = (int) CommonStatusBarUtil.getStatusBarHeight(getContext()) + (int) ViewUtils.dp2px(56f) + (int) LivePalaceConstant.getHeaderHeight() + (int) LivePalaceConstant.getRowSpacing() * 2;
            showPalaceGiftSendGuide(guide, R.id.mPalaceGameGiftSendGuideView, margin);
        }
        MethodTracer.o(114430);
    }

    /**
     * The same regionEvent instance is posted on show and on dismiss, with its show flag flipped.
     * Subscribers therefore get a matching hide for every show.
     */
    private void showPalaceGiftSendGuide(PPGuide guide, int viewId, int top) {
        MethodTracer.i(114432);
        final LivePalaceSeatClickRegionEvent regionEvent = new LivePalaceSeatClickRegionEvent();
        guide.setOnGuideViewListener(new PPGuide.onGuideViewListenter() {
            @Override
            public void onShow(IGuideViewer iGuideViewer) {
                MethodTracer.i(114282);
                regionEvent.setShow(true); //展示阵容点击区域
                EventBus.getDefault().post(regionEvent);
                View view = iGuideViewer.findViewById(viewId);
                if (view instanceof IBaseGudieView) {
                    IBaseGudieView guideView = (IBaseGudieView) view;
                    guideView.onReadySeatGuide();
                    guideView.setViewTopMargin(top);
                }
                // Registers the current guide viewer on the fragment while it is visible. onDimiss
                // sets it back to null so no dismissed viewer is held.
                setGuideViewer(LiveStudioFragment.this, iGuideViewer);
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(1));
                //礼物页二级面板显示
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(true));
                MethodTracer.o(114282);
            }

            @Override
            public void onDimiss() {
                MethodTracer.i(114283);
                setGuideViewer(LiveStudioFragment.this, null);
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(2));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(false));
                regionEvent.setShow(false);
                EventBus.getDefault().post(regionEvent);
                MethodTracer.o(114283);
            }
        }).setOnGuideListener(new PPGuide.OnGuideListenter() {
            @Override
            public void onAfterClickTargView(IGuideViewer iGuideViewer) {
            }

            @Override
            public boolean onBeforClickTargView(IGuideViewer iGuideViewer) {
                return false;
            }
        }).show();
        MethodTracer.o(114432);
    }

    /**
     * Queues the three palace guides as popup tasks. Their order comes from the priorities given
     * to PopupTaskManager, not from the order they are added here.
     */
    private void showPalaceGuides() {
        MethodTracer.i(114433);
        if (!FunModeManager.getInstance().isPalaceMode() || getActivity() == null || getActivity().isFinishing()) {
            MethodTracer.o(114433);
            return;
        }
        if (bottomView2 == null) {
            MethodTracer.o(114433);
            return;
        }
        BasePopupTask task1 = new LivePalaceGameSeatGuideTask(liveId, bottomView2);
        task1.setPriority(LivePopupPriority.INSTANCE.getPalaceSeatGuide());
        PopupTaskManager.INSTANCE.addTask(task1);
        BasePopupTask task2 = new LivePalaceGameGiftPanelGuideTask(liveId, bottomView2);
        task2.setPriority(LivePopupPriority.INSTANCE.getPalaceGiftPanelGuide());
        PopupTaskManager.INSTANCE.addTask(task2);

        BasePopupTask task3 = new LivePalaceGameOverGuideTask(liveId, bottomView2);
        task3.setPriority(LivePopupPriority.INSTANCE.getPalaceGameOver());
        PopupTaskManager.INSTANCE.addTask(task3);
        MethodTracer.o(114433);
    }

    /**
     * There are two paths. A first entry from the lottery guide opens only the lottery dialog and
     * the coupon task. Every other entry runs the tip or guest-guide flow, the palace guides, the
     * coupon task and the lottery and free-gift popups, each with false.
     */
    private void handleEnterPopups() {
        MethodTracer.i(114611);
        // Entering from the lottery guide only opens the lottery dialog the first time
        if (LivePlayerHelper.getInstance().getFromType() == LiveFromType.LOTTERY_GUIDE.getFromType() && !lotteryGuideFlag) {
            // At this point lotteryGuideFlag is false, so true is always passed.
            showLotteryDialog(!lotteryGuideFlag);
            // Both paths mark the guide as handled and trigger the coupon popup before returning.
            LivePlayerHelper.getInstance().setGuideHandled(true);
            PopupTaskManager.INSTANCE.triggerTask(LiveUseCouponPopupTask.class);
            MethodTracer.o(114611);
            return;
        }
        if (shouldShowFunTip()) {
            showPopupTasks();
        } else {
            inflateGuestGuide();
        }
        if (checkGuideVisible()) {
            showPalaceGuides();
        }
        LivePlayerHelper.getInstance().setGuideHandled(true);
        PopupTaskManager.INSTANCE.triggerTask(LiveUseCouponPopupTask.class);
        showLotteryDialog(false);
        showFreeGiftPopup(false);
        MethodTracer.o(114611);
    }

    /**
     * Returns true whenever a cached live exists with a state other than -1. The bulletin itself
     * is queried and shown only when the state is also not 0, so true does not guarantee that a
     * dialog appeared.
     */
    private boolean showBulletinIfLive(View anchorView) {
        MethodTracer.i(114437);
        Live topicLive = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (null != topicLive && topicLive.state != -1) {
            if (topicLive != null && topicLive.state != 0) {
                // The dialog is shown from the async callback through the child fragment manager.
                // It depends on the fragment still being attached when the callback arrives.
                infoPlatformService.queryTopic(liveId, (content, weight, limit) -> {
                    MethodTracer.i(114629);
                    LiveRoomBulletinDialog.show(getChildFragmentManager(), anchorView, content, weight);
                    MethodTracer.o(114629);
                    return null;
                });
            }
            MethodTracer.o(114437);
            return true;
        }
        MethodTracer.o(114437);
        return false;
    }

    private void initH5Container(View rootView) {
        MethodTracer.i(114438);
        final ViewGroup view = LiveRoomWidgetComponent.createLayout(getLifecycle(), requireContext());
        containerLayout = rootView.findViewById(R.id.h5Container);

        // The container is fixed to a quarter of the screen width. For example, a 1080px screen
        // gives 270px.
        containerLayout.getLayoutParams().width = ViewUtils.getScreenWidth(getContext()) / 4;


        if (view != null) {
            containerLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            );
        }
        MethodTracer.o(114438);
    }

    /**
     * Returns false without showing anything when the feature is off, the id list is null or
     * empty, or any required view or presenter is missing.
     */
    private boolean showSayHiBubble(List<Long> ids) {
        MethodTracer.i(114609);
        if (!LiveMmKvUtils.Companion.isSendGiftReplyAvailable()) {
            MethodTracer.o(114609);
            return false;
        }
        if (ids == null || ids.isEmpty() || sayHiViewModel == null
                || mainPresenter == null || mainPresenter.getSeatComponent() == null
                || bottomContainer == null) {
            MethodTracer.o(114609);
            return false;
        }
        sayHiViewModel.bindSeatView(mainPresenter.getSeatComponent().getSeatView()).bindContainer(bottomContainer).showSayHiBubble(ids);
        MethodTracer.o(114609);
        return true;
    }


    /**
     * Unlike showSayHiBubble, this does not check sayHiViewModel, mainPresenter or its seat
     * component for null, so it relies on them already being set. It attaches the bubble to the
     * root view.
     */
    private boolean showHeartSpaceBubble() {
        MethodTracer.i(114571);
        final Live live = LiveCache.getInstance().getLive(liveId);
        if (live == null || TextUtils.isEmpty(live.heartSpaceBubbleText)) {
            MethodTracer.o(114571);
            return false;
        }
        sayHiViewModel.bindSeatView(mainPresenter.getSeatComponent().getSeatView()).bindContainer((ViewGroup) rootView).showHeartSpaceBubble();
        MethodTracer.o(114571);
        return true;
    }

    private void initChatPlatformService() {
        MethodTracer.i(114491);
        // Always obtains a new service when the device check does not match. When it does match,
        // an existing instance is reused.
        if (!PhoneThemis.isMatch(ApplicationContext.getAppContext()) || chatPlatformService == null) {
            chatPlatformService = RoomChatPlatformService.Companion.obtain(this);
        }
        MethodTracer.o(114491);
    }

    private void initConfigViewModel() {
        MethodTracer.i(114484);
        configViewModel = new ViewModelProvider(this).get(LiveConfigViewModel.class);
        MethodTracer.o(114484);
    }


    /**
     * Starts the effect first and then sets the callbacks. When the effect starts, the cover image
     * and its tag are cleared. On error, the cover is restored from the room code if that code is
     * not empty.
     */
    private void bindWalrusCallbacks() {
        MethodTracer.i(114512);
        if (effectWalrusView != null) {
            effectWalrusView.playEffect(effectInfo);
            effectWalrusView.setMStartBlock(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    MethodTracer.i(114325);
                    if (getCoverImage(LiveStudioFragment.this) != null) {
                        getCoverImage(LiveStudioFragment.this).setImageBitmap(null);
                        getCoverImage(LiveStudioFragment.this).setTag("");
                    }
                    MethodTracer.o(114325);
                    return null;
                }
            });
            effectWalrusView.setMErrorBlock(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    MethodTracer.i(114327);
                    if (getCoverImage(LiveStudioFragment.this) != null && !TextUtils.isEmpty(getRoomCode(LiveStudioFragment.this))) {
                        LZImageLoader.getInstance().displayImage(getRoomCode(LiveStudioFragment.this), getCoverImage(LiveStudioFragment.this));
                    }
                    MethodTracer.o(114327);
                    return null;
                }
            });
        }
        MethodTracer.o(114512);
    }


    private void showGiftPanel(String scene) {
        MethodTracer.i(114454);
        // Mode codes passed to the gift panel. Sub mode is 7 for entertainment, otherwise 0. Fun
        // mode is 16 for palace, 17 for multi mode, otherwise 0, and palace takes precedence over
        // multi.
        int subMode = FunModeManager.getInstance().isEntertainmentMode() ? 7 : 0;
        int funMode = FunModeManager.getInstance().isPalaceMode() ? 16 :
                (LiveModeManager.INSTANCE.isMultiMode() ? 17 : 0);
        // showNow commits at once, so a state-loss exception after onSaveInstanceState is not
        // caught here.
        LiveGiftPanelFragment.newInstance(funMode, subMode, null, false).setScene(scene)
                .showNow(getChildFragmentManager(), "LiveGiftPanelFragment");
        // Reporting failures are logged and swallowed so they never affect the panel that is
        // already shown.
        try {
            String mode = FunModeManager.getInstance().isEntertainmentMode() ? "entertainment_mode" : "other";
            LiveBuriedReportUtil.INSTANCE.reportGiftClick(LivePlayerHelper.getInstance().getGuestId(), liveId, mode);
        } catch (Exception e) {
            Logz.e(e);
        }


        MethodTracer.o(114454);
    }

    /**
     * Looks up views inside rootLayout instead of the fragment view. rootLayout must be set before
     * any call.
     */
    private <T extends View> T findViewById(@IdRes int id) {
        MethodTracer.i(114557);
        T view = rootLayout.findViewById(id);
        MethodTracer.o(114557);
        return view;
    }

}
