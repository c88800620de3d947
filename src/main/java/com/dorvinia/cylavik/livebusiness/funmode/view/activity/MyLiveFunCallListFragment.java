/*
 * Lists the users supplied by the call presenter as CallItemBean rows, with an accept action on
 * each row and an avatar tap that opens a user card. loadData reads the live id from arguments,
 * creates the call, guest and user-info presenters, registers LiveFunCallItemProvider for
 * CallItemBean, and sets the refresh layout up for load-more only. The call presenter reports back
 * through setAndUpdateData, onUpdateTotailSize and onUpdateCallList or onUpdateUserData; the last
 * rebuilds callItems from the stored userIds, taking users from LiveUserCache. onDestroyView tears
 * down the three presenters.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.wbtech.ums.UmsAgent;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeAdapter;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveFunModeStats;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveUserInfoComponent;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveUserInfoPresenter;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.common.views.activity.UserCardActivity;
import com.dorvinia.cylavik.livebusiness.funmode.presenters.LiveFunCallPresenter;
import com.dorvinia.cylavik.livebusiness.funmode.presenters.LiveFunGuestPresenter;
import com.dorvinia.cylavik.livebusiness.funmode.component.LiveFunModeManageGuestComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunCallListComponent;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.CallItemBean;
import com.dorvinia.cylavik.livebusiness.funmode.view.LiveFunCallItemView;
import com.dorvinia.cylavik.livebusiness.funmode.view.provider.LiveFunCallItemProvider;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveManager;

import java.util.ArrayList;
import java.util.List;

public class MyLiveFunCallListFragment extends BaseWrapperFragment implements LiveUserInfoComponent.IView,
        MyLiveFunCallListComponent.IView {

    /**
     * Read from the arguments in loadData; 0 if absent.
     */
    private long liveId;

    private SwipeRecyclerView recyclerView;
    private MultiTypeAdapter adapter;

    private MyLiveFunCallListComponent.IPresenter presenter;
    private LiveFunModeManageGuestComponent.IPresenter guestPresenter;
    private LiveUserInfoComponent.IPresenter userInfoPresenter;

    /**
     * Backs the adapter directly, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<CallItemBean> callItems = new ArrayList<>();
    /**
     * Latest ids from setAndUpdateData; callItems is rebuilt from this list in onUpdateUserData.
     */
    private List<Long> userIds = new ArrayList<>();
    /**
     * True from a load-more request until the next onUpdateUserData, and reported to the layout
     * through isLoading.
     */
    private boolean loading;

    @BindView(R.id.live_entmode_refresh_recycler_layout)
    RefreshLoadRecyclerLayout mCallSwipeLayout;

    /**
     * Total count reported by the presenter; while it is still 0, isLastPage is true for any list
     * size.
     */
    private int totalSize = 0;

    public static MyLiveFunCallListFragment newInstance(long liveId) {
        MyLiveFunCallListFragment fragment = new MyLiveFunCallListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(MyLiveFunActivity.KEY_LIVE_ID, liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_entmode_call_list;
    }

    @Override
    protected void loadData() {
        liveId = getArguments().getLong(MyLiveFunActivity.KEY_LIVE_ID, 0);
        userInfoPresenter = new LiveUserInfoPresenter(this);
        // The presenter receives the viewed live id, the host's own live id from MyLiveManager,
        // this fragment as its view, and the user-info presenter.
        presenter = new LiveFunCallPresenter(liveId, MyLiveManager.getInstance().getLiveId(), this, userInfoPresenter);
        presenter.init(getContext());
        guestPresenter = new LiveFunGuestPresenter();
        guestPresenter.init(getContext());
        final LiveFunCallItemProvider itemProvider = new LiveFunCallItemProvider();
        adapter = new MultiTypeAdapter(callItems);
        adapter.register(CallItemBean.class, itemProvider);
        itemProvider.setConnectChangedListener(new LiveFunCallItemView.OnConnectChangedClickListener() {

            @Override
            public void onConnectChangedClick(int position, final CallItemBean callItem, final TextView statusView) {
                UmsAgent.onEvent(getContext(), "EVENT_ANCHOR_ENTERTAINMENT_CONSOLE_ACCEPT");
                LiveFunModeStats.recordAccept(LivePlayerHelper.getInstance().getLiveId());
                guestPresenter.requestLiveFunModeManageGuest(liveId, 1, callItem.userId, new BaseCallback() {

                    @Override
                    public void onResponse(Object obj) {
                        handleResult((Boolean) obj);
                    }

                    public void handleResult(Boolean isSuccess) {
                        if (isSuccess) {
                            statusView.setVisibility(View.GONE);
                            if (presenter != null) {
                                presenter.requestLiveFunModeWaitingUsersPolling();
                            }
                        }
                    }
                });
            }
        });
        itemProvider.setItemListener(new LiveFunCallItemView.OnLiveFunCallItemListener() {

            @Override
            public void onItemAvatarClick(int position, CallItemBean item, View view) {
                // Only a positive user id opens a card; the card uses the player's current live id
                // and mode, not this fragment's liveId.
                if (item != null && item.userId > 0) {
                    startActivity(UserCardActivity.intentFor(getActivity(),
                            item.userId,
                            LivePlayerHelper.getInstance().getLiveId(),
                            LivePlayerHelper.getInstance().getLiveMode()));
                }
            }
        });
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRecyclerView() {
        recyclerView = mCallSwipeLayout.getSwipeRecyclerView();
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // 10 dp of top and bottom padding, converted to pixels for the device density.
        recyclerView.setPadding(0, DensityUtils.dpToPx(getContext(), 10f), 0, DensityUtils.dpToPx(getContext(), 10f));
    }

    private void initRefreshLayout() {
        // Only load-more is enabled; onRefresh and showResult do nothing here.
        mCallSwipeLayout.setCanLoadMore(true);
        mCallSwipeLayout.setCanRefresh(false);
        mCallSwipeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        mCallSwipeLayout.setAdapter(adapter);
        mCallSwipeLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {

            @Override
            public void onRefresh(boolean isFirstRefresh) {

            }

            @Override
            public void onLoadMore() {
                loading = true;
                // Asks the presenter for 20 more entries; the result comes back through the view
                // callbacks, and onUpdateUserData clears loading.
                presenter.showMoreItems(20);
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                // Example: with 20 rows and a total of 45, more can load; at 45 rows, or while
                // totalSize is still 0, the list counts as complete.
                return callItems.size() >= totalSize;
            }

            @Override
            public void showResult() {

            }
        });

    }

    @Override
    public void onUpdateUserData() {
        loading = false;
        if (userIds != null) {
            List<CallItemBean> existedCallItems = new ArrayList<>();
            for (int index = 0; index < userIds.size(); index++) {
                CallItemBean itemBean = new CallItemBean();
                itemBean.user = LiveUserCache.getInstance().getUser(userIds.get(index));
                itemBean.userId = userIds.get(index);
                itemBean.online = true;
                itemBean.position = index;
                if (itemBean.user == null) {
                    itemBean.user = new LiveUser(userIds.get(index));
                }
                existedCallItems.add(itemBean);
            }
            callItems.clear();
            callItems.addAll(existedCallItems);
            adapter.notifyDataSetChanged();
        } else {
            callItems.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCallStatusChanged(int status) {

    }

    @Override
    public void setAndUpdateData(List<Long> userIds) {
        this.userIds.clear();
        if (userIds != null) {
            this.userIds.addAll(userIds);
        } else {
            onUpdateUserData();
        }
    }

    @Override
    public void onUpdateCallList() {
        onUpdateUserData();
    }

    @Override
    public void onUpdateTotailSize(int totalSize) {
        // Read by isLastPage to decide whether more rows can load.
        this.totalSize = totalSize;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each presenter is destroyed only if loadData created it.
        if (userInfoPresenter != null) {
            userInfoPresenter.onDestroy();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (guestPresenter != null) {
            guestPresenter.onDestroy();
        }
    }
}
