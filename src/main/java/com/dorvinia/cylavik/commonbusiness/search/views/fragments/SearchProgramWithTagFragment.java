/*
 * Shows the programs found for a tag keyword in a RecyclerView, fetching them ten at a time
 * through the shared network scene queue and appending each page of voices to a TagSearchAdapter.
 * Responses come back through end(), which passes only the scene this fragment is waiting on to
 * handleSceneResult. That method advances the paging state, stores report payloads, forwards
 * suggested keywords, records the page in a per-keyword history stack and then asks
 * TagLiveCardPresenter for live cards, which arrive in updateTagLiveCard and are inserted into the
 * list. popSearchHistory rebuilds an earlier keyword's list by replaying its stored scenes instead
 * of refetching them. Exposure events are sent at most once per item id between reloads, checked
 * when scrolling stops and 500 ms after new data lands.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.models.bean.RecommendKeyword;
import com.dorvinia.cylavik.common.base.models.bean.ReportRawData;
import com.dorvinia.cylavik.common.base.models.bean.UserVoice;
import com.dorvinia.cylavik.common.base.models.bean.voice.InsertLiveCard;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.LongKeyMap;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.adapters.base.AbsBaseRVAdapter;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.TabLayoutItem;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.CobubReporter;
import com.dorvinia.cylavik.commonbusiness.search.components.TagLiveCardComponent;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.TagSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.VoiceSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.network.responses.TagSearchResponse;
import com.dorvinia.cylavik.commonbusiness.search.models.network.scenes.TagSearchScene;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.TagKeywordList;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.TagSearch;
import com.dorvinia.cylavik.commonbusiness.search.presenters.TagLiveCardPresenter;
import com.dorvinia.cylavik.commonbusiness.search.views.items.SearchResultLiveListItem;
import com.dorvinia.cylavik.commonbusiness.search.views.items.SearchResultVoiceListItem;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.protocol.LZRadioProgramPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.TreeSet;

/**
 * Lists the programs found for a tag keyword and inserts live cards between them.
 */
@NBSInstrumented
public class SearchProgramWithTagFragment extends BaseFragment implements TagLiveCardComponent.IView, ITNetSceneEnd {
    // region Interfaces
    public interface OnTagUpdateListener {
        void onProgramClick();

        /**
         * Called at the end of every handled result, whether it succeeded, failed or was replayed
         * from history.
         */
        void onLoadFinish();

        /**
         * Receives the suggested keywords from a response, and only when that list is not empty.
         */
        void onTagUpdate(List<RecommendKeyword> keywords);
    }

    // endregion

    // region Views
    private View rootView;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private View loadView;
    private LinearLayoutManager layoutManager;
    // endregion

    // region Members
    private TagSearchAdapter adapter;
    /**
     * Set only by search(), and compared with the keyword of the top history entry to decide
     * whether a page starts a new entry.
     */
    private String keyword;
    /**
     * The request in flight; end() ignores any scene that is not this exact object, and the field
     * is cleared after handling or by cancelRequest().
     */
    private TagSearchScene currentScene;
    private int tabPosition;
    /**
     * Paging offset sent with each request; it is reset to 0 by reload() and grows by 10 per
     * successful page, matching the page size of 10 passed to TagSearchScene.
     */
    private int offset;
    /**
     * Stops a second request from starting while one is pending; set in requestPage() and cleared
     * by cancelRequest() and handleSceneResult().
     */
    private boolean loading;
    private boolean lastPage;
    /**
     * One entry per keyword visited, with the current keyword on top; popSearchHistory() uses it
     * to go back.
     */
    private Stack<SearchStackEntry> searchHistory = new Stack<>();
    // endregion
    private OnTagUpdateListener tagUpdateListener;
    private TagLiveCardPresenter tagLiveCardPresenter;
    /**
     * Starts from the fragment arguments, then is replaced by the source carried in each
     * response's keyword list and sent with later page and live-card requests.
     */
    private String searchSource = "";
    /**
     * Report payloads keyed by target id, filled from tag search responses; the paired id set
     * keeps each voice from being reported twice until reload() clears both.
     */
    private LongKeyMap<ByteString> voiceReportData = new LongKeyMap<>();
    private TreeSet<Long> exposedVoiceIds = new TreeSet<>();
    /**
     * Same pair as above for live cards, filled by updateTagLiveCard().
     */
    private LongKeyMap<ByteString> liveReportData = new LongKeyMap<>();
    private TreeSet<Long> exposedLiveIds = new TreeSet<>();
    /**
     * Makes the label-page live exposure event fire only once between reloads, however many live
     * cards are seen.
     */
    private boolean isLiveExposure = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing session hooks wrap the lifecycle super calls here and in onCreateView, onPause,
        // onResume and onStart.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registers for command id 438 so that end() is called for tag search scenes; onDestroy()
        // removes the registration.
        NetSceneManager.getSceneQueue().addSceneEnd(438, this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    // region super
    @Override
    public void onDestroy() {
        recyclerView.removeOnScrollListener(scrollListener);
        NetSceneManager.getSceneQueue().removeSceneEnd(438, this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchProgramWithTagFragment", container);
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        bindViews(rootView);

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchProgramWithTagFragment");
        return rootView;
    }

    //region Accessor
    public void bindViews(View view) {
        emptyView = (TextView) view.findViewById(R.id.search_empty_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.search_recyclerView);
        loadView = view.findViewById(R.id.search_load_view);
        emptyView.setText(R.string.no_search_any_result);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new TagItemDecoration());
        adapter = new TagSearchAdapter(getActivity(), null, true, new AbsBaseRVAdapter.OnRVClickListener() {
            @Override
            public void onItemClickListener(ViewGroup parent, View view, Object data, int position) {
                onTagItemClick(parent, view, (TagSearch) data, position);
            }

            public void onTagItemClick(ViewGroup parent, View view, TagSearch data, int position) {
                hideSoftInput();
                if (null != data) {
                    // Clicks on voice rows send no report.
                    if (view instanceof SearchResultVoiceListItem) {
                        UserVoice temp = (UserVoice) data.userVoice;
                        if (null != temp && null != temp.voice) {
                        }
                    } else if (view instanceof SearchResultLiveListItem) {
                        try {
                            SearchResultLiveListItem item = (SearchResultLiveListItem) view;
                            // The live id is read from the view tag; if the tag is missing,
                            // unboxing null throws, and the catch below logs it instead of
                            // crashing the click.
                            long liveId = (Long) item.getTag();
                            if (liveReportData.get(liveId) != null) {
                                // The stored payload is Base64 encoded with default flags before
                                // it goes to the click report.
                                String encodedString = new String(Base64.encode(liveReportData.get(liveId).e(), 0));
                                CobubReporter.reportClickEvent(getContext(), "EVENT_TAG_RCMD_PROGRAM_CLICK", encodedString);
                                com.wbtech.ums.UmsAgent.onEvent(getContext(), "EVENT_LIVE_LABELPAGE_LIVE_CLICK", 0);
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                }
            }
        });
        adapter.setTabChangeListener(tabChangeListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        Bundle args = getArguments();
        if (args != null) {
            searchSource = args.getString("default_search_source", "");
            search(args.getString("default_search_key", ""), true, false);
        }
        // The presenter is created after the first search has been issued; handleSceneResult()
        // uses it once a page succeeds.
        tagLiveCardPresenter = new TagLiveCardPresenter(this);
    }

    /**
     * Walks the attached rows and reports only those DensityUtils counts as visible. An id is
     * marked as exposed only when report data for it exists, so a row seen before its data arrives
     * is reported on a later pass. For example, voice 42 visible with no payload is skipped; after
     * a response stores 42, the next scroll-idle or delayed pass reports it once and later passes
     * skip it.
     */
    public void reportExposure() {
        if (recyclerView != null) {
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = recyclerView.getChildAt(i);
                if (DensityUtils.isViewVisible(view)) {
                    if (view instanceof SearchResultVoiceListItem) {
                        UserVoice data = ((SearchResultVoiceListItem) view).getUserVoice();
                        if (data != null && data.voice != null && data.voice.voiceId > 0) {
                            if (exposedVoiceIds.contains(data.voice.voiceId)) {
                                continue;
                            }
                            if (voiceReportData.get(data.voice.voiceId) != null) {
                                exposedVoiceIds.add(data.voice.voiceId);
                                String encodedString = new String(Base64.encode(voiceReportData.get(data.voice.voiceId).e(), 0));
                                CobubReporter.reportEvent(getActivity(), "EVENT_TAG_RCMD_PROGRAM_EXPOSURE", encodedString);
                            }
                        }
                    } else if (view instanceof SearchResultLiveListItem) {
                        SearchResultLiveListItem item = (SearchResultLiveListItem) view;
                        // Unlike the click handler, this unboxing is not wrapped in a try block.
                        long liveId = (Long) item.getTag();
                        if (liveId > 0) {
                            if (exposedLiveIds.contains(liveId)) {
                                continue;
                            }
                            if (liveReportData.get(liveId) != null) {
                                exposedLiveIds.add(liveId);
                                String encodedString = new String(Base64.encode(liveReportData.get(liveId).e(), 0));
                                CobubReporter.reportEvent(getActivity(), "EVENT_TAG_RCMD_PROGRAM_EXPOSURE", encodedString);
                                if (!isLiveExposure) {
                                    isLiveExposure = true;
                                    com.wbtech.ums.UmsAgent.onEvent(getContext(), "EVENT_LIVE_LABELPAGE_LIVE_EXPOSURE", 0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the list and all exposure state, then fetches page one of the current keyword on the
     * given tab, or replays history when popState is true. The adapter is not cleared while the
     * RecyclerView is computing layout, because RecyclerView does not allow adapter changes during
     * layout.
     */
    public void reload(int tabPos, boolean popState) {
        if (adapter != null && !recyclerView.isComputingLayout()) {
            adapter.clear();
        }
        voiceReportData.clear();
        exposedVoiceIds.clear();
        liveReportData.clear();
        exposedLiveIds.clear();
        isLiveExposure = false;
        offset = 0;
        if (!StringUtils.isEmpty(keyword)) {
            lastPage = false;
            // Cancelling first clears the loading flag; otherwise requestPage() would skip the new
            // request while an old one was still pending.
            cancelRequest();
            adapter.setHasMore(!lastPage);
            // Nothing is requested when the keyword is empty, but the list and the report state
            // have still been cleared.
            loadMore(tabPos, popState);
        }
    }

    public void cancelRequest() {
        if (currentScene != null) {
            NetSceneManager.getSceneQueue().cancelScene(currentScene);
            currentScene = null;
        }
        loading = false;
    }

    /**
     * popState chooses between replaying the previous history entry and fetching a new page from
     * the network.
     */
    public void loadMore(int tabPosition, boolean popState) {
        if (!popState) {
            requestPage(tabPosition);
        } else {
            popSearchHistory();
        }
    }

    public void requestPage(int tabPosition) {
        // Does nothing while a request is pending or after the last page; the tab is recorded so
        // the tab listener can tell whether a newly selected tab differs.
        if (!loading && !lastPage) {
            loading = true;
            showLoadingView();
            this.tabPosition = tabPosition;
            currentScene = new TagSearchScene(keyword, 5, tabPosition, offset, 10, searchSource);
            NetSceneManager.getSceneQueue().doScene(currentScene);
        }
    }

    @Override
    protected void hideSoftInput() {
        // The keyboard is hidden only when some view in the activity holds focus, since the window
        // token comes from that view.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Hides the loading view and shows the empty text only when the adapter has no items.
     */
    private void refreshEmptyView() {
        loadView.setVisibility(View.GONE);
        if (adapter == null || adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The full-screen loading view appears only while the list is empty, so later pages load
     * without covering the rows already shown.
     */
    private void showLoadingView() {
        emptyView.setVisibility(View.GONE);
        if (adapter == null || adapter.isEmpty()) {
            loadView.setVisibility(View.VISIBLE);
        } else {
            loadView.setVisibility(View.GONE);
        }
    }

    private void refreshViews() {
        refreshEmptyView();
    }

    /**
     * Does nothing until bindViews() has created the adapter, and nothing when resetView is false.
     */
    public void search(String keyword, boolean resetView, boolean popState) {
        if (adapter != null) {
            if (resetView) {
                this.keyword = keyword;
                recyclerView.scrollToPosition(0);
                reload(getTabItem().position, popState);
            }
        }
    }

    /**
     * Needs at least two entries: the top entry (current keyword) is dropped and the new top is
     * rebuilt by feeding its stored scenes back through handleSceneResult. Each replayed page adds
     * 10 to offset, so after replaying two pages offset is 20 and the next scroll continues from
     * there. Entries without a tab, which are pushed after a failed search, replay nothing.
     */
    public void popSearchHistory() {
        if (searchHistory.size() > 1) {
            searchHistory.pop();
            SearchStackEntry entry = searchHistory.peek();
            if (entry != null) {
                if (entry.tabItem != null) {
                    tabPosition = entry.tabItem.position;
                    adapter.setCurrentTabItem(entry.tabItem);
                    for (ITNetSceneBase scene : entry.scenes) {
                        // Passing error type 0 and code 0 takes the success path, and popState
                        // true keeps the replay from being pushed onto the history again.
                        handleSceneResult(0, 0, "", scene, true);
                    }
                }
            }
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public TabLayoutItem.Tab getTabItem() {
        // Falls back to the voice adapter's default tab before the adapter exists.
        return null != adapter ? adapter.getCurrentTabItem() : VoiceSearchAdapter.DEFAULT_TAB;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.logError("SearchProgramWithTagFragment end errType=%s,errCode=%s,errMsg=%s,scene=%s", errType, errCode, errMsg, scene);
        if (null != scene) {
            switch (scene.getCmdId()) {
                case 438:
                    // Compares by identity, so a late reply to a cancelled or superseded scene is
                    // dropped.
                    if (this.currentScene == scene) {
                        handleSceneResult(errType, errCode, errMsg, scene, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Treats the result as usable only when errType is 0 or 4 and errCode is below 246, and then
     * acts only on rcode 0. A missing body or missing rcode ends paging and shows an error toast.
     * A result outside the error test changes no data and leaves lastPage as it was, so scrolling
     * can try again.
     */
    private void handleSceneResult(int errType, int errCode, String errMsg, ITNetSceneBase scene, boolean popState) {
        loading = false;
        boolean datasChanged = false;
        if (((0 == errType || 4 == errType)
                && errCode < 246)) {
            TagSearchScene currentScene = (TagSearchScene) scene;
            LZRadioProgramPtlbuf.ResponseTagDatas data = ((TagSearchResponse) currentScene.reqResp.getResponse()).tagDatas;
            if (null != data && data.hasRcode()) {
                switch (data.getRcode()) {
                    case 0:
                        offset += 10;
                        // The response marks the last page with the value 1.
                        lastPage = 1 == data.getIsLastPage();
                        if (data.getReportDatasCount() > 0) {
                            for (LZModelsPtlbuf.reportRawData p : data.getReportDatasList()) {
                                ReportRawData reportRawData = new ReportRawData(p);
                                voiceReportData.put(reportRawData.targetId, reportRawData.content);
                            }
                            // Runs on the main thread after 500 ms, so the rows appended below are
                            // on screen before visibility is checked.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    reportExposure();
                                }
                            }, 500);
                        }
                        // Voices are added only for responses of type 5; an empty voice list sends
                        // a no-result event with the keyword instead.
                        if (data.hasType() && data.getType() == 5) {
                            if (data.getVoicesCount() > 0) {
                                List<TagSearch> tagSearchList = new LinkedList<>();
                                for (LZModelsPtlbuf.userVoice voice : data.getVoicesList()) {
                                    tagSearchList.add(new TagSearch(new UserVoice(voice)));
                                }
                                adapter.appendItems(tagSearchList);
                            } else {
                                CobubReporter.reportNoResult(getContext(), "EVENT_SEARCH_NO_RESULT", getKeyword());
                            }
                        }
                        if (data.hasKeywords()) {
                            TagKeywordList tagKeywordList = new TagKeywordList(data.getKeywords());
                            searchSource = tagKeywordList.source;
                            if (tagUpdateListener != null && !tagKeywordList.keywords.isEmpty()) {
                                tagUpdateListener.onTagUpdate(tagKeywordList.keywords);
                            }
                        }
                        if (!popState) {
                            // A page for a new keyword starts a new history entry; another page
                            // for the same keyword joins the top entry, and addScene drops that
                            // entry's older pages when the tab has changed.
                            if (searchHistory.isEmpty() || !searchHistory.peek().keyword.equals(keyword)) {
                                SearchStackEntry entry = new SearchStackEntry(keyword);
                                entry.addScene(scene, getTabItem());
                                searchHistory.push(entry);
                            } else {
                                searchHistory.peek().addScene(scene, getTabItem());
                            }
                            datasChanged = true;
                        }
                        // This currentScene is the local cast of the scene being handled, not the
                        // field. Live cards are requested after every successful page, including
                        // replayed ones.
                        if (currentScene.getErrType() == 0 && currentScene.getErrCode() == 0) {
                            tagLiveCardPresenter.requestTagLiveCard(keyword, searchSource);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                lastPage = true;
                ToastUtils.showError(getActivity(), errType, errCode, errMsg, scene);
            }
        }

        adapter.setHasMore(!lastPage);

        refreshViews();
        // Clearing the field makes any later end() call for the same scene a no-op.
        this.currentScene = null;

        // When a new keyword produced no stored page (a failed request), an empty entry is still
        // pushed so that going back still passes through this keyword.
        if (!popState && !datasChanged && (searchHistory.isEmpty() || !searchHistory.peek().keyword.equals(keyword))) {
            searchHistory.push(new SearchStackEntry(keyword));
        }
        if (tagUpdateListener != null) {
            tagUpdateListener.onLoadFinish();
        }
    }

    /**
     * A keyword together with the pages fetched for it on one tab, kept in request order for
     * replay.
     */
    private class SearchStackEntry {
        public String keyword;
        public TabLayoutItem.Tab tabItem;
        public List<ITNetSceneBase> scenes;

        public SearchStackEntry(String keyword) {
            this.scenes = new LinkedList<>();
            this.keyword = keyword;
        }

        /**
         * The first scene fixes the tab; a scene from a different tab clears the stored pages, so
         * an entry only ever holds pages for the latest tab used.
         */
        public void addScene(ITNetSceneBase scene, TabLayoutItem.Tab tab) {
            if (this.tabItem == null) {
                this.tabItem = tab;
            } else if (tab.position != this.tabItem.position) {
                this.scenes.clear();
                this.tabItem = tab;
            }
            this.scenes.add(scene);
        }
    }

    // endregion

    // region Listener
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Exposure is checked when scrolling stops, and the keyboard is hidden as soon as a
            // drag starts.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure();
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideSoftInput();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            // Loads the next page when scrolling down with the last item visible. For example,
            // with 10 items the last index is 9, and seeing index 9 while dy > 0 triggers a
            // request.
            if (!loading && !lastPage &&
                    (lastVisibleItem >= totalItemCount - 1)
                    && dy > 0) {
                loadMore(adapter.getCurrentTabItem().position, false);
            }
        }
    };

    private TabLayoutItem.OnTabLayoutItemChangeListener tabChangeListener = new TabLayoutItem.OnTabLayoutItemChangeListener() {
        @Override
        public void onStartTabSelected(TabLayoutItem.BaseTab tabItem, int previousSelected) {
        }

        @Override
        public void onEndTabSelected(TabLayoutItem.BaseTab tabItem, int previousSelected) {
            // Reloads only when the chosen tab differs from the tab of the last request or replay,
            // so selecting the same tab again does nothing.
            if (((TabLayoutItem.Tab) tabItem).position != tabPosition) {
                CobubReporter.reportEvent(getContext(), "EVENT_TAG_RCMD_ORDER_CLICK", getTabItem().position);
                reload(adapter.getCurrentTabItem().position, false);
            }
        }
    };

    /**
     * Adds no top spacing to any row, whether it is the first row or not.
     */
    private static class TagItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = 0;
            }

        }

    }

    @Override
    public void updateTagLiveCard(LZLiveBusinessPtlbuf.ResponseTagLiveCard card) {
        if (card.getReportDatasCount() > 0) {
            for (LZModelsPtlbuf.reportRawData p : card.getReportDatasList()) {
                ReportRawData reportRawData = new ReportRawData(p);
                liveReportData.put(reportRawData.targetId, reportRawData.content);
            }
        }
        if (card.getInsertLiveCardsList() != null && card.getInsertLiveCardsList().size() > 0) {
            List<InsertLiveCard> insertLiveCardList = new ArrayList<>();
            for (LZModelsPtlbuf.insertLiveCard insertLiveCard : card.getInsertLiveCardsList()) {
                insertLiveCardList.add(InsertLiveCard.from(insertLiveCard));
            }
            adapter.insertLiveCards(insertLiveCardList);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure();
            }
        }, 500);
    }
    // endregion

    //endregion
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchProgramWithTagFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchProgramWithTagFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchProgramWithTagFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchProgramWithTagFragment");
    }
}
