package com.dorvinia.cylavik.livebusiness.live.views.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.callback.LiveRoomChatSendCommentCallBack;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatContainerView;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatNewMsgTipsView;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterLiveRoomNoticeView;
import com.zentezo.zalnera.live.component.roomFloat.widget.LuckBagMsgNoticeView;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.LiveRoomHeadView;
import com.zentezo.zalnera.live.component.roomPk.fragment.LivePkPanelFragment;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePKButton;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.LiveNewUserApplyMicHelper;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.guide.GuestGuideContainerView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveBaseToolBarClickListener;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.LiveEmotionsView;
import com.zentezo.zalnera.live.service.common.rds.LiveRoomRdsUtils;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveInputComponent;
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionEvent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.disk.datastore.LiveRoomTooBarDataStoreServiceProvider;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveMessageNewTipView;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.common.manager.report.ServerEventReportManager;
import com.zalnera.common.manager.report.UserAppEvent;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.minigame.ui.fragment.MiniGameFragment;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.base.utils.RedPacketUtil;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveCarouselRoomEventUtils;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveCobubEventUtils;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveCache;
import com.dorvinia.cylavik.livebusiness.common.permissions.MyselfPermissions;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveDataPresenter;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveMainPresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.common.views.FireWorkView;
import com.dorvinia.cylavik.livebusiness.common.views.LiveViewPager;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveReturnRoomView;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveConstraintLayout;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live room screen fragment that wires the header, chat list, toolbar, notices and the PK button,
 * and implements the listener interfaces the chat, seat, fan-notify and emotion panels call back
 * into.
 */
public class LiveStudioFragment extends BaseFragment implements NotificationObserver,
        LiveChatListItem.OnUserIconListener,
        LiveBanModePresenter.ILiveBanModeView, FansNotifyComponent.IView,
        BaseGameEmotionsView.OnLiveEmotionClickListener, LiveFunSeatComponent.IView,
        ILiveRoomGameParentContainer {

    private String pendingTitle;
    public long liveId;

    private SafeDialog countDownDialog;


    private FrameLayout containerLayout2;
    private FrameLayout frameContainer;
    private LinearLayout linearContainer;

    private View anchorView;
    private View anchorView3;

    private ConstraintLayout chatLayout;
    private TextView countText;
    private LinearLayoutCompat toolbarLayout;

    private IconFontTextView iconTextView;


    private LiveChatContainerView chatContainer;

    private LiveIToobarRenderView toolbar;

    /**
     * The tag carries this instance's identity, so log lines from two fragments alive at once, for
     * example while swiping between rooms, can be told apart.
     */
    private final String logTag = "LiveStudioFragment " + this;

    private LiveIRoomInfoHeadView headView;
    private LiveIRoomInfoHeadRankView headRankView;

    private LiveDataPresenter dataPresenter;
    public LiveMainPresenter mainPresenter;
    private LiveInputComponent.IPresenter inputPresenter;
    private LiveMainCommentContract.IPresenter commentPresenter;
    private LiveEmotionsView emotionsView;


    private EnterLiveRoomNoticeView enterNoticeView;
    private LiveMessageNewTipView newMessageTipView;
    public LiveConstraintLayout rootLayout;

    public long sessionId = 0;
    private LuckBagMsgNoticeView luckBagNoticeView;

    private View bottomView2;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private LiveReturnRoomView returnRoomView;

    private FrameLayout bottomContainer;
    private View topView;
    private TextView titleView;
    private View contentView;
    public boolean isLiveStarted = false;
    private LiveEnterNoticeGreetReplyView greetReplyView;

    private PPTipView tipView;

    private boolean hasShownGuide = false;
    private boolean isVisibleToUser = true;
    /**
     * Bounded to five entries keyed by a long. Once full, the least recently used entry is
     * evicted, so older pending entries can disappear before they are read.
     */
    private LruCache<Long, CacheEntry> callbackCache = new LruCache<>(5);
    private AtomicInteger requestCounter = new AtomicInteger(0);
    private boolean emojiPanelShownFlag = false;
    private GuestGuideContainerView guestGuideContainer;
    private LivePKButton pkButton;
    private CommonEffectWalrusView effectWalrusView;
    private ValueAnimator chatExpandAnimator;
    /**
     * The chat list's toggle state. It is flipped right after each animation starts, and it picks
     * the target height of the next animation.
     */
    private boolean chatCollapsed;
    private volatile boolean animating;
    private long lastClickTime;
    private LiveSendGiftViewModel sendGiftViewModel;
    private LiveSayHiViewModel sayHiViewModel;
    private SafeDialog confirmDialog;
    private FireWorkView fireWorkView;
    private boolean backgroundDirty;
    private int pageIndex;
    private View.OnClickListener clickListener;
    private LiveDanmuContainer danmuContainer;
    private Disposable disposable;
    private View entryLayout;

    /**
     * Looks up every view from the inflated layout and attaches its listeners. Call it once per
     * inflation. It also reads rootLayout, which must already be set before this runs or the guide
     * and bubble lookups fail.
     */
    private void initViews(View rootView) {
        MethodTracer.i(114413);
        // 顶部区域iew
        linearContainer = rootView.findViewById(R.id.live_top_panel_container);

        topView = rootView.findViewById(R.id.viewTopPanelMask);
        titleView = rootView.findViewById(R.id.live_head_subscribe);

        // Assigned to titleView further down. A user who is not logged in only gets the login
        // prompt, and the seat update is skipped.
        View.OnClickListener onClickListener = view -> {
            MethodTracer.i(114277);
            CobraClickReport.trackClickStart(view);
            if (LoginDialogManager.INSTANCE.showLoginDialogIfNeeded(getActivity())) {
                CobraClickReport.trackClickEnd(0);
                MethodTracer.o(114277);
                return;
            }
            updateSeatVisibility(this, false, false, true);
            CobraClickReport.trackClickEnd(0);
            MethodTracer.o(114277);
        };


        danmuContainer = rootView.findViewById(R.id.live_danmu_container);

        headView = rootView.findViewById(R.id.live_header);
        // The header is cast to the concrete view class so its layout params can be read. Its top
        // margin is pushed down by the pager's shared top offset, so the header clears whatever
        // the pager overlays above it.
        View view = (LiveRoomHeadView) headView;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, view.getPaddingTop() + LiveViewPager.topOffset, 0, 0);
        headRankView = rootView.findViewById(R.id.live_lizhi_rank_layout);
        anchorView = rootView.findViewById(R.id.live_bulletin);
        anchorView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(114261);
                // Looks the room up in the cache twice. The analytics event is only sent when the
                // room is cached, and the bulletin still opens without it once login passes.
                if (LiveCache.getInstance().getLive(liveId) != null) {
                    CobubEventUtils.postBulletinClickEvent(LivePlayerHelper.getInstance().getGuestId(), LiveCache.getInstance().getLive(liveId).name);
                }
                // The click is reported before the login check, so users who are not logged in are
                // counted too.
                if (LoginDialogManager.INSTANCE.showLoginDialogIfNeeded(getActivity())) {
                    MethodTracer.o(114261);
                    return;
                }
                tryShowBulletin(LiveStudioFragment.this, v);
                MethodTracer.o(114261);
            }
        });
        chatLayout = rootView.findViewById(R.id.cl_live_chat_container);
        countText = rootView.findViewById(R.id.tvExpandLiveChat);
        toolbarLayout = rootView.findViewById(R.id.ll_expand_live_chat);
        iconTextView = rootView.findViewById(R.id.iftvExpandLiveChat);


        chatContainer = rootView.findViewById(R.id.live_studio_main_chat_container);
        chatContainer.setNewMessageTipsView((LiveChatNewMsgTipsView) rootView.findViewById(R.id.live_chat_new_msg_layout));
        chatContainer.setOnUserIconListener(this);
        chatContainer.setOnHideEmojiViewListner(new LiveChatContainerView.OnHideEmojiViewListner() {
            @Override
            public void hideEmojiView() {
                MethodTracer.i(114262);
                getToolbarView(LiveStudioFragment.this).onKeyBack();
                MethodTracer.o(114262);
            }
        });
        chatContainer.setOnItemSendAgainClickListener(new LiveChatListItem.OnSendAgainClickListener() {
            @Override
            public void onClick(LiveComment liveComment) {
                MethodTracer.i(114263);

                // Only comments created on this device are put back into the sending state. The
                // resend event is still logged for any comment, including null.
                if (liveComment != null && liveComment.isFromLocal) {
                    liveComment.sendStatus = 1;
                    liveComment.isResend = true;
                    getChatContainer(LiveStudioFragment.this).addSendingComment(liveComment);
                    getChatContainer(LiveStudioFragment.this).updateComment(liveComment);
                }
                UmsAgent.onEvent(getContext(), "EVENT_ANCHOR_SEND_RESEND");

                MethodTracer.o(114263);
            }
        });

        initH5Container(rootView);

        enterNoticeView = rootView.findViewById(R.id.view_enter_room);
        returnRoomView = rootView.findViewById(R.id.live_studio_return_room);
        luckBagNoticeView = rootView.findViewById(R.id.view_luck_msg_bag);

        View view2 = rootView.findViewById(R.id.live_float_layout);
        // Only margin-aware params can take a top margin. Status bar height plus 6dp keeps the
        // floating layout below the system bar. On a 24px status bar at density 3, that gives 24 +
        // 18 = 42px.
        if (view2.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view2.getLayoutParams()).topMargin =
                    CommonStatusBarUtil.getStatusBarHeight(getContext()) + ViewUtils.dipToPx(6);
        }
        // The luck-bag notice positions itself against this floating layout, so the margin is
        // applied before binding.
        luckBagNoticeView.bindFloatLayout(view2);
        toolbar = rootView.findViewById(R.id.live_chat_toolbar);
        // The field cannot take focus on its own, so the keyboard does not pop up when the page
        // opens. It can still be focused by touch.
        toolbar.getEditText().setFocusable(false);
        toolbar.getEditText().setFocusableInTouchMode(true);
        toolbar.setShowLeftWordsWhenLessThanZero(false);
        toolbar.setOpenLive(false);
        frameContainer = rootView.findViewById(R.id.palaceTeamEffect);
        newMessageTipView = rootView.findViewById(R.id.live_new_message_guide);

        bottomView2 = rootView.findViewById(R.id.view_palace_game_guide_view);
        toolbar.setLiveToolBarClickListener(new LiveBaseToolBarClickListener() {

            @Override
            public boolean onKeyboardStateChange(boolean isShow) {
                MethodTracer.i(114272);
                updateEmojiChatLayout(isShow);
                MethodTracer.o(114272);
                // Returning false leaves the keyboard event unconsumed after the chat layout has
                // been resized.
                return false;
            }

            @Override
            public void onPPEmotionClick() {
                MethodTracer.i(114269);
                onPanelHidden(LiveStudioFragment.this);
                MethodTracer.o(114269);
            }

            @Override
            public void giftBtnClick() {
                MethodTracer.i(114267);
                if (LoginDialogManager.INSTANCE.showLoginDialogIfNeeded(getContext())) {
                    MethodTracer.o(114267);
                    return;
                }
                Logz.tag("live_gift_panel_tag").d("click time");
                if (getTipView(LiveStudioFragment.this) != null) {
                    getTipView(LiveStudioFragment.this).setVisibility(View.GONE);
                    // A positive stored time is saved once and then reset to -1, so later gift
                    // clicks do not save it again.
                    if (getLastSeatTime(LiveStudioFragment.this) > 0) {
                        LiveRoomTooBarDataStoreServiceProvider.getInstance().saveTime(getLastSeatTime(LiveStudioFragment.this));
                        setStateChangeTime(LiveStudioFragment.this, -1);
                    }
                }
                onSubtitleChanged(LiveStudioFragment.this, "2");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("liveId", LivePlayerHelper.getInstance().getLiveId());
                    ServerEventReportManager.INSTANCE.report(new UserAppEvent(4, jsonObject.toString()), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MethodTracer.o(114267);
            }

            @Override
            public void onGetLiveUserInfor() {
                MethodTracer.i(114266);
                if (getInputPresenter(LiveStudioFragment.this) != null) {
                    getInputPresenter(LiveStudioFragment.this).requestLiveUserInfo();
                }
                MethodTracer.o(114266);
            }

            @Override
            public void onSend(@Nullable String content) {
                MethodTracer.i(114270);
                // The fun-mode handler runs in addition to the normal chat send, not instead of
                // it.
                if (FunModeManager.getInstance().isFunModeEnabled()) {
                    handleFunModeSend(LiveStudioFragment.this);
                }
                // The input is only cleared and hidden when the send callback responds. If the
                // send fails, the typed text stays in place.
                getChatContainer(LiveStudioFragment.this).onSendComment(content, new BaseCallback() {
                    public void handleCommentSent(LiveComment comment) {
                        MethodTracer.i(114264);
                        getToolbarView(LiveStudioFragment.this).setEditText("", true);
                        getToolbarView(LiveStudioFragment.this).hideInput();
                        MethodTracer.o(114264);
                    }

                    @Override
                    public void onResponse(Object response) {
                        MethodTracer.i(114265);
                        handleCommentSent((LiveComment) response);
                        MethodTracer.o(114265);
                    }
                });
                // The same text is also forwarded to a running mini game, whatever happens to the
                // chat send.
                MiniGameFragment miniGameFragment = getMiniGameFragment(LiveStudioFragment.this);
                if (miniGameFragment != null) {
                    miniGameFragment.sendComment(content);
                }
                MethodTracer.o(114270);
            }

            @Override
            public void lineOnMicClick() {
                MethodTracer.i(114268);
                if (LoginDialogManager.INSTANCE.showLoginDialogIfNeeded(getContext())) {
                    MethodTracer.o(114268);
                    return;
                }
                refreshCurrentPanel(LiveStudioFragment.this);
                // Read before hideApplyPoint clears the indicator, so the branch below sees the
                // state as it was at click time.
                boolean hasWaitUserTip = false;
                if (getToolbarView(LiveStudioFragment.this) != null) {
                    hasWaitUserTip = getToolbarView(LiveStudioFragment.this).hasWaitUserTip();
                    getToolbarView(LiveStudioFragment.this).hideApplyPoint();
                }
                CobubEventUtils.postEvent(getContext(), "EVENT_LIVE_CALL_DIAL", LivePlayerHelper.getInstance().getLiveId());
                // The call-list path also runs when there is no host activity, so the login
                // entrance below is only reached with an activity present and no logged-in user.
                if (LoginUserInfoUtil.isLogin() || getActivity() == null) {

                    if (mainPresenter != null && mainPresenter.isFunMode()) {
                        LiveCarouselRoomEventUtils.postCallClickEvent(liveId);
                    }

                    // With no waiting applicants and neither role, the user goes down the join
                    // path. Everyone else opens the call list.
                    if (!hasWaitUserTip && !MyselfPermissions.hasSelfRole6() && !MyselfPermissions.hasSelfRole1()) {
                        onTitleChanged(LiveStudioFragment.this, "join_now");
                    } else {
                        LiveCobubEventUtils.postCallListEvent(getContext(), liveId, "join_now");
                        String where = LiveFunCallListActivity.SOURCE_CALL_LIST;
                        if (MyselfPermissions.hasSelfRole6()) {
                            // Role 6 in a fun-mode room opens the list as mic settings. Otherwise
                            // it opens as the plain call list.
                            if (FunModeManager.getInstance().isFunModeLive(liveId)) {
                                where = LiveFunCallListActivity.SOURCE_MIC_SETTING;
                            }
                        }
                        Context context = getContext();
                        Intent intent = LiveFunCallListActivity.intentFor(getContext(),
                                liveId, mainPresenter.getTeamWarInfo(), where);
                        LiveUtils.startActivity(context, intent);
                    }


                    MethodTracer.o(114268);
                    return;
                }
                // 4098 is the request code the login result comes back with.
                ModuleServiceUtil.LoginService.instance.loginEntranceForResult(getActivity(), 4098);

                MethodTracer.o(114268);
            }

            @Override
            public void onConvenientGiftClick(@NonNull LiveGiftProduct product) {
                MethodTracer.i(114273);
                dispatchGiftProduct(LiveStudioFragment.this, product);
                MethodTracer.o(114273);
            }

            @Override
            public void onEmotionClick(LiveEmotion liveEmotion) {
                MethodTracer.i(114271);
                if (liveEmotion == null) {
                    MethodTracer.o(114271);
                    return;
                }

                // Type 82 emotions are flagged to the visibility update. When it reports that it
                // handled the click, no local chat comment is added.
                boolean isEnterShow = updateChatVisibility(LiveStudioFragment.this, liveEmotion.type == 82);
                if (isEnterShow) {
                    MethodTracer.o(114271);
                    return;
                }

                getChatContainer(LiveStudioFragment.this).addLocalEmotionComment(liveEmotion, liveComment -> {
                    MethodTracer.i(114274);
                    // Only PP emotions are re-posted on the event bus, keyed by the sender's user
                    // id.
                    if (liveComment != null && liveComment.isPPEmotion()) {
                        EventBus.getDefault().post(new LiveEmotionEvent(liveComment.user.id, liveComment.emotionMsg));
                    }
                    MethodTracer.o(114274);
                });
                MethodTracer.o(114271);
            }
        });
        chatContainer.setSendCommentCallBack(new LiveRoomChatSendCommentCallBack() {
            @Override
            public void onReceiveRedPacket(@Nullable String liveComment, @Nullable LZModelsPtlbuf.imageDialog imageDialog) {
                MethodTracer.i(114275);
                LiveRoomRdsUtils.getInstance().report(liveComment, "", "1->收到红包", "");
                // The red packet is shown only when isResumed reports false for this fragment.
                if (!isResumed(LiveStudioFragment.this)) {
                    RedPacketUtil.showRedPacket(LiveStudioFragment.this.getContext(), getToolbarView(LiveStudioFragment.this).getEditText(),
                            LivePlayerHelper.getInstance().getLiveId(), liveComment, getMainHandler(LiveStudioFragment.this), imageDialog);
                }
                MethodTracer.o(114275);
            }

            @Override
            public void onCommentFail(@Nullable LiveComment liveComment) {

            }

            @Override
            public void updateImage(@Nullable LiveComment liveComment) {

            }
        });
        // Kept in a field because the helper below holds it only through a weak reference. Without
        // this strong reference the listener could be collected while the fragment still lives.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(114276);
                CobraClickReport.trackClickStart(v);
                if (LoginDialogManager.INSTANCE.showLoginDialogIfNeeded(getContext())) {
                    CobraClickReport.trackClickEnd(0);
                    MethodTracer.o(114276);
                    return;
                }
                refreshCurrentPanel(LiveStudioFragment.this);
                if (getToolbarView(LiveStudioFragment.this) != null) {
                    // The result is discarded here, unlike the toolbar's mic handler. This
                    // listener never opens the call list.
                    getToolbarView(LiveStudioFragment.this).hasWaitUserTip();
                    getToolbarView(LiveStudioFragment.this).hideApplyPoint();
                }
                CobubEventUtils.postEvent(getContext(), "EVENT_LIVE_CALL_DIAL", LivePlayerHelper.getInstance().getLiveId());
                if (LoginUserInfoUtil.isLogin() || getActivity() == null) {
                    if (mainPresenter != null && mainPresenter.isFunMode()) {
                        LiveCarouselRoomEventUtils.postCallClickEvent(liveId);
                    }
                } else {
                    ModuleServiceUtil.LoginService.instance.loginEntranceForResult(getActivity(), 4098);
                }
                CobraClickReport.trackClickEnd(0);
                MethodTracer.o(114276);
            }
        };
        LiveNewUserApplyMicHelper.INSTANCE.setApplyMicClickListener(new WeakReference<View.OnClickListener>(clickListener));
        titleView.setOnClickListener(onClickListener);
        returnRoomView.initView();
        returnRoomView.setListener(new LiveReturnRoomView.OnLiveReturnRoomViewClickListener() {
            @Override
            public void onLiveReturnRoomViewClick(long liveId) {

                MethodTracer.i(114278);
                // Opens the room whose id comes with the click, which may differ from this
                // fragment's liveId.
                Intent intent = LiveStudioActivity.intentFor(getContext(), liveId);
                LiveUtils.startActivity(getContext(), intent);
                MethodTracer.o(114278);
            }
        });
        emotionsView = new LiveEmotionsView(getContext());
        emotionsView.setOnLiveEmotionClickListener(this);
        // PP emotions are loaded into the cache here, before any toolbar emotion click can look
        // them up.
        EmotionCache.getInstance().initPPEmotions();
        containerLayout2 = findViewById(R.id.interactiveContainer);
        entryLayout = findViewById(R.id.entry_layout);

        LivePKButton button = (LivePKButton) findViewById(R.id.livePkBtn);
        pkButton = button;
        button.bindStatusListener(button, new LivePKButton.StatusChangeListener() {
            @Override
            public void onStartPkSuccess(LivePKInfo pkInfo) {
                MethodTracer.i(114279);
                if (pkInfo != null) {
                    LivePkPanelFragment pkPanelFragment = getPkPanelFragment(LiveStudioFragment.this);
                    if (pkPanelFragment != null) {
                        pkPanelFragment.onStartPk(pkInfo);
                    }
                }
                MethodTracer.o(114279);
            }


            @Override
            public void onExitPkSuccess() {
                MethodTracer.i(114280);
                LivePkPanelFragment pkPanelFragment = getPkPanelFragment(LiveStudioFragment.this);
                if (pkPanelFragment != null) {
                    pkPanelFragment.onExitPk();
                }
                MethodTracer.o(114280);
            }
        });

        View guideView = rootLayout.findViewById(R.id.guideView);
        ConstraintLayout.LayoutParams guideLayoutParams = (ConstraintLayout.LayoutParams) guideView.getLayoutParams();
        // Centres a 50dp-wide guide under the first of four equal columns. The margin is width / 8
        // - 25dp, so on a 1080px display at density 3 it is 135 - 75 = 60px.
        guideLayoutParams.setMarginStart(ViewUtils.getDisplayWidth(getContext()) / 4 / 2 - ViewUtils.dipToPx(25));

        bottomContainer = rootLayout.findViewById(R.id.flBubbleDependView);

        // Animates the chat list between its short and tall height and flips the toggle label and arrow
        toolbarLayout.setOnClickListener(v -> {
            MethodTracer.i(114632);
            CobraClickReport.trackClickStart(v);
            if (chatContainer != null) {
                // Animates from the current height, so a tap during a running animation starts
                // from wherever the list is. A collapsed list goes to 56dp, otherwise to 190dp.
                // The previous animator is not cancelled.
                chatExpandAnimator = ValueAnimator.ofInt(chatContainer.getHeight(), ViewUtils.dipToPx(chatCollapsed ? 56 : 190));
                chatExpandAnimator.addUpdateListener(animation -> {
                    MethodTracer.i(114633);
                    ViewGroup.LayoutParams layoutParams1 = chatContainer.getLayoutParams();
                    // Each frame rewrites the height through the layout params so the parent
                    // re-lays out the list.
                    layoutParams1.height = (int) animation.getAnimatedValue();
                    chatContainer.setLayoutParams(layoutParams1);
                    MethodTracer.o(114633);
                });
                chatExpandAnimator.setDuration(300);
                chatExpandAnimator.start();
                // The flag flips after the target is chosen, so the label, arrow rotation and
                // setExpanded all describe the state after this tap.
                chatCollapsed = !chatCollapsed;

                countText.setText(
                        getString(chatCollapsed ? R.string.live_chat_collapse : R.string.live_chat_expand));
                iconTextView.setRotation(chatCollapsed ? 0 : 180);
                chatContainer.setExpanded(chatCollapsed);
            }
            CobraClickReport.trackClickEnd(0);
            MethodTracer.o(114632);
        });
        MethodTracer.o(114413);
    }

}
