/*
 * Wraps another PagerAdapter and presents its pages repeated pageMultiplier times, so a pager can
 * scroll a very long way in either direction. Creation, titles and destruction map each virtual
 * position to a real page by position % realCount. Lifecycle, state and observer calls go to the
 * inner adapter. destroyItem keeps pages within one step of currentPosition, counted around the
 * cycle, alive; only setCurrentPosition changes that value.
 */
package com.zalnera.match.ui.widgets.spaceview.adapter;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 类似无限轮播的适配器
 * 通过设置ViewPage适配器来改变
 */
public class InfinitePagerAdapter extends PagerAdapter {

    //页数放大倍数
    private int pageMultiplier = 1000;

    /**
     * Source of the real pages; every count and view here comes from it.
     */
    private PagerAdapter innerAdapter;

    //当前的实际坐标
    private int currentPosition = 0;

    /**
     * @param adapter the {@link PagerAdapter} which will give us the actual views
     */
    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.innerAdapter = adapter;
    }

   /**
    * Read by InfiniteViewPager to find the middle copy of the pages.
    */
   public int getPageMultiplier() {
        return pageMultiplier;
    }

    /**
     * Number of distinct pages; 0 makes getCount, getPageTitle and destroyItem bail out early.
     */
    public int getRealCount() {
        MethodTracer.i(40903);
        int realCount = innerAdapter.getCount();
        MethodTracer.o(40903);
        return realCount;
    }

    /**
     * Get the {@link PagerAdapter} supplied in the constructor
     * @return the adapter
     */
    public PagerAdapter getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * 避免调用本类的notifyDataSetChanged
     */
    public void notifyDataSetChangedDirect() {
        MethodTracer.i(40917);
        super.notifyDataSetChanged();
        MethodTracer.o(40917);
    }

    //阻止对当前位置附近的item进行destroy
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        MethodTracer.i(40905);
        // Guards the modulo below against division by zero.
        if (getRealCount() == 0) {
            MethodTracer.o(40905);
            return;
        }
        // Cyclic distance from the current page: with 5 real pages and current 7, position 3 gives
        // |4| = 4, while position 10 gives |-3| = 3.
        int curOffset = Math.abs((currentPosition - position) % (getRealCount()));
        // Keeps offsets 0, 1 and realCount - 1, the current page and its neighbours around the
        // cycle; in the example, position 3 is kept and position 10 is destroyed as real index 0.
        // With 3 or fewer real pages nothing is ever destroyed.
        if (!(curOffset > 1) || !(curOffset < getRealCount() - 1)) {
        } else {
            innerAdapter.destroyItem(container, position % getRealCount(), object);
        }
        MethodTracer.o(40905);
    }

    /**
     * Sets the page destroyItem measures from; it starts at 0 and nothing else in this class
     * changes it.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        MethodTracer.i(40906);
        innerAdapter.finishUpdate(container);
        MethodTracer.o(40906);
    }

    @Override
    public int getCount() {
        MethodTracer.i(40902);
        if(getRealCount() == 0) {
            MethodTracer.o(40902);
            return 0;
        }
        // E.g. 5 real pages and the default multiplier 1000 give 5000 virtual pages.
        int count = pageMultiplier * getRealCount();
        MethodTracer.o(40902);
        return count;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        MethodTracer.i(40918);
        // The object passed here is the inner adapter's own item, so its answer is returned
        // unchanged.
        int removeItem = innerAdapter.getItemPosition(object);
        MethodTracer.o(40918);
        return removeItem;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        MethodTracer.i(40911);
        if(getRealCount() == 0) {
            MethodTracer.o(40911);
            return null;
        }
        // E.g. position 2503 with 5 real pages asks the inner adapter for title 3.
        int virtualPosition = position % getRealCount();
        CharSequence pageTitle = innerAdapter.getPageTitle(virtualPosition);
        MethodTracer.o(40911);
        return pageTitle;
    }

    @Override
    public float getPageWidth(int position) {
        MethodTracer.i(40912);
        // Unlike titles and items, the virtual position is passed through without the modulo.
        float pageWidth = innerAdapter.getPageWidth(position);
        MethodTracer.o(40912);
        return pageWidth;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MethodTracer.i(40904);
        // Must not be called while the inner adapter is empty, since the modulo by zero throws
        // ArithmeticException; getCount returns 0 in that case.
        int virtualPosition = position % getRealCount();//根据倍数自动循环
        Object object = innerAdapter.instantiateItem(container, virtualPosition);
        MethodTracer.o(40904);
        return object;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        MethodTracer.i(40907);
        boolean viewFromObject = innerAdapter.isViewFromObject(view, object);
        MethodTracer.o(40907);
        return viewFromObject;
    }

    @Override
    public void notifyDataSetChanged() {
        MethodTracer.i(40916);
        // The inner adapter is refreshed first, then the base notification for this wrapper runs.
        innerAdapter.notifyDataSetChanged();
        super.notifyDataSetChanged();
        MethodTracer.o(40916);
    }

    @Override
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        MethodTracer.i(40915);
        // Observers attach to the inner adapter, so they fire on its notifications.
        innerAdapter.registerDataSetObserver(observer);
        MethodTracer.o(40915);
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {
        MethodTracer.i(40908);
        // Saved state belongs entirely to the inner adapter, matching saveState below.
        innerAdapter.restoreState(bundle, classLoader);
        MethodTracer.o(40908);
    }

    @Override
    public Parcelable saveState() {
        MethodTracer.i(40909);
        Parcelable parcelable = innerAdapter.saveState();
        MethodTracer.o(40909);
        return parcelable;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        MethodTracer.i(40913);
        // The virtual position is passed through without the modulo.
        innerAdapter.setPrimaryItem(container, position, object);
        MethodTracer.o(40913);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        MethodTracer.i(40910);
        innerAdapter.startUpdate(container);
        MethodTracer.o(40910);
    }

    @Override
    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        MethodTracer.i(40914);
        innerAdapter.unregisterDataSetObserver(observer);
        MethodTracer.o(40914);
    }
}
