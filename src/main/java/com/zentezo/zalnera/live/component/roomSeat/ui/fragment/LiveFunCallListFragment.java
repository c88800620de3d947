/*
 * Shows the list of users who applied to go on mic in a live room, along with the current user's
 * own apply and cancel button. A presenter set from outside pages data in through showMoreItems
 * and pushes results back through setAndUpdateData, onUpdateTotailSize and onUpdateCallList.
 * onUpdateUserData then rebuilds the adapter's rows from userIds, using the user cache. The call
 * button reads presenter.getCallState to either apply (after the record permission) or confirm a
 * cancel, and every result goes through onCallStatusChanged to redraw the button. Holders of role
 * 6 or role 1 also get a per-row connect action, served by a separate guest presenter.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.provider.LiveFunCallItemViewProvider;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveFunCallItemView;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCarouselRoomEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LivePlayGameRoomEventUtil;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.zentezo.zalnera.live.service.common.utils.CobubApplyPathUtil;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunModeManageGuestComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunModeManageGuestPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.bean.EntModeCall;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunCallListComponent;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.FragemntLiveFunCallListBinding;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFunCallListFragment extends BaseFragment {
    /**
     * Page size passed to presenter.showMoreItems by refresh, by load-more and by the first load
     * in setupContent.
     */
    private static final int DEFAULT_COUNT = 20;
    /**
     * Links the record-permission prompt started in onCallButtonClick to its branch in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_RECORD_CODE = 105;
    private FragemntLiveFunCallListBinding binding;
    /**
     * Supplied from outside through setPresenter, so it may still be null when the view is built;
     * most calls on it are guarded.
     */
    private MyLiveFunCallListComponent.IPresenter presenter;
    private long liveId;
    /**
     * The adapter is built around this exact instance in initView. It is cleared and refilled in
     * place and never reassigned, so the adapter always sees the current rows.
     */
    private List items = new ArrayList();
    private MultiTypeAdapter adapter;
    private LiveFunCallItemViewProvider itemViewProvider;
    /**
     * Shared by the pager's isLoading and by setLoadingVisible, which only toggles views when the
     * requested state differs from this flag.
     */
    private boolean loading = false;
    /**
     * Created the first time setCanManageGuest or setCanOperateCall receives true;
     * requestGuestConnect calls it without a null check.
     */
    private LiveFunModeManageGuestComponent.IPresenter guestPresenter;
    /**
     * Source ids for the rows; onUpdateUserData turns each id into one EntModeCall, keeping this
     * order.
     */
    private List<Long> userIds = new ArrayList();
    /**
     * Total reported through onUpdateTotailSize. It stays 0 until then, which makes isLastPage
     * true even for an empty list.
     */
    private int totalSize = 0;
    /**
     * Both role flags are checked against the host id: role 6 for canManageGuest and role 1 for
     * canOperateCall. Either one turns on the per-row connect action.
     */
    private boolean canManageGuest = false;
    private boolean canOperateCall = false;
    RecyclerView recyclerView;

    /**
     * Stores the live id under LIVE_ID so that onReadArguments can read it back; a missing key
     * reads as 0.
     */
    public static LiveFunCallListFragment newInstance(long liveId) {
        MethodTracer.i(18686);
        LiveFunCallListFragment fragment = new LiveFunCallListFragment();
        Bundle args = new Bundle();
        args.putLong("LIVE_ID", liveId);
        fragment.setArguments(args);
        MethodTracer.o(18686);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(18687);
        // Binding must be set before anything touches the views, because initView,
        // setLoadingVisible and onCallStatusChanged all dereference it without a null check.
        binding = FragemntLiveFunCallListBinding.bind(view);
        super.onViewCreated(view, savedInstanceState);
        MethodTracer.o(18687);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_live_fun_call_list;
    }

    @Override
    protected void onReadArguments(Bundle bundle) {
        MethodTracer.i(18688);
        super.onReadArguments(bundle);
        // getArguments() is used without a null check, which holds when the fragment was created
        // through newInstance.
        liveId = getArguments().getLong("LIVE_ID", 0L);
        // The flags are read once here. Later changes to role 6 arrive through
        // onLiveUserRoleUpdateEvent, while canOperateCall is not refreshed by that event.
        canManageGuest = PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getHostId(),
                6);
        canOperateCall = PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getHostId(),
                1);
        // EventBus refuses to register the same subscriber twice, so the check lets arguments be
        // read again without failing; onDestroyView undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        MethodTracer.o(18688);
    }

    @Override
    protected void setupContent() {
        MethodTracer.i(18691);
        // Order matters here. setLoadingVisible only acts when its argument differs from loading,
        // so it has to run before loadMoreItems sets loading to true; otherwise the indicator
        // would never appear.
        setLoadingVisible(true);
        loadMoreItems();
        // Draws the button for whatever call state the presenter already holds, rather than
        // waiting for a change.
        if (presenter != null) {
            onCallStatusChanged(presenter.getCallState());
        }
        MethodTracer.o(18691);
    }

    @Override
    protected void initView(View root) {
        MethodTracer.i(18689);
        binding.callMicroRecyclerView.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
            @Override
            public void onRefresh(boolean force) {
                MethodTracer.i(18674);
                // Refresh sends the same request as load-more and marks loading, but does not show
                // the full-screen indicator.
                loading = true;
                if (presenter != null) {
                    presenter.showMoreItems(DEFAULT_COUNT);
                }
                MethodTracer.o(18674);
            }

            @Override
            public void onLoadMore() {
                MethodTracer.i(18673);
                loadMoreItems();
                MethodTracer.o(18673);
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                MethodTracer.i(18672);
                // Example: 20 rows shown with a total of 35 returns false, so paging continues.
                // Once the row count reaches 35, or when no total has been reported (0), it
                // returns true.
                boolean loadMore = items.size() >= totalSize;
                MethodTracer.o(18672);
                return loadMore;
            }

            @Override
            public void showResult() {

            }
        });
        // The adapter wraps items directly, and once registered below, EntModeCall rows are drawn
        // by itemViewProvider.
        adapter = new LZMultiTypeAdapter(items);
        itemViewProvider = new LiveFunCallItemViewProvider();
        itemViewProvider.setItemListener(new LiveFunCallItemView.OnLiveFunCallItemListener() {
            @Override
            public void onItemAvatarClick(int rank, EntModeCall item, View itemView) {
                MethodTracer.i(18675);
                // Rows without a positive user id are ignored. The activity check covers a tap
                // that arrives after the fragment has lost its activity.
                if (item != null && item.userId > 0) {
                    if (getActivity() == null) {
                        MethodTracer.o(18675);
                        return;
                    }
                    LiveStartUserCardHelper.startUserCard(getActivity(), item.userId,
                            liveId, LivePlayerHelper.getInstance().getHostId());
                    // The user-card analytics event is skipped for users holding role type 1.
                    if (!MyselfPermissions.hasRoleType1()) {
                        UmsAgent.d(getContext(), "EVENT_LIVE_ENTERTAINMENT_ENTRANCE_USERCARD");
                    }
                }
                MethodTracer.o(18675);
            }
        });
        adapter.register(EntModeCall.class, itemViewProvider);
        recyclerView = binding.callMicroRecyclerView.getSwipeRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // Item animations are switched off, since rows are always replaced all at once with
        // notifyDataSetChanged.
        recyclerView.setItemAnimator(null);
        binding.callMicroRecyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.setItemPrefetchEnabled(true);
        linearLayoutManager.setInitialPrefetchItemCount(2);
        // Applied here rather than in onReadArguments, because both setters dereference
        // itemViewProvider, which only exists from the line above onward.
        setCanManageGuest(canManageGuest);
        setCanOperateCall(canOperateCall);
        // Users who can operate calls never see the apply button, and onCallStatusChanged leaves
        // it untouched for them as well.
        binding.callMicroButton.setVisibility(canOperateCall ? View.GONE : View.VISIBLE);
        binding.callMicroButton.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(18676);
                onCallButtonClick();
                MethodTracer.o(18676);
            }
        });
        MethodTracer.o(18689);
    }

    /**
     * Sets loading before asking for DEFAULT_COUNT more rows. The flag is cleared through
     * setLoadingVisible(false), either from onUpdateUserData or from setAndUpdateData when given
     * an empty or null list.
     */
    private void loadMoreItems() {
        MethodTracer.i(18690);
        loading = true;
        if (presenter != null) {
            presenter.showMoreItems(DEFAULT_COUNT);
        }
        MethodTracer.o(18690);
    }

    private void onCallButtonClick() {
        MethodTracer.i(18698);
        if (presenter == null) {   //避免空对象
            MethodTracer.o(18698);
            return;
        }
        // States 0 and 4 start a new application; any other state opens the cancel confirmation
        // for that state.
        int callState = presenter.getCallState();
        if (callState == 0 || callState == 4) {
            // When the permission call returns true, the application proceeds at once. Otherwise a
            // hint toast is shown, and a later grant reaches onRequestPermissionsResult under the
            // same request code, which calls requestCall.
            if (PermissionUtil.requestPermissionFromFragment(this, REQUEST_RECORD_CODE, PermissionUtil.PermissionEnum.RECORD)) {
                requestCall();
            } else {
                showOpenMicHint();
            }
        } else {
            showCancelCallDialog(presenter.getCallState());
        }
        MethodTracer.o(18698);
    }

    // 申请麦上，但是麦克风无权限时，登麦按钮的文案提示
    private void showOpenMicHint() {
        MethodTracer.i(18700);
        ShowUtils.showConfigToast(ApplicationContext.getAppContext(), getResources().getString(R.string.open_mic_first));
        MethodTracer.o(18700);
    }

    private void showCancelCallDialog(int callState) {
        MethodTracer.i(18701);
        // State 2 reports the cancel-application events; any other state reports the mic-off event
        // for the logged-in user.
        if (callState == 2) {
            LiveCobubEventUtils.reportEntertainmentApplyCancel(getContext(), liveId);  //娱乐专场取消登麦
            LiveCarouselRoomEventUtils.trackEntranceCancelClick(liveId);//轮播台-点击取消上麦
        } else {
            LivePlayGameRoomEventUtil.reportGuestMicOffClick(liveId, LoginUserInfoUtil.getUserId());  //玩法专场下麦
        }
        // The confirmation text and the operation depend on the state: state 2 uses the
        // waiting-cancel text and operation 2, and every other state uses the off-line text and
        // operation 3.
        SafeDialog dialog = new SafeDialog(getBaseActivity(),
                CommonDialog.createOkDialog(getContext(), "",
                        getString(callState == 2 ?
                                R.string.live_fun_call_waiting_cancel_confirm :
                                R.string.live_fun_call_off_line_confirm),
                        getContext().getResources().getString(R.string.confirm), new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(18681);
                        showDefaultLoadingDialog("", true, null);
                        // Marks a pending change on FunModeManager before the request goes out.
                        FunModeManager.getInstance().onPendingFlagChanged(true);
                        presenter.requestCallOperation(
                                callState == 2 ? 2 : 3, new BaseCallback() {
                                    public void handleResult(Boolean result) {
                                        MethodTracer.i(18679);
                                        // Success resets the button to state 0. Failure redraws
                                        // from the presenter's current state, so the button stays
                                        // as it was. Both paths dismiss the loading dialog inside
                                        // onCallStatusChanged.
                                        onCallStatusChanged(result ? 0
                                                : presenter.getCallState());
                                        MethodTracer.o(18679);
                                    }

                                    @Override
                                    public void onResponse(Object data) {
                                        MethodTracer.i(18680);
                                        // The callback payload is treated as the Boolean success
                                        // flag.
                                        handleResult((Boolean) data);
                                        MethodTracer.o(18680);
                                    }
                                });
                        MethodTracer.o(18681);
                    }
                }));
        dialog.showSafely();
        MethodTracer.o(18701);
    }


    private void requestCall() {
        MethodTracer.i(18699);
        // The loading dialog opened here is dismissed by onCallStatusChanged, which the callback
        // calls in both outcomes.
        showDefaultLoadingDialog("", true, null);
        String refPath = CobubApplyPathUtil.getInstance().getRefPath();
        LiveCobubEventUtils.reportEntertainmentApply(getContext(), liveId, refPath);  //娱乐专场上麦申请
        LiveCarouselRoomEventUtils.trackEntranceApplyClick(liveId);//轮播台-点击申请上麦

        // Operation 1 applies for the mic.
        presenter.requestCallOperation(1, new BaseCallback() {
            public void handleResult(Boolean result) {
                MethodTracer.i(18677);
                // Success moves the button to state 2, the waiting view with queue position;
                // failure returns it to state 0.
                onCallStatusChanged(result ? 2 : 0);
                if (result) {
                    // On success the current user is appended to the local list and the rows are
                    // rebuilt right away, before the next poll; a non-positive id is skipped.
                    long userId = LiveUtils.getCurrentUserId();
                    if (userId > 0) {
                        userIds.add(userId);
                        onUpdateUserData();
                    }
                }
                if (presenter != null) {
                  //申请后需要轮询
                  presenter.requestLiveFunModeWaitingUsersPolling();
                }
                MethodTracer.o(18677);
            }

            @Override
            public void onResponse(Object data) {
                MethodTracer.i(18678);
                handleResult((Boolean) data);
                MethodTracer.o(18678);
            }
        });
        MethodTracer.o(18699);
    }

    private void setLoadingVisible(boolean visible) {
        MethodTracer.i(18696);
        // Example: with loading false, calling with true flips the flag, makes the list INVISIBLE
        // (so it keeps its layout space) and shows the indicator. A second call with true then
        // does nothing.
        if (visible != loading) {
            loading = visible;
            binding.callMicroRecyclerView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
            binding.loadingIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        MethodTracer.o(18696);
    }

    public void onCallStatusChanged(int status) {
        MethodTracer.i(18697);
        // The loading dialog is dismissed for every state, even when canOperateCall skips the
        // button update.
        dismissLoadingDialog();
        if (!canOperateCall){
            switch (status) {
                // State 0 shows the apply text and tip in the highlighted colours.
                case 0: {
                    binding.callMicroButton.setVisibility(View.VISIBLE);
                    binding.callMicroTip.setVisibility(View.VISIBLE);
                    binding.callMicroButton.setText(R.string.live_fun_call_request_on_line);
                    binding.callMicroTip.setText(R.string.live_fun_call_not_request_tip);
                    binding.callMicroButton.setNormaltextColor(ContextCompat.getColor(getContext(), R.color.white));
                    binding.callMicroButton.setNormalBackgroundColor(R.color.color_3dbeff);
                    break;
                }
                // The tip shows the zero-based getCallIndex plus one, so index 0 is displayed as
                // position 1.
                case 2: {
                    binding.callMicroButton.setVisibility(View.VISIBLE);
                    binding.callMicroTip.setVisibility(View.VISIBLE);
                    binding.callMicroButton.getBackground().setLevel(1);
                    binding.callMicroTip.setText(getString(R.string.live_fun_call_waiting, presenter.getCallIndex() + 1));
                    binding.callMicroButton.setText(getString(R.string.live_fun_call_cancel_apply_mic));
                    binding.callMicroButton.setNormaltextColor(ContextCompat.getColor(getContext(), R.color.color_80000000));
                    binding.callMicroButton.setNormalBackgroundColor(R.color.color_f5f8fa);
                    break;
                }
                // States 1 and 3 hide both the button and the tip. Any other value, such as 4,
                // leaves the views as they were.
                case 1: {
                    binding.callMicroButton.setVisibility(View.GONE);
                    binding.callMicroTip.setVisibility(View.GONE);
                    break;
                }
                case 3: {
                    binding.callMicroButton.setVisibility(View.GONE);
                    binding.callMicroTip.setVisibility(View.GONE);
                    break;
                }
            }
        }
        MethodTracer.o(18697);
    }

    public void setPresenter(MyLiveFunCallListComponent.IPresenter presenter) {
        // Not null-checked; passing null turns the later guarded calls into no-ops.
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(18692);
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (binding.loadingIndicator != null) {
            binding.loadingIndicator.setVisibility(View.GONE);
        }
        MethodTracer.o(18692);
    }

    /**
     * This subscriber runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRoleUpdateEvent(LiveUserRoleUpdateEvent event) {
        MethodTracer.i(18705);
        // The event value is cast to MyselfPermissions, and a null value is ignored. Only a change
        // in role 6 is acted on: the setter runs and the rows are rebuilt, so their connect flag
        // follows the new role.
        if (event.value != null) {
            boolean canManage = ((MyselfPermissions) event.value).hasRole(LivePlayerHelper.getInstance().getHostId(),
                    6);
            if (canManageGuest != canManage) {
                setCanManageGuest(canManage);
                onUpdateUserData();
            }
        }
        MethodTracer.o(18705);
    }

    public void setCanManageGuest(boolean canManageGuest) {
        MethodTracer.i(18702);
        this.canManageGuest = canManageGuest;
        // Passing false only updates the flag; any guest presenter and row listener set earlier
        // stay in place.
        if (canManageGuest) {
            if (guestPresenter == null) {
                guestPresenter = new LiveFunModeManageGuestPresenter();
                guestPresenter.init(getContext());
            }
            // The listener passes the row's user to confirmGuestConnect; rows whose user is null
            // do nothing.
            itemViewProvider.setConnectChangedClickListener(new LiveFunCallItemView.OnConnectChangedClickListener() {
                @Override
                public void onConnectChangedClick(int rank, EntModeCall item, TextView connectView) {
                    MethodTracer.i(18682);
                    if (item != null && item.user != null) {
                        confirmGuestConnect(item.user, connectView);
                    }
                    MethodTracer.o(18682);
                }
            });
        }
        MethodTracer.o(18702);
    }

    /**
     * Mirrors setCanManageGuest for role 1: it creates the guest presenter if needed and installs
     * the same kind of connect listener.
     */
    public void setCanOperateCall(boolean canOperateCall) {
        MethodTracer.i(18703);
        this.canOperateCall = canOperateCall;
        if (canOperateCall) {
            if (guestPresenter == null) {
                guestPresenter = new LiveFunModeManageGuestPresenter();
                guestPresenter.init(getContext());
            }
            itemViewProvider.setConnectChangedClickListener(new LiveFunCallItemView.OnConnectChangedClickListener() {
                @Override
                public void onConnectChangedClick(int rank, EntModeCall item, TextView connectView) {
                    MethodTracer.i(18683);
                    if (item != null && item.user != null) {
                        confirmGuestConnect(item.user, connectView);
                    }
                    MethodTracer.o(18683);
                }
            });
        }
        MethodTracer.o(18703);
    }

    private void confirmGuestConnect(LiveUser user, TextView connectView) {
        MethodTracer.i(18704);
        Function0<Unit> onConfirm = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return requestGuestConnect(user, connectView);
            }
        };
        // In Radio mode the connect waits for a confirm dialog warning that the room will switch
        // to interactive mode; in any other mode it runs at once.
        if (LiveModeManager.INSTANCE.getCurrentMode() == LiveModeType.Radio) {
            DialogExtKt.showCommonConfirmDialog(this,
                    requireActivity().getString(R.string.app_name), "同意用户上麦后，房间将自动切换为互动模式，确认同意吗？",
                    onConfirm);
        } else {
            onConfirm.invoke();
        }

        MethodTracer.o(18704);
    }

    /**
     * Returns Unit so that it can serve as the Function0 body. Operation 1 is sent for the user's
     * id. On success the row's connect view is hidden and the waiting list is polled; on failure
     * the row is left unchanged.
     */
    private Unit requestGuestConnect(LiveUser user, TextView connectView) {
        MethodTracer.i(18707);
        guestPresenter.requestLiveFunModeManageGuest(liveId,
                1, user.id, new BaseCallback() {
                    public void handleResult(Boolean result) {
                        MethodTracer.i(18684);
                        if (result) {
                            connectView.setVisibility(View.GONE);
                            if (presenter != null) {
                                presenter.requestLiveFunModeWaitingUsersPolling();
                            }
                        }
                        MethodTracer.o(18684);
                    }

                    @Override
                    public void onResponse(Object data) {
                        MethodTracer.i(18685);
                        handleResult((Boolean) data);
                        MethodTracer.o(18685);
                    }
                });
        Unit result = Unit.INSTANCE;
        MethodTracer.o(18707);
        return result;
    }

    /**
     * 更新呼叫列表
     */
    public void onUpdateCallList() {
        MethodTracer.i(18694);
        onUpdateUserData();
        MethodTracer.o(18694);
    }

    /**
     * 更新总数
     *
     * @param totailSize
     */
    public void onUpdateTotailSize(int totailSize) {
        totalSize = totailSize;
    }

    /**
     * Rebuilds every row from userIds on each call. It hides the loading indicator first, even
     * when it returns early because the adapter is not built yet.
     */
    public void onUpdateUserData() {
        MethodTracer.i(18695);
        setLoadingVisible(false);
        if (items == null || adapter == null) {
            MethodTracer.o(18695);
            return;
        }
        if (userIds != null) {
            // Asks the cache to fetch these users with no callback, then reads whatever is already
            // cached. A user who is not cached yet falls back to a LiveUser holding only the id.
            LiveUserCache.getInstance().fetchUsers(LivePlayerHelper.getInstance().getLiveId(), userIds, null);
            List<EntModeCall> entModeCallList = new ArrayList<>();
            for (int i = 0; i < userIds.size(); i++) {
                EntModeCall entModeCall = new EntModeCall();
                entModeCall.user = LiveUserCache.getInstance().getCachedUser(userIds.get(i));
                entModeCall.userId = userIds.get(i);
                // In interactive mode the connect action is hidden once 5 or more users are on
                // seats. For example, 5 seated ids give false for every row, while 4 give the
                // role-based value. Other modes use the role flags alone.
                if (LiveModeManager.INSTANCE.isInteractive()){
                    if (FunModeManager.getInstance().getUserIdsOnSeats(LivePlayerHelper.getInstance().getLiveId()).size() >= 5){
                        entModeCall.isShowConnect = false;
                    }else {
                        entModeCall.isShowConnect = canManageGuest || canOperateCall;
                    }
                }else {
                    entModeCall.isShowConnect = canManageGuest || canOperateCall;
                }
                // rank is the zero-based position in userIds.
                entModeCall.rank = i; //第几个
                if (entModeCall.user == null) {
                    entModeCall.user = new LiveUser(userIds.get(i));
                }
                entModeCallList.add(entModeCall);
            }
            // The rows are refilled in place so that the adapter's reference stays valid.
            items.clear();
            items.addAll(entModeCallList);
            adapter.notifyDataSetChanged();
        } else {
            items.clear();
            adapter.notifyDataSetChanged();
        }
        if (binding.emptyLayout != null)
            binding.emptyLayout.setVisibility(items != null && !items.isEmpty() ? View.GONE : View.VISIBLE);
        MethodTracer.o(18695);
    }

    /**
     * The given ids replace userIds, and elements are copied unchecked, so they are expected to be
     * Long. The rows are only rebuilt here when null is passed; otherwise the next
     * onUpdateCallList or onUpdateUserData call shows them. An empty or null list also hides the
     * loading indicator.
     */
    public void setAndUpdateData(List userIds) {
        MethodTracer.i(18693);
        this.userIds.clear();
        if (userIds != null) {
            this.userIds.addAll(userIds);
        } else {
            onUpdateUserData();
        }

        if (null == userIds || userIds.isEmpty()) {
            setLoadingVisible(false);
        }
        MethodTracer.o(18693);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MethodTracer.i(18706);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass call above.
        switch (requestCode) {
            case REQUEST_RECORD_CODE:
                // Only an explicit grant continues the request. An empty grantResults array stops
                // it as well.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ShowUtils.showConfigToast(ApplicationContext.getAppContext(), getResources().getString(R.string.open_mic_first));
                    MethodTracer.o(18706);
                    return;
                }
                requestCall();
                break;
        }
        MethodTracer.o(18706);
    }

}
