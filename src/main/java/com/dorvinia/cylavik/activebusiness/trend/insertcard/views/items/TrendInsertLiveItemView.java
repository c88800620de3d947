package com.dorvinia.cylavik.activebusiness.trend.insertcard.views.items;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.insertlivecard.models.bean.SimpleMoreLiveCard;
import com.dorvinia.cylavik.activebusiness.trend.insertcard.data.stats.InsertCardEventTracker;
import com.dorvinia.cylavik.activebusiness.trend.insertcard.managers.InsertLiveCardManager;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.models.bean.live.InsertLiveCardList;
import com.dorvinia.cylavik.common.base.models.bean.live.SimpleLiveCard;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.LiveItemProvider;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.thread.ThreadPoolHelper;
import com.dorvinia.cylavik.sdk.platformtools.thread.TriggerExecutorRunner;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Fixed-height white strip holding a horizontal list of live cards followed by one "more" card,
 * which logs clicks, drags and exposures. setData replaces the card list, appends the more card,
 * resets the exposure record and, 150 ms after refreshing the adapter, checks which cards are on
 * screen. Each visible live card with a nonzero liveId is reported once per data set, using report
 * data saved in InsertLiveCardManager. That same manager is notified when the more card is clicked
 * and whenever this view attaches.
 */
public class TrendInsertLiveItemView extends LinearLayout implements ICustomLayout {

    public BetterRecyclerView recyclerView;

    private final int itemHeight = DensityUtils.dpToPx(220.0F);

    /**
     * Record, for the current data set, of liveIds already reported as exposed; setData clears it
     * so a new list reports again.
     */
    private ArrayMap<Long, Boolean> exposedLiveIds = new ArrayMap<>();
    /**
     * Backing list of the adapter, also used as the lock shared by setData and the background
     * exposure check.
     */
    private List<Item> items;
    private MultiTypeAdapter adapter;
    private LinearLayoutManager layoutManager;

    public TrendInsertLiveItemView(Context context) {
        this(context, null);
    }

    public TrendInsertLiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    @Override
    public void init(Context context, AttributeSet attributeSet, int defStype) {
        inflate(context, getLayoutId(), this);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        setLayoutParams(layoutParams);
        this.setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.color_ffffff));

        recyclerView = (BetterRecyclerView) findViewById(com.zentezo.zalnera.R.id.recycler_view);

        // 构造Item列表
        items = new ArrayList<>();

        //构造MultiType.adapter
        adapter = new MultiTypeAdapter(items);
        // Live cards render as TrendInsertLiveItem. A click opens the live studio for the card's
        // liveId and logs a click event with its position and saved report data.
        adapter.register(SimpleLiveCard.class, new LiveItemProvider<SimpleLiveCard, TrendInsertLiveItem>() {

            @Override
            protected TrendInsertLiveItem createItemView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                TrendInsertLiveItem item = new TrendInsertLiveItem(TrendInsertLiveItemView.this.getContext());
                return item;
            }

            @Override
            protected void onItemClick(View view, int position, SimpleLiveCard item) {
                super.onItemClick(view, position, item);
                ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(TrendInsertLiveItemView.this.getContext(), item.liveId);
                String rawData = InsertLiveCardManager.getInstance().getRawData(item.liveId);
                InsertCardEventTracker.onEvent(TrendInsertLiveItemView.this.getContext(), "EVENT_LIVE_FEEDTAB_LIVE_CLICK", position, rawData);
            }
        });

        // The trailing more card asks the manager to switch to live mode through its listener,
        // then logs a slide-more event.
        adapter.register(SimpleMoreLiveCard.class, new LiveItemProvider<SimpleMoreLiveCard, TrendInsertLiveMoreItem>() {

            @Override
            protected TrendInsertLiveMoreItem createItemView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                TrendInsertLiveMoreItem item = new TrendInsertLiveMoreItem(TrendInsertLiveItemView.this.getContext());
                return item;
            }

            @Override
            protected void onItemClick(View view, int position, SimpleMoreLiveCard item) {
                super.onItemClick(view, position, item);
                InsertLiveCardManager.getInstance().notifySwitchToLiveModel();
                InsertCardEventTracker.onEvent(TrendInsertLiveItemView.this.getContext(), "EVENT_LIVE_FEEDTAB_LIVE_SLIDE_MORE");
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        // Horizontal layout; BetterRecyclerView keeps mostly horizontal swipes from being
        // intercepted by a scrolling parent.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.hasFixedSize();

        // 滚动在ScrollView中体验改善
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The start of a drag logs one slide event, and settling to idle rechecks which
                // cards are visible.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    InsertCardEventTracker.onEvent(getContext(), "EVENT_LIVE_FEEDTAB_LIVE_SLIDE");
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkViewsVisibility();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.trend_list_insert_live;
    }

    public void setData(InsertLiveCardList cardList) {
        // A null or empty list is ignored, so the current cards stay on screen.
        if (cardList != null && cardList.liveCards != null && !cardList.liveCards.isEmpty()) {
            synchronized (items) {
                items.clear();
                items.addAll(cardList.liveCards);
                // The more card always goes last, so n live cards give the adapter n+1 items.
                items.add(new SimpleMoreLiveCard());
                exposedLiveIds.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // Visible positions are read 150 ms later rather than right after
                // notifyDataSetChanged, when the new items may not yet be laid out.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkViewsVisibility();
                    }
                }, 150);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach notifies the manager with isTabSelected set to false.
        InsertLiveCardManager.getInstance().notifyResumeOrTabSelected(false);
    }

    public void checkViewsVisibility() {
        // The scan runs through TriggerExecutorRunner on the background executor; execute returns
        // false when recyclerView is null.
        TriggerExecutorRunner.run(new TriggerExecutor() {
            @Override
            public boolean execute() {
                Logger.debug("LiveCardListHelper checkViewsVisibility");
                boolean executed = false;

                if (recyclerView != null) {
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();

                    // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                    // nothing is laid out, and that value is clamped to 0.
                    if (first <= 0) {
                        first = 0;
                    }

                    // When at most one item is visible (last <= first), last becomes first. So
                    // only position first is checked.
                    if (last <= first) {
                        last = first;
                    }

                    // Holding the lock keeps setData from swapping the list mid-scan. The i <
                    // items.size() bound stops at the end: first=0 and last=3 with 2 items checks
                    // only positions 0 and 1.
                    synchronized (items) {
                        for (int i = first; i <= last && i < items.size(); i++) {
                            Item item = items.get(i);
                            if (item instanceof SimpleLiveCard) {
                                SimpleLiveCard liveCard = (SimpleLiveCard) item;
                                // Cards with liveId 0 are never reported.
                                if (liveCard != null && liveCard.liveId != 0 && exposedLiveIds != null) {
                                    // A liveId already marked true is skipped, so each card is
                                    // reported once until setData clears the map.
                                    if (!exposedLiveIds.containsKey(liveCard.liveId) || !exposedLiveIds.get(liveCard.liveId)) {
                                        exposedLiveIds.put(liveCard.liveId, true);
                                        String rawData = InsertLiveCardManager.getInstance().getRawData(liveCard.liveId);
                                        // The event carries the adapter position i and the report
                                        // string saved for this liveId.
                                        InsertCardEventTracker.onEvent(getContext(), "EVENT_LIVE_FEED_EXPOSURE", i, rawData);
                                    }
                                }
                            }
                        }
                    }

                    executed = true;
                }

                return executed;
            }
        }, ThreadPoolHelper.getBackgroundExecutor());
    }
}
