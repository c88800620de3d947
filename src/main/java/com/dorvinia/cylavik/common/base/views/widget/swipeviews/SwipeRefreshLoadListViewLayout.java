package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;


/**
 * Pull-to-refresh (PullToRefreshView: the refresh header and the result line) around one ListView:
 * the list the layout names by id (setListViewId), else one it makes when nothing is inflated in
 * it. A pull tells the listener to refresh; a SwipeLoadListView scrolled to its end tells it to
 * load more while more can be loaded. stopRefresh / stopLoadMore end each.
 */
public class SwipeRefreshLoadListViewLayout extends PullToRefreshView {

    private ListView listView;
    private OnRefreshAndLoadingListener refreshAndLoadingListener;
    private boolean canLoadMore;
    private boolean loadingMore;

    public SwipeRefreshLoadListViewLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLoadListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The refresh header and the result line are the only children when no list is inflated
        // in the layout: the list is made here, before the content is taken.
        if (getChildCount() <= 2) {
            listView = new ListView(getContext());
            addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        super.onFinishInflate();
    }

    /** Takes the child list of that id as the list that refreshes and loads more. */
    public void setListViewId(int listViewId) {
        View view = findViewById(listViewId);
        if (view instanceof ListView) {
            listView = (ListView) view;
        }
        if (view instanceof SwipeLoadListView) {
            ((SwipeLoadListView) view).setOnLoadMoreListener(new Runnable() {
                @Override
                public void run() {
                    loadMore();
                }
            });
            ((SwipeLoadListView) view).setCanLoadMore(canLoadMore);
        }
    }

    public void setCanRefresh(boolean canRefresh) {
        setEnabled(canRefresh);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (listView instanceof SwipeLoadListView) {
            ((SwipeLoadListView) listView).setCanLoadMore(canLoadMore);
        }
    }

    public void setOnRefreshAndLoadingListener(final OnRefreshAndLoadingListener listener) {
        refreshAndLoadingListener = listener;
        setOnRefreshListener(listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    private void loadMore() {
        if (canLoadMore && !loadingMore && refreshAndLoadingListener != null) {
            loadingMore = true;
            refreshAndLoadingListener.onLoadMore();
        }
    }

    /** Jumps the list to the item. */
    public void setSelection(int position) {
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    /** Scrolls the list smoothly to the item. */
    public void scrollToPosition(int position) {
        if (listView != null) {
            listView.smoothScrollToPosition(position);
        }
    }

    public interface OnRefreshAndLoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
