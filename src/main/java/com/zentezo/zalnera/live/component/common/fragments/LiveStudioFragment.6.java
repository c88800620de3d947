package com.zentezo.zalnera.live.component.common.fragments;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FireWorkView;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;
import com.zentezo.zalnera.live.component.common.widget.LiveReturnRoomView;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTopView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LiveSvgaUserRelationLayout;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.fragment.LiveEffectPlayFragment;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.dialog.LiveFinishDialogFragment;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveLizhiRankLayout;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveRoomHeadView;
import com.zentezo.zalnera.live.component.roomPk.delegate.LiveCrossRoomPKDialogDelegate;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveJoinSeatGuideView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomVote.fragment.LiveVotePanelFragment;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.engine.LiveJoinChannelHelper;
import com.zentezo.zalnera.live.service.common.manager.LiveFollowGuideManager;
import com.zentezo.zalnera.live.service.common.manager.StatusManager;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveWidgetPresenter;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.platform.contract.IRoomChatPlatformService;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomInfo.platform.contract.IRoomInfoPlatformService;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager;
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePlayWayViewModel;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.emotion.utils.EmojiToolsKt;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class LiveStudioFragment extends BaseFragment implements NotificationObserver,
        LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView, ILiveMiniGameParentContainer,
        LiveIChatListCallback {

    private static final String TAG_LIVE_VOTE_TOOL = "tag_live_vote_tool";

    private PopupWindow mPopupWindow;

    private LiveMainCommentContract.IPresenter mCommentPresenter;

    /** pp聊天部分消息容器 */
    private LiveChatContainerView mLiveChatContainerView;

    private ViewGroup mLiveInfoHeadViewContainer;

    private LiveCrossRoomPKDialogDelegate mCrossRoomPKDialogDelegate;

    private ImageView mSelectLoveImg;

    private CommonEffectWalrusView mCommonEffectWalrusView;

    private LiveReturnRoomView mLiveReturnRoomView;

    private LiveDanmuContainer mDanmuContainer;

    private LuckBagMsgNoticeView mLuckBagMsgNoticeView;

    /** pp聊天置顶消息 */
    private LiveChatTopView mLivePpChatTopView;

    private IGuideViewer mGuideViewerForAddChat;

    public long mLiveId;

    private View mVotePanelView;

    private LiveJoinSeatGuideView mJoinSeatGuideView;

    private LiveInputComponent.IPresenter inputPresenter;

    private FrameLayout mFrameContainer;

    private LiveWidgetPresenter mWidgetPresenter;

    private long mStartTime;

    private boolean mIsResumed;

    private Disposable mDisposable;

    private LiveSendGiftViewModel sendGiftViewModel;

    private LiveSayHiViewModel sayHiViewModel;

    private LiveCastScreenViewModel mLiveCastScreenViewModel;

    protected LiveSvgaUserRelationLayout mSvgaUserRelationView;

    private IRoomChatPlatformService chatPlaformService;

    private IRoomInfoPlatformService roomInfoPlatformService;

    public LiveConstraintLayout mLiveRoomsContainer;

    private ImageView mLiveBackgroundImg;

    private CommonEffectInfo mCommonEffectInfo;

    private LiveIRoomInfoHeadView mRoomHeadView;

    private ConstraintLayout mChatViewBottomContainer;

    private LiveIRoomInfoHeadRankView mRoomInfoRankView;

    private LinearLayoutCompat mLiveChatInputLayout;

    private LiveIToobarRenderView mRoomToolbarView;

    private IconFontTextView mBackgroundSelectImg;

    private LiveFinishDialogFragment mFinishDialogFragment;

    private View mPalaceGuideAnchorView;

    private FireWorkView mFireWorkView;

    private LivePlayWayViewModel mPlayWayViewModel;

    /**
     * The tag includes this instance's toString, so log lines from separate fragment instances can
     * be told apart.
     */
    private final String TAG = "LiveStudioFragment " + this;

    public long mSessionId = 0L;

    public boolean mInRoom = false;

    /**
     * The handler is bound to the main looper, so posted work runs on the UI thread whatever
     * thread posts it.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private boolean mIsFirstResume = true;

    private boolean mIsFirstLoad = true;

    private AtomicInteger mAtomicInteger = new AtomicInteger(0);

    private boolean mInit = false;

    private LiveJoinChannelHelper mJoinChannelHelper = new LiveJoinChannelHelper();

    private boolean mShowChatTopView;

    private final LiveCrossRoomPKDialogDelegate.Host mCrossRoomPKDialogHost;

    /** 座位气泡只检查一次 */
    private boolean mSeatBubbleChecked;

    private boolean mLayoutAdjusted;

    private void inflateJoinSeatGuideView() {
        MethodTracer.i(17448);
        if (mJoinSeatGuideView == null) {
            try {
                // The stub is inflated at most once. After inflation the stub id no longer
                // resolves, so a second lookup would fail. That failure is swallowed by the catch
                // below.
                ViewStub stub = (ViewStub) findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_live_join_seat_guide_layout);
                // The listener must be set before inflate(), because inflate() fires it
                // synchronously.
                stub.setOnInflateListener((inflatedStub, inflated) -> onJoinSeatGuideInflated(inflatedStub, inflated));
                stub.inflate();
            } catch (Exception e) {
                // 加载失败时忽略
            }
        }
        MethodTracer.o(17448);
    }

    private void initVotePanelFragment() {
        MethodTracer.i(17376);
        FragmentManager childFragmentManager = getChildFragmentManager();
        int votePanelContainerId = com.dorvinia.cylavik.livebusiness.R.id.live_vote_panel_fragment_container;
        // A vote panel fragment is added only when the container has none, so repeated calls never
        // stack fragments.
        if (childFragmentManager.findFragmentById(votePanelContainerId) == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(com.dorvinia.cylavik.livebusiness.R.anim.anim_alpha_in,
                    com.dorvinia.cylavik.livebusiness.R.anim.anim_alpha_out);
            // If the panel view already exists, the fragment is placed into it at once. Otherwise
            // the stub is inflated first, and the transaction is handed to the inflate callback,
            // which commits it once the container id exists in the hierarchy.
            if (mVotePanelView != null) {
                Logz.tag(TAG_LIVE_VOTE_TOOL).i("initVotePanelFragment replace directly");
                mVotePanelView.setVisibility(View.VISIBLE);
                transaction.replace(votePanelContainerId, new LiveVotePanelFragment())
                        .commitAllowingStateLoss();
            } else {
                Logz.tag(TAG_LIVE_VOTE_TOOL).i("initVotePanelFragment inflate");
                ViewStub stub = (ViewStub) mLiveRoomsContainer.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_vote_panel);
                // The listener is registered before inflate(), which calls it synchronously with
                // the pending transaction.
                stub.setOnInflateListener((inflatedStub, inflated) -> onVotePanelInflated(transaction, inflatedStub, inflated));
                stub.inflate();
            }
        }
        MethodTracer.o(17376);
    }

    private void initPalaceGiftClickGuideView() {
        MethodTracer.i(17306);
        // The anchor view is looked up and stored only on the first call. The layout parameters
        // are adjusted only when it sits inside a ConstraintLayout, so later calls never resize it
        // again.
        if (mPalaceGuideAnchorView == null
                && (mPalaceGuideAnchorView = findViewById(com.dorvinia.cylavik.livebusiness.R.id.view_palace_intrigue_gift_click_guide))
                .getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPalaceGuideAnchorView.getLayoutParams();
            // The anchor is made two guide items tall, so the guide covers two rows of items.
            layoutParams.height = LivePalaceConstant.getGuideItemHeight() * 2;
            layoutParams.topMargin = LivePalaceConstant.getGuideTopMargin();
            mPalaceGuideAnchorView.setLayoutParams(layoutParams);
        }
        MethodTracer.o(17306);
    }

    private LiveCrossRoomPKDialogDelegate getCrossRoomPKDialogDelegate() {
        MethodTracer.i(17348);
        if (mCrossRoomPKDialogDelegate == null) {
            // The delegate is created lazily on first use and reused afterwards. It always shares
            // the single host held by this fragment.
            mCrossRoomPKDialogDelegate = new LiveCrossRoomPKDialogDelegate(mCrossRoomPKDialogHost);
        }
        LiveCrossRoomPKDialogDelegate delegate = mCrossRoomPKDialogDelegate;
        MethodTracer.o(17348);
        return delegate;
    }

    private void initWidgetPresenter() {
        MethodTracer.i(17336);
        // The presenter and the widget request are created once. Only the live id is refreshed on
        // later calls.
        if (mWidgetPresenter == null) {
            (mWidgetPresenter = new LiveWidgetPresenter()).init(getContext());
            mWidgetPresenter.requestWidget(mLiveRoomsContainer, new BaseCallback() {
                public void onWidgetView(View view) {
                    MethodTracer.i(17171);
                    // The widget gets the full screen width and height. It is anchored below the
                    // rank view and to the right edge of the room container.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewUtils.getScreenWidth(LiveStudioFragment.this.getContext()),
                            ViewUtils.getScreenHeight(LiveStudioFragment.this.getContext()));
                    params.topToBottom = LiveStudioFragment.this.mRoomInfoRankView.getRankId();
                    params.rightToRight = LiveStudioFragment.this.mLiveRoomsContainer.getId();
                    LiveStudioFragment.this.mLiveRoomsContainer.addView(view, params);
                    MethodTracer.o(17171);
                }

                @Override
                public void onResponse(Object result) {
                    MethodTracer.i(17172);
                    onWidgetView((View) result);
                    MethodTracer.o(17172);
                }
            });
        }
        mWidgetPresenter.setLiveId(mLiveId);
        MethodTracer.o(17336);
    }

    private void markGuideShown() {
        MethodTracer.i(17482);
        onGuideAction();
        LiveSharePreferencesUtil.setGuideShown(true);
        MethodTracer.o(17482);
    }

    private boolean isFinishOrFollowGuideShowing() {
        MethodTracer.i(17428);
        LiveFinishDialogFragment finishDialogFragment = this.mFinishDialogFragment;
        // This returns true if any of three overlays is showing: the finish dialog, the follow
        // guide, or the follow dialog. A null finish dialog counts as not showing.
        boolean showing = finishDialogFragment != null && finishDialogFragment.isShowing()
                || LiveFollowGuideManager.getInstance().isFollowGuideShowing()
                || LiveFollowGuideManager.getInstance().isFollowDialogShowing();
        MethodTracer.o(17428);
        return showing;
    }

    /**
     * Restores the expanded chat layout. The head view is shown again, and the rank view is shown
     * unless fun mode hides the rank.
     */
    private void resetChatContainerLayout() {
        MethodTracer.i(17392);
        LiveIRoomInfoHeadView headView = mRoomHeadView;
        if (headView != null && headView instanceof LiveRoomHeadView) {
            ((LiveRoomHeadView) headView).setVisibility(View.VISIBLE);
        }
        if (!FunModeManager.getInstance().isRankHidden()) {
            LiveIRoomInfoHeadRankView rankView = mRoomInfoRankView;
            if (rankView != null && rankView instanceof LiveLizhiRankLayout) {
                ((LiveLizhiRankLayout) rankView).setForceVisibility(true);
            }
        }
        View chatContainer = this.mChatViewBottomContainer;
        if (chatContainer != null) {
            // With the pivot at the top, the 0.2 vertical scale shrinks the container toward its
            // top edge.
            chatContainer.setPivotY(0.0F);
            this.mChatViewBottomContainer.setScaleY(0.2F);
            ViewGroup.LayoutParams layoutParams = this.mChatViewBottomContainer.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.topToBottom = com.dorvinia.cylavik.livebusiness.R.id.live_layout_top_panel_barrier;
                // In ConstraintLayout params, -1 clears a constraint and 0 refers to the parent.
                // After this the container runs from the top panel barrier to the chat toolbar,
                // and from the parent's left edge to h5Container.
                params.topToTop = -1;
                params.bottomToBottom = -1;
                params.bottomToTop = com.dorvinia.cylavik.livebusiness.R.id.live_chat_toolbar;
                params.leftToLeft = 0;
                params.leftToRight = -1;
                params.rightToRight = -1;
                params.rightToLeft = com.dorvinia.cylavik.livebusiness.R.id.h5Container;
            }
            // A height of 0 lets the top and bottom constraints decide the height. This is applied
            // even when the params are not ConstraintLayout params.
            layoutParams.height = 0;
            this.mChatViewBottomContainer.setLayoutParams(layoutParams);
            this.mChatViewBottomContainer.setTranslationZ(0.0F);
            LiveChatContainerView view = mLiveChatContainerView;
            if (view != null) {
                view.setExpanded(Boolean.TRUE);
            }
        }
        // Listeners are told about the expanded layout even when the chat container is null.
        onChatLayoutChanged(true);
        MethodTracer.o(17392);
    }

    /**
     * Waiting is needed only during a cross-room PK, when fun mode has not skipped the play-way
     * poll and the view model has not yet polled. A missing view model means no wait.
     */
    private boolean needWaitPlayWayPolled() {
        MethodTracer.i(17499);
        boolean isCrossRoomPking = LiveCrossRoomPKManager.INSTANCE.isCrossRoomPking();
        if (!isCrossRoomPking) {
            MethodTracer.o(17499);
            return false;
        }
        if (FunModeManager.getInstance().isPlayWayPollSkipped()) {
            MethodTracer.o(17499);
            return false;
        }
        LivePlayWayViewModel playWayViewModel = this.mPlayWayViewModel;
        boolean needWait = playWayViewModel != null && !playWayViewModel.hasPlayWayPolled();
        MethodTracer.o(17499);
        return needWait;
    }

    private boolean isFunModeActive() {
        MethodTracer.i(17505);
        if (FunModeManager.getInstance().isFunModeActive()) {
            MethodTracer.o(17505);
            return true;
        }
        MethodTracer.o(17505);
        return false;
    }

    private void showFollowEnterRoomBubble(int seatPosition, String text) {
        MethodTracer.i(17232);
        View seatView = getMySeatView();
        LiveSayHiViewModel model = sayHiViewModel;
        if (model != null && seatView != null && mFrameContainer != null) {
            model.setSeatView(seatView).setDependView(mFrameContainer)
                    .showFollowEnterRoomBubble(seatPosition - 1, text, () -> onFollowEnterRoomBubbleClick());
        }
        MethodTracer.o(17232);
    }

    /**
     * The effect fragment is looked up under the stub's id. This returns null when no fragment is
     * attached there.
     */
    private LiveEffectPlayFragment getEffectPlayFragment() {
        MethodTracer.i(17380);
        LiveEffectPlayFragment fragment = (LiveEffectPlayFragment) getChildFragmentManager()
                .findFragmentById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_effect_play);
        MethodTracer.o(17380);
        return fragment;
    }

    private void checkShowSeatBubble(List list) {
        MethodTracer.i(17458);
        if (mSeatBubbleChecked) {
            MethodTracer.o(17458);
            return;
        }
        // The flag is set before any early return. The bubble check therefore runs at most once
        // per fragment instance, even when it ends without showing anything, such as when a mask
        // is active or the anchor is not seated.
        mSeatBubbleChecked = true;
        if (LiveMaskPlayWayManager.INSTANCE.getMaskInfo(LivePlayerHelper.getInstance().getAnchorUserId()) != null) {
            MethodTracer.o(17458);
            return;
        }
        if (FunModeManager.getInstance().isSeatBubbleDisabled()) {
            MethodTracer.o(17458);
            return;
        }
        if (isSeatBubbleBlocked()) {
            MethodTracer.o(17458);
            return;
        }
        // 主播所在座位序号（从 1 开始），不在座位上为 -1
        int seatPosition = -1;
        if (!list.isEmpty()) {
            for (int index = 0; index < list.size(); index++) {
                if (LivePlayerHelper.getInstance().getAnchorUserId() == ((LiveFunSeat) list.get(index)).userId) {
                    seatPosition = index + 1;
                    break;
                }
                Logz.tag("isShowSeatBubble").i("seat userId=" + ((LiveFunSeat) list.get(index)).userId);
            }
        }
        if (seatPosition <= 0) {
            MethodTracer.o(17458);
            return;
        }
        // The anchor user id must be positive. An id of 0 or below means there is no usable
        // anchor, and the seat match above could otherwise have matched seats whose userId is also
        // unset.
        if (LivePlayerHelper.getInstance().getAnchorUserId() <= 0L) {
            MethodTracer.o(17458);
            return;
        }
        boolean followed = LivePlayerHelper.getInstance().isFollowed();
        boolean bubbleShown = LiveSharePreferencesUtil.isFollowBubbleShown();
        // The "follow bubble shown" preference is written only when the user already follows the
        // anchor and the preference was not yet set.
        if (followed && !bubbleShown) {
            LiveSharePreferencesUtil.setFollowBubbleShown(true);
            showFollowEnterRoomBubble(seatPosition, PPResUtil.getString(com.dorvinia.cylavik.livebusiness.R.string.live_room_bubble_comeing_alert, seatPosition));
        } else {
            showFollowEnterRoomBubble(seatPosition, PPResUtil.getString(com.dorvinia.cylavik.livebusiness.R.string.live_room_bubble_comeing_alert, seatPosition));
        }
        MethodTracer.o(17458);
    }

    private void openImagePicker() {
        MethodTracer.i(17481);
        // The limit is at most 9 images with no file size cap. Images are compressed with a size
        // setting of 2500 and are not cropped.
        FunctionConfig config = new FunctionConfig.Builder().setMaxFileSize(Integer.MAX_VALUE).setSelectLimit(9)
                .setShowCamera(true).setCrop(false).setShowOriginal(true).setCompress(true)
                .setCompressSize(2500).build();
        SafeImagePicker.getInstance().selectImage(getContext(), config, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List images) {
                MethodTracer.i(17216);
                // The ban status is checked when the images come back, not when the picker opens.
                // A user muted while picking still gets the toast and the images are dropped.
                if (!StatusManager.getInstance().getBanModeStatus().canSpeak(LivePlayerHelper.getInstance().getLiveId())) {
                    ShowUtils.showToast(LiveStudioFragment.this.getContext(),
                            LiveStudioFragment.this.getString(com.dorvinia.cylavik.livebusiness.R.string.live_permission_u_r_banned_talk_now));
                    MethodTracer.o(17216);
                    return;
                }
                // Without a network connection the selected images are dropped and only a centered
                // toast is shown.
                if (!ConnectivityUtils.isConnect(LiveStudioFragment.this.getContext())) {
                    ShowUtils.showCenterToast(LiveStudioFragment.this.getContext(),
                            LiveStudioFragment.this.getContext()
                            .getString(com.dorvinia.cylavik.livebusiness.R.string.check_network));
                } else {
                    // 压缩图片后回到主线程添加到聊天输入
                    Observable.create(new ObservableOnSubscribe() {
                        @Override
                        public void subscribe(ObservableEmitter emitter) {
                            MethodTracer.i(17212);
                            // The emitter sends a single item and then completes, so the observer
                            // receives one list for the whole selection.
                            EmojiToolsKt.compressImages(images, compressed -> {
                                MethodTracer.i(17213);
                                emitter.onNext(compressed);
                                emitter.onComplete();
                                MethodTracer.o(17213);
                                return null;
                            });
                            MethodTracer.o(17212);
                        }
                    }).X(Schedulers.c()).K(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                        public void onImagesCompressed(List compressed) {
                            MethodTracer.i(17214);
                            LiveStudioFragment.this.mLiveChatContainerView.addImage(compressed);
                            MethodTracer.o(17214);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            MethodTracer.i(17215);
                            onImagesCompressed((List) result);
                            MethodTracer.o(17215);
                        }
                    });
                }
                MethodTracer.o(17216);
            }
        });
        // The user info request runs right after the picker opens, without waiting for a
        // selection.
        inputPresenter.requestLiveUserInfo();
        MethodTracer.o(17481);
    }

    private void updateChatTopViewVisibility(boolean visible) {
        MethodTracer.i(17517);
        // The top message is shown only when it is requested, it is enabled, and its data is
        // non-empty. Every other case hides it with GONE.
        String data = mLivePpChatTopView.getData();
        if (visible) {
            if (mShowChatTopView && !TextUtils.isEmpty(data)) {
                mLivePpChatTopView.setVisibility(View.VISIBLE);
            } else {
                mLivePpChatTopView.setVisibility(View.GONE);
            }
        } else {
            mLivePpChatTopView.setVisibility(View.GONE);
        }
        MethodTracer.o(17517);
    }

    /**
     * The fire work view is inflated lazily from its stub on first use and cached after that.
     * Later calls skip the stub, which no longer exists once inflated.
     */
    private FireWorkView getFireWorkView() {
        MethodTracer.i(17420);
        FireWorkView fireWorkView = mFireWorkView;
        if (fireWorkView != null) {
            MethodTracer.o(17420);
            return fireWorkView;
        }
        ((ViewStub) mLiveRoomsContainer.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_viewstub_fire_work)).inflate();
        FireWorkView inflated = mFireWorkView = (FireWorkView) mLiveRoomsContainer.findViewById(com.dorvinia.cylavik.livebusiness.R.id.live_fire_work);
        MethodTracer.o(17420);
        return inflated;
    }
}
