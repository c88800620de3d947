package com.dorvinia.cylavik.livebusiness.live.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatListItem;
import com.zentezo.zalnera.live.component.roomGame.widget.ILiveRoomGameParentContainer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuContainer;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadRankView;
import com.zentezo.zalnera.live.component.roomInfo.contract.LiveIRoomInfoHeadView;
import com.zentezo.zalnera.live.component.roomToolbar.contract.LiveIToobarRenderView;
import com.zentezo.zalnera.live.component.roomToolbar.ui.widget.BaseGameEmotionsView;
import com.zentezo.zalnera.live.service.roomCastScreen.mvvm.viewmodel.LiveCastScreenViewModel;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvvm.LiveSayHiViewModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.FansNotifyComponent;
import com.zentezo.zalnera.livebusiness.kotlin.live.view.LiveEnterNoticeGreetReplyView;
import com.zentezo.zalnera.livebusiness.kotlin.livelottery.mvvm.viewmodel.LiveLotteryViewModel;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.zalnera.pay.PaymentCenter;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.LiveFragmentListener;
import com.dorvinia.cylavik.livebusiness.common.managers.StatusManager;
import com.dorvinia.cylavik.livebusiness.common.permissions.MyselfPermissions;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveReturnRoomView;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.live.presenters.LiveBanModePresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTopPanelComponent;
import com.dorvinia.cylavik.livebusiness.mylive.views.LiveTopPanelView;
import com.dorvinia.cylavik.lzlogan.Logz;
import kotlin.jvm.functions.Function1;

public class LiveStudioFragment extends BaseFragment
        implements NotificationObserver,
                LiveChatListItem.OnUserIconListener,
                LiveBanModePresenter.ILiveBanModeView,
                FansNotifyComponent.IView,
                BaseGameEmotionsView.OnLiveEmotionClickListener,
                LiveFunSeatComponent.IView,
                ILiveRoomGameParentContainer {
    /**
     * Includes the instance's identity so log lines from several fragments can be told apart.
     */
    private final String logTag = "LiveStudioFragment " + this;
    public long liveId;
    public long sessionId = 0;
    private int pageIndex;
    private LiveBanModePresenter banModePresenter;
    private View contentView;
    private LinearLayoutCompat compatLayout;
    private LiveFragmentListener fragmentListener;
    private View bgCoverView;
    private LiveIToobarRenderView toolbarView;
    private LiveIRoomInfoHeadView headView1;
    private LiveIRoomInfoHeadRankView headRankView;
    private TextView titleView;
    private View bottomView;
    private boolean backgroundDirty;
    private String pendingTitle;
    private LinearLayout linearContainer;
    private LiveSendGiftViewModel sendGiftViewModel;
    private LiveSayHiViewModel sayHiViewModel;
    private CommonUserInfoViewModel userInfoViewModel;
    private LiveCastScreenViewModel castScreenViewModel;
    private boolean canShowLottery;
    private LiveReturnRoomView returnRoomView;
    private LiveTopPanelComponent.IView topPanelView;
    private View chatGuideView;

    private RecommendLive recommendLive2;
    private TextView countText;
    private IconFontTextView iconTextView;
    private LiveEnterNoticeGreetReplyView greetReplyView;
    private PPTipView tipView;
    private IGuideViewer guideViewer;
    private LiveDanmuContainer danmuContainer;

    private void showLotteryDialog(boolean isClick) {
        MethodTracer.i(114610);
        // An automatic (non-click) request is dropped unless canShowLottery is set; a user click
        // always goes through.
        if (!isClick && !canShowLottery) {
            Logz.d("showLotteryDialog 外部调用屏蔽房间引导---->");
            MethodTracer.o(114610);
            return;
        }
        // Snapshot of the room id at request time; the callback compares it with the current
        // liveId so a lottery result that arrives after the user has switched rooms is not shown
        // in the new room.
        long requestLiveId = liveId;
        Logz.d("showLotteryDialog 请求---->");
        new ViewModelProvider(this).get(LiveLotteryViewModel.class)
                .p(
                        isClick,
                        LivePlayerHelper.g().m(),
                        new Function1<String, Boolean>() {
                            @Override
                            public Boolean invoke(String data) {
                                MethodTracer.i(114346);

                                // The dialog is shown only when the response text is non-empty,
                                // the fragment is still on the same room it asked about, and the
                                // host activity exists and is not finishing. Any one failing
                                // returns false.
                                Boolean visible =
                                        !TextUtils.g(data)
                                                && requestLiveId == liveId
                                                && getActivity() != null
                                                && !getActivity().isFinishing();
                                MethodTracer.o(114346);
                                return visible;
                            }
                        });
        MethodTracer.o(114610);
    }

    /**
     * Returns true when sending an emotion must be blocked, after showing the reason; false means
     * every check passed. Checks run in order (muted, network, ban mode, then favourite
     * permission), so only the first failing reason is shown.
     */
    private boolean checkEmotionPermission(boolean needFavEnable) {
        MethodTracer.i(114435);
        // 被禁言
        if (!StatusManager.a()
                .d()
                .a(LivePlayerHelper.g().i())) {
            ShowUtils.h(
                    getContext(),
                    getString(
                            com.dorvinia.cylavik.livebusiness.R.string
                                    .live_permission_u_r_banned_talk_now));
            MethodTracer.o(114435);
            return true;
        }

        if (!ConnectivityUtils.e(getContext())) {
            ShowUtils.k(
                    getContext(),
                    getContext().getString(com.dorvinia.cylavik.livebusiness.R.string.check_network));
            MethodTracer.o(114435);
            return true;
        }

        // Ban mode is checked only when a presenter exists; with a null presenter this step
        // passes.
        if (banModePresenter != null && banModePresenter.a()) {
            ShowUtils.k(
                    getContext(),
                    getContext()
                            .getString(
                                    com.dorvinia.cylavik.livebusiness.R.string
                                            .live_permission_can_send_emotion));
            MethodTracer.o(114435);
            return true;
        }

        // The extra favourite-emotion check applies only when needFavEnable is set, and passes if
        // either permission check holds.
        if (needFavEnable) {
            if (!MyselfPermissions.d() && !MyselfPermissions.e()) {
                ShowUtils.k(
                        getContext(),
                        getContext()
                                .getString(
                                        com.dorvinia.cylavik.livebusiness.R.string
                                                .live_permission_can_send_fav_emotion));
                MethodTracer.o(114435);
                return true;
            }
        }
        MethodTracer.o(114435);
        return false;
    }

    private void initTopPanel() {
        MethodTracer.i(114360);
        // The top panel is built inside linearContainer, so that container must be set before this
        // runs.
        topPanelView = new LiveTopPanelView(linearContainer);
        MethodTracer.o(114360);
    }

    private void observeViewModels() {
        MethodTracer.i(114579);
        sendGiftViewModel =
                new ViewModelProvider(requireActivity()).get(LiveSendGiftViewModel.class);
        // The view model is scoped to the activity, so it outlives this fragment. Earlier
        // observers registered against the activity are removed first so a recreated fragment does
        // not add a second handler and react twice to each result.
        sendGiftViewModel.G().removeObservers(requireActivity());
        sendGiftViewModel
                .G()
                .observe(
                        requireActivity(),
                        result -> {
                            MethodTracer.i(114621);
                            int resultCode = result.getResult();
                            // 10001 sends the user to login, 0 is success and shows the say-hi
                            // bubble, and every other code falls through to the error branch
                            // below.
                            if (resultCode == 10001) {
                                ModuleServiceUtil.LoginService.p.loginEntrance(requireContext());
                            } else if (resultCode == 0) {
                                showSayHiBubble(result.getTargetUserIds());
                            } else {
                                // Error toasts and the recharge page are shown only when the
                                // response carries no prompt of its own: either there is no
                                // response data, or both the prompt's action and message are
                                // empty. If the server sent a prompt, nothing is shown here.
                                if (result.getResponseData() == null
                                        || (result.getResponseData()
                                                        .getPrompt()
                                                        .getActionBytes()
                                                        .isEmpty()
                                                && result.getResponseData()
                                                        .getPrompt()
                                                        .getMsgBytes()
                                                        .isEmpty())) {
                                    // 10003 and 1 both open the payment screen; codes not listed
                                    // in this chain produce no feedback at all.
                                    if (resultCode == 10003 || resultCode == 1) {
                                        PaymentCenter.m(false, requireActivity());
                                    } else if (resultCode == 10007) {
                                        ShowUtils.f(
                                                requireContext(),
                                                getString(
                                                        com.dorvinia.cylavik.livebusiness.R.string
                                                                .live_gift_can_net_send_jocky));
                                    } else if (resultCode == 10008) {
                                        ShowUtils.k(
                                                requireContext(),
                                                getString(
                                                        com.dorvinia.cylavik.livebusiness.R.string
                                                                .live_all_gift_jock_send_self_tip));
                                    } else if (resultCode == 10004) {
                                        ShowUtils.h(
                                                requireContext(),
                                                getString(
                                                        com.dorvinia.cylavik.livebusiness.R.string
                                                                .live_parcel_count_error_tip));
                                    } else if (resultCode == 10005) {
                                        ShowUtils.g(
                                                requireContext(),
                                                com.dorvinia.cylavik.livebusiness.R.string
                                                        .live_parcel_not_enough_tip);
                                    } else if (resultCode == 10006) {
                                        ShowUtils.g(
                                                requireContext(),
                                                com.dorvinia.cylavik.livebusiness.R.string
                                                        .live_parcel_allin_error_tip);
                                    } else if (resultCode == -2 || resultCode == -1) {
                                        ShowUtils.g(
                                                requireActivity(),
                                                com.dorvinia.cylavik.livebusiness.R.string
                                                        .network_busy);
                                    }
                                }
                            }
                            MethodTracer.o(114621);
                        });

        // The say-hi and user-info view models are scoped to this fragment, unlike the gift view
        // model, so they are recreated along with the fragment.
        sayHiViewModel = new ViewModelProvider(this).get(LiveSayHiViewModel.class);
        sayHiViewModel.H();
        // A user picked from the say-hi flow opens the user card with source 2.
        sayHiViewModel.O(
                userId -> {
                    MethodTracer.i(114620);
                    showUserCardForLive(userId, 2);
                    MethodTracer.o(114620);
                    return null;
                });

        userInfoViewModel = new ViewModelProvider(this).get(CommonUserInfoViewModel.class);

        // The cast-screen observer is registered only once per fragment instance because the view
        // model reference is kept; a second call to this method does not add another observer.
        if (castScreenViewModel == null) {
            castScreenViewModel = new ViewModelProvider(this).get(LiveCastScreenViewModel.class);
            castScreenViewModel
                    .p()
                    .observe(
                            getViewLifecycleOwner(),
                            info -> {
                                MethodTracer.i(114619);
                                // Updates for a different room are ignored. A positive casting id
                                // shows the panel; zero or negative removes it.
                                if (info != null && liveId == info.getLiveId()) {
                                    if (info.getScreenCastingId() > 0L) {
                                        showCastScreenPanel(info);
                                    } else {
                                        removeCastScreenFragment();
                                    }
                                }
                                MethodTracer.o(114619);
                            });
        }
        MethodTracer.o(114579);
    }

    /**
     * Without a fragment listener nothing happens, not even hiding the keyboard. When there is
     * one, the keyboard is closed before the subscribe event is sent.
     */
    private void notifySubscribe(boolean isCancel, boolean fromGuider, boolean isInviteGuider) {
        MethodTracer.i(114536);
        if (fragmentListener != null) {
            if (toolbarView != null) {
                SoftKeyboardUtil.c(toolbarView.getEditText(), true);
            }
            fragmentListener.onLiveFragmentSubscribeBtnDidPress(
                    1, true, isCancel, fromGuider, isInviteGuider);
        }
        MethodTracer.o(114536);
    }

    /**
     * A plain subscribe tap: it does not cancel, and it did not come from the guide or an invite
     * guide.
     */
    private void onSubscribeClick() {
        MethodTracer.i(114535);
        notifySubscribe(false, false, false);
        MethodTracer.o(114535);
    }

    /**
     * Static setter so code in the same package can assign the page index without a public field.
     */
    static void setStatus(LiveStudioFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
    }

    static void setGuideViewer(LiveStudioFragment fragment, IGuideViewer guideViewer) {
        fragment.guideViewer = guideViewer;
    }

    private void clearHeadViewTag() {
        MethodTracer.i(114567);
        if (headView1 != null) {
            headView1.clearHeadViewTag();
        }
        MethodTracer.o(114567);
    }
}
