/*
 * Shows one live-stream search result as a titled, horizontally scrolling row of live tiles.
 * bindLive stores the SearchResultForceLive as this view's tag, restores the scroll spot saved on
 * it, refreshes the reporting ids, card position and click listener, then refills the shared item
 * list and redraws the adapter. The tag is the state the other methods share. While the row
 * scrolls, the first visible child's position and left offset are written into it. When scrolling
 * stops, newly visible tiles are reported once each, with per-tile report data looked up from the
 * tag. A tile tap reaches the listener with the tag, this card's position and the tile's position.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeAdapter;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.CobubReporter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultForceLive;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.base.BaseSearchItemBinder;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.HorizontalRecyclerViewSupportSpring;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import me.drakeet.multitype.Item;

/**
 * 统一搜索中模块级别的自定义布局的代码 , 当前 是专门住用来展示 直播汇总模块的 容器的
 */

public class SearchResultForceLiveSetItemView extends FrameLayout {

    /**
     * Module title, filled from R.id.set_general_title when ButterKnife binds this view.
     */
    @BindView(R.id.set_general_title)
    TextView setGeneralTitle;

    /**
     * Wrapper around the inner RecyclerView. The constructor overrides its height in code.
     */
    @BindView(R.id.general_set_recycler_view)
    HorizontalRecyclerViewSupportSpring generalSetRecyclerViewContainer;

    /**
     * Inner list taken from the wrapper in the constructor. The methods below null-check it before
     * use.
     */
    private RecyclerView recyclerView;

    /**
     * Live ids already reported as exposed. Nothing in this class clears the set, so an id
     * reported under one bound result is skipped after the view is rebound to another.
     */
    private TreeSet<Long> reportedLiveIds = new TreeSet<>();

    /**
     * Adapter over setItems, created once in initRecyclerView.
     */
    private MultiTypeAdapter adapter;

    /**
     * Backing list of the adapter. The same instance is cleared and refilled on each bind, so
     * notifyDataSetChanged is enough for the adapter to see new items.
     */
    private List<Item> setItems;


    /**
     * Set on each bindLive call, and may be null. Tile clicks are dropped while it is null.
     */
    private MultipleSearchAdapter.OnSearchItemClickListener itemClickListener;
    private String reportSessionId;
    private String reportSearchId;

    /**
     * This card's position in the outer result list, passed on to the listener with each tile
     * click.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public SearchResultForceLiveSetItemView(Context context) {
        this(context, null);
    }

    public SearchResultForceLiveSetItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultForceLiveSetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated and bound before the fields below are read, or the wrapper
        // would still be null.
        inflate(context, R.layout.view_multiple_search_force_general_set_item_container, this);

        ButterKnife.bind(this);

        // 设置高度

        ViewGroup.LayoutParams layoutParams = generalSetRecyclerViewContainer.getLayoutParams();
        // Fixes the row height at 154dp converted to pixels, whatever the layout file says.
        layoutParams.height = DensityUtils.dpToPx(154.0F);

        generalSetRecyclerViewContainer.setLayoutParams(layoutParams);

        recyclerView = generalSetRecyclerViewContainer.getRecyclerViewWarp();

        // Needs recyclerView assigned on the line above.
        initRecyclerView();

    }

    private void initRecyclerView() {
        // A LinkedList is used so the adapter keeps the same list object across rebinds.
        setItems = new LinkedList<>();
        // item生产工厂
        adapter = new MultiTypeAdapter(setItems);

        // Maps SearchResultForceLiveChild items to tiles. The cast to
        // SearchResultForceLiveSetChild holds because onCreateView below creates only that type.
        adapter.register(SearchResultForceLive.SearchResultForceLiveChild.class, new BaseSearchItemBinder() {
            @Override
            protected void bindItem(View view, int position, Item item) {
                SearchResultForceLiveSetChild forceLiveSetChild = (SearchResultForceLiveSetChild) view;
                notifyItemClick(forceLiveSetChild, position, (SearchResultForceLive.SearchResultForceLiveChild) item);
            }

            @Override
            protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return createChildView(inflater, parent);
            }

            protected SearchResultForceLiveSetChild createChildView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return new SearchResultForceLiveSetChild(parent.getContext());
            }

            @Override
            protected int getItemCount() {
                // setItems is assigned before this binder is registered, so the null branch
                // returns 0 only in theory.
                return setItems == null ? 0 : setItems.size();
            }

            protected void notifyItemClick(SearchResultForceLiveSetChild forceLiveSetChild, final int position, final SearchResultForceLive.SearchResultForceLiveChild item) {
                // Runs the base binding first, then on a tap tells the listener with this
                // container's tag and position plus the child's own position.
                super.bindItem(forceLiveSetChild, position, item);
                // The listener is set again on every bind, so a recycled tile captures the item
                // and position of its current data rather than of a past one.
                forceLiveSetChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The container's tag and position are read at click time, so a tap
                            // after a rebind reports the newest result.
                            itemClickListener.onSetItemClick(SearchResultForceLiveSetItemView.this.getTag(), SearchResultForceLiveSetItemView.this.position, item, position);
                        }
                    }
                });
            }
        });

        // Horizontal and not reversed, so child 0 is the leftmost tile.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // Adapter changes never resize the list itself, which the fixed wrapper height above
        // ensures.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);

        // When scrolling goes idle, exposure is reported. On each scroll step, the first visible
        // tile and its offset are saved into the tag.
        recyclerView.setOnScrollListener(new RecyclerScrollListener() {
            @Override
            protected void onScrollIdle() {
                reportExposure();
            }

            @Override
            protected void onScrollPositionChanged(RecyclerView recyclerView, int dy) {
                getPositionAndOffset();
            }
        });
    }

    /**
     * Reports each visible tile whose live id is not yet in reportedLiveIds. It walks only the
     * children the list has laid out, then checks visibility, so tiles outside the row are never
     * reported.
     */
    public void reportExposure() {
        if (null == recyclerView) {
            return;
        }

        // Null before the first bindLive. The report then sends an empty string as extra data.
        SearchResultForceLive searchResultForceLive = (SearchResultForceLive) getTag();


        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            if (DensityUtils.isViewVisible(childAt)
                    && childAt instanceof SearchResultForceLiveSetChild) {
                // The tile stores its bound live as its own tag. A tile with no tag is skipped.
                SearchResultForceLive.SearchResultForceLiveChild live = (SearchResultForceLive.SearchResultForceLiveChild) childAt.getTag();

                // The tile's adapter position doubles as the index into reportDataSet. For
                // example, position 2 reads reportDataSet.get(2).
                int position = ((SearchResultForceLiveSetChild) childAt).getPosition();

                if (null != live && !reportedLiveIds.contains(live.liveId)) {
                    // The id is added before reporting, so a report that throws is logged and not
                    // retried.
                    reportedLiveIds.add(live.liveId);
                    try {
                        // Sends the live id with the fixed "multiple" and "liveId" keys plus the
                        // session and search ids from the last bind.
                        CobubReporter.report(childAt.getContext(),
                                live.liveId,
                                0,
                                "multiple",
                                "liveId",
                                reportSessionId,
                                reportSearchId,
                                0,
                                null != searchResultForceLive && null != searchResultForceLive.reportDataSet
                                        ? searchResultForceLive.reportDataSet.get(position) : "");
                    } catch (Exception e) {
                        // Any failure, including an index past reportDataSet's end, is logged and
                        // the loop goes on to the next tile.
                        Logger.e(e);
                    }
                }

            }
        }
    }

    /**
     * Binds a result to this card. The tag must be set before restoreScrollPosition, which reads
     * it. A null result leaves the previous binding untouched.
     */
    public void bindLive(SearchResultForceLive live, String sessionId, String searchId, int position, MultipleSearchAdapter.OnSearchItemClickListener itemClickListener) {
        if (null == live) {
            // 校验容错
            return;
        }
        // Replacing the tag also redirects where later scroll positions are saved.
        setTag(live);

        // 恢复上一次 滚动的 状态
        restoreScrollPosition();

        // 成员变量刷新
        this.reportSessionId = sessionId;
        this.reportSearchId = searchId;

        this.position = position;

        // Replaces any earlier listener, including with null.
        this.itemClickListener = itemClickListener;

        // 标题
        setGeneralTitle.setText(live.title);
        
        // 数据 重灌
        if (null != setItems) {
            // live.liveSet must be non-null, or addAll below throws after the list is already
            // cleared.
            setItems.clear();
        }
        setItems.addAll(live.liveSet);

        // 数据替换
        if (null != adapter) {
            // A full refresh, so every visible tile rebinds and gets a new click listener.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Scrolls the row back to the spot saved on the current tag, so a recycled card shows each
     * result where the user left it.
     */
    private void restoreScrollPosition() {
        if (null == recyclerView) {
            return;
        }

        Logger.d("scrollToPosition call ");

        SearchResultForceLive searchResultForceLive = (SearchResultForceLive) getTag();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (null == searchResultForceLive || layoutManager == null) {
            return;
        }

        // For example, lastPosition 3 and lastOffset -40 put item 3 with its left edge 40px before
        // the list's start.
        layoutManager.scrollToPositionWithOffset(searchResultForceLive.lastPosition, searchResultForceLive.lastOffset);

        Logger.d("scrollToPosition call live.lastPosition = %s , live.lastOffset = %s", searchResultForceLive.lastPosition, searchResultForceLive.lastOffset);
    }

    /**
     * Records on the tag the adapter position of the leftmost attached tile and its left edge, for
     * restoreScrollPosition to use on the next bind of the same result.
     */
    private void getPositionAndOffset() {
        if (null == recyclerView) {
            return;
        }

        Logger.d("getPositionAndOffset call ");

        SearchResultForceLive searchResultForceLive = (SearchResultForceLive) getTag();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (null == searchResultForceLive || layoutManager == null) {
            return;
        }

        // Child 0 of a horizontal linear layout is the leftmost attached view, which may be partly
        // scrolled out.
        View topView = layoutManager.getChildAt(0);      //获取可视范围第一项的View

        if (null != topView) {
            // Negative when the tile is partly off the left edge, for example -40 when 40px are
            // hidden.
            searchResultForceLive.lastOffset = topView.getLeft();        //获取与该view的左侧的偏移量

            searchResultForceLive.lastPosition = layoutManager.getPosition(topView);    //得到该View的数组位置

            Logger.d("getPositionAndOffset call live.lastPosition = %s , live.lastOffset = %s", searchResultForceLive.lastPosition, searchResultForceLive.lastOffset);
        }

    }


}
