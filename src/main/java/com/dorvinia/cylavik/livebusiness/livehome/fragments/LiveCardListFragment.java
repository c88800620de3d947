/*
 * Shows a two-column grid of live room cards, with a banner, a glory panel and an end marker,
 * inside a layout that supports loading more pages. Two presenters load data and call back through
 * the view interfaces. The fragment keeps one items list that also backs the adapter: it changes
 * the list first, then sends the matching adapter notification. The loading and lastPage flags
 * gate load-more. Visibility changes pause or resume the banner provider, the LiveCardSyncManager
 * registration and visible-card reporting. onViewCreated builds the grid and shows placeholders,
 * and initData creates the presenters once and asks for the first page.
 */
package com.dorvinia.cylavik.livebusiness.livehome.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.zentezo.zalnera.live.livehome.bean.ZalneRaCardItem;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel;
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter;
import com.dorvinia.cylavik.common.base.views.adapters.base.HomeHolderLastItemProvider;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.livecard.manager.LiveCardSyncManager;
import com.dorvinia.cylavik.livebusiness.livecard.model.BannerItem;
import com.dorvinia.cylavik.livebusiness.livecard.model.GloryLiveItem;
import com.dorvinia.cylavik.livebusiness.livecard.model.LiveCardPlaceholderItem;
import com.dorvinia.cylavik.livebusiness.livehome.components.LiveCardListComponent;
import com.dorvinia.cylavik.livebusiness.livehome.components.LiveHomePageComponent;
import com.dorvinia.cylavik.livebusiness.livehome.items.providers.BannerItemProvider;
import com.dorvinia.cylavik.livebusiness.livehome.items.providers.GloryLiveItemProvider;
import com.dorvinia.cylavik.livebusiness.livehome.items.providers.LiveCardItemDecoration;
import com.dorvinia.cylavik.livebusiness.livehome.items.providers.LiveCardPlaceholderProvider;
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveMediaCardProvider;
import com.dorvinia.cylavik.livebusiness.livehome.models.bean.GloryLiveList;
import com.dorvinia.cylavik.livebusiness.livehome.presenters.LiveBannerPresenter;
import com.dorvinia.cylavik.livebusiness.livehome.presenters.LiveCardListPresenter;
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.LiveHomeCardItem;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ContextUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.utilities.ThreadUtils;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.executor.TaskDispatcher;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;

import org.json.JSONObject;

public class LiveCardListFragment extends BaseWrapperFragment implements LiveHomeCardItem.LiveCardItemListener, LiveCardListComponent.IView, LiveHomePageComponent.IView {
    /**
     * Bundle keys written by the newInstance factories and read back in readArguments; KEY_TITLE
     * is not written by either factory.
     */
    private static final String KEY_EXID = "key_exid";

    private static final String KEY_TITLE = "key_title";

    private static final String KEY_PAGE_ID = "key_pageId";

    /**
     * Injected by the generated view binding from R.id.recyclerView; the inner RecyclerView is
     * taken from it in initRecyclerView.
     */
    @BindView(R.id.recyclerView)
    RefreshLoadRecyclerLayout mSwipeRefreshLoadRecyclerLayout;

    private LiveCardListPresenter cardPresenter;

    private LiveBannerPresenter bannerPresenter;

    /**
     * Set only in initRecyclerView, so methods that touch it directly rely on the view having been
     * created.
     */
    RecyclerView recyclerView;

    /**
     * Created over the same items list instance, so every change to items must be followed by an
     * adapter notify call.
     */
    private LZMultiTypeAdapter adapter;

    /**
     * Full rebind, used when the first page replaces the whole list.
     */
    private void refreshAdapter() {
        MethodTracer.i(85093);
        adapter.notifyDataSetChanged();
        MethodTracer.o(85093);
    }

    /**
     * Shared list that backs the adapter. It holds cards, placeholders, the banner, the glory item
     * and the end marker, and the span lookup and visibility scans index into it by adapter
     * position.
     */
    private List<Item> items = new ArrayList<>();

    /**
     * Set to true when a load-more request is sent and cleared in onShowLiveCard; the refresh
     * layout reads it through isLoading to avoid duplicate requests.
     */
    private boolean loading;

    /**
     * Last value from onLastPage; reported to the refresh layout through isLastPage to stop
     * further load-more.
     */
    private boolean lastPage;

    private String exid;

    /**
     * Defaults to -1 when the factory without a page id is used, which makes fetchGloryCards and
     * requestBannerPage do nothing because they need pageId > 0.
     */
    private int pageId;

    private GridLayoutManager layoutManager;

    /**
     * Column count of the grid; card-type items take one column and every other item spans both.
     */
    public static final int SPAN_COUNT = 2;

    private RecyclerView.OnScrollListener scrollListener;

    private BannerItemProvider bannerProvider;

    private LiveMediaCardProvider mediaCardProvider;

    /**
     * Marks that a login change arrived while the fragment was hidden, so setUserVisibleHint(true)
     * can replay onLoginStateChanged.
     */
    private boolean pendingRefresh;

    private BannerItem bannerItem;

    /**
     * Called on onPause and when the fragment becomes hidden; it stops the banner provider and
     * drops this exid from LiveCardSyncManager.
     */
    private void pauseRefresh() {
        MethodTracer.i(85109);
        if (bannerProvider != null) {
            bannerProvider.pause();
        }
        unregisterSyncListener();
        MethodTracer.o(85109);
    }

    /**
     * Counterpart of pauseRefresh. It re-evaluates banner visibility, lets the card presenter
     * decide whether to reload, and reports visible cards after a 1000 ms delay. It does not
     * register the sync listener again; that happens when a first page is shown.
     */
    private void resumeRefresh() {
        MethodTracer.i(85108);
        reportBannerVisibility();
        if (cardPresenter != null) {
            cardPresenter.checkRefresh();
        }
        scheduleLiveSync(true);
        MethodTracer.o(85108);
    }

    /**
     * Only the visible fragment with a presenter asks for the next page, and loading stays true
     * until onShowLiveCard clears it.
     */
    private void onLoadMore() {
        MethodTracer.i(85118);
        if (getUserVisibleHint() && cardPresenter != null) {
            cardPresenter.onLoadMoreLiveCardItem();
            loading = true;
        }
        MethodTracer.o(85118);
    }

    private void registerSyncListener() {
        MethodTracer.i(85100);
        LiveCardSyncManager.getInstance().register(exid);
        MethodTracer.o(85100);
    }

    private void onScrolledDistance(int distance) {

    }

    /**
     * Monitor held by insertGloryCard while it edits items around the glory position.
     */
    private Object gloryLock = new Object();

    /**
     * Index where the glory panel goes, supplied by onUpdateGloryPosition; -1 means unknown and
     * makes insertGloryCard skip.
     */
    private int gloryPosition = -1;

    /**
     * Builds eight placeholder items; with two columns they fill four rows while real data loads.
     */
    private List<LiveCardPlaceholderItem> createPlaceholders() {
        MethodTracer.i(85103);
        List<LiveCardPlaceholderItem> holders = new ArrayList<>();
        int placeholderCount = 8;
        for (int i = 0; i < placeholderCount; i++) {
            holders.add(new LiveCardPlaceholderItem());
        }
        MethodTracer.o(85103);
        return holders;
    }

    private void initRecyclerView() {
        MethodTracer.i(85089);
        // The inner RecyclerView of the refresh layout, so the binding must have injected
        // mSwipeRefreshLoadRecyclerLayout before this runs.
        recyclerView = mSwipeRefreshLoadRecyclerLayout.getSwipeRecyclerView();
        // Forwards drag start and the return to idle to the external scrollCallback, which may be
        // null.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                MethodTracer.i(98989);
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (scrollCallback != null) {
                        scrollCallback.onLiveListStartScroll();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollCallback != null) {
                        scrollCallback.OnWatchScreenScroll();
                    }
                }
                MethodTracer.o(98989);
            }
        });
        bannerProvider = new BannerItemProvider();
        mediaCardProvider = new LiveMediaCardProvider(this);
        // Each item class maps to one provider; an item whose class is not registered here cannot
        // be bound.
        adapter = new LZMultiTypeAdapter(items);
        adapter.register(LiveMediaCard.class, mediaCardProvider);
        adapter.register(LiveCardPlaceholderItem.class, new LiveCardPlaceholderProvider());
        adapter.register(BannerItem.class, bannerProvider);
        adapter.register(GloryLiveItem.class, new GloryLiveItemProvider());
        adapter.register(HomeEndItemModel.class, new HomeHolderLastItemProvider());
        layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        // Gives LiveMediaCard and placeholder items one column and every other item both. For
        // items [banner, card, card, card] the banner fills row 0, two cards share row 1 and the
        // third card starts row 2. Out-of-range positions and null items fall back to full width.
        GridLayoutManager.SpanSizeLookup spanLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MethodTracer.i(108807);
                if (items == null || items.size() <= position) {
                    MethodTracer.o(108807);
                    return SPAN_COUNT;
                }
                Item item = items.get(position);
                if (item == null) {
                    MethodTracer.o(108807);
                    return SPAN_COUNT;
                }
                int spanSize = item instanceof LiveMediaCard
                        || item instanceof LiveCardPlaceholderItem
                        ? 1
                        : SPAN_COUNT;
                MethodTracer.o(108807);
                return spanSize;
            }
        };
        layoutManager.setSpanSizeLookup(spanLookup);
        // Load-more is on, while pull-to-refresh is turned off in onViewCreated.
        mSwipeRefreshLoadRecyclerLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration receives the same span lookup, so its spacing follows the one- or
        // two-column layout.
        recyclerView.addItemDecoration(new LiveCardItemDecoration(spanLookup));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        initScrollListener();
        // setOnScrollListener fills its own single slot, separate from the list used by
        // addOnScrollListener, so both this listener and the callback listener above receive
        // scroll events.
        recyclerView.setOnScrollListener(scrollListener);
        // When a card view leaves the screen, its Glide request is cleared and the tag under
        // live_media_card_cover is reset, so a reused view does not carry the old cover load.
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                MethodTracer.i(109762);
                View view = holder.itemView;
                if (view instanceof ZalneRaCardItem) {
                    ZalneRaCardItem cardView = (ZalneRaCardItem) view;
                    ImageView liveRoomBg = cardView.liveRoomBg;
                    if (liveRoomBg != null) {
                        Glide.with(liveRoomBg).clear(cardView.liveRoomBg);
                        cardView.liveRoomBg.setTag(R.id.live_media_card_cover, null);
                    }

                }
                MethodTracer.o(109762);
            }
        });

        // The refresh layout asks isLastPage and isLoading before calling onLoadMore, so those two
        // flags decide whether another page is requested.
        mSwipeRefreshLoadRecyclerLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
            @Override
            public void onRefresh(boolean b) {

            }

            @Override
            public void onLoadMore() {
                MethodTracer.i(102640);
                LiveCardListFragment.this.onLoadMore();
                MethodTracer.o(102640);
            }

            @Override
            public boolean isLastPage() {
                MethodTracer.i(102639);
                boolean result = lastPage;
                MethodTracer.o(102639);
                return result;
            }

            @Override
            public boolean isLoading() {
                MethodTracer.i(102638);
                boolean result = loading;
                MethodTracer.o(102638);
                return result;
            }

            @Override
            public void showResult() {

            }
        });
        MethodTracer.o(85089);
    }

    private void initScrollListener() {
        MethodTracer.i(85094);
        // Drives sync and banner reporting through handleScrollState; per-pixel scroll distances
        // go to onScrolledDistance.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                MethodTracer.i(98503);
                super.onScrollStateChanged(recyclerView, newState);
                handleScrollState(newState);
                MethodTracer.o(98503);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                MethodTracer.i(98504);
                super.onScrolled(recyclerView, dx, dy);
                onScrolledDistance(dy);
                MethodTracer.o(98504);
            }
        };
        MethodTracer.o(85094);
    }

    private void unregisterSyncListener() {
        MethodTracer.i(85099);
        LiveCardSyncManager.getInstance().unregister(exid);
        MethodTracer.o(85099);
    }

    /**
     * The visible range is read on the calling thread, and the items scan runs on a background
     * scheduler. The scan runs only if first or last is above 0. A range of only position 0, or -1
     * when nothing is laid out, leaves the banner visibility as it was. The loop also stops at
     * items.size(), so a range that is no longer valid is cut short, and any exception is logged.
     */
    private void reportBannerVisibility() {
        MethodTracer.i(85097);
        if (layoutManager == null) {
            MethodTracer.o(85097);
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        TaskDispatcher.dispatch(new TriggerExecutor() {
            @Override
            public boolean execute() {
                MethodTracer.i(73194);
                try {
                    if (first > 0 || last > 0) {
                        boolean bannerInView = false;
                        for (int i = first; i <= last && i < items.size(); i++) {
                            if (items.get(i) instanceof BannerItem) {
                                bannerInView = true;
                                break;
                            }
                        }
                        if (bannerProvider != null) {
                            bannerProvider.setBannerVisible(bannerInView);
                        }
                    }
                } catch (Exception e) {
                    Logz.e(e);
                }
                MethodTracer.o(73194);
                return false;
            }
        }, ThreadSchedulers.background());
        MethodTracer.o(85097);
    }

    /**
     * Called from onDestroyView; the presenter fields keep their references afterwards.
     */
    private void destroyPresenters() {
        MethodTracer.i(85104);
        if (cardPresenter != null) {
            cardPresenter.onDestroy();
        }
        if (bannerPresenter != null) {
            bannerPresenter.onDestroy();
        }
        MethodTracer.o(85104);
    }

    /**
     * Only runs for a page id above 0. The result arrives in onShowGloryPanel.
     */
    private void fetchGloryCards() {
        MethodTracer.i(85106);
        if (cardPresenter != null && pageId > 0) {
            cardPresenter.onFetchGloryLiveCards();
        }
        MethodTracer.o(85106);
    }

    /**
     * Same page id guard as fetchGloryCards, applied to the banner presenter.
     */
    private void requestBannerPage() {
        MethodTracer.i(85105);
        if (bannerPresenter != null && pageId > 0) {
            bannerPresenter.requestPage();
        }
        MethodTracer.o(85105);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_card_list;
    }

    @Override
    protected void initData() {
        MethodTracer.i(85102);
        super.initData();
        // The null checks keep the existing presenters if initData runs again. The banner
        // presenter is initialised but not asked for a page here.
        if (cardPresenter == null) {
            cardPresenter = new LiveCardListPresenter(exid, pageId, this);
            cardPresenter.init(null);
        }
        if (bannerPresenter == null) {
            bannerPresenter = new LiveBannerPresenter(this);
            bannerPresenter.init(null);
        }
        // Passing true skips the analytics event in onRefresh. The request itself still needs the
        // fragment to be user-visible.
        onRefresh(true);
        MethodTracer.o(85102);
    }

    @Override
    protected void readArguments() {
        MethodTracer.i(85101);
        super.readArguments();
        Bundle bundle = getArguments();
        exid = bundle.getString(KEY_EXID);
        // Stays -1 when the factory without a page id built the fragment.
        pageId = bundle.getInt(KEY_PAGE_ID, -1);
        Logz.tag("liveHomeLog").i("exid:%s,LiveCardListFragment init", exid);
        MethodTracer.o(85101);
    }

    /**
     * Builds a fragment without a page id, so glory and banner requests stay off.
     */
    public static LiveCardListFragment newInstance(String exid) {
        MethodTracer.i(85083);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EXID, exid);
        LiveCardListFragment fragment = new LiveCardListFragment();
        fragment.setArguments(bundle);
        MethodTracer.o(85083);
        return fragment;
    }

    /**
     * Builds a fragment with both the exid and a page id; a pageId of 0 or below still turns the
     * glory and banner requests off.
     */
    public static LiveCardListFragment newInstance(String exid, int pageId) {
        MethodTracer.i(85084);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EXID, exid);
        bundle.putInt(KEY_PAGE_ID, pageId);
        LiveCardListFragment fragment = new LiveCardListFragment();
        fragment.setArguments(bundle);
        MethodTracer.o(85084);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(85085);
        super.onViewCreated(view, savedInstanceState);
        if (mSwipeRefreshLoadRecyclerLayout != null) {
            // Pull-to-refresh is turned off, so new data comes from refresh calls made in code.
            mSwipeRefreshLoadRecyclerLayout.setCanRefresh(false);
        }
        initRecyclerView();
        showPlaceholders();
        MethodTracer.o(85085);
    }

    /**
     * When visible, it scrolls to the top if there is content, swaps the list for placeholders and
     * tells the presenter, which reloads. When hidden with content, it only shows placeholders and
     * sets pendingRefresh. setUserVisibleHint(true) then replays this method once the fragment is
     * visible.
     */
    public void onLoginStateChanged() {
        MethodTracer.i(85107);
        if (getUserVisibleHint()) {
            if (cardPresenter != null) {

                if (adapter != null) {
                    // recyclerView is non-null whenever adapter is, because initRecyclerView sets
                    // both.
                    if (items.size() > 0)
                        recyclerView.smoothScrollToPosition(0);
                    showPlaceholders();
                }
                cardPresenter.onLoginStatsChange();
                pendingRefresh = false;
            }
        } else {
            if (items.size() > 0) {
                pendingRefresh = true;
                if (adapter != null) {
                    showPlaceholders();
                }
            }
        }
        MethodTracer.o(85107);
    }

    @Override
    protected void initView(View root) {
        MethodTracer.i(85088);
        super.initView(root);
        MethodTracer.o(85088);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(85087);
        super.onDestroy();
        Logz.tag("liveHomeLog").d("LiveCardListFragment onDestroy");
        MethodTracer.o(85087);
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(85086);
        super.onDestroyView();
        destroyPresenters();
        Logz.tag("liveHomeLog").d("LiveCardListFragment onDestroyView :%s", hashCode());
        MethodTracer.o(85086);
    }

    @Override
    public void onItemClicked(int position, LiveMediaCard mediaCard) {
        MethodTracer.i(85110);
        LiveCardSyncManager.getInstance().onCardClicked(position, mediaCard);
        MethodTracer.o(85110);
    }

    @Override
    public void onLastPage(boolean lastPage) {
        MethodTracer.i(85114);
        this.lastPage = lastPage;
        if (lastPage) {
            HomeEndItemModel endItemModel = new HomeEndItemModel();
            if (items.size() > 0) {
                items.add(endItemModel);
            }
            adapter.notifyDataSetChanged();
        }
        MethodTracer.o(85114);
    }

    @Override
    public void onPause() {
        MethodTracer.i(85092);
        super.onPause();
        pauseRefresh();
        MethodTracer.o(85092);
    }

    /**
     * The analytics event is sent only when pull is false, and it carries the sync manager's
     * current tab. JSON errors are logged and do not stop the refresh. A hidden fragment ignores
     * the call.
     */
    public void onRefresh(boolean pull) {
        MethodTracer.i(85119);
        if (getUserVisibleHint()) {
            if (!pull) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("tab", LiveCardSyncManager.getInstance().getTab());
                    UmsAgent.onEvent(ContextUtils.getContext(), "EVENT_LIVEPAGE_LOADDATA_PULLDOWN", object.toString());
                } catch (Exception e) {
                    Logz.e(e);
                }
            }
            if (cardPresenter != null) {
                cardPresenter.refresh();
            }
        }
        MethodTracer.o(85119);
    }

    @Override
    public void onResume() {
        MethodTracer.i(85091);
        super.onResume();
        // isInitialized comes from the base fragment and keeps this from running before setup.
        // Hidden fragments resume through setUserVisibleHint instead.
        if (getUserVisibleHint() && isInitialized) {
            resumeRefresh();
        }
        MethodTracer.o(85091);
    }

    @Override
    public void onShowGloryPanel(GloryLiveList gloryList) {
        MethodTracer.i(85117);
        insertGloryCard(gloryList);
        MethodTracer.o(85117);
    }

    /**
     * A first page replaces the list, requests the glory panel, registers the exid with the sync
     * manager and schedules a delayed visible-card report. Later pages are appended. Both paths
     * clear loading.
     */
    @Override
    public void onShowLiveCard(List<ItemBean> list, boolean firstPage) {
        MethodTracer.i(85113);
        if (firstPage) {
            loading = false;
            items.clear();
            items.addAll(list);
            refreshAdapter();
            fetchGloryCards();
            registerSyncListener();
            scheduleLiveSync(true);
        } else {
            loading = false;
            if (list != null && list.size() > 0) {
                // This is the index of the old last item. With 10 items and 4 new ones, oldSize is
                // 9, positions 10 to 13 are inserted, and positions 9 to 13 (five items) are
                // rebound, so the previous last item is rebound as well. An empty old list gives
                // -1 and falls back to a full rebind.
                int oldSize = items.size() - 1;
                items.addAll(list);
                if (oldSize >= 0) {
                    adapter.notifyItemRangeInserted(oldSize + 1, list.size());
                    adapter.notifyItemRangeChanged(oldSize, items.size() - oldSize);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        MethodTracer.o(85113);
    }

    /**
     * Replaces the whole list, including banner, glory and end items, so a later first page must
     * supply them again.
     */
    @Override
    public void onShowLiveCardHolder(List<LiveCardPlaceholderItem> holders) {
        MethodTracer.i(85111);
        items.clear();
        items.addAll(holders);
        adapter.notifyDataSetChanged();
        MethodTracer.o(85111);
    }

    @Override
    public void onUpdateBanner(int position, BannerItem bannerItem) {
        synchronized (gloryLock) {
        }
    }

    /**
     * Forwards the banner index to the banner presenter; the list itself is not changed here.
     */
    @Override
    public void onUpdateBannerPosition(int position) {
        MethodTracer.i(85115);
        if (bannerPresenter != null) {
            bannerPresenter.updateBannerPosition(position);
        }
        MethodTracer.o(85115);
    }

    /**
     * Written without taking gloryLock; insertGloryCard reads it under the lock.
     */
    @Override
    public void onUpdateGloryPosition(int position) {
        gloryPosition = position;
    }

    /**
     * The sync result is applied only if the index is in range, the incoming card has a live
     * object, and the item at that index is a LiveMediaCard with the same liveId. Name, state,
     * listener count and the start and end times are copied into the existing card, and isNeedSync
     * is set.
     */
    @Override
    public void onUpdateLiveCardBySync(int index, LiveMediaCard mediaCard) {
        MethodTracer.i(85116);
        if (index >= 0 && index < items.size() && mediaCard.live != null) {
            Item item = items.get(index);
            if (item instanceof LiveMediaCard) {
                LiveMediaCard syncCard = (LiveMediaCard) item;
                if (syncCard.liveId == mediaCard.liveId) {
                    syncCard.live.name = mediaCard.live.name;
                    syncCard.live.state = mediaCard.live.state;
                    syncCard.live.totalListeners = mediaCard.live.totalListeners;
                    syncCard.live.endTime = mediaCard.live.endTime;
                    syncCard.live.startTime = mediaCard.live.startTime;
                    syncCard.isNeedSync = true;
                    // View.post puts the adapter notification on the UI thread's queue, after the
                    // current pass.
                    recyclerView.post(() -> {
                        MethodTracer.i(85122);
                        adapter.notifyItemChanged(index);
                        MethodTracer.o(85122);
                    });
                }
            }
        }
        MethodTracer.o(85116);
    }

    /**
     * Used on first view creation and on login changes to show eight loading cells in place of the
     * current content.
     */
    public void showPlaceholders() {
        MethodTracer.i(85112);
        onShowLiveCardHolder(createPlaceholders());
        MethodTracer.o(85112);
    }

    /**
     * Jumps without animation and only when the adapter has items, unlike the smooth scroll in
     * onLoginStateChanged.
     */
    public void scrollToTop() {
        MethodTracer.i(85121);
        if (mSwipeRefreshLoadRecyclerLayout != null
                && mSwipeRefreshLoadRecyclerLayout.getSwipeRecyclerView() != null
                && mSwipeRefreshLoadRecyclerLayout.getSwipeRecyclerView().getAdapter() != null
                && mSwipeRefreshLoadRecyclerLayout.getSwipeRecyclerView().getAdapter().getItemCount() > 0) {
            mSwipeRefreshLoadRecyclerLayout.getSwipeRecyclerView().scrollToPosition(0);
        }
        MethodTracer.o(85121);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        MethodTracer.i(85090);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            resumeRefresh();
            if (pendingRefresh) {
                onLoginStateChanged();
            }
        } else {
            pauseRefresh();
        }
        MethodTracer.o(85090);
    }

    /**
     * On idle, the visible range is read, visible cards are reported at once, the presenter is
     * asked to sync that range and banner visibility is re-checked. Any other state, such as
     * dragging or settling, cancels the presenter's pending sync, so syncs happen only while the
     * list is at rest.
     */
    private void handleScrollState(int newState) {
        MethodTracer.i(85096);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            scheduleLiveSync(false);
            if (cardPresenter != null) {
                cardPresenter.onSyncLives(first, last);
            }
            reportBannerVisibility();
        } else {
            if (cardPresenter != null) {
                cardPresenter.cancelonSyncLives();
            }
        }
        MethodTracer.o(85096);
    }

    /**
     * Checks getUserVisibleHint rather than the isVisible argument before letting the presenter
     * check for a refresh.
     */
    @Override
    public void onVisibleToUser(boolean isVisible) {
        MethodTracer.i(85095);
        super.onVisibleToUser(isVisible);
        Logz.d("isVisibleToUser %s", isVisible);
        if (getUserVisibleHint()) {
            if (cardPresenter != null) {
                cardPresenter.checkRefresh();
            }
        }
        MethodTracer.o(85095);
    }

    /**
     * Does nothing without a layout manager, with an empty list or with an empty exid. The
     * runnable reads layoutManager and items when it runs, not when it is posted.
     */
    private void scheduleLiveSync(boolean delayed) {
        MethodTracer.i(85098);
        if (layoutManager == null || items == null || items.isEmpty() || StringUtils.isEmpty(exid)) {
            MethodTracer.o(85098);
            return;
        }
        ThreadUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(93804);
                LiveCardSyncManager.getInstance().reportVisibleCards(layoutManager, items, exid);
                MethodTracer.o(93804);
            }
        }, delayed ? 1000 : 0);
        MethodTracer.o(85098);
    }

    /**
     * Keeps at most one glory item in the list. The insert is skipped for a null list or a
     * gloryPosition outside [0, size). After any old glory item is removed, the size is at least
     * gloryPosition, so the add stays in bounds. Example: with 6 items, the old glory item at 2
     * and gloryPosition 4, removing it leaves 5 items, the new item goes in at 4, and positions 4
     * to 5 are rebound.
     */
    private void insertGloryCard(GloryLiveList gloryList) {
        MethodTracer.i(85120);
        synchronized (gloryLock) {
            if (gloryList == null || gloryPosition < 0 || gloryPosition >= items.size()) {
                MethodTracer.o(85120);
                return;
            }
            int oldGloryIndex = -1;
            for (int i = 0; i < items.size(); i++) {
                Item item = items.get(i);
                if (item != null && item instanceof GloryLiveItem) {
                    oldGloryIndex = i;
                    break;
                }
            }
            if (oldGloryIndex >= 0) {
                items.remove(oldGloryIndex);
                adapter.notifyItemRemoved(oldGloryIndex);
            }
            items.add(gloryPosition, new GloryLiveItem(gloryList));
            if (gloryPosition >= 0) {
                try {
                    adapter.notifyItemInserted(gloryPosition);
                    // Rebinds from the insert point to the end so positions after it update.
                    // Notification errors are logged instead of thrown.
                    adapter.notifyItemRangeChanged(gloryPosition, items.size() - gloryPosition);
                } catch (Exception e) {
                    Logz.e(e);
                }
            }
        }
        MethodTracer.o(85120);
    }

    /**
     * Optional listener set from outside; the scroll code checks it for null before each call.
     */
    private OnLiveListScrollCallback scrollCallback;

    /**
     * onLiveListStartScroll fires when the user starts dragging the list, and OnWatchScreenScroll
     * fires when scrolling returns to idle.
     */
    public interface OnLiveListScrollCallback {

        void onLiveListStartScroll();

        void OnWatchScreenScroll();
    }

    public void setScrollCallback(OnLiveListScrollCallback callback) {
        scrollCallback = callback;
    }
}
