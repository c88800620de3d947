/*
 * View binding whose root is a TrendCommentItemView, reachable typed through
 * getTrendCommentItemView or as a View through getRoot.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendCommentItemView;

public final class ItemViewTrendCommentBinding implements ViewBinding {
    @NonNull
    private  TrendCommentItemView trendCommentItemView;

    @NonNull
    public  TrendCommentItemView getTrendCommentItemView() {
        return trendCommentItemView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot adds just the paired MethodTracer calls with one shared number around the typed
        // getter.
        MethodTracer.i(39596);
        TrendCommentItemView trendCommentItemView = getTrendCommentItemView();
        MethodTracer.o(39596);
        return trendCommentItemView;
    }
}
