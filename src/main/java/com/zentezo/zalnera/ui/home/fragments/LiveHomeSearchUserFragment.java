/*
 * Shows user search results as a paged list in the search pager, following the same keyword and
 * paging flow as the live-room tab but with PPUserPlus items. The arguments give the keyword, a
 * source string forwarded to the adapter, and an optional adapter type that picks between two
 * adapters sharing the users list. doSearch sends a keyword once to a SearchListPresenter created
 * with 2. The presenter's IView callbacks refill the list, toggle the empty view and mark the last
 * page, while loading and lastPage feed the layout's paging listener.
 */
package com.zentezo.zalnera.ui.home.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.mvp.presenters.SearchListPresenter;
import com.zentezo.zalnera.component.AbstractComponent;
import com.zentezo.zalnera.component.home.HomeSearchItemComponent;
import com.zentezo.zalnera.ui.base.AbstractZalneRaFragment;
import com.zentezo.zalnera.ui.home.adapters.SearchUserAdapter;
import com.zentezo.zalnera.ui.search.adapters.SearchUserResultAdapter;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.StatsTracker;
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeSearchUserFragment extends AbstractZalneRaFragment implements HomeSearchItemComponent.IView<PPUserPlus> {

    @BindView(R.id.list_result_search_home)
    RefreshLoadRecyclerLayout mRecyclerView;

    /**
     * Typed as the base adapter because initRecyclerView picks one of two classes; both render the
     * users list.
     */
    RecyclerView.Adapter adapter;

    private ViewStub emptyStub;

    private View emptyView;

    private SearchListPresenter presenter;

    /**
     * Passed by reference to the adapter; showSearchListData and setKeyword change it in place.
     */
    private List<PPUserPlus> users = new ArrayList<>();
    private String keyword;
    /**
     * Read from the "fromSource" argument and handed to whichever adapter is built; it stays null
     * when the argument is absent.
     */
    private String fromSource;
    private boolean canSearch = true;

    private boolean loading;
    private boolean lastPage;
    /**
     * Stays 1 when the "adapter_type" argument is absent.
     */
    private int adapterType = 1;

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(@Nullable Bundle saveInstantState) {
        Bundle data = getArguments();
        if (data != null) {
            keyword = data.getString("keyword");
            fromSource = data.getString("fromSource");
            if (data.containsKey("adapter_type")) {
                adapterType = data.getInt("adapter_type");
            }
        }
        Logz.d("init keyword :%s", new Object[]{keyword});
        initRecyclerView();
        // Unlike the live tab, init sends no query; the argument keyword is first searched when
        // the tab becomes visible or search() is called.
        presenter = new SearchListPresenter(this, 2);
    }

    private void initRecyclerView() {
        // Value 2 selects SearchUserResultAdapter; any other value, including the default 1,
        // selects SearchUserAdapter.
        if (adapterType == 2) {
            adapter = new SearchUserResultAdapter(getContext(), users);
            ((SearchUserResultAdapter) adapter).setFromSource(fromSource);
        } else {
            adapter = new SearchUserAdapter(getContext(), users);
            ((SearchUserAdapter) adapter).setFromSource(fromSource);
        }

        mRecyclerView.getSwipeRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setPageSize(20);
        mRecyclerView.setCanLoadMore(true);
        mRecyclerView.setCanRefresh(false);
        mRecyclerView.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
            @Override
            public void showResult() {

            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh(boolean auto) {

            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public void onLoadMore() {
                // Set before calling the presenter, so isLoading stays true until the next
                // showSearchListData.
                loading = true;
                presenter.toLoadMore();
            }
        });
    }

    @Override
    public void showEmptyView() {
        // Inflates the stub once and reuses the view afterwards; unlike the live tab, this path
        // reports no search-result statistic.
        if (emptyStub == null) {
            emptyStub = (ViewStub) getContentView().findViewById(R.id.list_result_search_empty);
            emptyView = emptyStub.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        updateEmptyState();
    }

    @Override
    public void hidnEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_live_home;
    }

    @Override
    public void showSearchListData(boolean isRefresh, List<PPUserPlus> source) {
        loading = false;

        // A refresh empties the list before adding: 3 old users and 4 new ones leave 4, whereas a
        // load-more keeps the 3 and ends with 7.
        if (isRefresh) {
            users.clear();
            updateEmptyState();
            StatsTracker.reportSearchResult(source != null && !source.isEmpty() ? 1 : 0);
        }
        users.addAll(source);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLastPage(boolean lastPage) {
        this.lastPage = lastPage;
        // Only true reaches the layout; a false value is carried to isLastPage by the field alone.
        if (lastPage) {
            mRecyclerView.setIsLastPage(this.lastPage);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-runs the stored keyword on becoming visible; doSearch skips it unless canSearch was
        // set again.
        if (isVisibleToUser) {
            doSearch(keyword);
        }
    }

    /**
     * Readies a hidden tab for a new keyword: it drops old results, shows the list and sets
     * canSearch so the next visibility change searches.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        this.canSearch = true;
        users.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hidnEmptyView();
    }

    public void search(String keyword) {
        canSearch = true;
        doSearch(keyword);
    }

    private void doSearch(String keyword) {
        // Null or empty keywords do nothing. canSearch stays set while the presenter is null, so
        // an early call does not use up the keyword.
        if (canSearch && !TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            if (presenter != null) {
                canSearch = false;
                presenter.toRefresh(this.keyword);
            }
            EventReporter.onSearch(getContext(), keyword);
        }
    }

    private void updateEmptyState() {
    }
}
