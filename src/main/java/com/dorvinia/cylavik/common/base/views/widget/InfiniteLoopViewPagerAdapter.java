package com.dorvinia.cylavik.common.base.views.widget;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps a pager adapter so the pager can scroll on past its last page. It reports a page count of
 * Int.MAX_VALUE while the inner adapter has more than one page (or the count set with
 * setFixedCount) and hands every pager position through unchanged: the inner adapters fold a
 * position into their data themselves (position % count). getRealCount is the inner count.
 */
public class InfiniteLoopViewPagerAdapter extends PagerAdapter {

    private final PagerAdapter adapter;
    private int fixedCount = -1;

    public InfiniteLoopViewPagerAdapter(@NonNull PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public PagerAdapter getRealAdapter() {
        return adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    /** A fixed page count instead of the looping one; a negative count goes back to looping. */
    public void setFixedCount(int count) {
        fixedCount = count;
    }

    @Override
    public int getCount() {
        if (fixedCount >= 0) {
            return getRealCount() == 0 ? 0 : fixedCount;
        }
        int real = getRealCount();
        return real > 1 ? Integer.MAX_VALUE : real;
    }

    /** The data index of a pager position. */
    public int toRealPosition(int position) {
        int real = getRealCount();
        return real == 0 ? 0 : position % real;
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return adapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.destroyItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return adapter.getItemPosition(object);
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        adapter.restoreState(state, loader);
    }
}
