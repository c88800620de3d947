/*
 * Shows a keyword set as an optionally titled horizontal RecyclerView of
 * SearchResultKeywordsSetChild chips. bindKeywords stores the SearchResultKeywords as the view
 * tag, scrolls to the position saved in it, sizes the container by showType, and refills the
 * adapter's list. While the user scrolls, the first visible child's position and left offset are
 * written back into the tagged object, so each set restores its own scroll when a recycled view is
 * bound to it again. Chip clicks are forwarded to the listener with the set, this view's outer
 * position, the keyword and its index.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.adapters.MultiTypeAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultKeyword;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultKeywords;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.base.BaseSearchItemBinder;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.HorizontalRecyclerViewSupportSpring;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import me.drakeet.multitype.Item;

public class SearchResultKeywordsSetItemView extends FrameLayout {
    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.set_general_title)
    TextView setGeneralTitle;
    @BindView(com.dorvinia.cylavik.commonbusiness.R.id.general_set_recycler_view)
    HorizontalRecyclerViewSupportSpring generalSetRecyclerViewContainer;
    private SearchResultKeywords keywords;
    /**
     * Backing list handed to the adapter once. bindKeywords clears and refills this same list
     * rather than replacing it, so the adapter keeps seeing current data.
     */
    private List<Item> items;
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    private TreeSet<Long> reportedIds = new TreeSet<>();
    private MultipleSearchAdapter.OnSearchItemClickListener itemClickListener;
    /**
     * Position of this set in the outer result list, reported back on chip clicks.
     */
    private int position;
    private String sourceName;

    public int getPosition() {
        return position;
    }

    public SearchResultKeywordsSetItemView(@NonNull Context context) {
        this(context, null);
    }

    public SearchResultKeywordsSetItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_multiple_search_force_general_set_item_container, this);
        ButterKnife.bind(this);
        // The inner RecyclerView must be fetched before initRecyclerView, which configures it.
        recyclerView = generalSetRecyclerViewContainer.getRecyclerViewWarp();
        initRecyclerView();
    }

    private void initRecyclerView() {
        items = new LinkedList<>();
        adapter = new MultiTypeAdapter(items);
        // getParentData hands the current keywords to every chip, which uses its showType to pick
        // the chip style.
        adapter.register(SearchResultKeyword.class, new BaseSearchItemBinder<SearchResultKeywordsSetChild, SearchResultKeyword>() {

            @Override
            protected SearchResultKeywordsSetChild createItemView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return new SearchResultKeywordsSetChild(parent.getContext());
            }

            @Override
            protected int getDataCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            protected void onItemClick(SearchResultKeywordsSetChild view, final int pos, final SearchResultKeyword item) {
                super.onItemClick(view, pos, item);
                if (itemClickListener != null) {
                    // keywords and position are read at click time, so they reflect the latest
                    // bind rather than the one active when the chip was created.
                    itemClickListener.onSetItemClick(keywords, position, item, pos);
                }
            }

            @Override
            protected Object getParentData() {
                return keywords;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Each scroll step saves the scroll state into the tagged set, and refreshChildren runs
        // when scrolling stops.
        recyclerView.setOnScrollListener(new RecyclerScrollListener() {
            @Override
            protected void onScrollChanged(RecyclerView recyclerView, int dx) {
                getPositionAndOffset();
            }

            @Override
            protected void onScrollStopped() {
                refreshChildren();
            }
        });
    }

    public SearchResultKeywords getKeywords() {
        return keywords;
    }

    public void refreshChildren() {
        if (recyclerView == null) {
            return;
        }
        SearchResultKeywords wrap = (SearchResultKeywords) getTag();
        int index;
        int count = recyclerView.getChildCount();
        for (index = 0; index < count; index++) {
            View child = recyclerView.getChildAt(index);
            boolean isVisible = DensityUtils.isViewVisible(child);
            if (isVisible && wrap != null) {
            }
        }

    }

    /**
     * showType 1 gives a 42dp row with no title; any other value gives an 84dp row titled with
     * keywords.title, so keywords must already be assigned.
     */
    private void setContainerLayout(int showType) {

        int heightPx = 0;

        if (showType == 1) {
            heightPx = DensityUtils.dpToPx(42.0F);
            setGeneralTitle.setText("");
            setGeneralTitle.setVisibility(GONE);
        } else {
            heightPx = DensityUtils.dpToPx(84.0F);
            setGeneralTitle.setText(keywords.title);
            setGeneralTitle.setVisibility(VISIBLE);
        }

        ViewGroup.LayoutParams params = generalSetRecyclerViewContainer.getLayoutParams();
        params.height = heightPx;
        // Setting the params again requests a layout so the new height applies.
        generalSetRecyclerViewContainer.setLayoutParams(params);

    }


    public void bindKeywords(SearchResultKeywords wrap, String sourceName, int position, MultipleSearchAdapter.OnSearchItemClickListener listener) {

        if (wrap != null) {

            // The tag must be set before restoreScrollPosition, which reads the saved position and
            // offset from getTag rather than from a parameter.
            setTag(wrap);
            restoreScrollPosition();

            keywords = wrap;
            this.sourceName = sourceName;
            this.position = position;
            this.itemClickListener = listener;

            // Runs after keywords is assigned, because setContainerLayout reads keywords.title.
            setContainerLayout(wrap.showType);

            if (items != null) {
                items.clear();
            }
            // wrap.keywords must not be null, since addAll would throw.
            items.addAll(wrap.keywords);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void restoreScrollPosition() {
        if (recyclerView == null) {
            return;
        }
        SearchResultKeywords wrap = (SearchResultKeywords) getTag();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (wrap != null && layoutManager != null) {
            // Puts the saved item at the saved pixel offset from the start. For example,
            // lastPosition 3 and lastOffset -20 show item 3 with 20px scrolled off the left edge.
            layoutManager.scrollToPositionWithOffset(wrap.lastPosition, wrap.lastOffset);
            Logger.debug("scrollToPosition call keywords.lastPosition = %s , keywords.lastOffset = %s",
                      wrap.lastPosition, wrap.lastOffset);
        }
    }

    private void getPositionAndOffset() {
        if (recyclerView == null) {
            return;
        }
        Logger.debug("getPositionAndOffset call ");
        SearchResultKeywords folder = (SearchResultKeywords) getTag();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (folder != null && layoutManager != null) {
            // In this horizontal, non-reversed layout, child 0 is the leftmost laid-out item; its
            // getLeft is negative when it is partly scrolled off.
            View view = layoutManager.getChildAt(0);
            if (view != null) {
                folder.lastOffset = view.getLeft();
                folder.lastPosition = layoutManager.getPosition(view);
                Logger.debug("getPositionAndOffset call keywords.lastPosition = %s , keywords.lastOffset = %s",
                          folder.lastPosition, folder.lastOffset);
            }
        }
    }
}
