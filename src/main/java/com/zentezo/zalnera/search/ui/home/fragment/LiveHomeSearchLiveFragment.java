/*
 * Shows live-room search results in a load-more list driven by a HomeSearchItemPresenter built
 * with type 1. onReadArguments reads keyword and source and creates the presenter. initView builds
 * the list. setupContent and becoming visible both call doSearch, whose readyToSearch gate lets
 * only one refresh out until resetSearch or searchWithCallback re-arms it. The presenter answers
 * through showSearchListData, onLastPage, showEmptyView and hidnEmptyView. liveCards and sources
 * are parallel lists shared with the adapter, and liveIds makes each room's exposure report happen
 * once per result set.
 */
package com.zentezo.zalnera.search.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils;
import com.zentezo.zalnera.search.mvvm.component.HomeSearchItemComponent;
import com.zentezo.zalnera.search.mvvm.viewmodel.HomeSearchItemPresenter;
import com.zentezo.zalnera.search.ui.home.adapter.LiveHomeSearchLiveAdapter;
import com.zalnera.base.model.beans.adv.MediaAdvItemModel;
import com.zalnera.base.widgets.RvExposureScrollListener;
import com.dorvinia.cylavik.common.base.models.bean.live.SimpleLiveCard;
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class LiveHomeSearchLiveFragment extends BaseFragment implements HomeSearchItemComponent.IView<SimpleLiveCard> {
    private View emptyView;
    private ViewStub emptyViewStub;
    private RefreshLoadRecyclerLayout refreshLayout;
    private HomeSearchItemPresenter presenter;
    /**
     * Receives liveCards and sources by reference, so notifyDataSetChanged alone makes it show
     * whatever those lists now hold.
     */
    LiveHomeSearchLiveAdapter adapter;
    private List<SimpleLiveCard> liveCards = new ArrayList<>();

    // ids of live rooms already reported as exposed
    private List<Long> liveIds = new ArrayList<>();
    /**
     * Starts true so the first doSearch can run. doSearch clears it once a refresh is sent, which
     * keeps setupContent and setUserVisibleHint from both querying.
     */
    private boolean readyToSearch = true;
    private String keyword;
    private String source;
    /**
     * Given to the list layout through isLastPage to stop further load-more calls.
     */
    private boolean lastPage;
    /**
     * Set before a load-more request and cleared when any result arrives, so isLoading blocks
     * overlapping requests.
     */
    private boolean loading;
    /**
     * Receives the ad model that comes with results, when one is present.
     */
    private Function1 callback;

    private List<String> sources = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_search_live_home;
    }

    @Override
    protected void setupContent() {
        MethodTracer.i(36054);
        doSearch(keyword, source);
        MethodTracer.o(36054);
    }

    @Override
    protected void initView(View view) {
        MethodTracer.i(36055);
        refreshLayout = view.findViewById(R.id.list_result_search_home);
        setupList();
        MethodTracer.o(36055);
    }

    private void setupList() {
        MethodTracer.i(36056);
        adapter = new LiveHomeSearchLiveAdapter(liveCards, sources, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        refreshLayout.getSwipeRecyclerView().setLayoutManager(manager);
        refreshLayout.setAdapter(adapter);
        // Pages of 20 with load-more on and pull-to-refresh off; new queries come only through
        // doSearch.
        refreshLayout.setPageSize(20);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setCanRefresh(false);
        refreshLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
            @Override
            public void onRefresh(boolean force) {
                // refresh not supported
            }

            @Override
            public void onLoadMore() {
                MethodTracer.i(36050);
                loading = true;
                presenter.toLoadMore();
                MethodTracer.o(36050);
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public void showResult() {

            }
        });
        refreshLayout.getSwipeRecyclerView().addOnScrollListener(
                new RvExposureScrollListener(manager, 0.8f, 0, new Function2<Integer, Boolean, Unit>() {
                    @Override
                    public Unit invoke(Integer position, Boolean visiale) {
                        MethodTracer.i(36051);
                        // Acts only on visible rows that still have a card; positions past
                        // liveCards are ignored.
                        if (visiale && position < liveCards.size()) {
                            long id = liveCards.get(position).liveId;
                            // contains is a linear scan of the ids already reported. The list is
                            // cleared on refresh and reset, so a new result set reports again.
                            if (!liveIds.contains(id)) {
                                liveIds.add(id);
                                String source = "";
                                // A missing source for this position is reported as an empty
                                // string.
                                if (sources.size() > position) {
                                    source = sources.get(position);
                                }
                                SearchCobubEventUtils.reportSearchResultExposure(1, "房间", id + "", "0", position + "", source);
                            }
                        }
                        MethodTracer.o(36051);
                        return null;
                    }
                }));
        MethodTracer.o(36056);
    }


    @Override
    public void onLastPage(boolean last) {
        MethodTracer.i(36060);
        lastPage = last;
        // Only true is pushed to the layout; false just updates the field read by isLastPage.
        if (last) {
            refreshLayout.setIsLastPage(last);
        }
        MethodTracer.o(36060);
    }

    @Override
    protected void onReadArguments(Bundle arguments) {
        MethodTracer.i(36053);
        super.onReadArguments(arguments);
        // Re-reads the fragment's own arguments in place of the parameter.
        arguments = getArguments();
        if (null != arguments) {
            keyword = arguments.getString("keyword");
            source = arguments.getString("source");
        }
        Logz.d("init keyword :%s", keyword);
        // Created here, so a doSearch before this point sends nothing and leaves readyToSearch
        // true for a later call.
        presenter = new HomeSearchItemPresenter(this, 1);
        MethodTracer.o(36053);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        MethodTracer.i(36065);
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-runs doSearch, but it only queries if the gate was re-armed since
        // the last refresh.
        if (isVisibleToUser) {
            doSearch(keyword, source);
        }
        MethodTracer.o(36065);
    }

    @Override
    public void showEmptyView() {
        MethodTracer.i(36058);
        // The stub is inflated only on the first call and the inflated view is reused after that.
        // If the root view is null, nothing is inflated, but the list is still hidden.
        if (null == emptyViewStub) {
            View root = getView();
            if (null != root) {
                emptyViewStub = root.findViewById(R.id.list_result_search_empty);
                emptyView = emptyViewStub.inflate();
            }
        }
        if (null != emptyView) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (null != refreshLayout) {
            refreshLayout.setVisibility(View.GONE);
        }
        clearPendingState();
        MethodTracer.o(36058);
    }

    @Override
    public void hidnEmptyView() {
        MethodTracer.i(36059);
        if (null != emptyView) {
            emptyView.setVisibility(View.GONE);
        }
        if (null != refreshLayout) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        MethodTracer.o(36059);
    }

    @Override
    public void showSearchListData(boolean b, List<SimpleLiveCard> list, List<String> source, MediaAdvItemModel mediaAdvItemModel) {
        MethodTracer.i(36057);
        Logz.d("isRefresh：%s,source length: %d", b, list == null ? 0 : list.size());
        loading = false;
        if (b) {
            sources.clear();
            liveIds.clear();
            liveCards.clear();
            clearPendingState();
        }
        if (null != callback) {
            if (null != mediaAdvItemModel) {
                callback.invoke(mediaAdvItemModel);
            }
        }
        sources.addAll(source);
        liveCards.addAll(list);
        adapter.notifyDataSetChanged();
        if (b) {
            // Scrolls down and back by 5px so the exposure scroll listener runs for rows already
            // on screen without the user scrolling.
            refreshLayout.getSwipeRecyclerView().scrollBy(0, 5);
            refreshLayout.getSwipeRecyclerView().scrollBy(0, -5);
        }
        MethodTracer.o(36057);
    }

    /**
     * Only stores the keyword, re-arms the gate, empties the list and shows it again. The query
     * itself waits for the next doSearch, such as on becoming visible.
     */
    public void resetSearch(String keyword) {
        MethodTracer.i(36063);
        this.keyword = keyword;
        readyToSearch = true;
        sources.clear();
        liveIds.clear();
        liveCards.clear();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        hidnEmptyView();
        MethodTracer.o(36063);
    }

    private void clearPendingState() {

    }

    /**
     * Stores the callback, re-arms the gate and searches at once with s as the keyword and s1 as
     * the source.
     */
    public void searchWithCallback(String s, String s1, Function1 callback) {
        MethodTracer.i(36062);
        this.callback = callback;
        readyToSearch = true;
        doSearch(s, s1);
        MethodTracer.o(36062);
    }


    private void doSearch(String text, String source) {
        MethodTracer.i(36064);
        Logz.d("ready searching keyword:%s", text);
        if (readyToSearch) {
            // Empty text does nothing and leaves the gate armed.
            if (!TextUtils.isEmpty(text)) {
                // Only the analytics report is throttled under the "btn_key_2" key; the refresh
                // below is sent either way.
                if (RepeatClickUtils.allowClick("btn_key_2")) {
                    CobubEventUtils.reportSearchQuery(getActivity(), text, source, "房间", text);
                }
                keyword = text;
                if (null != presenter) {
                    // The gate closes only when a presenter exists to take the request.
                    readyToSearch = false;
                    presenter.toRefresh(text);
                }
            }
        }
        MethodTracer.o(36064);
    }

}
