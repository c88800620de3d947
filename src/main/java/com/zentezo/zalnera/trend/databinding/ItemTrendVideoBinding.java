/*
 * View binding whose root is a LinearLayout, returned typed by getTrendVideoLayout and as a View
 * by getRoot.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ItemTrendVideoBinding implements ViewBinding {
    private  LinearLayout trendVideoLayout;


    @NonNull
    public  LinearLayout getTrendVideoLayout() {
        return trendVideoLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Only the getter call sits between the MethodTracer.i and MethodTracer.o calls with
        // matching numbers.
        MethodTracer.i(39564);
        LinearLayout linearLayout = getTrendVideoLayout();
        MethodTracer.o(39564);
        return linearLayout;
    }
}
