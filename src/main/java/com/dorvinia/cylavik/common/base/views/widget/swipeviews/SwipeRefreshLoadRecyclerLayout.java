package com.dorvinia.cylavik.common.base.views.widget.swipeviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh around one SwipeRecyclerView.
 */
public class SwipeRefreshLoadRecyclerLayout extends SwipeRefreshLayout {

    private final SwipeRecyclerView recyclerView;

    public SwipeRefreshLoadRecyclerLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLoadRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new SwipeRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SwipeRecyclerView getSwipeRecyclerView() {
        return recyclerView;
    }
}
