package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that shows a loading footer below its rows while more rows can be loaded;
 * setCanLoadMore(false) hides the footer (a list with all its rows, such as the location list).
 * Scrolled to its last row while more can be loaded, it asks its refresh layout for more; the
 * caller's own scroll listener (setSuperOnScrollListener) is told of every scroll as well.
 */
public class SwipeLoadListView extends ListView {

    private final ListLoadingFooterView footerView;
    private boolean canLoadMore;
    private OnScrollListener superOnScrollListener;
    private Runnable onLoadMoreListener;

    public SwipeLoadListView(Context context) {
        this(context, null);
    }

    public SwipeLoadListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        footerView = new ListLoadingFooterView(context);
        addFooterView(footerView, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (superOnScrollListener != null) {
                    superOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (superOnScrollListener != null) {
                    superOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (canLoadMore && onLoadMoreListener != null && visibleItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    onLoadMoreListener.run();
                }
            }
        });
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        footerView.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
    }

    public void setSuperOnScrollListener(OnScrollListener listener) {
        superOnScrollListener = listener;
    }

    void setOnLoadMoreListener(Runnable listener) {
        onLoadMoreListener = listener;
    }
}
