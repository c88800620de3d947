/*
 * Shows one playlist search result as a titled, horizontally scrolling row of playlist tiles.
 * bindPlaylist stores the SearchResultForcePlaylist as this view's tag, restores its saved scroll
 * spot, refreshes the reporting ids, card position and listener, then refills the shared item list
 * and redraws the adapter. While scrolling, the first visible tile's position and left offset are
 * saved back into that tag. When scrolling settles, each newly visible playlist is reported once,
 * with extra data looked up from the tag by tile position. A tile tap reaches the listener with
 * the tag, this card's position and the tile position.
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

import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeAdapter;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.base.cobub.CobubReporter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultForcePlaylist;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.base.BaseSearchItemBinder;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.HorizontalRecyclerViewSupportSpring;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import me.drakeet.multitype.Item;

/**
 * 统一搜索中模块级别的自定义布局的代码 , 当前 是专门住用来展示 歌单 汇总模块的 容器的
 */

public class SearchResultForcePlayListSetItemView extends FrameLayout {

    /**
     * Module title, filled from R.id.set_general_title when ButterKnife binds this view.
     */
    @BindView(R.id.set_general_title)
    TextView setGeneralTitle;

    /**
     * Wrapper around the inner RecyclerView. Its height is set in the constructor.
     */
    @BindView(R.id.general_set_recycler_view)
    HorizontalRecyclerViewSupportSpring generalSetRecyclerViewContainer;

    /**
     * Inner list taken from the wrapper. The methods below null-check it before use.
     */
    private RecyclerView recyclerView;

    /**
     * Playlist ids already reported. It is kept across rebinds and not cleared here, so each id is
     * reported at most once per view.
     */
    private TreeSet<Long> reportedPlayListIds = new TreeSet<>();

    private MultiTypeAdapter adapter;

    /**
     * The adapter's backing list. It is refilled in place on each bind rather than replaced.
     */
    private List<Item> setItems;

    /**
     * May be null. Tile taps are then ignored.
     */
    private MultipleSearchAdapter.OnSearchItemClickListener itemClickListener;
    private String reportSessionId;
    private String reportSearchId;

    /**
     * This card's position in the outer list, passed along with each tile click.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public SearchResultForcePlayListSetItemView(Context context) {
        this(context, null);
    }

    public SearchResultForcePlayListSetItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultForcePlayListSetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation and binding must happen before the wrapper's layout params are read.
        inflate(context, R.layout.view_multiple_search_force_general_set_item_container, this);

        ButterKnife.bind(this);

        // 设置高度

        ViewGroup.LayoutParams layoutParams = generalSetRecyclerViewContainer.getLayoutParams();
        // 133dp converted to pixels, overriding the height from the layout file.
        layoutParams.height = DensityUtils.dpToPx(133.0F);

        generalSetRecyclerViewContainer.setLayoutParams(layoutParams);

        recyclerView = generalSetRecyclerViewContainer.getRecyclerViewWarp();

        // Relies on recyclerView set just above.
        initRecyclerView();

    }

    private void initRecyclerView() {
        setItems = new LinkedList<>();
        // item生产工厂
        adapter = new MultiTypeAdapter(setItems);

        // Maps PlayList items to SearchResultForcePlayListSetChild tiles. The cast in bindItem
        // holds because onCreateView builds only that type.
        adapter.register(PlayList.class, new BaseSearchItemBinder() {
            @Override
            protected void bindItem(View view, int position, Item item) {
                SearchResultForcePlayListSetChild playListSetChild = (SearchResultForcePlayListSetChild) view;
                notifyItemClick(playListSetChild, position, (PlayList) item);
            }

            @Override
            protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return createChildView(inflater, parent);
            }

            protected SearchResultForcePlayListSetChild createChildView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return new SearchResultForcePlayListSetChild(parent.getContext());
            }

            @Override
            protected int getItemCount() {
                // setItems exists before this binder is registered, so the null branch does not
                // come into play here.
                return setItems == null ? 0 : setItems.size();
            }

            protected void notifyItemClick(SearchResultForcePlayListSetChild forceLiveSetChild, final int position, final PlayList item) {
                // Runs the base binding, then on a tap passes the listener this container's tag
                // and position plus the child's position.
                super.bindItem(forceLiveSetChild, position, item);
                // Rebinding a recycled tile replaces its listener, so the click carries the tile's
                // current playlist and position.
                forceLiveSetChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The tag and card position are read when the tap happens, so they
                            // match the latest bindPlaylist.
                            itemClickListener.onSetItemClick(SearchResultForcePlayListSetItemView.this.getTag(), SearchResultForcePlayListSetItemView.this.position, item, position);
                        }
                    }
                });
            }
        });

        // Horizontal and left to right, so child 0 is the leftmost tile.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // The list's own size does not depend on its contents, since the wrapper height is fixed.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);

        // An idle scroll triggers exposure reporting. Every scroll step saves the leftmost tile
        // and its offset.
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
     * Reports each laid-out, visible tile whose playlist id is not yet recorded. The tile's
     * position selects its entry in reportDataSet.
     */
    public void reportExposure() {
        if (null == recyclerView) {
            return;
        }

        // Null before the first bind, in which case an empty string goes out as extra data.
        SearchResultForcePlaylist forcePlaylist = (SearchResultForcePlaylist) getTag();


        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            if (DensityUtils.isViewVisible(childAt)
                    && childAt instanceof SearchResultForcePlayListSetChild) {
                // The tile's tag is its bound PlayList. Untagged tiles are skipped.
                PlayList playList = (PlayList) childAt.getTag();

                int position = ((SearchResultForcePlayListSetChild) childAt).getPosition();

                if (null != playList && !reportedPlayListIds.contains(playList.id)) {
                    // Recorded before reporting, so a failed report is not attempted again.
                    reportedPlayListIds.add(playList.id);
                    try {
                        // Sends the playlist id under the fixed "multiple" and "playListsId" keys
                        // with the session and search ids from the last bind.
                        CobubReporter.report(childAt.getContext(),
                                playList.id,
                                0,
                                "multiple",
                                "playListsId",
                                reportSessionId,
                                reportSearchId,
                                0,
                                null != forcePlaylist && null != forcePlaylist.reportDataSet
                                        ? forcePlaylist.reportDataSet.get(position) : "");
                    } catch (Exception e) {
                        // Any exception, such as a position past reportDataSet's end, is logged
                        // and the loop continues.
                        Logger.e(e);
                    }
                }

            }
        }
    }

    /**
     * Binds a result. setTag comes first because restoreScrollPosition reads the tag. Null data
     * leaves the current binding as is.
     */
    public void bindPlaylist(SearchResultForcePlaylist data, String sessionId, String searchId, int position, MultipleSearchAdapter.OnSearchItemClickListener itemClickListener) {
        if (null == data) {
            // 校验容错
            return;
        }
        // From now on, scroll tracking writes into this result.
        setTag(data);

        // 恢复上一次 滚动的 状态
        restoreScrollPosition();

        // 成员变量刷新
        this.reportSessionId = sessionId;
        this.reportSearchId = searchId;

        this.position = position;

        // Replaces the old listener, including with null.
        this.itemClickListener = itemClickListener;

        // 标题
        setGeneralTitle.setText(data.title);

        // 数据 重灌
        if (null != setItems) {
            // data.playlists must be non-null, or addAll below throws after the list is cleared.
            setItems.clear();
        }
        setItems.addAll(data.playlists);

        // 数据替换
        if (null != adapter) {
            // A full refresh that rebinds every visible tile.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns the row to the position and offset saved on the current tag, so each result reopens
     * where it was left.
     */
    private void restoreScrollPosition() {
        if (null == recyclerView) {
            return;
        }

        Logger.d("scrollToPosition call ");

        SearchResultForcePlaylist tag = (SearchResultForcePlaylist) getTag();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (null == tag || layoutManager == null) {
            return;
        }

        // For example, lastPosition 0 and lastOffset 0 show the row from its start.
        layoutManager.scrollToPositionWithOffset(tag.lastPosition, tag.lastOffset);

        Logger.d("scrollToPosition call playlist.lastPosition = %s , playlist.lastOffset = %s", tag.lastPosition, tag.lastOffset);
    }

    /**
     * Saves on the tag the adapter position of the leftmost attached tile and its left edge, for
     * the next restoreScrollPosition.
     */
    private void getPositionAndOffset() {
        if (null == recyclerView) {
            return;
        }

        Logger.d("getPositionAndOffset call ");

        SearchResultForcePlaylist tag = (SearchResultForcePlaylist) getTag();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (null == tag || layoutManager == null) {
            return;
        }

        // Child 0 is the leftmost attached tile, possibly partly out of view.
        View topView = layoutManager.getChildAt(0);      //获取可视范围第一项的View

        if (null != topView) {
            // Negative when part of the tile has scrolled past the left edge.
            tag.lastOffset = topView.getLeft();        //获取与该view的左侧的偏移量

            tag.lastPosition = layoutManager.getPosition(topView);    //得到该View的数组位置

            Logger.d("getPositionAndOffset call playlist.lastPosition = %s , playlist.lastOffset = %s", tag.lastPosition, tag.lastOffset);
        }

    }


}
