/*
 * Horizontal strip of recently visited users and live rooms in search. init inflates the layout,
 * binds views, and connects a MultiTypeAdapter over the items list to a horizontal recycler.
 * Clicks on a user or a live entry open the matching screen through module services, then send a
 * click event. Exposure is reported each time scrolling comes to rest, and whenever reportExposure
 * is called directly. Each user id is reported at most once for the life of the view, tracked in
 * exposedUserIds.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.event.CobubEventSearchRecentClick;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.event.CobubEventSearchRecentExposure;
import com.dorvinia.cylavik.commonbusiness.search.models.item.RecentlyVisitedItemModel;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.RecentlyVisited;
import com.dorvinia.cylavik.commonbusiness.search.models.provider.RecentlyVisitedItemViewProvider;

import java.util.LinkedList;
import java.util.List;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 最近浏览了wid
 */
public class RecentlyVisitedView extends RelativeLayout {

    @BindView(R.id.recyclerLayout)
    SwipeRecyclerView recyclerLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter adapter;
    private RecentlyVisitedItemViewProvider itemViewProvider;

    /**
     * Backing list handed to the adapter; reportExposure reads it by position, so it must stay in
     * the same order as the adapter.
     */
    private List<Item> items = new LinkedList<>();
    /**
     * User ids already reported as exposed; it only grows, so an entry scrolled back into view is
     * not reported again.
     */
    private List<Long> exposedUserIds = new LinkedList<>();

    private RecentlyVisitedItemViewProvider.OnAdapterListener adapterListener = new RecentlyVisitedItemViewProvider.OnAdapterListener() {
        @Override
        public void onRecentlyUserClick(RecentlyVisited item, SimpleUser user) {
            // Opens the profile screen for the tapped user before the click event is sent.
            ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(getContext(), user.userId);
            CobubEventSearchRecentClick.searchRecentClickCobub(item);
        }

        @Override
        public void onRecentlyLiveClick(RecentlyVisited item, long programId) {
            ModuleServiceUtil.LiveService.liveModuleService.startLivestudioActivity(getContext(), programId);
            CobubEventSearchRecentClick.searchRecentClickCobub(item);
        }
    };

    /**
     * Reports exposure only in the idle state, so the visible range is counted once after each
     * fling or drag settles rather than on every frame.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure();
            }
        }
    };

    public RecentlyVisitedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentlyVisitedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_recently_visited, this);

        // Runs after inflate so the generated binding can find recyclerLayout and tvTitle among
        // the new children.
        ButterKnife.bind(this);

        adapter = new MultiTypeAdapter(items);
        itemViewProvider = new RecentlyVisitedItemViewProvider();
        // RecentlyVisitedItemModel is the only registered type; reportExposure casts every item to
        // it.
        adapter.register(RecentlyVisitedItemModel.class, itemViewProvider);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // Size is fixed, so content changes do not re-measure the recycler.
        recyclerLayout.setHasFixedSize(true);
        recyclerLayout.setLayoutManager(layoutManager);
        recyclerLayout.setItemAnimator(new DefaultItemAnimator());
        recyclerLayout.addItemDecoration(new ItemSpaceDecoration());
        recyclerLayout.setAdapter(adapter);
        // The listener is attached here so it is active from construction.
        recyclerLayout.setOnScrollListener(scrollListener);
    }

    /**
     * 上报曝光信息
     */
    final void reportExposure() {
        // The first and last visible positions come from the layout manager; both are -1
        // (NO_POSITION) when nothing is shown, such as an empty list.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first >= 0 && last >= 0) {
            // Bounded by both the visible range and the list size, so stale positions past the
            // data are skipped; e.g. first 2, last 5 and 4 items visit positions 2 and 3.
            for (int i = first; i < items.size() && i <= last; i++) {
                RecentlyVisitedItemModel model = (RecentlyVisitedItemModel) items.get(i);
                // Deduplicates by user id with a linear scan, so two entries for the same user
                // produce one exposure event.
                if (!exposedUserIds.contains(model.visited.user.userId)) {
                    exposedUserIds.add(model.visited.user.userId);
                    CobubEventSearchRecentExposure.searchRecentExposureCobub(model.visited);
                }
            }
        }
    }

    /**
     * Spacing for the horizontal row: 16dp before the first item only, and 16dp after every item,
     * which gives 16dp gaps plus a trailing 16dp.
     */
    private class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.left = DensityUtils.dpToPx(16);
            }
            outRect.right = DensityUtils.dpToPx(16);
        }
    }
}
