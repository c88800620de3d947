package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Pull-to-refresh (PullToRefreshView: the refresh header and the result line) around one SwipeRecyclerView.
 */
public class SwipeRefreshLoadRecyclerLayout extends PullToRefreshView {

    private final SwipeRecyclerView recyclerView;

    public SwipeRefreshLoadRecyclerLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLoadRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new SwipeRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The list is the content that a pull moves, made here and not inflated, so it is taken as
        // the content now.
        onFinishInflate();
    }

    public SwipeRecyclerView getSwipeRecyclerView() {
        return recyclerView;
    }
}
