package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can keep its parent from taking over its touch events, so a horizontal swipe on a
 * pager inside a scrolling list pages the pager instead of scrolling the list.
 */
public class LZViewPager extends ViewPager {

    private boolean disallowParentInterceptTouchEvent;

    public LZViewPager(Context context) {
        super(context);
    }

    public LZViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisallowParentInterceptTouchEvent(boolean disallow) {
        this.disallowParentInterceptTouchEvent = disallow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disallowParentInterceptTouchEvent && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
