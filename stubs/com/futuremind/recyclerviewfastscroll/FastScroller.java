/*
 * Stand-in for the fast-scroll library (com.futuremind.recyclerviewfastscroll, not served): only the
 * members the app calls.
 */
package com.futuremind.recyclerviewfastscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the recyclerviewfastscroll library's FastScroller (not served): a vertical strip
 * beside a RecyclerView; touching or dragging along it scrolls the list to the position at the
 * same fraction of its length, and {@link #getCurrentSectionTitle()} names that position's section
 * when the adapter is a {@link SectionTitleProvider}. No handle or bubble is drawn.
 */
public class FastScroller extends LinearLayout {

    private RecyclerView recyclerView;
    private String currentSectionTitle;

    public FastScroller(Context context) {
        super(context);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public String getCurrentSectionTitle() {
        return currentSectionTitle;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() <= 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            scrollToFraction(event.getY() / getHeight());
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }

    private void scrollToFraction(float fraction) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        float f = Math.max(0f, Math.min(1f, fraction));
        int position = Math.min(count - 1, (int) (f * count));
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (adapter instanceof SectionTitleProvider) {
            currentSectionTitle = ((SectionTitleProvider) adapter).getSectionTitle(position);
        }
    }
}
