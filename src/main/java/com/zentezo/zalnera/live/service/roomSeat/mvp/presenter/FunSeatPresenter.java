package com.zentezo.zalnera.live.service.roomSeat.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunMySeatStateEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatsUpdateEvent;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunUserLoginEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.component.roomSeat.ui.dialog.RoomSeatOperateDialogFragment;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.SingSeatContainerView;
import com.zentezo.zalnera.live.service.roomGame.event.LiveInteractGameChangeEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceGameSendGiftEvent;
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWerewolfHelper;
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent;
import com.zentezo.zalnera.live.service.roomMask.bean.LiveMaskMicInfoBean;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.DailogListBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecord;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunModeLockSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunModeManageGuestComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunSeatRelationPatComponent;
import com.zentezo.zalnera.live.service.roomSing.LiveSingStageRecordManager;
import com.zentezo.zalnera.live.service.roomSing.event.LiveSingSeatUpdateEvent;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveUserInfoComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.LiveUserInfoPresenter;
import com.zentezo.zalnera.livebusiness.kotlin.cobub.WheatDurationTask;
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.zalnera.minigame.event.MiniGameStatusChangeEvent;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.CheckPermissionResultEvent;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveAtUserEvent;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveUserHeadClickEvent;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCarouselRoomEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LivePlayGameRoomEventUtil;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveReportUtil;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.dorvinia.cylavik.livebusiness.common.permissions.MyselfPermissions;
import com.dorvinia.cylavik.livebusiness.common.permissions.PermissionManager;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements NotificationObserver so that onNotify receives the "check_permission_result"
 * notifications it subscribes to in init and onRestore.
 */
public class FunSeatPresenter extends BasePresenter implements FunSeatComponent.IPresenter, NotificationObserver {

    private final String logTag = FunSeatPresenter.class.getSimpleName();

    /**
     * 个人资料
     */
    private final int actionProfile = 0;
    /**
     * 开麦/闭麦
     */
    private final int actionOpenMic = 1;
    /**
     * 下麦
     */
    private final int actionOffMic = 2;
    /**
     * 取消
     */
    private final int actionCancel = 3;
    /**
     * 锁麦
     */
    private final int actionLockSeat = 4;
    /**
     * 送礼物
     */
    private final int actionSendGift = 5;
    /**
     * 设置房间管理员
     */
    private final int actionSetHost = 6;
    /**
     * 取消房间管理员
     */
    private final int actionCancelHost = 7;

    /**
     * Action codes 8 to 10 follow the same scheme as those above: buildActionList stores each code
     * in DailogListBean.position with a label, and handleSeatAction switches on that position to
     * act on it.
     */
    private final int actionToMic = 8;

    private final int actionBeOnStage = 9;
    private final int actionStepDown = 10;

    /**
     * Room id used to drop events for other rooms and sent with each management request; setLiveId
     * can replace it. In onFunSeatItemClick a parameter of the same name shadows this field, so
     * that method writes this.liveId wherever it means the field.
     */
    private long liveId;

    /**
     * Stored by init and used for string lookups, dialogs and activity starts; it is cast to
     * FragmentActivity, Activity or BaseActivity where those are needed.
     */
    private Context context;
    private FunSeatComponent.IView view;
    /**
     * Written by refreshHostPermission and by the role-update handler; refreshHostPermission sets
     * it to false whenever isOwner is true, and the role handler skips owners entirely.
     */
    private boolean isHost = false;
    /**
     * Starts from the constructor argument but is overwritten by refreshOwnerPermission on each
     * seat tap, and refreshHostPermission and refreshSeatPermission read it to decide whether to
     * check at all.
     */
    private boolean isOwner;
    /**
     * Written only by refreshSeatPermission, which also returns it; the tap handler uses that
     * return value rather than reading the field.
     */
    private boolean canManageSeats = false;
    /**
     * The same list object is kept for the lifetime of the presenter: setSeatList clears and
     * refills it instead of replacing it, so the reference handed to FunSeatManager and to the
     * view is always this one list.
     */
    private volatile List<LiveFunSeat> seatList;
    /**
     * Set from outside through setCanSecondSelect and read by onFunSeatItemClick in palace-game
     * mode; it is cleared after it is used or on any tap outside that branch.
     */
    private boolean canSecondSelect = false;
    /**
     * Created in the constructor and again in onRestore, and released in onDestroy;
     * requestSeatUserInfo depends on it being present.
     */
    private LiveUserInfoComponent.IPresenter userInfoPresenter;
    /**
     * May be null at any time, since togglePresenters and onDestroy release it, so every call site
     * checks it first.
     */
    private LiveFunModeManageGuestComponent.IPresenter manageGuestPresenter;
    private LiveFunModeLockSeatComponent.IPresenter lockSeatPresenter;
    /**
     * Handles double-tap relation shots; created in the constructor and in onRestore, released in
     * onDestroy.
     */
    private LiveFunSeatRelationPatComponent.IPresenter relationPatPresenter;

    /**
     * Because of the short-circuit, refreshHostPermission runs only for non-owners; owners or
     * users who pass the host check get both management sub-presenters at construction time.
     */
    public FunSeatPresenter(long liveId, boolean isOwner) {
        this.liveId = liveId;
        this.isOwner = isOwner;
        seatList = new ArrayList<>();
        userInfoPresenter = new LiveUserInfoPresenter(null);
        relationPatPresenter = new LiveFunSeatRelationPatPresenter();
        togglePresenters(isOwner || refreshHostPermission());
    }

    /**
     * Shows a yes/no confirmation whose title and message depend on isSetHost, and only the yes
     * button calls changeHostPermission with the given callback; the no button gets no action. The
     * context must be a BaseActivity here, because it is cast for SafeDialog.
     */
    private void confirmHostChange(final long userId, final boolean isSetHost, BaseCallback<Boolean> callback) {
        MethodTracer.i(111451);
        LiveUser user = LiveUserCache.getInstance().getCachedUser(userId);
        // A user missing from the cache is shown with an empty name, so the message is formatted
        // with "" rather than with null.
        String userName = (user != null) ? user.name : "";
        Dialog dialog = CommonDialog.confirmDialog(context, context.getResources()
                        .getString(isSetHost
                                ? R.string.live_fun_seat_set_host : R.string.live_fun_seat_cancel_host),
                context.getResources().getString(isSetHost
                                ? R.string.live_fun_seat_set_host_msg : R.string.live_fun_seat_cancel_host_msg, userName),
                context.getResources().getString(R.string.live_fun_no), null,
                context.getResources().getString(R.string.live_fun_yes), new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(111428);
                        // The manage-guest presenter may have been released between showing the
                        // dialog and the tap on yes, in which case confirming does nothing.
                        if (manageGuestPresenter != null) {
                            manageGuestPresenter.changeHostPermission(userId, isSetHost, callback);
                        }
                        MethodTracer.o(111428);
                    }
                }
        );
        SafeDialog safeDialog = new SafeDialog((BaseActivity) context, dialog);
        safeDialog.show();
        MethodTracer.o(111451);
    }

    /**
     * Registers with EventBus only when not already registered, because EventBus rejects a second
     * registration of the same subscriber; the stored context is what later taps and dialogs rely
     * on.
     */
    @Override
    public void init(Context context) {
        MethodTracer.i(111429);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The key registered here is the one onNotify compares against, and onDestroy removes the
        // same key.
        NotificationCenter.getInstance().addObserver("check_permission_result", this);
        this.context = context;
        MethodTracer.o(111429);
    }

    /**
     * Only a SingSeatContainerView reacts; with any other view the be-on-stage and step-down
     * actions have no effect. The position is the seat index from the tap, and isMutedMic is true
     * for be-on-stage and false for step-down.
     */
    private void updateSingSeatMic(int position, boolean isMutedMic) {
        MethodTracer.i(111450);
        if (view instanceof SingSeatContainerView) {
            ((SingSeatContainerView) view).setSeatOnStage(position, isMutedMic);
        }
        MethodTracer.o(111450);
    }

    /**
     * Builds an array parallel to the bean list, so menu entry i shows beanList.get(i).showText;
     * the dialog callback relies on this to map its index back to a bean. A null list yields null,
     * and the caller then shows no dialog.
     */
    private String[] buildItemTexts(List<DailogListBean> beanList) {
        MethodTracer.i(111448);
        if (beanList == null) {
            MethodTracer.o(111448);
            return null;
        }
        String[] itemTexts = new String[beanList.size()];
        for (int i = 0; i < beanList.size(); i++) {
            itemTexts[i] = beanList.get(i).showText;
        }
        MethodTracer.o(111448);
        return itemTexts;
    }

    /**
     * Produces one bean per action code, in the order given, so the menu order equals the array
     * order. Each bean keeps the code in position and the seat state in status, which
     * handleSeatAction reads later. Any code not matched by the switch still produces a bean, with
     * no label set here. Returns null when any argument is null.
     */
    private List<DailogListBean> buildActionList(Context context, LiveFunSeat funSeat, int[] actions) {
        MethodTracer.i(111447);
        if (context == null || funSeat == null || actions == null) {
            MethodTracer.o(111447);
            return null;
        }

        List<DailogListBean> beanList = new ArrayList<>();
        for (int i = 0; i < actions.length; i++) {
            DailogListBean bean = new DailogListBean();
            bean.position = actions[i];
            bean.status = funSeat.state;
            switch (bean.position) {
                case actionProfile:
                    bean.showText = context.getString(R.string.user_profile_tab_profile);
                    break;
                case actionOpenMic:
                    bean.status = funSeat.state;
                    // Example: a seat in state 3 gets the close-mic label and status 3; every
                    // other state gets the open-mic label, and handleSeatAction later picks its
                    // request from the same status.
                    if (bean.status == 3) {
                        bean.showText = context.getString(R.string.live_close_mic);
                    } else {
                        bean.showText = context.getString(R.string.live_open_mic);
                    }
                    break;
                case actionOffMic:
                    bean.status = funSeat.state;
                    bean.showText = context.getString(R.string.live_off_mic);
                    break;
                case actionCancel:
                    bean.showText = context.getString(R.string.cancel);
                    break;
                case actionLockSeat:
                    bean.status = funSeat.state;
                    // State 2 shows the cancel-lock label and any other state shows the lock
                    // label; handleSeatAction uses the same test to choose unlock or lock.
                    if (bean.status == 2) {
                        bean.showText = context.getString(R.string.live_cancel_lock_seat);
                    } else {
                        bean.showText = context.getString(R.string.live_lock_seat);
                    }
                    break;
                case actionSendGift:
                    bean.showText = context.getString(R.string.live_fun_seat_send_gift);
                    break;
                case actionSetHost:
                    bean.showText = context.getString(R.string.live_fun_seat_set_host);
                    break;
                case actionCancelHost:
                    bean.showText = context.getString(R.string.live_fun_seat_cancel_host);
                    break;
                case actionToMic:
                    bean.showText = context.getString(R.string.to_mic_txt);
                    break;
                case actionBeOnStage:
                    bean.showText = context.getString(R.string.be_on_stage);
                    break;
                case actionStepDown:
                    bean.showText = context.getString(R.string.step_down_stage);
                    break;
                default:
                    break;
            }
            beanList.add(bean);
        }
        MethodTracer.o(111447);
        return beanList;
    }

    /**
     * Calls are idempotent: a presenter is created only while its field is null and destroyed only
     * while it is set, and the field is nulled afterwards, so repeating the same flag does nothing
     * more. New presenters are initialised with the current context field.
     */
    private void togglePresenters(boolean show) {
        MethodTracer.i(111455);
        if (show) {
            if (manageGuestPresenter == null) {
                manageGuestPresenter = new LiveFunModeManageGuestPresenter();
                manageGuestPresenter.init(context);
            }
            if (lockSeatPresenter == null) {
                lockSeatPresenter = new FunLockSeatPresenter();
                lockSeatPresenter.init(context);
            }
        } else {
            if (manageGuestPresenter != null) {
                manageGuestPresenter.onDestroy();
                manageGuestPresenter = null;
            }
            if (lockSeatPresenter != null) {
                lockSeatPresenter.onDestroy();
                lockSeatPresenter = null;
            }
        }
        MethodTracer.o(111455);
    }

    /**
     * For non-owners, checks permission 6 for the current host id and stores it in isHost; owners
     * always get false, so this method never reports an owner as host. The new value is logged and
     * returned.
     */
    private boolean refreshHostPermission() {
        MethodTracer.i(111442);
        if (!isOwner) {
            isHost = PermissionManager.getInstance().getMyselfPermissions().hasPermission(LivePlayerHelper.getInstance().getHostId(), 6);
        } else {
            isHost = false;
        }
        PPLogUtil.logFormatted("%s isHost %b", logTag, isHost);
        boolean result = isHost;
        MethodTracer.o(111442);
        return result;
    }

    /**
     * Overwrites isOwner on every call with permission 1 for the current host id, which changes
     * what the host and seat checks do afterwards.
     */
    private boolean refreshOwnerPermission() {
        MethodTracer.i(111443);
        boolean result = PermissionManager.getInstance().getMyselfPermissions().hasPermission(LivePlayerHelper.getInstance().getHostId(), 1);
        isOwner = result;
        MethodTracer.o(111443);
        return result;
    }

    /**
     * Same pattern as the host check with permission 8: non-owners get the lookup result, owners
     * get false.
     */
    private boolean refreshSeatPermission() {
        MethodTracer.i(111444);
        if (!isOwner) {
            canManageSeats = PermissionManager.getInstance().getMyselfPermissions().hasPermission(LivePlayerHelper.getInstance().getHostId(), 8);
        } else {
            canManageSeats = false;
        }
        boolean result = canManageSeats;
        MethodTracer.o(111444);
        return result;
    }

    /**
     * Reports only the off-mic action; every other action reports nothing here. It runs right
     * after handleSeatAction, so the off-mic report is sent when the menu entry is chosen, before
     * the confirmation dialog is answered.
     */
    private void reportSeatAction(DailogListBean action, long userId, LiveFunSeat funSeat) {
        MethodTracer.i(111452);
        if (action == null || funSeat == null) {
            MethodTracer.o(111452);
            return;
        }
        if (action.position == actionOffMic) {
            LivePlayGameRoomEventUtil.reportOffMic(liveId, userId);
        }

        MethodTracer.o(111452);
    }

    /**
     * Collects ids of seats that have a positive user id but no bound user, meaning setSeatList
     * found them missing from the cache. Example: seats with user ids 0, 12 and 34, where only 12
     * is cached, request just 34. No request is made when the list is empty.
     */
    private void requestSeatUserInfo() {
        MethodTracer.i(111445);
        List<Long> userIds = new ArrayList<>();
        for (LiveFunSeat funSeat : seatList) {
            if (funSeat.liveUser == null && funSeat.userId > 0) {
                userIds.add(funSeat.userId);
            }
        }

        if (!userIds.isEmpty()) {
            userInfoPresenter.requestLiveUserInfo(liveId, userIds, new BaseCallback<List<LiveUser>>() {
                @Override
                public void onResponse(List<LiveUser> users) {
                    MethodTracer.i(111426);
                    bindSeatUsers(users);
                    MethodTracer.o(111426);
                }
            });
        }
        MethodTracer.o(111445);
    }

    /**
     * Dispatches on the bean's action code. index is the seat index used by lock and sing-stage
     * actions, and userId is the seat user, or 0 for an empty seat.
     */
    private void handleSeatAction(Context context, DailogListBean dailogListBean, final int index, long userId, BaseCallback<Boolean> callback) {
        MethodTracer.i(111449);
        if (dailogListBean == null) {
            MethodTracer.o(111449);
            return;
        }
        switch (dailogListBean.position) {
            case actionProfile:
                // The analytics event is sent before the mask check, so it is recorded even when
                // the card is then refused.
                if (FunModeManager.getInstance().isEntertainmentAnchor()) {
                    UmsAgent.onEvent(this.context, "EVENT_ANCHOR_ENTERTAINMENT_MANAGEUSER_USERCARD");
                }
                //受保护麦位,不允许弹出个人资料卡片弹窗
                if (LiveMaskPlayWayManager.INSTANCE.getMaskMicInfo(userId) != null) {
                    // A seat with mask info blocks the profile card: the toast is shown and the
                    // method returns without posting the head-click event.
                    ShowUtils.showToast(context, context.getString(R.string.live_mask_can_not_view_user_card_tip));
                    MethodTracer.o(111449);
                    return;
                }
                EventBus.getDefault().post(new LiveUserHeadClickEvent(userId, 1));
                break;
            case actionOpenMic:
                // While the werewolf game runs, both mic directions are refused with a toast and
                // no request is sent.
                if (LiveMinGameWerewolfHelper.isWerewolfGameRunning()) {
                    ShowUtils.showToastRes(R.string.live_werewolf_game_operation_mic_tips);
                    MethodTracer.o(111449);
                    return;
                }
                // status holds the seat state copied when the menu was built, not the state at the
                // time of the tap; 3 sends operation 3 and anything else sends operation 4.
                if (dailogListBean.status == 3) {
                    if (manageGuestPresenter != null) {
                        manageGuestPresenter.requestLiveFunModeManageGuest(liveId, 3, userId, callback);
                    }
                    if (FunModeManager.getInstance().isEntertainmentAnchor()) {
                        UmsAgent.onEvent(this.context, "EVENT_ANCHOR_ENTERTAINMENT_MANAGEUSER_CLOSEMIC");
                    }
                } else {
                    if (manageGuestPresenter != null) {
                        manageGuestPresenter.requestLiveFunModeManageGuest(liveId, 4, userId, callback);
                    }
                    if (FunModeManager.getInstance().isEntertainmentAnchor()) {
                        UmsAgent.onEvent(this.context, "EVENT_ANCHOR_ENTERTAINMENT_MANAGEUSER_OPENMIC");
                    }
                }
                break;
            case actionOffMic:
                if (FunModeManager.getInstance().isEntertainmentAnchor()) {
                    UmsAgent.onEvent(this.context, "EVENT_ANCHOR_ENTERTAINMENT_MANAGEUSER_REMOVEMIC");
                }
                String message;
                // The confirmation text depends on whether the user is on the sing stage; the
                // request itself is the same either way.
                if (LiveSingStageRecordManager.INSTANCE.isOnStage(userId)) {
                    message = PPResUtil.getString(R.string.live_sing_seat_on_stage_off_mic_query_tip);
                } else {
                    message = PPResUtil.getString(R.string.live_fun_off_line);
                }
                // The dialog needs a FragmentActivity; with any other context nothing is shown and
                // no off-mic request is sent. Only the confirm action sends operation 2.
                if (context instanceof FragmentActivity) {
                    DialogExtKt.showCommonDialog(
                            (FragmentActivity) context,
                            context.getResources().getString(R.string.tips),
                            message,
                            false,
                            PPResUtil.getString(R.string.confirm),
                            PPResUtil.getString(R.string.cancel),
                            () -> {
                                MethodTracer.i(111458);
                                if (manageGuestPresenter != null) {
                                    manageGuestPresenter.requestLiveFunModeManageGuest(liveId, 2, userId, callback);
                                }
                                MethodTracer.o(111458);
                                // The lambda returns null because the dialog callback type
                                // requires a return value.
                                return null;
                            }
                    );
                }
                break;
            case actionLockSeat:
                // Unlocking uses operation 2 and locking operation 1, both with the tapped seat
                // index; the click is reported with a different label for each direction.
                if (dailogListBean.status == 2) {
                    if (lockSeatPresenter != null) {
                        lockSeatPresenter.onLockSeat(liveId, 2, index, callback);
                    }
                    LiveCarouselRoomEventUtils.reportSeatLockClick(liveId, "解锁");
                } else {
                    if (lockSeatPresenter != null) {
                        lockSeatPresenter.onLockSeat(liveId, 1, index, callback);
                    }
                    if (FunModeManager.getInstance().isEntertainmentAnchor()) {
                        UmsAgent.onEvent(this.context, "EVENT_ANCHOR_ENTERTAINMENT_MANAGESEAT_LOCK");
                    }
                    LiveCarouselRoomEventUtils.reportSeatLockClick(liveId, "锁定");
                }
                break;
            case actionSendGift:
                // Opens the gift popup aimed at the seat user in this room, then reports the
                // click.
                EventBus.getDefault().post(new LiveSendGiftPopupEvent(true, 1, 3, 1, liveId, userId));
                LiveCarouselRoomEventUtils.reportSendGiftClick(liveId);
                break;
            case actionSetHost:
                // Both host actions go through the confirmation dialog; the permission request is
                // only sent if the user confirms.
                confirmHostChange(userId, true, callback);
                break;
            case actionCancelHost:
                confirmHostChange(userId, false, callback);
                break;
            case actionToMic:
                // Opens the call list for this room using the stored context rather than the
                // context parameter.
                LiveUtils.startActivity(
                        this.context,
                        LiveFunCallListActivity.intentFor(
                                this.context,
                                liveId
                        )
                );
                break;
            case actionBeOnStage:
                updateSingSeatMic(index, true);
                break;
            case actionStepDown:
                updateSingSeatMic(index, false);
                break;
            default:
                break;
        }
        MethodTracer.o(111449);
    }

    /**
     * Attaches each returned user to every seat holding the same id, so one user in several seats
     * fills all of them. Example: users 34 and 56 against seats 12, 34 and 56 bind two seats. The
     * whole list is then redrawn, not just the changed seats.
     */
    private void bindSeatUsers(List<LiveUser> userList) {
        MethodTracer.i(111446);
        List<LiveFunSeat> needUpdateList = new ArrayList<>();
        for (LiveUser user : userList) {
            for (LiveFunSeat funSeat : seatList) {
                if (funSeat.userId == user.id) {
                    funSeat.liveUser = user;
                    needUpdateList.add(funSeat);
                }
            }
        }

        view.onUpdateSeats(seatList);
        MethodTracer.o(111446);
    }

    /*事件监听器**************************************************************************************/

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLiveFunMySeatStateEvent(LiveFunMySeatStateEvent event) {
        // Runs on a background thread. Events for another room are dropped, and reports are made
        // only in fun mode: state 1 reports mic state and seat up, state 3 stops mic state and
        // reports seat down, state 4 reports mic state, and other states report nothing.
        MethodTracer.i(111454);
        if (event != null && event.liveId != liveId) {
            MethodTracer.o(111454);
            return;
        }
        if (FunModeManager.getInstance().isFunMode()) {
            switch (event.state.intValue()) {
                case 1:
                    LiveReportUtil.reportMicState();
                    LiveReportUtil.reportSeatUp();
                    break;
                case 3:
                    LiveReportUtil.stopMicState();
                    LiveReportUtil.reportSeatDown();
                    break;
                case 4:
                    LiveReportUtil.reportMicState();
                    break;
            }
        }
        MethodTracer.o(111454);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(LiveFunUserLoginEvent event) {
        MethodTracer.i(111436);
        // Only a login triggers the view update; logout events are ignored here.
        if (event.isLogin) {
            if (view != null) {
                view.changeLoginId();
            }
        }
        MethodTracer.o(111436);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeatListUpdate(LiveFunSeatsUpdateEvent event) {
        MethodTracer.i(111437);
        // Null or empty seat lists are ignored, so this event can never clear the seats; lists for
        // another room are ignored too.
        if (event != null && event.seats != null && event.seats.size() > 0) {
            if (liveId == event.liveId) {
                setSeatList(event.seats);
            }
        }
        MethodTracer.o(111437);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniGameStatusChangeEvent(MiniGameStatusChangeEvent event) {
        MethodTracer.i(111440);
        // Only status 0 causes a redraw; the seat data itself is not changed, only shown again.
        if (event.getStatus() != 0) {
            MethodTracer.o(111440);
            return;
        }
        if (seatList != null && !seatList.isEmpty()) {
            if (view != null) {
                view.onUpdateSeats(seatList);
            }
        }
        MethodTracer.o(111440);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSingModeUpdateSeat(LiveSingSeatUpdateEvent event) {
        // Any sing seat update redraws the current list; the event's contents are not read.
        MethodTracer.i(111441);
        if (seatList != null && !seatList.isEmpty()) {
            if (view != null) {
                view.onUpdateSeats(seatList);
            }
        }
        MethodTracer.o(111441);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractGameUpdateSeat(LiveInteractGameChangeEvent event) {
        MethodTracer.i(111439);
        // In home preview mode the redraw is skipped entirely.
        if (view.isHomePreviewMode()) {
            MethodTracer.o(111439);
            return;
        }
        if (seatList != null && !seatList.isEmpty()) {
            if (view != null) {
                view.onUpdateSeats(seatList);
            }
        }
        MethodTracer.o(111439);
    }

    /**
     * Runs on the main thread. A change is applied only for non-owners and only when the
     * host flag actually flips, which avoids rebuilding the sub-presenters on every role update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRoleUpdateEvent(LiveUserRoleUpdateEvent event) {
        MethodTracer.i(111453);
        PPLogUtil.logFormatted("%s onLiveUserRoleUpdateEvent", logTag);
        // permissions is typed as Object and is cast to MyselfPermissions only after the null
        // check.
        Object obj = event.permissions;
        if (obj != null && !isOwner) {
            boolean isHost = ((MyselfPermissions) obj).hasPermission(LivePlayerHelper.getInstance().getHostId(), 6);
            if (this.isHost != isHost) {
                this.isHost = isHost;
                togglePresenters(isHost);
            }
        }
        MethodTracer.o(111453);
    }

    /*回调函数**************************************************************************************/

    @Override
    public void onFunSeatItemClick(final LiveFunSeat funSeat, View view, final long liveId,
                                   boolean isTapSeat, final int index, BaseCallback<Boolean> callback) {
        // Ignores taps until init has set the context or when the seat is null. Every other tap is
        // reported first, and then the palace-game second selection, the viewer branch or the
        // management menu runs, chosen by permissions checked afresh on each tap.
        MethodTracer.i(111433);
        if (context == null || funSeat == null) {
            MethodTracer.o(111433);
            return;
        }

        LivePlayGameRoomEventUtil.reportSeatClick(liveId, funSeat.userId);

        // In palace-game mode with second selection armed, a tap on an occupied seat posts the
        // gift event and disarms; a tap on an empty seat returns without disarming, so the next
        // occupied seat still counts.
        if (canSecondSelect && FunModeManager.getInstance().isPalaceGameMode()) {
            if (funSeat.userId > 0) {
                EventBus.getDefault().post(new LivePalaceGameSendGiftEvent(funSeat.userId));
                canSecondSelect = false;
            }
            MethodTracer.o(111433);
            return;
        }
        canSecondSelect = false;
        // The owner check runs first and the || short-circuits, so when the owner check passes,
        // isHost and canManageSeats are not refreshed and keep their previous values.
        boolean needSeatAction = refreshOwnerPermission() || refreshHostPermission() || refreshSeatPermission();

        if (!needSeatAction) {
            // A user without management rights gets the sub-presenters released before the viewer
            // actions run.
            togglePresenters(false);
            if (funSeat.userId > 0) {
                UmsAgent.onEvent(context, "EVENT_LIVE_ENTERTAINMENT_SENDGIFT");
                LiveCarouselRoomEventUtils.reportSendGiftClick(this.liveId);
                // The user card opens only when cards are enabled and the seat has no mask info;
                // otherwise the gift popup is posted for the seat user.
                if (LiveSharePreferencesUtil.isUserCardEnabled() && LiveMaskPlayWayManager.INSTANCE.getMaskMicInfo(funSeat.userId) == null) {
                    LiveStartUserCardHelper.showUserCard(context, funSeat.userId, liveId, LivePlayerHelper.getInstance().getHostId(), 1);
                } else {
                    EventBus.getDefault().post(new LiveSendGiftPopupEvent(true, 1, 3, 1, liveId, funSeat.userId));
                }
            } else {

                // An empty seat leads a logged-in user to the call list; a user who is not logged
                // in is sent to login, which happens only when the context is an Activity.
                if (LiveUtils.getCurrentUserId() > 0) {
                    String entrance = CobubApplyPathUtil.getInstance().getApplyPath();
                    LiveCobubEventUtils.reportApplyMicClick(context, this.liveId, entrance);
                    LiveCarouselRoomEventUtils.reportApplySeatClick(liveId);
                    LiveUtils.startActivity(
                            context,
                            LiveFunCallListActivity.intentFor(
                                    context,
                                    this.liveId
                            )
                    );
                } else {
                    if (context instanceof Activity) {
                        ModuleServiceUtil.LoginService.service.loginEntranceForResult(
                                (Activity) context,
                                4098);
                    }
                }
            }
        } else {
            togglePresenters(true);

            List<DailogListBean> list = null;
            String[] items = null;
            int[] actionsArray;
            final long userId;
            // Entertainment mode example: an owner tapping a seat flagged roomHost gets profile,
            // gift, cancel host, mic toggle and off-mic; without the flag, set host replaces
            // cancel host. Non-owners never get host actions.
            if (LiveModeManager.INSTANCE.getLiveMode() == LiveModeType.Entertainment) {
                if (isOwner) {
                    if (funSeat.roomHost) {
                        actionsArray = new int[]{actionProfile, actionSendGift, actionCancelHost, actionOpenMic,
                                actionOffMic};
                    } else {
                        actionsArray = new int[]{actionProfile, actionSendGift, actionSetHost, actionOpenMic,
                                actionOffMic};
                    }
                } else {
                    actionsArray = new int[]{actionProfile, actionSendGift, actionOpenMic, actionOffMic};
                }
            } else if (LiveModeManager.INSTANCE.isSingMode()) {
                // In sing mode the stage toggle leads the menu unless a game is playing, showing
                // step-down for a user on stage and be-on-stage otherwise; non-owners see it only
                // when canOperateSingStage allows.
                boolean isSinging = LiveSingStageRecordManager.INSTANCE.isOnStage(funSeat.userId);
                boolean isPlayingGame = FunModeManager.getInstance().isPlayingGame();
                if (isOwner) {
                    if (isPlayingGame) {
                        if (funSeat.roomHost) {
                            actionsArray = new int[]{actionProfile, actionSendGift, actionCancelHost, actionOpenMic,
                                    actionOffMic};
                        } else {
                            actionsArray = new int[]{actionProfile, actionSendGift, actionSetHost, actionOpenMic,
                                    actionOffMic};
                        }
                    } else {
                        if (funSeat.roomHost) {
                            actionsArray = new int[]{isSinging ? actionStepDown : actionBeOnStage, actionProfile, actionSendGift, actionCancelHost, actionOpenMic,
                                    actionOffMic};
                        } else {
                            actionsArray = new int[]{isSinging ? actionStepDown : actionBeOnStage, actionProfile, actionSendGift, actionSetHost, actionOpenMic,
                                    actionOffMic};
                        }
                    }
                } else {
                    if (FunModeManager.getInstance().canOperateSingStage()) {
                        if (isPlayingGame) {
                            actionsArray = new int[]{actionProfile, actionSendGift, actionOpenMic,
                                    actionOffMic};
                        } else {
                            actionsArray = new int[]{isSinging ? actionStepDown : actionBeOnStage, actionProfile, actionSendGift, actionOpenMic,
                                    actionOffMic};
                        }
                    } else {
                        actionsArray = new int[]{actionProfile, actionSendGift, actionOpenMic, actionOffMic};
                    }
                }
            } else {
                if (isOwner) {
                    // In other modes an owner tapping their own seat gets no off-mic or host
                    // actions, and a non-owner tapping the seat of the guest id gets no off-mic.
                    if (LoginUserInfoUtil.isLoginUser(funSeat.userId)) {
                        actionsArray = new int[]{actionProfile, actionSendGift, actionOpenMic};
                    } else {
                        if (funSeat.roomHost) {
                            actionsArray = new int[]{actionProfile, actionSendGift, actionCancelHost, actionOpenMic,
                                    actionOffMic};
                        } else {
                            actionsArray = new int[]{actionProfile, actionSendGift, actionSetHost, actionOpenMic,
                                    actionOffMic};
                        }
                    }
                } else {
                    if (funSeat.userId == LivePlayerHelper.getInstance().getGuestId()) {
                        actionsArray = new int[]{actionProfile, actionSendGift, actionOpenMic};
                    } else {
                        actionsArray = new int[]{actionProfile, actionSendGift, actionOpenMic,
                                actionOffMic};
                    }
                }
            }

            // A seat with user id 0 discards the mode-specific array above and offers only the
            // lock action, with userId 0 passed on to the handler.
            if (funSeat != null && funSeat.userId != 0) {
                userId = funSeat.userId;
                list = buildActionList(context, funSeat, actionsArray);
                items = buildItemTexts(list);
            } else {
                userId = 0;
                actionsArray = new int[]{actionLockSeat};
                list = buildActionList(context, funSeat, actionsArray);
                items = buildItemTexts(list);
            }

            if (userId == 0) {
                UmsAgent.onEvent(context, "EVENT_ANCHOR_ENTERTAINMENT_MANAGESEAT");
                LiveCarouselRoomEventUtils.reportManageSeatClick(LivePlayerHelper.getInstance().getLiveId());
            } else {
                UmsAgent.onEvent(context, "EVENT_ANCHOR_ENTERTAINMENT_MANAGEUSER");
            }


            if (list != null && items != null && context instanceof FragmentActivity) {
                // list is assigned more than once, so it cannot be captured by the lambda; this
                // final copy can. The dialog index selects from it, and that index matches the
                // items array by construction.
                List<DailogListBean> finalList = list;
                RoomSeatOperateDialogFragment.showOperateDialog(((FragmentActivity) context).getSupportFragmentManager(), items, integer -> {
                    MethodTracer.i(111460);
                    handleSeatAction(context, finalList.get(integer), index, userId, callback);
                    // The report uses the seat's user id, which equals userId except on the
                    // empty-seat path.
                    reportSeatAction(finalList.get(integer), funSeat.userId, funSeat);
                    MethodTracer.o(111460);
                    return null;
                });
            }
        }
        MethodTracer.o(111433);
    }

    @Override
    public void onFunSeatItemLongClick(LiveFunSeat funSeat) {
        MethodTracer.i(111435);
        // The posted user may be null when the seat user is not cached. With mask info that has
        // both a nickname and an icon, the mask name and icon are written to the object returned
        // by LiveUser.copyFrom rather than to the cached user.
        LiveUser user = LiveUserCache.getInstance().getCachedUser(funSeat.userId);
        LiveMaskMicInfoBean bean = LiveMaskPlayWayManager.INSTANCE.getMaskMicInfo(funSeat.userId);
        if (user != null && bean != null && !TextUtils.isEmpty(bean.getNickname()) && !TextUtils.isEmpty(bean.getIcon())) {
            user = LiveUser.copyFrom(user);
            user.name = bean.getNickname();
            user.portrait = bean.getIcon();
        }
        EventBus.getDefault().post(new LiveAtUserEvent(user));
        MethodTracer.o(111435);
    }

    @Override
    public void onFunSeatItemDouble(LiveFunSeat seat, long liveId) {
        MethodTracer.i(111434);
        // Responses without an rcode are dropped. rcode 0 fills the record from the response,
        // including effect info only when present; rcode 1 sets only the target to this seat's
        // user; any other rcode passes an empty record. The view gets the rcode, room and record
        // in every handled case.
        relationPatPresenter.relationShot(seat.userId, liveId, relationPat -> {
            MethodTracer.i(111459);
            if (relationPat.hasRcode()) {
                UserRelationPatRecord record = new UserRelationPatRecord();
                switch (relationPat.getRcode()) {
                    case 0:
                        LZModelsPtlbuf.structPPRelationPatRecord relationPatRecord = relationPat.getRelationPatRecord();
                        if (relationPatRecord.hasEffectInfo()) {
                            record.effectInfo = CommonEffectInfo.Companion.copyFrom(relationPatRecord.getEffectInfo());
                        }
                        record.fromUid = relationPatRecord.getFromUid();
                        record.targetUid = relationPatRecord.getTargetUid();
                        record.animation = relationPatRecord.getAnimation();
                        break;
                    case 1:
                        record.targetUid = seat.userId;
                        break;
                    default:
                        break;
                }

                view.onUserRelationShot(relationPat.getRcode(), liveId, record);
            }
            MethodTracer.o(111459);
        });
        MethodTracer.o(111434);
    }

    @Override
    public void onNotify(String key, Object value) {
        MethodTracer.i(111457);
        // Reacts only to this key carrying a CheckPermissionResultEvent with request id 106, and
        // shows the toast only when that check failed.
        if ("check_permission_result".equals(key) && value != null && value instanceof CheckPermissionResultEvent) {
            CheckPermissionResultEvent event = (CheckPermissionResultEvent) value;
            if (event.checkPermissionEvent.requestId == 106) {
                if (!event.success) {
                    SafeToast.Companion.makeText(context, "请打开您的录音权限", 0).show();
                }
            }
        }
        MethodTracer.o(111457);
    }

    /*委托实现**************************************************************************************/

    @Override
    public void onStartLogic() {
    }

    /**
     * Intentionally empty, like onStartLogic; lifecycle work happens in onResume, onRestore and
     * onDestroy.
     */
    @Override
    public void onStopLogic() {
    }

    /**
     * Registration, the notification observer, the user-info and relation-pat presenters are
     * restored here because onDestroy released them. The view must already be set.
     */
    @Override
    public void onRestore() {
        MethodTracer.i(111431);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NotificationCenter.getInstance().addObserver("check_permission_result", this);
        userInfoPresenter = new LiveUserInfoPresenter(null);
        relationPatPresenter = new LiveFunSeatRelationPatPresenter();
        // view.resetSeats runs without a null check, which is why the view must already be set.
        view.resetSeats();
        MethodTracer.o(111431);
    }

    @Override
    public void onResume() {
        MethodTracer.i(111432);
        // With no seats nothing is scheduled. Otherwise the redraw is posted to the main handler
        // after 16 ms, and the view is read when the runnable runs, so it may have been set to
        // null by then.
        if (!seatList.isEmpty()) {
            ApplicationUtils.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(111425);
                    if (view != null) {
                        view.onUpdateSeats(seatList);
                    }
                    MethodTracer.o(111425);
                }
            }, 16);
        }
        MethodTracer.o(111432);
    }

    /**
     * Intentionally empty; no stop work is done here.
     */
    @Override
    public void onStop() {

    }

    /**
     * Unregisters from both event sources before releasing the sub-presenters, so no handler runs
     * on destroyed presenters. The manage-guest and lock-seat references are nulled so
     * togglePresenters can create them again.
     */
    @Override
    public void onDestroy() {
        MethodTracer.i(111430);
        super.onDestroy();

        // The isRegistered guard keeps a second onDestroy from calling unregister on a subscriber
        // that is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        NotificationCenter.getInstance().removeObserver("check_permission_result", this);
        if (userInfoPresenter != null) {
            userInfoPresenter.onDestroy();
        }

        if (manageGuestPresenter != null) {
            manageGuestPresenter.onDestroy();
            manageGuestPresenter = null;
        }

        if (lockSeatPresenter != null) {
            lockSeatPresenter.onDestroy();
            lockSeatPresenter = null;
        }

        if (relationPatPresenter != null) {
            relationPatPresenter.onDestroy();
        }
        MethodTracer.o(111430);
    }

    /**
     * Uses the same guard as init, so it can be called at any time to make sure the event handlers
     * are active.
     */
    @Override
    public void checkEventRegister() {
        MethodTracer.i(111456);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(111456);
    }

    @Override
    public FunSeatComponent.IView getView() {
        return view;
    }

    @Override
    public void setView(FunSeatComponent.IView funSeatView) {
        // Most handlers read this view; the ones without a null check assume it has been set.
        this.view = funSeatView;
    }

    @Override
    public void setLiveId(long liveId) {
        // Later events are filtered against the new id, and later requests are sent for it.
        this.liveId = liveId;
    }

    /**
     * newSeatList must not be null. The incoming seat objects themselves get their cached users
     * written in, then they replace the contents of seatList, are published to FunSeatManager and
     * shown. Any users still missing are requested, and their callback redraws once more. Example:
     * three seats whose users are all cached trigger one redraw and no request.
     */
    @Override
    public void setSeatList(List<LiveFunSeat> newSeatList) {
        MethodTracer.i(111438);
        for (LiveFunSeat funSeat : newSeatList) {
            funSeat.liveUser = LiveUserCache.getInstance().getCachedUser(funSeat.userId);
        }

        seatList.clear();
        seatList.addAll(newSeatList);
        FunSeatManager.instance.setSeats(seatList);
        if (view != null) {
            view.onUpdateSeats(seatList);
        }
        requestSeatUserInfo();
        WheatDurationTask.reportIfPlaying();
        MethodTracer.o(111438);
    }

    @Override
    public Context getObserverContext() {
        // Returns the context stored by init, which stays null until init runs.
        return context;
    }

    /**
     * Arms or disarms the palace-game second selection that onFunSeatItemClick checks on the next
     * tap.
     */
    @Override
    public void setCanSecondSelect(boolean canSecondSelect) {
        this.canSecondSelect = canSecondSelect;
    }
}
