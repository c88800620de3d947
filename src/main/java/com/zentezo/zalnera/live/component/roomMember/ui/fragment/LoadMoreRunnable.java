/*
 * Posted by LoadMoreScrollListener so that load-more starts outside the scroll callback. It clears
 * the listener's trigger flag, marks the fragment as loading, and then calls autoLoadMore, which
 * reaches the presenter through the fragment's onLoadMore callback.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 触发列表加载更多
 */
class LoadMoreRunnable implements Runnable {
    final LoadMoreScrollListener scrollListener;

    LoadMoreRunnable(LoadMoreScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        MethodTracer.i(18504);
        LoadMoreScrollListener.setLoadTriggered(scrollListener, false);
        LiveFollowUserListFragment.setLoading(scrollListener.fragment, true); // 设置loading状态
        LiveFollowUserListFragment.getRefreshLayout(scrollListener.fragment).autoLoadMore(); // 触发加载更多
        MethodTracer.o(18504);
    }
}
