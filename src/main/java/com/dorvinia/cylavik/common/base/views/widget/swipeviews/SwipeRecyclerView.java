package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list a swipe-refresh layout wraps.
 */
public class SwipeRecyclerView extends RecyclerView {

    /** When set, a touch that starts on this list asks its parents not to take it over (a list nested in a list). */
    private boolean requestDisallow;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRequestDisallow(boolean requestDisallow) {
        this.requestDisallow = requestDisallow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (requestDisallow && ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
