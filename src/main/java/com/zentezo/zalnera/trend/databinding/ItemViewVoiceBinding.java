/*
 * View binding whose root is a TrendingVoiceView; getTrendingVoiceView and getRoot return the same
 * object.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.ui.view.TrendingVoiceView;

public final class ItemViewVoiceBinding implements ViewBinding {
    private  TrendingVoiceView trendingVoiceView;

    @NonNull
    public  TrendingVoiceView getTrendingVoiceView() {
        return trendingVoiceView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot goes through the getter, wrapped by MethodTracer.i and MethodTracer.o calls that
        // carry the same number.
        MethodTracer.i(39616);
        TrendingVoiceView trendingVoiceView = getTrendingVoiceView();
        MethodTracer.o(39616);
        return trendingVoiceView;
    }
}
