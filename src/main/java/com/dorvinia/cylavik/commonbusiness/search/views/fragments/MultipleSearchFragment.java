/*
 * Shows the mixed-result search tab as a paged RecyclerView list, sends users to the right screen
 * when they tap a result, and reports which results were clicked and seen. A search starts in
 * applySearch or search. These set the keyword and session id, then call resetSearch, which clears
 * the adapter and every exposure set and calls requestSearch. requestSearch asks
 * MultipleSearchPresenter for one page, and the presenter answers through onUpdateView or onError.
 * onUpdateView turns the protobuf results into SearchResultComplex models, filters and appends
 * them, stores voices and users in a database task, then posts an exposure pass and a load-more
 * check. The scroll listener fetches further pages near the end of the list and reports exposures
 * when scrolling stops. onCreateView must have run first, because applySearch does nothing while
 * the adapter is null.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage;
import com.dorvinia.cylavik.common.base.models.storage.VoiceCache;
import com.dorvinia.cylavik.common.base.models.storage.VoiceListStore;
import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.common.base.models.bean.RecommendKeyword;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.Voice;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.navigator.ChatNavigator;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.LiZhiRecyclerView;
import com.dorvinia.cylavik.common.managers.ImageLoadController;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.player.SearchVoicePlayer;
import com.dorvinia.cylavik.commonbusiness.search.presenter.MultipleSearchPresenter;
import com.dorvinia.cylavik.commonbusiness.search.base.event.SearchKeywordEvent;
import com.dorvinia.cylavik.commonbusiness.search.base.stats.SearchStatsReporter;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.CobubReporter;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.event.CobubEventSearchBannerClick;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.event.CobubEventSearchBannerExposure;
import com.dorvinia.cylavik.commonbusiness.search.components.MultitSearchComponent;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.ComplexSearchHeader;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchHitResultLive;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchHitResultPlaylist;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchHitResultUser;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultComplex;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultForceLive;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultForcePlaylist;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultForceUser;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultFunction;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultKeyword;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultKeywords;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultLive;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultPlaylist;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultUser;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultVoice;
import com.dorvinia.cylavik.commonbusiness.search.views.items.SearchResultView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchHitResultLiveItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchHitResultPlaylistItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchHitResultUserItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultForceLiveSetItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultForcePlayListSetItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultForceUserSetItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultFunctionItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultHeaderListItem;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultLiveItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultPlayListItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultUserItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.SearchResultVoiceItemView;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.protocol.LZPodcastBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

@NBSInstrumented
public class MultipleSearchFragment extends BaseFragment implements MultitSearchComponent.IView {
    private LinearLayoutManager layoutManager;
    /**
     * Null until setupViews runs from onCreateView, and applySearch and onUpdateView check it
     * before touching the list.
     */
    private MultipleSearchAdapter adapter;
    /**
     * True from the moment a page request is sent until onUpdateView or onError runs. requestSearch and the
     * scroll listener both check it, so only one page request is in flight at a time.
     */
    private boolean loading;
    /**
     * Set from the response's isLastPage field only when the field is present, and set back to
     * false by resetSearch; while true, requestSearch and the scroll listener send no further page
     * requests.
     */
    private boolean lastPage;
    /**
     * Changed only by applySearch when refresh is true; every page request and every click and
     * exposure report uses the current value.
     */
    private String keyword;
    /**
     * Holds the keyword whose match result was last sent through reportSearchMatch, so later pages
     * of the same keyword do not send it again.
     */
    private String lastReportedKeyword = "";
    private String defaultText="";
    /**
     * Dedupes small function banners by their action string, so a banner that scrolls in and out
     * is reported once per search.
     */
    private TreeSet<String> exposedActions = new TreeSet<>();
    /**
     * Dedupes big header banners by image URL, so two headers that share a URL produce one
     * exposure report.
     */
    private TreeSet<String> exposedImageUrls = new TreeSet<>();

    /**
     * The four sets below hold the ids of ordinary live, user, voice and playlist results already
     * reported; an id is added just before its report is sent, and resetSearch empties them.
     */
    private TreeSet<Long> exposedLiveIds = new TreeSet<>();
    private TreeSet<Long> exposedUserIds = new TreeSet<>();
    private TreeSet<Long> exposedVoiceIds = new TreeSet<>();
    private TreeSet<Long> exposedPlaylistIds = new TreeSet<>();

    /**
     * Ids of hit-style playlist and user cards already reported, kept apart from the ordinary
     * sets, so the same id can be reported once as a hit and once as an ordinary result.
     */
    private TreeSet<Long> exposedHitPlaylistIds = new TreeSet<>();
    private TreeSet<Long> exposedHitUserIds = new TreeSet<>();
    /**
     * exposedHitLiveIds is also cleared in resetSearch, so a hit live card that was already
     * reported is reported again in a later search.
     */
    private TreeSet<Long> exposedHitLiveIds = new TreeSet<>();

    /**
     * Force set modules are keyed by the model object's hashCode, so a module whose hash is
     * already stored is not reported again at the set level.
     */
    private TreeSet<Integer> exposedForceLiveHashes = new TreeSet<>();
    private TreeSet<Integer> exposedForcePlaylistHashes = new TreeSet<>();
    private TreeSet<Integer> exposedForceUserHashes = new TreeSet<>();

    /**
     * The four views below are injected by ButterKnife.bind in onCreateView and switched between
     * the loading, error, empty and list states by showNetError, updateContentState and
     * showLoadingState.
     */
    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindView(R.id.net_error_view)
    View mNetErrorView;

    @BindView(R.id.empty_view)
    TextView mEmptyView;

    @BindView(R.id.recycler_view)
    LiZhiRecyclerView mRecyclerView;


    /**
     * Created lazily by the first requestSearch call and released in onDestroy.
     */
    private MultipleSearchPresenter presenter;
    private OnSearchMoreClick moreClickListener;

    /**
     * The adapter's own recommend-keyword listener forwards to this field when it is not null, so
     * a caller can assign it after the adapter is built.
     */
    private SearchResultView.OnRecommendKeywordClickListener recommendKeywordListener;

    /**
     * Supplied by the caller of applySearch; it goes with every click and exposure report and is
     * passed to the adapter after each page.
     */
    private String searchSessionId;
    /**
     * Taken from each response that carries it and sent with the next page request; resetSearch
     * clears it so a new search starts without the previous keyword's value.
     */
    private String performanceId;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Taken from each response that carries it and sent with every later request; unlike
     * performanceId, resetSearch does not clear it, so it carries over into the next keyword's
     * first request.
     */
    private String extraData;
    /**
     * Set on every applySearch call; search passes an empty tag.
     */
    private String searchTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls surround super.onCreate so the instrumentation records where fragment
        // creation starts and ends.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        // Steps run in this order: playback is stopped, the scroll listener is removed so no
        // further page loads start, the keyboard is hidden and the presenter is released, and only
        // then do super.onDestroy and the view unbinding run.
        stopVoicePlayback();
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
        hideKeyboard();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Resets each attached voice row, so audio started from a row does not keep going once the
     * fragment is gone.
     */
    private void stopVoicePlayback() {
        if (mRecyclerView != null) {
            // getChildCount counts only attached children, so rows held in the recycler's item
            // cache are not reset here.
            int childCount = mRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mRecyclerView.getChildAt(i);
                if (child instanceof SearchResultVoiceItemView) {
                    ((SearchResultVoiceItemView) child).reset();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.MultipleSearchFragment",container);
        FrameLayout rootView = (FrameLayout) inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must come before setupViews, because setupViews uses the injected views at once.
        unbinder = ButterKnife.bind(this, rootView);

        setupViews();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.commonbusiness.search.views.fragments.MultipleSearchFragment");
        return rootView;
    }

    /**
     * Builds the list once per view creation: layout manager, animator, divider decoration, item
     * cache, adapter with click routing, and the scroll listener that drives paging and exposure
     * reports.
     */
    public void setupViews() {
        mEmptyView.setText(R.string.no_search_any_result);
        mNetErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Retry re-runs the current keyword with refresh true after 20 ms. applySearch
                // then hides the error view, scrolls to the top and calls resetSearch, which
                // requests the first page again.
                AppHandlers.handler.postDelayed(() -> search(getKeyword(), true, searchSessionId), 20L);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Draws an inset divider under every row except the kinds the decoration skips.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        mRecyclerView.enableItemCache(true).setItemCacheSize(30);
        MultipleSearchAdapter.OnSearchItemClickListener listener = createItemClickListener();

        // Starts with an empty list; onUpdateView appends each page, and resetSearch clears it.
        adapter = new MultipleSearchAdapter(getActivity(), new ArrayList<>(), listener);
        // The adapter is given a forwarding listener rather than the field itself, so it reads
        // whatever recommendKeywordListener holds at click time.
        adapter.setRecommendKeywordClickListener(new SearchResultView.OnRecommendKeywordClickListener() {
            @Override
            public void onRecommendKeywordClick(RecommendKeyword keyword) {
                if (recommendKeywordListener != null) {
                    recommendKeywordListener.onRecommendKeywordClick(keyword);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Added here and removed in onDestroy; this single listener handles both infinite paging
        // and exposure reporting.
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @NonNull
    private MultipleSearchAdapter.OnSearchItemClickListener createItemClickListener() {
        return new MultipleSearchAdapter.OnSearchItemClickListener() {
            @Override
            public void onItemClick(Object itemObject, int position) {
                if (itemObject != null) {
                    hideKeyboard();

                    if (itemObject instanceof SearchResultFunction) {
                        SearchResultFunction function = (SearchResultFunction) itemObject;
                        // Both banner kinds parse their action JSON into an Action and pass it to
                        // the host module. Malformed JSON is logged and the click report is still
                        // posted, while an empty action means no navigation and no report.
                        if (function != null && !TextUtils.isEmpty(function.action)) {
                            try {
                                Action action = Action.parseJson(NBSJSONObjectInstrumentation.init(function.action),"");
                                ModuleServiceUtil.HostService.module.action(action,getActivity(),"");
                            } catch (JSONException e) {
                                Logger.printException(e);
                            }
                            new CobubEventSearchBannerClick("multiple ", "small", function.reportData,
                                    searchSessionId,keyword,0,0).post();
                        }
                    } else if (itemObject instanceof ComplexSearchHeader) {
                        ComplexSearchHeader header = (ComplexSearchHeader) itemObject;
                        if (header != null && !TextUtils.isEmpty(header.action)) {
                            try {
                                Action action = Action.parseJson(NBSJSONObjectInstrumentation.init(header.action),"");
                                ModuleServiceUtil.HostService.module.action(action,getActivity(),"");

                            } catch (JSONException e) {
                                Logger.printException(e);
                            }
                            new CobubEventSearchBannerClick("multiple", "big", header.reportData,
                                    searchSessionId,keyword,0,0).post();
                        }
                    } else if (itemObject instanceof SearchResultLive) {
                        // Ordinary live, playlist and user results each send two reports after
                        // navigation: a search-result report with the adapter position and a
                        // result-click report with the item's reportData.
                        ModuleServiceUtil.LiveService.module.startLivestudioActivity(
                                getContext(),
                                ((SearchResultLive) itemObject).live.id);
                        reportLiveResult((SearchResultLive) itemObject, position);
                        CobubReporter.reportResultClick(getContext(), "live", searchSessionId,
                                ((SearchResultLive) itemObject).reportData);

                    } else if (itemObject instanceof SearchResultPlaylist) {
                        ChatNavigator.openPlaylist(
                                getContext(),
                                ((SearchResultPlaylist) itemObject).playlist, ((SearchResultPlaylist) itemObject).playlist.id, false);
                        reportPlaylistResult((SearchResultPlaylist) itemObject, position);
                        CobubReporter.reportResultClick(getContext(), "list", searchSessionId,
                                ((SearchResultPlaylist) itemObject).reportData);

                    } else if (itemObject instanceof SearchResultUser) {
                        ChatNavigator.openUser(
                                getActivity(), ((SearchResultUser) itemObject).user.user.userId);
                        reportUserResult((SearchResultUser) itemObject, position);
                        CobubReporter.reportResultClick(getContext(), "anchor", searchSessionId,
                                ((SearchResultUser) itemObject).reportData);

                    } else if (itemObject instanceof SearchResultVoice) {
                        // 语音条目点击不做处理
                    } else if (itemObject instanceof SearchHitResultUser) {
                        // Hit cards share openHitUser and openHitPlaylist with the play-button
                        // handler, which passes true where a row click passes false.
                        openHitUser((SearchHitResultUser) itemObject, false);
                    } else if (itemObject instanceof SearchHitResultPlaylist) {
                        openHitPlaylist((SearchHitResultPlaylist) itemObject, false);
                    } else if (itemObject instanceof SearchHitResultLive) {
                        // A hit live card always opens the live room and reports its liveId with
                        // the liveId event code.
                        long liveId = ((SearchHitResultLive) itemObject).simpleLiveCard.liveId;
                        ChatNavigator.openLive(getContext(), liveId , 0L);
                        CobubReporter.reportHitResultClick(getContext(), liveId , "multiple",keyword,"liveId",searchSessionId
                                ,((SearchHitResultLive) itemObject).reportData
                        );
                    }
                }
            }

            // Picks one destination in order: a live room when liveId is positive, then the
            // profile with playback when the play button was used and voiceId is positive,
            // otherwise the plain profile. For liveId 5 and voiceId 9 from the play button, the
            // live room opens and no hit-click report is sent, because only the two profile
            // branches report.
            private void openHitUser(SearchHitResultUser itemObject, boolean isFromPlayClick) {
                if (itemObject.liveId > 0) {
                    ChatNavigator.openLive(getContext(), itemObject.liveId, 0L);
                } else if(isFromPlayClick&&itemObject.voiceId > 0){

                    // Only this branch reports voiceId instead of userId, under the userId_play
                    // code.
                    ChatNavigator.openUserWithPlay(getActivity(), itemObject.userId,true);
                    CobubReporter.reportHitResultClick(getContext(), itemObject.voiceId , "multiple",keyword,"userId_play",searchSessionId
                            ,itemObject.reportData
                    );
                }else{
                    ChatNavigator.openUser(getActivity(), itemObject.userId);
                    CobubReporter.reportHitResultClick(getContext(), itemObject.userId , "multiple",keyword,"userId",searchSessionId
                            ,itemObject.reportData
                    );
                }
            }

            // isFromPlayClick is passed through to openPlaylist and also picks the event code,
            // playListsId_play or playListsId.
            private void openHitPlaylist(SearchHitResultPlaylist itemObject, boolean isFromPlayClick) {
                ChatNavigator.openPlaylist(getActivity(),itemObject.playlist, itemObject.playlist.id,isFromPlayClick);

                String cobubCobubeventCode = isFromPlayClick?"playListsId_play":"playListsId";
                CobubReporter.reportHitResultClick(getContext(), itemObject.playlist.id , "multiple",keyword,cobubCobubeventCode,searchSessionId
                        ,itemObject.reportData
                );

            }

            // Only hit users and hit playlists have a player button action; any other model is
            // ignored after the keyboard is hidden.
            @Override
            public void onHitItemPlayerButtonClick(Object itemObject, int position) {
                if (itemObject != null) {
                    hideKeyboard();

                    if (itemObject instanceof SearchHitResultUser) {
                        openHitUser((SearchHitResultUser) itemObject, true);
                    } else if(itemObject instanceof SearchHitResultPlaylist){
                        openHitPlaylist((SearchHitResultPlaylist) itemObject,true);
                    }
                }
            }

            // module is the set row's model and itemObject is the child tapped at index; the same
            // index picks that child's entry in the module's reportDataSet.
            @Override
            public void onSetItemClick(Object module, int modulePosition, Object itemObject, int index) {
                if (module != null && itemObject != null) {
                    hideKeyboard();

                    if (module instanceof SearchResultKeywords) {
                        // This local keyword shadows the field inside this branch. The chosen
                        // keyword is posted on the default EventBus as a SearchKeywordEvent for
                        // whichever component subscribes, and this fragment does not start the
                        // search itself.
                        SearchResultKeyword keyword = (SearchResultKeyword) itemObject;
                        EventBus.getDefault().post(new SearchKeywordEvent(keyword));
                    } else if (module instanceof SearchResultForceLive) {
                        SearchResultForceLive.SearchResultForceLiveChild resultForceLive
                                = (SearchResultForceLive.SearchResultForceLiveChild) itemObject;
                        ChatNavigator.openLive(getContext(), resultForceLive.liveId, 0L);
                        // Navigation has already happened before this report, so a failing
                        // reportDataSet lookup (for example, an index past its end) is only logged
                        // and does not undo the click.
                        try {
                            CobubReporter.reportForceItemClick(getContext(), "liveId", searchSessionId,
                                    ((SearchResultForceLive) module).reportDataSet.get(index));
                        } catch (Exception e) {
                            Logger.printException(e);
                        }
                    } else if (module instanceof SearchResultForcePlaylist) {
                        PlayList resultForcePlayList
                                = (PlayList) itemObject;
                        ChatNavigator.openPlaylist(getContext(), resultForcePlayList, resultForcePlayList.id, false);
                        try {
                            CobubReporter.reportForceItemClick(getContext(), "playListsId", searchSessionId,
                                    ((SearchResultForcePlaylist) module).reportDataSet.get(index));
                        } catch (Exception e) {
                            Logger.printException(e);
                        }
                    } else if (module instanceof SearchResultForceUser) {
                        SimpleUser resultForceUser
                                = (SimpleUser) itemObject;
                        ChatNavigator.openUser(getActivity(), resultForceUser.userId);
                        try {
                            CobubReporter.reportForceItemClick(getContext(), "anchor", searchSessionId,
                                    ((SearchResultForceUser) module).reportDataSet.get(index));
                        } catch (Exception e) {
                            Logger.printException(e);
                        }
                    }
                }
            }

            @Override
            public void onPlayListTagClick(String tagId) {
                // Skipped when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    ChatNavigator.openPlaylistTag(getActivity(), tagId, "");
                }
            }

            @Override
            public void onItemPlayButtonClick(Object itemObject, int position) {
                // 播放按钮点击事件
                if (itemObject instanceof SearchResultVoice) {
                    // Playback is keyed only by voiceId through the shared SearchVoicePlayer
                    // instance; the row itself is not told to start playing here.
                    SearchResultVoice voice = (SearchResultVoice) itemObject;
                    Logger.print("点击了综合Tab的播放 voiceId = %s", voice.userVoice.voice.voiceId);
                    SearchVoicePlayer.getInstance().play(voice.userVoice.voice.voiceId);
                    onVoicePlayClicked(voice, position);
                }
            }
        };
    }

    private void onVoicePlayClicked(SearchResultVoice voice, int position) {
    }

    /**
     * The three result reporters below share one shape: event name, keyword, entity id, the
     * "multiple" tab name, an id-kind code, the adapter position and the item's reportData.
     */
    private void reportPlaylistResult(SearchResultPlaylist playlist, int index) {
        CobubReporter.reportSearchResult(
                getContext(), "EVENT_SEARCH_RESULT", keyword, playlist.playlist.id,
                0, "multiple",
                "playListsId", index, playlist.reportData, searchSessionId);
    }

    private void reportLiveResult(SearchResultLive live, int index) {
        CobubReporter.reportSearchResult(
                getContext(), "EVENT_SEARCH_RESULT", keyword, live.live.id, 0,
                "multiple",
                "liveId", index, live.reportData, searchSessionId);
    }

    private void reportUserResult(SearchResultUser user, int index) {
        CobubReporter.reportSearchResult(
                getContext(), "EVENT_SEARCH_RESULT", keyword, user.user.user.userId, 0,
                "multiple",
                "userId", index, user.reportData, searchSessionId);
    }

    public void setOnSearchMoreClick(OnSearchMoreClick moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Runs after each page is shown and each time scrolling goes idle. It visits attached
     * children, skips those DensityUtils.isViewVisible rejects, and sends each to its reporter by
     * view class. The dedupe sets make repeated passes safe: an item is reported once per search
     * however often it is seen.
     */
    public void reportVisibleItems() {
        if (mRecyclerView != null) {
            int visibleItemCount = mRecyclerView.getChildCount();
            for (int i = 0; i < visibleItemCount; i++) {
                View itemView = mRecyclerView.getChildAt(i);
                if (!DensityUtils.isViewVisible(itemView)) {
                    continue;
                }
                if (itemView instanceof SearchResultFunctionItemView) {
                    reportFunctionExposure((SearchResultFunctionItemView) itemView);
                } else if (itemView instanceof SearchResultHeaderListItem) {
                    reportHeaderExposure((SearchResultHeaderListItem) itemView);
                } else if (itemView instanceof SearchResultLiveItemView) {
                    reportLiveExposure((SearchResultLiveItemView) itemView);
                } else if (itemView instanceof SearchResultUserItemView) {
                    reportUserExposure((SearchResultUserItemView) itemView);
                } else if (itemView instanceof SearchResultVoiceItemView) {
                    reportVoiceExposure((SearchResultVoiceItemView) itemView);
                } else if (itemView instanceof SearchResultPlayListItemView) {
                    reportPlaylistExposure((SearchResultPlayListItemView) itemView);
                } else if (itemView instanceof SearchHitResultPlaylistItemView) {
                    reportHitPlaylistExposure((SearchHitResultPlaylistItemView) itemView);
                } else if (itemView instanceof SearchHitResultUserItemView) {
                    reportHitUserExposure((SearchHitResultUserItemView) itemView);
                } else if (itemView instanceof SearchHitResultLiveItemView) {
                    reportHitLiveExposure((SearchHitResultLiveItemView) itemView);
                } else if (itemView instanceof SearchResultForceLiveSetItemView) {
                    reportForceLiveSetExposure((SearchResultForceLiveSetItemView) itemView);
                } else if (itemView instanceof SearchResultForcePlayListSetItemView) {
                    reportForcePlaylistSetExposure((SearchResultForcePlayListSetItemView) itemView);
                } else if (itemView instanceof SearchResultForceUserSetItemView) {
                    reportForceUserSetExposure((SearchResultForceUserSetItemView) itemView);
                }
            }
        }
    }

    private void reportFunctionExposure(SearchResultFunctionItemView functionView) {
        // The model is read from the view's tag, so a row whose tag is null sends nothing.
        SearchResultFunction function = (SearchResultFunction) functionView.getTag();
        if (function != null) {
            if (!exposedActions.contains(function.action)) {
                exposedActions.add(function.action);
                new CobubEventSearchBannerExposure("small", function.reportData,
                        searchSessionId,keyword,"multiple",0,0
                ).post();
            }
        }
    }

    private void reportHeaderExposure(SearchResultHeaderListItem headerView) {
        ComplexSearchHeader header = (ComplexSearchHeader) headerView.getTag();
        if (header != null) {
            // Keyed by imageUrl, so the second header with an already seen URL is skipped even if
            // its reportData differs.
            if (!exposedImageUrls.contains(header.imageUrl)) {
                exposedImageUrls.add(header.imageUrl);
                new CobubEventSearchBannerExposure("big", header.reportData,
                        searchSessionId,keyword,"multiple",0,0
                ).post();
            }
        }
    }

    private void reportForceUserSetExposure(SearchResultForceUserSetItemView forceUserSetItemView) {
        // The set view reports its own children on every pass, with no dedupe here. The set-level
        // report below is sent only the first time this module's hashCode is seen.
        forceUserSetItemView.reportExposedUsers();
        SearchResultForceUser resultForceUser = (SearchResultForceUser)forceUserSetItemView.getTag();
        if (resultForceUser != null) {
            if (!exposedForceUserHashes.contains(resultForceUser.hashCode())) {
                exposedForceUserHashes.add(resultForceUser.hashCode());
                CobubReporter.reportForceSetExposure(getActivity(), "userId", searchSessionId, "multiple ", keyword,0);
            }
        }
    }

    private void reportForcePlaylistSetExposure(SearchResultForcePlayListSetItemView forcePlayListSetItemView) {
        // Same two-level pattern as the user set: child exposures are left to the view, and the
        // set exposure is sent once per module hash.
        forcePlayListSetItemView.reportExposure();
        SearchResultForcePlaylist resultForcePlaylist = (SearchResultForcePlaylist)forcePlayListSetItemView.getTag();
        if (resultForcePlaylist != null) {
            if (!exposedForcePlaylistHashes.contains(resultForcePlaylist.hashCode())) {
                exposedForcePlaylistHashes.add(resultForcePlaylist.hashCode());
                CobubReporter.reportForceSetExposure(getActivity(), "playListsId", searchSessionId, "multiple ", keyword,0);
            }
        }
    }

    private void reportForceLiveSetExposure(SearchResultForceLiveSetItemView forceLiveSetItemView) {
        // Same two-level pattern for the live set, with liveId as the id-kind code.
        forceLiveSetItemView.reportExposure();
        SearchResultForceLive resultForceLive = (SearchResultForceLive)forceLiveSetItemView.getTag();
        if (resultForceLive != null) {
            if (!exposedForceLiveHashes.contains(resultForceLive.hashCode())) {
                exposedForceLiveHashes.add(resultForceLive.hashCode());
                CobubReporter.reportForceSetExposure(getActivity(), "liveId", searchSessionId, "multiple ", keyword,0);
            }
        }
    }


    /**
     * Unlike the other reporters, this one gets the model from the view's getLive accessor, not
     * from its tag. Hit reporters pass 1 where the ordinary reporters pass 0 in the same argument.
     */
    private void reportHitLiveExposure(SearchHitResultLiveItemView simpleLiveCardItemView) {
        SearchHitResultLive live = simpleLiveCardItemView.getLive();
        if (live != null && live.simpleLiveCard != null && !exposedHitLiveIds.contains(live.simpleLiveCard.liveId)) {
            exposedHitLiveIds.add(live.simpleLiveCard.liveId);
            CobubReporter.reportResultExposure(getActivity(), live.simpleLiveCard.liveId, 0,
                    "multiple", "liveId",
                    keyword, searchSessionId, 1,live.reportData);
        }
    }

    private void reportHitUserExposure(SearchHitResultUserItemView simpleUserCardItemView) {
        SearchHitResultUser user = (SearchHitResultUser) simpleUserCardItemView.getTag();
        // Requires a positive userId, so a card without a real user id is never reported or added
        // to the set.
        if (user != null && user.userId > 0 && !exposedHitUserIds.contains(user.userId)) {
            exposedHitUserIds.add(user.userId);
            CobubReporter.reportResultExposure(getActivity(), user.userId, 0,
                    "multiple", "userId",
                    keyword, searchSessionId, 1, user.reportData);
        }
    }

    private void reportHitPlaylistExposure(SearchHitResultPlaylistItemView playlistView) {
        SearchHitResultPlaylist playlist = (SearchHitResultPlaylist) playlistView.getTag();
        // playlist.playlist is read without a null check once playlist itself is non-null.
        if (playlist != null && playlist.playlist.id > 0 && !exposedHitPlaylistIds.contains(playlist.playlist.id)) {
            exposedHitPlaylistIds.add(playlist.playlist.id);
            CobubReporter.reportResultExposure(getActivity(), playlist.playlist.id, 0,
                    "multiple", "playListsId",
                    keyword, searchSessionId, 1, playlist.reportData);
        }
    }

    private void reportLiveExposure(SearchResultLiveItemView itemView) {
        SearchResultLive live = (SearchResultLive) itemView.getTag();
        // Ordinary live results need a positive live id; the id goes into exposedLiveIds before
        // the report, so a second pass finds it and stops.
        if (live != null && live.live.id > 0 && !exposedLiveIds.contains(live.live.id)) {
            exposedLiveIds.add(live.live.id);
            CobubReporter.reportResultExposure(getActivity(), live.live.id, 0,
                    "multiple", "liveId",
                    keyword, searchSessionId, 0,live.reportData);
        }
    }

    private void reportUserExposure(SearchResultUserItemView itemView) {
        SearchResultUser user = (SearchResultUser) itemView.getTag();
        // The user id sits two levels down, in user.user.user.userId, and the same value is used
        // for the check, the set and the report.
        if (user != null && user.user.user.userId > 0 && !exposedUserIds.contains(user.user.user.userId)) {
            exposedUserIds.add(user.user.user.userId);
            CobubReporter.reportResultExposure(getActivity(), user.user.user.userId, 0,
                    "multiple", "userId",
                    keyword, searchSessionId, 0, user.reportData);
        }
    }

    /**
     * Voices send two reports on first sight: the result exposure under programId and a content
     * exposure.
     */
    private void reportVoiceExposure(SearchResultVoiceItemView itemView) {
        SearchResultVoice voice = (SearchResultVoice) itemView.getTag();
        if (voice != null && voice.userVoice.voice.voiceId > 0 && !exposedVoiceIds.contains(voice.userVoice.voice.voiceId)) {
            exposedVoiceIds.add(voice.userVoice.voice.voiceId);
            CobubReporter.reportResultExposure(getActivity(), voice.userVoice.voice.voiceId, 0,
                    "multiple", "programId",
                    keyword, searchSessionId, 0, voice.reportData);

            // -1L fills the playlist slot here, as playlist exposures pass -1L in the voice slot,
            // so each call names one content id plus its owner.
            CobubReporter.reportContentExposure(getContext(), -1L, voice.userVoice.voice.voiceId, voice.userVoice.voice.jockeyId);
        }
    }

    private void reportPlaylistExposure(SearchResultPlayListItemView itemView) {
        SearchResultPlaylist playlist = (SearchResultPlaylist) itemView.getTag();
        if (playlist != null && playlist.playlist.id > 0 && !exposedPlaylistIds.contains(playlist.playlist.id)) {
            exposedPlaylistIds.add(playlist.playlist.id);

            CobubReporter.reportResultExposure(getActivity(), playlist.playlist.id, 0,
                    "multiple", "playListsId",
                    keyword, searchSessionId, 0, playlist.reportData);

            // The playlist's owner userId goes in the slot where voice exposures pass jockeyId.
            CobubReporter.reportContentExposure(getContext(), playlist.playlist.id, -1L, playlist.playlist.owner.userId);
        }
    }

    /**
     * Starts a fresh result set: it empties the list, every exposure set and performanceId, then
     * forces loading and lastPage to false so requestSearch goes through even if an earlier
     * request has not answered. scene is passed on to the first request.
     */
    public void resetSearch(int scene) {
        if (adapter != null) {
            adapter.clearItems();
        }
        exposedLiveIds.clear();
        exposedUserIds.clear();
        exposedVoiceIds.clear();
        exposedPlaylistIds.clear();
        exposedHitPlaylistIds.clear();
        exposedHitUserIds.clear();
        exposedForceLiveHashes.clear();
        exposedForcePlaylistHashes.clear();
        exposedForceUserHashes.clear();
        exposedHitLiveIds.clear();
        exposedActions.clear();
        exposedImageUrls.clear();
        performanceId = "";

        if (adapter != null) {
            adapter.clearItems();
        }
        // With an empty keyword the list stays cleared and no request is sent.
        if (!StringUtils.isEmpty(keyword)) {
            lastPage = false;
            loading = false;
            loadMore(scene);
        }
    }

    // 滚动到底部继续加载
    public void loadMore(int scene) {
        // Every caller passes through requestSearch, so its loading and lastPage guards apply to
        // scroll, post-layout and reset triggers alike.
        requestSearch(scene);
    }

    /**
     * Sends at most one request per call. Between pages of one keyword, only scene, performanceId
     * and extraData can differ, so the server-supplied performanceId and extraData are what move
     * the paging forward.
     */
    public void requestSearch(int scene) {
        if (!loading) {
            if (!lastPage) {
                loading = true;
                // Called before the request, so an empty list shows the full loading view, while a
                // list that already has items stays visible during the next page.
                showLoadingState();
                if (presenter == null) {
                    presenter = new MultipleSearchPresenter(this);
                }
                presenter.requestMultipleSearch(keyword, 0, scene, 10, performanceId,extraData,searchTag);
            }
        }
    }

    /**
     * Makes sure the list starts with the placeholder model. A null list becomes a new LinkedList,
     * and the placeholder is inserted at index 0 unless some model already has type 0. From
     * onUpdateView it gets a fresh empty list, so the placeholder always becomes the page's first
     * item and the results are appended after it.
     */
    private List<SearchResultComplex> ensureEmptyModel(List<SearchResultComplex> models) {
        if (models == null) {
            models = new LinkedList<>();
        }

        boolean found = false;
        if (models.size() > 0) {
            for (SearchResultComplex complex : models) {
                if (complex.type == 0) {
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            models.add(0, new SearchResultComplex().addEmptyModel());
        }

        return models;
    }

    @Override
    public void onError() {
        // While connected, a failure just falls back to the empty or content state. Only a real
        // disconnect shows the retry view, and only when no items are loaded. loading is
        // cleared here, so later page requests can be sent again.
        loading = false;
        if (NetworkUtils.isConnected(getContext())) {
            updateContentState();
        } else {
            showErrorState(true);
        }
    }

    /**
     * Handles one page of results: it stores the paging tokens, builds and filters models, appends
     * them, caches voices and users, then checks exposure and whether another page is needed once
     * layout has run.
     */
    @Override
    public void onUpdateView(LZPodcastBusinessPtlbuf.ResponseMultitSearch response) {
        SearchStatsReporter.record("search_history",keyword);
        // Both tokens are replaced only when present, so a response without them keeps the
        // previous values for the next request.
        if (response.hasPerformanceId()) {
            performanceId = response.getPerformanceId();
        }
        if (response.hasExtraData()) {
            extraData = response.getExtraData();
        }
        // Cleared before the models are built, so the load-more check posted below can send the
        // next request.
        loading = false;
        List<SearchResultComplex> models = new LinkedList<>();

        boolean isNotMatchRecommend = false;
        // When the server flags the results as not matching, the placeholder goes in front of this
        // page's results, and the search-match report at the end is skipped.
        if (response.hasIsNotMatchRecommend()) {
            isNotMatchRecommend = response.getIsNotMatchRecommend();
        }
        if (!isNotMatchRecommend) {
            isNotMatchRecommend = false;
        } else {
            models = ensureEmptyModel(models);
            isNotMatchRecommend = true;
        }

        boolean cacheSearchHistory = false;
        List<Voice> voices = new LinkedList<>();
        List<LZModelsPtlbuf.userPlus> users = new LinkedList<>();
        List<LZModelsPtlbuf.searchResultComplex> LZSearchResultComplex = response.getResultList();
        if (null != LZSearchResultComplex && LZSearchResultComplex.size() > 0) {
            for (LZModelsPtlbuf.searchResultComplex searchResult : LZSearchResultComplex) {

                // Each protobuf entry becomes a SearchResultComplex; entries for which isAvailable
                // is false are dropped with no other effect.
                SearchResultComplex model = new SearchResultComplex(searchResult);
                boolean addToList = true;

                if (model.isAvailable()) {
                    // force 3种逻辑特殊
                    if (model.type == 5) {
                        // Force set types 5, 6 and 7 are kept only when their live set, playlist
                        // list or user list has at least one entry, so an empty set card never
                        // reaches the adapter.
                        if (model.searchResultForceLive.liveSet.size() > 0) {
                            addToList = true;
                        } else {
                            addToList = false;
                        }
                    } else if (model.type == 6) {
                        if (model.searchResultForcePlaylist.playlists.size() > 0) {
                            addToList = true;
                        } else {
                            addToList = false;
                        }
                    } else if (model.type == 7) {
                        if (model.searchResultForceUser.users.size() > 0) {
                            addToList = true;
                        } else {
                            addToList = false;
                        }
                    } else if (model.type == 10) {
                        // For type 10 the voice and its user are gathered for local caching. A
                        // failure while reading the nested voice is logged and only the voice is
                        // skipped; the user is read straight from the protobuf and may still be
                        // collected.
                        Voice voice = null;
                        try {
                            voice = model.searchResultVoice.userVoice.voice;
                        } catch (Exception ex) {
                            Logger.printException(ex);
                        }
                        if (voice != null) {
                            voices.add(voice);
                        }
                        if (searchResult.hasSearchResultVoice()) {
                            LZModelsPtlbuf.searchResultVoice resultVoice = searchResult.getSearchResultVoice();
                            if (resultVoice.hasUserVoice()) {
                                LZModelsPtlbuf.userVoice userVoice = resultVoice.getUserVoice();
                                if (userVoice.hasUser()) {
                                    LZModelsPtlbuf.userPlus user = userVoice.getUser();
                                    users.add(user);
                                }
                            }
                        }
                    } else if (model.type == 12
                            || model.type == 13) {
                        // Types 12 and 13 set this flag, which the match report below sends as 1
                        // instead of 0.
                        cacheSearchHistory = true;
                    }

                    if (addToList) {
                        models.add(model);
                    }
                }
            }
        }

        if (response.hasIsLastPage()) {
            // Absent isLastPage leaves lastPage unchanged, so the previous page's value still
            // decides whether to fetch more.
            lastPage = response.getIsLastPage();
        }

        if (adapter != null) {
            // Items are appended before keyword and session id are passed to the adapter; the
            // load-more state follows lastPage, and updateContentState then picks list or empty
            // view.
            adapter.appendItems(models);
            adapter.setKeyword(keyword);
            adapter.setSearchId(searchSessionId);
            adapter.setLoadMoreEnabled(!lastPage);
            updateContentState();
        }

        // Saving runs only when at least one voice was found, and users are saved only in that
        // case.
        saveSearchResults(voices, users);
        // Posted so it runs after the new rows are laid out. If the last visible position reaches
        // the final index, the page did not fill the screen and the next page is requested. For 6
        // items, itemCount becomes 5, and a last visible position of 5 triggers loadMore(0).
        // requestSearch still drops the call when a request is in flight or the last page was
        // reached.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                reportVisibleItems();
                if (mRecyclerView != null) {
                    int lastPostion = 0;
                    int itemCount = 0;
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    if (null != layoutManager) {
                        lastPostion = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        itemCount = layoutManager.getItemCount();
                    }
                    itemCount -= 1;
                    if (lastPostion >= itemCount) {
                        loadMore(0);
                    }
                }
            }
        });

        // The match report goes out once per keyword, and only for a response that was not flagged
        // as not matching; later pages of the same keyword find lastReportedKeyword equal and skip
        // it.
        if (!isNotMatchRecommend && !lastReportedKeyword.equals(keyword)) {
            lastReportedKeyword = keyword;
            CobubReporter.reportSearchMatch(getActivity(), cacheSearchHistory ? 1 : 0);
        }
    }

    /**
     * Hands all writes to RxDB.execute as one task: the voice list and cache first, then each
     * collected user into UserPlusStorage.
     */
    private void saveSearchResults(final List<Voice> voices, final List<LZModelsPtlbuf.userPlus> users) {
        if (voices != null && voices.size() != 0) {
            RxDB.execute(new RxDB.DBTask() {
                @Override
                public Object setData() {
                    saveVoices(voices);
                    for (LZModelsPtlbuf.userPlus user : users) {
                        UserPlusStorage.getInstance().addUserPlus(user);
                    }
                    return true;
                }
            });
        }
    }

    private void saveVoices(List<Voice> voices) {
        // Voices are stored under the current session's user id, so cached search voices are kept
        // per logged-in user.
        long nowId = SessionManager.getInstance().getSessionUid();
        VoiceListStore.getInstance().addVoices(nowId, voices, false);
        VoiceCache voiceCache = VoiceCache.getInstance();
        for (Voice voice : voices) {
            voiceCache.addVoice(voice);
        }
    }

    // 收起键盘
    @Override
    protected void hideKeyboard() {
        // Hides the soft keyboard only when the activity has a focused view, using that view's
        // window token.
        if (getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity()
                    .getCurrentFocus()
                    .getWindowToken(), 0);

        }
    }


    /**
     * Full-screen network error state: every other view is hidden, including the list.
     */
    private void showNetError() {
        mNetErrorView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Ends loading. The list is shown when the adapter has items; otherwise the empty text is
     * shown, but only if the net error view is not already on screen, so the two never overlap.
     */
    private void updateContentState() {
        mLoadingView.setVisibility(View.GONE);
        if (adapter != null && !adapter.isEmpty()) {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            if (!mNetErrorView.isShown()) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides empty and error views. The full loading view appears only when there is nothing to
     * show; otherwise the list stays visible while the next page loads.
     */
    private void showLoadingState() {
        mEmptyView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.GONE);
        if (adapter != null && !adapter.isEmpty()) {
            mLoadingView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs a search with an empty tag, so any earlier searchTag is replaced.
     */
    public void search(String keyword, boolean refresh, String searchSessionId) {
        applySearch(keyword, "", refresh, searchSessionId);
    }

    /**
     * Does nothing before the adapter exists. Otherwise it always stores the session id and tag,
     * but only with refresh true does it set the keyword, scroll to the top and restart paging;
     * with refresh false nothing is requested.
     */
    public void applySearch(String keyword, String tag, boolean refresh, String searchSessionId) {
        if (adapter != null) {
            this.searchSessionId = searchSessionId;
            this.searchTag = tag;
            if (refresh) {
                showErrorState(false);
                this.keyword = keyword;
                // Scrolling to position 0 before the reset means the next page starts at the top,
                // not at the old scroll offset.
                mRecyclerView.scrollToPosition(0);
                resetSearch(0);
            }
        }
    }

    /**
     * The error view is shown only when the adapter has no items; with items already loaded, or
     * with show false, it is hidden.
     */
    private void showErrorState(boolean show) {
        if (show && adapter.getItemCount() <= 0) {
            showNetError();
        } else {
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Created with the fragment instance, so setupViews and onDestroy add and remove the same
     * object.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling stops, newly visible rows are reported and image loading resumes.
            // When the user starts dragging, the keyboard is hidden and image loading pauses.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportVisibleItems();
                ImageLoadController.getInstance().resume();
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideKeyboard();
                ImageLoadController.getInstance().pause();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Fetches the next page only on downward scrolls (dy above 0), when no request is in
            // flight, more pages exist and the final item is visible. With 20 items, a last
            // visible position of 19 and dy of 12, it calls loadMore.
            if (!loading && !lastPage
                    && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()
                    >= (recyclerView.getLayoutManager().getItemCount() - 1) && dy > 0) {
                loadMore(0);
            }
        }
    };

    public interface OnSearchMoreClick {
        void onLiveMoreClick();
        void onPlayListMoreClick();
        void onUserPlusMoreClick();
        void onVoiceMoreClick();
    }

    @Override
    public void onPause() {
        // The tracing calls in onPause, onResume and onStart record session pause, resume and
        // start around each superclass call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorvinia.cylavik.commonbusiness.search.views.fragments.MultipleSearchFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorvinia.cylavik.commonbusiness.search.views.fragments.MultipleSearchFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorvinia.cylavik.commonbusiness.search.views.fragments.MultipleSearchFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorvinia.cylavik.commonbusiness.search.views.fragments.MultipleSearchFragment");
    }

    /**
     * Draws a divider 16 dp in from each side along the bottom edge of each attached row. Header
     * banners, hit users, hit playlists and rows tagged with LocalNoLineTagBean get none.
     */
    private class DividerItemDecoration extends RecyclerView.ItemDecoration {

        Drawable divider;
        Context context;

        public DividerItemDecoration(Context context) {
            // Loaded once per decoration; its intrinsic height sets the stroke thickness in
            // drawDividers.
            divider = context.getResources().getDrawable(R.drawable.view_search_think_item_divider);
            this.context = context;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            drawDividers(c, parent);
        }

        private void drawDividers(Canvas c, RecyclerView parent) {
            int count = parent.getChildCount();
            int dividerHeight = divider.getIntrinsicHeight();
            int dividerLeft = parent.getLeft() + dpToPx(16);
            int dividerRight = parent.getRight() - dpToPx(16);
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                Object tag = child.getTag();
                // The skip test reads the row's tag, so it depends on the adapter tagging rows
                // with their models.
                if (tag instanceof ComplexSearchHeader
                        || tag instanceof SearchHitResultUser
                        || tag instanceof SearchHitResultPlaylist
                        || tag instanceof SearchResultComplex.LocalNoLineTagBean) {
                    continue;
                }
                // The divider is centred on the row's bottom edge using integer halves: height 2
                // gives top bottom-1 and bottom bottom+1, while height 3 also gives 1 and 1, a
                // 2-pixel band.
                int top = child.getBottom() - dividerHeight / 2;
                int bottom = child.getBottom() + dividerHeight / 2;
                divider.setBounds(dividerLeft, top, dividerRight, bottom);
                divider.draw(c);
            }
        }

        /**
         * Adding 0.5 before truncation rounds positive results to the nearest pixel: 16 dp at
         * density 2.22 is 35.52, plus 0.5 gives 36.02, so 36 pixels.
         */
        private int dpToPx(float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }

}
