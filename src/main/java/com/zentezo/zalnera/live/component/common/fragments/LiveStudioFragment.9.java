package com.zentezo.zalnera.live.component.common.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole;
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus;
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus;
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundTeamType;
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;
import com.zentezo.zalnera.live.component.common.widget.LiveLizhiText;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTopView;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveGiftPathAnimView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveExitDialog;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveJoinSeatGuideView;
import com.zentezo.zalnera.live.component.roomSing.delegate.LiveDolphinViewDelegate;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVotePanelFragment;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.utils.DemotionUtil;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveJoinSeatGuideViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.utils.guide.PPGuide;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.dolphin.mvvm.PPDolphinRoundPKViewModel;
import com.zalnera.dolphin.mvvm.flow.PPDolphinRoundUiEvent;
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LiveStudioFragment extends BaseFragment
        implements NotificationObserver,
        LiveBanModePresenter.ILiveBanModeView,
        FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        LiveFunSeatComponent.IView,
        ILiveMiniGameParentContainer,
        LiveIChatListCallback {
    public long liveId;
    public long sessionId = 0L;
    private PPTipView tipView;
    private View emptyView;

    private LiveChatContainerView chatContainerView;
    public LiveConstraintLayout rootLayout;

    protected LiveSvgaUserRelationLayout userRelationLayout;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveDanmuPresenter danmuPresenter;
    private LiveIToobarRenderView toolbarView;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private EnterLiveRoomNoticeView enterRoomNoticeView;
    private LiveChatTopView chatTopView;
    private View loadingMaskView;
    private AVLoadingIndicatorView loadingIndicator;
    private LiveGiftPathAnimView giftPathAnimView;
    private ViewGroup contentContainer;
    private LiveExitDialog exitDialog;
    private LiveDolphinViewDelegate dolphinViewDelegate;
    private View bottomPanelView;
    private View castScreenContainerView;
    private MiniGameViewModel miniGameViewModel;
    private IRoomInfoPlatformService roomInfoPlatformService;
    private View chatGuideView;
    private LiveJoinSeatGuideView joinSeatGuideView;
    private View extraView;
    private TextView chatToggleText;
    private IconFontTextView iconTextView;

    private Runnable deferredRefreshTask;

    private ValueAnimator valueAnimator;
    private ValueAnimator chatHeightAnimator;
    private boolean chatCollapsed;
    private String lastRoundStatusKey;
    private String lastSessionStatusKey;
    private View palaceGuideAnchorView;

    private PPDolphinRoundPKViewModel dolphinRoundPkViewModel;
    private LiveCastScreenViewModel castScreenViewModel;
    private boolean emojiPanelShown = false;
    private final Runnable emojiHideTask;
    private boolean checkedOnce;
    private String roomName;
    private String liveTitle;
    private final String logTag = "LiveStudioFragment " + this;

    private volatile boolean fadeOutStarted;
    private Lock lock = new ReentrantLock();

    private LiveLizhiText.FireWorkListener fireWorkListener;
    private LiveDanmuContainer.ListenerAdapter danmuListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private void cancelTipDismiss() {
        MethodTracer.i(17314);
        if (tipView != null && deferredRefreshTask != null) {
            tipView.removeCallbacks(deferredRefreshTask);
        }
        MethodTracer.o(17314);
    }

    private void refreshDolphinView() {
        MethodTracer.i(17343);
        if (dolphinViewDelegate != null) {
            dolphinViewDelegate.resetQuickGiftButton();
        }
        MethodTracer.o(17343);
    }

    /**
     * Events only apply while the room is in dolphin round mode; otherwise every event is ignored,
     * including dedupe bookkeeping, so keys stay unchanged.
     */
    private void handleDolphinRoundEvent(PPDolphinRoundUiEvent event) {
        MethodTracer.i(17511);
        if (!FunModeManager.getInstance().isDolphinRoundMode()) {
            MethodTracer.o(17511);
            return;
        }

        if (event instanceof PPDolphinRoundUiEvent.SessionStatusChanged) {
            PPDolphinRoundUiEvent.SessionStatusChanged sessionEvent = (PPDolphinRoundUiEvent.SessionStatusChanged) event;
            DolphinRoundSessionStatus sessionStatus = sessionEvent.getSessionData().getStatus();
            // Skip repeated events for the same scene and status
            String dedupeKey = sessionEvent.getSceneInstanceId() + "_" + sessionStatus;
            if (dedupeKey.equals(lastSessionStatusKey)) {
                MethodTracer.o(17511);
                return;
            }
            lastSessionStatusKey = dedupeKey;
            // Only SETTLED reaches the PK delegate, while both SETTLED and ENDED clear the scorer
            // seats by passing null.
            if (sessionStatus == DolphinRoundSessionStatus.SETTLED) {
                getOrCreateRoundPkDelegate().onSessionStatusChanged(sessionStatus, dolphinRoundPkViewModel);
            }
            if (sessionStatus == DolphinRoundSessionStatus.SETTLED || sessionStatus == DolphinRoundSessionStatus.ENDED) {
                if (dolphinViewDelegate != null) {
                    dolphinViewDelegate.refreshScorerSeats(null);
                }
            }
        } else if (event instanceof PPDolphinRoundUiEvent.ScorerSeatsChanged) {
            List seatList = ((PPDolphinRoundUiEvent.ScorerSeatsChanged) event).getSeats();
            // Any previously held dolphin seat is released before the new scorer list is applied,
            // so seats are replaced, not merged.
            releaseDolphinSeat();
            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.updateScorerSeats(seatList);
            }
        } else if (event instanceof PPDolphinRoundUiEvent.RoundStatusChanged) {
            PPDolphinRoundUiEvent.RoundStatusChanged roundEvent = (PPDolphinRoundUiEvent.RoundStatusChanged) event;
            DolphinRoundModel roundData = roundEvent.getRoundData();
            DolphinRoundStatus roundStatus = roundData.getStatus();
            // Round status uses its own key, separate from the session key, so a session event
            // never suppresses a round event with the same text.
            String dedupeKey = roundEvent.getSceneInstanceId() + "_" + roundStatus;

            if (dedupeKey.equals(lastRoundStatusKey)) {
                MethodTracer.o(17511);
                return;
            }
            lastRoundStatusKey = dedupeKey;

            long singerUserID = roundData.getSingerUserID();
            // Another user's singing phase updates the seat for that singer; the current user
            // singing, or any non-singing phase, falls back to resetting the quick gift button.
            if (roundStatus.isSingingPhase() && singerUserID != LoginUserInfoUtil.getUid()) {
                updateDolphinSeat(singerUserID);
            } else {
                refreshDolphinView();
            }
            DolphinRoundTeamType grabTeam = roundData.getGrabTeam();
            getOrCreateRoundPkDelegate().onRoundStatusChanged(roundStatus, grabTeam, dolphinRoundPkViewModel);
            // While singing, competing overlays (luck bag notices, relation effects, entry
            // notices) are cleared or hidden.
            if (dolphinRoundPkViewModel != null && dolphinRoundPkViewModel.isSinging()) {
                if (luckBagNoticeView != null) {
                    luckBagNoticeView.release();
                }
                if (userRelationLayout != null) {
                    userRelationLayout.clearEffects();
                }
                if (enterRoomNoticeView != null) {
                    enterRoomNoticeView.hideView();
                }
            }
        } else if (event instanceof PPDolphinRoundUiEvent.RoleChanged) {
            DolphinRoundRole role = ((PPDolphinRoundUiEvent.RoleChanged) event).getRole();
            if (dolphinViewDelegate != null) {
                dolphinViewDelegate.refreshScorerSeats(role);
            }
        }
        MethodTracer.o(17511);
    }

    /**
     * Called on every animation frame; chatContainerView must be non-null, which toggleChatExpand
     * checks before starting.
     */
    private void updateChatContainerHeight(ValueAnimator animator) {
        MethodTracer.i(17544);
        ViewGroup.LayoutParams layoutParams = chatContainerView.getLayoutParams();
        layoutParams.height = (int) animator.getAnimatedValue();
        chatContainerView.setLayoutParams(layoutParams);
        MethodTracer.o(17544);
    }

    /**
     * Uses commitAllowingStateLoss so removal works even after state is saved; the view model is
     * reset even if no fragment was found.
     */
    private void removeCastScreenFragment() {
        MethodTracer.i(17379);
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.flCastScreenContainer);
        if (fragment != null) {
            Logz.tag("tag_live_cast_screen_tool").i("removeCastScreenFragment");
            getChildFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            if (castScreenContainerView != null) {
                castScreenContainerView.setVisibility(View.GONE);
            }
        }
        if (castScreenViewModel != null) {
            castScreenViewModel.reset();
        }
        MethodTracer.o(17379);
    }

    /**
     * The layout is adjusted before the activity checks, so it runs even when the guide then bails
     * out.
     */
    private void showPalaceGiftSendGuide() {
        MethodTracer.i(17305);
        adjustPalaceGuideLayout();
        if (getActivity() == null || getActivity().isFinishing() || palaceGuideAnchorView == null) {
            MethodTracer.o(17305);
            return;
        }
        palaceGuideAnchorView.setVisibility(View.VISIBLE);
        PPGuide guide = PPGuide.ofActivity(getActivity())
                .setTargetView(palaceGuideAnchorView)
                .setCornerRadius(ViewUtils.dpToPx(30.0F))
                .setLayoutRes(R.layout.live_room_palace_game_gift_send_guide_layout);
        // Checked after building the guide because the status bar height needs a context.
        if (getContext() == null) {
            MethodTracer.o(17305);
            return;
        }
        // Toolbar height is status bar height plus 56 dp; the offset adds the bottom margin and
        // two column heights, e.g. 24 + 56 + margin + 2 × column.
        int toolHeight = CommonStatusBarUtil.getStatusBarHeight(getContext()) + ViewUtils.dpToPx(56.0F);
        int offsetY = toolHeight + LivePalaceConstant.getBottomMargin() + LivePalaceConstant.getColumnHeight() * 2;
        showSeatGuide(guide, R.id.mPalaceGameGiftSendGuideView, offsetY);
        MethodTracer.o(17305);
    }

    // Accessors used by nested classes
    static LiveInputComponent.IPresenter getInputPresenter(LiveStudioFragment fragment) {
        return fragment.inputPresenter;
    }

    static void callRefreshLiveViews(LiveStudioFragment fragment) {
        fragment.refreshLiveViews();
    }

    /**
     * Marks the soft keyboard closed on the game platform service first; requireActivity throws if
     * the fragment is detached.
     */
    private void resetInputState() {
        MethodTracer.i(17393);
        ((RoomGamePlatformServiceDelegate) RoomGamePlatformService.instance.get(requireActivity()))
                .setIsSoftKeyboardOpen(false);
        if (toolbarView != null) {
            toolbarView.hideInput();
            toolbarView.setEditVisible(true);
        }
        if (bottomPanelView != null) {
            bottomPanelView.setVisibility(View.VISIBLE);
        }
        if (chatContainerView != null) {
            chatContainerView.setListAtBottom(false);
        }
        MethodTracer.o(17393);
    }

    /**
     * Height moves between 56 dp and 190 dp over 300 ms, starting from the current height so a tap
     * mid-animation continues smoothly.
     */
    private void toggleChatExpand(View view) {
        MethodTracer.i(17543);
        CobraClickReport.startTrace(view);

        if (chatContainerView != null) {
            int currentHeight = chatContainerView.getHeight();
            // Target is chosen from the state before the flip: collapsed goes to 56 dp, otherwise
            // 190 dp.
            int targetHeight = chatCollapsed ? ViewUtils.dpToPx(56.0F) : ViewUtils.dpToPx(190.0F);
            chatHeightAnimator = ValueAnimator.ofInt(currentHeight, targetHeight);
            chatHeightAnimator.addUpdateListener(this::updateChatContainerHeight);
            chatHeightAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reads chatCollapsed when the animation ends, after the flip below, so it
                    // sees the new state.
                    updateChatTopVisibility(chatCollapsed);
                }
            });
            chatHeightAnimator.setDuration(300);
            chatHeightAnimator.start();

            // The flag flips right after the animation starts; text, icon rotation and edge fading
            // all reflect the new value.
            chatCollapsed = !chatCollapsed;
            chatToggleText.setText(getString(chatCollapsed ? R.string.live_chat_collapse : R.string.live_chat_expand));
            iconTextView.setRotation(chatCollapsed ? 0f : 180f);
            chatContainerView.setEdgeFadingEnabled(chatCollapsed);
            // When the new state is not collapsed, the top view is hidden at once instead of
            // waiting for the animation end.
            if (!chatCollapsed) {
                updateChatTopVisibility(false);
            }
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(17543);
    }

    static LiveChatTopView getChatTopView(LiveStudioFragment fragment) {
        return fragment.chatTopView;
    }

    static void callUpdateSeatLayout(LiveStudioFragment fragment, boolean visible, boolean animated, boolean forced) {
        fragment.updateSeatLayout(visible, animated, forced);
    }

    /**
     * The stub itself is kept as the loading mask view, not the inflated view.
     */
    private void showVotePanelFragment(FragmentTransaction fragmentTransaction, ViewStub stub, View inflated) {
        MethodTracer.i(17538);
        loadingMaskView = stub;
        LiveVotePanelFragment votePanelFragment = new LiveVotePanelFragment();
        fragmentTransaction.replace(R.id.live_vote_panel_fragment_container, votePanelFragment)
                .commitAllowingStateLoss();
        MethodTracer.o(17538);
    }

    /**
     * Returns false when there is no cached live or its state is -1; state 0 returns true but
     * skips the topic query.
     */
    private boolean queryTopicForLive(View target) {
        MethodTracer.i(17312);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        // Live lookup uses the player's current live id, while the query below uses this
        // fragment's liveId field.
        if (live == null || live.state == -1) {
            MethodTracer.o(17312);
            return false;
        }
        if (live.state != 0) {
            roomInfoPlatformService.queryTopic(liveId,
                    (legendType, legendTitle, legendContent) ->
                            showBulletinDialog(target, legendType, legendTitle, legendContent));
        }
        MethodTracer.o(17312);
        return true;
    }

    static LiveDanmuPresenter getDanmuPresenter(LiveStudioFragment fragment) {
        return fragment.danmuPresenter;
    }

    static void callInputVisibilityChanged(LiveStudioFragment fragment, boolean visible) {
        fragment.onInputVisibilityChanged(visible);
    }

    private void placeholderHook() {
    }

    private void clearChatMessages() {
        MethodTracer.i(17548);
        if (chatContainerView != null) {
            chatContainerView.scrollToBottomNow();
        }
        MethodTracer.o(17548);
    }

    private void cancelJoinSeatGuide() {
        MethodTracer.i(17262);
        // The view model is scoped to this fragment, so it is the same instance shared with other
        // callers using this fragment as owner.
        new ViewModelProvider(this).get(LiveJoinSeatGuideViewModel.class).cancelJoinGuide();
        MethodTracer.o(17262);
    }

    private void showUserCardById(long userId, int userType) {
        MethodTracer.i(17441);
        if (getActivity() == null) {
            MethodTracer.o(17441);
            return;
        }
        LiveStartUserCardHelper.startUserCardWithType(getActivity(), userId,
                LivePlayerHelper.getInstance().getLiveId(),
                LivePlayerHelper.getInstance().getHostId(),
                userType);
        MethodTracer.o(17441);
    }

    static LiveExitDialog getExitDialog(LiveStudioFragment fragment) {
        return fragment.exitDialog;
    }

    static void callRefreshToolbar(LiveStudioFragment fragment) {
        fragment.refreshToolbar();
    }

    private void bindChatGuideView(ViewStub stub, View inflated) {
        MethodTracer.i(17532);
        chatGuideView = inflated.findViewById(R.id.iv_chat_guide);
        MethodTracer.o(17532);
    }

    /**
     * Must pair with registration of the same three keys; the global layout listener is removed
     * here too.
     */
    private void unregisterNotifications() {
        MethodTracer.i(17253);
        NotificationCenter.getInstance().removeObserver("live_state", this);
        NotificationCenter.getInstance().removeObserver("check_permission", this);
        NotificationCenter.getInstance().removeObserver("updateMessageState", this);
        removeGlobalLayoutListener();
        MethodTracer.o(17253);
    }

    /**
     * The input panel is dismissed only after the user card starts, and only when an activity is
     * attached.
     */
    private void showUserCard(LiveUser user) {
        MethodTracer.i(17442);
        if (getActivity() == null) {
            MethodTracer.o(17442);
            return;
        }
        LiveStartUserCardHelper.startUserCard(getActivity(), user.id,
                LivePlayerHelper.getInstance().getLiveId(),
                LivePlayerHelper.getInstance().getHostId());
        dismissInputPanel();
        MethodTracer.o(17442);
    }

    static ViewGroup getOverlayContainer(LiveStudioFragment fragment) {
        return fragment.contentContainer;
    }

    static void callUpdateGameLayout(LiveStudioFragment fragment, boolean visible, boolean animated) {
        fragment.updateGameLayout(visible, animated);
    }

    /**
     * Guarded twice: synchronized plus the fadeOutStarted flag mean the fade runs at most once per
     * fragment; the flag is never cleared here, so a second call is a no-op.
     */
    private synchronized void hideWithAnimation() {
        MethodTracer.i(17450);
        if (!fadeOutStarted) {
            // The lock is taken here and released only in onAnimationEnd, so it stays held for the
            // whole fade; if the animation never ends, the lock is never released.
            lock.lock();
            fadeOutStarted = true;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(emptyView, "alpha", 1.f, 0.5f, 0.f));
            DemotionUtil.checkDemotion();
            // The end listener is added after start(); it still fires because a 300 ms animation
            // cannot end before this method returns on the same thread.
            animatorSet.setDuration(300).start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    MethodTracer.i(17207);
                    super.onAnimationEnd(animation);
                    // The removal only runs while the view is still a child of the overlay
                    // container, so a repeated end callback or an earlier removal does not fail.
                    if (LiveStudioFragment.getOverlayContainer(LiveStudioFragment.this)
                            .indexOfChild(LiveStudioFragment.getGiftPanelView(LiveStudioFragment.this)) != -1) {
                        LiveStudioFragment.getOverlayContainer(LiveStudioFragment.this)
                                .removeView(LiveStudioFragment.getGiftPanelView(LiveStudioFragment.this));
                        if (LiveStudioFragment.getLoadingView(LiveStudioFragment.this) != null) {
                            LiveStudioFragment.getLoadingView(LiveStudioFragment.this).setVisibility(View.GONE);
                        }
                    }
                    // Listeners are dropped before unlocking so the set cannot call back into this
                    // fragment again.
                    animatorSet.removeAllListeners();
                    LiveStudioFragment.getFragmentLock(LiveStudioFragment.this).unlock();
                    MethodTracer.o(17207);
                }
            });
        }
        MethodTracer.o(17450);
    }

    private void bindJoinSeatGuideView(ViewStub stub, View inflated) {
        MethodTracer.i(17533);
        if (inflated instanceof LiveJoinSeatGuideView) {
            joinSeatGuideView = (LiveJoinSeatGuideView) inflated;
            joinSeatGuideView.show();
        }
        MethodTracer.o(17533);
    }

    /**
     * Clearing the field makes repeated calls no-ops.
     */
    private void removeGlobalLayoutListener() {
        MethodTracer.i(17287);
        if (layoutListener != null && rootLayout != null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        MethodTracer.o(17287);
    }
}
