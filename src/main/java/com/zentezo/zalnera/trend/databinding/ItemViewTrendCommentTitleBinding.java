/*
 * View binding whose root is a TrendCommentTitleItemView; getTrendCommentTitleItemView and getRoot
 * return the same object.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendCommentTitleItemView;

public final class ItemViewTrendCommentTitleBinding implements ViewBinding {
    @NonNull
    private  TrendCommentTitleItemView trendCommentTitleItemView;

    @NonNull
    public  TrendCommentTitleItemView getTrendCommentTitleItemView() {
        return trendCommentTitleItemView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The number passed to MethodTracer.i matches the one passed to MethodTracer.o, and only
        // the getter call sits between them; the result is returned as it is.
        MethodTracer.i(39600);
        TrendCommentTitleItemView trendCommentTitleItemView = getTrendCommentTitleItemView();
        MethodTracer.o(39600);
        return trendCommentTitleItemView;
    }
}
