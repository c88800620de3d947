package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Binding whose root is a LinearLayout; getRoot returns exactly the object that
 * getTrendVoicePhotoLayout returns.
 */
public final class ItemTrendVoicePhotoBinding implements ViewBinding {
    private  LinearLayout trendVoicePhotoLayout;


    @NonNull
    public  LinearLayout getTrendVoicePhotoLayout() {
        return trendVoicePhotoLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(39568);
        LinearLayout linearLayout = getTrendVoicePhotoLayout();
        // The exit mark reuses id 39568 from the entry mark so that the trace pair matches.
        MethodTracer.o(39568);
        return linearLayout;
    }
}
