package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list that shows a loading footer below its rows while more rows can be loaded;
 * setCanLoadMore(false) hides the footer (a list with all its rows, such as the location list).
 */
public class SwipeLoadListView extends ListView {

    private final ListLoadingFooterView footerView;

    public SwipeLoadListView(Context context) {
        this(context, null);
    }

    public SwipeLoadListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        footerView = new ListLoadingFooterView(context);
        addFooterView(footerView, null, false);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        footerView.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
    }
}
