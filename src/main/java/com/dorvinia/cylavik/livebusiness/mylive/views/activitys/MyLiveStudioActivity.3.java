package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomCastScreen.fragment.LiveCastScreenPanelFragment;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceTeamUpdateView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentView;
import com.zentezo.zalnera.live.service.roomChat.mvp.presenter.LiveMainCommentPresenter;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameGiftSecondSelectEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceSeatClickRegionEvent;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomSeat.event.LivePalaceGameResultEffectPlay;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.common.buried.LiveBuriedReportUtil;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.LiveRoomWidgetComponent;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.js.WidgetFunctionInterface;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.IBaseGudieView;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.guide.PPGuide;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.PopWindowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveRoomTypeEvent;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveCobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.JockeyLiveManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveStudioActivity extends BaseLiveAnimActivity implements
        NotificationObserver,
        LiveChatListItem.OnUserIconListener,
        ScreenTopMessageView.OnScreenTopMessage,
        SetAppDisplayInfoFunction.JSFunctionLiveInterface,
        GetLiveRoomTypeInterface,
        LiveDataComponent.ILiveDataView,
        SoundFunctionInterface,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        FansNotifyComponent.IView,
        WidgetFunctionInterface,
        ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveRoomGameParentContainer {

    public static long currentLiveId;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private SafeDialog safeDialog;
    private LiveIToobarRenderView toolbarRenderView;
    private LiveEmotionsView emotionsView;
    private PopupWindow emotionsPopupWindow;
    private LivePKButton pkButton;
    private View bottomView;
    private IGuideViewer guideViewer;
    private IRoomChatPlatformService roomChatPlatformService;
    private String backgroundUrl;
    private CommonEffectInfo effectInfo;
    private LivePalaceTeamUpdateView palaceTeamUpdateView;
    private LiveActivitiesManager.LiveActivitiesListener activitiesListener;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private ActivityMyLiveBinding binding;
    private FrameLayout containerLayout;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;
    private FireWorkView fireWorkView;
    private RelativeLayout contentLayout;
    private LiveActivitiesManager activitiesManager;
    private boolean liveStateFlag;
    public long mLiveId;
    private boolean danmuColorOverridden;
    private View castScreenView;
    private DelayedWeakRunnable delayedRunnable;
    private boolean isEditing;
    private LiveMainCommentContract.IView commentView;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveDataPresenter dataPresenter;
    private Handler handler = new Handler();
    private boolean layoutStateFlag = false;
    private final Runnable chatCleanupRunnable;
    private boolean effectStateFlag;

    private void handleSoftKeyboardClose() {
        MethodTracer.i(115066);
        // The format string has no argument, so %s is logged as is.
        PPLogUtil.logFormatted("%s handleSoftKeyboardClose");
        binding.liveChatContainer.setListAtBottom(false);
        MethodTracer.o(115066);
    }

    private void scrollChatToBottom() {
        MethodTracer.i(115164);
        // Removing before posting keeps at most one pending cleanup, however many times this is
        // called before the next frame.
        binding.liveChatContainer.removeCallbacks(chatCleanupRunnable);
        binding.liveChatContainer.post(chatCleanupRunnable);
        MethodTracer.o(115164);
    }

    private void handleSoftKeyboardOpen() {
        MethodTracer.i(115065);
        PPLogUtil.logFormatted("%s handleSoftKeyboardOpen");
        CobubEventUtils.reportSoftKeyboardOpen();
        binding.liveChatContainer.setListAtBottom(false);
        if (toolbarRenderView != null) {
            toolbarRenderView.onSoftKeyboardOpen();
        }
        MethodTracer.o(115065);
    }

    private void applyLiveState(boolean visible) {
        MethodTracer.i(115010);
        resizeLiveLayout(visible);
        MethodTracer.o(115010);
    }

    private void initActivitiesManager() {
        MethodTracer.i(115017);
        // This method can run more than once. The previous delayed runnable is cancelled and the
        // old listener unregistered first, so a second listener never receives the same EventBus
        // events twice.
        if (this.delayedRunnable != null) {
            ApplicationUtils.mainHandler.removeCallbacks(this.delayedRunnable);
        }
        if (this.activitiesListener != null && EventBus.getDefault().isRegistered(this.activitiesListener)) {
            EventBus.getDefault().unregister(this.activitiesListener);
        }

        this.activitiesManager = new LiveActivitiesManager(this, LiveActivitiesManager.sDefaultMode);
        this.activitiesListener = new LiveActivitiesManager.LiveActivitiesListener() {
            public ViewGroup getViewContainer() {
                MethodTracer.i(114977);
                // The widget container is expected to hold the activity entrance layout as its
                // first child; null is returned while it is empty or that child is not a
                // ViewGroup.
                if (binding.liveWidgetContainer != null && binding.liveWidgetContainer.getChildCount() > 0) {
                    View activityEntranceLayout = binding.liveWidgetContainer.getChildAt(0);
                    if (activityEntranceLayout != null && activityEntranceLayout instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) activityEntranceLayout;
                        MethodTracer.o(114977);
                        return viewGroup;
                    }
                }
                MethodTracer.o(114977);
                return null;
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onLiveModeChangeEvent(LiveModeChangeEvent event) {
                MethodTracer.i(114978);
                // Any seat mode change is re-posted as a room type event for the current mLiveId,
                // with the fixed type 1.
                LiveRoomTypeEvent event1 = new LiveRoomTypeEvent(mLiveId, 1);
                EventBus.getDefault().post(event1);
                MethodTracer.o(114978);
            }
        };
        this.activitiesManager.setActivitiesListener(this.activitiesListener, isEditing);
        // Registered after setActivitiesListener, so the manager already holds the listener before
        // any mode change event can reach it.
        EventBus.getDefault().register(this.activitiesListener);
        MethodTracer.o(115017);
    }

    private void applyEffectBackground(String liveId, long bgColor, String backgroundUrl, CommonEffectInfo basicInfo, boolean isDefaultColor) {
        MethodTracer.i(115099);
        // Drops colour and background updates addressed to any room other than the one currently
        // shown; an empty id is dropped before parsing. A non-numeric id makes parseLong throw
        // NumberFormatException.
        if (TextUtils.isEmpty(liveId) || Long.parseLong(liveId) != currentLiveId) {
            MethodTracer.o(115099);
        } else if (danmuColorOverridden && isDefaultColor) {
            // a default colour never replaces one that was set explicitly
            MethodTracer.o(115099);
        } else {
            // Once a non-default colour arrives, the flag stays set, so later default-colour
            // updates for this room are ignored by the branch above.
            if (!isDefaultColor) {
                danmuColorOverridden = true;
            }
            // Zero means no colour was given and falls back to the app colour. The long is
            // narrowed to an int, so only its low 32 bits, the ARGB value, reach the danmu layout.
            if (bgColor != 0) {
                if (danmuContainer != null) {
                    danmuContainer.setDanmuLayoutBackgroundColor((int) bgColor);
                }
            } else {
                if (danmuContainer != null) {
                    danmuContainer.setDanmuLayoutBackgroundColor(ContextCompat.getColor(this, R.color.color_119cfd));
                }
            }

            // The background is rebuilt only when the URL or the effect info changes;
            // Objects.equals treats two nulls as equal, so repeated null updates cause no reload.
            if (!Objects.equals(this.backgroundUrl, backgroundUrl) || !Objects.equals(effectInfo, basicInfo)) {
                this.backgroundUrl = backgroundUrl;
                effectInfo = basicInfo;
                resetLiveRoomBg();
            }
            MethodTracer.o(115099);
        }
    }

    private void showCastScreenPanel(LiveCastScreenInfo liveCastScreenInfo) {
        MethodTracer.i(115004);
        Fragment castScreenPanelFragment = getSupportFragmentManager()
                .findFragmentById(R.id.flCastScreenContainer);
        // A panel already attached to the container is only updated in place; a new fragment is
        // created only when none exists.
        if (castScreenPanelFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            // The stub can be inflated only once. After the first inflation castScreenView is set
            // and later calls go straight to the replace.
            if (castScreenView != null) {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment replace directly");
                castScreenView.setVisibility(View.VISIBLE);
                transaction.replace(R.id.flCastScreenContainer, LiveCastScreenPanelFragment.newInstance(liveCastScreenInfo)).commitAllowingStateLoss();
            } else {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment inflate");
                ViewStub viewStub = containerLayout.findViewById(R.id.live_view_stub_cast_screen);
                // The transaction is committed from the inflate listener, so the container view
                // exists before the fragment is attached. commitAllowingStateLoss tolerates a call
                // after state has been saved.
                viewStub.setOnInflateListener((stub, inflated) -> {
                    MethodTracer.i(115180);
                    // The stub itself is stored, not the inflated view, and this reference is what
                    // later gets made visible.
                    castScreenView = stub;
                    transaction.replace(R.id.flCastScreenContainer, LiveCastScreenPanelFragment.newInstance(liveCastScreenInfo)).commitAllowingStateLoss();
                    MethodTracer.o(115180);
                });
                viewStub.inflate();
            }
        } else {
            if (castScreenPanelFragment instanceof LiveCastScreenPanelFragment) {
                ((LiveCastScreenPanelFragment) castScreenPanelFragment).updateCastScreenInfo(liveCastScreenInfo);
            }
        }
        MethodTracer.o(115004);
    }

    private void adjustPalaceGuideLayout() {
        MethodTracer.i(115057);
        // The layout is sized only on the first call. The guide area is two seat heights tall and
        // is pushed down by the seat top margin.
        if (bottomView == null) {
            bottomView = findViewById(R.id.view_palace_intrigue_gift_click_guide);
            if (bottomView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                params.height = LivePalaceConstant.getSeatHeight() * 2;
                params.topMargin = LivePalaceConstant.getSeatTopMargin();
                bottomView.setLayoutParams(params);
            }
        }
        MethodTracer.o(115057);
    }

    private void initCommentView(View view) {
        MethodTracer.i(115013);
        LiveMainCommentView mainCommentView = new LiveMainCommentView();
        commentView = mainCommentView;
        commentPresenter = new LiveMainCommentPresenter(mainCommentView);
        commentPresenter.init(this);
        commentPresenter.updateLiveId(mLiveId);
        commentView.setLiveId(mLiveId);
        commentView.setPresenter(commentPresenter);
        LiveChatContainerView chatContainerView = binding.liveChatContainer;
        commentView.setChatComponent(chatContainerView, chatContainerView.getChatPresenter());
        // Polling starts last, after the view, presenter, live id and chat component are all
        // wired, so the first result has a place to go.
        commentPresenter.startPoll();
        MethodTracer.o(115013);
    }

    private void showEmotionsPopup() {
        MethodTracer.i(115069);
        if (emotionsView != null) {
            emotionsView.setLiveId(mLiveId);
        }
        // The popup is built once and reused, and the panel show is reported only on that first
        // creation. The height is 299 dp, so about 897 px at a density of 3. The gravity value 80
        // equals Gravity.BOTTOM.
        if (emotionsPopupWindow == null) {
            LiveCobubEventUtils.reportEmotionPanelShow(mLiveId);
            emotionsPopupWindow = PopWindowUtils.createPopupWindow(getHostActivity(), emotionsView,
                    ViewUtils.getScreenWidth(getContext()), ViewUtils.dipToPx(getContext(), 299.0F), 80, false);
        }
        // Prevents the same popup being shown twice when the emotions button is tapped again.
        if (!emotionsPopupWindow.isShowing()) {
            PopWindowUtils.showPopupWindow(getHostActivity(), emotionsPopupWindow, 80, false);
        }
        MethodTracer.o(115069);
    }

    /**
     * Order matters: the comment view reads mLiveId and the chat container, and widgets are added
     * before the view models are observed.
     */
    private void initViews(final View root) {
        MethodTracer.i(114991);
        initLiveMainPresenter(root);
        initFunTeamWarEnd();
        initUserRelation(root);
        initCommentView(root);
        initWidgetPresenter();
        initTopPanel();
        initLiveComponents();
        initBubbleEffect();
        addWidgetComponent();
        initConfigViewModel();
        observeViewModels();
        MethodTracer.o(114991);
    }

    private void loadBackgroundImage(String backgroundUrl) {
        MethodTracer.i(115103);
        // The tag holds the URL last shown successfully. When it matches, no reload is done and
        // only the walrus effect is stopped.
        if (Objects.equals(binding.liveBgImage.getTag(), backgroundUrl)) {
            stopWalrusEffect();
            MethodTracer.o(115103);
        } else {
            // Any pending load for this view is cancelled, so a slower earlier request cannot
            // overwrite the new image.
            LZImageLoader.getInstance().clearTask(binding.liveBgImage);
            if (TextUtils.isEmpty(backgroundUrl)) {
                stopWalrusEffect();
                binding.liveBgImage.setImageResource(R.drawable.live_activity_bg);
                // An empty URL shows the bundled background and records the empty URL as the
                // current tag.
                binding.liveBgImage.setTag(backgroundUrl);
            } else {
                LZImageLoader.getInstance().displayImage(backgroundUrl, binding.liveBgImage, new ImageLoadingListener() {
                    public void onException(String url, View view, Exception e) {
                        MethodTracer.i(114956);
                        // The stored URL is cleared only if it still equals the one that failed,
                        // so a failure never wipes a newer URL. Clearing it lets a later request
                        // for the same URL pass the change check in applyEffectBackground.
                        if (Objects.equals(backgroundUrl, MyLiveStudioActivity.this.backgroundUrl)) {
                            MyLiveStudioActivity.this.backgroundUrl = "";
                        }
                        MethodTracer.o(114956);
                    }

                    public void onResourceReady(String url, View view, Bitmap bitmap) {
                        MethodTracer.i(114957);
                        updateLiveState();
                        // The tag is set only after the image is ready, so a failed load leaves
                        // the old tag and a retry is not skipped.
                        binding.liveBgImage.setTag(backgroundUrl);
                        MethodTracer.o(114957);
                    }
                });
            }
            MethodTracer.o(115103);
        }
    }

    private void initLiveDataPresenter() {
        MethodTracer.i(115015);
        // The start time is taken at creation. The constant 1 is passed to the presenter as is.
        dataPresenter = new LiveDataPresenter(System.currentTimeMillis(), mLiveId, JockeyLiveManager.getInstance().getCurrentUserId(), 1, this);
        dataPresenter.init(this);
        dataPresenter.startMainPolling();
        MethodTracer.o(115015);
    }

    private void showGiftPanel() {
        MethodTracer.i(115060);
        // Entertainment mode opens panel type 7, and special gift tab mode opens tab 16; otherwise
        // both are 0.
        int panelType = 0;
        if (FunModeManager.getInstance().isEntertainmentMode()) {
            panelType = 7;
        }
        int tabInitIndex = 0;
        if (FunModeManager.getInstance().isSpecialGiftTabMode()) {
            tabInitIndex = 16;
        }
        LiveGiftPanelFragment liveGiftPanelFragment = LiveGiftPanelFragment.newInstance(tabInitIndex, panelType, null, false);
        // showNow commits at once, so the fragment is attached before the report below runs.
        liveGiftPanelFragment.showNow(getSupportFragmentManager(), "LiveGiftPanelFragment");
        if (ApplicationContext.getAppContext() != null) {
            // Reporting failures are logged and swallowed, so an error there cannot undo a panel
            // that is already shown.
            try {
                String source = "other";
                if (FunModeManager.getInstance().isEntertainmentMode()) {
                    source = "entertainment_mode";
                }
                LiveBuriedReportUtil.INSTANCE.reportGiftClick(LivePlayerHelper.getInstance().getGuestId(), mLiveId, source);
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(115060);
    }

    private void initLiveComponents() {
        MethodTracer.i(114995);
        bindLiveIdToView();
        bindFloatLayout();
        MethodTracer.o(114995);
    }

    private void setupEffectErrorHandler() {
        MethodTracer.i(115100);
        CommonEffectWalrusView effectView = binding.liveEffectView;
        if (effectView != null) {
            // The effect is played before the error block is set, so the handler may not be in
            // place for a failure raised during playEffect itself.
            effectView.playEffect(effectInfo);
            effectView.setMErrorBlock(new Function1<String, Unit>() {
                public Unit handleEffectError(String effectPath) {
                    MethodTracer.i(114954);
                    // If the effect fails, the plain background image is shown instead, but only
                    // when a non-blank URL is stored.
                    if (binding.liveBgImage != null && !TextUtils.isBlank(backgroundUrl)) {
                        LZImageLoader.getInstance().displayImage(backgroundUrl, binding.liveBgImage);
                    }
                    MethodTracer.o(114954);
                    // Kotlin Function1 returning Unit; returning null here is accepted from Java.
                    return null;
                }

                @Override
                public Unit invoke(String effectPath) {
                    MethodTracer.i(114955);
                    Unit result = this.handleEffectError(effectPath);
                    MethodTracer.o(114955);
                    return result;
                }
            });
        }
        MethodTracer.o(115100);
    }

    private void bindLiveIdToView() {
        MethodTracer.i(114996);
        binding.liveRoomInfoView.setLiveId(mLiveId);
        MethodTracer.o(114996);
    }

    private void showSeatGuide(PPGuide ppGuide, final int viewId, final int margin) {
        MethodTracer.i(115058);
        final LivePalaceSeatClickRegionEvent event = new LivePalaceSeatClickRegionEvent();
        ppGuide.setOnGuideViewListener(new PPGuide.onGuideViewListenter() {
            // Each post on dismiss mirrors one in onShow (showing false, result effect 2, second
            // select false), so listeners see the guide end.
            public void onDimiss() {
                MethodTracer.i(114945);
                event.setShowing(false);
                EventBus.getDefault().post(event);
                guideViewer = null;
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(2));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(false));
                MethodTracer.o(114945);
            }

            public void onShow(IGuideViewer guideView) {
                MethodTracer.i(114944);
                event.setShowing(true);
                EventBus.getDefault().post(event);
                View view = guideView.findViewById(viewId);
                if (view instanceof IBaseGudieView) {
                    IBaseGudieView iBaseGudieView = (IBaseGudieView) view;
                    iBaseGudieView.onReadySeatGuide();
                    iBaseGudieView.setViewTopMargin(margin);
                }
                // The viewer is kept while the guide shows and cleared in onDimiss.
                guideViewer = guideView;
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(1));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(true));
                MethodTracer.o(114944);
            }
        }).setOnGuideListener(new PPGuide.OnGuideListenter() {
            // Returning false lets taps on the target view go through normally.
            public boolean onBeforClickTargView(IGuideViewer guideView) {
                return false;
            }

            public void onAfterClickTargView(IGuideViewer guideView) {
            }
        }).show();
        MethodTracer.o(115058);
    }

    private Context getContext() {
        return this;
    }

    private void addWidgetComponent() {
        MethodTracer.i(114994);
        ViewGroup widgetLayout = LiveRoomWidgetComponent.createLayout(getLifecycle(), this);
        // The widget column is a quarter of the screen width, set before the layout is added; the
        // widget layout itself fills the column (-1 is MATCH_PARENT).
        binding.liveWidgetContainer.getLayoutParams().width = ViewUtils.getScreenWidth(getContext()) / 4;
        if (widgetLayout != null) {
            binding.liveWidgetContainer.addView(widgetLayout, new ViewGroup.LayoutParams(-1, -1));
        }
        MethodTracer.o(114994);
    }
}
