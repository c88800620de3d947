package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with pull-to-refresh and load-more. A pull past the refresh header's trigger (when
 * refreshing is allowed) calls onRefresh(false) as the header starts refreshing; autoRefresh(true,
 * anim) calls onRefresh(true) and marks the layout refreshing (the header shows only on a pull).
 * When the list scrolls to within toggleLoadCount items of its end, load-more is allowed, the
 * listener is not loading and not on its last page, onLoadMore is called. stopRefresh /
 * stopLoadMore end the round and call showResult.
 */
public class RefreshLoadRecyclerLayout extends SwipeRefreshLoadRecyclerLayout {

    public interface OnRefreshLoadListener {
        boolean isLoading();

        boolean isLastPage();

        void onRefresh(boolean auto);

        void onLoadMore();

        void showResult();
    }

    private OnRefreshLoadListener listener;
    private boolean canRefresh = true;
    private boolean canLoadMore;
    private boolean lastPage;
    private int toggleLoadCount = 1;
    private int pageSize;

    public RefreshLoadRecyclerLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null && canRefresh) {
                    listener.onRefresh(false);
                } else {
                    setRefreshing(false);
                }
            }
        });
        getSwipeRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        getSwipeRecyclerView().setAdapter(adapter);
    }

    public void setOnRefreshLoadListener(OnRefreshLoadListener listener) {
        this.listener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
        setEnabled(canRefresh);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setIsLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    /** Load-more starts when this many items or fewer are left below the last visible one. */
    public void setToggleLoadCount(int count) {
        this.toggleLoadCount = count;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void autoRefresh(boolean refresh, boolean showAnimation) {
        if (!refresh || listener == null) {
            return;
        }
        if (showAnimation) {
            setRefreshing(true);
        }
        listener.onRefresh(true);
    }

    public void stopRefresh() {
        setRefreshing(false);
        if (listener != null) {
            listener.showResult();
        }
    }

    public void stopLoadMore() {
        if (listener != null) {
            listener.showResult();
        }
    }

    public void stopRefreshLoad() {
        setRefreshing(false);
        stopLoadMore();
    }

    private void checkLoadMore() {
        if (!canLoadMore || listener == null || listener.isLoading() || listener.isLastPage() || lastPage) {
            return;
        }
        RecyclerView recyclerView = getSwipeRecyclerView();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (manager == null || adapter == null || manager.getChildCount() == 0) {
            return;
        }
        android.view.View last = manager.getChildAt(manager.getChildCount() - 1);
        int lastPosition = last == null ? RecyclerView.NO_POSITION : manager.getPosition(last);
        if (lastPosition != RecyclerView.NO_POSITION && adapter.getItemCount() - 1 - lastPosition <= toggleLoadCount) {
            listener.onLoadMore();
        }
    }
}
