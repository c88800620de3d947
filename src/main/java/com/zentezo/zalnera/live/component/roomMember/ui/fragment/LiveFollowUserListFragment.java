/*
 * Shows the logged-in user's followed users as a paged list inside a pull-to-refresh layout, and
 * shows an empty or not-logged-in panel in its place when there is nothing to list. The presenter
 * fetches pages and reports back through onUpdateListData, onLastPage, onEmpty and onUnLogin. A
 * pull-to-refresh asks for a fresh first page, and a load-more asks for the next page. The loading
 * and lastPage flags are shared with LoadMoreScrollListener and LoadMoreRunnable through the
 * static accessors, so a scroll can start a load-more only while no request is running and more
 * pages remain.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomMember.ui.adapter.LiveFollowUserListAdapter;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEvents;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubUtils;
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.LiveFollowUserListComponent;
import com.zentezo.zalnera.live.service.roomMember.mvp.presenter.LiveFollowUserListPresenter;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvinia.cylavik.common.base.events.NavSwtchTabEvent;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播首页的关注用户列表
 */
public class LiveFollowUserListFragment extends BaseFragment implements LiveFollowUserListComponent.IView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter in createAdapter; onUpdateListData clears and appends to this same
     * list in place, then notifies the adapter, so the field must not be reassigned.
     */
    private List followUsers = new ArrayList();
    private LiveFollowUserListAdapter adapter;
    /**
     * Set to true by setupContent and LoadMoreRunnable, and set back to false only in
     * onUpdateListData; while true, LoadMoreScrollListener starts no load-more.
     */
    private boolean loading;
    /**
     * Copied from the presenter in onLastPage; when true, the scroll listener stops checking its
     * threshold.
     */
    private boolean lastPage;
    private LiveFollowUserListComponent.IPresenter presenter;
    private View emptyView;
    private View emptyStubParent;
    private TextView emptyButton;//未登陆和登陆无关注用户时
    private TextView emptyDescription;// 未登陆和登陆无关注用户时
    /**
     * Makes the exposure event in onVisibilityChanged fire once per fragment instance.
     */
    private boolean firstShow = true;
    /**
     * Stays -1 until onReadArguments reads it from the host module service; the exposure event is
     * sent only for 3 or -1.
     */
    private int homePageStrategy = -1;


    public static LiveFollowUserListFragment newInstance() {
        MethodTracer.i(18512);
        LiveFollowUserListFragment fragment = new LiveFollowUserListFragment();
        MethodTracer.o(18512);
        return fragment;
    }

    /**
     * Package-level static accessors let LoadMoreScrollListener and LoadMoreRunnable read and set
     * these private fields.
     */
    static boolean isLastPage(LiveFollowUserListFragment fragment) {
        return fragment.lastPage;
    }

    static boolean isLoading(LiveFollowUserListFragment fragment) {
        return fragment.loading;
    }

    static SmartRefreshLayout getRefreshLayout(LiveFollowUserListFragment fragment) {
        return fragment.refreshLayout;
    }

    static void setLoading(LiveFollowUserListFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(18513);
        super.onDestroy();
        MethodTracer.o(18513);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_follow_userlist;
    }

    @Override
    protected void setupContent() {
        MethodTracer.i(18516);
        // Marks the initial refresh as loading so the scroll listener cannot start a load-more at
        // the same time.
        loading = true;
        refreshLayout.autoRefresh();
        MethodTracer.o(18516);
    }

    @Override
    protected void initView(View contentView) {
        MethodTracer.i(18514);
        emptyStubParent = contentView;
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.live_follow_user_list);
        // Load-more stays off until the presenter reports, through onLastPage(false), that more
        // pages exist.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(createAdapter());
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

        final ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setAccentColor(ContextCompat.getColor(getContext(), R.color.black));

        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setAccentColor(ContextCompat.getColor(getContext(), R.color.black));
        refreshLayout.setRefreshHeader(classicsHeader);// 设置 Header 头
        refreshLayout.setRefreshFooter(classicsFooter);// 设置 Footer 头

        // The refresh path passes true, which replaces the list, and the load-more path passes
        // false, which appends; these match the forceRefresh branches in onUpdateListData. Both
        // callbacks use presenter without a null check, so onReadArguments must create it before
        // any refresh fires.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                MethodTracer.i(18508);
                presenter.requestMyFollowUserList(false);
                MethodTracer.o(18508);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MethodTracer.i(18509);
                presenter.requestMyFollowUserList(true);
                MethodTracer.o(18509);
            }
        });
        MethodTracer.o(18514);
    }

    @Override
    protected void onReadArguments(Bundle bundle) {
        MethodTracer.i(18515);
        super.onReadArguments(bundle);
        homePageStrategy = ModuleServiceUtil.HostService.hostModuleService.getLiveHomePageStrategy();
        // The presenter receives this fragment as its view, and every later request goes through
        // it.
        presenter = new LiveFollowUserListPresenter(this);
        MethodTracer.o(18515);
    }


    private LiveFollowUserListAdapter createAdapter() {
        MethodTracer.i(18517);
        adapter = new LiveFollowUserListAdapter(getContext(), followUsers);
        MethodTracer.o(18517);
        return adapter;
    }

    /**
     * 未登录时去登录，否则发送切换 tab 事件
     */
    private void loginOrGoHome(boolean isLogin) {
        MethodTracer.i(18522);
        if (isLogin) {
            // Starts the login entrance for a result, using request code 4098; the false branch
            // posts NavSwtchTabEvent on the default EventBus instead.
            ModuleServiceUtil.LoginService.loginModuleService.loginEntranceForResult(getActivity(), 4098);
        } else {
            EventBus.getDefault().post(new NavSwtchTabEvent());
        }
        MethodTracer.o(18522);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        MethodTracer.i(18523);
        super.onVisibilityChanged(isVisibleToUser);
        // This check sits outside the isVisibleToUser test, so the exposure event fires on the
        // very first call even when that call reports the fragment as hidden.
        if (firstShow) {
            if (homePageStrategy == 3 || homePageStrategy == -1) {
                CobubUtils.Companion.get().onEvent(CobubEvents.Companion.getEVENT_PUBLIC_HOME_FOLLOW_EXPOSURE());// 卡片到达埋点
            }
            firstShow = false;
        }
        if (isVisibleToUser) {
            // Each time the fragment becomes visible while logged in, it hides any empty panel and
            // forces a first-page reload; when logged out it changes nothing, and whatever
            // onUnLogin last showed stays on screen.
            if (LoginUserInfoUtil.isLoggedIn()) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                if (presenter != null) {
                    presenter.requestMyFollowUserList(true);
                }
            }
        }
        MethodTracer.o(18523);
    }

    @Override
    public void onLastPage(boolean isLast) {
        MethodTracer.i(18519);
        this.lastPage = isLast;
        // Keeps the layout's load-more switch in step with lastPage, so a pull-up at the bottom
        // does nothing once the last page has arrived.
        if (isLast) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        MethodTracer.o(18519);
    }

    @Override
    public void onEmpty() {
        MethodTracer.i(18520);
        // Inflating a ViewStub replaces the stub in the hierarchy, so it can be inflated only
        // once; the inflated view and its two text views are cached for onEmpty and onUnLogin to
        // share.
        if (null == emptyView) {
            ViewStub emptyViewStub = emptyStubParent.findViewById(R.id.v_live_folow_user_empty);
            emptyView = emptyViewStub.inflate();
            emptyButton = emptyView.findViewById(R.id.tv_follow_empty_btn);
            emptyDescription = emptyView.findViewById(R.id.tv_list_empty_description);
        }
        // The listener is set again on every call because onEmpty and onUnLogin share this button
        // but give it different actions: this one switches tabs and onUnLogin's starts login.
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(18510);
                CobraClickReport.startTrace(v);
                loginOrGoHome(false);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(18510);
            }
        });
        // getResources needs the fragment to be attached; when it is not, the texts are left as
        // they are but the panel is still shown.
        if (isAdded() && getContext() != null) {
            emptyDescription.setText(getResources().getString(R.string.home_follow_empty_desc_login));
            emptyButton.setText(getResources().getString(R.string.home_follow_empty_btn_desc_login));
        }
        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        MethodTracer.o(18520);
    }

    @Override
    public void onUnLogin() {
        MethodTracer.i(18521);
        if (null == emptyView) {
            ViewStub emptyViewStub = emptyStubParent.findViewById(R.id.v_live_folow_user_empty);
            emptyView = emptyViewStub.inflate();
            emptyButton = emptyView.findViewById(R.id.tv_follow_empty_btn);
            emptyDescription = emptyView.findViewById(R.id.tv_list_empty_description);
        }
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(18511);
                CobraClickReport.startTrace(v);
                loginOrGoHome(true);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(18511);
            }
        });
        if (isAdded() && getContext() != null) {
            emptyDescription.setText(getResources().getString(R.string.home_follow_empty_desc_unlogin));
            emptyButton.setText(getResources().getString(R.string.home_follow_empty_btn_desc_unlogin));
        }
        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        MethodTracer.o(18521);
    }

    @Override
    public void onUpdateListData(boolean forceRefresh, List data) {
        MethodTracer.i(18518);
        // A result hides the empty panel and shows the list again. For example, 20 items on screen
        // plus a load-more page of 10 gives 30, while a refresh page of 10 first clears the list
        // and leaves 10.
        if (emptyView != null) {

            emptyView.setVisibility(View.GONE);
        }
        refreshLayout.setVisibility(View.VISIBLE);
        loading = false;
        if (forceRefresh) {
            followUsers.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        followUsers.addAll(data);
        adapter.notifyDataSetChanged();
        MethodTracer.o(18518);
    }
}
