package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;


/**
 * Pull-to-refresh (PullToRefreshView: the refresh header and the result line) around one ListView.
 */
public class SwipeRefreshLoadListViewLayout extends PullToRefreshView {

    private final ListView listView;

    public SwipeRefreshLoadListViewLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLoadListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The list is the content that a pull moves, made here and not inflated, so it is taken as
        // the content now.
        onFinishInflate();
    }

    /** Jumps the list to the item. */
    public void setSelection(int position) {
        listView.setSelection(position);
    }

    /** Scrolls the list smoothly to the item. */
    public void scrollToPosition(int position) {
        listView.smoothScrollToPosition(position);
    }
}
