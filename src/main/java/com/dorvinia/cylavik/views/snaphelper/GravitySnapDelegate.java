/*
 * Snapping for a RecyclerView with a LinearLayoutManager: findSnapView picks the item to settle
 * on, and calculateDistanceToFinalSnap gives the scroll that brings that item's start to the start
 * padding. Both work per axis through OrientationHelper.
 */
package com.dorvinia.cylavik.views.snaphelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * The snapping of GravitySnapHelper: the item nearest the list's start edge snaps to that edge.
 */
public class GravitySnapDelegate {

    private RecyclerView recyclerView;

    public void attach(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView) {
        // Index 0 is the x scroll and index 1 the y; an axis that cannot scroll stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, OrientationHelper.createHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, OrientationHelper.createVerticalHelper(layoutManager));
        }
        return out;
    }

    /** The first visible item if at least half of it shows, else the one after it. */
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Other layout managers get null, meaning no snap.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(first);
        if (child == null) {
            return null;
        }
        OrientationHelper helper = manager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(manager)
                : OrientationHelper.createVerticalHelper(manager);
        // How far the first child reaches past the start padding, e.g. an end at 130 with padding
        // 10 gives 120.
        int visible = helper.getDecoratedEnd(child) - helper.getStartAfterPadding();
        // With a 200 px item, 120 visible snaps to it (240 >= 200), while 80 visible (160 < 200)
        // moves on to the next item.
        if (visible * 2 >= helper.getDecoratedMeasurement(child)
                || manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            return child;
        }
        // Null when the next item is not laid out, and then no snap happens.
        return manager.findViewByPosition(first + 1);
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // E.g. a decorated start of 100 with padding 16 gives 84, a forward scroll; a negative
        // value scrolls back.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }
}
