/*
 * Shows the fun-mode call queue of a live room as a paged list and drives the viewer's own call
 * button. A presenter supplied through setPresenter provides pages, the call state and call
 * requests, and it answers back through setUserIds, setTotalCount, refreshCallList and
 * updateCallButton, which rebuild the rows from cached live users. Two role checks read in
 * initData decide whether rows get a connect action and whether the call button shows at all, and
 * an EventBus role event can switch the first one later. Cancellations go through a game-room
 * client when the room is a game room with a game in progress, and otherwise through the
 * presenter.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnera.common.managers.user.UserBindManager;
import com.wbtech.ums.UmsAgent;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.adapters.BaseMultiTypeAdapter;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveFunModeStats;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveFunStatistics;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveUserRoleUpdateEvent;
import com.dorvinia.cylavik.livebusiness.common.roles.LivePermissionManager;
import com.dorvinia.cylavik.livebusiness.common.roles.LiveRoleUtils;
import com.dorvinia.cylavik.livebusiness.common.models.cache.LiveUserManager2;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.common.views.activity.UserCardActivity;
import com.dorvinia.cylavik.livebusiness.funmode.presenters.LiveFunGuestPresenter;
import com.dorvinia.cylavik.livebusiness.funmode.component.LiveFunModeManageGuestComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunCallListComponent;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.CallItemBean;
import com.dorvinia.cylavik.livebusiness.funmode.view.LiveFunCallItemView;
import com.dorvinia.cylavik.livebusiness.funmode.view.provider.LiveFunCallItemProvider;
import com.dorvinia.cylavik.livebusiness.gameroom.models.GameOperationClient;
import com.dorvinia.cylavik.livebusiness.gameroom.views.activitys.GameRoomDialog;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveStatManager;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are filled by the generated binding class, and the fragment is meant to be built
 * through newInstance so that initData finds the room id in its arguments.
 */
public class LiveFunCallListFragment extends BaseWrapperFragment {

    /**
     * Page size asked of the presenter on the first load, on each load-more and on
     * pull-to-refresh.
     */
    private static final int RELOAD_USER_LIMIT = 20;

    @BindView(R.id.client_call_micro_recycler_view) RefreshLoadRecyclerLayout mLoadRecyclerLayout;
    @BindView(R.id.live_call_list_loading) AVLoadingIndicatorView mLoadingView;
    @BindView(R.id.client_call_micro_btn) ShapeTvTextView mCallBtn;
    @BindView(R.id.ll_empty_layout) LinearLayout mEmptyLayout;
    /**
     * Taken from the refresh layout in initViews rather than bound by id.
     */
    RecyclerView recyclerView;

    private MultiTypeAdapter adapter;
    private LiveFunCallItemProvider itemProvider;
    private MyLiveFunCallListComponent.IPresenter presenter;
    private LiveFunModeManageGuestComponent.IPresenter guestPresenter;
    /**
     * Rows backing the adapter; the same list instance is handed to the adapter, so it is cleared
     * and refilled in place and never replaced.
     */
    private List<CallItemBean> callUsers = new ArrayList<>();

    /**
     * True while a page request is outstanding; the refresh layout reads it to avoid overlapping
     * loads, and setLoadingState compares against it before swapping spinner and list.
     */
    private boolean loading = false;

    private long liveId;

    private GameOperationClient playGameRequester;

    /**
     * Ids of queued users as last pushed by the presenter, plus the user's own id after a
     * successful call request; updateCallList turns them into rows.
     */
    private List<Long> userIds = new ArrayList<>();
    /**
     * Size of the whole queue, compared with the loaded row count to tell the refresh layout when
     * paging is finished.
     */
    private int totalCount = 0;
    /**
     * Role flags read in initData; the first can also change later through
     * onLiveUserRoleUpdateEvent, while the second only changes through setMicCallEnabled.
     */
    private boolean guestManageEnabled = false;
    private boolean micCallEnabled = false;

    /**
     * Stores the room id under the LIVE_ID key that initData reads back, which falls back to 0 if
     * the key is absent.
     */
    public static LiveFunCallListFragment newInstance(long liveId) {
        LiveFunCallListFragment fragment = new LiveFunCallListFragment();
        Bundle args = new Bundle();
        args.putLong("LIVE_ID", liveId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_live_fun_call_list;
    }

    @Override
    protected void initData() {
        super.initData();
        liveId = getArguments().getLong("LIVE_ID", 0);
        // Both role checks use the player's current room id, not liveId from the arguments: role 6
        // sets guest management and role 1 sets mic-call handling.
        guestManageEnabled = LivePermissionManager.getInstance().getUserRole().hasRole(LivePlayerHelper.getInstance().getLiveId(), 6);
        micCallEnabled = LivePermissionManager.getInstance().getUserRole().hasRole(LivePlayerHelper.getInstance().getLiveId(), 1);
        // The guard keeps a repeated initData from registering twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mLoadRecyclerLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                // With totalCount still 0 this already reports the last page, so no load-more
                // fires until the presenter sets a total; for example, 20 loaded rows against a
                // total of 35 keeps paging on.
                return callUsers.size() >= totalCount;
            }

            @Override
            public void onLoadMore() {
                loadMoreItems();
            }

            @Override
            public void onRefresh(boolean force) {
                // Sets the flag directly instead of through setLoadingState, so the list stays
                // visible during a pull-to-refresh instead of being swapped for the spinner.
                loading = true;
                if (presenter != null) {
                    presenter.showMoreItems(RELOAD_USER_LIMIT);
                }
            }

            @Override
            public void showResult() {

            }
        });
        // The adapter shares callUsers, so updateCallList's in-place edits followed by
        // notifyDataSetChanged are what refresh the screen.
        adapter = new BaseMultiTypeAdapter(callUsers);
        itemProvider = new LiveFunCallItemProvider();
        itemProvider.setOnLiveFunCallItemListener(new LiveFunCallItemView.OnLiveFunCallItemListener() {
            @Override
            public void onItemAvatarClick(int position, CallItemBean item, View view) {
                // Rows with no positive user id open nothing.
                if (item != null && item.userId > 0) {
                    startActivity(UserCardActivity.intentFor(getActivity(), item
                            .userId, liveId, LivePlayerHelper.getInstance().getLiveId()));
                    // The usercard statistic is logged only for users who are not the jockey.
                    if (!LiveRoleUtils.isJockey()) {
                        UmsAgent.onEvent(getContext(), "EVENT_LIVE_ENTERTAINMENT_ENTRANCE_USERCARD");
                    }
                }
            }

        });
        adapter.register(CallItemBean.class, itemProvider);
        recyclerView = mLoadRecyclerLayout.getSwipeRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        mLoadRecyclerLayout.setAdapter(adapter);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(2);
        // These run after itemProvider is created because they attach connect-click listeners to
        // it.
        setGuestManageEnabled(guestManageEnabled);
        setMicCallEnabled(micCallEnabled);
        // The call button is only for users without the mic-call role, and updateCallButton also
        // returns early for them.
        mCallBtn.setVisibility(micCallEnabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks a load in progress and asks the presenter for the next page; without a presenter the
     * flag stays set until updateCallList, or setUserIds with null or an empty list, clears it.
     */
    private void loadMoreItems(){
        loading = true;
        if (presenter != null) {
            presenter.showMoreItems(RELOAD_USER_LIMIT);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This must run before loadMoreItems: loadMoreItems sets the flag to true itself, and
        // setLoadingState only changes views when the flag changes, so the reverse order would
        // never show the spinner.
        setLoadingState(true);
        loadMoreItems();
        // Draws the button for the presenter's current call state as soon as the fragment loads.
        if (presenter != null) {
            updateCallButton(presenter.getCallState());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The game-room client exists only once a cancel has gone through the game path in
        // showCancelDialog.
        if (playGameRequester != null) {
            playGameRequester.onDestroy();
        }
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    /**
     * Needs to be set before loadData runs, otherwise the first page request and the initial
     * button state are skipped.
     */
    public void setPresenter(MyLiveFunCallListComponent.IPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Copies the ids without rebuilding rows, so a caller follows with refreshCallList or
     * updateCallList; null instead clears the rows at once and shows the empty layout, and null or
     * an empty list also ends the loading state.
     */
    public void setUserIds(List<Long> userIds) {
        this.userIds.clear();
        if (userIds != null) {
            this.userIds.addAll(userIds);
        } else {
            updateCallList();
        }
        if (userIds == null || userIds.isEmpty()) {
            setLoadingState(false);
        }
    }

    public void refreshCallList() {
        updateCallList();
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Rebuilds every row from userIds, so row order and positions follow the ids, and a user
     * missing from the live-user cache gets a LiveUser built from the id alone. For ids [7, 9]
     * this yields two rows with positions 0 and 1, both enabled when either role flag is set.
     * Called before initViews has made the adapter, it only ends the loading state.
     */
    public void updateCallList() {
        setLoadingState(false);
        if (callUsers == null || adapter == null) {
            return;
        }
        if (userIds != null) {
            List<CallItemBean> beans = new ArrayList<>();
            for (int i = 0; i < userIds.size(); i++) {
                CallItemBean callItemBean = new CallItemBean();
                callItemBean.user = LiveUserManager2.getInstance().getLiveUser(userIds.get(i));
                callItemBean.userId = userIds.get(i);
                callItemBean.enabled = (guestManageEnabled || micCallEnabled);
                callItemBean.position = i;
                if (callItemBean.user == null) {
                    callItemBean.user = new LiveUser(userIds.get(i));
                }
                beans.add(callItemBean);
            }
            callUsers.clear();
            callUsers.addAll(beans);
            adapter.notifyDataSetChanged();
        } else {
            callUsers.clear();
            adapter.notifyDataSetChanged();
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(callUsers == null || callUsers.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Acts only when the value changes, so repeated calls do not re-toggle views; the list is made
     * invisible rather than gone, keeping its layout space while the spinner shows.
     */
    private void setLoadingState(boolean loading) {
        if (loading != this.loading) {
            this.loading = loading;
            mLoadRecyclerLayout.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
            mLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public void updateCallButton(int state) {
        // Runs before the role check because this method is also the response path for call and
        // cancel requests, which opened the progress dialog.
        dismissProgressDialog();
        if (micCallEnabled) {
            return;
        }
        // State 0 shows the request text, state 2 the waiting text with a 1-based queue position
        // (call index 0 reads as 1), states 1 and 3 hide the button, and any other state leaves it
        // unchanged.
        switch (state) {
            case 0:
                mCallBtn.setVisibility(View.VISIBLE);
                mCallBtn.setText(R.string.live_fun_call_request_on_line);
                mCallBtn.setNormaltextColor(ContextCompat.getColor(getContext(), R.color.white));
                mCallBtn.setNormalBackgroundColor(R.color.color_3dbeff);
                break;
            case 2:
                mCallBtn.setVisibility(View.VISIBLE);
                mCallBtn.getBackground().setLevel(1);
                mCallBtn.setText(getString(R.string.live_fun_call_waiting, presenter.getCallIndex() + 1));
                mCallBtn.setNormaltextColor(ContextCompat.getColor(getContext(), R.color.color_80000000));
                mCallBtn.setNormalBackgroundColor(R.color.color_f5f8fa);
                break;
            case 1:
            case 3:
                mCallBtn.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.client_call_micro_btn)
    void onCallMicroClick(TextView textView) {
        if (presenter == null) {
            return;
        }
        // Users who skipped phone binding or have a bound phone go on, as does everyone when no
        // login service is present; others are sent to bind a phone first.
        boolean bindPhone = FunModeManager.getInstance().isPhoneBindSkipped() || UserBindManager.getInstance().isPhoneBound();
        if (bindPhone || ModuleServiceUtil.LoginService.service == null) {
            // States 0 and 4 start a call request, and every other state opens the cancel or
            // off-line dialog for that state.
            switch (presenter.getCallState()) {
                case 0:
                case 4:
                    // Request code 105 is the one matched in onRequestPermissionsResult, which
                    // calls requestCall once the record permission is granted; a false result
                    // shows the mic tip here.
                    if (PermissionUtil.checkPermission(this, 105,
                            PermissionUtil.PermissionEnum.RECORD)) {
                        requestCall();
                    } else {
                        showOpenMicTip();
                    }
                    break;
                default:
                    showCancelDialog(presenter.getCallState());
                    break;
            }
        } else {
            ModuleServiceUtil.LoginService.service.startBindPhone(getContext());
        }
    }

    private void requestCall() {
        // In a game room the screen closes and the game-room apply dialog opens in place of a call
        // request.
        if (FunModeManager.getInstance().isGameRoom()) {
            getActivity().finish();
            GameRoomDialog.startShowApplyPlayGameRoom(getContext(), liveId, 0);
            return;
        }
        // The progress dialog is dismissed by updateCallButton when the response arrives.
        showProgressDialog("", true, null);
        String statId = LiveStatManager.getInstance().getStatId();
        LiveCallStats.onCallClick(getContext(), liveId, statId);
        LiveFunModeStats.onCallRequest(liveId);
        presenter.requestCallOperation(1, new BaseCallback() {
            @Override
            public void onResponse(Object o) {
                handleResult((Boolean) o);
            }

            public void handleResult(Boolean o) {
                // On success the button first takes the waiting look and is then hidden, and the
                // user's own id is appended so its row shows before the next poll; on failure the
                // button returns to state 0, and polling restarts in both cases.
                updateCallButton(o ? 2 : 0);
                if (o) {
                    mCallBtn.setVisibility(View.GONE);
                    long userId = ErrorCodeChecker.getSelfUserId();
                    // A non-positive own id skips the append and the rebuild.
                    if (userId > 0) {
                        userIds.add(userId);
                        updateCallList();
                    }
                }
                if (presenter != null) {
                    presenter.requestLiveFunModeWaitingUsersPolling();
                }
            }
        });
    }

    private void showOpenMicTip() {
        ToastUtils.showToast(AppContextHolder.getContext(), getResources().getString(R.string.open_mic_first));
    }

    private void showCancelDialog(int state) {
        // State 2 counts as cancelling a wait and any other state as going off line; the same
        // split picks both the statistics and the confirm text.
        if (state == 2) {
            LiveCallStats.onCancelCallClick(getContext(), liveId);
            LiveFunModeStats.onCallCancel(liveId);
            LiveFunStatistics.onWaitingCancel(liveId);
        } else {
            LiveFunStatistics.onOffLine(liveId, SessionManager.getInstance().hasSession());
        }
        // SafeDialog wraps the confirm dialog, whose runnable is the confirm action that sends the
        // request.
        SafeDialog dialogHelper = new SafeDialog(getBaseActivity(), CommonDialog.createConfirmDialog(getContext(), getString(R
                .string.warm_tips), getString(state == 2 ? R.string
                .live_fun_call_waiting_cancel_confirm : R.string.live_fun_call_off_line_confirm),
                getContext().getResources().getString(R.string.confirm), new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog("", true, null);
                        // Marks a cancel as in progress; each callback below clears the
                        // cancelling flag once its response arrives.
                        FunModeManager.getInstance().setCallCancelling(true);
                        boolean isGameRoom = FunModeManager.getInstance().isGameRoom();
                        // Only a game room with a game in progress for this room uses the game
                        // client, created once and kept for onDestroyView, and it sends operation
                        // 2 whatever the state.
                        if (isGameRoom && FunModeManager.getInstance().isPlayingGame(liveId)) {
                            if (playGameRequester == null) {
                                playGameRequester = new GameOperationClient();
                            }
                            playGameRequester.fetchPlayGameOpreation(liveId, 2, new BaseCallback() {
                                @Override
                                public void onResponse(Object object) {
                                    handleResult((Boolean) object);
                                }

                                public void handleResult(Boolean object) {
                                    updateCallButton(object ? 0 : presenter.getCallState());
                                    FunModeManager.getInstance().setCallCancelling(false);
                                }
                            });
                            // For the off-line case a further off-line statistic is logged, with
                            // false as its session flag.
                            if (state != 2) {
                                LiveFunStatistics.onOffLine(liveId, false);
                            }
                        } else {
                            // Operation 2 is sent for state 2 and 3 for any other state, the same
                            // split as the dialog text.
                            presenter.requestCallOperation(state == 2 ? 2 : 3,
                                    new BaseCallback() {
                                        @Override
                                        public void onResponse(Object o) {
                                            handleResult((Boolean) o);
                                        }

                                        public void handleResult(Boolean o) {
                                            // Success resets the button to state 0, and failure
                                            // redraws it from the presenter's current state.
                                            updateCallButton(o ? 0 : presenter.getCallState());
                                            FunModeManager.getInstance().setCallCancelling(false);
                                        }
                                    });
                        }
                    }
                }));
        dialogHelper.showSafely();
    }

    /**
     * The guest presenter is created once and shared with setMicCallEnabled; passing false leaves
     * any listener already on the provider in place.
     */
    public void setGuestManageEnabled(boolean enabled) {
        this.guestManageEnabled = enabled;
        if (guestManageEnabled) {
            if (guestPresenter == null) {
                guestPresenter = new LiveFunGuestPresenter();
                guestPresenter.init(getContext());
            }
            itemProvider.setOnConnectChangedClickListener(new LiveFunCallItemView.OnConnectChangedClickListener() {
                @Override
                public void onConnectChangedClick(int position, CallItemBean item, final TextView view) {
                    // Rows without a user do nothing.
                    if (item == null || item.user == null) {
                        return;
                    }
                    // Sends operation 1 for the tapped user; on success the tapped view is hidden
                    // at once and the waiting list is polled again, and on failure nothing
                    // changes.
                    guestPresenter.requestLiveFunModeManageGuest(liveId, 1,
                            item.user.id, new BaseCallback() {
                                @Override
                                public void onResponse(Object o) {
                                    handleResult((Boolean) o);
                                }

                                public void handleResult(Boolean o) {
                                    if (o) {
                                        view.setVisibility(View.GONE);
                                        if (presenter != null) {
                                            presenter.requestLiveFunModeWaitingUsersPolling();
                                        }
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Uses the same connect-click wiring as setGuestManageEnabled, so whichever of the two ran
     * last with true owns the provider's listener.
     */
    public void setMicCallEnabled(boolean enabled) {
        this.micCallEnabled = enabled;
        if (micCallEnabled) {
            if (guestPresenter == null) {
                guestPresenter = new LiveFunGuestPresenter();
                guestPresenter.init(getContext());
            }
            itemProvider.setOnConnectChangedClickListener(new LiveFunCallItemView.OnConnectChangedClickListener() {
                @Override
                public void onConnectChangedClick(int position, CallItemBean item, final TextView view) {
                    if (item == null || item.user == null) {
                        return;
                    }
                    guestPresenter.requestLiveFunModeManageGuest(liveId, 1,
                            item.user.id, new BaseCallback() {
                                @Override
                                public void onResponse(Object o) {
                                    handleResult((Boolean) o);
                                }

                                public void handleResult(Boolean o) {
                                    if (o) {
                                        view.setVisibility(View.GONE);
                                        if (presenter != null) {
                                            presenter.requestLiveFunModeWaitingUsersPolling();
                                        }
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Delivered on the main thread; only the guest-management role is re-evaluated, and the rows
     * are rebuilt so their enabled state follows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveUserRoleUpdateEvent(LiveUserRoleUpdateEvent event) {
        if (event.userRole != null) {
            boolean newValue = event.userRole.hasRole(LivePlayerHelper.getInstance().getLiveId(), 6);
            if (guestManageEnabled != newValue) {
                setGuestManageEnabled(newValue);
                updateCallList();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 105, the record permission request made from onCallMicroClick, is handled.
        switch (requestCode) {
            case 105:
                // An empty result, as happens when the request is interrupted, stops the request
                // just like a denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast(AppContextHolder.getContext(),
                            getResources().getString(R.string.open_mic_first));
                } else {
                    requestCall();
                }
                break;
        }
    }
}
