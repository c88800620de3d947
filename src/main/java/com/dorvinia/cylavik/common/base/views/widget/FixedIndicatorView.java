package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of indicator views, one per page of an {@link IndicatorViewPager}; the view of the current
 * page is the selected one.
 */
public class FixedIndicatorView extends LinearLayout {

    private int currentItem;
    private IndicatorViewPager.IndicatorPagerAdapter adapter;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    void showIndicators(IndicatorViewPager.IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.createIndicatorView(i, null, this));
        }
        setCurrentItem(currentItem);
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** The adapter whose indicators are shown, null before the pager's first setAdapter. */
    public IndicatorViewPager.IndicatorPagerAdapter getAdapter() {
        return adapter;
    }
}
