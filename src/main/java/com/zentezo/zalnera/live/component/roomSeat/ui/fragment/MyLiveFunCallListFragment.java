/*
 * Shows the host a paged list of users applying to join the mic, where the host can accept an
 * applicant or open a user's card. onReadArguments creates three presenters, and the call-list
 * presenter drives the list. setAndUpdateData passes in user ids, onUpdateTotailSize the total
 * count, and onUpdateCallList or onUpdateUserData turn the stored ids into rows. Rows live in
 * callList, the same list the adapter was built on, so refilling it and notifying the adapter
 * redraws the screen. Load-more asks for 20 more items, and the loading flag stays set until the
 * next rebuild.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.provider.LiveFunCallItemViewProvider;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveFunCallItemView;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCarouselRoomEventUtils;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.LiveFunModeManageGuestComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.LiveFunModeManageGuestPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.bean.EntModeCall;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveUserInfoComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunCallListComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.LiveUserInfoPresenter;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.MyLiveFunCallListPresenter;
import com.zalnera.common.bean.LiveUser;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 趣味模式 连麦申请列表fragment
 */
public class MyLiveFunCallListFragment extends BaseFragment
        implements MyLiveFunCallListComponent.IView, LiveUserInfoComponent.IView {

    private LZMultiTypeAdapter adapter;
    /**
     * Rows shown by the adapter, rebuilt whole from userIds on each update.
     */
    private List callList= new ArrayList<>();
    /**
     * Ids from the last non-null setAndUpdateData call, in display order; each index becomes a
     * row's rank.
     */
    private List userIds= new ArrayList<>();
    RefreshLoadRecyclerLayout refreshLayout;
    /**
     * Total applicants reported by the presenter. isLastPage is true once callList holds at least
     * this many, so while it is 0 load-more never fires.
     */
    private int totalSize = 0;
    private SwipeRecyclerView recyclerView;
    private long liveId;
    private MyLiveFunCallListComponent.IPresenter callPresenter;
    private LiveFunModeManageGuestComponent.IPresenter guestPresenter;
    private LiveUserInfoComponent.IPresenter userInfoPresenter;
    /**
     * True from onLoadMore until onUpdateUserData, telling the refresh layout not to request
     * another page.
     */
    private boolean loading;

    /**
     * Only load-more is enabled; the refresh callbacks are empty because pull-to-refresh is turned
     * off.
     */
    private void setupRefreshLayout() {
        MethodTracer.i(18743);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setCanRefresh(false);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {

            @Override
            public boolean isLastPage() {
                MethodTracer.i(18736);
                boolean lastPage = callList.size() >= totalSize;
                MethodTracer.o(18736);
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh(boolean refreshToLoad) {

            }

            @Override
            public void onLoadMore() {
                MethodTracer.i(18737);
                loading = true;
                callPresenter.showMoreItems(20);
                MethodTracer.o(18737);
            }

            @Override
            public void showResult() {

            }
        });
        MethodTracer.o(18743);
    }

    private void setupRecyclerView() {
        MethodTracer.i(18742);
        recyclerView = refreshLayout.getSwipeRecyclerView();
        recyclerView.setNestedScrollingEnabled(false);
        // 关闭条目变更动画
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        // 使用线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setPadding(0,
                ViewUtils.dpToPx(getContext(), 10.0F),
                0,
                ViewUtils.dpToPx(getContext(), 10.0F));
        MethodTracer.o(18742);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_entmode_call_list;
    }

    /**
     * Reads the root from getView() and sets up nothing if it is null. The item callbacks are
     * wired before the recycler view and refresh layout are configured, and setupRefreshLayout
     * attaches the adapter.
     */
    @Override
    protected void initView(View view) {
        MethodTracer.i(18740);
        View rootView = getView();
        if (rootView==null) {
           MethodTracer.o(18740);
           return;
        }
        // 初始化RecyclerView
        refreshLayout= rootView.findViewById(R.id.live_entmode_refresh_recycler_layout);
        LiveFunCallItemViewProvider itemViewProvider=new LiveFunCallItemViewProvider();
        adapter = new LZMultiTypeAdapter(callList);
        adapter.register(EntModeCall.class,itemViewProvider);
        itemViewProvider.setConnectChangedClickListener(new LiveFunCallItemView.OnConnectChangedClickListener() {
            @Override
            public void onConnectChangedClick(int position, EntModeCall item, TextView actionText) {
                MethodTracer.i(18734);
                // 接受连麦申请
                UmsAgent.d(getContext(), "EVENT_ANCHOR_ENTERTAINMENT_CONSOLE_ACCEPT");
                LiveCarouselRoomEventUtils.trackConsoleAcceptClick(LivePlayerHelper.getInstance().getLiveId());
                guestPresenter.requestLiveFunModeManageGuest(liveId,
                        1, item.userId, new BaseCallback<Boolean>() {
                            @Override
                            public void onResponse(Boolean result) {
                                MethodTracer.i(18732);
                                if (result) {
                                    actionText.setVisibility(View.GONE);
                                    if (callPresenter != null)
                                        callPresenter.requestLiveFunModeWaitingUsersPolling();
                                }
                                MethodTracer.o(18732);
                            }
                        });
                MethodTracer.o(18734);
            }
        });
        itemViewProvider.setItemListener(new LiveFunCallItemView.OnLiveFunCallItemListener() {
            @Override
            public void onItemAvatarClick(int position, EntModeCall item, View view) {
                MethodTracer.i(18735);
                // Ignores rows without a positive user id, and does nothing once the fragment has
                // no activity.
                if (item != null && item.userId > 0) {
                    if(getActivity()==null){
                        MethodTracer.o(18735);
                        return;
                    }
                    LiveStartUserCardHelper.showUserCard(getActivity(), item.userId,
                            LivePlayerHelper.getInstance().getLiveId(),
                            LivePlayerHelper.getInstance().getHostId());
                }
                MethodTracer.o(18735);
            }
        });
        setupRecyclerView();
        setupRefreshLayout();
        MethodTracer.o(18740);
    }

    @Override
    protected void setupContent() {
        MethodTracer.i(18741);
        // Relies on onReadArguments having created these presenters; userInfoPresenter gets no
        // init call here.
        callPresenter.init(getContext());
        guestPresenter.init(getContext());
        MethodTracer.o(18741);
    }

    /**
     * This list does not react to call status.
     */
    @Override
    public void onCallStatusChanged(int status) {

    }

    /**
     * Each presenter is destroyed after super, and only if it was created.
     */
    @Override
    public void onDestroyView() {
        MethodTracer.i(18747);
        super.onDestroyView();
        if (userInfoPresenter != null)
            userInfoPresenter.onDestroy();
        if (callPresenter != null)
            callPresenter.onDestroy();
        if (guestPresenter != null)
            guestPresenter.onDestroy();
        MethodTracer.o(18747);
    }

    @Override
    public void onUpdateCallList() {
        MethodTracer.i(18746);
        onUpdateUserData();
        MethodTracer.o(18746);
    }

    @Override
    public void onUpdateTotailSize(int totailSize) {
        this.totalSize = totailSize;
    }

    /**
     * Clears loading and asks LiveUserCache to fetch all ids with no callback. It then builds one
     * row per id from whatever is cached at that moment, and ids not yet cached get a LiveUser
     * built from the id alone. For example, ids [7, 9] with only 7 cached give rank 0 with the
     * cached user and rank 1 with a bare LiveUser(9). Every row has isShowConnect set to true.
     */
    @Override
    public void onUpdateUserData() {
        MethodTracer.i(18744);
        loading = false;
        if (userIds != null) {
            LiveUserCache.getInstance().fetchUsers(LivePlayerHelper.getInstance().getLiveId(), userIds, null);
            List<EntModeCall> result = new ArrayList<>();
            for (int i = 0; i < userIds.size(); i++) {
                EntModeCall call = new EntModeCall();
                LiveUser user = LiveUserCache.getInstance().getCachedUser((Long) userIds.get(i));
                call.user = user;
                call.userId = (Long) userIds.get(i);
                call.isShowConnect = true;
                call.rank = i;
                if (call.user == null) {
                    call.user = new LiveUser(((Long) userIds.get(i)).longValue());
                }
                result.add(call);
            }
            // Refilled in place rather than reassigned, because the adapter holds this list
            // instance.
            callList.clear();
            callList.addAll(result);
            adapter.notifyDataSetChanged();
        } else {
            callList.clear();
            adapter.notifyDataSetChanged();
        }
        MethodTracer.o(18744);
    }

    @Override
    protected void onReadArguments(Bundle arguments) {
        // Without arguments or the "key_live_id" key, liveId stays 0. callPresenter gets this
        // fragment as its view, plus the jockey id and userInfoPresenter.
        MethodTracer.i(18739);
        super.onReadArguments(arguments);
        if (null != getArguments()) {
            liveId = getArguments().getLong("key_live_id", 0L);
        }
        userInfoPresenter = new LiveUserInfoPresenter(this);
        callPresenter = new MyLiveFunCallListPresenter(liveId, JockeyLiveManager.getInstance().getJockeyId(),
                this, userInfoPresenter);
        guestPresenter = new LiveFunModeManageGuestPresenter();
        MethodTracer.o(18739);
    }

    /**
     * Non-null data only replaces userIds; rows are rebuilt when onUpdateCallList or
     * onUpdateUserData is next called. Null data empties userIds and rebuilds at once, leaving an
     * empty list.
     */
    @Override
    public void setAndUpdateData(List data) {
        MethodTracer.i(18745);
        userIds.clear();
        if (data != null) {
            userIds.addAll(data);
        }else{
            onUpdateUserData();
        }
        MethodTracer.o(18745);
    }
}
