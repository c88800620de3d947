package com.dorvinia.cylavik.livebusiness.live.views.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceTeamUpdateView;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveExitDialog;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveDoFunActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveJoinSeatGuideView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.MiniGameSeatContainerView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.common.popuptask.LiveUseCouponPopupTask;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunGuestLikeMoment;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunSeatPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.live.service.roomVote.manager.LiveVoteManager;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveMessageNewTipView;
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatDurattionManager;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.common.bean.CallChannel;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveRoomTypeEvent;
import com.dorvinia.cylavik.livebusiness.common.base.utils.LiveCoverBlurUtils;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveCobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.permissions.PermissionManager;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveMainView;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveReturnRoomView;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;
import com.dorvinia.cylavik.lzlogan.Logz;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver, LiveChatListItem.OnUserIconListener,
LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView, BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView,
ILiveRoomGameParentContainer {
    private final String logTag = "LiveStudioFragment " + this;

    private Bundle savedArguments;
    public long liveId;
    public long sessionId = 0L;
    public boolean isLiveStarted = false;
    private RecommendLive recommendLive;
    private LiveBanModePresenter banModePresenter;
    private LiveDanmuPresenter danmuPresenter;
    private AvatarWidgetPresenter avatarPresenter;
    private LiveInputComponent.IPresenter inputPresenter;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private CommonUserInfoViewModel userInfoViewModel;

    private SafeDialog confirmDialog;
    private SafeDialog countDownDialog;

    public LiveMainPresenter mainPresenter;
    private LiveEnterNoticeGreetReplyView greetReplyView;

    public LiveConstraintLayout rootLayout;
    private ImageView backgroundImage;
    private View rootView;
    private ViewGroup containerLayout;
    private View contentView;
    private ViewGroup contentContainer;
    private LinearLayout linearContainer;
    private LiveIRoomInfoHeadView headView;
    private LiveReturnRoomView returnRoomView;
    private TextView titleView;
    private View bottomView;
    private View overlayView;
    private PPTipView tipView;
    protected LiveSvgaUserRelationLayout userRelationLayout;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private LivePalaceTeamUpdateView teamUpdateView;
    private LiveExitDialog exitDialog;
    private LiveJoinSeatGuideView joinSeatGuideView;
    private LiveFunSeatPresenter funSeatPresenter;
    private LiveMessageNewTipView newMessageTipView;
    private LiveDanmuContainer danmuContainer;

    private LiveMainCommentContract.IView commentView;

    private View anchorView;
    private View secondAnchorView;

    private FireWorkView fireWorkView;
    private LiveLizhiText.FireWorkListener fireWorkListener;
    private LiveCoverBlurUtils coverBlurUtils;

    private boolean liveActive;

    private LiveTopPanelComponent.IView topPanelView;

    private boolean pageVisible = true;
    private long lastClickTime;
    private EnterLiveRoomNoticeView enterNoticeView;
    private Lock cacheLock = new ReentrantLock();
    private SparseArray dataCache = new SparseArray();

    private boolean isEnabled = true;
    private AtomicInteger requestCounter = new AtomicInteger(0);

    private boolean isJoiningChannel = false;
    private boolean emojiPanelShown = false;

    private void setupLiveMainPresenter() {
        MethodTracer.i(114455);
        if (mainPresenter == null) {
            mainPresenter = new LiveMainPresenter(false);
            mainPresenter.setWaitingUsersListener(new LiveMainPresenter.OnLiveFunModeWaitingUsersChangeListener() {
                @Override
                public void onLiveFunModeWaitingUsersChange() {
                }
            });
            LiveMainView liveMainView = new LiveMainView() {

                // 替换麦位区域的视图，isFull 为 true 时顶部留出边距
                private void updateModeView(View view, boolean isFull) {
                    MethodTracer.i(114288);
                    ViewGroup linearContainer = LiveStudioFragment.getLinearContainer(LiveStudioFragment.this);
                    View currView = linearContainer.getChildAt(0);
                    // Rebuilding only when the child differs keeps a repeat call with the same
                    // view from clearing and re-adding it. That would restart its fade and flash
                    // the seat area.
                    if (currView != view) {
                        if (currView != null) {
                            // The old view is faded out, but removeAllViews runs right after it.
                            // The fade mostly plays on a view that has already been detached, and
                            // it has no part in the result.
                            ObjectAnimator.ofFloat(currView, "alpha", 1.0F, 0F).setDuration(200).start();
                        }
                        LiveStudioFragment.getLinearContainer(LiveStudioFragment.this).removeAllViews();
                        LiveStudioFragment.getLinearContainer(LiveStudioFragment.this).addView(view);
                        Logz.tag("tag_live_fun_seat").d("onLiveModeChanged   hashCode="+view.hashCode());
                        ObjectAnimator.ofFloat(view, "alpha", 0F, 1.0F).setDuration(200).start();
                    }
                    // The top margin is set on every call, even when the view did not change. This
                    // lets the same view switch between full and non-full layout.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) LiveStudioFragment.getLinearContainer(LiveStudioFragment.this).getLayoutParams();
                    if (lp != null) {
                        lp.topMargin = isFull ? ViewUtils.dipToPx(30f) : 0;
                        LiveStudioFragment.getLinearContainer(LiveStudioFragment.this).setLayoutParams(lp);
                    }
                    MethodTracer.o(114288);
                }

                @Override
                public void onCastScreenStatusChanged(int status) {
                    MethodTracer.i(114296);
                    // With no cast-screen view model, a status change is dropped without effect.
                    if (LiveStudioFragment.getCastScreenViewModel(LiveStudioFragment.this) != null) {
                        // A status equal to the one already stored returns early, so a repeated
                        // callback does not refresh the cast screen or rebuild the layout again.
                        if (status == LiveStudioFragment.getCastScreenViewModel(LiveStudioFragment.this).getCastStatus()) {
                            MethodTracer.o(114296);
                            return;
                        }
                        // The new status is stored before isCasting is read, so the branch below
                        // acts on the new status.
                        LiveStudioFragment.getCastScreenViewModel(LiveStudioFragment.this).setCastStatus(status);
                        if (LiveStudioFragment.getCastScreenViewModel(LiveStudioFragment.this).isCasting()) {
                            LiveStudioFragment.getCastScreenViewModel(LiveStudioFragment.this).refreshCastScreen(liveId);
                        } else {
                            LiveStudioFragment.refreshRoomLayout(LiveStudioFragment.this);
                        }
                    }
                    MethodTracer.o(114296);
                }

                @Override
                public void onFunModeChanged(View funSeatsView, LiveFunSwitch funSwitch) {
                    MethodTracer.i(114285);
                    if (funSwitch.isFunMode) {
                        Logz.d("onFunModeChanged = %s", "已经切换为娱乐模式");
                        LiveRoomTypeEvent typeEvent = new LiveRoomTypeEvent(liveId, 1);
                        EventBus.getDefault().post(typeEvent);

                        // Once the guide has been shown, the call returns here. It then skips the
                        // seat-view swap, the channel join, the widget update and the background
                        // reset below. Those steps only run on the path where this check is false.
                        if (LiveStudioFragment.hasShownGuide(LiveStudioFragment.this)) {
                            MethodTracer.o(114285);
                            return;
                        }

                        UmsAgent.onEvent(getContext(), "EVENT_LIVE_ENTERTAINMENT");
                        if (LiveStudioFragment.getToolbarView(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getToolbarView(LiveStudioFragment.this).setLineIconText(R.string.ic_seat_slim);
                        }
                        LiveStudioFragment.setJoinedSeat(LiveStudioFragment.this, true);
                        ViewGroup guideParent = (ViewGroup) funSeatsView.getParent();
                        // The background is reset only when this is not the first assist request.
                        if (!funSwitch.isFirstAssistRequest) {
                            resetBackground();
                        }
                        // The fun seats view is added only if it is not already inside the linear
                        // container. This keeps a repeated fun-mode callback from removing and
                        // re-adding the same view.
                        if (guideParent != LiveStudioFragment.getLinearContainer(LiveStudioFragment.this)) {
                            LiveStudioFragment.getLinearContainer(LiveStudioFragment.this).removeAllViews();
                            Logz.tag("tag_live_fun_seat").d("onFunModeChanged hashCode="+funSeatsView.hashCode());
                            LiveStudioFragment.getLinearContainer(LiveStudioFragment.this).addView(funSeatsView);
                        }
                        LiveStudioFragment.refreshLayoutState(LiveStudioFragment.this);

                        long startTime = LiveStudioFragment.getStartTime(LiveStudioFragment.this);
                        // The value returned here is compared with liveId, not with a time. When
                        // they differ, liveId is stored through setJoinTime and a refresh is
                        // flagged. After that, later calls for the same room skip this step.
                        if (startTime != liveId) {
                            LiveStudioFragment.setJoinTime(LiveStudioFragment.this, liveId);
                            LiveStudioFragment.setNeedsRefresh(LiveStudioFragment.this, true);
                        }

                        // The waiting-users request is only sent while the page is visible to the
                        // user.
                        if (LiveStudioFragment.isVisibleToUser(LiveStudioFragment.this)) {
                            LiveStudioFragment.triggerFunModeWaitingRequest(LiveStudioFragment.this);
                        }
                    } else {
                        Logz.d("onFunModeChanged = %s", "已经切换为非娱乐模式");
                        LiveRoomTypeEvent typeEvent = new LiveRoomTypeEvent(liveId, 0);
                        EventBus.getDefault().post(typeEvent);

                        // Leaving fun mode turns guest playback back on and drops any queued
                        // coupon popup, which only applies inside fun mode.
                        LivePlayerHelper.getInstance().setGuestEnabled(true);
                        PopupTaskManager.INSTANCE.removeTask(LiveUseCouponPopupTask.class);
                        if (LiveStudioFragment.getGameContainerView(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getGameContainerView(LiveStudioFragment.this).reset(LiveStudioFragment.this);
                        }

                        // When the close came from sliding to another room, the toast is not
                        // shown.
                        if (!funSwitch.isSlideRoomHandleClose) {
                            ShowUtils.showToast(getContext(), R.string.live_fun_mode_disenble);
                        }
                        if (LiveStudioFragment.getToolbarView(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getToolbarView(LiveStudioFragment.this).setLineIconText(R.string.ic_seat_slim);
                        }
                        LiveStudioFragment.setJoinedSeat(LiveStudioFragment.this, false);

                        // The fun data for this room is reset before the seat view is removed and
                        // the like-moment screens are closed. This way a later getFunData call
                        // sees the reset state.
                        FunModeManager.getInstance().resetFunData(liveId);
                        FunModeManager.getInstance().setLikeMomentShowing(false);

                        LiveStudioFragment.getLinearContainer(LiveStudioFragment.this).removeView(funSeatsView);
                        Logz.tag("tag_live_fun_seat").d("onFunModeChanged removeView  hashCode="+funSeatsView.hashCode());
                        // Every open LiveDoFunActivity is finished, so no like-moment screen stays
                        // open after fun mode ends. The like-moment flag was already cleared
                        // above.
                        List<Activity> activities = ActivityTaskManager.getInstance().getActivities(LiveDoFunActivity.class);
                        for (Activity activity : activities) {
                            activity.finish();
                        }

                        LiveStudioFragment.setNeedsRefresh(LiveStudioFragment.this, false);
                    }

                    // Reached from both branches. The fun data is fetched after the branch has
                    // updated it, so on exit it is read after resetFunData.
                    joinFunModeChannel(FunModeManager.getInstance().getFunData(liveId));

                    if (LiveStudioFragment.getWidgetPresenter(LiveStudioFragment.this) != null) {
                        LiveStudioFragment.getWidgetPresenter(LiveStudioFragment.this).setFunMode(funSwitch.isFunMode);
                    }

                    // The background is also reset whenever the live is not running, whatever the
                    // fun-mode state.
                    if (!LiveStudioFragment.isLiveRunning(LiveStudioFragment.this)) {
                        resetBackground();
                    }
                    MethodTracer.o(114285);
                }

                @Override
                public void onGetCallChannel(CallChannel callChannel) {
                    MethodTracer.i(114291);
                    joinFunModeChannel(FunModeManager.getInstance().getFunData(liveId));
                    MethodTracer.o(114291);
                }

                @Override
                public void onGetPkInfo(Integer pkStatus) {
                    MethodTracer.i(114292);
                    LivePkPanelFragment fragment = LiveStudioFragment.getPkPanelFragment(LiveStudioFragment.this);
                    if (fragment != null) {
                        fragment.refreshPkInfo();
                    }
                    MethodTracer.o(114292);
                }

                @Override
                public void onLiveModeChanged(View seatsView) {
                    MethodTracer.i(114286);
                    // Every seat layout except the mini-game one gets the 30dp full-mode top
                    // margin.
                    updateModeView(seatsView, !(seatsView instanceof MiniGameSeatContainerView));
                    LiveStudioFragment.setJoinedSeat(LiveStudioFragment.this, true);
                    if (LiveStudioFragment.getToolbarView(LiveStudioFragment.this) != null) {
                        LiveStudioFragment.getToolbarView(LiveStudioFragment.this).setLineIconText(R.string.ic_seat_slim);
                    }

                    LiveStudioFragment.setTeamWarShowing(LiveStudioFragment.this, false);
                    LiveRoomLogServiceProvider.getInstance().i("onLiveModeChanged seatsView=" + seatsView);
                    MethodTracer.o(114286);
                }

                @Override
                public void onMiniGameModeChanged(View wolfKillView, boolean isMiniGame) {
                    MethodTracer.i(114287);
                    LiveRoomLogServiceProvider.getInstance().i("onMiniGameModeChanged seatsView=" + wolfKillView + " isMiniGameMode=" + isMiniGame);
                    // In mini-game mode there is no top margin and the PK button is hidden.
                    // Outside it, the button follows whether PK is enabled.
                    updateModeView(wolfKillView, !isMiniGame);
                    onPkBtnShow(!isMiniGame && LivePKHelper.INSTANCE.isPkEnabled(), true);

                    LiveStudioFragment.setSeatReloadFlag(LiveStudioFragment.this, false);
                    LiveStudioFragment.adjustTopLayout(LiveStudioFragment.this, false, false);
                    // Mini-game mode hides the content container with INVISIBLE, not GONE, so it
                    // keeps its layout space. The head rank view is hidden only here and is not
                    // made visible again in the other branch.
                    if (isMiniGame) {
                        if (LiveStudioFragment.getContentContainer(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getContentContainer(LiveStudioFragment.this).setVisibility(View.INVISIBLE);
                        }
                        if (LiveStudioFragment.getHeadRankView(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getHeadRankView(LiveStudioFragment.this).setVisible(false);
                        }
                    } else {
                        if (LiveStudioFragment.getContentContainer(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getContentContainer(LiveStudioFragment.this).setVisibility(View.VISIBLE);
                        }
                    }
                    MethodTracer.o(114287);
                }

                @Override
                public void onShowDoLikeMoment(LiveFunLikeMomentBean liveFunLikeMomentBean) {
                    MethodTracer.i(114289);
                    // A null bean or a null result list is ignored. If the logged-in user has no
                    // entry in the results, nothing changes.
                    if (liveFunLikeMomentBean != null && liveFunLikeMomentBean.likeMomentResults != null) {
                        LiveFunGuestLikeMoment loginUserMoment = LiveStudioFragment.getLoginUserMoment(LiveStudioFragment.this, liveFunLikeMomentBean);
                        if (loginUserMoment == null) {
                            MethodTracer.o(114289);
                            return;
                        }
                        if (loginUserMoment.isSelecting()) {
                            // 尚未打开心动选择页时才打开
                            if (!FunModeManager.getInstance().isLikeMomentShowing()) {
                                LiveCobubEventUtils.reportLikeMomentShow(LivePlayerHelper.getInstance().getLiveId());
                                Intent intent = LiveDoFunActivity.intentFor(
                                        getActivity(), LivePlayerHelper.getInstance().getLiveId(),
                                        liveFunLikeMomentBean.likeMomentStartTime,
                                        FunModeManager.getInstance().getFunData(liveId));
                                startActivity(intent);
                                FunModeManager.getInstance().setLikeMomentShowing(true);
                            }
                        } else {
                            FunModeManager.getInstance().setLikeMomentShowing(false);
                        }
                    }
                    MethodTracer.o(114289);
                }

                @Override
                public void onTeamWarChanged(View teamWarView, boolean isStart) {
                    MethodTracer.i(114293);
                    if (teamWarView == null) {
                        MethodTracer.o(114293);
                        return;
                    }
                    if (isStart) {
                        // A team war view that sits in another parent is detached from it first.
                        // Adding a view that still has a parent throws.
                        ViewGroup guideParent = (ViewGroup) teamWarView.getParent();
                        if (guideParent != LiveStudioFragment.getLinearContainer(LiveStudioFragment.this)) {
                            if (guideParent != null) {
                                guideParent.removeView(teamWarView);
                            }
                            LinearLayout.LayoutParams lp =
                                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.gravity = Gravity.CENTER_HORIZONTAL;
                            LiveStudioFragment.getLinearContainer(LiveStudioFragment.this).addView(teamWarView, lp);
                        }
                    } else {
                        LiveStudioFragment.getLinearContainer(LiveStudioFragment.this).removeView(teamWarView);
                    }
                    // The refresh flag depends on whether the room permissions report permission 1
                    // for the current host id.
                    boolean needRefresh = PermissionManager.getInstance().getRoomPermissions()
                            .hasPermission(LivePlayerHelper.getInstance().getHostId(), 1);
                    mainPresenter.setTeamWarState(isStart, needRefresh);
                    // Both the start and the end of a team war post room type 1.
                    LiveRoomTypeEvent typeEvent = new LiveRoomTypeEvent(LivePlayerHelper.getInstance().getLiveId(), 1);
                    EventBus.getDefault().post(typeEvent);
                    MethodTracer.o(114293);
                }

                @Override
                public void onUpdateFunData(LiveFunData funData) {
                    MethodTracer.i(114290);
                    LiveStudioFragment.handleFunData(LiveStudioFragment.this, funData);
                    joinFunModeChannel(FunModeManager.getInstance().getFunData(liveId));
                    MethodTracer.o(114290);
                }

                @Override
                public void onUpdateInteractGameData(ILiveRoomGameData gameData) {
                    MethodTracer.i(114294);
                    // Game data is applied when interact games are enabled or when the data itself
                    // has isFocusStart set. Otherwise a game container that is not empty is reset.
                    if (gameData != null && (FunModeManager.getInstance().isInteractGameEnabled() || gameData.isFocusStart())) {
                        LiveStudioFragment.getRoomGameContainer(LiveStudioFragment.this).updateRoomGameContainer(gameData, LiveStudioFragment.this);
                        LiveStudioFragment.refreshSeatState(LiveStudioFragment.this);
                        LiveStudioFragment.updateFunSeatState(LiveStudioFragment.this);

                        LiveStudioFragment.refreshLayoutState(LiveStudioFragment.this);

                        LiveStudioFragment.updateGameData(LiveStudioFragment.this, gameData);

                        if (LiveStudioFragment.getPopupShown(LiveStudioFragment.this)) {
                            LiveStudioFragment.adjustTopLayout(LiveStudioFragment.this, true, false);
                        }
                    } else if (LiveStudioFragment.getGameContainerView(LiveStudioFragment.this) != null
                            && !LiveStudioFragment.getGameContainerView(LiveStudioFragment.this).isEmpty()) {
                        LiveStudioFragment.getGameContainerView(LiveStudioFragment.this).reset(LiveStudioFragment.this);

                        LiveStudioFragment.refreshSeatState(LiveStudioFragment.this);
                        // After a reset, the palace team view is removed and its reference cleared
                        // only when both the container and the view exist.
                        restoreChatLayout();
                        if (LiveStudioFragment.getGuideContainer(LiveStudioFragment.this) != null
                                && LiveStudioFragment.getTeamUpdateView(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getGuideContainer(LiveStudioFragment.this)
                                    .removeView(LiveStudioFragment.getTeamUpdateView(LiveStudioFragment.this));
                            LiveStudioFragment.setPalaceTeamView(LiveStudioFragment.this, null);
                        }
                        if (LiveStudioFragment.getPopupShown(LiveStudioFragment.this)) {
                            LiveStudioFragment.adjustTopLayout(LiveStudioFragment.this, true, false);
                        }
                    }
                    MethodTracer.o(114294);
                }

                @Override
                public void onVoteCallback(Integer voteStatus) {
                    MethodTracer.i(114295);
                    // A vote status equal to the one stored returns early, so nothing is logged or
                    // laid out again.
                    int oldVoteStatus = LiveVoteManager.getVoteStatus();
                    if (oldVoteStatus == voteStatus) {
                        MethodTracer.o(114295);
                        return;
                    }
                    LiveVoteManager.setVoteStatus(voteStatus);
                    Logz.tag("tag_live_vote_tool").i("onVoteCallback: voteStatus = " + voteStatus + ", old voteStatus = " + oldVoteStatus);
                    // Statuses 0 and 4 reset the room state. Any other value only updates the
                    // layout.
                    if (voteStatus == 0 || voteStatus == 4) {
                        LiveStudioFragment.resetRoomState(LiveStudioFragment.this);
                    } else {
                        LiveStudioFragment.updateLayout(LiveStudioFragment.this);
                    }
                    // Note: the presenter and its view listener are created once. Later calls only
                    // update the live id and the values that follow.
                    MethodTracer.o(114295);
                }
            };
            mainPresenter.setView(liveMainView);
            mainPresenter.init(getContext());
        }
        // The live id is set on every call, including when the presenter already exists. This
        // keeps it in step with the current room.
        mainPresenter.setLiveId(liveId);

        // The fallback start time is reset to the current time on every call.
        FunSeatDurattionManager.INSTANCE.setFallbackStartTime(System.currentTimeMillis());

        // With no recommendLive, nothing is closed, and isEnabled keeps its first-call state.
        if (recommendLive != null) {
            // 首次调用时跳过
            if (isEnabled) {
                isEnabled = false;
            } else {
                mainPresenter.closeFunMode(recommendLive.liveId);
            }
        }
        MethodTracer.o(114455);
    }
}
