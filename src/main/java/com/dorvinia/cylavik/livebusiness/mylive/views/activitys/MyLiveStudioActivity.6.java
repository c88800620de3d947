package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceTeamUpdateView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.TeamWarEndDialog;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.MiniGameSeatContainerView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.viewmodel.LiveConfigViewModel;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.bean.TeamWarResultUserInfo;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunTeamWarEndComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.live.service.roomVote.manager.LiveVoteManager;
import com.zentezo.zalnera.livebusiness.kotlin.component.widget.js.WidgetFunctionInterface;
import com.zentezo.zalnera.livebusiness.kotlin.live.engine.LiveJoinChannelHelper;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.CallChannel;
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate;
import com.dorvinia.cylavik.common.base.listeners.live.GetLiveRoomTypeInterface;
import com.dorvinia.cylavik.common.base.listeners.live.SoundFunctionInterface;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.js.SetAppDisplayInfoFunction;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseLiveAnimActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.widget.ScreenTopMessageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveRoomTypeEvent;
import com.dorvinia.cylavik.livebusiness.common.component.LiveDataComponent;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveActivitiesManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveMainView;
import com.dorvinia.cylavik.livebusiness.databinding.ActivityMyLiveBinding;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;
import com.dorvinia.cylavik.livebusiness.mylive.views.LiveTopPanelView;
import com.dorvinia.cylavik.lzlogan.Logz;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：主播直播界面
 */

public class MyLiveStudioActivity
        extends BaseLiveAnimActivity implements NotificationObserver,
        LiveChatListItem.OnUserIconListener, ScreenTopMessageView.OnScreenTopMessage, SetAppDisplayInfoFunction.JSFunctionLiveInterface,
        GetLiveRoomTypeInterface, LiveDataComponent.ILiveDataView, SoundFunctionInterface, BaseGameEmotionsView.OnLiveEmotionClickListener, FansNotifyComponent.IView,
        WidgetFunctionInterface, ActivitySoftKeyboardDelgate.OnSoftKeyboardListenter, ILiveRoomGameParentContainer {

    /**
     * Binding for the activity's layout. Its seatContainer is the single host for whichever seat
     * view the current live mode uses, and the mode callbacks below swap it in and out.
     */
    private ActivityMyLiveBinding mBinding;
    public LiveMainPresenter mLiveMainPresenter;
    public long mLiveId;
    private View votePanelView;
    private IGuideViewer guideViewer;
    protected LiveSvgaUserRelationLayout liveSvgaUserRelationLayout;
    private LiveDataPresenter liveDataPresenter;
    private LiveDanmuPresenter liveDanmuPresenter;
    private long lastSyncTime;
    private Handler mHandler = new Handler();
    private long lastCheckTime = 0;
    private boolean isAnchorExitPending = false;
    private SafeDialog mSafeDialog;
    private CountDownTimer mCountDownTimer;
    private CommonEffectInfo mEffectInfo;
    private LiveJoinChannelHelper mJoinChannelHelper = new LiveJoinChannelHelper();
    private DelayedActivityTask mDelayedRunnable;
    private boolean isAnimating;
    private int currentVoteStatus = 0;
    private LiveActivitiesManager mActivitiesManager;
    private ValueAnimator mAlphaAnimator;
    private ScreenTopMessageView screenTopMessageView;
    private LiveDanmuContainer danmuContainer;
    private boolean danmuColorOverridden;
    private LiveSendGiftViewModel sendGiftViewModel;
    private LiveIRoomInfoHeadRankView headRankView;
    private LiveMainCommentContract.IView commentView;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private boolean isChatEnabled = true;
    private boolean isFullScreenChat = false;
    private boolean isFirstLayout;
    private LiveEmotionsView emotionsView;
    private LivePKButton livePkBtn;
    private LiveConfigViewModel liveConfigViewModel;
    private RelativeLayout liveOverlayLayout;
    private FansNotifyComponent.IPresenter mFansNotifyPresenter;
    private LiveWidgetPresenter liveWidgetPresenter;
    private CallStateListener callStateListener;
    private View mCastScreenView;
    private FrameLayout floatContainer;
    private LivePalaceTeamUpdateView palaceTeamUpdateView;
    private View overlayView;
    private final Runnable pendingRunnable;

    /**
     * Creates the presenter with true, wires a view that reacts to mode, game, PK, vote and
     * cast-screen changes, then binds it to this activity. setView runs before init so the view is
     * in place before the presenter starts. mLiveId must already be assigned, because setLiveId
     * reads it here.
     */
    private void initLiveMainPresenter(View seatsView) {
        MethodTracer.i(114999);
        mLiveMainPresenter = new LiveMainPresenter(true);
        mLiveMainPresenter.setWaitingUsersListener(new LiveMainPresenter.OnLiveFunModeWaitingUsersChangeListener() {
            @Override
            public void onLiveFunModeWaitingUsersChange() {

            }
        });
        mLiveMainPresenter.setView(new LiveMainView() {

            // Remembers whether fun mode is already shown, so a repeated "fun mode on" notice does
            // not re-add seats or repeat the opening handling. It is cleared only by an "off"
            // notice.
            private boolean mIsFunMode = false;

            // Puts the seat view into seatContainer unless its parent is the widget root layout.
            // The view is first detached from any old parent, because a View can have only one
            // parent and addView would otherwise throw. show adds a 30dp top margin above the
            // seats, and false sets it to 0.
            private void placeView(View view, boolean show) {
                MethodTracer.i(114966);
                RelativeLayout widgetRootLayout = getWidgetRootLayout(MyLiveStudioActivity.this);
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != widgetRootLayout) {
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    // The fade-out is started on the old child, but removeAllViews drops that
                    // child right after. The fade-out therefore has no visible effect, and only
                    // the 200 ms fade-in of the new view is seen.
                    if (getBinding(MyLiveStudioActivity.this).seatContainer.getChildAt(0) != null) {
                        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(getBinding(MyLiveStudioActivity.this).seatContainer.getChildAt(0), "alpha", 1, 0);
                        hideAnimator.setDuration(200).start();
                    }
                    getBinding(MyLiveStudioActivity.this).seatContainer.removeAllViews();
                    getBinding(MyLiveStudioActivity.this).seatContainer.addView(view);
                    ObjectAnimator showAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
                    showAnimator.setDuration(200).start();
                    ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) getBinding(MyLiveStudioActivity.this).seatContainer.getLayoutParams());
                    if (layoutParams != null) {
                        layoutParams.topMargin = show ? ViewUtils.dpToPx(30.0F) : 0;
                        getBinding(MyLiveStudioActivity.this).seatContainer.setLayoutParams(layoutParams);
                    }
                }
                MethodTracer.o(114966);
            }

            @Override
            public void onUpdateInteractGameData(ILiveRoomGameData gameData) {
                MethodTracer.i(114971);
                if (gameData != null && (FunModeManager.getInstance().isGameModeEnabled() || gameData.isFocusStart())) {
                    getRoomGameContainer(MyLiveStudioActivity.this).updateRoomGameContainer(gameData, MyLiveStudioActivity.this);
                    updateGameContainerLayout(MyLiveStudioActivity.this);
                    updateChatForGame(MyLiveStudioActivity.this);
                    dispatchGameData(MyLiveStudioActivity.this, gameData);
                    if (isFullScreenGame(MyLiveStudioActivity.this)) {
                        updateToolbarState(MyLiveStudioActivity.this, true, false);
                    }
                } else if (getGameContainerView(MyLiveStudioActivity.this) != null) {
                    // Layout, chat height, the palace team view and the toolbar are restored only
                    // when the container still holds content. reset is called in every case, so a
                    // second "no game" notice just resets again.
                    if (!getGameContainerView(MyLiveStudioActivity.this).isCleared()) {
                        updateGameContainerLayout(MyLiveStudioActivity.this);
                        MyLiveStudioActivity.this.recoverChatHeight();
                        if (getFloatContainer(MyLiveStudioActivity.this) != null && getPalaceTeamUpdateView(MyLiveStudioActivity.this) != null) {
                            getFloatContainer(MyLiveStudioActivity.this).removeView(getPalaceTeamUpdateView(MyLiveStudioActivity.this));
                            // The field is cleared after removal so a later game update creates or
                            // adds the palace view afresh instead of reusing a detached one.
                            setPalaceTeamView(MyLiveStudioActivity.this, null);
                        }
                        if (isFullScreenGame(MyLiveStudioActivity.this)) {
                            updateToolbarState(MyLiveStudioActivity.this, true, false);
                        }
                    }
                    getGameContainerView(MyLiveStudioActivity.this).reset(MyLiveStudioActivity.this);
                }
                MethodTracer.o(114971);
            }

            @Override
            public void onGetPkInfo(Integer status) {
                MethodTracer.i(114969);
                LivePkPanelFragment livePkPanelFragment = getPkPanelFragment(MyLiveStudioActivity.this);
                if (livePkPanelFragment != null) {
                    livePkPanelFragment.refreshPkInfo();
                }
                MethodTracer.o(114969);
            }

            @Override
            public void onUpdateFunData(LiveFunData data) {
                MethodTracer.i(114967);
                /// 请求Channel 数据
                requestJoinChannelFor(MyLiveStudioActivity.this);
                MethodTracer.o(114967);
            }

            @Override
            public void onGetCallChannel(CallChannel callChannel) {
                MethodTracer.i(114968);
                requestJoinChannelFor(MyLiveStudioActivity.this);
                MethodTracer.o(114968);
            }


            @Override
            public void onLiveModeChanged(View seatsView) {
                MethodTracer.i(114964);
                LiveRoomLogServiceProvider.get().i("onLiveModeChanged seatsView=" + seatsView);
                // The top margin is dropped only for the mini-game seat layout. Every other seat
                // view gets the 30dp offset.
                placeView(seatsView, !(seatsView instanceof MiniGameSeatContainerView));
                getToolbarRenderView(MyLiveStudioActivity.this).onLiveUserRoleUpdateEvent(null);
                // Changing the live mode starts from a state with no team war ended.
                setTeamWarEnded(MyLiveStudioActivity.this, false);
                MethodTracer.o(114964);
            }

            @Override
            public void onShowDoLikeMoment(LiveFunLikeMomentBean bean) {

            }

            @Override
            public void onMiniGameModeChanged(View seatsView, boolean isMiniGameMode) {
                MethodTracer.i(114965);
                LiveRoomLogServiceProvider.get().i("onMiniGameModeChanged seatsView=" + seatsView + " isMiniGameMode=" + isMiniGameMode);
                placeView(seatsView, !isMiniGameMode);
                // The PK button is hidden in mini-game mode even when PK is enabled.
                MyLiveStudioActivity.this.onPkBtnShow((!isMiniGameMode) && LivePKHelper.INSTANCE.isPkEnabled(), true);
                setFullScreenGame(MyLiveStudioActivity.this, false);
                updateToolbarState(MyLiveStudioActivity.this, false, false);
                if (isMiniGameMode) {
                    // In mini-game mode the room info bar is made INVISIBLE, not GONE, so it keeps
                    // its space and the layout below it does not shift. The head rank view may be
                    // absent, hence the null check.
                    if (getHeadRankView(MyLiveStudioActivity.this) != null) {
                        getHeadRankView(MyLiveStudioActivity.this).setVisible(false);
                    }
                    getBinding(MyLiveStudioActivity.this).roomInfoBar.setVisibility(View.INVISIBLE);
                } else {
                    getBinding(MyLiveStudioActivity.this).roomInfoBar.setVisibility(View.VISIBLE);
                }
                MethodTracer.o(114965);
            }

            @Override
            public void onTeamWarChanged(View seatsView, boolean show) {
                MethodTracer.i(114970);
                if (seatsView == null) {
                    MethodTracer.o(114970);
                    return;
                }
                if (show) {
                    ViewGroup parent = (ViewGroup) seatsView.getParent();
                    // The view is moved only when its parent is not already seatContainer. This
                    // avoids adding it twice, and the parent check catches a view that still
                    // belongs to another parent.
                    if (parent != getBinding(MyLiveStudioActivity.this).seatContainer) {
                        if (parent != null) {
                            parent.removeView(seatsView);
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        getBinding(MyLiveStudioActivity.this).seatContainer.addView(seatsView, params);
                    }
                } else {
                    getBinding(MyLiveStudioActivity.this).seatContainer.removeView(seatsView);
                }
                mLiveMainPresenter.setTeamWarState(show, true);
                EventBus.getDefault().post(new LiveRoomTypeEvent(mLiveId, 1));
                MethodTracer.o(114970);
            }

            @Override
            public void onFunModeChanged(View seatsView, LiveFunSwitch liveFunSwitch) {
                MethodTracer.i(114963);
                // The room type event is posted before the mIsFunMode check. A repeated "on"
                // notice therefore re-broadcasts type 1 but skips the layout work.
                if (liveFunSwitch.isFunMode) {
                    LiveRoomTypeEvent event = new LiveRoomTypeEvent(mLiveId, 1);
                    EventBus.getDefault().post(event);
                    if (mIsFunMode) {
                        MethodTracer.o(114963);
                        return;
                    }
                    mIsFunMode = true;
                    // Opening handling is skipped for the first assist request.
                    if (!liveFunSwitch.isFirstAssistRequest) {
                        handleFunModeOpened(MyLiveStudioActivity.this);
                    }
                    ViewGroup parent = (ViewGroup) seatsView.getParent();
                    if (parent != getBinding(MyLiveStudioActivity.this).seatContainer) {
                        if (parent != null) {
                            parent.removeView(seatsView);
                        }
                        // Unlike placeView, this path makes no fade and no margin change. It only
                        // switches the fun-mode layout and replaces every child of seatContainer.
                        updateFunModeLayout(MyLiveStudioActivity.this, true);
                        getBinding(MyLiveStudioActivity.this).seatContainer.removeAllViews();
                        getBinding(MyLiveStudioActivity.this).seatContainer.addView(seatsView);
                    }
                    getToolbarRenderView(MyLiveStudioActivity.this).onLiveUserRoleUpdateEvent(null);
                } else {
                    // Turning fun mode off posts room type 0. It then resets the manager in this
                    // order: flag, per-live state, then clear. Last, it removes only this seats
                    // view and resets any game container.
                    LiveRoomTypeEvent event = new LiveRoomTypeEvent(mLiveId, 0);
                    EventBus.getDefault().post(event);
                    mIsFunMode = false;
                    updateFunModeLayout(MyLiveStudioActivity.this, false);
                    FunModeManager.getInstance().setFunMode(false);
                    FunModeManager.getInstance().resetForLive(mLiveId);
                    FunModeManager.getInstance().clear();
                    getBinding(MyLiveStudioActivity.this).seatContainer.removeView(seatsView);
                    if (getGameContainerView(MyLiveStudioActivity.this) != null) {
                        getGameContainerView(MyLiveStudioActivity.this).reset(MyLiveStudioActivity.this);
                    }
                    LiveRoomLogServiceProvider.get().i("onFunModeChanged funSwitch=" + liveFunSwitch);
                }
                // The widget presenter may be absent, so the fun-mode flag is forwarded only when
                // it exists. This happens for both the on and off paths, but not for a repeated
                // "on" notice, which returns early.
                if (getWidgetPresenter(MyLiveStudioActivity.this) != null) {
                    getWidgetPresenter(MyLiveStudioActivity.this).setFunMode(liveFunSwitch.isFunMode);
                }
                MethodTracer.o(114963);
            }

            @Override
            //投票
            public void onVoteCallback(Integer voteStatus) {
                MethodTracer.i(114972);
                int oldVaataus = LiveVoteManager.getVoteStatus();
                if (oldVaataus == voteStatus) {
                    MethodTracer.o(114972);
                    return;
                }
                LiveVoteManager.setVoteStatus(voteStatus);
                Logz.tag("tag_live_vote_tool").i("onVoteCallback: voteStatus = " + voteStatus + ", old voteStatus = " + oldVaataus);
                if (voteStatus != 0 && voteStatus != 4) {
                    showVotePanel(MyLiveStudioActivity.this);
                } else {
                    hideVotePanel(MyLiveStudioActivity.this);
                }
                MethodTracer.o(114972);
            }

            @Override
            public void onCastScreenStatusChanged(int status) {
                MethodTracer.i(114973);
                if (getCastScreenViewModel(MyLiveStudioActivity.this) != null) {
                    if (status == getCastScreenViewModel(MyLiveStudioActivity.this).getCastScreenStatus()) {
                        MethodTracer.o(114973);
                        return;
                    }
                    getCastScreenViewModel(MyLiveStudioActivity.this).setCastScreenStatus(status);
                    if (getCastScreenViewModel(MyLiveStudioActivity.this).isCastScreening()) {
                        getCastScreenViewModel(MyLiveStudioActivity.this).startCastScreen(mLiveId);
                    } else {
                        invokeRemoveCastScreenFragment(MyLiveStudioActivity.this);
                    }
                }
                MethodTracer.o(114973);
            }
        });

        // init receives this activity, and the live id is set after it.
        mLiveMainPresenter.init(this);
        mLiveMainPresenter.setLiveId(mLiveId);
        MethodTracer.o(114999);
    }

    /**
     * A null view is ignored. The height is used directly as the Y translation in pixels.
     */
    private void setViewTranslationY(View view, int height) {
        MethodTracer.i(115165);
        if (view != null) {
            view.setTranslationY(height);
        }
        MethodTracer.o(115165);
    }

    /**
     * Static bridges let the anonymous inner classes call private activity methods.
     */
    static void invokeEnterCallMode(MyLiveStudioActivity activity) {
        activity.enterCallMode();
    }

    private void initFunTeamWarEnd() {
        MethodTracer.i(115008);
        mLiveMainPresenter.setFunTeamWarEndView(new FunTeamWarEndComponent.IView() {
            @Override
            public void onUpdateWinInfo(int winTeamId, List<TeamWarResultUserInfo> users) {
                // The result dialog is shown only when the dialog it wraps exists and is a
                // TeamWarEndDialog. A null wrapper or any other dialog type is silently skipped.
                MethodTracer.i(114974);
                SafeDialog dialog = showTeamWarResultDialog(MyLiveStudioActivity.this, users, winTeamId);
                if (dialog != null) {
                    Dialog innerDialog = dialog.getDialog();
                    if (innerDialog != null && innerDialog instanceof TeamWarEndDialog) {
                        innerDialog.show();
                    }
                }
                MethodTracer.o(114974);
            }
        });
        MethodTracer.o(115008);
    }

    static void invokeExitCallMode(MyLiveStudioActivity activity) {
        activity.exitCallMode();
    }

    private LiveTopPanelComponent.IView mTopPanelView;

    /**
     * The top panel is built on seatContainer. Its resolver adds the panel to the widget root
     * layout directly below seatContainer, at full width. The indexOfChild check stops a second
     * add of the same panel when the resolver is called again.
     */
    private void initTopPanel() {
        MethodTracer.i(114998);
        mTopPanelView = new LiveTopPanelView(mBinding.seatContainer);
        mTopPanelView.setAddViewResolver(new LiveTopPanelView.AddViewResolver() {
            @Override
            public void onAddViewBellow(View panel) {
                MethodTracer.i(114943);
                if (getWidgetRootLayout(MyLiveStudioActivity.this).indexOfChild(panel) < 0) {
                    RelativeLayout.LayoutParams params = new
                            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.BELOW, getBinding(MyLiveStudioActivity.this).seatContainer.getId());
                    getWidgetRootLayout(MyLiveStudioActivity.this).addView(panel, params);
                }
                MethodTracer.o(114943);
            }
        });
        MethodTracer.o(114998);
    }

    static void invokeRemoveCastScreenFragment(MyLiveStudioActivity activity) {
        activity.removeCastScreenFragment();
    }
}
