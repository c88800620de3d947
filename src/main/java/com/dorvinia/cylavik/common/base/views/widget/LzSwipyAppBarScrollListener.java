/*
 * Keeps a refresh container and a scrollable list enabled or disabled according to where the list
 * sits and whether an AppBarLayout is fully expanded or fully collapsed. The constructor registers
 * for app bar offset changes; that callback caches the expanded and collapsed flags from
 * AppBarStateUtils and re-runs the enable check. RecyclerView scroll callbacks run the same check
 * and then dispatch to overridable edge and direction hooks. detachListeners unregisters both
 * callbacks and drops all three views.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.AppBarStateUtils;

/**
 * 兼容appBar的swipe listener：根据列表的滑动位置以及appbar的展开/折叠状态，
 * 切换刷新控件和列表的enable状态，并通知列表位置的变化。
 */
public class LzSwipyAppBarScrollListener extends RecyclerView.OnScrollListener implements AppBarLayout.OnOffsetChangedListener {

    private AppBarLayout appBarLayout;
    private ViewGroup swipeRefreshLayout;
    private ViewGroup scrollableView;

    /**
     * Starts true, so before the first offset callback a list at its top is treated as sitting
     * under an expanded app bar; appBarCollapsed starts false.
     */
    private boolean appBarExpanded = true;
    private boolean appBarCollapsed;

    public LzSwipyAppBarScrollListener(AppBarLayout appBarLayout, ViewGroup swipyRefreshLayout, ViewGroup scrollableView) {
        this.appBarLayout = appBarLayout;
        this.swipeRefreshLayout = swipyRefreshLayout;
        this.scrollableView = scrollableView;
        attachListeners();
    }

    /**
     * Enables both views in only three cases: the list cannot scroll either way and the bar is
     * expanded; the list is at its top and the bar is expanded; or the bar is collapsed and the
     * list is at its bottom. A partly open bar, or a list that can scroll both ways, disables both
     * in every branch.
     */
    private void updateEnabledState() {
        MethodTracer.i(89674);
        if (swipeRefreshLayout == null || scrollableView == null || appBarLayout == null) {
            // Once any view is null, as after detachListeners, nothing changes; every exit calls
            // MethodTracer.o with the same id given to MethodTracer.i.
            MethodTracer.o(89674);
            return;
        }
        // list不能向上，也不能向下滑动
        if (!ViewCompat.canScrollVertically(scrollableView, -1) && !ViewCompat.canScrollVertically(scrollableView, 1)) {
            swipeRefreshLayout.setEnabled(appBarExpanded);
            scrollableView.setEnabled(appBarExpanded);
        } else if (appBarExpanded || appBarCollapsed) {
            // list不能向上，appbar展开
            if (!ViewCompat.canScrollVertically(scrollableView, -1) && appBarExpanded) {
                swipeRefreshLayout.setEnabled(true);
                scrollableView.setEnabled(true);
            } else if (appBarCollapsed && !ViewCompat.canScrollVertically(scrollableView, 1)) {
                swipeRefreshLayout.setEnabled(true);
                scrollableView.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
                scrollableView.setEnabled(false);
            }
        } else {
            swipeRefreshLayout.setEnabled(false);
            scrollableView.setEnabled(false);
        }
        MethodTracer.o(89674);
    }

    private void attachListeners() {
        MethodTracer.i(89669);
        // Only the offset listener is added here, and only when all three views are non-null; with
        // a null argument the offset callbacks never arrive.
        if (appBarLayout != null && scrollableView != null && swipeRefreshLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
        MethodTracer.o(89669);
    }

    public void detachListeners() {
        MethodTracer.i(89670);
        // The scroll listener is removed only when the scrollable view is a RecyclerView. Nulling
        // the fields afterwards makes a second call a no-op and makes later enable checks return
        // at once.
        if (appBarLayout != null && scrollableView != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
            if (scrollableView instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) scrollableView;
                recyclerView.removeOnScrollListener(this);
            }
            appBarLayout = null;
            scrollableView = null;
            swipeRefreshLayout = null;
        }
        MethodTracer.o(89670);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int state) {
        MethodTracer.i(89673);
        // state is the vertical offset passed by AppBarLayout; both flags are recomputed from it
        // before the check, so the check sees the new app bar position.
        appBarExpanded = AppBarStateUtils.isExpanded(state);
        appBarCollapsed = AppBarStateUtils.isCollapsed(appBarLayout, state);
        updateEnabledState();
        MethodTracer.o(89673);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        MethodTracer.i(89671);
        super.onScrollStateChanged(recyclerView, newState);
        MethodTracer.o(89671);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        MethodTracer.i(89672);
        super.onScrolled(recyclerView, dx, dy);
        // Refreshes the enable state first, then fires at most one hook. Top wins when dy is zero
        // or negative and the list cannot scroll up. The bottom check comes next, whatever dy is.
        // Direction hooks fire only away from both edges, so a dy of 0 mid-list fires none.
        updateEnabledState();
        if ((dy <= 0 && !recyclerView.canScrollVertically(-1))) {
            onReachTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onReachBottom();
        } else if (dy < 0) {
            onScrolledDown();
        } else if (dy > 0) {
            onScrolledUp();
        }
        MethodTracer.o(89672);
    }

    /**
     * Empty hooks for subclasses, called only from onScrolled; a subclass overrides just the ones
     * it needs.
     */
    public void onReachBottom() {
    }

    public void onReachTop() {
    }

    /**
     * Called for positive dy away from both edges; onScrolledDown receives negative dy.
     */
    public void onScrolledUp() {
    }

    public void onScrolledDown() {
    }
}
