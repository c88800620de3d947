package com.zentezo.zalnera.live.component.common.fragments;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.activity.LiveStudioActivity;
import com.zentezo.zalnera.live.component.common.widget.LiveConstraintLayout;
import com.zentezo.zalnera.live.component.common.widget.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.live.component.common.widget.LiveMessageNewTipView;
import com.zentezo.zalnera.live.component.common.widget.LiveReturnRoomView;
import com.zentezo.zalnera.live.component.common.widget.LiveViewPager;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveIChatListCallback;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveRoomChatSendCommentCallBack;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatNewMsgTipsView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTopView;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveMiniGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveRoomHeadView;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.LiveNewUserApplyMicHelper;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveBaseToolBarClickListener;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.bean.RecommendLive;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCarouselRoomEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveBanModePresenter;
import com.zentezo.zalnera.live.service.common.mvp.presenter.LiveMainPresenter;
import com.zentezo.zalnera.live.service.common.rds.LiveRoomRdsUtils;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.common.utils.RedPacketUtil;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunTeamWar;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomToolbar.disk.datastore.LiveRoomTooBarDataStoreServiceProvider;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.common.manager.report.ServerEventReportManager;
import com.zalnera.common.manager.report.UserAppEvent;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel;
import com.zalnera.minigame.ui.fragment.MiniGameFragment;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen fragment of a live room: wires the header, chat list, toolbar, notices, PK button and the
 * layout inside the root view. All wiring happens in initViews, which expects rootLayout to be set
 * already.
 */
public class LiveStudioFragment extends BaseFragment implements
        NotificationObserver,
        LiveBanModePresenter.ILiveBanModeView,
        FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener,
        LiveFunSeatComponent.IView,
        ILiveMiniGameParentContainer, LiveIChatListCallback {

    private final String logTag = "LiveStudioFragment " + this;

    private LiveIRoomInfoHeadView headView;
    private TextView titleText;
    private View bulletinView;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveDanmuContainer danmuContainer;
    private View bottomPanelView;

    private EnterLiveRoomNoticeView enterRoomNoticeView;
    private LivePKButton pkButton;
    private LuckBagMsgNoticeView luckBagNoticeView;
    private LiveReturnRoomView returnRoomView;
    //聊天列表消息栏
    private LiveChatContainerView chatContainerView;
    private LiveChatTopView chatTopView;

    public LiveMainPresenter mainPresenter;
    public long liveId;
    public long mOnLineCount = 0L;
    private boolean isOpened = false;

    private RecommendLive recommendLive;
    private LiveIToobarRenderView toolbarView;
    private LiveInputComponent.IPresenter inputPresenter;

    private LiveMessageNewTipView newMessageTipView;
    private FrameLayout frameContainer;
    private Disposable disposable;
    private LiveCastScreenViewModel castScreenViewModel;

    private LiveSendGiftViewModel sendGiftViewModel;
    private String liveTitle;
    public LiveConstraintLayout rootLayout;

    private CommonEffectInfo effectInfo;
    private LiveIRoomInfoHeadRankView headRankView;
    private ConstraintLayout bottomLayout;
    private LinearLayoutCompat toolbarLayout;
    private IconFontTextView iconTextView;
    private TextView chatToggleText;
    private LiveEnterNoticeGreetReplyView greetReplyView;
    private View mRootViewOfActivity;//宫殿游戏第一次进入的引导
    private SafeDialog dialog;

    private boolean emojiPanelShown = false;
    private int chatMessageCount;
    private LiveEmotionsView emotionsView;
    private View.OnClickListener clickListener;

    private ImageView coverImageView;
    private ImageView iconImageView;
    private View maskView;
    private View guideLayoutView;
    private ViewGroup viewContainer;
    private View tipView;
    private View floatView;
    private View topPanelView;

    private MiniGameViewModel miniGameViewModel;
    private LruCache cache = new LruCache<>(5);
    private boolean chatVisible = true;

    /**
     * Binds every child view found under root and attaches its listeners. The casts assume the
     * layout holds these exact view types; a different widget under one of these ids throws
     * ClassCastException here.
     */
    private void initViews(View root) {
        MethodTracer.i(17288);
        titleText = (TextView) root.findViewById(R.id.live_head_subscribe);
        danmuContainer = (LiveDanmuContainer) root.findViewById(R.id.live_danmu_container);
        headView = (LiveIRoomInfoHeadView) root.findViewById(R.id.live_header);
        // headView is cast to LiveRoomHeadView so its layout params and padding can be read. This
        // holds only while the view under live_header is that class.
        LiveRoomHeadView headRoomView = (LiveRoomHeadView) headView;
        ConstraintLayout.LayoutParams headViewLp = (ConstraintLayout.LayoutParams) headRoomView.getLayoutParams();
        // Pushes the header below the status bar: top margin = header's own top padding +
        // LiveViewPager.statusBarHeight. For example, padding 8 and status bar 24 give a top
        // margin of 32.
        headViewLp.setMargins(0, headRoomView.getPaddingTop() + LiveViewPager.statusBarHeight, 0, 0);
        headRankView = (LiveIRoomInfoHeadRankView) root.findViewById(R.id.live_lizhi_rank_layout);
        bulletinView = root.findViewById(R.id.live_bulletin);
        // OnLizhiClickListener handles the click in onNoDoubleClick, so rapid repeat taps do not
        // open the seat view twice.
        bulletinView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(17146);
                String liveName;
                // The event is reported only when the cache has this room. getLive is called a
                // second time rather than kept, so both calls must return the same entry.
                if (LiveCache.getInstance().getLive(liveId) != null) {
                    liveName = LiveCache.getInstance().getLive(liveId).name;
                    CobubEventUtils.reportLiveInfoEvent(LivePlayerHelper.getInstance().getOnlineCount(), liveName);
                }
                // A guest gets the login dialog and nothing else. The report above still fires
                // first, so taps from guests are counted too.
                if (LoginDialogManager.instance.showLoginDialogForContext(getActivity())) {
                    MethodTracer.o(17146);
                    return;
                }
                checkSeatView(LiveStudioFragment.this, v);
                MethodTracer.o(17146);
            }

        });

        bottomLayout = root.findViewById(R.id.cl_live_chat_container);
        chatToggleText = root.findViewById(R.id.tvExpandLiveChat);
        toolbarLayout = root.findViewById(R.id.ll_expand_live_chat);
        iconTextView = root.findViewById(R.id.iftvExpandLiveChat);

        // 聊天
        chatContainerView = root.findViewById(R.id.live_studio_main_chat_container);
        // The tips view has to be handed over before messages arrive, so the chat list can show
        // its new-message hint.
        chatContainerView.setNewMessageTipsView((LiveChatNewMsgTipsView) root.findViewById(R.id.live_chat_new_msg_layout));
        chatContainerView.setOnChatListCallback(this);
        chatContainerView.setOnHideEmojiViewListner(new LiveChatContainerView.OnHideEmojiViewListner() {
            @Override
            public void hideEmojiView() {
                MethodTracer.i(17147);
                // A request from the chat list to hide the emoji panel is routed to the toolbar's
                // back-key handling, so both paths close the panel the same way.
                getToolbarRenderView(LiveStudioFragment.this).onKeyBack();
                MethodTracer.o(17147);
            }
        });

        initH5Container(root);

        enterRoomNoticeView = root.findViewById(R.id.view_enter_room);

        returnRoomView = (LiveReturnRoomView) root.findViewById(R.id.live_studio_return_room);
        luckBagNoticeView = root.findViewById(R.id.view_luck_msg_bag);

        View liverFirstEnter = root.findViewById(R.id.live_float_layout);

        // The margin is changed only when the float layout's params support margins. Otherwise the
        // view keeps its XML position.
        if (liverFirstEnter.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) liverFirstEnter.getLayoutParams()).topMargin =
                    CommonStatusBarUtil.getStatusBarHeight(getContext()) + ViewUtils.dpToPx(6.0F);
        }
        // The luck-bag notice is attached to the float layout after that layout gets its margin,
        // so the notice is placed relative to the shifted view.
        luckBagNoticeView.attachToView(liverFirstEnter);
        toolbarView = (LiveIToobarRenderView) root.findViewById(R.id.live_chat_toolbar);
        // The edit text cannot take focus by default, but a touch can still focus it. This stops
        // the keyboard from opening on its own when the screen is built, while a tap still opens
        // it.
        toolbarView.getEditText().setFocusable(false);
        toolbarView.getEditText().setFocusableInTouchMode(true);
        toolbarView.setShowLeftWordsWhenLessThanZero(false);
        toolbarView.setOpenLive(false);
        newMessageTipView = root.findViewById(R.id.live_new_message_guide);
        mRootViewOfActivity = root.findViewById(R.id.view_palace_game_guide_view);
        toolbarView.setLiveToolBarClickListener(new LiveBaseToolBarClickListener() {
            @Override
            public void giftBtnClick() {
                MethodTracer.i(17151);
                if (LoginDialogManager.instance.showLoginDialogForContext(getContext())) {
                    MethodTracer.o(17151);
                    return;
                }
                Logz.tag("live_gift_panel_tag").d("click time");
                // The new-gift tip is hidden only if it exists. The gift update time is stored and
                // the last PK id reset to -1 only for a positive game id.
                if (null != getNewGiftTipView(LiveStudioFragment.this)) {
                    getNewGiftTipView(LiveStudioFragment.this).setVisibility(View.GONE);
                    if (getCurrentGameId(LiveStudioFragment.this) > 0L) {
                        LiveRoomTooBarDataStoreServiceProvider.getInstance()
                                .setGiftUpdateTime(getCurrentGameId(LiveStudioFragment.this));
                        setLastPkId(LiveStudioFragment.this, -1L);
                    }
                }
                // "2" is passed as the panel source for a toolbar click.
                openGiftPanel(LiveStudioFragment.this, "2");

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("liveId", LivePlayerHelper.getInstance().getLiveId());
                    // Event type 4 carries the current live id as JSON. A JSONException is only
                    // printed, and the panel is already open by then.
                    ServerEventReportManager.instance.reportEvent(new UserAppEvent(4, jsonObject.toString()), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MethodTracer.o(17151);
            }

            @Override
            public boolean onKeyboardStateChange(boolean open) {
                MethodTracer.i(17156);
                updateEmojiPanelState(open);
                MethodTracer.o(17156);
                // Returning false leaves the keyboard change unconsumed.
                return false;
            }

            @Override
            public void lineOnMicClick() {
                MethodTracer.i(17152);
                if (LoginDialogManager.instance.showLoginDialogForContext(getContext())) {
                    MethodTracer.o(17152);
                    return;
                }
                refreshWidgets(LiveStudioFragment.this);
                // The pending-user tip is read before hideApplyPoint clears it. Swapping the two
                // calls would lose the flag that picks the branch below.
                boolean hasUserTip = false;
                if (getToolbarRenderView(LiveStudioFragment.this) != null) {
                    hasUserTip = getToolbarRenderView(LiveStudioFragment.this).hasWaitUserTip();
                    getToolbarRenderView(LiveStudioFragment.this).hideApplyPoint();
                }
                CobubEventUtils.sendLiveEvent(getContext(), "EVENT_LIVE_CALL_DIAL", LivePlayerHelper.getInstance().getLiveId());

                // A guest who gets past the dialog above is sent to the login screen with request
                // code 4098, and nothing else runs.
                if (!LoginUserInfoUtil.isLogin() && getActivity() != null) {
                    ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
                    MethodTracer.o(17152);
                    return;
                }
                if (FunModeManager.getInstance().isFunModeOn()) {
                    LiveCarouselRoomEventUtils.trackEntranceClick(liveId);
                }
                // The call list opens for users with a pending tip, role 6 or role 1. Everyone
                // else only gets the page-index tip for "join_now".
                if (hasUserTip || MyselfPermissions.hasRoleType6() || MyselfPermissions.hasRoleType1()) {
                    LiveCobubEventUtils.reportEntertainmentEntrance(getContext(), liveId, "join_now");
                    String source = LiveFunCallListActivity.SOURCE_CALL_LIST;
                    // Source becomes mic settings only for a role-6 user who is already on mic. In
                    // every other case the list opens from the call-list source.
                    if (MyselfPermissions.hasRoleType6()) {
                        if (FunModeManager.getInstance().isUserOnMic(liveId)) {
                            source = LiveFunCallListActivity.SOURCE_MIC_SETTING;
                        }
                    }

                    // Without the fun-mode view model nothing opens. Its team-war value may be
                    // null and is passed through unchanged.
                    if (getFunModeViewModel(LiveStudioFragment.this) != null) {
                        LiveUtils.startLiveIntent(
                                getContext(),
                                LiveFunCallListActivity.intentFor(getContext(), liveId,
                                        (LiveFunTeamWar) getFunModeViewModel(LiveStudioFragment.this).getFunTeamWarLiveData().getValue(), source)
                        );
                    }
                } else {
                    setPageIndexTip(LiveStudioFragment.this, "join_now");
                }
                MethodTracer.o(17152);
            }

            @Override
            public void onEmotionClick(LiveEmotion liveEmotion) {
                MethodTracer.i(17155);
                if (liveEmotion == null) {
                    MethodTracer.o(17155);
                    return;
                }

                // Type 82 is passed to checkGuideLeave as a flag. A true result stops the emotion
                // from being posted.
                if (checkGuideLeave(LiveStudioFragment.this, liveEmotion.type == 82)) {
                    MethodTracer.o(17155);
                    return;
                }

                getChatContainer(LiveStudioFragment.this).addLocalEmotionComment(liveEmotion, (BaseCallback<LiveComment>) liveComment -> {
                    MethodTracer.i(17158);
                    if (null != liveComment) {
                        // Only PP emotions are broadcast on EventBus, keyed by the sender's id.
                        // Other emotions stay as a local comment.
                        if (liveComment.isPPEmotion()) {
                            EventBus.getDefault().post(new LiveEmotionEvent(liveComment.user.id, liveComment.emotionMsg));
                        }
                    }
                    MethodTracer.o(17158);
                });
                MethodTracer.o(17155);
            }

            @Override
            public void onConvenientGiftClick(LiveGiftProduct liveGiftProduct) {
                MethodTracer.i(17157);
                LiveStudioFragment.dispatchGiftProduct(LiveStudioFragment.this, liveGiftProduct);
                MethodTracer.o(17157);
            }

            @Override
            public void onGetLiveUserInfor() {
                MethodTracer.i(17150);
                if (getInputPresenter(LiveStudioFragment.this) != null) {
                    getInputPresenter(LiveStudioFragment.this).requestLiveUserInfo();
                }
                MethodTracer.o(17150);
            }

            @Override
            public void onPPEmotionClick() {
                MethodTracer.i(17153);
                resetView(LiveStudioFragment.this);
                MethodTracer.o(17153);
            }

            @Override
            public void onSend(String text) {
                MethodTracer.i(17154);
                if (FunModeManager.getInstance().isFunModeOn()) {
                    // In fun mode the keyboard is dismissed as soon as Send is tapped, before the
                    // comment request is made.
                    SoftKeyboardUtil.dismissSoftKeyboard(getToolbarRenderView(LiveStudioFragment.this).getEditText(), true);
                }
                getChatContainer(LiveStudioFragment.this).onSendComment(text, new BaseCallback<LiveComment>() {
                    @Override
                    public void onResponse(LiveComment componentT) {
                        MethodTracer.i(17149);
                        onCommentSent(componentT);
                        MethodTracer.o(17149);
                    }

                    public void onCommentSent(LiveComment comment) {
                        MethodTracer.i(17148);
                        // The input is cleared and hidden only from the send callback, so the
                        // typed text stays until a response arrives.
                        getToolbarRenderView(LiveStudioFragment.this).setEditText("", true);
                        getToolbarRenderView(LiveStudioFragment.this).hideInput();
                        MethodTracer.o(17148);
                    }
                });
                // The same text goes to an attached mini-game without waiting for the comment
                // result.
                MiniGameFragment miniGameFragment = getMiniGameFragment(LiveStudioFragment.this);
                if (miniGameFragment != null) {
                    miniGameFragment.handleChatMsg(text);
                }
                MethodTracer.o(17154);
            }
        });

        chatContainerView.setSendCommentCallBack(new LiveRoomChatSendCommentCallBack() {
            @Override
            public void onReceiveRedPacket(String liveId, LZModelsPtlbuf.imageDialog imageDialog) {
                MethodTracer.i(17159);
                LiveRoomRdsUtils.obtainInstance().reportRedPacket(liveId, "", "1->收到红包", "");
                // The red-packet dialog is shown only while no panel is visible. A packet that
                // arrives while a panel is open is reported but not displayed.
                if (!isPanelVisible(LiveStudioFragment.this)) {
                    RedPacketUtil.postImageDialog(getContext(), getToolbarRenderView(LiveStudioFragment.this).getEditText(),
                            LivePlayerHelper.getInstance().getLiveId(), liveId, getHandler(LiveStudioFragment.this), imageDialog);
                }
                MethodTracer.o(17159);
            }

            // A failed comment gets no handling here.
            @Override
            public void onCommentFail(LiveComment liveComment) {
            }

        });
        // This listener repeats the mic-click login and report steps but opens no list. Every exit
        // calls reportSafely so the trace begun by startTrace gets closed.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(17160);
                CobraClickReport.startTrace(view);
                if (LoginDialogManager.instance.showLoginDialogForContext(getContext())) {
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(17160);
                    return;
                }
                refreshWidgets(LiveStudioFragment.this);
                if (getToolbarRenderView(LiveStudioFragment.this) != null) {
                    // The return value is ignored. The call is kept next to hideApplyPoint, as in
                    // the mic click.
                    getToolbarRenderView(LiveStudioFragment.this).hasWaitUserTip();
                    getToolbarRenderView(LiveStudioFragment.this).hideApplyPoint();
                }
                CobubEventUtils.sendLiveEvent(getContext(), "EVENT_LIVE_CALL_DIAL", LivePlayerHelper.getInstance().getLiveId());

                if (!LoginUserInfoUtil.isLogin() && getActivity() != null) {
                    ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(17160);
                    return;
                }
                if (FunModeManager.getInstance().isFunModeOn()) {
                    LiveCarouselRoomEventUtils.trackEntranceClick(liveId);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(17160);
            }
        };
        // The helper holds this listener only through a WeakReference, so the clickListener field
        // is what keeps it alive. Clearing the field would let the helper's reference be
        // collected.
        LiveNewUserApplyMicHelper.INSTANCE.setWeakReference(new WeakReference<>(clickListener));

        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(17161);
                CobraClickReport.startTrace(view);
                if (LoginDialogManager.instance.showLoginDialogForContext(getActivity())) {
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(17161);
                    return;
                }
                // The subscribe click passes false, false, true to onSubscribeClick, after the
                // login check.
                onSubscribeClick(LiveStudioFragment.this, false, false, true);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(17161);
            }
        });
        returnRoomView.initView();
        returnRoomView.setListener(new LiveReturnRoomView.OnLiveReturnRoomViewClickListener() {
            @Override
            public void onLiveReturnRoomViewClick(long mLiveId) {
                MethodTracer.i(17162);
                // Opens the room picked in the return view, through the same helper used for other
                // room starts.
                LiveUtils.startLiveIntent(
                        getContext(),
                        LiveStudioActivity.intentFor(getContext(), mLiveId)
                );
                MethodTracer.o(17162);
            }
        });

        emotionsView = new LiveEmotionsView(getContext());
        emotionsView.setOnLiveEmotionClickListener(this);
        // PP emotions are loaded into the shared cache before the toolbar can ask for them.
        EmotionCache.getInstance().initPPEmotions();

        // These two lookups use the fragment's findViewById, not root.
        bottomPanelView = findViewById(R.id.entry_layout);
        pkButton = (LivePKButton) findViewById(R.id.livePkBtn);
        pkButton.bindClickListener(pkButton, new LivePKButton.StatusChangeListener() {
            @Override
            public void onExitPkSuccess() {
                MethodTracer.i(17164);
                LivePkPanelFragment fragment = getPkPanelFragment(LiveStudioFragment.this);
                if (null != fragment) {
                    fragment.reportPkHidden();
                }
                MethodTracer.o(17164);
            }

            @Override
            public void onStartPkSuccess(LivePKInfo pkInfo) {
                MethodTracer.i(17163);
                if (null != pkInfo) {
                    LivePkPanelFragment fragment = getPkPanelFragment(LiveStudioFragment.this);
                    if (null != fragment) {
                        fragment.showPkInfo(pkInfo);
                    }
                }
                MethodTracer.o(17163);
            }
        });

        // rootLayout has to be assigned before this method runs, or these lookups throw
        // NullPointerException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rootLayout.findViewById(R.id.guideView).getLayoutParams();
        // Start margin = a quarter of the screen width, halved, minus 25dp. For a 1080px screen at
        // 3x density this is 1080/4/2 − 75 = 60px. Integer division truncates the result.
        params.setMarginStart((ViewUtils.getScreenWidth(getContext()) / 4) / 2 - ViewUtils.dpToPx(25.0F));
        frameContainer = rootLayout.findViewById(R.id.flBubbleDependView);

        toolbarLayout.setOnClickListener(this::toggleChatExpand);

        Barrier barrier = rootLayout.findViewById(R.id.live_layout_top_panel_barrier);
        // The barrier follows both the rank layout and the top panel, so views tied to it stay
        // below whichever of the two is taller.
        barrier.setReferencedIds(new int[]{R.id.live_lizhi_rank_layout, R.id.live_layout_top_panel});

        chatTopView = (LiveChatTopView) root.findViewById(R.id.live_studio_chat_top_view);
        MethodTracer.o(17288);
    }

}
