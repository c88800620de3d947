/*
 * Starts a load-more early while the user scrolls the follow list downward, before the end of the
 * list is reached. It reads the fragment's lastPage and loading flags and posts a LoadMoreRunnable
 * once the remaining item count falls within a threshold.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 滚动监听器，用于控制加载更多
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private static final int LOAD_MORE_THRESHOLD = 4; // 提前多少个 item 触发加载，比如 4
    final LiveFollowUserListFragment fragment;
    /**
     * Set when a runnable is posted and cleared when that runnable runs, so the scroll callbacks
     * in between post no second runnable.
     */
    private boolean loadTriggered = false; // 避免重复触发加载

    LoadMoreScrollListener(LiveFollowUserListFragment fragment) {
        this.fragment = fragment;
    }

    static void setLoadTriggered(LoadMoreScrollListener listener, boolean loadTriggered) {
        listener.loadTriggered = loadTriggered;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        MethodTracer.i(18505);
        super.onScrollStateChanged(recyclerView, newState);
        MethodTracer.o(18505);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        MethodTracer.i(18506);
        super.onScrolled(recyclerView, dx, dy);
        // 上滑
        if (dy > 0) {
            checkLoadMore(recyclerView);
        }
        MethodTracer.o(18506);
    }

    /**
     * 检查是否需要加载更多数据
     *
     * @param recyclerView 滚动的 RecyclerView
     */
    private void checkLoadMore(RecyclerView recyclerView) {
        MethodTracer.i(18507);

        // 1. 已是最后一页或正在加载时不处理
        if (LiveFollowUserListFragment.isLastPage(fragment) || LiveFollowUserListFragment.isLoading(fragment)) {
            MethodTracer.o(18507);
            return;
        }

        // 2. 检查是否达到提前加载阈值
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        // 当剩余的 item 数量小于等于阈值时触发加载
        if (!loadTriggered && (totalItemCount - lastVisibleItem) <= LOAD_MORE_THRESHOLD) {
            loadTriggered = true;
            // Posting runs the load-more on the view's message queue after the current scroll pass
            // ends, not inside onScrolled.
            recyclerView.post(new LoadMoreRunnable(this));
        }
        MethodTracer.o(18507);
    }
}
