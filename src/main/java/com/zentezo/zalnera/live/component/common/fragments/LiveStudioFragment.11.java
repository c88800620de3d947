package com.zentezo.zalnera.live.component.common.fragments;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;
import com.zentezo.zalnera.live.component.common.widget.LiveReturnRoomView;
import com.zentezo.zalnera.live.component.roomCastScreen.fragment.LiveCastScreenPanelFragment;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomSeat.ui.fragment.FunSeatContainerFragment;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.popuptask.LiveApplyMicGuideTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveCrossRoomPkEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveEntertainmentEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveMiniGameEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LiveOtherEnterPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority;
import com.zentezo.zalnera.live.service.common.popuptask.LiveSingEnterPopupTask;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomCastScreen.bean.LiveCastScreenInfo;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePlayWayViewModel;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunSeatPresenter;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveJoinSeatGuideViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.dialogmanager.BasePopupTask;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.base.utils.SettingMmkvUtils;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel;
import com.dorvinia.cylavik.common.base.listeners.SimpleValueCallback;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver,
        LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveMiniGameParentContainer,
        LiveIChatListCallback {
    // log tag
    private final String logTag = "LiveStudioFragment " + this;

    public LiveConstraintLayout rootLayout;

    private ViewGroup contentContainer;
    private PPTipView tipView;
    private LiveReturnRoomView returnRoomView;
    private ImageView coverImage;
    private ConstraintLayout bottomLayout;
    private LinearLayoutCompat toolbarLayout;
    private LiveChatContainerView chatContainerView;
    private View castScreenContainerView;
    private IGuideViewer guideViewer2;
    private LiveDanmuContainer danmuContainer;
    private FunModeViewModel funModeViewModel;
    private LiveJoinChannelHelper joinChannelHelper = new LiveJoinChannelHelper();
    private MiniGameViewModel miniGameViewModel;
    private LivePlayWayViewModel playWayViewModel;
    private LiveEmotionsView emotionsView;
    private IconFontTextView iconTextView;
    private TextView chatToggleText;
    private boolean bgRefreshPending;
    private String lastSessionStatusKey;

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public long sessionId = 0L;

    public long liveId;

    private SafeDialog dialog;


    private Disposable disposable;

    // 渲染toolbar
    private LiveIToobarRenderView toolbarView;

    private TextView titleText;

    private LiveIRoomInfoHeadRankView headRankView;


    private Handler mainHandler = new Handler(Looper.getMainLooper());


    private CommonEffectInfo effectInfo;

    private String roomName;


    private int currentPage = 0;

    // FlagX为true才请求查询关注的接口
    private boolean flagX = true;

    private CommonUserInfoViewModel userInfoViewModel;


    private Lock lock = new ReentrantLock();

    private boolean chatGuideVisible = false;

    // 趣味模式接口
    private LiveFunSeatPresenter funSeatPresenter;

    private boolean emojiPanelShown = false;   //表情弹窗是否已经显示

    private boolean chatCollapsed;      //是否聊天栏收起


    /**
     * Queues the entry guide popup that matches the current room mode, plus an apply-mic guide at
     * a separate priority. It does nothing unless the seat container has children and the activity
     * is still alive.
     */
    private void showEnterPopup() {
        MethodTracer.i(17490);

        ViewGroup funSeatContainer = getFunSeatGroup();
        if (funSeatContainer != null && getActivity() != null && !getActivity().isFinishing()
                && funSeatContainer.getChildCount() > 0) {
            LiveSharePreferencesUtil.clearRoomSeatFirstGuide();
            BasePopupTask definePopupTask;
            // The checks run in order and the first match wins. Mode two is tested before
            // entertainment and sing mode. Mode ten gets no entry popup, whether or not sing mode
            // is on.
            if (FunModeManager.getInstance().isModeTwo()) {
                definePopupTask = new LiveCrossRoomPkEnterPopupTask(liveId, rootLayout, getTopPanelFragment());
                definePopupTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.instance.addPopupTask(definePopupTask);


            } else if (FunModeManager.getInstance().isModeEight()) {
                definePopupTask = new LiveMiniGameEnterPopupTask(liveId, rootLayout);
                definePopupTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.instance.addPopupTask(definePopupTask);
            } else if (LiveModeManager.INSTANCE.isEntertainment()) {
                definePopupTask = new LiveEntertainmentEnterPopupTask(liveId, rootLayout);
                definePopupTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.instance.addPopupTask(definePopupTask);
            } else if (LiveModeManager.INSTANCE.isSing() && !FunModeManager.getInstance().isModeTen()) {
                definePopupTask = new LiveSingEnterPopupTask(liveId, rootLayout, getTopPanelFragment());
                definePopupTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.instance.addPopupTask(definePopupTask);
            } else if (!FunModeManager.getInstance().isModeTen()) {
                definePopupTask = new LiveOtherEnterPopupTask(liveId, funSeatContainer);
                definePopupTask.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel4());
                PopupTaskManager.instance.addPopupTask(definePopupTask);
            }
            // The apply-mic guide is queued independently of the mode branch above, but only when
            // the toolbar exposes its container.
            if (toolbarView != null && toolbarView.getApplyMicConatiner() != null) {
                BasePopupTask definePopupTask5 = new LiveApplyMicGuideTask(liveId, toolbarView.getApplyMicConatiner());
                definePopupTask5.setPriority(LivePopupPriority.INSTANCE.getPriorityLevel5());
                PopupTaskManager.instance.addPopupTask(definePopupTask5);
            }
        }
        MethodTracer.o(17490);
    }

    private void dismissGuideViewer() {
        MethodTracer.i(17491);
        if (guideViewer2 != null) {
            guideViewer2.dismiss();
        }
        MethodTracer.o(17491);
    }

    /**
     * If no child fragment sits in the cast screen container, one is created. If the container
     * view isn't inflated yet, the stub is inflated first and the transaction finishes in the
     * inflate listener. An existing cast panel only receives the new info.
     */
    private void showCastScreenPanel(LiveCastScreenInfo castInfo) {
        MethodTracer.i(17378);
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.flCastScreenContainer);
        if (fragment == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            if (castScreenContainerView != null) {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment replace directly");
                castScreenContainerView.setVisibility(View.VISIBLE);
                // commitAllowingStateLoss lets the panel be attached even after the fragment state
                // was saved, at the cost of losing it on restore.
                fragmentTransaction.replace(R.id.flCastScreenContainer, LiveCastScreenPanelFragment.newInstance(castInfo)).commitAllowingStateLoss();
            } else {
                Logz.tag("tag_live_cast_screen_tool").i("initCastScreenPanelFragment inflate");
                ViewStub viewStub = rootLayout.findViewById(R.id.live_view_stub_cast_screen);
                // The listener must be set before inflate(), otherwise the callback that commits
                // the transaction would never fire.
                viewStub.setOnInflateListener((stub, inflated) -> onCastScreenStubInflated(fragmentTransaction, castInfo, stub, inflated));
                viewStub.inflate();
            }
        } else if (fragment instanceof LiveCastScreenPanelFragment) {
            LiveCastScreenPanelFragment cast = (LiveCastScreenPanelFragment) fragment;
            cast.updateCastInfo(castInfo);
        }
        MethodTracer.o(17378);
    }

    /**
     * Returns playerState unchanged; the call only exists for its side effect on the player
     * helper.
     */
    private int applyPlayerState(boolean playerReleased, int playerState) {
        MethodTracer.i(17396);
        stopPlayerIfNeeded(playerReleased, playerState);

        MethodTracer.o(17396);
        return playerState;
    }

    private void checkJoinSeatGuide() {
        MethodTracer.i(17261);
        LiveFollowGuideManager.getInstance().startGuide(liveId);
        LiveJoinSeatGuideViewModel liveJoinSeatGuideViewModel = new ViewModelProvider(this).get(LiveJoinSeatGuideViewModel.class);
        liveJoinSeatGuideViewModel.checkJoinGuide(liveId, liveId1 -> this.onLiveIdUpdated(liveId1));
        MethodTracer.o(17261);
    }

    private void stopPlayerIfNeeded(boolean playerReleased, int state) {
        MethodTracer.i(17397);
        // Seat count is reset only when the player is released and the state is 1. Any other
        // combination leaves it unchanged.
        if (state == 1 && playerReleased) {
            LivePlayerHelper playerHelper = LivePlayerHelper.getInstance();
            playerHelper.setMaxSeats(0L);
        }

        MethodTracer.o(17397);
    }

    /**
     * Returns Unit so it can be passed where a Kotlin function is expected. The presenter is
     * created lazily and reused on later calls.
     */
    private Unit requestFunModeGuestOperation() {
        MethodTracer.i(17528);
        if (funSeatPresenter == null) {
            funSeatPresenter = new LiveFunSeatPresenter(this);
        }
        funSeatPresenter.requestLiveFunModeGuestOperation(liveId);
        MethodTracer.o(17528);
        return Unit.INSTANCE;
    }

    private void loadLoginUserId() {
       MethodTracer.i(17247);
        /** 如果用户已经登录 **/
        if (LoginUserInfoUtil.isLogin()) {
            currentPage = LoginUserInfoUtil.getUserType();
        }
       MethodTracer.o(17247);
    }

    /**
     * Runs on each frame of the seat animation. The animated value must be an Integer, or the cast
     * fails.
     */
    private void updateSeatAnimation(FunSeatContainerFragment topPanelFragment, int defaultHeight,
                                         ValueAnimator animation) {
        MethodTracer.i(17534);
        int topPaddingGap = (int) animation.getAnimatedValue();
        if (topPanelFragment != null) {
            topPanelFragment.updateTopPanel(topPaddingGap, true);
        }
        // A zero defaultHeight would divide by zero, so the scale is left untouched and only the
        // top panel follows the animation.
        if (defaultHeight != 0) {
            // Maps the animated gap onto a Y scale between 0.2 and 1.0 of the bottom layout. For
            // example, with defaultHeight 500 and gap -250, (250 * 0.8 / 500) + 0.2 = 0.6. A gap
            // of 0 gives 1.0, and a gap of -defaultHeight gives 0.2.
            float scale = (topPaddingGap + defaultHeight) * 0.8F / defaultHeight + 0.2F;
            if (bottomLayout != null) {
                bottomLayout.setScaleY(scale);
            }
        }

        MethodTracer.o(17534);
    }

    public void refreshLoginVisibility() {
        MethodTracer.i(17394);
        // Without the title view there is nothing to show or hide, so the lookup is skipped.
        if (titleText == null) {
            MethodTracer.o(17394);
            return;
        }

        PPRxDB.rxGetDBData(new PPRxDB.RxGetDBDataListener() {
            @Override
            public Boolean getData() {
                MethodTracer.i(17188);
                // Runs on the DB worker thread and checks both user helpers. Either one matching
                // counts as the viewer's own room.
                Boolean isSelfRoom = UserUtil.isCurrentUser(LivePlayerHelper.getInstance().getOnlineCount()) || LiveUser.isLoginUser(LivePlayerHelper.getInstance().getOnlineCount());
                MethodTracer.o(17188);
                return isSelfRoom;
            }

            @Override
            public void onFail() {
                //do noting
            }

            @Override
            public void onSucceed(Object o) {
                MethodTracer.i(17189);
                boolean isSelfRoom = (boolean) o;
                if (isSelfRoom) {
                    getTitleTextView(LiveStudioFragment.this).setVisibility(View.GONE);
                } else {
                    getTitleTextView(LiveStudioFragment.this).setVisibility(View.VISIBLE);
                }
                MethodTracer.o(17189);
            }
        });
        MethodTracer.o(17394);
    }


    public void checkLoginVisibility(long userId, final SimpleValueCallback valueCallback) {
        MethodTracer.i(17395);
        // Reports false when the title view is absent but still goes on to the lookup. The
        // callback can therefore receive a second value.
        if (titleText == null) {
            valueCallback.onValue(false);
        }

        PPRxDB.rxGetDBData(new PPRxDB.RxGetDBDataListener() {
            @Override
            public Boolean getData() {
                MethodTracer.i(17192);
                Boolean isSelfRoom = UserUtil.isCurrentUser(userId) || LiveUser.isLoginUser(userId);
                MethodTracer.o(17192);
                return isSelfRoom;
            }

            @Override
            public void onFail() {
                MethodTracer.i(17194);
                valueCallback.onValue(false);
                MethodTracer.o(17194);
            }

            @Override
            public void onSucceed(Object o) {
                MethodTracer.i(17195);
                boolean isSelfRoom = (boolean) o;
                if (isSelfRoom) {
                    getTitleTextView(LiveStudioFragment.this).setVisibility(View.GONE);
                } else {
                    getTitleTextView(LiveStudioFragment.this).setVisibility(View.VISIBLE);
                }
                // valueCallback is checked here, but the earlier false paths call it without a
                // check, so callers must pass a non-null callback.
                if (valueCallback != null) {
                    valueCallback.onValue(isSelfRoom);
                }

                MethodTracer.o(17195);
            }
        });
        MethodTracer.o(17395);
    }

    /**
     * Detaches the child from its old parent before adding it, because a view can't have two
     * parents. This clears every view in the old parent, not just this child. The follow guide is
     * marked ended even when childView is null.
     */
    public void attachViewToContainer(View childView) {
        MethodTracer.i(17463);
        if (childView != null) {
            ViewGroup oldParent = (ViewGroup) childView.getParent();
            if (oldParent != null) {
                oldParent.removeAllViews();
            }
            contentContainer.addView(childView);
        }
        LiveFollowGuideManager.getInstance().setEnded(true);
        MethodTracer.o(17463);
    }

    public void refreshGameBackground() {
        MethodTracer.i(17402);
        updateGameBackground(false);
        MethodTracer.o(17402);
    }

    /**
     * The background is chosen in order: the game platform background in mode seven, the mini game
     * config background while a fun mode plays, then the common effect, falling back to an image
     * keyed by the room name.
     */
    public void updateGameBackground(boolean isForce) {
        MethodTracer.i(17403);
        if (coverImage != null) {
            if (FunModeManager.getInstance().isModeSeven()) {
                RoomGamePlatformService service = RoomGamePlatformService.instance;
                // Assumes getContext() is a FragmentActivity and that the platform contract is a
                // RoomGamePlatformServiceDelegate. Otherwise the cast throws.
                RoomGamePlatformServiceDelegate contractor = (RoomGamePlatformServiceDelegate) service.getActivityContract(((FragmentActivity) getContext()));
                loadBackgroundImage(contractor.getGameRoomBg());
            } else {
                if (isFunModePlaying() && funModeViewModel != null) {
                    ILiveRoomGameData roomGameData = (ILiveRoomGameData) funModeViewModel.getGameDataLiveData().getValue();
                    if (roomGameData instanceof LiveMiniGameInfo) {
                        LiveMiniGameInfo miniGameInfo = (LiveMiniGameInfo) roomGameData;
                        loadBackgroundImage(miniGameInfo.getConfigBg());
                    }
                } else {
                    // The effect is used only above API 26, when effects are enabled in settings,
                    // the effect type isn't 1 and the URL is non-empty.
                    if (Build.VERSION.SDK_INT > 26 && SettingMmkvUtils.isEffectEnabled() && effectInfo != null && effectInfo.getType() != 1 && !TextUtils.isNullOrEmpty(effectInfo.getUrl())) {
                        bindCommonEffectView();
                    } else {
                        loadBackgroundImage(roomName);
                    }
                }
            }
        }

        // A forced call also marks a refresh as pending, even when coverImage is null and nothing
        // was loaded.
        if (isForce) {
            bgRefreshPending = true;
        }
        MethodTracer.o(17403);
    }

    public void setEffectInfo(String roomName, CommonEffectInfo effectInfo) {
        this.effectInfo = effectInfo;
        this.roomName = roomName;
    }

    public void updateEmojiPanelState(boolean forceShowEmoji) {
        MethodTracer.i(17386);
        // While a fun mode game is playing, the chat layout belongs to that mode, so emoji panel
        // changes leave it alone.
        if(isFunModePlaying()){
            MethodTracer.o(17386);
            return;
        }
        boolean emojiPanelShow = toolbarView != null && toolbarView.isEmojiPanelShow();
        // Compares the wanted state with the current flag so that repeated calls with an unchanged
        // result don't re-run the visibility updates.
        if (emojiPanelShown == (forceShowEmoji || emojiPanelShow)) {
            MethodTracer.o(17386);
            return;
        }
        emojiPanelShown = emojiPanelShow || forceShowEmoji;
        updateChatContainerVisibility(emojiPanelShown, true);
        // The chat top area is hidden only when the emoji panel is forced open. It is shown again
        // when the panel opened on its own or is being closed.
        updateChatTopVisibility(!forceShowEmoji);
        MethodTracer.o(17386);
    }

    public void requestUserRelation() {
        MethodTracer.i(17268);
        if (!flagX) {
            MethodTracer.o(17268);
            return;
        }
        long onlineCount = LivePlayerHelper.getInstance().getOnlineCount();
        long userId = LoginUserInfoUtil.getUserId();
        // A zero id means the data isn't ready yet. flagX stays true so a later call tries again,
        // instead of marking the query as done.
        if (onlineCount == 0 || userId == 0) {
            //如果id为0，当做没请求，下次继续，
            flagX = true;
            MethodTracer.o(17268);
            return;
        }
        // Cleared before the request so the relation query is sent at most once per fragment while
        // flagX stays false. It is cleared even when userInfoViewModel is null.
        flagX = false;
        if (userInfoViewModel != null) {
            ArrayList<Long> toUserIds = new ArrayList<>();
            toUserIds.add(onlineCount);
            userInfoViewModel.requestUserRelation(1, toUserIds, null);
        }
        MethodTracer.o(17268);
    }

    public void updateMiniGameChatLayout() {
        MethodTracer.i(17416);

        LiveRoomLogServiceProvider.getMiniGameLogger().i("updateMiniGameModeChatHeight");
        // Any running height animation is stopped first so it can't overwrite the fixed layout set
        // below.
        cancelValueAnimator();
        if (bottomLayout != null) {
            ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
            // Pins the bottom layout to the parent top, bottom and left, and to the left of the h5
            // container, 56dp above the bottom. The -1 values drop the opposing constraints.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).topToBottom = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToTop = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                ((ConstraintLayout.LayoutParams) layoutParams).leftToRight = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).rightToRight = -1;
                ((ConstraintLayout.LayoutParams) layoutParams).rightToLeft = R.id.h5Container;
                ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = ViewUtils.dpToPx(56f);
            }
            bottomLayout.setLayoutParams(layoutParams);
        }
        if (toolbarLayout != null) {
            toolbarLayout.setVisibility(View.VISIBLE);
        }
        if (chatContainerView != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chatContainerView.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.height = ViewUtils.dpToPx(56.f);
            chatContainerView.setLayoutParams(layoutParams);
            chatContainerView.setEdgeFadingEnabled(Boolean.FALSE);
            updateChatTopVisibility(false);
        }
        chatCollapsed = false;
        // chatToggleText and iconTextView are used without null checks, so this must only run
        // after the views are bound.
        chatToggleText.setText(getString(R.string.live_chat_expand));
        iconTextView.setRotation(180.0F);

        MethodTracer.o(17416);
    }

    public void atUserInChat(LiveUser liveUser) {
        MethodTracer.i(17418);
        if (dialog != null) {
            dialog.dismiss();
        }
        // @-mentions are handled only when the live preference for this room isn't set. A
        // logged-out user is sent to login instead.
        if (!LiveUtils.isLivePreferenceSet(liveId)) {
            if (!LoginUserInfoUtil.isLogin() && getActivity() != null) {
                ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
                MethodTracer.o(17418);
                return;
            }
            // toolbarView is used without a null check on the logged-in path.
            toolbarView.resetUserId(liveUser.id);
            toolbarView.appendEditTextChar(liveUser.name);
            toolbarView.editRequestFocus();
            if (chatContainerView != null) {
                chatContainerView.addAtUser(liveUser);
            }
            toolbarView.showKeyBordDelay();
        }
        MethodTracer.o(17418);
    }
}
