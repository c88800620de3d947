package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Binding whose root is a LinearLayout; getRoot returns exactly the object that
 * getTrendVoicePhotosLayout returns.
 */
public final class ItemTrendVoicePhotosBinding implements ViewBinding {
    private  LinearLayout trendVoicePhotosLayout;

    @NonNull
    public  LinearLayout getTrendVoicePhotosLayout() {
        return trendVoicePhotosLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(39572);
        LinearLayout linearLayout = getTrendVoicePhotosLayout();
        // The exit mark reuses id 39572 from the entry mark so that the trace pair matches.
        MethodTracer.o(39572);
        return linearLayout;
    }
}
