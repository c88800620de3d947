/*
 * Holds the three child views of the recommend square fragment layout under a ConstraintLayout
 * root: an empty-state view, a TrendRecyclerView list and a SmartRefreshLayout. bind is the only
 * factory. It finds the views in that order and builds the binding only when all three exist;
 * otherwise it throws a NullPointerException carrying the missing resource's name.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendRecyclerView;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the recommend square fragment. The field refreshLayout is bound to the layout
 * ID srlRefresh.
 */
public final class TrendRecommendSquareFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PPEmptyView clEmpty;

    @NonNull
    public final TrendRecyclerView rvTrendSquare;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private TrendRecommendSquareFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull PPEmptyView clEmpty,
                                                @NonNull TrendRecyclerView rvTrendSquare,
                                                @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.clEmpty = clEmpty;
        this.rvTrendSquare = rvTrendSquare;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39794);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(39794);
        return constraintLayout;
    }

    /**
     * If clEmpty and rvTrendSquare are found but no srlRefresh child exists, id is left at
     * R.id.srlRefresh. The exception then names that resource ID, not the field name
     * refreshLayout.
     */
    @NonNull
    public static TrendRecommendSquareFragmentBinding bind(@NonNull View rootView) {
        MethodTracer.i(39793);
        int id = R.id.clEmpty;
        PPEmptyView clEmpty = (PPEmptyView) ViewBindings.findChildViewById(rootView, id);
        if (clEmpty != null) {
            id = R.id.rvTrendSquare;
            TrendRecyclerView rvTrendSquare = (TrendRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTrendSquare != null) {
                id = R.id.srlRefresh;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    // Casting rootView needs the root passed in to be the ConstraintLayout itself.
                    // The tracer exit with 39793 is called before returning, as it is on the throw
                    // path.
                    TrendRecommendSquareFragmentBinding binding = new TrendRecommendSquareFragmentBinding((ConstraintLayout) rootView, clEmpty, rvTrendSquare, refreshLayout);
                    MethodTracer.o(39793);
                    return binding;
                }
            }
        }
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
        MethodTracer.o(39793);
        throw exception;
    }
}
