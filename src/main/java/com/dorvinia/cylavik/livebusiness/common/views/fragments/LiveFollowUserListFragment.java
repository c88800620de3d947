/*
 * Shows the followed-user list in a pull-to-refresh recycler and fills it page by page through a
 * presenter. After onViewCreated builds the views, it creates the presenter and starts an
 * automatic refresh. The layout's listener sets the loading flag and asks the presenter to refresh
 * or load more. The presenter answers through onUpdateListData, onLastPage, onEmpty or onUnLogin,
 * and the latter two swap the list for a stub-inflated empty view. The loading and lastPage flags
 * are the state the layout reads to decide on load-more, and becoming visible after the refresh
 * interval starts another refresh.
 */
package com.dorvinia.cylavik.livebusiness.common.views.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.events.SwitchTabEvent;
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveFollowUserListComponent;
import com.zentezo.zalnera.live.service.roomMember.mvp.presenter.LiveFollowUserListPresenter;
import com.zentezo.zalnera.live.component.roomMember.ui.adapter.LiveFollowUserListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class LiveFollowUserListFragment extends BaseFragment implements LiveFollowUserListComponent.IView {
    private View rootView;
    /**
     * 刷新
     */
    private RefreshLoadRecyclerLayout refreshLayout;
    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place, so replacing
     * the reference would leave the adapter showing a stale list.
     */
    private List<LiveFollowUser> userList = new ArrayList<>();
    private LiveFollowUserListAdapter adapter;
    /**
     * Null until startLoading runs, which is why setUserVisibleHint checks it before refreshing.
     */
    private LiveFollowUserListComponent.IPresenter presenter;
    /**
     * 是否加载中
     */
    private boolean loading;
    /**
     * 是否是最后一页  是的话 不再加载更多
     */
    private boolean lastPage;
    /**
     * 列表空的时候显示
     */
    private View emptyView;
    private TextView emptyButton;
    private TextView emptyDescription;
    /**
     * 最近刷新列表的时间
     */
    private long lastRefreshTime;
    /**
     * 列表刷新间隔时间，如果超过该时间，进入页面的时候需要重新刷新
     */
    private final long refreshIntervalMillis = 5 * 60 * 1000L;

    public static LiveFollowUserListFragment newInstance() {
        LiveFollowUserListFragment fragment = new LiveFollowUserListFragment();
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveFollowUserListFragment", container);
        // Kept so onEmpty and onUnLogin can later find the empty-view ViewStub.
        rootView = inflater.inflate(R.layout.fragment_live_follow_userlist, container, false);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveFollowUserListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Must follow initView, since startLoading drives refreshLayout which initView assigns.
        startLoading();
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.live_follow_user_list);
        refreshLayout.getSwipeRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // createAdapter also stores the adapter field that onUpdateListData notifies.
        refreshLayout.setAdapter(createAdapter());
        /**
         * 每页数目
         * */
        refreshLayout.setPageSize(20);
        /**
         * 是否可以加载更多
         * */
        refreshLayout.setCanLoadMore(true);
        /**
         * 是否可以下拉刷新
         * */
        refreshLayout.setCanRefresh(true);

        // The layout polls isLoading and isLastPage before asking for more; both load callbacks
        // set loading first, and only onUpdateListData clears it.
        refreshLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public void onLoadMore() {
                loading = true;
                presenter.toLoadMore();
            }

            @Override
            public void showResult() {

            }

            @Override
            public void onRefresh(boolean isManual) {
                loading = true;
                presenter.toRefresh();
            }
        });
    }

    private void startLoading() {
        presenter = new LiveFollowUserListPresenter(this);
        loading = true;
        // loading is set before the refresh is triggered so the layout sees a load already in
        // progress.
        refreshLayout.autoRefresh(getUserVisibleHint(), false);
    }

    private LiveFollowUserListAdapter createAdapter() {
        adapter = new LiveFollowUserListAdapter(getContext(), userList);
        refreshLayout.setAdapter(adapter);
        return adapter;
    }

    /**
     * A refresh replaces the list, while a load-more appends to it; for example, a refresh with 20
     * users leaves 20 rows, and a following page of 20 makes 40. Only a refresh updates
     * lastRefreshTime and stops the refresh indicator.
     */
    @Override
    public void onUpdateListData(boolean isRefresh, List<LiveFollowUser> list) {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // Undoes the hiding done by onEmpty or onUnLogin when data arrives later.
        refreshLayout.setVisibility(View.VISIBLE);
        loading = false;
        if (isRefresh) {
            lastRefreshTime = System.currentTimeMillis();
            userList.clear();
            refreshLayout.stopRefresh();
        }
        userList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLastPage(boolean isLastPage) {
        this.lastPage = isLastPage;
    }

    /**
     * The empty view comes from a ViewStub that can be inflated only once; the null check keeps
     * later calls reusing it. Its button click handler is set again by each call.
     */
    @Override
    public void onEmpty() {
        if (emptyView == null) {
            this.emptyView = ((ViewStub) rootView.findViewById(R.id.v_live_folow_user_empty)).inflate();
            emptyButton = emptyView.findViewById(R.id.tv_follow_empty_btn);
            emptyDescription = emptyView.findViewById(R.id.tv_list_empty_description);
        }
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                handleEmptyAction(false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // getResources needs the fragment attached to a context, so the texts are left as they are
        // when it is detached.
        if (isAdded() && getContext() != null) {
            emptyDescription.setText(getResources().getString(R.string.home_follow_empty_desc_login));
            emptyButton.setText(getResources().getString(R.string.home_follow_empty_btn_desc_login));
        }
        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Same stub handling as onEmpty, but with the not-logged-in texts, and the button passes true
     * to handleEmptyAction.
     */
    @Override
    public void onUnLogin() {
        if (emptyView == null) {
            this.emptyView = ((ViewStub) rootView.findViewById(R.id.v_live_folow_user_empty)).inflate();
            emptyButton = emptyView.findViewById(R.id.tv_follow_empty_btn);
            emptyDescription = emptyView.findViewById(R.id.tv_list_empty_description);
        }
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                handleEmptyAction(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (isAdded() && getContext() != null) {
            emptyDescription.setText(getResources().getString(R.string.home_follow_empty_desc_unlogin));
            emptyButton.setText(getResources().getString(R.string.home_follow_empty_btn_desc_unlogin));
        }
        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * true, from onUnLogin, opens the login entrance with request code 4098; false, from onEmpty,
     * posts SwitchTabEvent(0) on the default EventBus.
     */
    private void handleEmptyAction(boolean isLogin) {
        if (isLogin) {
            ModuleServiceUtil.HostService.loginServiceProvider.loginEntranceUtilStartActivityForResult(getActivity(), 4098);
        } else {
            EventBus.getDefault().post(new SwitchTabEvent(0));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Refreshes only when more than 300000 ms have passed since the last refresh; for
            // example, becoming visible 301000 ms later refreshes, and 200000 ms later does not.
            if (System.currentTimeMillis() - lastRefreshTime > refreshIntervalMillis) {
                if (presenter != null) {
                    presenter.toRefresh();
                }
            }
        }
    }

    /**
     * The NBS calls here and in the lifecycle methods below bracket the super call, so the begin
     * call comes before super and the end call after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveFollowUserListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveFollowUserListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveFollowUserListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveFollowUserListFragment");
    }
}
