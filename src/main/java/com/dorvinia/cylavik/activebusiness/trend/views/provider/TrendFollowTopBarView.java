/*
 * A horizontal strip of followed-user items at the top of the trend feed, shown through a
 * MultiTypeAdapter over a list this view owns. updateTrends replaces that list only when the
 * incoming items differ by identity, and can smooth-scroll back to the start. As an IExploreItem,
 * onExplore records an exposure event and forwards onExplore to every visible child that also
 * implements IExploreItem, while onExploreForSwitcher forwards the switcher variant. A user drag
 * records a slide event, and each time scrolling settles the visible children are explored again,
 * except when the settle ends a scroll to the top requested by updateTrends.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.cobubs.IExploreItem;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeAdapter;
import com.dorvinia.cylavik.core.model.trend.TrendFollowItem;
import com.dorvinia.cylavik.core.model.trend.TrendFollowTopBarData;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态Feed流关注列表视图
 */
public class TrendFollowTopBarView extends RecyclerView implements IExploreItem {
    private static final String TAG = TrendFollowTopBarView.class.getSimpleName();
    /**
     * updateTrends changes this list in place and then calls notifyDataSetChanged on the adapter
     * that was built with it.
     */
    private List<TrendFollowItem> items;
    private MultiTypeAdapter adapter;
    /**
     * Set by updateTrends when scrollToTop is requested. It is cleared by the next idle state,
     * which then skips exploration, or by a user drag, which makes the following idle explore as
     * usual.
     */
    private boolean scrollToTopPending;

    public TrendFollowTopBarView(@NonNull Context context) {
        this(context, null);
    }

    public TrendFollowTopBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendFollowTopBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(@Nullable AttributeSet attrs, int defStyleAttr) {
        ButterKnife.bind(this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter(items);
        adapter.register(TrendFollowItem.class, new TrendFollowItemBinder());
        // ItemSpacingDecoration adds the edge and vertical spacing described on that class.
        addItemDecoration(new ItemSpacingDecoration());
        setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        setNestedScrollingEnabled(true);
        setHasFixedSize(true);
        // Worked order: updateTrends sets the pending flag, the smooth scroll settles to IDLE, the
        // flag is cleared and nothing is explored. If the user drags during that scroll, the flag
        // is cleared at DRAGGING, so the final IDLE explores the visible items.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == SCROLL_STATE_DRAGGING) {
                    scrollToTopPending = false;
                    UmsAgent.onEvent(getContext(), "EVENT_FOLLOW_STATE_SLIDE");
                }
                if (newState == SCROLL_STATE_IDLE) {
                    if (scrollToTopPending) {
                        scrollToTopPending = false;
                    } else {
                        exploreVisibleItems(false);
                    }
                }
            }
        });
    }

    /**
     * Walks the visible adapter positions from first to last, inclusive. Children that do not
     * implement IExploreItem are skipped. switcher chooses between onExploreForSwitcher and
     * onExplore, and each child gets its position.
     */
    private void exploreVisibleItems(boolean switcher) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView instanceof IExploreItem) {
                if (switcher) {
                    ((IExploreItem) itemView).onExploreForSwitcher(this, i);
                } else {
                    ((IExploreItem) itemView).onExplore(this, i);
                }
            }
        }
    }

    /**
     * 更新数据
     *
     * @param position
     * @param trendFollowTopBarData
     */
    public void updateTrends(int position, TrendFollowTopBarData trendFollowTopBarData) {
        if (!isSameItems(trendFollowTopBarData.trends)) {
            items.clear();
            items.addAll(trendFollowTopBarData.trends);
            adapter.notifyDataSetChanged();
        }
        if (trendFollowTopBarData.scrollToTop) {
            scrollToTopPending = true;
            smoothScrollToPosition(0);
        }
    }

    /**
     * 判断数据源是否相同
     *
     * @param trendFollowItems 待比较数据
     * @return
     */
    private boolean isSameItems(List<TrendFollowItem> trendFollowItems) {
        if (trendFollowItems == null || trendFollowItems.size() != items.size()) {
            return false;
        }
        if (items != trendFollowItems) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (items.get(i) != trendFollowItems.get(i)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onExplore(ViewGroup parent, int position) {
        UmsAgent.onEvent(getContext(), "EVENT_FOLLOW_STATE_EXPOSURE");
        exploreVisibleItems(false);
    }

    @Override
    public void onExploreForSwitcher(ViewGroup parent, int position) {
        exploreVisibleItems(true);
    }

    /**
     * Adds 8 dp before the first item and after the last, and 10 dp above and below every item.
     * Middle items get no horizontal gap from this class. A single item matches only the first
     * branch, so it gets the left margin but no right margin.
     */
    private static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int edgeMargin;
        private int verticalMargin;

        public ItemSpacingDecoration() {
            edgeMargin = DensityUtils.dpToPx(8.0F);
            verticalMargin = DensityUtils.dpToPx(10.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int adapterPosition = parent.getChildAdapterPosition(view);
            if (adapterPosition == 0) {
                outRect.left = edgeMargin;
            } else if (adapterPosition + 1 == parent.getAdapter().getItemCount()) {
                outRect.right = edgeMargin;
            }
            outRect.top = verticalMargin;
            outRect.bottom = verticalMargin;
        }
    }

}
