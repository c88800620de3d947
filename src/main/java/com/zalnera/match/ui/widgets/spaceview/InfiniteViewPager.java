/*
 * ViewPager that keeps the user away from both ends of an InfinitePagerAdapter's enlarged page
 * range, so paging seems endless. After an adapter is set it jumps to the middle copy of the real
 * pages. Any requested position within one real-count of either end is folded back onto that
 * middle copy without animation. With any other adapter it acts as a plain ViewPager that starts
 * at page 0.
 */
package com.zalnera.match.ui.widgets.spaceview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.match.ui.widgets.spaceview.adapter.InfinitePagerAdapter;

/**
 * 无限轮播的viewpager
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        MethodTracer.i(40852);
        super.setAdapter(adapter);
        // Starts on the first page of the middle copy, e.g. 2500 for 5 real pages, leaving about
        // 2500 pages of swiping either way; a plain adapter gives 0.
        setCurrentItem(getOffsetAmount());
        MethodTracer.o(40852);
    }

    @Override
    public void setCurrentItem(int item) {
        MethodTracer.i(40853);
        // A jump requested without a smoothScroll flag never animates.
        setCurrentItem(item, false);
        MethodTracer.o(40853);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        //如果转换的对象是InfinitePagerAdapter
        //则需要对current进行转换
        MethodTracer.i(40854);
        if (getAdapter() instanceof InfinitePagerAdapter && getAdapter().getCount() > 0) {
            final InfinitePagerAdapter infiniteAdapter = (InfinitePagerAdapter) getAdapter();
            // Positions within one real-count of either end are folded back; with 5 real pages and
            // 5000 in total, that is items 0 to 5 and 4995 to 4999.
            boolean isForeCount = item <= infiniteAdapter.getRealCount();
            boolean isBackCount = item >= (infiniteAdapter.getCount() - infiniteAdapter.getRealCount());
            if (isForeCount || isBackCount) {
                // E.g. item 4997 becomes 2500 + 4997 % 5 = 2502, the same real page in the middle
                // copy; smoothScroll is ignored on this path.
                super.setCurrentItem(getOffsetAmount() + (item % infiniteAdapter.getRealCount()), false);
                MethodTracer.o(40854);
                return;
            }
        }
        super.setCurrentItem(item, smoothScroll);
        MethodTracer.o(40854);
    }

    public int getOffsetAmount() {
        MethodTracer.i(40855);
        // A missing or empty adapter gives offset 0.
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            MethodTracer.o(40855);
            return 0;
        }
        if (getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter infiAdapter = (InfinitePagerAdapter) getAdapter();
            // Integer division: a multiplier of 1000 and 5 real pages give 5 * 500 = 2500.
            int offSet = infiAdapter.getRealCount() * (infiAdapter.getPageMultiplier() / 2);
            MethodTracer.o(40855);
            return offSet;
        } else {
            MethodTracer.o(40855);
            return 0;
        }
    }
}
