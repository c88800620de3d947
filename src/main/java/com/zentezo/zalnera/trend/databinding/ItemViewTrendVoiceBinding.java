package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Binding whose root is a LinearLayout; getRoot returns exactly the object that
 * getTrendingVoiceLayout returns.
 */
public final class ItemViewTrendVoiceBinding implements ViewBinding {
    private  LinearLayout trendingVoiceLayout;

    @NonNull
    public  LinearLayout getTrendingVoiceLayout() {
        return trendingVoiceLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(39612);
        LinearLayout linearLayout = getTrendingVoiceLayout();
        // The exit mark reuses id 39612 from the entry mark so that the trace pair matches.
        MethodTracer.o(39612);
        return linearLayout;
    }

}
