package com.zentezo.zalnera.live.component.common.activity;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.common.widget.guide.IBaseGudieView;
import com.zentezo.zalnera.live.component.roomCastScreen.fragment.LiveCastScreenPanelFragment;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveGiftPanelFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.util.AnchorExitLiveDialogHelper;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveDolphinViewDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.bean.LiveRankInfo;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedReportUtil;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.WidgetFunctionInterface;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveWidgetPresenter;
import com.zentezo.zalnera.live.service.common.mvvm.vm.LiveDataViewModel;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.presenter.ILiveBubbleEffectPresenter;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameGiftSecondSelectEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceSeatClickRegionEvent;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomSeat.event.LivePalaceGameResultEffectPlay;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.utils.guide.PPGuide;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.PopWindowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间界面
 */
public class MyLiveStudioActivity extends BaseLiveAnimActivity implements
        NotificationObserver,
        ScreenTopMessageView.OnScreenTopMessage,
        SetAppDisplayInfoFunction.JSFunctionLiveInterface,
        GetLiveRoomTypeInterface,
        SoundFunctionInterface,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        FansNotifyComponent.IView,
        WidgetFunctionInterface,
        ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter,
        ILiveMiniGameParentContainer,
        LiveIChatListCallback {

    public static long currentLiveId;

    private LiveEmotionsView emotionsView;
    private PopupWindow popupWindow;
    private View emotionPanelView;
    private IRoomChatPlatformService chatPlatformService;
    private String liveBgUrl;
    private CommonEffectInfo effectInfo;
    private IRoomInfoPlatformService roomInfoPlatformService;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private LiveCastScreenViewModel castScreenViewModel;
    private ActivityMyLiveBinding binding;
    // 一旦设置过非默认背景，后续默认背景更新将被忽略
    private boolean hasCustomBg;
    private FrameLayout contentContainer;
    // 投屏面板的父视图
    private View castScreenView;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveDanmuContainer danmuContainer;
    private LiveDanmuPresenter danmuPresenter;
    private FireWorkView fireWorkView;
    public long mLiveId;
    private long enterTime;
    private TelephonyManager telephonyManager;
    private int currentMode;
    private ValueAnimator bgFadeAnimator;
    private boolean isInBackground;//是否处于后台
    private ValueAnimator chatAnimator;
    private Runnable pendingRunnable;
    /**
     * 聊天界面
     */
    private LiveMainCommentContract.IView commentView;
    private LiveDolphinViewDelegate dolphinViewDelegate;
    private LiveWidgetPresenter widgetPresenter;
    private LiveCrossRoomPKDialogDelegate crossRoomPKDelegate;
    private Handler handler = new Handler();
    private long cardSourceId = 0L;
    private boolean isCountingDown = false;
    private boolean isChatExpanded = true;
    private final Runnable chatRefreshRunnable;
    private final LiveCrossRoomPKDialogDelegate.Host crossRoomHost;

    static IRoomInfoPlatformService getRoomInfoPlatformService(MyLiveStudioActivity activity) {
        return activity.roomInfoPlatformService;
    }

    /**
     * Creates the cross-room PK delegate lazily with crossRoomHost and reuses it after that.
     */
    private LiveCrossRoomPKDialogDelegate getCrossRoomPKDelegate() {
        MethodTracer.i(16993);
        if (crossRoomPKDelegate == null) {
            crossRoomPKDelegate = new LiveCrossRoomPKDialogDelegate(crossRoomHost);
        }
        LiveCrossRoomPKDialogDelegate live = crossRoomPKDelegate;
        MethodTracer.o(16993);
        return live;
    }

    // 刷新聊天气泡
    private Unit refreshChatBubble() {
        // The chat container may be null and is checked before use. Returns null for the
        // callback's Unit result.
        MethodTracer.i(17082);
        if (binding.liveStudioMainChatContainer != null) {
            binding.liveStudioMainChatContainer.refreshLiveCommentBubble();
        }
        MethodTracer.o(17082);
        return null;
    }

    /**
     * Applies a live-room background only when liveId parses to currentLiveId, so updates for a
     * room that is no longer shown are dropped. A non-numeric liveId makes Long.parseLong throw
     * NumberFormatException; an empty or null id is skipped before parsing.
     */
    private void applyLiveBg(String liveId, int danmuBgColor, String bgUrl, CommonEffectInfo info, boolean isDefault) {
        MethodTracer.i(16971);
        // currentLiveId is static, so it is shared by all instances of this activity.
        if (!TextUtils.isEmpty(liveId) && Long.parseLong(liveId) == currentLiveId) {
            // Once any non-default background has been applied, default updates return here, so a
            // later default cannot overwrite a custom background for this room.
            if (hasCustomBg && isDefault) {
                MethodTracer.o(16971);
                return;
            }
            if (!isDefault) {
                hasCustomBg = true;
            }
            // The danmu colour is applied before the URL/effect comparison below, so a colour
            // change takes effect even when the background image and effect are unchanged. A
            // colour of 0 means "not set" and falls back to the color_119cfd resource.
            if (danmuBgColor != 0) {
                if (danmuContainer != null) {
                    danmuContainer.setDanmuLayoutBackgroundColor(danmuBgColor);
                }
            } else {
                if (danmuContainer != null) {
                    danmuContainer.setDanmuLayoutBackgroundColor(ContextCompat.getColor(this,
                            com.dorvinia.cylavik.livebusiness.R.color.color_119cfd));
                }
            }
            // When both the URL and the effect info are unchanged, the background is not rebuilt,
            // which avoids reloading the same image or restarting the effect.
            if (Objects.equals(liveBgUrl, bgUrl) && Objects.equals(effectInfo, info)) {
                MethodTracer.o(16971);
                return;
            }
            liveBgUrl = bgUrl;
            effectInfo = info;
            resetLiveRoomBg();
            MethodTracer.o(16971);
            return;
        }
        MethodTracer.o(16971);
    }

    static int getCurrentMode(MyLiveStudioActivity activity) {
        return activity.currentMode;
    }

    /**
     * Stops the time tick before showing the exit dialog, so the on-screen timer stops updating
     * while the dialog is open.
     */
    private void onLiveClosed() {
        MethodTracer.i(16916);
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (handler != null) {
            handler.removeCallbacks(timeTickRunnable);
        }
        AnchorExitLiveDialogHelper.showExitDialog(() -> onExitLiveConfirmed());
        MethodTracer.o(16916);
    }

    private void onCastScreenStubInflated(FragmentTransaction transaction, LiveCastScreenInfo info, ViewStub stub, View inflated) {
        MethodTracer.i(17083);
        // Keeps the stub itself rather than the inflated view as castScreenView.
        // commitAllowingStateLoss lets the replace run even after state has been saved, at the
        // cost of losing it if the activity is restored.
        castScreenView = stub;
        transaction.replace(com.dorvinia.cylavik.livebusiness.R.id.flCastScreenContainer,
                LiveCastScreenPanelFragment.newInstance(info)).commitAllowingStateLoss();
        MethodTracer.o(17083);
    }

    /**
     * Runs only on the first call; emotionPanelView then caches the view. The height covers two
     * palace columns, and the margin is applied only under a RelativeLayout parent, since other
     * parent types do not accept these params.
     */
    private void initPalaceGuideView() {
        MethodTracer.i(16931);
        if (emotionPanelView == null) {
            emotionPanelView = findViewById(com.dorvinia.cylavik.livebusiness.R.id.view_palace_intrigue_gift_click_guide);

            if (emotionPanelView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emotionPanelView.getLayoutParams();
                lp.height = LivePalaceConstant.getColumnHeight() * 2;
                lp.topMargin = LivePalaceConstant.getBottomMargin();
                emotionPanelView.setLayoutParams(lp);
            }
        }
        MethodTracer.o(16931);
    }

    static LiveWidgetPresenter getWidgetPresenter(MyLiveStudioActivity activity) {
        return activity.widgetPresenter;
    }

    private BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Dispatches each one-shot event type to its handler. Unknown types are ignored, and Unit is
     * always returned.
     */
    private Unit onOneShotEvent(LiveDataViewModel.LiveOneShotEvent event) {
        MethodTracer.i(17090);
        if (event instanceof LiveDataViewModel.LiveOneShotEvent.LiveRoomClose) {
            onLiveRoomClose();
        } else if (event instanceof LiveDataViewModel.LiveOneShotEvent.ShouldCloseUpdate) {
            LiveDataViewModel.LiveOneShotEvent.ShouldCloseUpdate update = (LiveDataViewModel.LiveOneShotEvent.ShouldCloseUpdate) event;
            onUpdateShouldClose(update.getShouldClose(), update.getPrompt());
        } else if (event instanceof LiveDataViewModel.LiveOneShotEvent.UpdateStatus) {
            onUpdateStatus(((LiveDataViewModel.LiveOneShotEvent.UpdateStatus) event).getStatus());
        } else if (event instanceof LiveDataViewModel.LiveOneShotEvent.UpdateFirstFunMode) {
            onUpdateFirstFunMode(((LiveDataViewModel.LiveOneShotEvent.UpdateFirstFunMode) event).getFirstFunMode());
        }
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(17090);
        return unit;
    }

    /**
     * The top view is visible only when the request is to expand, the chat is already expanded,
     * and the top view has data. Every other case hides it.
     */
    private void setChatExpanded(boolean ex) {
        MethodTracer.i(17065);
        if (ex) {
            String data = binding.liveStudioChatTopView.getData();
            if (isChatExpanded && !TextUtils.isEmptyOrNull(data)) {
                binding.liveStudioChatTopView.setVisibility(View.VISIBLE);
            } else {
                binding.liveStudioChatTopView.setVisibility(View.GONE);
            }
        } else {
            binding.liveStudioChatTopView.setVisibility(View.GONE);
        }
        MethodTracer.o(17065);
    }

    static String getLiveBgUrl(MyLiveStudioActivity activity) {
        return activity.liveBgUrl;
    }

    private BaseActivity getHostActivity() {
        return this;
    }

    private void onUserPlusChanged(UserPlus plus) {
        MethodTracer.i(17089);
        if (plus != null) {
            onUpdateUserPlus(plus);
        }
        MethodTracer.o(17089);
    }

    /**
     * The popup is created once, at the first call, and the first-open click is reported then.
     * Later calls only show the same window again if it is not showing, and update the live id
     * each time. A null emotionsView still gets a popup created around it.
     */
    private void showEmotionsPopup() {
        MethodTracer.i(16943);
        if (emotionsView != null) {
            emotionsView.setLiveId(mLiveId);
        }

        if (popupWindow == null) {
            LiveCobubEventUtils.reportGuestEmojiClick(mLiveId);

            // The window is full screen width with a fixed height of 299dp.
            int with = ViewUtils.getScreenWidth(getContext());
            int height = ViewUtils.dpToPx(getContext(), 299.0F);

            popupWindow = PopWindowUtils.createPopupWindow(getHostActivity(), emotionsView, with, height, Gravity.BOTTOM, false);
        }

        if (!popupWindow.isShowing()) {
            PopWindowUtils.showPopupWindow(getHostActivity(), popupWindow, Gravity.BOTTOM, false);
        }
        MethodTracer.o(16943);
    }

    static ActivityMyLiveBinding getBinding(MyLiveStudioActivity activity) {
        return activity.binding;
    }

    private LiveEffectPlayFragment getEffectPlayFragment() {
        MethodTracer.i(16874);
        LiveEffectPlayFragment liveEffectPlayFragment = (LiveEffectPlayFragment) getSupportFragmentManager().findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_effect_play);
        MethodTracer.o(16874);
        return liveEffectPlayFragment;
    }

    private void onTimeAndStatusChanged(LiveDataViewModel.LiveTimeAndStatusState state) {
        MethodTracer.i(17088);
        if (state != null) {
            onUpdateTime(state.getTime(), state.getStatus());
        }
        MethodTracer.o(17088);
    }

    /**
     * The ImageView tag holds the URL last shown successfully. A matching tag skips the reload and
     * only finishes the background change.
     */
    private void loadLiveBackground(String url) {
        MethodTracer.i(16975);
        if (Objects.equals(binding.liveRoomBg.getTag(), url)) {
            finishLiveBgChange();
            MethodTracer.o(16975);
            return;
        }
        // Pending image requests on this view are cleared first, so a slower earlier load cannot
        // finish after this one and overwrite it.
        LZImageLoader.getInstance().clearTask(binding.liveRoomBg);
        // An empty URL shows the bundled default drawable and stores the empty URL as the tag, so
        // repeating the empty URL later hits the early return above.
        if (TextUtils.isEmpty(url)) {
            finishLiveBgChange();
            binding.liveRoomBg.setImageResource(com.dorvinia.cylavik.livebusiness.R.drawable.live_activity_bg);
            binding.liveRoomBg.setTag(url);
        } else {
            LZImageLoader.getInstance().displayImage(url, binding.liveRoomBg, new ImageLoadingListener() {
                @Override
                public void onException(String imageUrl, View view, Exception e) {
                    MethodTracer.i(16831);
                    // 当前背景加载失败时回退到默认背景
                    if (Objects.equals(url, liveBgUrl)) {
                        MyLiveStudioActivity.setLiveBg(MyLiveStudioActivity.this, "");
                    }
                    MethodTracer.o(16831);
                }

                @Override
                public void onResourceReady(String imageUrl, View view, Bitmap bitmap) {
                    MethodTracer.i(16832);
                    MyLiveStudioActivity.notifyLiveBgChanged(MyLiveStudioActivity.this);
                    // The tag is set only after the image is ready. A failed load leaves the old
                    // tag, so the same URL can be tried again.
                    binding.liveRoomBg.setTag(url);
                    MethodTracer.o(16832);
                }
            });
        }
        MethodTracer.o(16975);
    }

    static void setInBackground(MyLiveStudioActivity activity, boolean inBackground) {
        activity.isInBackground = inBackground;
    }

    /**
     * Inflates the firework ViewStub on first use and caches the view. The stub id only exists
     * until the first inflate, so the cache must be checked first.
     */
    private FireWorkView getFireWorkView() {
        MethodTracer.i(16977);
        if (fireWorkView != null) {
            FireWorkView fireWorkView2 = fireWorkView;
            MethodTracer.o(16977);
            return fireWorkView2;
        }
        ((ViewStub) contentContainer.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_fire_work)).inflate();
        fireWorkView = (FireWorkView) contentContainer.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_fire_work);
        FireWorkView fireWorkView3 = fireWorkView;
        MethodTracer.o(16977);
        return fireWorkView3;
    }

    private void onLiveBgStateChanged(LiveDataViewModel.LiveBgState state) {
        MethodTracer.i(17087);
        if (state != null) {
            onLiveBgChange(state.getUrl(), state.getEffectInfo(), state.getColor(), state.isDefault());
        }
        MethodTracer.o(17087);
    }

    /**
     * Fun mode opens tab 7, otherwise tab 0. Mode seven passes live type 16, otherwise 0.
     * Reporting errors are caught and logged so the panel, already shown, is not affected.
     */
    private void showGiftPanel() {
        MethodTracer.i(16934);
        int tabId = FunModeManager.getInstance().isFunModeOn() ? 7 : 0;
        int liveType = FunModeManager.getInstance().isModeSeven() ? 16 : 0;
        LiveGiftPanelFragment liveGiftPanelFragment = LiveGiftPanelFragment.newInstance(liveType, tabId, null, false, false);
        liveGiftPanelFragment.showNow(getSupportFragmentManager(), "LiveGiftPanelFragment");

        // Reporting is skipped when there is no application context.
        if (ApplicationContext.getAppContext() != null) {
            try {
                String intrigueLog = "other";
                if (FunModeManager.getInstance().isFunModeOn()) {
                    intrigueLog = "entertainment_mode";
                }
                LiveBuriedReportUtil.INSTANCE.reportGiftClick(LivePlayerHelper.getInstance().getOnlineCount(), mLiveId, intrigueLog);
            } catch (Exception e) {
                Logz.e(e);
            }
        }

        MethodTracer.o(16934);
    }

    static void setCountingDown(MyLiveStudioActivity activity, boolean countingDown) {
        activity.isCountingDown = countingDown;
    }

    private FunSeatContainerFragment getFunSeatContainerFragment() {
        MethodTracer.i(17039);
        FunSeatContainerFragment fragment = (FunSeatContainerFragment) getSupportFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_layout_top_panel);
        MethodTracer.o(17039);
        return fragment;
    }

    private void onLizhiRankChanged(LiveRankInfo info) {
        MethodTracer.i(17086);
        if (info != null) {
            onUpdateLizhiRank(info);
        }
        MethodTracer.o(17086);
    }

    private void initEffectWalrusView() {
        MethodTracer.i(16972);
        if (binding.liveRoomDynamicBg != null) {
            binding.liveRoomDynamicBg.showEffect(effectInfo);
            // If the dynamic effect fails, the static liveBgUrl image is drawn into liveRoomBg so
            // the room still has a background. Nothing is drawn when liveBgUrl is null or empty.
            binding.liveRoomDynamicBg.setMErrorBlock(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String str) {
                    MethodTracer.i(16829);
                    if (binding.liveRoomBg != null && !TextUtils.isEmptyOrNull(liveBgUrl)) {
                        LZImageLoader.getInstance().displayImage(liveBgUrl, binding.liveRoomBg);
                    }
                    MethodTracer.o(16829);
                    return null;
                }
            });
        }
        MethodTracer.o(16972);
    }

    static void setEnterTime(MyLiveStudioActivity activity, long time) {
        activity.enterTime = time;
    }

    private void requestCommentBubbles() {
        MethodTracer.i(16880);
        // Fetches the bubble list only when the chat platform service is present. The callback
        // then refreshes the chat container.
        ILiveBubbleEffectPresenter presenter = chatPlatformService;
        if (presenter != null) {
            presenter.getLiveCommentBubbleEffectList(() -> refreshChatBubble());
        }
        MethodTracer.o(16880);
    }

    private void onPersonNumChanged(LiveDataViewModel.PersonNumState state) {
        MethodTracer.i(17085);
        if (state != null) {
            onUpdatePersonNum(state.getCurrentNum(), state.getTotalNum(), state.getPeakNum());
        }
        MethodTracer.o(17085);
    }

    /**
     * The same click-region event object is reused: it is set to true and posted on show, then set
     * to false and posted on dismiss. Palace result effect 1 and second-select true are paired
     * with show; 2 and false are paired with dismiss.
     */
    private void showSeatGuide(final PPGuide guide, final int ViewId, final int topMargin) {
        MethodTracer.i(16932);
        final LivePalaceSeatClickRegionEvent clickRegionEvent = new LivePalaceSeatClickRegionEvent();
        guide.setViewListener(new PPGuide.onGuideViewListenter() {
            @Override
            public void onDimiss() {
                MethodTracer.i(16818);
                clickRegionEvent.setClickRegion(false);
                EventBus.getDefault().post(clickRegionEvent);
                MyLiveStudioActivity.updateGuideViewer(MyLiveStudioActivity.this, null);
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(2));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(false));
                MethodTracer.o(16818);
            }

            @Override
            public void onShow(IGuideViewer iGuideViewer) {
                MethodTracer.i(16817);
                clickRegionEvent.setClickRegion(true);
                EventBus.getDefault().post(clickRegionEvent);
                View view = iGuideViewer.findViewById(ViewId);
                if (view instanceof IBaseGudieView) {
                    IBaseGudieView baseGudieView = (IBaseGudieView) view;
                    baseGudieView.onReadySeatGuide();
                    baseGudieView.setViewTopMargin(topMargin);
                }
                // Records the visible guide viewer on show; onDimiss clears it to null.
                MyLiveStudioActivity.updateGuideViewer(MyLiveStudioActivity.this, iGuideViewer);
                EventBus.getDefault().post(new LivePalaceGameResultEffectPlay(1));
                EventBus.getDefault().post(new LivePalaceGameGiftSecondSelectEvent(true));
                MethodTracer.o(16817);
            }
        }).setClickListener(new PPGuide.OnGuideListenter() {
            @Override
            public void onAfterClickTargView(IGuideViewer iGuideViewer) {
            }

            @Override
            public boolean onBeforClickTargView(IGuideViewer iGuideViewer) {
                //点击拦截
                return false;
            }
        }).show();
        MethodTracer.o(16932);
    }
}
