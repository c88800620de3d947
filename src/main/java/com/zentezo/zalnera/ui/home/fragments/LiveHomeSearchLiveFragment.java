/*
 * Shows live-room search results as a paged list inside the search pager. A keyword arrives
 * through the "keyword" argument, search() or setKeyword(). doSearch hands it to a
 * SearchListPresenter, which answers through the HomeSearchItemComponent.IView callbacks:
 * showSearchListData fills the cards list that LiveSearchAdapter renders, and onLastPage and
 * showEmptyView adjust the list state. The canSearch flag limits each keyword to one refresh until
 * search() or setKeyword() sets it again. The loading and lastPage fields feed the
 * RefreshLoadRecyclerLayout's paging listener.
 */
package com.zentezo.zalnera.ui.home.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.mvp.presenters.SearchListPresenter;
import com.zentezo.zalnera.component.AbstractComponent;
import com.zentezo.zalnera.component.home.HomeSearchItemComponent;
import com.zentezo.zalnera.ui.base.AbstractZalneRaFragment;
import com.zentezo.zalnera.ui.home.adapters.LiveSearchAdapter;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.StatsTracker;
import com.dorvinia.cylavik.common.base.models.bean.live.SimpleLiveCard;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeSearchLiveFragment extends AbstractZalneRaFragment implements HomeSearchItemComponent.IView<SimpleLiveCard> {

    @BindView(R.id.list_result_search_home)
    RefreshLoadRecyclerLayout mRecyclerView;

    /**
     * Renders the same cards list that showSearchListData changes in place, so every change needs
     * notifyDataSetChanged.
     */
    LiveSearchAdapter adapter;

    private ViewStub emptyStub;

    private View emptyView;

    /**
     * Set when the layout asks for the next page and cleared when any page of results arrives; the
     * layout reads it through isLoading.
     */
    private boolean loading;
    private boolean lastPage;

    private SearchListPresenter presenter;

    /**
     * Shared by reference with the adapter and never reassigned, only cleared and appended to.
     */
    private List<SimpleLiveCard> cards = new ArrayList<>();
    private String keyword;
    /**
     * Stays true until a refresh is actually sent for the current keyword; search() and
     * setKeyword() set it back to true.
     */
    private boolean canSearch = true;

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(@Nullable Bundle saveInstantState) {
        Bundle data = getArguments();
        if (data != null) {
            keyword = data.getString("keyword");
        }
        Logz.d("init keyword :%s", new Object[]{keyword});
        initRecyclerView();
        // The presenter must exist before doSearch, otherwise the keyword from the arguments would
        // not be sent; this tab passes 1 where the user tab passes 2.
        presenter = new SearchListPresenter(this, 1);
        doSearch(keyword);
    }

    private void initRecyclerView() {
        adapter = new LiveSearchAdapter(cards, getContext());
        mRecyclerView.getSwipeRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // Page size 20 with load-more only; pull-to-refresh is off, so refreshes only come from
        // doSearch.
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
                // Marked before asking the presenter, so isLoading reports true until
                // showSearchListData clears it.
                loading = true;
                presenter.toLoadMore();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_live_home;
    }

    @Override
    public void showSearchListData(boolean isRefresh, List<SimpleLiveCard> source) {
        Logz.d("isRefresh\uff1a%s,source length: %d", new Object[]{isRefresh, source == null ? 0 : source.size()});
        loading =  false;
        // A refresh replaces the list: a new keyword returning 5 cards leaves exactly those 5,
        // while a load-more appends to what is there. The result is reported as 1 when the refresh
        // returned cards and 0 otherwise.
        if (isRefresh) {
            cards.clear();
            updateEmptyState();
            StatsTracker.reportSearchResult(source != null && !source.isEmpty() ? 1 : 0);
        }
        cards.addAll(source);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        // The stub is inflated on first use only; later calls reuse the inflated view, because a
        // ViewStub can be inflated just once.
        if (emptyStub == null) {
            emptyStub = (ViewStub) getContentView().findViewById(R.id.list_result_search_empty);
            emptyView = emptyStub.inflate();
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        updateEmptyState();
        StatsTracker.reportSearchResult(0);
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
    public void onLastPage(boolean lastPage) {
        this.lastPage = lastPage;
        // Only true is pushed to the layout; false just updates the field that isLastPage returns.
        if (lastPage) {
            mRecyclerView.setIsLastPage(this.lastPage);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible retries the stored keyword. It only queries if canSearch was set again,
        // so flipping back to a tab that has already searched sends nothing.
        if (isVisibleToUser) {
            doSearch(keyword);
        }
    }

    public void search(String keyword) {
        canSearch = true;
        doSearch(keyword);
    }

    /**
     * Prepares a tab that is not on screen for a new keyword: it drops old results and shows the
     * list, and leaves the query to the next doSearch, e.g. from setUserVisibleHint.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        this.canSearch = true;
        cards.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hidnEmptyView();
    }

    private void doSearch(String keyword) {
        Logz.d("ready searching keyword:%s", new Object[]{keyword});
        // Null or empty keywords are ignored. canSearch is cleared only when a presenter exists,
        // so a call before init keeps it set and init's own call still sends the query; the search
        // event is reported either way.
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
