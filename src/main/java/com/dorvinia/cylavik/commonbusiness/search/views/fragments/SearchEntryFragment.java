/*
 * Shows the search entry screen: a three-column grid of keyword groups (common, info and history
 * lists from KeywordManager), refreshed after a network request for tag keywords. onCreate gets
 * the manager, and onCreateView inflates the layout once and caches it in rootView. onLazyLoad
 * then binds the views with ButterKnife and loads the keywords, so the adapter and bound views are
 * null until it has run. A tag click reports an event, opens the search result, records history
 * and refreshes the grid after a delay. The lifecycle overrides wrap their super calls with NBS
 * tracing begin and end calls.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dorvinia.cylavik.common.base.models.bean.RecommendKeyword;
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator;
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.manager.KeywordManager;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.CobubReporter;
import com.dorvinia.cylavik.commonbusiness.search.base.scene.SearchSceneFactory;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.SearchEntryTagKeywordListAdapter;
import com.dorvinia.cylavik.network.rxscene.base.SceneObserver;
import com.dorvinia.cylavik.network.rxscene.base.SceneResponse;
import com.dorvinia.cylavik.protocol.LZPodcastBusinessPtlbuf;

import io.reactivex.functions.Action;

import java.util.List;

@NBSInstrumented
public class SearchEntryFragment extends BaseLazyFragment implements SearchEntryTagKeywordListAdapter.OnAdapterListener {


    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    /**
     * Set in bindViews and released in onDestroyView; it stays null if lazy loading never ran,
     * hence the null check there.
     */
    Unbinder unbinder;

    @BindView(R.id.list_footer_layout)
    FrameLayout loadingView;
    /**
     * The view returned by onCreateView, kept so a later onCreateView returns the same hierarchy
     * instead of inflating again.
     */
    View rootView;

    private SearchEntryTagKeywordListAdapter adapter;

    private GridLayoutManager layoutManager;
    /**
     * Source of all three keyword lists, the request parameters and the search history, shared by
     * loading, the network callback and clicks.
     */
    private KeywordManager searchDataManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        searchDataManager = KeywordManager.getInstance(getContext());
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchEntryFragment", container);
        View view;
        boolean shouldAttachToRoot = false;
        // Reuses the cached hierarchy, so the layout is inflated only on the first call.
        if (rootView != null) {
            view = rootView;
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchEntryFragment");
        } else {
            // Inflated without attaching, because shouldAttachToRoot is still false at this point.
            View contentView = inflater.inflate(R.layout.fragment_search_entry, container, shouldAttachToRoot);

            ViewGroup viewGroup;
            // A FrameLayout container is used as the parent as is; any other container, including
            // null, gets a new full-size FrameLayout as a wrapper.
            if (container instanceof FrameLayout) {
                viewGroup = container;
                shouldAttachToRoot = true;
            } else {
                viewGroup = new FrameLayout(getActivity());
                viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Example: with a FrameLayout container the bare content view is returned; with a
            // LinearLayout or null container the content goes inside the new wrapper, and the
            // wrapper is returned and cached.
            if (viewGroup == container) {
                rootView = contentView;
                view = contentView;
                NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchEntryFragment");
            } else {
                // In the wrapping branch shouldAttachToRoot is always false, so the content is
                // given full-size params and added to the wrapper.
                if (!shouldAttachToRoot) {
                    contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    viewGroup.addView(contentView);
                }
                rootView = viewGroup;
                view = viewGroup;
                NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchEntryFragment");
            }
        }
        return view;
    }

    @Override
    public void onLazyLoad() {
        // Must run before loadKeywords, which uses the adapter and loadingView that bindViews sets
        // up.
        bindViews(rootView);
        loadKeywords();
    }

    private void bindViews(View v) {
        unbinder = ButterKnife.bind(this, v);
        // Created with no data; the three keyword lists are supplied later through updateKeywords.
        adapter = new SearchEntryTagKeywordListAdapter(getContext(), null, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setRequestDisallow(true);
        recyclerView.setAdapter(adapter);
        // Three columns, with the adapter's spanSizeLookup deciding how many columns each item
        // takes and its itemDecoration spacing them.
        layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(adapter.spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(adapter.itemDecoration);
    }

    private void loadKeywords() {
        List<RecommendKeyword> commonKeyword = searchDataManager.getCommonKeywords();
        List<RecommendKeyword> infosKeywords = searchDataManager.getInfoKeywords();
        List<RecommendKeyword> searchHistory = searchDataManager.getSearchHistory();
        adapter.updateKeywords(commonKeyword, infosKeywords, searchHistory);
        // The loading footer is hidden only if at least one list has entries; if all three are
        // empty it stays until the request succeeds with a result code. The lists must be
        // non-null, since isEmpty is called on each.
        if (!commonKeyword.isEmpty() || !searchHistory.isEmpty() || !infosKeywords.isEmpty()) {
            loadingView.setVisibility(View.GONE);
        }
        // The network request runs whether or not local keywords were found.
        requestSearchTags();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 搜索标签，推荐关键字
     */
    private void requestSearchTags() {

        // The request is bound to the DESTROY_VIEW event, so it is tied to the view's life rather
        // than the fragment's.
        SearchSceneFactory.getInstance()
                .fetchSearchTagKeywordList(searchDataManager.getTagGroupRequestParam())
                .bindFragmentLife(this, FragmentEvent.DESTROY_VIEW)
                .asObservable()
                .doOnFinish(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new SceneObserver<SceneResponse<LZPodcastBusinessPtlbuf.ResponseSearchTagKeywordListWithinGroup>>() {

                    @Override
                    public void onSucceed(SceneResponse<LZPodcastBusinessPtlbuf.ResponseSearchTagKeywordListWithinGroup> rxScene) {
                        // Only the presence of a result code is checked; the grid is then refilled
                        // from the manager's three lists, not from the response fields.
                        LZPodcastBusinessPtlbuf.ResponseSearchTagKeywordListWithinGroup response = rxScene.getResponse();//pb
                        if (response.hasRcode()) {
                            adapter.updateKeywords(
                                    searchDataManager.getCommonKeywords(),
                                    searchDataManager.getInfoKeywords(),
                                    searchDataManager.getSearchHistory());

                            // loadingView can be null here because unbind clears it in
                            // onDestroyView.
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    @Override
    public void onTagClick(RecommendKeyword tag, int position) {
        // The tag's report data is turned into bytes and Base64-encoded with DEFAULT flags to
        // build the event string, sent with the clicked position.
        CobubReporter.reportSearchEvent(getContext(), "EVENT_SEARCH_CLASS_TAG", position, new String(Base64.encode(tag.reportData.toByteArray(), Base64.DEFAULT)));
        // Opens the search result for the tag's keyword with the manager's current search
        // parameters.
        ChatNavigator.startSearchResult(getActivity(), tag.keyword, searchDataManager.getSearchParam(), 0);
        // History is updated before the delayed refresh below, so the refreshed grid includes this
        // tag.
        searchDataManager.addSearchHistory(tag);
        // The grid is refilled from the manager 500 ms later, posted on the recycler view.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.updateKeywords(
                        searchDataManager.getCommonKeywords(),
                        searchDataManager.getInfoKeywords(),
                        searchDataManager.getSearchHistory());
            }
        }, 500L);
    }

    @Override
    public void onPause() {
        // The NBS pause call comes before super, while onResume and onStart bracket their super
        // calls with begin and end calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchEntryFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchEntryFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchEntryFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.SearchEntryFragment");
    }
}
