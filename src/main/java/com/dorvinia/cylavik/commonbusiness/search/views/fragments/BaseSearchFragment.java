/*
 * Runs a paged search and shows its results in a list: a forced search() or a tab switch resets
 * all state, and loadPage sends a SearchRequestScene for command 5136. end() receives the reply,
 * appends the page to the adapter and stores each result's report payload by id. The scroll
 * listener and the delayed posts after each page report exposure of visible items and recommended
 * keywords, and request the next page when the last row shows. The shared fields offset,
 * isLoading, isLastPage and pendingRequest let only one request run at a time, and end() drops
 * replies to any request that is no longer current. Subclasses supply the adapter, the tab type,
 * the search id and type, and how to read an item id from a row view.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.protobuf.ByteString;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage;
import com.dorvinia.cylavik.common.base.models.storage.VoiceCache;
import com.dorvinia.cylavik.common.base.models.storage.VoiceListStore;
import com.dorvinia.cylavik.common.base.models.bean.RecommendKeyword;
import com.dorvinia.cylavik.common.base.models.bean.ReportRawData;
import com.dorvinia.cylavik.common.base.models.bean.UserVoice;
import com.dorvinia.cylavik.common.base.models.bean.Voice;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.TabLayoutItem;
import com.dorvinia.cylavik.common.managers.ImageLoadController;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.base.stats.SearchStatsReporter;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.CobubReporter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.SearchResultAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.UserSearchResultAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.network.scene.SearchRequestScene;
import com.dorvinia.cylavik.commonbusiness.search.models.network.response.SearchResponseScene;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.SearchKeywordList;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.SearchResult;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultComplex;
import com.dorvinia.cylavik.commonbusiness.search.views.items.SearchResultView;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.SearchRecommendKeywordsView;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@NBSInstrumented
public abstract class BaseSearchFragment extends BaseFragment implements ITNetSceneEnd {

    @BindView(R.id.search_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.search_load_view)
    View mLoadingView;

    @BindView(R.id.search_empty_view)
    TextView mEmptyView;

    @BindView(R.id.net_error_view)
    View mNetErrorView;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding sets the four bound view fields back
     * to null, so code that runs after onDestroy sees null views.
     */
    Unbinder binder;
    /**
     * Changed only by a forced search(); when it is blank, resetSearch clears the results but
     * sends no request.
     */
    private String searchKeyword;
    private String searchSource;
    /**
     * Paging offset sent with each request; it grows by 10 after each reply with rcode 0, matching
     * the page size 10 passed to SearchRequestScene, and returns to 0 on reset.
     */
    private int offset;
    /**
     * True from loadPage until end() handles the matching reply or cancelRequest runs; while true,
     * the scroll trigger and loadPage send nothing.
     */
    private boolean isLoading;
    /**
     * Set from the reply's isLastPage flag, or to true when a reply lacks an rcode; it stops
     * paging until resetSearch clears it for a non-blank keyword.
     */
    private boolean isLastPage;
    /**
     * Copied from each reply with rcode 0 into the next request; reset does not clear it.
     */
    private String performanceId = "";
    /**
     * Report payload for each result id, filled from each page's raw report data; clicks and
     * exposures are reported only for ids present here.
     */
    private Map<Long, ByteString> reportContents = new HashMap<>();
    /**
     * Keywords still waiting for an exposure report; each one is removed once reported, so a
     * keyword is reported once per search.
     */
    private List<RecommendKeyword> recommendKeywords = new LinkedList<>();
    /**
     * Ids already reported as exposed since the last reset, so scrolling back over an item does
     * not report it again.
     */
    private TreeSet<Long> exposedIds = new TreeSet<>();
    /**
     * Request currently in flight; end() compares replies against it by identity, and it is set
     * back to null after handling or cancelling.
     */
    private SearchRequestScene pendingRequest;
    private SearchResultAdapter adapter;
    /**
     * Outer listener that receives the adapter's keyword clicks; when it is null, those clicks are
     * ignored.
     */
    private SearchResultView.OnRecommendKeywordClickListener keywordClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Subscribes for the fragment's lifetime to every reply for command 5136; end() then keeps
        // only the reply to this fragment's own pendingRequest.
        NetSceneManager.getSceneQueue().addSceneEndListener(5136, this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        hideSoftInput();
        // The scroll listener is removed here because mRecyclerView becomes null once
        // binder.unbind runs at the end of this method.
        mRecyclerView.removeOnScrollListener(scrollListener);
        NetSceneManager.getSceneQueue().removeSceneEndListener(5136, this);
        hideSoftInput();
        super.onDestroy();
        binder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.BaseSearchFragment", container);
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must come before initViews, which reads every bound view.
        binder = ButterKnife.bind(this, view);
        initViews();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.BaseSearchFragment");
        return view;
    }

    private void initViews() {
        mEmptyView.setText(R.string.no_search_any_result);
        // Retrying from the network error view repeats a forced search with the current keyword
        // and source, posted 20 ms later.
        mNetErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppHandlers.mainThreadPoster.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        search(getKeyword(), true, searchSource);
                    }
                }, 20);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SearchResultItemDecoration(getContext()));
        // The adapter is created once per view creation; its current tab type decides which result
        // type each page request asks for.
        adapter = createAdapter();
        adapter.setOnRecommendKeywordClickListener(new SearchResultView.OnRecommendKeywordClickListener() {
            @Override
            public void onRecommendKeywordClick(RecommendKeyword recommendKeyword) {
                if (keywordClickListener != null) {
                    keywordClickListener.onRecommendKeywordClick(recommendKeyword);
                }
            }
        });
        // A tab change restarts the search through tabChangeListener.
        adapter.setOnTabLayoutItemChangeListener(tabChangeListener);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    abstract SearchResultAdapter createAdapter();

    /**
     * Reports a result click with the item's stored payload encoded as Base64; an id whose page
     * supplied no payload is skipped without any report.
     */
    void reportSearchResult(long id, int position) {
        if (reportContents.containsKey(id)) {
            CobubReporter.reportSearchResultClick(getContext(), "EVENT_SEARCH_RESULT",
                    searchKeyword, id, adapter.getCurrentTab().type, getSearchId(), getSearchType(), position,
                    new String(Base64.encode(reportContents.get(id).toByteArray(), Base64.DEFAULT)), searchSource);
        }
    }

    abstract String getSearchId();

    abstract String getSearchType();

    /**
     * Reports a playlist click together with the current search source; the last argument is
     * always 0.
     */
    void reportPlaylistClick(long id) {
        CobubReporter.reportPlaylistEvent(getContext(), "EVENT_PLAYLIST_CLICK",
                searchSource, id, 0L);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling stops, the rows now on screen are reported and image requests resume;
            // when dragging starts, the keyboard is hidden and image requests pause.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportVisibleItems();
                ImageLoadController.getInstance().resumeRequests();
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideSoftInput();
                ImageLoadController.getInstance().pauseRequests();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The next page is requested only when no load is running, more pages remain, the last
            // row is visible and the scroll moved down. For example, with 20 items, a last visible
            // position of 19 and dy 12 pass the check, since 19 >= 20 - 1.
            if (!isLoading && !isLastPage) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int lastVisibleItemPosition = layoutManager
                        .findLastVisibleItemPosition();
                if (lastVisibleItemPosition >= recyclerView.getLayoutManager()
                        .getItemCount() - 1 && dy > 0) {
                    requestPage(adapter.getCurrentTab().type);
                }
            }
        }
    };

    public void reportVisibleItems() {
        // Looks only at attached child views and reports the visible ones: keyword header rows go
        // to keyword exposure and all other rows to item exposure. It does nothing after
        // unbinding, because mRecyclerView is null then.
        if (mRecyclerView != null) {
            int childCount = mRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mRecyclerView.getChildAt(i);
                if (DensityUtils.isViewVisible(child)) {
                    if (child instanceof SearchRecommendKeywordsView) {
                        reportKeywordExposure(child);
                    } else {
                        reportItemExposure(child);
                    }
                }
            }
        }
    }

    private TabLayoutItem.OnTabLayoutItemChangeListener tabChangeListener = new TabLayoutItem.OnTabLayoutItemChangeListener() {
        @Override
        public void onStartTabSelected(TabLayoutItem.Tab tabLayoutItem, int position) {
        }

        @Override
        public void onEndTabSelected(TabLayoutItem.Tab tabLayoutItem, int position) {
            // Logs the chosen order option only when there is a keyword, then restarts paging from
            // offset 0 for the new tab's type.
            if (!StringUtils.isNullOrEmpty(searchKeyword)) {
                CobubReporter.reportSearchOption(getContext(), searchKeyword, getSearchType(), "order",
                        getCurrentTab().type, searchKeyword, SearchStatsReporter.getInstance().mDescription, "");
            }
            resetSearch(adapter.getCurrentTab().type);
        }
    };

    /**
     * 上报已曝光的推荐词
     */
    private void reportKeywordExposure(View itemView) {
        // Reports each pending keyword that this header row currently shows, then drops them from
        // the pending list; the removal happens after the loop so the list is not changed during
        // iteration.
        SearchRecommendKeywordsView headerView = (SearchRecommendKeywordsView) itemView;
        List<RecommendKeyword> reportedKeywords = new LinkedList<>();
        for (RecommendKeyword keyword : this.recommendKeywords) {
            if (headerView.getkeywords().contains(keyword)) {
                CobubReporter.reportTagExposure(getContext(), "EVENT_SEARCH_TAG_EXPOSURE",
                        new String(Base64.encode(keyword.reportData.toByteArray(), Base64.DEFAULT)));
                reportedKeywords.add(keyword);
            }
        }
        this.recommendKeywords.removeAll(reportedKeywords);
    }

    private void reportItemExposure(View child) {
        ItemTag itemTag = findItemTag(child);
        // An item is reported only once per search, only when its id is positive and only when its
        // page supplied a payload; the literal 0 is passed where a position could go.
        if (itemTag != null && itemTag.id > 0 && !this.exposedIds.contains(itemTag.id)
                && reportContents.containsKey(itemTag.id)) {
            this.exposedIds.add(itemTag.id);
            String base64 = new String(Base64.encode(reportContents.get(itemTag.id).toByteArray(),
                    Base64.DEFAULT));
            CobubReporter.reportResultExposure(getActivity(), itemTag.id, adapter.getCurrentTab().type,
                    getSearchId(), getSearchType(), searchKeyword, 0, base64);
        }
    }

    /**
     * Id and position that a subclass reads from a row view through findItemTag; only id is used
     * in this class.
     */
    class ItemTag {
        public long id;
        public int position;
    }

    abstract ItemTag findItemTag(View child);

    /**
     * Clears the list, the report state and the paging state, then, if the keyword is not blank,
     * cancels any request in flight and loads the first page of the given type. The adapter is
     * left as it is while the RecyclerView is computing layout, but all other state is still
     * cleared.
     */
    private void resetSearch(int type) {
        if (adapter != null) {
            if (mRecyclerView != null && !mRecyclerView.isComputingLayout()) {
                adapter.clear();
            }
        }
        reportContents.clear();
        recommendKeywords.clear();
        exposedIds.clear();
        offset = 0;
        if (!StringUtils.isBlank(searchKeyword)) {
            isLastPage = false;
            // Cancelling sets isLoading to false, which loadPage needs before it will send.
            cancelRequest();
            adapter.setHasMore(!isLastPage);
            requestPage(type);
        }
    }

    private void cancelRequest() {
        if (pendingRequest != null) {
            NetSceneManager.getSceneQueue().cancel(pendingRequest);
            pendingRequest = null;
        }
        isLoading = false;
    }

    private void requestPage(int type) {
        loadPage(type);
    }

    private void loadPage(int type) {
        // This guard keeps the scroll trigger, the check posted after a page and a reset from
        // sending overlapping requests. Each request asks for 10 items from offset and carries the
        // subclass tab type and the adapter tab's type.
        if (!isLoading && !isLastPage) {
            isLoading = true;
            showLoading();
            pendingRequest = new SearchRequestScene(searchKeyword, getTabType(), type, offset,
                    10, true, performanceId);
            NetSceneManager.getSceneQueue().send(pendingRequest);
        }
    }

    abstract int getTabType();


    @Override
    protected void hideSoftInput() {
        // The keyboard is hidden only when the activity has a focused view, because its window
        // token is what the input manager needs.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Runs through refreshViewState after each handled reply: it hides the loading view, and with
     * no data it hides the list and shows the empty text unless the network error view is showing.
     */
    private void updateViewState() {
        mLoadingView.setVisibility(View.GONE);
        if (adapter == null || adapter.isEmpty()) {
            if (!mNetErrorView.isShown()) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    private void showLoading() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        // The full loading view shows only when the list is empty; when rows already exist, the
        // next page loads without it. The null checks let this run when the views are unbound.
        if (adapter == null || adapter.isEmpty()) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    private void refreshViewState() {
        updateViewState();
    }

    public void search(String keyword, boolean force, String searchSource) {
        // Returns before onCreateView has made the adapter; a call that is not forced only records
        // the source and does not restart the search.
        if (adapter == null) {
            return;
        }
        this.searchSource = searchSource;
        if (force) {
            // The error view is hidden before the reset, so updateViewState can show the empty
            // text if this search finds nothing.
            showNetError(false);
            searchKeyword = keyword;
            mRecyclerView.scrollToPosition(0);
            resetSearch(getCurrentTab().type);
        }
    }

    private void showNetError(boolean visible) {
        // The error view appears only when asked for and no data is loaded; when rows are already
        // shown it stays hidden.
        if (visible && adapter.getData().size() <= 0) {
            mNetErrorView.setVisibility(View.VISIBLE);
        } else {
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    public String getKeyword() {
        return searchKeyword;
    }

    public TabLayoutItem.TabInfo getCurrentTab() {
        // Before the adapter exists, the adapter class's default tab is returned instead.
        if (adapter != null) {
            return adapter.getCurrentTab();
        }
        return SearchResultAdapter.getDefaultTab();
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.e("BaseSearchFragment end errType=%s,errCode=%s,errMsg=%s,scene=%s", errType, errCode, errMsg, scene);
        // Only replies to pendingRequest for command 5136 are handled; every handled reply clears
        // isLoading, updates hasMore and the views, and clears pendingRequest.
        if (scene == null) {
            return;
        }
        switch (scene.getCmdId()) {
            case 5136:
                if (pendingRequest == scene) {
                    SearchRequestScene requestScene = (SearchRequestScene) scene;
                    isLoading = false;
                    // The reply is parsed only for errType 0 or 4 with errCode below 246; any
                    // other outcome shows the network error view when offline and also shows a
                    // toast.
                    if ((errType == 0 || errType == 4)
                            && errCode < 246) {
                        SearchResponseScene response = (SearchResponseScene) requestScene.reqResp.getResponse();
                        LZCommonBusinessPtlbuf.ResponseComplexSearch rsp = response.pbResp;
                        if (rsp != null && rsp.hasRcode()) {
                            switch (rsp.getRcode()) {
                                // With rcode 0 the offset grows by 10 even if the page holds
                                // neither a search nor a recommend result; other rcodes add no
                                // data but still reach the hasMore and view updates below.
                                case 0:
                                    performanceId = rsp.getPerformanceId();
                                    offset += 10;
                                    if (rsp.hasSearchResult() || rsp.hasRecommend()) {
                                        SearchResult searchResult;
                                        // When there is no search result, the recommend result is
                                        // used, and appendData receives true as its second
                                        // argument.
                                        boolean normalResult = rsp.hasSearchResult();
                                        if (normalResult) {
                                            searchResult = new SearchResult(rsp.getSearchResult());
                                        } else {
                                            searchResult = new SearchResult(rsp.getRecommend());
                                        }
                                        SearchKeywordList keywordList = null;
                                        List<? extends Object> list = new LinkedList<>();
                                        List<ReportRawData> rawDatas = new LinkedList<>();

                                        // The subclass tab type chooses which part of the result
                                        // fills the list: 1 lives, 5 voices (also saved), 6 users
                                        // (the adapter must then be a UserSearchResultAdapter),
                                        // and 7 playlists. Any other type, or a missing part,
                                        // appends an empty list with no keywords.
                                        if (getTabType() == 1 && searchResult.liveResult != null) {
                                            list = searchResult.liveResult.lives;
                                            rawDatas = searchResult.liveResult.reportDatas;
                                            keywordList = searchResult.liveResult.keywordList;
                                        } else if (getTabType() == 5 && searchResult.voiceResult != null) {
                                            list = searchResult.voiceResult.voiceList;
                                            rawDatas = searchResult.voiceResult.reportDatas;
                                            keywordList = searchResult.voiceResult.keywordList;
                                            saveUserVoices(searchResult.voiceResult.voiceList, rsp);
                                        } else if (getTabType() == 6 && searchResult.userResult != null) {
                                            list = searchResult.userResult.userPlusList;
                                            rawDatas = searchResult.userResult.reportDatas;
                                            keywordList = searchResult.userResult.keywordList;
                                            ((UserSearchResultAdapter) adapter).setLiveIds(searchResult.userResult.liveIds);
                                        } else if (getTabType() == 7 && searchResult.playListResult != null) {
                                            list = searchResult.playListResult.playLists;
                                            rawDatas = searchResult.playListResult.reportDatas;
                                            keywordList = searchResult.playListResult.keywordList;
                                        }
                                        adapter.appendData(list, !normalResult, keywordList);
                                        if (rawDatas != null) {
                                            for (ReportRawData each : rawDatas) {
                                                reportContents.put(each.targetId, each.content);
                                            }
                                        }

                                        if (keywordList != null) {
                                            if (keywordList.keywords != null) {
                                                recommendKeywords.addAll(keywordList.keywords);
                                            }
                                        }

                                        // Exposure is reported 500 ms later, after the appended
                                        // rows have had a chance to be laid out.
                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                reportVisibleItems();
                                            }
                                        }, 500);

                                        // If the reply leaves out the flag, isLastPage keeps its
                                        // previous value.
                                        if (rsp.hasIsLastPage()) {
                                            isLastPage = rsp.getIsLastPage();
                                        }

                                        // If the last row is already visible after this page, as
                                        // when a short page does not fill the screen, the next
                                        // page is requested at once because no scroll would
                                        // trigger it. loadPage's guard stops this once isLastPage
                                        // is true.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 最后一项已可见时继续加载下一页
                                                if (mRecyclerView != null) {
                                                    int position = 0;
                                                    int itemCount = 0;
                                                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                                                    if (layoutManager != null) {
                                                        position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                                                        itemCount = layoutManager.getItemCount();
                                                    }
                                                    if (position >= itemCount - 1) {
                                                        requestPage(adapter.getCurrentTab().type);
                                                    }
                                                }
                                            }
                                        });

                                    } else {
                                        CobubReporter.reportNoResult(getContext(), "EVENT_SEARCH_NO_RESULT", getKeyword());
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // A reply without an rcode ends paging for this search.
                            isLastPage = true;
                            ToastUtils.showNetErrorToast(getActivity(), errType, errCode, errMsg, scene);
                        }
                    } else {
                        if (getActivity() != null) {
                            showNetError(!NetworkUtils.isNetworkConnected(getContext()));
                            ToastUtils.showNetErrorToast(getActivity(), errType, errCode, errMsg, scene);
                        }
                    }
                    // Runs for every handled reply, success or failure, so the adapter's has-more
                    // state and the visible views match isLastPage.
                    adapter.setHasMore(!isLastPage);
                    refreshViewState();
                    pendingRequest = null;
                }
                break;
        }
    }

    private void saveUserVoices(final List<UserVoice> userVoices, final LZCommonBusinessPtlbuf.ResponseComplexSearch rsp) {
        // A null or empty voice list skips all saving, including the users in the reply.
        if (userVoices == null || userVoices.size() == 0) {
            return;
        }
        // Saving runs as an RxDB data task: it stores the page's voices, then stores the users
        // from the reply's user result if one is present.
        RxDB.execute(new RxDB.DataTask<Boolean>() {
            @Override
            public Boolean setData() {
                List<Voice> voices = new LinkedList<>();
                for (UserVoice each : userVoices) {
                    voices.add(each.voice);
                }
                saveVoices(voices);
                if (rsp.hasSearchResult()) {
                    LZModelsPtlbuf.complexSearchResult result = rsp.getSearchResult();
                    if (result.hasUserResult()) {
                        LZModelsPtlbuf.searchUserResult userResult = result.getUserResult();
                        if (userResult.getUsersCount() > 0) {
                            for (LZModelsPtlbuf.userPlus userPlus : userResult.getUsersList()) {
                                UserPlusStorage.getInstance().addUserPlus(userPlus);
                            }
                        }
                    }
                }
                return true;
            }
        });
    }

    private void saveVoices(List<Voice> voices) {
        // Voices are filed under the logged-in user's id and also added to VoiceCache one at a
        // time.
        long userId = SessionManager.getInstance().getUserId();
        VoiceListStore.getInstance().addUserVoices(userId, voices, false);
        VoiceCache voiceCache = VoiceCache.getInstance();
        for (Voice voice : voices) {
            voiceCache.addVoice(voice);
        }
    }

    public void setOnRecommendKeywordClickListener(SearchResultView.OnRecommendKeywordClickListener listener) {
        this.keywordClickListener = listener;
    }

    /**
     * Draws a divider under each child row, except rows tagged with LocalNoLineTagBean, and insets
     * it 16 dp from both sides of the list.
     */
    private class SearchResultItemDecoration extends RecyclerView.ItemDecoration {

        Drawable divider;
        Context context;

        public SearchResultItemDecoration(Context context) {
            divider = context.getResources().getDrawable(R.drawable.view_search_think_item_divider);
            this.context = context;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            drawDividers(c, parent);
        }

        private void drawDividers(Canvas canvas, RecyclerView parent) {
            int childCount = parent.getChildCount();
            int height = divider.getIntrinsicHeight();
            final int left = parent.getLeft() + dpToPx(16);
            final int right = parent.getRight() - dpToPx(16);
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (child.getTag() instanceof SearchResultComplex.LocalNoLineTagBean) {
                } else {
                    // The divider is centred on the child's bottom edge; with an intrinsic height
                    // of 2 it spans from bottom - 1 to bottom + 1.
                    int top = child.getBottom() - height / 2;
                    int bottom = child.getBottom() + height / 2;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
        }

        private int dpToPx(float dp) {
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // Adding 0.5 before the int cast rounds to the nearest pixel: 16 dp at density 1.33 is
            // 21.28, plus 0.5 is 21.78, giving 21.
            return (int) (dp * metrics.density + 0.5f);
        }
    }
}
