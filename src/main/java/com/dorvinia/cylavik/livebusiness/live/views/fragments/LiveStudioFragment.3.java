package com.dorvinia.cylavik.livebusiness.live.views.fragments;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.zalnera.live.component.roomChat.event.LiveFollowGuideMessageEvent;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceTeamUpdateView;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveRoomGameContainerView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveExitDialog;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveLizhiRankLayout;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveRoomHeadView;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveJoinSeatGuideView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.popuptask.LiveFreeGiftPopupTask;
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService;
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate;
import com.zentezo.zalnera.live.service.roomGift.mvp.presenter.LiveDanmuPresenter;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunSeatPresenter;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomShare.LiveInviteShareComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveMessageNewTipView;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.dialogmanager.BasePopupTask;
import com.zalnera.base.dialogmanager.PopupTaskManager;
import com.zalnera.common.emotion.utils.EmojiToolsKt;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.utils.PopWindowUtils;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.LiveFragmentListener;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveCobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.managers.StatusManager;
import com.dorvinia.cylavik.livebusiness.common.models.model.LiveRoomViewModel;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveReturnRoomView;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveFollowGuideManager;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.utils.CobubApplyPathUtil;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveBubbleRemindOnMicView;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetPresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver,
        LiveChatListItem.OnUserIconListener, LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveRoomGameParentContainer {

    public LiveConstraintLayout rootLayout;

    private ImageView backgroundImage;

    public LiveMainPresenter mainPresenter;

    private LiveWidgetPresenter widgetPresenter;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveMainCommentContract.IView commentView;
    private LiveInputComponent.IPresenter inputPresenter;

    private ViewGroup containerLayout;
    private ConstraintLayout chatLayout;
    private LiveTopPanelComponent.IView topPanelView;
    private LiveIRoomInfoHeadView headView;
    private LiveIRoomInfoHeadRankView headRankView;
    private ViewGroup activityBarLayout;
    private View entryLayout;
    private LiveIToobarRenderView toolbarView;

    private CommonEffectWalrusView effectWalrusView;
    private FrameLayout bottomListContainer;
    // container the say-hi bubble is attached to
    private FrameLayout sayHiContainer;
    private FireWorkView fireWorkView;
    private LiveReturnRoomView returnRoomView;
    private LiveEmotionsView emotionsView;
    private PopupWindow popupWindow;
    private EnterLiveRoomNoticeView enterNoticeView;

    private LiveExitDialog exitDialog;
    private LiveFinishDialogFragment finishDialog;
    private LiveMessageNewTipView newMessageTipView;

    private SafeDialog confirmDialog;
    private SafeDialog confirmDialog2;

    private RecommendLive recommendLive;
    private LiveChatContainerView chatContainer;
    private LiveRoomGameContainerView gameContainerView;

    private LivePalaceTeamUpdateView teamUpdateView;
    private LiveJoinSeatGuideView joinSeatGuideView;
    private Disposable subscription;

    private AvatarWidgetPresenter avatarPresenter;

    private CommonUserInfoViewModel userInfoViewModel;

    private CountDownTimer countDownTimer;
    private LiveInviteShareComponent inviteShareComponent;
    private TextView titleView;
    private LiveDanmuPresenter danmuPresenter;
    public long liveId;
    public long sessionId = 0L;
    public boolean isLiveStarted = false;
    private LiveFragmentListener fragmentListener;
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private LiveDataPresenter dataPresenter;
    private LiveFunSeatPresenter funSeatPresenter;
    private PPTipView tipView;
    private LiveEnterNoticeGreetReplyView greetReplyView;
    private LiveSayHiViewModel sayHiViewModel;
    private boolean hasShowAddFriend;

    private final String logTag = "LiveStudioFragment " + this;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private int funModeState = 0;
    private boolean hasShownGuide = false;

    private boolean isVisibleToUser = true;

    private LiveBubbleRemindOnMicView bubbleRemindView = null;
    private long lastRecordTime = -1L;
    private boolean hasShowLiveShareTipView;

    /**
     * Tears down presenters in a fixed order and drops references so no callbacks reach a
     * destroyed fragment; safe to call again since each step checks for null first.
     */
    private void releasePresenters() {
        if (avatarPresenter != null) {
            // The avatar presenter is released but kept, unlike the others which are nulled.
            avatarPresenter.release();
        }
        if (commentPresenter != null) {
            commentPresenter.onDestroy();
            commentPresenter = null;
        }

        if (inputPresenter != null) {
            inputPresenter.onDestroy();
            inputPresenter = null;
        }

        if (widgetPresenter != null) {
            widgetPresenter.onDestroy();
            widgetPresenter = null;
        }

        if (mainPresenter != null) {
            mainPresenter.onDestroy();
            mainPresenter = null;
        }

        if (danmuPresenter != null) {
            danmuPresenter.release();
            danmuPresenter = null;
        }
        if (topPanelView != null) {
            // The resolver is cleared before removing views so removal does not add anything back.
            topPanelView.setAddViewResolver(null);
            topPanelView.removeAllView();
        }

        if (funSeatPresenter != null) {
            funSeatPresenter.onDestroy();
            funSeatPresenter = null;
        }

        // Dropped last so presenters being destroyed above can still reach the listener.
        fragmentListener = null;
        finishDialog = null;
    }

    private long getLoginUserId() {
        return LoginUserInfoUtil.getUid();
    }

    /**
     * Creates the seat presenter lazily, so polling can start before or after other setup without
     * a second instance.
     */
    private void startFunModeWaitingUsersPolling() {
        Logz.d("onFristFunModelResponse");
        if (funSeatPresenter == null) {
            funSeatPresenter = new LiveFunSeatPresenter(this);
        }
        funSeatPresenter.requestLiveFunModeWaitingUsersPolling(liveId);
    }

    private void showSayHi(int seatPosition, String content) {
        if (sayHiViewModel != null) {
            if (mainPresenter != null && mainPresenter.getMainView() != null && sayHiContainer != null) {
                sayHiViewModel.setSeatView(mainPresenter.getMainView().getSeatView())
                        .setContainer(sayHiContainer)
                        .showSayHi(seatPosition - 1, content, () -> {
                            // This callback can run after the screen has started closing; the
                            // check keeps the free-gift guide from being queued on a finishing
                            // activity.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                showFreeGiftGuide(true);
                            }
                            return null;
                        });
            }
        }
    }

    private LivePkPanelFragment getPkPanelFragment() {
        return (LivePkPanelFragment) getChildFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_pk_panel);
    }

    private void inflateJoinSeatGuideView() {
        if (joinSeatGuideView == null) {
            try {
                ViewStub stub = (ViewStub) findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_live_join_seat_guide_layout);
                // The listener has to be set before inflate() so the guide is captured and shown
                // the moment the stub is replaced.
                stub.setOnInflateListener((inflatedStub, inflated) -> {
                    if (inflated instanceof LiveJoinSeatGuideView) {
                        (joinSeatGuideView = (LiveJoinSeatGuideView) inflated).showGuide();
                    }
                });
                // A ViewStub can be inflated only once; a second call throws, which the catch
                // absorbs when the field was never assigned.
                stub.inflate();
            } catch (Exception e) {
                // the guide is optional; a failed inflation is ignored
            }
        }
    }

    private LiveRoomGameContainerView getRoomGameContainerView() {
        // The stub is inflated on first access only; later calls reuse the cached container
        // because the stub is gone from the hierarchy after inflation.
        if (gameContainerView == null) {
            ((ViewStub) rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_vb_room_game)).inflate();
            gameContainerView = (LiveRoomGameContainerView) rootLayout.findViewById(com.dorvinia.cylavik.livebusiness.R.id.roomGameContainer);
        }
        return gameContainerView;
    }

    private void showEmotionsPopup() {
        if (emotionsView != null) {
            emotionsView.setLiveId(liveId);
        }
        if (popupWindow == null) {
            // Exposure is reported only when the popup is first created, not on every show.
            LiveCobubEventUtils.postEmotionPanelExposure(liveId);
            popupWindow = PopWindowUtils.createPopupWindow(getBaseActivity(), emotionsView, ViewUtils.getDisplayWidth(getContext()),
                    ViewUtils.dipToPx(getContext(), 299.0F), 80, false);
        }
        // The window is cached, so repeated taps only reshow it rather than stacking new ones.
        if (!popupWindow.isShowing()) {
            PopWindowUtils.showPopupWindow(getBaseActivity(), popupWindow, 80, false);
        }
    }

    private void showNewbieGuideAndMark() {
        // The flag is written after showing, so a crash while showing lets the guide appear again.
        showNewbieGuide();
        LiveSharePreferencesUtil.setNewbieGuideShown(true);
    }

    private void showFollowGuideMessage(String content, int type) {
        // Follow guides are skipped in the user's own room; outside it the guide is marked shown
        // for any type, even when no chat message is added.
        if (!LiveUtils.isMyLive(liveId)) {
            if (type == LiveFollowGuideMessageEvent.TYPE_MESSAGE) {
                chatContainer.addFollowGuideMessage(content, LivePlayerHelper.getInstance().getLiveId(),
                        LivePlayerHelper.getInstance().getJockeyId());
            }
            LiveFollowGuideManager.getInstance().markGuideShown(LiveFollowGuideManager.GUIDE_CHAT_MESSAGE);
        }
    }

    private void hideSoftInput() {
        ((RoomGamePlatformServiceDelegate) RoomGamePlatformService.Companion.getService(requireActivity())).setIsSoftKeyboardOpen(false);
        if (toolbarView != null) {
            toolbarView.hideInput();
            toolbarView.setEditVisible(true);
        }
        if (entryLayout != null) {
            entryLayout.setVisibility(View.VISIBLE);
        }
        if (chatContainer != null) {
            chatContainer.setListAtBottom(false);
        }
    }

    // puts the chat area back under the top panel and shows the head views again
    private void restoreChatLayout() {
        if (headView != null && headView instanceof LiveRoomHeadView) {
            ((LiveRoomHeadView) headView).setVisibility(View.VISIBLE);
        }
        // The rank view stays hidden in fun mode even when the chat area is restored.
        if (!FunModeManager.getInstance().isFunMode()) {
            if (headRankView != null && headRankView instanceof LiveLizhiRankLayout) {
                ((LiveLizhiRankLayout) headRankView).setForceVisibility(true);
            }
        }
        if (chatLayout != null) {
            // Pivot at the top so the 0.2 vertical scale shrinks the chat area toward the top
            // panel, as the starting state of an expand.
            chatLayout.setPivotY(0.0F);
            chatLayout.setScaleY(0.2F);
            ViewGroup.LayoutParams layoutParams = chatLayout.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.topToBottom = com.dorvinia.cylavik.livebusiness.R.id.live_layout_top_panel;
                // A value of -1 clears the opposite constraints so the chat area is anchored only
                // between the top panel and the toolbar.
                params.topToTop = -1;
                params.bottomToBottom = -1;
                params.bottomToTop = com.dorvinia.cylavik.livebusiness.R.id.live_chat_toolbar;
                // A value of 0 is the parent id in ConstraintLayout, tying the left edge to the
                // parent.
                params.leftToLeft = 0;
                params.leftToRight = -1;
                params.rightToRight = -1;
                params.rightToLeft = com.dorvinia.cylavik.livebusiness.R.id.h5Container;
            }
            // Height 0 lets the vertical constraints decide the height; this is set even when the
            // params are not constraint params.
            layoutParams.height = 0;
            chatLayout.setLayoutParams(layoutParams);
            chatLayout.setTranslationZ(0.0F);
            if (chatContainer != null) {
                chatContainer.setExpandMode(Boolean.TRUE);
            }
        }
        // Runs whether or not the chat layout exists so the chat area state is always refreshed.
        updateChatAreaState(true);
    }

    private void onJoinSeatEntryClick(String source) {
        boolean isAdmin = FunModeManager.getInstance().isAdmin(liveId);
        // Ordinary listeners apply for a seat themselves; hosts and admins instead open the call
        // list to manage applicants.
        if (!FunModeManager.getInstance().isHost(liveId) && !isAdmin) {
            CobubApplyPathUtil.getInstance().setApplyPath(source);
            applyJoinSeat();
        } else {
            LiveCobubEventUtils.postJoinSeatClick(getContext(), liveId, "join_now");
            CobubApplyPathUtil.getInstance().setApplyPath(source);
            // mainPresenter is dereferenced here without a check, so this path needs the presenter
            // still alive.
            LiveUtils.startActivity(getContext(), LiveFunCallListActivity.intentFor(getContext(), liveId, mainPresenter.getJockeyId()));
        }
    }

    private void noOp() {}

    private void pickImages() {
        // Up to nine images, GIFs kept, with compression to a size of 2500 and no crop.
        FunctionConfig config = new FunctionConfig.Builder().setMaxFileSize(Integer.MAX_VALUE).setSelectCount(9)
                .setMultiSelect(true).setCrop(false).setShowGif(true).setCompress(true)
                .setCompressSize(2500).build();
        SafeImagePicker.getInstance().selectImage(getContext(), config, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List<BaseMedia> mediaList) {
                // The speak permission is checked after picking because the ban state can change
                // while the picker is open.
                if (!StatusManager.getInstance().getSpeakStatus().isSpeakAllowed(LivePlayerHelper.getInstance().getLiveData())) {
                    ShowUtils.showToast(getContext(),
                            getString(com.dorvinia.cylavik.livebusiness.R.string.live_permission_u_r_banned_talk_now));
                    return;
                }
                if (!ConnectivityUtils.isNetworkConnected(getContext())) {
                    ShowUtils.showShortToast(getContext(),
                            getContext().getString(com.dorvinia.cylavik.livebusiness.R.string.check_network));
                } else {
                    Observable.create(new ObservableOnSubscribe<List<BaseMedia>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<BaseMedia>> emitter) {
                            // Compression reports through a callback, so the emitter is completed
                            // from inside it; onNext and onComplete must stay together or the
                            // observer never finishes.
                            EmojiToolsKt.compressImages(mediaList, list -> {
                                emitter.onNext(list);
                                emitter.onComplete();
                                return null;
                            });
                        }
                    }).Y(Schedulers.c()).L(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<BaseMedia>>() {
                        @Override
                        public void onSuccess(List<BaseMedia> list) {
                            chatContainer.addImage(list);
                        }
                    });
                }
            }
        });
        // Runs right after the picker opens, not after selection; inputPresenter must be non-null
        // here.
        inputPresenter.requestLiveUserInfo();
    }

    private void showFreeGiftGuide(boolean markShown) {
        // A fresh view model is created per request; the live id comes from the player helper
        // rather than this fragment's liveId field.
        new LiveRoomViewModel().requestFreeGiftGuide(LivePlayerHelper.getInstance().getLiveId(), guide -> {
            // The guide may be absent, or the activity may have closed while the request was
            // pending; in either case nothing is shown or marked.
            if (guide != null && getActivity() != null && !getActivity().isFinishing()) {
                // The shown flag is set only when a guide actually arrived, so a failed request
                // allows a later attempt.
                if (markShown) {
                    LivePlayerHelper.getInstance().setFreeGiftGuideShown(true);
                }
                // Queued through the popup manager with its priority instead of shown directly, so
                // it waits behind higher-priority popups.
                BasePopupTask task = new LiveFreeGiftPopupTask(liveId, guide, rootLayout);
                task.setPriority(LivePopupPriority.INSTANCE.getFreeGiftPriority());
                task.setCancelable(true);
                PopupTaskManager.INSTANCE.addTask(task);
            }
            return null;
        });
    }
}
